/*
 * Adapts an owner producer into a Function0 that returns its result as a ViewModelStoreOwner; a
 * result of any other type throws ClassCastException at the cast.
 */
package ru.talnelor.gamepadtester.ui.gamepad;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

final class StoreOwnerProvider extends Lambda implements Function0 {
    final Function0 ownerProducer;

    public final ViewModelStoreOwner invoke() {
        return (ViewModelStoreOwner)this.ownerProducer.invoke();
    }

    public StoreOwnerProvider(Function0 ownerProducer) {
        super(0);
        this.ownerProducer = ownerProducer;
    }
}
