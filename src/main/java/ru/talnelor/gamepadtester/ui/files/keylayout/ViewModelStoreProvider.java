/*
 * Returns the ViewModelStore that keeps the lazily created view model. It is taken on each call
 * from the owner held in the shared Lazy.
 */
package ru.talnelor.gamepadtester.ui.files.keylayout;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreProvider extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {

    final Lazy storeOwnerLazy;

    public ViewModelStoreProvider(Lazy storeOwnerLazy) {
        super(0);
        this.storeOwnerLazy = storeOwnerLazy;
    }

    @Override
    public final ViewModelStore invoke() {
        // Reading the Lazy forces the owner to be resolved. A null owner would throw at
        // getViewModelStore.
        ViewModelStoreOwner owner = ((ViewModelStoreOwner) this.storeOwnerLazy.getValue());
        return owner.getViewModelStore();
    }
}
