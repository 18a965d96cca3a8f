/*
 * Abstract holder of the included toolbar's single view; parent layout bindings keep it as
 * toolbarInclude and invalidate, query and execute it along with their own.
 */
package ru.talnelor.gamepadtester.uisettings.binding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of include_toolbar_settings, the toolbar the older settings screens include.
 */
public abstract class ToolbarBinding extends ViewDataBinding {
  public final Toolbar toolbar;

  protected ToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
  }
}
