/*
 * Zero-argument function that returns the owning activity's ViewModelStore. ViewModelLazy in
 * MainActivity calls it to find or keep the view model.
 */
package ru.talnelor.gamepadtester.ui.main;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreSupplier extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
    final ComponentActivity owner;

    public ViewModelStoreSupplier(ComponentActivity componentActivity) {
        super(0);
        this.owner = componentActivity;
    }

    @Override
    public final ViewModelStore invoke() {
        ViewModelStore viewModelStore = this.owner.getViewModelStore();
        // The Kotlin check throws if the activity returns null, so a null store is never returned.
        Intrinsics.checkNotNullExpressionValue(viewModelStore, "viewModelStore");
        return viewModelStore;
    }
}
