/*
 * Adapts any no-argument producer into one typed as a view-model store owner by casting whatever
 * the producer returns. A non-null result that is not such an owner fails with ClassCastException
 * when invoke is called.
 */
package ru.talnelor.gamepadtester.ui.all_buttons.remap;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreOwnerProvider extends Lambda<ViewModelStoreOwner> implements Function0<ViewModelStoreOwner> {
    private final Function0 ownerProducer;

    public ViewModelStoreOwnerProvider(Function0 ownerProducer) {
        super(0);
        this.ownerProducer = ownerProducer;
    }

    @Override
    public final ViewModelStoreOwner invoke() {
        return (ViewModelStoreOwner) ownerProducer.invoke();
    }
}
