/*
 * Binds one ButtonItem to its row. Five observables on the item are watched, and any change
 * rebinds the whole row: the three texts, the background colour, the visibility and the click
 * listener.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;

import items.ButtonItem;
import ru.talnelor.gamepadtester.R;

public class ButtonItemBindingImpl extends ButtonItemBinding {
    private long mDirtyFlags = -1L;

    public ButtonItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The row's root is itself the LinearLayout, so this cast throws ClassCastException if the
        // layout root is of another type. The five slots match the five registrations.
        super(bindingComponent, root, 5, (LinearLayout) root, root.findViewById(R.id.keyView),
                root.findViewById(R.id.scanCodeView), root.findViewById(R.id.nameView));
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
    public void setItem(ButtonItem item) {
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
        ButtonItem item = mItem;
        updateRegistration(0, item != null ? item.getKeyText() : null);
        updateRegistration(1, item != null ? item.getScanCodeText() : null);
        updateRegistration(2, item != null ? item.getNameText() : null);
        // The colour value goes straight to setBackgroundColor, so it is a packed ARGB int.
        updateRegistration(3, item != null ? item.getColor() : null);
        updateRegistration(4, item != null ? item.getVisible() : null);
        if (item == null) {
            // With no item, the views keep what they last showed; only the watches are dropped.
            return;
        }
        keyView.setText(item.getKeyText().get());
        scanCodeView.setText(item.getScanCodeText().get());
        nameView.setText(item.getNameText().get());
        rowLayout.setBackgroundColor(item.getColor().get());
        rowLayout.setVisibility(item.getVisible().get() ? View.VISIBLE : View.GONE);
        // The listener is set again on every rebind, so a new listener on the item takes effect
        // the next time any watched value changes.
        rowLayout.setOnClickListener(item.getClickListener());
    }
}
