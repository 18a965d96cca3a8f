/*
 * Extras producer for BackupFragment's own view model. It shares the lazy owner with
 * OwnerViewModelStoreProvider, so both resolve the same fragment only once. Extras are chosen in
 * this order: a non-null result from the producer, then the owner's default extras, then empty
 * extras.
 */
package ru.talnelor.gamepadtester.ui.files.backup;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/** Supplies creation extras from the given producer, else from the lazily resolved owner, else empty extras. */
public final class OwnerViewModelExtrasProvider extends Lambda implements Function0 {
    public OwnerViewModelExtrasProvider(Function0 producer, Lazy ownerLazy) {
        super(0);
        this.extrasProducer = producer;
        this.ownerLazy = ownerLazy;
    }


    final Function0 extrasProducer;
    final Lazy ownerLazy;


    @Override
    public final CreationExtras invoke() {
        CreationExtras extras;
        Function0 producer = this.extrasProducer;
        if (producer != null && (extras = (CreationExtras) producer.invoke()) != null) {
            return extras;
        }
        // With the null producer that BackupFragment passes, lookup always reaches this line. The
        // owner is a Fragment, which implements HasDefaultViewModelProviderFactory, so its own
        // default extras are returned.
        ViewModelStoreOwner owner = ((ViewModelStoreOwner) this.ownerLazy.getValue());
        if (owner instanceof HasDefaultViewModelProviderFactory) {
            HasDefaultViewModelProviderFactory factoryOwner = (HasDefaultViewModelProviderFactory) owner;
            return factoryOwner.getDefaultViewModelCreationExtras();
        }
        return CreationExtras.Empty.INSTANCE;
    }
}
