/*
 * Supplies the CreationExtras for the view model lazy. A non-null result from the optional
 * producer wins. Otherwise the owner's default extras are used when the owner offers a default
 * factory, and CreationExtras.Empty when it does not. The fragment here passes a null producer, so
 * the owner path is always taken.
 */
package ru.talnelor.gamepadtester.ui.files.connected;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CreationExtrasProvider extends Lambda implements Function0 {

    final Lazy lazy;
    final Function0 producer;

    public CreationExtrasProvider(Function0 producer, Lazy lazy) {
        super(0);
        this.producer = producer;
        this.lazy = lazy;
    }

    @Override
    public CreationExtras invoke() {
        CreationExtras extras;
        Function0 producer = this.producer;
        if (producer != null && (extras = (CreationExtras) producer.invoke()) != null) {
            return extras;
        }
        // Reading the lazy resolves the owner on first use.
        ViewModelStoreOwner owner = ((ViewModelStoreOwner) this.lazy.getValue());
        HasDefaultViewModelProviderFactory hasDefaultViewModelProviderFactory =
            owner instanceof HasDefaultViewModelProviderFactory ?
                (HasDefaultViewModelProviderFactory) owner : null;
        return hasDefaultViewModelProviderFactory != null
            ? hasDefaultViewModelProviderFactory.getDefaultViewModelCreationExtras()
            : CreationExtras.Empty.INSTANCE;
    }
}
