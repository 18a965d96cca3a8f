/*
 * Concrete banner binding: mapBindings puts the root FrameLayout in slot 0 and the AdView, found
 * by id, in slot 1, and the constructor hands the AdView to the superclass. No data is bound, so
 * the flag word only tracks whether a rebind pass is pending. When this layout is included, the
 * containing binding drives it by calling invalidateAll, hasPendingBindings and executeBindings.
 */
package ru.talnelor.gamepadtester.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import com.google.android.gms.ads.AdView;

import ru.talnelor.gamepadtester.R;

public class FrameBannerBindingImpl extends FrameBannerBinding  {

    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewsWithIds;
    static {
        includes = null;
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.adView, 1);
    }
    private long mDirtyFlags = -1L;
    private final FrameLayout frameLayout;

    public FrameBannerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 2 is the slot count, the root plus the one view with an id, so no slot index above 1 can
        // be used.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includes, viewsWithIds));
    }
    private FrameBannerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 0: nothing here is observed, which matches onFieldChange returning
        // false.
        super(bindingComponent, root, 0
            , (AdView) bindings[1]
            );
        this.frameLayout = (FrameLayout) bindings[0];
        this.frameLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Only bit 0 exists. invalidateAll() sets it and executeBindings() clears it without binding anything.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any id, so a parent that sets a variable on this binding is accepted
        // with no effect.
        return true;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
