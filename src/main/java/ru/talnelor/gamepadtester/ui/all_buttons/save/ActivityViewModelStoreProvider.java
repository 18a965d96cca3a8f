/*
 * Returns the ViewModelStore of the owner held in a Lazy. Standard Lazy semantics produce the
 * owner on the first getValue and reuse it afterwards, so every call reads the same owner's store.
 */
package ru.talnelor.gamepadtester.ui.all_buttons.save;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ActivityViewModelStoreProvider extends Lambda implements Function0 {
    final Lazy ownerLazy;

    public ActivityViewModelStoreProvider(Lazy ownerLazy) {
        super(0);
        this.ownerLazy = ownerLazy;
    }

    @Override // kotlin.jvm.functions.Function0
    public final ViewModelStore invoke() {
        return ((ViewModelStoreOwner) this.ownerLazy.getValue()).getViewModelStore();
    }
}
