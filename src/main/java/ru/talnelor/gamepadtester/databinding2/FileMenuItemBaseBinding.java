/*
 * Gives the file menu row typed access to its root, icon and title views and to the menuItem
 * variable. A subclass supplies the views and implements setMenuItem, which stores the item in
 * mMenuItem and schedules a pass. inflate creates the binding for item_file_menu with the default
 * component.
 */
package ru.talnelor.gamepadtester.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.talnelor.gamepadtester.R;
import ru.talnelor.gamepadtester.ui.items.FileMenuItem;

/**
 * Base for item_file_menu: a clickable row with menuItem.iconRes and menuItem.titleRes.
 */
public abstract class FileMenuItemBaseBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout itemRoot;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView titleView;

  @Bindable
  protected FileMenuItem mMenuItem;

  protected FileMenuItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout itemRoot, ImageView iconView, TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemRoot = itemRoot;
    this.iconView = iconView;
    this.titleView = titleView;
  }

  public abstract void setMenuItem(@Nullable FileMenuItem menuItem);

  @NonNull
  public static FileMenuItemBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The cast holds only when item_file_menu maps to a FileMenuItemBaseBinding subclass.
    return (FileMenuItemBaseBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_file_menu, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
