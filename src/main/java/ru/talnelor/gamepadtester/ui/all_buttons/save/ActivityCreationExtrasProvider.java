package ru.talnelor.gamepadtester.ui.all_buttons.save;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Provides view-model creation extras for the owner held by the lazy.
 */
public final class ActivityCreationExtrasProvider extends Lambda implements Function0 {
    final Function0 initializer;
    final Lazy lazy;

    public ActivityCreationExtrasProvider(Function0 extrasProducer, Lazy ownerLazy) {
        super(0);
        this.initializer = extrasProducer;
        this.lazy = ownerLazy;
    }

    @Override // kotlin.jvm.functions.Function0
    public final CreationExtras invoke() {
        CreationExtras invoke;
        Function0 extrasProducer = this.initializer;
        // A non-null producer result takes priority.
        if (extrasProducer != null && (invoke = (CreationExtras) extrasProducer.invoke()) != null) {
            return invoke;
        }
        // The owner's default extras are used if it has a default factory. Otherwise the result is
        // CreationExtras.Empty, never null.
        ViewModelStoreOwner owner = ((ViewModelStoreOwner) this.lazy.getValue());
        HasDefaultViewModelProviderFactory factoryOwner = owner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner : null;
        return factoryOwner != null ? factoryOwner.getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
    }
}
