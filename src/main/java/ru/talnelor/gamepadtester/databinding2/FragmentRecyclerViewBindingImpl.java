package ru.talnelor.gamepadtester.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import ru.talnelor.gamepadtester.BR;
import ru.talnelor.gamepadtester.R;
import ru.talnelor.gamepadtester.databinding.RecyclerEmptyBinding;

/**
 * Uses two slots: 0 is the LinearLayout root, and 1 is the include_recycler_view include placed
 * under it.
 */
public class FragmentRecyclerViewBindingImpl extends FragmentRecyclerViewBinding  {

    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewsWithIds;
    static {
        // The size 2 must equal the count passed to mapBindings in the constructor.
        includes = new ViewDataBinding.IncludedLayouts(2);
        includes.setIncludes(0, new String[]{"include_recycler_view"}, new int[]{1}, new int[]{R.layout.include_recycler_view});
        viewsWithIds = null;
    }
    /**
     * Every bit starts set. Bit 0 follows the include (local field 0), and bit 1 is the one invalidateAll()
     * sets.
     */
    private long mDirtyFlags = -1L;

    public FragmentRecyclerViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includes, viewsWithIds));
    }
    private FragmentRecyclerViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 1 means only the include goes through onFieldChange.
        super(bindingComponent, root, 1
            , (RecyclerEmptyBinding) bindings[1]
            , (LinearLayout) bindings[0]
            );
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * This overwrites the flags with bit 1 alone, dropping a pending bit 0, then runs the
     * include's invalidateAll() before requestRebind().
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        this.recyclerView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (recyclerView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        recyclerView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    /**
     * Only localFieldId 0 with fieldId 0 marks a change; every other pair returns false and leaves
     * the flags alone.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeRecyclerView((RecyclerEmptyBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeRecyclerView(RecyclerEmptyBinding RecyclerView, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * The flags are cleared without being read, so the include is handed to ViewDataBinding.executeBindingsOn
     * every time.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(this.recyclerView);
    }
    /* flag mapping
        flag 0 (0x1L): RecyclerView.dynamicEventType
        flag 1 (0x2L): null
    flag mapping end*/
}
