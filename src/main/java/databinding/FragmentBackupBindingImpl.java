/*
 * Concrete backup-screen binding that only collects the two views and tracks the entity variable.
 * No observable is registered and the pass binds nothing, so the dirty flags serve only
 * hasPendingBindings.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import ru.talnelor.gamepadtester.BR;
import ru.talnelor.gamepadtester.R;
import ru.talnelor.gamepadtester.ui.files.backup.BackupEntity;

public class FragmentBackupBindingImpl extends FragmentBackupBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 1 holds the list and slot 2 the banner holder; slot 0 is the root.
        sViewsWithIds.put(R.id.recyclerView, 1);
        sViewsWithIds.put(R.id.bannerHolder, 2);
    }

    private long mDirtyFlags = -1L;

    public FragmentBackupBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private FragmentBackupBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, because no observable is watched; note that the views are passed in
        // the order banner holder, then list.
        super(bindingComponent, root, 0, (FrameLayout) bindings[2], (RecyclerView) bindings[1]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 marks a full rebind and 0x1 a new entity; either one keeps hasPendingBindings
            // true until the next pass.
            mDirtyFlags = 0x2L;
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
            setEntity((BackupEntity) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setEntity(@Nullable BackupEntity entity) {
        mEntity = entity;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.entity);
        // notifyPropertyChanged lets property listeners on this binding see the new entity, even
        // though no view changes.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags is the pass's only effect, and it makes hasPendingBindings false
        // again.
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // Nothing in the layout reads the entity.
    }
}
