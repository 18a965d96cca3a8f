/*
 * Store producer that reads the store from a shared lazy owner, so the owner producer runs only on
 * the first getValue call.
 */
package ru.talnelor.gamepadtester.ui.files.backup;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/** Supplies the view model store of the lazily resolved owner. */
public final class OwnerViewModelStoreProvider extends Lambda implements Function0 {
    public OwnerViewModelStoreProvider(Lazy ownerLazy) {
        super(0);
        this.ownerLazy = ownerLazy;
    }


    final Lazy ownerLazy;


    @Override
    public final ViewModelStore invoke() {
        // In BackupFragment the owner is the fragment itself, so this returns the fragment's own
        // store.
        return ((ViewModelStoreOwner) ownerLazy.getValue()).getViewModelStore();
    }
}
