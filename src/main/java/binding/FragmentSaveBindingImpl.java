/*
 * Keeps the save screen in step with its entity by observing the entity's text and its saving
 * flag. Each rebind attaches the entity's text watcher, writes the text into the field when it
 * differs, and shows the progress bar while saving. A single dirty flag covers everything, so any
 * change rebinds all views.
 */
package binding;

import android.text.TextWatcher;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import java.util.Objects;

import ru.talnelor.gamepadtester.R;
import ru.talnelor.gamepadtester.ui.all_buttons.save.SaveEntity;

public class FragmentSaveBindingImpl extends FragmentSaveBinding {
    /**
     * -1 marks everything dirty until the first executeBindings; after that, 1 means a rebind is
     * due and 0 means none is.
     */
    private long mDirtyFlags = -1L;
    private TextWatcher mBoundWatcher;

    public FragmentSaveBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Two observable slots, matching registrations 0 and 1 in executeBindings.
        super(bindingComponent, root, 2, root.findViewById(R.id.editText), root.findViewById(R.id.progressBar));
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
    public void setEntity(SaveEntity entity) {
        mEntity = entity;
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        // Returning true tells the runtime the change matters, so it schedules a rebind.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        SaveEntity entity = mEntity;
        // Registrations happen before the null check, so clearing the entity also drops the
        // watches on the old entity's observables.
        updateRegistration(0, entity != null ? entity.getTextObservable() : null);
        updateRegistration(1, entity != null ? entity.getSaving() : null);
        if (entity == null) {
            return;
        }
        // The old watcher is removed before the new one is added, and only when the entity's
        // watcher object has changed, so the field does not carry both.
        if (mBoundWatcher != entity.getTextWatcher()) {
            editText.removeTextChangedListener(mBoundWatcher);
            mBoundWatcher = entity.getTextWatcher();
            editText.addTextChangedListener(mBoundWatcher);
        }
        // Skips setText when the field already holds this text, because setText would fire the
        // watcher again and reset the cursor while the user types.
        if (!Objects.equals(editText.getText().toString(), entity.getTextObservable().get())) {
            editText.setText(entity.getTextObservable().get());
        }
        progressBar.setVisibility(entity.getSaving().get() ? View.VISIBLE : View.GONE);
    }
}
