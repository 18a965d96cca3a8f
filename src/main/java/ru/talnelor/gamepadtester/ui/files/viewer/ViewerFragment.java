/*
 * Builds the file viewer screen from two lazies. One creates the view model on first use from this
 * fragment's store, and the other parses navigation arguments from the arguments Bundle on first
 * read. Each onCreateView binds the view model's entity, gives the view model the selected path,
 * and observes the title LiveData for the view's lifetime. The binding exists only between
 * onCreateView and onDestroyView.
 */
package ru.talnelor.gamepadtester.ui.files.viewer;

import android.app.Application;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavArgsLazy;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import androidx.lifecycle.SavedStateViewModelFactory;
import viewermodel.ViewerFragmentArgs;
import viewermodel.ViewerState;
import viewermodel.ViewerViewModel;

import databinding.ViewerBinding;

import ru.talnelor.gamepadtester.libinput.BaseInputFragment;
import ru.belvetro.libmvi.BaseViewModel;

/**
 * Shows one file. The path comes from ViewerFragmentArgs, and the view model's title is pushed into
 * the activity.
 */
public final class ViewerFragment extends BaseInputFragment<ViewerEntity, ViewerState, Object> {

    /**
     * Null outside the window from onCreateView to onDestroyView. getBinding returns it without a
     * check.
     */
    private ViewerBinding binding;
    /**
     * ViewerFragmentArgs is built from this fragment's arguments Bundle on first access. Resolving it
     * without arguments throws.
     */
    private final NavArgsLazy argsLazy =
            new NavArgsLazy(
                    Reflection.getOrCreateKotlinClass(ViewerFragmentArgs.class),
                    new FragmentArgumentsProvider(this)
            );
    private final Lazy viewModelLazy;

    // -------------------------------------------------------------------
    // Constructor
    // -------------------------------------------------------------------

    public ViewerFragment() {
        Function0<ViewModelProvider.Factory> factoryProducer = new ViewModelFactoryProvider();

        FragmentProvider fragmentProvider = new FragmentProvider(this);

        // NONE means no synchronization. The owner is this fragment, resolved on first use from
        // lifecycle callbacks.
        Lazy storeOwnerLazy = LazyKt.lazy(
                LazyThreadSafetyMode.NONE,
                new ViewModelStoreOwnerProvider(fragmentProvider)
        );

        // Only wires the functions together. The factory, which calls requireActivity, runs on the
        // first getViewModel call, so that call needs an attached fragment.
        viewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(
                this,
                Reflection.getOrCreateKotlinClass(ViewerViewModel.class),
                new ViewModelStoreProvider(storeOwnerLazy),
                new CreationExtrasProvider(null, storeOwnerLazy),
                factoryProducer
        );
    }

    // -------------------------------------------------------------------
    // Public methods
    // -------------------------------------------------------------------

    public ViewerViewModel getViewModel() {
        return (ViewerViewModel) viewModelLazy.getValue();
    }

    @Override
    public BaseViewModel getBaseViewModel() {
        return getViewModel();
    }

    // Initialize View
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = ViewerBinding.inflate(inflater, container, false);
        getBinding().setLifecycleOwner(getViewLifecycleOwner());
        getBinding().setEntity(getViewModel().getEntity());

        // The first call here parses the Bundle, so a fragment opened without arguments throws at
        // this point, before setPath.
        ViewerFragmentArgs args = getArgs();

        // Runs on every view creation, including each recreated view, and passes the same cached
        // argument path each time.
        getViewModel().setPath(args.getSelectedFile());

        LiveData title = getViewModel().getTitle();

        // The generic types are raw here. The wrapper forwards each title value to TitleSetter
        // unchanged.
        Observer observer = new FunctionObserver<>(new TitleSetter());
        // The activity title is updated only while this view is at least started.
        title.observe(getViewLifecycleOwner(), observer);

        return this.getBinding().getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared last, so getBinding returns null after this point.
        binding = null;
    }

    // -------------------------------------------------------------------
    // Private methods
    // -------------------------------------------------------------------

    private ViewerFragmentArgs getArgs() {
        return (ViewerFragmentArgs) argsLazy.getValue();
    }

    private ViewerBinding getBinding() {
        return binding;
    }

    // -------------------------------------------------------------------
    // Inner classes
    // -------------------------------------------------------------------

    private final class ViewModelFactoryProvider extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {

        ViewModelFactoryProvider() {
            super(0);
        }

        @Override
        public final ViewModelProvider.Factory invoke() {
            Application application = requireActivity().getApplication();
            // This fragment serves as the saved-state owner, which gives the view model a
            // SavedStateHandle tied to this fragment's saved state.
            return new SavedStateViewModelFactory(application, ViewerFragment.this);
        }

    }

    private final class TitleSetter extends Lambda<Unit> implements Function1<String, Unit> {

        public void applyTitle(String title) {
            // A null title leaves the activity's current title unchanged.
            if (title != null) {
                requireActivity().setTitle(title);
            }

        }

        @Override
        public Unit invoke(String title) {
            // Returns Unit because the Function1 contract needs a value. FunctionObserver discards
            // it.
            applyTitle(title);
            return Unit.INSTANCE;
        }

        TitleSetter() {
            super(1);
        }

    }

}
