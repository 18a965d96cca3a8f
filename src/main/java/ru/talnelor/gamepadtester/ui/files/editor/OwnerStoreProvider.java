/*
 * Calls the wrapped producer and casts what it returns to ViewModelStoreOwner. A result of any
 * other type makes invoke throw ClassCastException.
 */
package ru.talnelor.gamepadtester.ui.files.editor;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class OwnerStoreProvider extends Lambda implements Function0 {

    final Function0 producer;

    public OwnerStoreProvider(Function0 producer) {
        super(0);
        this.producer = producer;
    }

    @Override
    public ViewModelStoreOwner invoke() {
        return (ViewModelStoreOwner) producer.invoke();
    }
}
