/*
 * Keeps the remap views in step with a RemapEntity. setEntity, or a change to any of the entity's
 * four observed fields, marks the binding dirty and asks for a rebind. executeBindings then
 * re-registers the observers, copies the entity's values and listeners into the views, and clears
 * the flag.
 */
package databinding;

import android.text.TextWatcher;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import java.util.Objects;

import ru.talnelor.gamepadtester.R;
import ru.talnelor.gamepadtester.ui.all_buttons.remap.RemapEntity;

public class FragmentRemapBindingImpl extends FragmentRemapBinding {
    private long mDirtyFlags = -1L;
    private TextWatcher mBoundWatcher;

    public FragmentRemapBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Reserves four observable slots: 0 for the label, 1 for enabled, 2 for disabled and 3 for
        // the search text. They are registered in executeBindings.
        super(bindingComponent, root, 4, root.findViewById(R.id.buttonView),
                root.findViewById(R.id.gamepadRadioButton), root.findViewById(R.id.spinner),
                root.findViewById(R.id.keyboardRadioButton), root.findViewById(R.id.editText),
                root.findViewById(R.id.button));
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
        // Reports every variable id as not handled, so the entity reaches this binding only
        // through setEntity.
        return false;
    }

    @Override
    public void setEntity(RemapEntity entity) {
        mEntity = entity;
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            // A change in any slot marks everything dirty, and returning true makes the base class
            // schedule the rebind.
            mDirtyFlags = 1L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        RemapEntity entity = mEntity;
        // Each slot is pointed at the current entity's field, or emptied when the entity is null,
        // so an entity that has been replaced stops driving the views.
        updateRegistration(0, entity != null ? entity.getLabel() : null);
        updateRegistration(1, entity != null ? entity.getEnabled() : null);
        updateRegistration(2, entity != null ? entity.getDisabled() : null);
        updateRegistration(3, entity != null ? entity.getSearchText() : null);
        if (entity == null) {
            return;
        }
        buttonView.setText(entity.getLabel().get());
        // The listeners are attached before setChecked and setSelection, so those programmatic
        // changes also reach the entity's listeners.
        gamepadRadioButton.setOnCheckedChangeListener(entity.getEnabledCheckListener());
        gamepadRadioButton.setChecked(entity.getEnabled().get());
        spinner.setEnabled(entity.getEnabled().get());
        spinner.setOnItemSelectedListener(entity.getItemSelectedListener());
        spinner.setSelection(entity.getSelectedPosition());
        keyboardRadioButton.setOnCheckedChangeListener(entity.getDisabledCheckListener());
        keyboardRadioButton.setChecked(entity.getDisabled().get());
        editText.setEnabled(entity.getDisabled().get());
        // The watcher is swapped only when the entity hands out a different one, so repeated
        // rebinds never attach the same watcher twice.
        if (mBoundWatcher != entity.getTextWatcher()) {
            editText.removeTextChangedListener(mBoundWatcher);
            mBoundWatcher = entity.getTextWatcher();
            editText.addTextChangedListener(mBoundWatcher);
        }
        // Writing text equal to what is already shown would fire the watcher again and move the
        // cursor while the user types.
        if (!Objects.equals(editText.getText().toString(), entity.getSearchText().get())) {
            editText.setText(entity.getSearchText().get());
        }
        button.setOnClickListener(entity.getClickListener());
    }
}
