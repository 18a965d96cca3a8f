/*
 * Shows the connected screen. The view model is built lazily through this package's provider
 * classes, and its entity is bound to the inflated layout. The view model is asked to refresh on
 * every resume. Banner events from the view model place an ad view in the bannerHolder container,
 * and the lifecycle callbacks resume, pause and destroy that view. The binding exists only between
 * onCreateView and onDestroyView, so getBinding works only inside that window.
 */
package ru.talnelor.gamepadtester.ui.files.connected;

import android.app.Application;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentViewModelLazyKt;

import mc.AdFactory;

import com.google.android.gms.ads.AdView;
import com.yandex.mobile.ads.banner.BannerAdView;

import androidx.lifecycle.SavedStateViewModelFactory;

import databinding.ConnectedFragmentBinding;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import ru.talnelor.gamepadtester.libinput.BaseInputFragment;
import ru.belvetro.libmvi.BaseViewModel;

import util.AdsUtils;

public final class ConnectedFragment
    extends BaseInputFragment<ConnectedEntity, ConnectedState, ConnectedEvent> {

    @Nullable
    private AdView adView;
    @Nullable
    private BannerAdView bannerAdView;
    @Nullable
    private ConnectedFragmentBinding binding;
    /**
     * The view model is resolved on the first getViewModel call rather than in the constructor.
     * The factory producer calls requireActivity, which throws before the fragment is attached.
     */
    private final Lazy viewModel;

    public ConnectedFragment() {
        FragmentProvider ownerProducer = new FragmentProvider(this);
        // SavedStateViewModelFactory gets the activity's Application and uses this fragment as its
        // saved-state registry owner.
        Function0 factoryProducer = () -> {
            Application app = requireActivity().getApplication();
            Intrinsics.checkNotNullExpressionValue(app, "requireActivity().application");
            return new SavedStateViewModelFactory(app, this);
        };
        // NONE mode skips locking, so the owner must be resolved on one thread. The owner is this
        // fragment, returned by FragmentProvider.
        Lazy owner = LazyKt.lazy(
            LazyThreadSafetyMode.NONE,
            new OwnerStoreProvider(ownerProducer));
        // The store and the creation extras read the same owner lazy. Passing a null extras
        // producer makes CreationExtrasProvider fall back to the owner's default extras.
        viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(ConnectedViewModel.class),
            new ViewModelStoreProvider(owner),
            new CreationExtrasProvider(null, owner), factoryProducer);
    }

    private final void loadAdMobBanner() {
        FrameLayout bannerHolder = getBinding().bannerHolder;
        Intrinsics.checkNotNullExpressionValue(bannerHolder, "binding.bannerHolder");
        // The returned view is kept so onResume, onPause and onDestroyView can act on it.
        adView = AdFactory.createAdView(this, bannerHolder);
    }

    private final void loadYandexBanner() {
        FrameLayout bannerHolder = getBinding().bannerHolder;
        Intrinsics.checkNotNullExpressionValue(bannerHolder, "binding.bannerHolder");
        bannerAdView = AdFactory.createBannerAdView(this, bannerHolder);
    }

    /**
     * Throws NullPointerException before onCreateView runs or after onDestroyView clears the
     * binding.
     */
    private final ConnectedFragmentBinding getBinding() {
        ConnectedFragmentBinding connectedFragmentBinding = binding;
        Intrinsics.checkNotNull(connectedFragmentBinding);
        return connectedFragmentBinding;
    }

    public final ConnectedViewModel getViewModel() {
        return (ConnectedViewModel) viewModel.getValue();
    }

    @NonNull
    @Override
    public BaseViewModel getBaseViewModel() {
        return getViewModel();
    }

    @Override
    public void onEvent(ConnectedEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        // Both banner events are ignored whenever AdsUtils.isAdsAvailable refuses.
        if (Intrinsics.areEqual(event, ConnectedEvent.ShowAdMobBanner.INSTANCE)) {
            if (AdsUtils.isAdsAvailable(this)) {
                loadAdMobBanner();
            }
        } else if (Intrinsics.areEqual(event, ConnectedEvent.ShowYandexBanner.INSTANCE) &&
            AdsUtils.isAdsAvailable(this)) {
            loadYandexBanner();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        binding = ConnectedFragmentBinding.inflate(inflater, container, false);
        getBinding().setLifecycleOwner(this);
        // The layout is bound to the view model's entity, so state held there reaches the views
        // through data binding.
        ConnectedEntity model = getViewModel().getEntity();
        getBinding().setEntity(model);
        getBinding().textView.setTextIsSelectable(true);
        View root = getBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
        // Refresh runs on every resume, including a return from another screen, so the view model
        // is asked to update whenever the fragment becomes active again.
        getViewModel().refresh();
    }

    @Override
    public void onPause() {
        // The ad view is paused before super.onPause, mirroring onResume, where it is resumed
        // after super.onResume.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // Each ad view is destroyed and removed from bannerHolder while the binding still exists.
        // The binding is cleared last because getBinding throws after that.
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
}
