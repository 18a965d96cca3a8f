/*
 * Shows an EditorEntity's observable text in an EditText and hooks the entity's TextWatcher onto
 * it. In executeBindings, dirty bits from setEntity, field changes and invalidation decide whether
 * the text is rewritten and whether the watcher is swapped. At most one watcher from this binding
 * is attached at a time.
 */
package databinding;

import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.adapters.TextViewBindingAdapter;

import ru.talnelor.gamepadtester.BR;
import ru.talnelor.gamepadtester.ui.files.editor.EditorEntity;

public class EditorFragmentBindingImpl extends EditorFragmentBinding {

    @NonNull
    private final EditText mboundView1;
    /**
     * The watcher this binding currently has attached, kept so the next swap can remove it.
     */
    @Nullable
    private TextWatcher mBoundWatcher;

    /**
     * 0x1: the entity's text field changed, 0x2: the entity variable, 0x4: everything.
     */
    private long mDirtyFlags = -1L;

    public EditorFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots, the root and the tagged EditText; no id table is needed.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }

    private EditorFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1);
        ((View) bindings[0]).setTag(null);
        mboundView1 = (EditText) bindings[1];
        mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is inside both masks, so the first pass sets the text and attaches the watcher.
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
            setEntity((EditorEntity) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setEntity(@Nullable EditorEntity entity) {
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        EditorEntity entity = mEntity;
        ObservableField text = entity != null ? entity.getObservableText() : null;
        updateRegistration(0, text);
        String value = text != null ? (String) text.get() : null;
        // Any bit rewrites the text, and TextViewBindingAdapter.setText skips the write when the
        // content already matches.
        if ((dirtyFlags & 0x7L) != 0) {
            TextViewBindingAdapter.setText(mboundView1, value);
        }
        // The watcher is swapped only when the entity variable changed (0x2) or on full
        // invalidation (0x4). Example: flags 0x1 give 0x1 & 0x6 = 0, so a bare text change leaves
        // the watcher in place.
        if ((dirtyFlags & 0x6L) != 0) {
            TextWatcher watcher = entity != null ? entity.getTextWatcher() : null;
            // Removing before adding keeps the watcher from being attached twice when the same
            // entity is set again.
            if (mBoundWatcher != null) {
                mboundView1.removeTextChangedListener(mBoundWatcher);
            }
            if (watcher != null) {
                mboundView1.addTextChangedListener(watcher);
            }
            mBoundWatcher = watcher;
        }
    }
}
