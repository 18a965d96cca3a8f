/*
 * Binds the file-name layout by pushing a single String variable into the edit text whenever it
 * changes or the whole binding is invalidated. setVariable records a dirty bit and asks for a
 * rebind; executeBindings later takes the bits under the same lock and applies the text.
 */
package ru.talnelor.gamepadtester.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import ru.talnelor.gamepadtester.R;

public class FileNameCheckBinding extends FileNameBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slot 2 is filled by id lookup; slots 0 and 1, the root and the edit text, are not listed
        // here, and the constructor clears their tags after mapping.
        sViewsWithIds.put(R.id.ivCheck, 2);
    }
    /**
     * Bit 0x1 means the text changed and bit 0x2 means everything must be rebound; read and
     * written only under this object's monitor.
     */
    private long dirtyFlags = -1L;
    // views
    @NonNull
    private final LinearLayout rootLayout;

    public FileNameCheckBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FileNameCheckBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (EditText) bindings[1]
            , (ImageView) bindings[2]
            );
        this.editText.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);

        setRootTag(root);
        // Sets bit 0x2 so the first binding pass applies the text even if setVariable is never
        // called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                this.dirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only the text id is accepted; any other id returns false without touching state, telling
        // the caller the variable does not belong to this layout.
        if (ru.talnelor.gamepadtester.BR.text == variableId) {
            this.text = (String) variable;
            synchronized(this) {
                this.dirtyFlags |= 0x1L;
            }
            requestRebind();
            return true;
        }
        return false;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object variable, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so a setVariable that arrives mid-pass leaves its
            // bit for the next pass instead of losing it.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String text = this.text;
        // Mask 0x3 covers both bits: flags 0x1 after setVariable or 0x2 after invalidateAll both
        // reach setText, while flags 0 skip it.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.editText, text);
        }
    }
}
