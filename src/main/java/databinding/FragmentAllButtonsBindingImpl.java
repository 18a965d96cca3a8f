/*
 * Binds only the title view to the entity's observable title; the three containers are exposed but
 * not touched here. Any entity change or title notification resets mDirtyFlags to 1, and the next
 * pass rewrites the title.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;

import ru.talnelor.gamepadtester.R;
import ru.talnelor.gamepadtester.ui.all_buttons.AllButtonsEntity;

public class FragmentAllButtonsBindingImpl extends FragmentAllButtonsBinding {
    private long mDirtyFlags = -1L;

    public FragmentAllButtonsBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The views come from findViewById, so each one is null if the layout lacks that id.
        super(bindingComponent, root, 1, root.findViewById(R.id.titleView),
                root.findViewById(R.id.buttonsContainer), root.findViewById(R.id.mappingContainer),
                root.findViewById(R.id.axisContainer));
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
    public void setEntity(AllButtonsEntity entity) {
        mEntity = entity;
        // Assigning the entity simply forces a full rebind.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Every callback counts, whatever field or property fired.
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
        ObservableField<String> title = mEntity != null ? mEntity.getTitle() : null;
        // Slot 0 follows the current entity's title; a null entity or title leaves nothing
        // observed and clears the text.
        updateRegistration(0, title);
        titleView.setText(title != null ? title.get() : null);
    }
}
