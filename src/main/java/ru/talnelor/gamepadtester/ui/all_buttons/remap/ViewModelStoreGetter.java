package ru.talnelor.gamepadtester.ui.all_buttons.remap;

import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.ViewModelStore;

import b9.e_2;

import o9.o_2;

public final class ViewModelStoreGetter extends o_2 implements n9.a_2<ViewModelStore> {
    private final e_2 owner;

    public ViewModelStoreGetter(e_2 owner) {
        super(0);
        this.owner = owner;
    }

    @Override
    public final ViewModelStore invoke() {
        // The store is read each time this is invoked, not when the getter is built.
        return FragmentViewModelLazyKt.a(owner).getViewModelStore();
    }
}
