/*
 * Turns a function that produces a fragment into one that produces a ViewModelStoreOwner by
 * casting the result; a result that is not a ViewModelStoreOwner throws ClassCastException.
 * SettingsFragment wraps it in a lazy so the cast runs once.
 */
package ru.talnelor.gamepadtester.uisettings.ui.settings;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreOwnerProvider extends Lambda implements Function0 {
    final Function0 fragmentProvider;

    public ViewModelStoreOwnerProvider(Function0 fragmentProvider) {
        super(0);
        this.fragmentProvider = fragmentProvider;
    }

    @NonNull
    @Override
    public final ViewModelStoreOwner invoke() {
        return (ViewModelStoreOwner) fragmentProvider.invoke();
    }
}
