/*
 * Shows the FAQ screen. The constructor only builds delegates; the FaqViewModel is created on the
 * first getViewModel call, scoped to this fragment's ViewModelStore and built by
 * FaqViewModelFactory with the host activity's Application. onCreateView inflates the binding and
 * hands the view model's adapter to the list, and onResume sets the activity title. Because the
 * factory calls requireActivity, the view model must not be read before the fragment is attached.
 */
package ui.settings.faq.ui;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;


import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import resources.FaqStrings;

import ru.belvetro.libmvi.BaseViewModel;
import ru.talnelor.gamepadtester.databinding4.FragmentFaqBinding;
import ru.talnelor.gamepadtester.libinput.BaseFragment;

/**
 * Fragment responsible for displaying the FAQ screen.
 * It extends BaseFragment and interacts with FaqViewModel.
 *
 * This fragment inflates the layout using data binding and sets up the expandable list
 * to display FAQ items.
 */
public final class FaqFragment extends BaseFragment<FaqEntity, FaqState, FaqEvent> {

    /**
     * Assigned in onCreateView, so it is null before the view is first created.
     */
    private FragmentFaqBinding binding; // Data binding instance for the layout

    // Lazy delegate for the ViewModel, created with the FAQ ViewModel factory
    @NonNull
    private final Lazy<FaqViewModel> viewModelDelegate;

    /**
     * No activity or view access happens here: the factory, owner and extras lambdas run only when
     * viewModelDelegate is first read.
     */
    public FaqFragment() {
        Function0<ViewModelProvider.Factory> factoryProducer = new Function0<ViewModelProvider.Factory>() {

            @NonNull
            @Override
            public final ViewModelProvider.Factory invoke() {
                Application application = FaqFragment.this.requireActivity().getApplication();
                // The null bundle with mask 4 makes the factory's second constructor take its
                // default, since 4 & 4 != 0, so the view model gets an empty Bundle as default
                // arguments.
                return new FaqViewModelFactory(application, FaqFragment.this, null, 4, null);
            }
        };
        Function0<Fragment> ownerProducer = () -> FaqFragment.this;
        // Unsynchronized lazy, so the owner is resolved once and shared by the store and extras
        // lambdas below.
        Lazy<ViewModelStoreOwner> ownerDelegate = LazyKt.lazy(LazyThreadSafetyMode.NONE, () -> ownerProducer.invoke());
        // On first getValue the view model is looked up in, or created into, this fragment's
        // ViewModelStore, so later reads return the same instance, including after a configuration
        // change.
        viewModelDelegate = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(FaqViewModel.class),
                () -> ownerDelegate.getValue().getViewModelStore(), () -> {
            CreationExtras defaultViewModelCreationExtras;
            Function0<CreationExtras> defaultExtras = null;
            if (defaultExtras != null) {
                CreationExtras extras = defaultExtras.invoke();
                if (extras != null) {
                    defaultViewModelCreationExtras = extras;
                    return defaultViewModelCreationExtras;
                }
            }
            // A Fragment provides its own default creation extras, so the Empty fallback only
            // applies to an owner without them.
            ViewModelStoreOwner owner = ownerDelegate.getValue();
            HasDefaultViewModelProviderFactory hasDefaultViewModelProviderFactory = owner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner : null;
            if (hasDefaultViewModelProviderFactory != null) {
                defaultViewModelCreationExtras = hasDefaultViewModelProviderFactory.getDefaultViewModelCreationExtras();
            } else {
                defaultViewModelCreationExtras = CreationExtras.Empty.INSTANCE;
            }
            return defaultViewModelCreationExtras;
        }, factoryProducer);
    }

    @NonNull
    @Override
    public BaseViewModel getBaseViewModel() {
        // Both getters go through the same lazy delegate, so the base class and this fragment work
        // on one view model instance.
        return getViewModel();
    }

    // ViewModel instance for the FAQ screen
    public final FaqViewModel getViewModel() {
        return viewModelDelegate.getValue();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout using data binding
        binding = FragmentFaqBinding.inflate(inflater, container, false);
        // Lets LiveData bound in the layout update only while this fragment's lifecycle is active.
        binding.setLifecycleOwner(this);

        // Set up the expandable list with the FAQ adapter
        binding.faqList.setAdapter(getViewModel().getAdapter());

        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Set the activity title to the FAQ title
        Activity activity = getActivity();
        if (activity != null) {
            // Set in onResume so the title is reapplied each time the screen returns to the front;
            // the null check covers a fragment no longer attached to an activity.
            activity.setTitle(getResources().getString(FaqStrings.title));
        }
    }
}
