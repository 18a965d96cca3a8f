/*
 * Binds a TitleMenuItem's titleText to the root text view, observing the ObservableField as local
 * field 0 so a new title shows without setting the item again. A null item or null field clears
 * the text.
 */
package ru.talnelor.gamepadtester.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import ru.talnelor.gamepadtester.BR;
import ru.talnelor.gamepadtester.ui.items.TitleMenuItem;

/**
 * One slot: the root text view itself, text = menuItem.titleText.
 */
public class FileMenuTitleBinding extends FileMenuTitleBaseBinding {

    /**
     * Bit 0x1 is titleText changed, 0x2 a new menuItem and 0x4 invalidateAll; the mask 0x7 in
     * executeBindings covers all three.
     */
    private long dirtyFlags = -1L;

    public FileMenuTitleBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null));
    }
    private FileMenuTitleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root is the only view and also slot 0, so titleView is that root.
        super(bindingComponent, root, 1
            , (TextView) bindings[0]
            );
        this.titleView.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                this.dirtyFlags = 0x4L;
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
        if (BR.menuItem == variableId) {
            setMenuItem((TitleMenuItem) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setMenuItem(@Nullable TitleMenuItem menuItem) {
        // Keeps the item before marking dirty so the pass reads the new one.
        this.mMenuItem = menuItem;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.menuItem);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object variable, int fieldId) {
        // Only a whole-value change on field 0 marks the title; other ids return false and
        // schedule nothing.
        if (localFieldId == 0 && fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            // Clearing under the lock means a change during the pass schedules another.
            this.dirtyFlags = 0;
        }
        TitleMenuItem menuItem = this.mMenuItem;
        ObservableField<String> menuItemTitleText = null;
        String menuItemTitleTextGet = null;
        if ((dirtyFlags & 0x7L) != 0) {
            if (menuItem != null) {
                menuItemTitleText = menuItem.titleText;
            }
            // Moves the listener to the current item's field; a null field removes it.
            updateRegistration(0, menuItemTitleText);
            if (menuItemTitleText != null) {
                menuItemTitleTextGet = menuItemTitleText.get();
            }
            // TextViewBindingAdapter skips the call when the text is unchanged; null shows an
            // empty view.
            TextViewBindingAdapter.setText(this.titleView, menuItemTitleTextGet);
        }
    }
}
