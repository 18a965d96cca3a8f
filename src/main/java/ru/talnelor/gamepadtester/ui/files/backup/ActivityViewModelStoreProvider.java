/*
 * Store producer for a view model lazy. Each invoke asks the fragment's host activity for its
 * store, so models obtained through it are shared at activity scope.
 */
package ru.talnelor.gamepadtester.ui.files.backup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/** Supplies the view model store of the fragment's activity. */
public final class ActivityViewModelStoreProvider extends Lambda implements Function0 {
    public ActivityViewModelStoreProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }


    final Fragment fragment;

    /**
     * requireActivity throws IllegalStateException if the fragment is not attached when this is
     * called.
     */
    @Override
    public final ViewModelStore invoke() {
        ViewModelStore viewModelStore = fragment.requireActivity().getViewModelStore();
        Intrinsics.checkNotNullExpressionValue(viewModelStore, "requireActivity().viewModelStore");
        return viewModelStore;
    }
}
