/*
 * Concrete binding for the ads layout. At construction it walks the inflated tree once, picks out
 * the six views by id into fixed slots, hands them to the base class, and marks the root as owned
 * by this binding. After that it only stores the entity, and every rebind hook is empty.
 */
package advertisingbinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.yandex.mobile.ads.banner.BannerAdView;

import ru.talnelor.gamepadtester.BR;
import ru.talnelor.gamepadtester.R;
import ru.talnelor.gamepadtester.uiadvertising.ui.AdvertisingEntity;

/**
 * The entity has no fields of its own, so there is nothing to bind: the views are only looked up.
 */
public class FragmentAdvertisingBindingImpl extends FragmentAdvertisingBinding {
    /**
     * Maps each view id to its slot in the array built by mapBindings. Slot 0 is left for the
     * root, so the array has seven entries.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.interstitial_button, 1);
        sViewsWithIds.put(R.id.interstitial_progress, 2);
        sViewsWithIds.put(R.id.rewarded_button, 3);
        sViewsWithIds.put(R.id.rewarded_progress, 4);
        sViewsWithIds.put(R.id.banner_container, 5);
        sViewsWithIds.put(R.id.banner_view, 6);
    }

    public FragmentAdvertisingBindingImpl(@Nullable DataBindingComponent component, View root) {
        // 7 is the slot count, one more than the highest index 6. If a view from the map is
        // missing from the tree, its slot stays null.
        this(component, root, mapBindings(component, root, 7, null, sViewsWithIds));
    }

    private FragmentAdvertisingBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0, (Button) bindings[1], (ProgressBar) bindings[2], (Button) bindings[3],
                (ProgressBar) bindings[4], (FrameLayout) bindings[5], (BannerAdView) bindings[6]);
        // Clears the tag the layout put on the root, then setRootTag stores this binding there;
        // that is how DataBindingUtil.getBinding finds the binding from the view.
        root.setTag(null);
        setRootTag(root);
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only the entity variable is accepted. Any other id returns false, telling the caller
        // this layout does not declare it.
        if (variableId == BR.entity) {
            setEntity((AdvertisingEntity) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setEntity(@Nullable AdvertisingEntity entity) {
        // Just stores the entity. No rebind is requested, because no view reads it.
        mEntity = entity;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
