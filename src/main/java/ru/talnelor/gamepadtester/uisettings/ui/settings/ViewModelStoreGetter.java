/*
 * Function returning the ViewModelStore of the owner held in a shared lazy. Calling it resolves
 * that lazy, which in SettingsFragment yields the fragment itself, so the view model is scoped to
 * the fragment.
 */
package ru.talnelor.gamepadtester.uisettings.ui.settings;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreGetter extends Lambda implements Function0 {
    final Lazy ownerLazy;

    public ViewModelStoreGetter(Lazy ownerLazy) {
        super(0);
        this.ownerLazy = ownerLazy;
    }

    @NonNull
    @Override
    public final ViewModelStore invoke() {
        final ViewModelStoreOwner owner = (ViewModelStoreOwner) this.ownerLazy.getValue();
        return owner.getViewModelStore();
    }
}
