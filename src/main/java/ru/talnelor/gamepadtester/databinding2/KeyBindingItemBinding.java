/*
 * Binds a KeyBinding's label to the controllerName text view of a controller row, and maps five
 * more views by id for the base class. It observes nothing: label is a plain field, so a changed
 * label shows only after setController or invalidateAll. A pass runs only when the controller was
 * set or everything was invalidated.
 */
package ru.talnelor.gamepadtester.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import ru.talnelor.gamepadtester.BR;
import ru.talnelor.gamepadtester.R;
import ru.talnelor.gamepadtester.keys.KeyBinding;

/**
 * Seven slots: 0 is the root, 1 the name text (tag binding_1, text = controller.label), 2–6 the
 * views found by id.
 */
public class KeyBindingItemBinding extends ControllerItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.controllerLayout, 2);
        sViewsWithIds.put(R.id.controllerState, 3);
        sViewsWithIds.put(R.id.bottomLayout, 4);
        sViewsWithIds.put(R.id.controllerAxesInfo, 5);
        sViewsWithIds.put(R.id.controllerValue, 6);
    }
    /**
     * Bit 0x1 marks a new controller and 0x2 invalidateAll; -1 keeps every bit set until the
     * constructor narrows it.
     */
    private long dirtyFlags = -1L;

    public KeyBindingItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private KeyBindingItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views go in slot order 4, 5, 1, 2, 3, 6; each cast must match the base constructor's
        // parameter at that position, so changing sViewsWithIds means changing these casts too.
        super(bindingComponent, root, 0
            , (RelativeLayout) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[1]
            , (RelativeLayout) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[6]
            );
        ((View) bindings[0]).setTag(null);
        // Slot 1 was found by its binding tag, which is cleared once mapped.
        this.controllerName.setTag(null);

        setRootTag(root);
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
    public boolean setVariable(int variableId, Object variable) {
        if (BR.controller == variableId) {
            // A value of another type makes the cast throw ClassCastException.
            setController((KeyBinding) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setController(@Nullable KeyBinding controller) {
        this.controller = controller;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.controller);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object variable, int fieldId) {
        // Local field count is 0, so no observable is registered and there is nothing to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        KeyBinding controller = this.controller;
        String controllerLabel = null;
        if ((dirtyFlags & 0x3L) != 0) {
            if (controller != null) {
                controllerLabel = controller.label;
            }
            // A null controller gives a null label, which empties the name.
            TextViewBindingAdapter.setText(this.controllerName, controllerLabel);
        }
    }
}
