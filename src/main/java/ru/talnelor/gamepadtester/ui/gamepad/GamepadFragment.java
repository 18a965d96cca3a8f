/*
 * Shows live gamepad input on a drawn controller. Motion events update both sticks, the d-pad
 * (from the hat axes) and both triggers, while key events press and release the matching button
 * views and are also passed to GamepadViewModel. The view model is created lazily, in this
 * fragment's own store, through the provider lambdas built in the constructor. The binding exists
 * from onCreateView to onDestroyView and every handler reads it through getBinding, so input
 * arriving outside that window throws. Ad events place ad views in bannerHolder, and the lifecycle
 * callbacks pause, resume and destroy them.
 */
package ru.talnelor.gamepadtester.ui.gamepad;

import android.app.Application;
import android.os.Bundle;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.ViewModelProvider;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import com.google.android.gms.ads.AdView;
import com.yandex.mobile.ads.banner.BannerAdView;

import androidx.lifecycle.SavedStateViewModelFactory;

import lb.GamepadBinding;

import mc.AdFactory;

import kotlin.jvm.functions.Function0;

import util.AdsUtils;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import ru.talnelor.gamepadtester.R;
import ru.talnelor.gamepadtester.libinput.BaseInputFragment;
import ru.belvetro.libmvi.BaseViewModel;

import kotlin.ranges.RangesKt;

public final class GamepadFragment extends BaseInputFragment<GamepadEntity, GamepadUiState, GamepadEvent> {

    /**
     * Resolves GamepadViewModel on its first getValue; the constructor creates nothing.
     */
    @NonNull
    private final Lazy viewModelLazy;

    /**
     * Non-null only between onCreateView and onDestroyView; read it through getBinding.
     */
    @Nullable
    private GamepadBinding binding;

    /**
     * Set on a ShowAdEvent; paused, resumed and destroyed along with the fragment's lifecycle.
     */
    @Nullable
    private AdView adView;

    /**
     * Set on a ShowBannerEvent; it is only destroyed in onDestroyView, with no pause or resume.
     */
    @Nullable
    private BannerAdView bannerAdView;



    public GamepadFragment() {
        super();


        final FragmentProvider fragmentProvider = new FragmentProvider(this);
        // The owner producer returns this fragment, so the ViewModel lives in the fragment's own
        // store. LazyThreadSafetyMode.NONE adds no locking, so the lazy must be read from one
        // thread.
        final Lazy storeOwnerLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new StoreOwnerProvider(fragmentProvider));
        // A null extras producer makes CreationExtrasProvider fall back to the fragment's default
        // creation extras.
        final CreationExtrasProvider creationExtrasProvider = new CreationExtrasProvider(null, storeOwnerLazy);

        // The store, extras and factory producers run only when the lazy is first read. The
        // factory calls requireActivity, so that first read must happen while the fragment is
        // attached.
        viewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(GamepadViewModel.class), new ViewModelStoreProvider(storeOwnerLazy), creationExtrasProvider, new ViewModelFactoryProvider()
        );

    }

    @NonNull
    @Override
    public BaseViewModel getBaseViewModel() {
        // Hands the base class the same lazily created instance, so both layers share one
        // ViewModel.
        return getViewModel();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        // attachToRoot is false because the fragment framework attaches the returned root to the
        // container.
        binding = GamepadBinding.inflate(inflater, container, false);
        // Without a lifecycle owner, data binding does not observe LiveData values used in the
        // layout.
        getBinding().setLifecycleOwner(this);
        // Gives the layout the view model's entity; views bound to its ObservableField values
        // refresh when those values change.
        getBinding().setEntity(getViewModel().getEntity());
        // Each layout pass of contentView re-checks the gamepad width against the new bounds; the
        // old bounds are ignored.
        getBinding().contentView.addOnLayoutChangeListener((view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
            constrainWidth(left, top, right, bottom);
        });
        return getBinding().getRoot();
    }

    /**
     * Events are compared against their singleton instances; any other event is ignored.
     */
    @Override
    public void onEvent(@NonNull final GamepadEvent event) {
        // Both ad kinds go into the same bannerHolder, and isAdsAvailable is checked again for each
        // event.
        if (event.equals(GamepadEvent.ShowAdEvent.INSTANCE)) {
            if (AdsUtils.isAdsAvailable(this)) {
                initAdView();
            }
        } else if (event.equals(GamepadEvent.ShowBannerEvent.INSTANCE)) {
            if (AdsUtils.isAdsAvailable(this)) {
                initBannerAdView();
            }

        }
    }

    private final void initAdView() {
        // Builds an ad view inside bannerHolder and keeps it so the lifecycle callbacks can pause,
        // resume and destroy it.
        adView = AdFactory.createAdView(this, getBinding().bannerHolder);
    }

    private final void initBannerAdView() {
        // Builds the banner inside the same holder; only onDestroyView cleans it up later.
        bannerAdView = AdFactory.createBannerAdView(this, getBinding().bannerHolder);
    }

    // Keeps the gamepad no wider than the available space and the configured maximum.
    private final void constrainWidth(int left, int top, int right, int bottom) {
        int width = right - left;
        int maxWidth = getResources().getDimensionPixelSize(R.dimen.gamepad_max_width);
        ViewGroup.LayoutParams layoutParams = this.getBinding().gamepadView.getLayoutParams();
        // Example: a maxWidth of 600 px and a 1080 px wide content view give 600, while a 400 px
        // wide content view gives 400.
        int newWidth = maxWidth <= width ? maxWidth : width;
        // Set only on a change: setting the same width again would request one more layout, whose
        // layout change calls this again, without end.
        if (layoutParams.width != newWidth) {
            layoutParams.width = newWidth;
            this.getBinding().gamepadView.setLayoutParams(layoutParams);
        }
    }

    private final GamepadBinding getBinding() {
        GamepadBinding current = this.binding;
        // Throws NullPointerException when called before onCreateView or after onDestroyView,
        // while binding is null.
        Intrinsics.checkNotNull(current);
        return current;
    }

    @Override
    public boolean onMotionEvent(@NonNull MotionEvent event) {
        final InputDevice device = event.getDevice();
        // An event with no device changes nothing but is still reported as handled.
        if (device != null) {
            // Axis ids come from the view model's mappings. Each reading is clamped to -1..1
            // before it reaches the stick views, so 1.2 becomes 1.0 and -1.3 becomes -1.0.
            final float leftStickX = RangesKt.coerceIn(event.getAxisValue(getViewModel().getLeftStickX().getAxisId()), -1.0F, 1.0F);
            final float leftStickY = RangesKt.coerceIn(event.getAxisValue(getViewModel().getLeftStickY().getAxisId()), -1.0F, 1.0F);
            final float rightStickX = RangesKt.coerceIn(event.getAxisValue(getViewModel().getRightStickX().getAxisId()), -1.0F, 1.0F);
            final float rightStickY = RangesKt.coerceIn(event.getAxisValue(getViewModel().getRightStickY().getAxisId()), -1.0F, 1.0F);
            getBinding().leftStickView.setAxisX(leftStickX);
            getBinding().leftStickView.setAxisY(leftStickY);
            getBinding().rightStickView.setAxisX(rightStickX);
            getBinding().rightStickView.setAxisY(rightStickY);
            // Hat axes are shown on the d-pad.
            float hatX = event.getAxisValue(getViewModel().getHatX().getAxisId());
            float hatY = event.getAxisValue(getViewModel().getHatY().getAxisId());
            // A hat reading past half travel presses one side and releases the opposite side; a
            // reading from -0.5 to 0.5 releases both. Example: hatX -1.0 presses left, and hatX
            // 0.3 releases both left and right.
            if (hatX < -0.5F) {
                getBinding().dpadView.pressLeft();
                getBinding().dpadView.releaseRight();
            } else if (hatX > 0.5F) {
                getBinding().dpadView.releaseLeft();
                getBinding().dpadView.pressRight();
            } else {
                getBinding().dpadView.releaseLeft();
                getBinding().dpadView.releaseRight();
            }
            // Negative Y presses up and positive Y presses down, as on Android's hat axis.
            if (hatY < -0.5F) {
                getBinding().dpadView.pressUp();
                getBinding().dpadView.releaseDown();
            } else if (hatY > 0.5F) {
                getBinding().dpadView.releaseUp();
                getBinding().dpadView.pressDown();
            } else {
                getBinding().dpadView.releaseUp();
                getBinding().dpadView.releaseDown();
            }
            // Trigger values go to the views without clamping, unlike the stick axes.
            final float rightTrigger = event.getAxisValue(getViewModel().getRightTrigger().getAxisId());
            final float leftTrigger = event.getAxisValue(getViewModel().getLeftTrigger().getAxisId());
            getBinding().rightTriggerView.setProgress(rightTrigger);
            getBinding().leftTriggerView.setProgress(leftTrigger);
        }
        // Reports every motion event as handled, whether or not it came with a device.
        return true;
    }

    public final GamepadViewModel getViewModel() {
        // The first call creates the ViewModel through the producers set up in the constructor;
        // later calls return the same instance.
        return (GamepadViewModel) viewModelLazy.getValue();
    }

    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        // The view model sees every key down first, including keys the switch below does not map.
        getViewModel().onKeyEvent(event);
        // The indicator lights for any key, mapped or not.
        getBinding().keyIndicatorView.setPressed(true);
        getViewModel().onKeyPressed(keyCode, event);
        // Each mapped button updates its view and reports the key as handled; any other key goes
        // to the base class.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BUTTON_A:
                getBinding().faceButtonsView.pressA();
                return true;
            case KeyEvent.KEYCODE_BUTTON_B:
                getBinding().faceButtonsView.pressB();
                return true;
            case KeyEvent.KEYCODE_BUTTON_X:
                getBinding().faceButtonsView.pressX();
                return true;
            case KeyEvent.KEYCODE_BUTTON_Y:
                getBinding().faceButtonsView.pressY();
                return true;
            case KeyEvent.KEYCODE_BUTTON_L1:
                getBinding().leftBumperView.setButtonPressed(true);
                return true;
            case KeyEvent.KEYCODE_BUTTON_R1:
                getBinding().rightBumperView.setButtonPressed(true);
                return true;
            case KeyEvent.KEYCODE_BUTTON_L2:
                getBinding().leftTriggerView.setPressed(true);
                return true;
            case KeyEvent.KEYCODE_BUTTON_R2:
                getBinding().rightTriggerView.setPressed(true);
                return true;
            case KeyEvent.KEYCODE_BUTTON_THUMBL:
                getBinding().leftStickView.setAxisPressed(true);
                return true;
            case KeyEvent.KEYCODE_BUTTON_THUMBR:
                getBinding().rightStickView.setAxisPressed(true);
                return true;
            case KeyEvent.KEYCODE_BUTTON_START:
                getBinding().startSelectView.setStartPressed();
                return true;
            case KeyEvent.KEYCODE_BUTTON_SELECT:
                getBinding().startSelectView.setSelectPressed();
                return true;
            case KeyEvent.KEYCODE_BUTTON_MODE:
                getBinding().modeButtonView.setModePressed(true);
                return true;
            case KeyEvent.KEYCODE_DPAD_UP:
                getBinding().dpadView.pressUp();
                return true;
            case KeyEvent.KEYCODE_DPAD_DOWN:
                getBinding().dpadView.pressDown();
                return true;
            case KeyEvent.KEYCODE_DPAD_LEFT:
                getBinding().dpadView.pressLeft();
                return true;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                getBinding().dpadView.pressRight();
                return true;
            case KeyEvent.KEYCODE_DPAD_CENTER:
                getBinding().dpadView.pressCenter();
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, @NonNull KeyEvent event) {
        // Mirrors onKeyDown: the view model gets every key up, and any release turns the indicator
        // off.
        getViewModel().onKeyEvent(event);
        getBinding().keyIndicatorView.setPressed(false);
        getViewModel().onKeyReleased(keyCode, event);
        // Each case undoes the matching onKeyDown case, so the two switches must keep the same set
        // of keys.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BUTTON_A:
                getBinding().faceButtonsView.releaseA();
                return true;
            case KeyEvent.KEYCODE_BUTTON_B:
                getBinding().faceButtonsView.releaseB();
                return true;
            case KeyEvent.KEYCODE_BUTTON_X:
                getBinding().faceButtonsView.releaseX();
                return true;
            case KeyEvent.KEYCODE_BUTTON_Y:
                getBinding().faceButtonsView.releaseY();
                return true;
            case KeyEvent.KEYCODE_BUTTON_L1:
                getBinding().leftBumperView.setButtonPressed(false);
                return true;
            case KeyEvent.KEYCODE_BUTTON_R1:
                getBinding().rightBumperView.setButtonPressed(false);
                return true;
            case KeyEvent.KEYCODE_BUTTON_L2:
                getBinding().leftTriggerView.setPressed(false);
                return true;
            case KeyEvent.KEYCODE_BUTTON_R2:
                getBinding().rightTriggerView.setPressed(false);
                return true;
            case KeyEvent.KEYCODE_BUTTON_THUMBL:
                getBinding().leftStickView.setAxisPressed(false);
                return true;
            case KeyEvent.KEYCODE_BUTTON_THUMBR:
                getBinding().rightStickView.setAxisPressed(false);
                return true;
            case KeyEvent.KEYCODE_BUTTON_START:
                getBinding().startSelectView.setStartReleased();
                return true;
            case KeyEvent.KEYCODE_BUTTON_SELECT:
                getBinding().startSelectView.setSelectReleased();
                return true;
            case KeyEvent.KEYCODE_BUTTON_MODE:
                getBinding().modeButtonView.setModePressed(false);
                return true;
            case KeyEvent.KEYCODE_DPAD_UP:
                getBinding().dpadView.releaseUp();
                return true;
            case KeyEvent.KEYCODE_DPAD_DOWN:
                getBinding().dpadView.releaseDown();
                return true;
            case KeyEvent.KEYCODE_DPAD_LEFT:
                getBinding().dpadView.releaseLeft();
                return true;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                getBinding().dpadView.releaseRight();
                return true;
            case KeyEvent.KEYCODE_DPAD_CENTER:
                getBinding().dpadView.releaseCenter();
                return true;
            default:
                return super.onKeyUp(keyCode, event);
        }
    }

    @Override
    public void onDestroyView() {
        // The ads are torn down before super.onDestroyView and before binding is cleared, because
        // removing them needs bannerHolder from getBinding.
        final AdView ad = adView;
        if (ad != null) {
            ad.destroy();
            getBinding().bannerHolder.removeView(ad);
            // Clearing the field keeps onPause and onResume from reaching a destroyed ad if the
            // view is created again later.
            adView = null;
        }


        final BannerAdView banner = bannerAdView;
        if (banner != null) {
            banner.destroy();
            getBinding().bannerHolder.removeView(banner);
            bannerAdView = null;
        }

        super.onDestroyView();
        // Cleared after super so the view hierarchy is not held past its lifetime; from here on
        // getBinding throws.
        binding = null;
    }

    @Override
    public void onPause() {
        final AdView ad = adView;
        if (ad != null) {
            // The ad is paused before super here, and onResume resumes it after super.
            ad.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        final AdView ad = adView;
        if (ad != null) {
            ad.resume();
        }

        // The view model is told after the ad resumes, on every resume.
        getViewModel().onScreenResumed();
    }


    /**
     * Produces the factory for the view model lazy, which calls it when it builds the ViewModel.
     */
    final class ViewModelFactoryProvider extends Lambda implements Function0 {
        final GamepadFragment fragment;

        public final ViewModelProvider.Factory invoke() {
            // requireActivity throws IllegalStateException if the fragment is not attached.
            Application application = this.fragment.requireActivity().getApplication();
            // With the fragment as its saved-state owner, the factory can give the ViewModel a
            // SavedStateHandle tied to this fragment; null means no default arguments.
            return new SavedStateViewModelFactory(application, this.fragment, null);
        }

        ViewModelFactoryProvider() {
            super(0);
            // Captures the enclosing fragment so invoke can reach its activity and saved state.
            this.fragment = GamepadFragment.this;
        }
    }


}
