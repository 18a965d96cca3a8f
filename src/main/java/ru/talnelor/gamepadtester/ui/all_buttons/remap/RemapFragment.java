/*
 * Shows the remap screen and hands gamepad key presses to its view model. The constructor only
 * builds a lazy chain: this fragment as store owner, its view-model store, its default creation
 * extras and a SavedStateViewModelFactory. RemapViewModel is therefore fetched or created on the
 * first getViewModel call. onCreateView binds the layout to the view model's entity and spinner
 * adapter, and onDestroyView drops the binding, so getBinding works only between those two calls.
 * A ReturnResult event stores its result under a fixed key and then pops the back stack.
 */
package ru.talnelor.gamepadtester.ui.all_buttons.remap;

import android.app.Application;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.SavedStateViewModelFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.FragmentKt;

import java.util.Objects;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Reflection;

import databinding.FragmentRemapBinding;

import ru.talnelor.gamepadtester.libinput.BaseInputFragment;
import ru.belvetro.libmvi.BaseViewModel;

import results.FragmentResult;

public final class RemapFragment extends BaseInputFragment<RemapEntity, RemapState, RemapEvent> {

    private final Lazy viewModelLazy;

    private FragmentRemapBinding binding;

    private FragmentRemapBinding getBinding() {
        // Throws NullPointerException when called before onCreateView or after onDestroyView,
        // while binding is null.
        return Objects.requireNonNull(binding);
    }


    @Override
    public BaseViewModel getBaseViewModel() {
        return getViewModel();
    }

    // Focused: translucent grey, pressed: green, otherwise transparent
    private Drawable createButtonBackground() {
        // A StateListDrawable uses the first entry whose states all match, so order matters. A
        // button that is both pressed and focused hits the pair entry and turns green. Without
        // that entry first, it would match the focused-only entry and show grey.
        StateListDrawable stateListDrawable = new StateListDrawable();
        stateListDrawable.addState(new int[]{android.R.attr.state_pressed, android.R.attr.state_focused}, new ColorDrawable(Color.GREEN));
        stateListDrawable.addState(new int[]{android.R.attr.state_focused}, new ColorDrawable(Color.parseColor("#1F000000")));
        stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(Color.GREEN));
        // The empty state set matches any state, so it must stay last or it would hide every entry
        // after it.
        stateListDrawable.addState(new int[0], new ColorDrawable(Color.TRANSPARENT));
        return stateListDrawable;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the fragment returns the root view itself.
        binding = FragmentRemapBinding.inflate(inflater, container, false);
        // Ties binding updates to the view's lifecycle rather than the fragment's, which outlives
        // the view.
        getBinding().setLifecycleOwner(getViewLifecycleOwner());
        getBinding().setEntity(getViewModel().getEntity());
        getBinding().spinner.setAdapter(getViewModel().getAdapter());
        getBinding().buttonView.setOnClickListener(view -> {
            // Tapping the button takes focus away from the text field.
            getBinding().editText.clearFocus();
        });
        getBinding().buttonView.setBackground(createButtonBackground());
        return getBinding().getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the views once they are destroyed; later getBinding calls throw until the view
        // is created again.
        binding = null;
    }

    @Override
    public void onEvent(RemapEvent event) {
        // Only ReturnResult is acted on; every other event is ignored.
        if (event instanceof RemapEvent.ReturnResult) {
            // The result is stored under this key before popping back, so the screen shown next
            // can read it.
            FragmentResult.setResult(this, ((RemapEvent.ReturnResult) event).getResult(), "key_result_remap_button");
            FragmentKt.findNavController(this).popBackStack();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every key goes to the view model, and true is returned for each one, marking it handled.
        getViewModel().onKeyDown(keyCode, event);
        return true;
    }

    @Override
    public boolean onMotionEvent(MotionEvent event) {
        // Motion events are not handled on this screen.
        return false;
    }

    public final RemapViewModel getViewModel() {
        return (RemapViewModel) viewModelLazy.getValue();
    }

    public static final Companion companion = new Companion(null);

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public RemapFragment() {
        // Calls requireActivity, which throws IllegalStateException if the fragment is not
        // attached. The factory therefore runs only when the lazy is first read.
        Function0<ViewModelProvider.Factory> viewModelFactoryProvider = new Function0<ViewModelProvider.Factory>() {
            @Override
            public final ViewModelProvider.Factory invoke() {
                Application application = requireActivity().getApplication();
                return new SavedStateViewModelFactory(application, RemapFragment.this);
            }
        };
        final FragmentProvider fragmentProvider = new FragmentProvider(this);
        // NONE does no locking, so the owner must be first read from a single thread.
        final Lazy ownerLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ViewModelStoreOwnerProvider(fragmentProvider));
        // The extras producer is null, so ViewModelCreationExtrasGetter falls back to the
        // fragment's default creation extras.
        this.viewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(RemapViewModel.class), new ViewModelStoreGetter(ownerLazy), new ViewModelCreationExtrasGetter(null, ownerLazy), viewModelFactoryProvider);
    }
}
