/*
 * Draws a DonateEntity into the donate layout and keeps it current. Five observables of the entity
 * are registered in local slots 0 to 4. A change to any of them, a new entity or a full
 * invalidation sets mDirtyFlags to 1 and requests a rebind. executeBindings ignores which change
 * happened and redraws every view from the entity each time, so the views always show the latest
 * state.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.google.android.material.appbar.MaterialToolbar;

import ru.talnelor.gamepadtester.BR;
import ru.talnelor.gamepadtester.R;
import ru.talnelor.gamepadtester.ui.donate.DonateEntity;

/**
 * Binds the entity to the donate layout: the texts, the progress, the purchase buttons (shown by
 * buttonVisible), the ad buttons (off while loading) and the four click listeners.
 */
public class DonateBindingImpl extends DonateBinding {
    /**
     * Maps each view id to its slot in the bindings array; slot 0 is left for the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.container, 2);
        sViewsWithIds.put(R.id.subtitle, 3);
        sViewsWithIds.put(R.id.message, 4);
        sViewsWithIds.put(R.id.donate_button, 5);
        sViewsWithIds.put(R.id.subscribe_button, 6);
        sViewsWithIds.put(R.id.rewarded_button, 7);
        sViewsWithIds.put(R.id.interstitial_button, 8);
        sViewsWithIds.put(R.id.progress, 9);
    }

    // Fields 0..4 are the entity's observables: message, subtitle, loading, progressVisible,
    // buttonVisible. Any dirty flag rebinds everything.
    private long mDirtyFlags = -1;

    public DonateBindingImpl(@Nullable DataBindingComponent component, View root) {
        // Ten slots: the root plus the nine ids below.
        this(component, root, mapBindings(component, root, 10, null, sViewsWithIds));
    }

    private DonateBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        // Five local fields, one for each observable registered in executeBindings.
        super(component, root, 5, (MaterialToolbar) bindings[1], (LinearLayout) bindings[2],
                (TextView) bindings[3], (TextView) bindings[4], (Button) bindings[5],
                (Button) bindings[6], (Button) bindings[7], (Button) bindings[8],
                (ProgressBar) bindings[9]);
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (variableId == BR.entity) {
            setEntity((DonateEntity) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setEntity(@Nullable DonateEntity entity) {
        mEntity = entity;
        synchronized (this) {
            mDirtyFlags = 1;
        }
        notifyPropertyChanged(BR.entity);
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only whole-object notifications count; a change from any of the five fields is treated
        // the same way.
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags = 1;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        // Cleared before the entity is read, so a change that lands during the pass marks work for
        // the next one.
        synchronized (this) {
            mDirtyFlags = 0;
        }
        DonateEntity entity = mEntity;
        ObservableField message = entity == null ? null : entity.getMessage();
        ObservableField subtitle = entity == null ? null : entity.getSubtitle();
        ObservableBoolean loading = entity == null ? null : entity.getLoading();
        ObservableBoolean progressVisible = entity == null ? null : entity.getProgressVisible();
        ObservableBoolean buttonVisible = entity == null ? null : entity.getButtonVisible();
        // Slot numbers must stay below the five local fields passed to the constructor;
        // registering again moves the listeners to the current entity's fields, or removes them
        // when the entity is null.
        updateRegistration(0, message);
        updateRegistration(1, subtitle);
        updateRegistration(2, loading);
        updateRegistration(3, progressVisible);
        updateRegistration(4, buttonVisible);

        this.message.setText(message == null ? null : (CharSequence) message.get());
        this.subtitle.setText(subtitle == null ? null : (CharSequence) subtitle.get());
        // A null entity or field counts as false, so the progress bar and both purchase buttons
        // are then GONE.
        this.progress.setVisibility(progressVisible != null && progressVisible.get() ? View.VISIBLE : View.GONE);
        int purchaseVisibility = buttonVisible != null && buttonVisible.get() ? View.VISIBLE : View.GONE;
        this.donateButton.setVisibility(purchaseVisibility);
        this.subscribeButton.setVisibility(purchaseVisibility);
        // Example: enabled true and loading true gives false; enabled true with no loading field
        // gives true; a null entity gives false.
        boolean adsEnabled = entity != null && entity.isEnabled() && !(loading != null && loading.get());
        this.rewardedButton.setEnabled(adsEnabled);
        this.interstitialButton.setEnabled(adsEnabled);
        // Listeners are set on every pass, so a new entity replaces them and a null entity clears
        // them.
        this.donateButton.setOnClickListener(entity == null ? null : entity.getDonateClickListener());
        this.subscribeButton.setOnClickListener(entity == null ? null : entity.getSupportClickListener());
        this.rewardedButton.setOnClickListener(entity == null ? null : entity.getRateClickListener());
        this.interstitialButton.setOnClickListener(entity == null ? null : entity.getShareClickListener());
    }
}
