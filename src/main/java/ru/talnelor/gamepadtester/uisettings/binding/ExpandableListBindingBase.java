/*
 * Abstract holder of the FAQ layout's views; the generated subclass fills them from its mapped
 * slots and keeps the dirty flags. Both fields are final and set once.
 */
package ru.talnelor.gamepadtester.uisettings.binding;

import android.view.View;
import android.widget.ExpandableListView;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of activity_faq: the toolbar and the expandable list.
 */
public abstract class ExpandableListBindingBase extends ViewDataBinding {
  public final ToolbarBinding toolbarInclude;
  public final ExpandableListView expandableList;

  protected ExpandableListBindingBase(Object _bindingComponent, View _root, int _localFieldCount, ToolbarBinding toolbarInclude, ExpandableListView expandableList) {
    // The local field count goes straight to ViewDataBinding; the subclass passes zero.
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbarInclude = toolbarInclude;
    // The included toolbar's pending bindings run with this layout's.
    setContainedBinding(this.toolbarInclude);
    this.expandableList = expandableList;
  }
}
