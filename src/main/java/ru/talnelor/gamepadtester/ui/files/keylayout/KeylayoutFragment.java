/*
 * Shows the keylayout list screen. It inflates a data binding, attaches the view model's entity
 * and adapter to a list, and turns view model events into navigation to the viewer or banner
 * loads. The view model is built on the first getViewModel call, through an owner Lazy that the
 * store and extras providers share and that resolves to this fragment. Ad views exist from a
 * banner event until onDestroyView, and each onResume asks the view model to refresh.
 */
package ru.talnelor.gamepadtester.ui.files.keylayout;

import android.app.Application;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.NavDirections;
import androidx.navigation.fragment.FragmentKt;
import androidx.recyclerview.widget.LinearLayoutManager;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import com.google.android.gms.ads.AdView;
import com.yandex.mobile.ads.banner.BannerAdView;

import databinding.KeylayoutBinding;

import mc.AdFactory;

import util.AdsUtils;

import androidx.lifecycle.SavedStateViewModelFactory;

import ru.talnelor.gamepadtester.libinput.BaseInputFragment;
import ru.belvetro.libmvi.BaseViewModel;

public final class KeylayoutFragment extends BaseInputFragment<KeylayoutEntity, KeylayoutState, KeylayoutEvent> {

    /**
     * Non-null only between onCreateView and onDestroyView. getBinding returns it without a check.
     */
    private KeylayoutBinding binding;
    /**
     * Set by the banner loaders and cleared in onDestroyView. Null means no banner of that kind
     * was created.
     */
    private AdView adView;
    private BannerAdView bannerAdView;
    /**
     * Builds the view model on its first getValue and returns the same instance afterwards.
     */
    private final Lazy viewModelLazy;

    // -------------------------------------------------------------------
    // Constructor
    // -------------------------------------------------------------------

    public KeylayoutFragment() {
        Function0<ViewModelProvider.Factory> factoryProducer = new KeylayoutFragment.ViewModelFactoryProvider();

        FragmentProvider fragmentProvider = new FragmentProvider(this);

        // NONE does no locking, so this owner Lazy is meant for single-thread access, as in
        // lifecycle callbacks.
        Lazy storeOwnerLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ViewModelStoreOwnerProvider(fragmentProvider));

        // Only wires the functions together. The factory, which calls requireActivity, runs on the
        // first getViewModel call.
        viewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(
                this,
                Reflection.getOrCreateKotlinClass(KeylayoutViewModel.class),
                new ViewModelStoreProvider(storeOwnerLazy),
                new CreationExtrasProvider(null, storeOwnerLazy),
                factoryProducer
        );
    }

    // -------------------------------------------------------------------
    // Public methods
    // -------------------------------------------------------------------

    public KeylayoutViewModel getViewModel() {
        return (KeylayoutViewModel) viewModelLazy.getValue();
    }

    @Override
    public BaseViewModel getBaseViewModel() {
        return getViewModel();
    }

    // Initialize View
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = KeylayoutBinding.inflate(inflater, container, false);
        // Bound LiveData follows the lifecycle of this view.
        getBinding().setLifecycleOwner(getViewLifecycleOwner());
        getBinding().setEntity(getViewModel().getEntity());
        getBinding().recyclerView.setLayoutManager(new LinearLayoutManager(requireActivity()));
        getBinding().recyclerView.setAdapter(getViewModel().getAdapter());
        return getBinding().getRoot();
    }

    @Override
    public void onEvent(KeylayoutEvent event) {

        // NavigateTo carries the file path that becomes the viewer's argument. The banner events
        // are singletons compared by equality, and any other event is ignored.
        if (event instanceof KeylayoutEvent.NavigateTo) {
            NavDirections action = KeylayoutFragmentDirections.Companion
                    .actionToViewer(((KeylayoutEvent.NavigateTo) event).getFilePath());
            NavController navController = FragmentKt.findNavController(this);
            navController.navigate(action);
        } else if (Intrinsics.areEqual(event, KeylayoutEvent.ShowAdMobBanner.INSTANCE)) {
            // When AdsUtils reports that ads are unavailable, the load is skipped and the ad field
            // stays as it was.
            if (AdsUtils.isAdsAvailable(this)) {
                loadAdMobBanner();
            }
        } else if (Intrinsics.areEqual(event, KeylayoutEvent.ShowYandexBanner.INSTANCE)) {
            if (AdsUtils.isAdsAvailable(this)) {
                loadYandexBanner();
            }
        }

    }

    @Override
    public void onDestroyView() {
        // Ads are torn down before super.onDestroyView and before binding is nulled, because
        // removing them needs bannerHolder from the binding.
        if (adView != null) {
            adView.destroy();
            getBinding().bannerHolder.removeView(adView);
            adView = null;
        }
        if (bannerAdView != null) {
            bannerAdView.destroy();
            getBinding().bannerHolder.removeView(bannerAdView);
            bannerAdView = null;
        }
        super.onDestroyView();
        binding = null;
    }

    @Override
    public void onPause() {
        // Pausing before super and resuming after super keeps the AdMob view active only while the
        // fragment is resumed.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
        // Runs on every resume, so the view model refreshes each time the screen returns to the
        // foreground.
        getViewModel().refresh();
    }

    // -------------------------------------------------------------------
    // Private methods
    // -------------------------------------------------------------------

    private KeylayoutBinding getBinding() {
        return binding;
    }

    private void loadAdMobBanner() {
        // onDestroyView later removes the returned view from this same holder.
        adView = AdFactory.createAdView(this, getBinding().bannerHolder);
    }

    private void loadYandexBanner() {
        bannerAdView = AdFactory.createBannerAdView(this, getBinding().bannerHolder);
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
            // The fragment is passed as the saved-state owner, so the view model can receive a
            // SavedStateHandle backed by this fragment's saved state.
            return new SavedStateViewModelFactory(application, KeylayoutFragment.this);
        }

    }

}
