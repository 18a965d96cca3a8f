/*
 * Concrete binding for the file viewer layout: it maps the root scroll view and the edit text and
 * has no bound expressions, so a binding pass only clears its dirty state. hasPendingBindings
 * reports true from construction until that first pass runs.
 */
package ru.talnelor.gamepadtester.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ru.talnelor.gamepadtester.R;

public class FileViewerContentBinding extends FileViewerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Only the edit text is found by id; slot 0 is the root scroll view.
        sViewsWithIds.put(R.id.editText, 1);
    }
    private long dirtyFlags = -1L;

    public FileViewerContentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private FileViewerContentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (EditText) bindings[1]
            , (ScrollView) bindings[0]
            );
        // The root scroll view's mapping tag is cleared once the reference is stored.
        this.scrollView.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough because the invalidation itself is the only pending work.
                this.dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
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
            // Resetting the flags is the whole pass, and it is what lets hasPendingBindings return
            // false afterwards.
            this.dirtyFlags = 0;
        }
    }
}
