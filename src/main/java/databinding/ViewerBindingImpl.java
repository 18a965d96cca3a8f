/*
 * Shows a ViewerEntity's observable text in the layout's single bound TextView. setEntity and text
 * changes set dirty bits and request a rebind. executeBindings then registers the observer on the
 * current entity's field before writing its string.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.adapters.TextViewBindingAdapter;

import ru.talnelor.gamepadtester.BR;
import ru.talnelor.gamepadtester.ui.files.viewer.ViewerEntity;

public class ViewerBindingImpl extends ViewerBinding {

    @NonNull
    private final TextView mboundView1;

    /**
     * 0x1: the entity's text field changed, 0x2: the entity variable, 0x4: everything.
     */
    private long mDirtyFlags = -1L;

    public ViewerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Uses two slots and no id map: slot 0 is the root and slot 1 is the view that carries a
        // binding expression.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }

    private ViewerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Reserves one observable slot, number 0, for the entity's text field.
        super(bindingComponent, root, 1);
        ((View) bindings[0]).setTag(null);
        mboundView1 = (TextView) bindings[1];
        // Clears the tag that marked this view for mapBindings.
        mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the initial -1 with the everything bit alone.
            mDirtyFlags = 0x4L;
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
        if (BR.entity == variableId) {
            setEntity((ViewerEntity) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setEntity(@Nullable ViewerEntity entity) {
        mEntity = entity;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.entity);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId == 0 && fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are read and cleared under the lock, so a change that arrives during the
            // pass sets a bit for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ViewerEntity entity = mEntity;
        ObservableField text = entity != null ? entity.getObservableText() : null;
        // Points slot 0 at the current field, or drops it when the entity or its field is null.
        updateRegistration(0, text);
        String value = text != null ? (String) text.get() : null;
        // The mask covers all three bits. For example, after setEntity alone the flags are 0x2,
        // 0x2 & 0x7 is non-zero, and the text is written; a null entity writes null.
        if ((dirtyFlags & 0x7L) != 0) {
            TextViewBindingAdapter.setText(mboundView1, value);
        }
    }
}
