package ru.talnelor.gamepadtester.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.talnelor.gamepadtester.R;
import ru.talnelor.gamepadtester.ui.filelist.item.ListItem;

/**
 * Data binding of layout item_list_kl: one file row showing the item's title.
 */
public abstract class ListItemBaseBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout itemRoot;

    @Bindable
    protected ListItem mItem;

    protected ListItemBaseBinding(Object bindingComponent, View root, int localFieldCount, FrameLayout itemRoot) {
        super(bindingComponent, root, localFieldCount);
        this.itemRoot = itemRoot;
    }

    public abstract void setItem(@Nullable ListItem item);

    @Nullable
    public ListItem getItem() {
        return mItem;
    }

    @NonNull
    public static ListItemBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.item_list_kl, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
