/*
 * Shows one AxisState in its row. The state's three observables are watched, and any change to
 * them rebinds all views: the name, axis id and value are filled in, and the row stays hidden
 * until the axis has moved.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import axis.AxisState;
import ru.talnelor.gamepadtester.R;

public class AxisItemBindingImpl extends AxisItemBinding {
    private long mDirtyFlags = -1L;

    public AxisItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Three observable slots, one each for the description, value and visibility
        // registrations.
        super(bindingComponent, root, 3, root.findViewById(R.id.nameView),
                root.findViewById(R.id.descriptionView), root.findViewById(R.id.valueView));
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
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
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    public void setItem(AxisState item) {
        mItem = item;
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        AxisState item = mItem;
        // Slot numbers tie each observable to this binding. Registering null for a slot drops the
        // watch on the previous item's observable.
        updateRegistration(0, item != null ? item.getDescriptionText() : null);
        updateRegistration(1, item != null ? item.getValueText() : null);
        updateRegistration(2, item != null ? item.getVisible() : null);
        if (item == null) {
            return;
        }
        // The label is read directly rather than observed, so a change to it only appears on the
        // next rebind.
        nameView.setText(item.getAxis().label);
        descriptionView.setText(item.getDescriptionText().get());
        valueView.setText(item.getValueText().get());
        // Hides the whole row with GONE, so an axis that has not moved takes no space in the list.
        getRoot().setVisibility(item.getVisible().get() ? View.VISIBLE : View.GONE);
    }
}
