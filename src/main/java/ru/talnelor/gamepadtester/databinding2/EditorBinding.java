/*
 * Binds the editor layout, which has no variables: it maps the root and three views by id and
 * tracks one dirty bit so the framework knows a pass is due. A pass only clears the bit.
 */
package ru.talnelor.gamepadtester.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ru.talnelor.gamepadtester.R;

/**
 * Four slots: 0 is the root, 1–3 the views found by id.
 */
public class EditorBinding extends EditorBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The numbers are slot indexes in the array mapBindings returns; the array size 4 must
        // exceed the largest.
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.scrollView, 2);
        sViewsWithIds.put(R.id.editText, 3);
    }
    private long dirtyFlags = -1L;

    public EditorBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private EditorBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 3, 2 and 1 go in that order to match the base constructor's editText, scrollView,
        // toolbar parameters.
        super(bindingComponent, root, 0
            , (EditText) bindings[3]
            , (ScrollView) bindings[2]
            , (Toolbar) bindings[1]
            );
        ((View) bindings[0]).setTag(null);

        // setRootTag stores this binding on the root so DataBindingUtil.getBinding(root) returns
        // it; invalidateAll then schedules the first pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                this.dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until executeBindings clears the flag.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object variable, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
