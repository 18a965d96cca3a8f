/*
 * Supplies the CreationExtras used when a view model is created. An explicit producer wins if it
 * gives a non-null value. Otherwise the extras come from the lazily resolved store owner's
 * defaults, or are empty when that owner offers no default factory. The owner is resolved only
 * when the producer is null or returns null.
 */
package ru.talnelor.gamepadtester.ui.all_buttons.remap;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.Lazy;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelCreationExtrasGetter extends Lambda<CreationExtras> implements Function0<CreationExtras> {
    private final Function0 extrasProducer;
    private final Lazy owner;

    public ViewModelCreationExtrasGetter(Function0 extrasProducer, Lazy owner) {
        super(0);
        this.extrasProducer = extrasProducer;
        this.owner = owner;
    }

    // Uses the given producer first, then the owner's default extras, else the empty extras
    @Override
    public final CreationExtras invoke() {
        Function0 producer = this.extrasProducer;
        CreationExtras extras;
        if (producer != null) {
            extras = (CreationExtras) producer.invoke();
            if (extras != null) {
                return extras;
            }
        }
        // Reading the lazy here resolves the owner on first use. Later calls reuse the same owner.
        ViewModelStoreOwner storeOwner = ((ViewModelStoreOwner) this.owner.getValue());
        HasDefaultViewModelProviderFactory factoryOwner = storeOwner instanceof HasDefaultViewModelProviderFactory
                ? (HasDefaultViewModelProviderFactory) storeOwner : null;
        if (factoryOwner != null) {
            extras = factoryOwner.getDefaultViewModelCreationExtras();
        } else {
            extras = CreationExtras.Empty.INSTANCE;
        }
        return extras;
    }
}
