package ru.talnelor.gamepadtester.ui.all_buttons.remap;

import androidx.lifecycle.ViewModelStoreOwner;

import o9.o_2;

public final class ViewModelStoreOwnerProvider extends o_2 implements n9.a_2<ViewModelStoreOwner> {
    private final n9.a_2 ownerProducer;

    public ViewModelStoreOwnerProvider(n9.a_2 ownerProducer) {
        super(0);
        this.ownerProducer = ownerProducer;
    }

    @Override
    public final ViewModelStoreOwner invoke() {
        // Casts without a check; a producer returning a non-owner fails here with
        // ClassCastException.
        return (ViewModelStoreOwner) ownerProducer.invoke();
    }
}
