/*
 * Gives the menu sheet's title row typed access to its text view and to the @Bindable menuItem
 * variable. A subclass stores the item via setMenuItem and binds its titleText. inflate creates
 * the binding for item_file_menu_title with the default component.
 */
package ru.talnelor.gamepadtester.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.talnelor.gamepadtester.R;
import ru.talnelor.gamepadtester.ui.items.TitleMenuItem;

/**
 * Base for item_file_menu_title: the title row of a menu sheet, text = menuItem.titleText.
 */
public abstract class FileMenuTitleBaseBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleView;

  @Bindable
  protected TitleMenuItem mMenuItem;

  protected FileMenuTitleBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleView) {
    // The local field count comes from the subclass; the title view is stored once and never
    // replaced.
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
  }

  public abstract void setMenuItem(@Nullable TitleMenuItem menuItem);

  @NonNull
  public static FileMenuTitleBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return (FileMenuTitleBaseBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_file_menu_title, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
