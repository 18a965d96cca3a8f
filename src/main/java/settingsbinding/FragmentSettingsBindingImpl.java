/*
 * Binds the settings list layout to a SettingsEntity. setEntity and title changes set dirty bits
 * and request a rebind. executeBindings takes and clears the bits under the lock, writes the title
 * into the version line, and, when the entity or everything changed, gives the entity's click
 * listener to all six rows. The title is observed in registration slot 0, so later title changes
 * come back through onFieldChange.
 */
package settingsbinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.adapters.TextViewBindingAdapter;

import ru.talnelor.gamepadtester.BR;
import ru.talnelor.gamepadtester.uisettings.ui.settings.SettingsEntity;

public class FragmentSettingsBindingImpl extends FragmentSettingsBinding {
    // slot 0 is the root, slots 1 to 6 the rows (binding_1..6), slot 7 the version line
    private final View[] rows = new View[6];
    private final TextView versionText;
    // bit 0: entity title, bit 1: entity, bit 2: rebind everything
    private long mDirtyFlags = -1L;

    public FragmentSettingsBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings finds the layout's tagged views. The count of 8 must match the slots read in
        // the constructor below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, null));
    }

    private FragmentSettingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: the observed title.
        super(bindingComponent, root, 1);
        ((View) bindings[0]).setTag(null);
        for (int i = 0; i < rows.length; i++) {
            rows[i] = (View) bindings[i + 1];
            rows[i].setTag(null);
        }
        versionText = (TextView) bindings[7];
        versionText.setTag(null);
        setRootTag(root);
        // Starts with the rebind-everything bit, so the first pass sets the row listeners even
        // before an entity arrives.
        invalidateAll();
    }

    @Override
    public void setEntity(SettingsEntity entity) {
        mEntity = entity;
        synchronized (this) {
            // Bit 1 makes the next executeBindings reset the row listeners.
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(BR.entity);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId == BR.entity) {
            setEntity((SettingsEntity) variable);
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning drops any other bits. Bit 2 alone still reaches the listener branch, and
            // the title is written on every pass.
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Marks bit 0 only when the slot-0 title reports a whole-object change. Other
        // notifications are ignored.
        if (localFieldId == 0 && fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Flags are taken and cleared under the lock, so a change made during the pass sets
            // bits again and gets its own rebind.
            mDirtyFlags = 0L;
        }
        SettingsEntity entity = mEntity;
        ObservableField<String> title = entity != null ? entity.getTitle() : null;
        // Moves the slot-0 observation to the current entity's title, so a replaced entity's old
        // title stops updating the view.
        updateRegistration(0, title);
        TextViewBindingAdapter.setText(versionText, title != null ? title.get() : null);
        // 6 is bits 1 and 2: listeners change only when the entity was set or everything is
        // rebound. A title-only change (bit 0) leaves them as they are.
        if ((dirtyFlags & 6L) != 0L) {
            View.OnClickListener listener = entity != null ? entity.getClickListener() : null;
            for (View row : rows) {
                row.setOnClickListener(listener);
            }
        }
    }
}
