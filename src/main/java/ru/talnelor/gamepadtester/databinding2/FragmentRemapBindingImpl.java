/*
 * Concrete remap-screen binding: mapBindings finds the ten views with ids and puts them in slots
 * 1–10, with the root ScrollView in slot 0. The constructor casts each slot into the matching
 * superclass field. With no variables and no observed fields, the flag word only records that a
 * rebind was requested. executeBindings clears it and writes nothing to the views, and
 * invalidateAll in the constructor still schedules one such empty pass.
 */
package ru.talnelor.gamepadtester.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import ru.talnelor.gamepadtester.R;

public class FragmentRemapBindingImpl extends FragmentRemapBinding  {

    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewsWithIds;
    static {
        // No included layouts, so mapBindings resolves views only through the ids below and the
        // root.
        includes = null;
        // Each id maps to one slot. Slots must be unique and below the 11 passed to mapBindings; for
        // example, R.id.button goes to slot 9, which the constructor casts to Button.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.textView1, 1);
        viewsWithIds.put(R.id.textPressed, 2);
        viewsWithIds.put(R.id.buttonTextView, 3);
        viewsWithIds.put(R.id.textView2, 4);
        viewsWithIds.put(R.id.gamepadRadioButton, 5);
        viewsWithIds.put(R.id.buttonsSpinner, 6);
        viewsWithIds.put(R.id.keyboardRadioButton, 7);
        viewsWithIds.put(R.id.keyboardEditText, 8);
        viewsWithIds.put(R.id.button, 9);
        viewsWithIds.put(R.id.textView4, 10);
    }
    /**
     * Only bit 0 exists, and invalidateAll() sets it.
     */
    private long mDirtyFlags = -1L;
    private final ScrollView scrollView;

    public FragmentRemapBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, includes, viewsWithIds));
    }
    private FragmentRemapBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 0: nothing is observed, so onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (Button) bindings[9]
            , (TextView) bindings[3]
            , (Spinner) bindings[6]
            , (RadioButton) bindings[5]
            , (EditText) bindings[8]
            , (RadioButton) bindings[7]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            , (TextView) bindings[4]
            , (TextView) bindings[10]
            );
        // Slot 0 is the root ScrollView, which has no entry in viewsWithIds; it is kept privately,
        // not exposed as a field.
        this.scrollView = (ScrollView) bindings[0];
        this.scrollView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, since bit 0 is the only flag.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for every id even though no variable exists, so setVariable calls are
        // accepted and have no effect.
        return true;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only resets the flag, so hasPendingBindings returns false after the pass.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
