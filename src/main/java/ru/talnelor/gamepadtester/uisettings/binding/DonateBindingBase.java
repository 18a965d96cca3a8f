/*
 * Abstract holder of the donate layout's views; the generated subclass passes them in from its
 * mapped slots and owns the dirty-flag logic. Both fields are final and set once in the
 * constructor.
 */
package ru.talnelor.gamepadtester.uisettings.binding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of activity_donate: the toolbar and the donate button.
 */
public abstract class DonateBindingBase extends ViewDataBinding {
  public final ToolbarBinding toolbarInclude;
  public final Button donateButton;

  protected DonateBindingBase(Object _bindingComponent, View _root, int _localFieldCount, ToolbarBinding toolbarInclude, Button donateButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbarInclude = toolbarInclude;
    // The included toolbar's pending bindings run with this layout's.
    setContainedBinding(this.toolbarInclude);
    this.donateButton = donateButton;
  }
}
