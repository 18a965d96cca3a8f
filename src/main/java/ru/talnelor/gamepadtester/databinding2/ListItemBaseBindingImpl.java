package ru.talnelor.gamepadtester.databinding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.adapters.TextViewBindingAdapter;

import ru.talnelor.gamepadtester.BR;
import ru.talnelor.gamepadtester.ui.filelist.item.ListItem;

public class ListItemBaseBindingImpl extends ListItemBaseBinding {

    @NonNull
    private final TextView mboundView1;

    /**
     * 0x1: the item's title changed, 0x2: the item variable, 0x4: everything.
     */
    private long mDirtyFlags = -1L;

    public ListItemBaseBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }

    private ListItemBaseBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (FrameLayout) bindings[0]);
        itemRoot.setTag(null);
        mboundView1 = (TextView) bindings[1];
        mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        if (BR.item == variableId) {
            setItem((ListItem) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setItem(@Nullable ListItem item) {
        mItem = item;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.item);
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
        ListItem item = mItem;
        ObservableField<String> title = item != null ? item.title : null;
        updateRegistration(0, title);
        String value = title != null ? title.get() : null;
        if ((dirtyFlags & 0x7L) != 0) {
            TextViewBindingAdapter.setText(mboundView1, value);
        }
    }
}
