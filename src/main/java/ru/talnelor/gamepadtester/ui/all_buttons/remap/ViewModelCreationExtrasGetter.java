package ru.talnelor.gamepadtester.ui.all_buttons.remap;

import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;

import b9.e_2;

import o9.o_2;

public final class ViewModelCreationExtrasGetter extends o_2 implements n9.a_2<q0.a_2> {
    private final n9.a_2 extrasProducer;
    private final e_2 owner;

    /**
     * The extras producer may be null.
     */
    public ViewModelCreationExtrasGetter(n9.a_2 extrasProducer, e_2 owner) {
        super(0);
        this.extrasProducer = extrasProducer;
        this.owner = owner;
    }

    // Uses the given producer first, then the owner's default extras, else the empty extras
    @Override
    public final q0.a_2 invoke() {
        n9.a_2 producer = this.extrasProducer;
        q0.a_2 extras;
        // A missing producer, or one returning null, falls through to the owner's defaults.
        if (producer != null) {
            extras = (q0.a_2) producer.invoke();
            if (extras != null) {
                return extras;
            }
        }
        ViewModelStoreOwner storeOwner = FragmentViewModelLazyKt.a(this.owner);
        // Owners not implementing HasDefaultViewModelProviderFactory cannot supply default extras;
        // androidx Fragment and ComponentActivity do implement it.
        HasDefaultViewModelProviderFactory factoryOwner = storeOwner instanceof HasDefaultViewModelProviderFactory
                ? (HasDefaultViewModelProviderFactory) storeOwner : null;
        if (factoryOwner != null) {
            extras = factoryOwner.getDefaultViewModelCreationExtras();
        } else {
            extras = q0.a_2.a_3.b;
        }
        return extras;
    }
}
