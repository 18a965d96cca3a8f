/*
 * Supplies CreationExtras when a ViewModel is created for a fragment. A non-null result from the
 * optional producer is used as is; otherwise the extras come from the store owner held in the
 * shared lazy.
 */
package ru.talnelor.gamepadtester.uisettings.ui.settings;

import androidx.annotation.NonNull;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CreationExtrasProvider extends Lambda implements Function0 {
    final Function0 extrasProducer;
    final Lazy ownerLazy;

    public CreationExtrasProvider(Function0 extrasProducer, Lazy ownerLazy) {
        super(0);
        this.extrasProducer = extrasProducer;
        this.ownerLazy = ownerLazy;
    }

    @NonNull
    @Override
    public final CreationExtras invoke() {
        CreationExtras result;
        Function0 producer = this.extrasProducer;
        if (producer != null) {
            result = (CreationExtras) producer.invoke();
            if (result != null) {
                return result;
            }
        }
        // Reading the lazy resolves the owner if that has not happened yet. The same lazy feeds
        // ViewModelStoreGetter, so both see one owner.
        final ViewModelStoreOwner storeOwner = (ViewModelStoreOwner) this.ownerLazy.getValue();
        final HasDefaultViewModelProviderFactory defaultFactoryOwner = storeOwner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) storeOwner : null;
        // Owners without a default factory get CreationExtras.Empty rather than null, so view
        // model creation always receives an object.
        if(defaultFactoryOwner != null) {
            result = defaultFactoryOwner.getDefaultViewModelCreationExtras();
        } else {
            result = CreationExtras.Empty.INSTANCE;
        }
        return result;
    }
}
