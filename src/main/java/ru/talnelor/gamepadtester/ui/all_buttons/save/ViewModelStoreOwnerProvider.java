/*
 * Adapts a producer so that its result is returned cast to ViewModelStoreOwner. Each invoke calls
 * the producer again, so SaveFragment wraps it in a Lazy to resolve the owner once.
 */
package ru.talnelor.gamepadtester.ui.all_buttons.save;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreOwnerProvider extends Lambda implements Function0 {
    final Function0 ownerProducer;

    public ViewModelStoreOwnerProvider(Function0 ownerProducer) {
        super(0);
        this.ownerProducer = ownerProducer;
    }

    @Override // kotlin.jvm.functions.Function0
    public final ViewModelStoreOwner invoke() {
        // A producer whose result is not a ViewModelStoreOwner fails here with ClassCastException.
        return (ViewModelStoreOwner) this.ownerProducer.invoke();
    }
}
