package ru.talnelor.gamepadtester.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import ru.talnelor.gamepadtester.BR;
import ru.talnelor.gamepadtester.R;

/**
 * Binds a FrameLayout root holding one frame_banner include and six RelativeLayout containers,
 * each wrapping an item_main include. The bindings array has 14 slots: 0 is the root, 1–6 are the
 * containers, 7 is the banner and 8–13 are the items.
 */
public class ControllerListBindingImpl extends ItemsGridBinding  {

    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewsWithIds;
    static {
        // The size 14 must equal the count passed to mapBindings in the constructor. Each setIncludes() call pairs a
        // parent slot (0–6) with the slot its include takes (7–13), so container slot i holds item
        // slot i + 7; for example, slot 2 holds slot 9.
        includes = new ViewDataBinding.IncludedLayouts(14);
        includes.setIncludes(0, new String[]{"frame_banner"}, new int[]{7}, new int[]{R.layout.frame_banner});
        includes.setIncludes(1, new String[]{"item_main"}, new int[]{8}, new int[]{R.layout.item_main});
        includes.setIncludes(2, new String[]{"item_main"}, new int[]{9}, new int[]{R.layout.item_main});
        includes.setIncludes(3, new String[]{"item_main"}, new int[]{10}, new int[]{R.layout.item_main});
        includes.setIncludes(4, new String[]{"item_main"}, new int[]{11}, new int[]{R.layout.item_main});
        includes.setIncludes(5, new String[]{"item_main"}, new int[]{12}, new int[]{R.layout.item_main});
        includes.setIncludes(6, new String[]{"item_main"}, new int[]{13}, new int[]{R.layout.item_main});
        viewsWithIds = null;
    }
    /**
     * All bits start set, so hasPendingBindings() reports pending work before the first invalidateAll(). Bits 0–6 follow local
     * fields 0–6 (banner, then items 1–6), and bit 7 is the one invalidateAll() sets.
     */
    private long mDirtyFlags = -1L;
    private final FrameLayout rootLayout;

    public ControllerListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, includes, viewsWithIds));
    }
    private ControllerListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 7 matches the seven cases in onFieldChange. The arguments follow the superclass
        // parameter order, not slot order, so each cast must keep its own slot index.
        super(bindingComponent, root, 7
            , (FrameBannerBinding) bindings[7]
            , (ImageNameBinding) bindings[12]
            , (RelativeLayout) bindings[5]
            , (ImageNameBinding) bindings[11]
            , (RelativeLayout) bindings[4]
            , (ImageNameBinding) bindings[9]
            , (RelativeLayout) bindings[2]
            , (ImageNameBinding) bindings[13]
            , (RelativeLayout) bindings[6]
            , (ImageNameBinding) bindings[10]
            , (RelativeLayout) bindings[3]
            , (ImageNameBinding) bindings[8]
            , (RelativeLayout) bindings[1]
            );
        this.firstItemContainer.setTag(null);
        this.secondItemContainer.setTag(null);
        this.thirdItemContainer.setTag(null);
        this.fourthItemContainer.setTag(null);
        this.fifthItemContainer.setTag(null);
        this.sixthItemContainer.setTag(null);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        // invalidateAll() runs last because it calls invalidateAll() on every include field, and those are assigned only
        // after the super call returns.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * This overwrites the flags with bit 7 alone, so any pending include bits are dropped. Each
     * include gets invalidateAll() before requestRebind() runs here.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x80L;
        }
        this.headerPanel.invalidateAll();
        this.sixthItem.invalidateAll();
        this.thirdItem.invalidateAll();
        this.fifthItem.invalidateAll();
        this.secondItem.invalidateAll();
        this.firstItem.invalidateAll();
        this.fourthItem.invalidateAll();
        requestRebind();
    }

    /**
     * Own flags are checked under the lock; includes are checked outside it, and the first dirty
     * one ends the check. Any new include must also be added to invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (headerPanel.hasPendingBindings()) {
            return true;
        }
        if (sixthItem.hasPendingBindings()) {
            return true;
        }
        if (thirdItem.hasPendingBindings()) {
            return true;
        }
        if (fifthItem.hasPendingBindings()) {
            return true;
        }
        if (secondItem.hasPendingBindings()) {
            return true;
        }
        if (firstItem.hasPendingBindings()) {
            return true;
        }
        if (fourthItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * All seven includes receive the same owner as this binding.
     */
    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        headerPanel.setLifecycleOwner(lifecycleOwner);
        sixthItem.setLifecycleOwner(lifecycleOwner);
        thirdItem.setLifecycleOwner(lifecycleOwner);
        fifthItem.setLifecycleOwner(lifecycleOwner);
        secondItem.setLifecycleOwner(lifecycleOwner);
        firstItem.setLifecycleOwner(lifecycleOwner);
        fourthItem.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    /**
     * Ids outside 0–6 return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeBanner((FrameBannerBinding) object, fieldId);
            case 1 :
                return onChangeItem1((ImageNameBinding) object, fieldId);
            case 2 :
                return onChangeItem2((ImageNameBinding) object, fieldId);
            case 3 :
                return onChangeItem3((ImageNameBinding) object, fieldId);
            case 4 :
                return onChangeItem4((ImageNameBinding) object, fieldId);
            case 5 :
                return onChangeItem5((ImageNameBinding) object, fieldId);
            case 6 :
                return onChangeItem6((ImageNameBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 marks a change. The bit is ORed in, so it adds to bits already pending.
     */
    private boolean onChangeBanner(FrameBannerBinding Banner, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItem1(ImageNameBinding Item1, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItem2(ImageNameBinding Item2, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItem3(ImageNameBinding Item3, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItem4(ImageNameBinding Item4, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItem5(ImageNameBinding Item5, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItem6(ImageNameBinding Item6, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * All bits are cleared without being read, so every include goes to ViewDataBinding.executeBindingsOn
     * whichever bit was set.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(this.headerPanel);
        ViewDataBinding.executeBindingsOn(this.sixthItem);
        ViewDataBinding.executeBindingsOn(this.thirdItem);
        ViewDataBinding.executeBindingsOn(this.fifthItem);
        ViewDataBinding.executeBindingsOn(this.secondItem);
        ViewDataBinding.executeBindingsOn(this.firstItem);
        ViewDataBinding.executeBindingsOn(this.fourthItem);
    }
    /* flag mapping
        flag 0 (0x1L): Banner.dynamicEventType
        flag 1 (0x2L): Item1.dynamicEventType
        flag 2 (0x4L): Item2.dynamicEventType
        flag 3 (0x8L): Item3.dynamicEventType
        flag 4 (0x10L): Item4.dynamicEventType
        flag 5 (0x20L): Item5.dynamicEventType
        flag 6 (0x40L): Item6.dynamicEventType
        flag 7 (0x80L): null
    flag mapping end*/
}
