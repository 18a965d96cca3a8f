/*
 * Yields the ViewModelStore of the owner held in a shared lazy. Whichever reader goes first
 * resolves that owner, and later reads, including CreationExtrasProvider's, reuse the same
 * instance.
 */
package ru.talnelor.gamepadtester.ui.gamepad;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.Lazy;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

final class ViewModelStoreProvider extends Lambda implements Function0 {
    final Lazy storeOwnerLazy;

    public final ViewModelStore invoke() {
        return ((ViewModelStoreOwner) this.storeOwnerLazy.getValue()).getViewModelStore();
    }

    public ViewModelStoreProvider(Lazy storeOwnerLazy) {
        super(0);
        this.storeOwnerLazy = storeOwnerLazy;
    }
}
