/*
 * Concrete binding for the axis row: it maps the layout's views into slots, then keeps a text
 * value and dirty bits that say when the title must be redrawn. setText stores the value and sets
 * bit 0, and invalidateAll sets bit 1; both request a rebind. executeBindings later takes and
 * clears the flags under the lock and writes the text to titleView. Only the title is bound, so
 * axisView and valueView are handed out for callers to drive directly.
 */
package ru.talnelor.gamepadtester.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import ru.talnelor.gamepadtester.R;
import ru.talnelor.gamepadtester.view.AxisView;

public class AxisItemBindingImpl extends AxisItemBinding  {

    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewsWithIds;
    static {
        includes = null;
        viewsWithIds = new SparseIntArray();
        // Slot 1 (titleView) has no entry here, so mapBindings must reach it through its layout
        // tag, which the constructor clears afterwards; slot 0 is the root.
        viewsWithIds.put(R.id.tvAxisValue, 2);
        viewsWithIds.put(R.id.avValue, 3);
    }
    /**
     * Bit 0 is set by setText, and bit 1 by invalidateAll().
     */
    private long mDirtyFlags = -1L;
    private final RelativeLayout rootLayout;

    public AxisItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
    }
    private AxisItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (AxisView) bindings[3]
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment, not OR, so a pending setText bit is replaced. Nothing is lost,
                // because executeBindings rewrites the title for bit 1 as well.
                mDirtyFlags = 0x2L;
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
        if (ru.talnelor.gamepadtester.BR.text == variableId) {
            setText((String) variable);
            return true;
        }
        return false;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setText(java.lang.String Text) {
        // The field is written before the flag is set, so the rebind requested below sees the new
        // value.
        this.text = Text;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(ru.talnelor.gamepadtester.BR.text);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String Text = text;
        // Mask 0x3 writes the title for either bit. After invalidateAll() alone, flags are 0x2 and 0x2 & 0x3
        // != 0, so titleView gets text even if setText was never called, which may be null.
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, Text);
        }
    }
    /* flag mapping
        flag 0 (0x1L): text
        flag 1 (0x2L): null
    flag mapping end*/
}
