/*
 * Abstract data binding for the ads screen. It holds the six views the screen needs: two buttons
 * with their progress bars for the full-screen ads, and the banner with its container. It also
 * holds the entity variable. inflate hands the layout to DataBindingUtil, which finds the concrete
 * binding through the mappers registered in DataBinderMapperImpl; the subclass supplies setEntity.
 */
package advertisingbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.yandex.mobile.ads.banner.BannerAdView;

import ru.talnelor.gamepadtester.R;
import ru.talnelor.gamepadtester.uiadvertising.ui.AdvertisingEntity;

/**
 * Binding of layout fragment_advertising (the ads screen), variable entity.
 */
public abstract class FragmentAdvertisingBinding extends ViewDataBinding {
    @NonNull
    public final Button interstitialButton;
    @NonNull
    public final ProgressBar interstitialProgress;
    @NonNull
    public final Button rewardedButton;
    @NonNull
    public final ProgressBar rewardedProgress;
    @NonNull
    public final FrameLayout bannerContainer;
    @NonNull
    public final BannerAdView bannerView;

    /**
     * Holds whatever setEntity stored; it is null until an entity is set.
     */
    @Nullable
    protected AdvertisingEntity mEntity;

    /**
     * localFieldCount tells the base class how many observable slots to reserve. The views arrive
     * already looked up by the subclass, in this fixed order.
     */
    protected FragmentAdvertisingBinding(DataBindingComponent component, View root, int localFieldCount,
            Button interstitialButton, ProgressBar interstitialProgress, Button rewardedButton,
            ProgressBar rewardedProgress, FrameLayout bannerContainer, BannerAdView bannerView) {
        super(component, root, localFieldCount);
        this.interstitialButton = interstitialButton;
        this.interstitialProgress = interstitialProgress;
        this.rewardedButton = rewardedButton;
        this.rewardedProgress = rewardedProgress;
        this.bannerContainer = bannerContainer;
        this.bannerView = bannerView;
    }

    public abstract void setEntity(@Nullable AdvertisingEntity entity);

    @Nullable
    public AdvertisingEntity getEntity() {
        return mEntity;
    }

    @NonNull
    public static FragmentAdvertisingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true, the inflated layout is added to root. The process-wide default
        // binding component is passed along.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_advertising, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
