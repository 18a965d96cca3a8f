package ru.talnelor.gamepadtester.ui.files.backup;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/** Resolves the owner produced by the given producer as a view model store owner. */
public final class StoreOwnerProvider extends Lambda implements Function0 {
    public StoreOwnerProvider(Function0 producer) {
        super(0);
        this.ownerProducer = producer;
    }


    final Function0 ownerProducer;


    @Override
    public final ViewModelStoreOwner invoke() {
        return (ViewModelStoreOwner) ownerProducer.invoke();
    }
}
