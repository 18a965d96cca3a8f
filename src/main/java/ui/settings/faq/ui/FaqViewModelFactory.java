package ui.settings.faq.ui;

import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.AbstractSavedStateViewModelFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.savedstate.SavedStateRegistryOwner;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Factory class for creating instances of FaqViewModel.
 *
 * @param application The application passed to the ViewModel.
 * @param owner The activity or fragment that owns the ViewModel.
 * @param defaultArgs Default arguments to be passed to the ViewModel.
 */
public final class FaqViewModelFactory extends AbstractSavedStateViewModelFactory {

    @NonNull
    private final Application application;

    public FaqViewModelFactory(@NonNull final Application application,
                               @NonNull final SavedStateRegistryOwner owner,
                               @NonNull final Bundle defaultArgs) {
        super(owner, defaultArgs);
        this.application = application;
    }

    public FaqViewModelFactory(@NonNull final Application application,
                               @NonNull final SavedStateRegistryOwner owner,
                               @Nullable final Bundle bundle,
                               final int defaultsMask,
                               final DefaultConstructorMarker marker) {
        // Kotlin default-argument form: with bit 4 set, the bundle argument is ignored and a new
        // empty Bundle is used. Otherwise the given bundle is passed through.
        this(application, owner, (defaultsMask & 4) != 0 ? new Bundle() : bundle);
    }

    @NonNull
    @Override
    protected <T extends ViewModel> T create(
            @NonNull final String key,
            @NonNull final Class<T> modelClass,
            @NonNull final SavedStateHandle handle
    ) {
         // Always builds FaqViewModel, whatever modelClass is asked for. The cast is unchecked, so
         // asking this factory for any other class fails with ClassCastException where the result
         // is used.
         return (T) new FaqViewModel(this.application, handle);
    }

}
