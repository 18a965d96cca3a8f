/*
 * Supplies the CreationExtras that a lazily created view model receives, as a zero-argument
 * function object. The store owner is read through a Lazy that is shared with the store provider.
 * That means the owner is resolved only when extras are first requested, and the store and the
 * extras come from the same owner instance.
 */
package ru.talnelor.gamepadtester.ui.files.keylayout;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CreationExtrasProvider extends Lambda<CreationExtras> implements Function0<CreationExtras> {

    final Function0<CreationExtras> extrasProducer;
    final Lazy storeOwnerLazy;

    public CreationExtrasProvider(Function0<CreationExtras> extrasProducer, Lazy storeOwnerLazy) {
        super(0);
        this.extrasProducer = extrasProducer;
        this.storeOwnerLazy = storeOwnerLazy;
    }

    // Uses the producer's extras, else the owner's default extras, else empty extras
    @Override
    public final CreationExtras invoke() {
        CreationExtras extras;
        Function0 producer = extrasProducer;
        CreationExtras producedExtras;
        // A null producer is accepted. KeylayoutFragment passes null, so its extras come from the
        // owner branch below.
        if (producer != null) {
            producedExtras = (CreationExtras) producer.invoke();
        } else {
            producedExtras = null;
        }

        if (producedExtras != null) {
            extras = producedExtras;
        } else {
            ViewModelStoreOwner owner = ((ViewModelStoreOwner) storeOwnerLazy.getValue());
            HasDefaultViewModelProviderFactory factoryOwner;
            // A null owner, or one that is not a HasDefaultViewModelProviderFactory, fails
            // instanceof and ends with empty extras.
            if (owner instanceof HasDefaultViewModelProviderFactory) {
                factoryOwner = (HasDefaultViewModelProviderFactory) owner;
            } else {
                factoryOwner = null;
            }

            if (factoryOwner != null) {
                extras = factoryOwner.getDefaultViewModelCreationExtras();
            } else {
                extras = CreationExtras.Empty.INSTANCE;
            }
        }

        return extras;
    }

}
