/*
 * Returns the host activity's ViewModelStore for a fragment. View models kept there outlive the
 * fragment and are shared with anything else that uses that activity store. The fragment must be
 * attached, because requireActivity throws otherwise.
 */
package ru.talnelor.gamepadtester.ui.all_buttons.save;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class FragmentActivityStoreProvider extends Lambda implements Function0 {
    final Fragment fragment;

    public FragmentActivityStoreProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final ViewModelStore invoke() {
        ViewModelStore viewModelStore = this.fragment.requireActivity().getViewModelStore();
        Intrinsics.checkNotNullExpressionValue(viewModelStore, "requireActivity().viewModelStore");
        return viewModelStore;
    }
}
