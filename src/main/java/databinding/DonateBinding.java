/*
 * Abstract base for the donate screen binding: it holds the nine views found in the layout and the
 * entity, and its factories always build a DonateBindingImpl. The subclass sets mEntity in
 * setEntity and draws the views from it.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.MaterialToolbar;

import ru.talnelor.gamepadtester.R;
import ru.talnelor.gamepadtester.ui.donate.DonateEntity;

/**
 * Binding of layout donate (the donate screen), variable entity.
 */
public abstract class DonateBinding extends ViewDataBinding {
    @NonNull
    public final MaterialToolbar toolbar;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final TextView subtitle;
    @NonNull
    public final TextView message;
    @NonNull
    public final Button donateButton;
    @NonNull
    public final Button subscribeButton;
    @NonNull
    public final Button rewardedButton;
    @NonNull
    public final Button interstitialButton;
    @NonNull
    public final ProgressBar progress;

    /**
     * Read by DonateBindingImpl.executeBindings on every pass; null leaves the texts empty, the
     * purchase buttons hidden and the listeners cleared.
     */
    @Nullable
    protected DonateEntity mEntity;

    protected DonateBinding(DataBindingComponent component, View root, int localFieldCount,
            MaterialToolbar toolbar, LinearLayout container, TextView subtitle, TextView message,
            Button donateButton, Button subscribeButton, Button rewardedButton,
            Button interstitialButton, ProgressBar progress) {
        // localFieldCount is the number of observables the subclass may register; the impl passes
        // 5.
        super(component, root, localFieldCount);
        this.toolbar = toolbar;
        this.container = container;
        this.subtitle = subtitle;
        this.message = message;
        this.donateButton = donateButton;
        this.subscribeButton = subscribeButton;
        this.rewardedButton = rewardedButton;
        this.interstitialButton = interstitialButton;
        this.progress = progress;
    }

    public abstract void setEntity(@Nullable DonateEntity entity);

    @Nullable
    public DonateEntity getEntity() {
        return mEntity;
    }

    @NonNull
    public static DonateBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated with no parent, so the view is not attached and the root's layout attributes
        // are not turned into layout parameters for any container.
        return bind(inflater.inflate(R.layout.donate, null, false));
    }

    @NonNull
    public static DonateBinding bind(@NonNull View view) {
        // Goes straight to DonateBindingImpl with a null component instead of through a mapper, so
        // the view must come from the donate layout with the ids that the impl expects.
        return new DonateBindingImpl(null, view);
    }
}
