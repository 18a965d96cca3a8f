/*
 * Supplies CreationExtras for building a ViewModel. A non-null result from the given producer is
 * used first. Otherwise it uses the owner's default extras when the owner provides a default
 * factory, and CreationExtras.Empty when it does not.
 */
package ru.talnelor.gamepadtester.ui.gamepad;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.Lazy;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import androidx.lifecycle.viewmodel.CreationExtras;

final class CreationExtrasProvider extends Lambda implements Function0 {
    final Function0 extrasProducer;
    final Lazy storeOwnerLazy;

    public final CreationExtras invoke() {
        Function0 producer = this.extrasProducer;
        CreationExtras extras;
        // A null producer, or one that returns null, falls through to the owner; GamepadFragment
        // passes a null producer, so there the owner path is always taken.
        if (producer != null) {
            extras = (CreationExtras)producer.invoke();
            if (extras != null) {
                return extras;
            }
        }

        // Reading the lazy resolves the shared owner, the same instance ViewModelStoreProvider
        // reads.
        ViewModelStoreOwner owner = ((ViewModelStoreOwner) this.storeOwnerLazy.getValue());
        HasDefaultViewModelProviderFactory factoryOwner;
        if (owner instanceof HasDefaultViewModelProviderFactory) {
            factoryOwner = (HasDefaultViewModelProviderFactory)owner;
        } else {
            factoryOwner = null;
        }

        if (factoryOwner != null) {
            extras = factoryOwner.getDefaultViewModelCreationExtras();
        } else {
            extras = CreationExtras.Empty.INSTANCE;
        }
        return extras;
    }

    public CreationExtrasProvider(Function0 extrasProducer, Lazy storeOwnerLazy) {
        super(0);
        this.extrasProducer = extrasProducer;
        this.storeOwnerLazy = storeOwnerLazy;
    }
}
