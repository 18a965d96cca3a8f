/*
 * Binds one FileMenuItem to its row by observing the item's iconRes and titleRes ObservableInts as
 * local fields 0 and 1. It reapplies them when either field, the item or the whole binding is
 * marked dirty. Resource id 0 is skipped, so the views keep what they showed before.
 */
package ru.talnelor.gamepadtester.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import ru.talnelor.gamepadtester.BR;
import ru.talnelor.gamepadtester.appresources.view.binding.BindingAdapters;
import ru.talnelor.gamepadtester.ui.items.FileMenuItem;

/**
 * Three slots: 0 is the root row, 1 the icon (tag binding_1, menuItem.iconRes), 2 the title (tag
 * binding_2, menuItem.titleRes).
 */
public class FileMenuItemBinding extends FileMenuItemBaseBinding {

    /**
     * Bit 0x1 is iconRes changed, 0x2 titleRes changed, 0x4 a new menuItem and 0x8 invalidateAll;
     * -1 sets every bit until the constructor narrows it.
     */
    private long dirtyFlags = -1L;

    public FileMenuItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
    }
    private FileMenuItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 2 matches the two ObservableInts registered in executeBindings.
        super(bindingComponent, root, 2
            , (LinearLayout) bindings[0]
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
            );
        // The views are found through their binding tags, which are cleared once mapped.
        this.itemRoot.setTag(null);
        this.iconView.setTag(null);
        this.titleView.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                this.dirtyFlags = 0x8L;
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
            setMenuItem((FileMenuItem) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setMenuItem(@Nullable FileMenuItem menuItem) {
        this.mMenuItem = menuItem;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        // notifyPropertyChanged tells observers of this binding; requestRebind schedules the pass
        // that re-reads both ObservableInts.
        notifyPropertyChanged(BR.menuItem);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object variable, int fieldId) {
        // Only whole-value changes count, and ObservableInt.set notifies with BR._all: iconRes.set
        // on local field 0 raises 0x1 and returns true to request a rebind.
        if (fieldId != BR._all) {
            return false;
        }
        synchronized(this) {
            dirtyFlags |= localFieldId == 0 ? 0x1L : 0x2L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            // Flags are copied and cleared under the lock so a change arriving during the pass
            // marks the next one.
            this.dirtyFlags = 0;
        }
        FileMenuItem menuItem = this.mMenuItem;
        ObservableInt menuItemIconRes = null;
        ObservableInt menuItemTitleRes = null;
        if ((dirtyFlags & 0xfL) != 0) {
            if (menuItem != null) {
                menuItemIconRes = menuItem.iconRes;
                menuItemTitleRes = menuItem.titleRes;
            }
            // Re-registering with the current item's fields drops listeners on a previous item; a
            // null item unregisters both.
            updateRegistration(0, menuItemIconRes);
            updateRegistration(1, menuItemTitleRes);
            // An item with iconRes 0, or a null item, leaves the old icon in place.
            if (menuItemIconRes != null && menuItemIconRes.get() != 0) {
                BindingAdapters.setImageResourceId(this.iconView, menuItemIconRes.get());
            }
            if (menuItemTitleRes != null && menuItemTitleRes.get() != 0) {
                this.titleView.setText(menuItemTitleRes.get());
            }
        }
    }
}
