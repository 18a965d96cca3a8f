/*
 * Binds the two-stick layout whose root is a scroll view: it finds a container and the left and
 * right stick views by id and hands them to its superclass. No values are bound, so invalidateAll
 * and executeBindings only set and clear one dirty bit, which hasPendingBindings reports.
 */
package ru.talnelor.gamepadtester.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ru.talnelor.gamepadtester.R;
import ru.talnelor.gamepadtester.view.StickView;

public class GamepadStickBinding extends AxisFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.rootView, 1);
        sViewsWithIds.put(R.id.stickLeft, 2);
        sViewsWithIds.put(R.id.stickRight, 3);
    }
    private long dirtyFlags = -1L;
    // views
    @NonNull
    private final ScrollView rootView;

    public GamepadStickBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 is the root and 1 to 3 are the views listed in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private GamepadStickBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes the container, left stick and right stick in that order, matching
        // slots 1, 2 and 3.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[1]
            , (StickView) bindings[2]
            , (StickView) bindings[3]
            );
        this.rootView = (ScrollView) bindings[0];
        // The root scroll view is kept privately because the superclass takes only the three inner
        // views.
        this.rootView.setTag(null);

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
            // Clearing the flags completes the pass; hasPendingBindings then returns false until
            // invalidateAll runs again.
            this.dirtyFlags = 0;
        }
    }
}
