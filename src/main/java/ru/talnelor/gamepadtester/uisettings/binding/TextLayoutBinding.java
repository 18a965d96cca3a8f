/*
 * Abstract holder of a layout's toolbar include and text view, both final and set once through the
 * constructor by a subclass.
 */
package ru.talnelor.gamepadtester.uisettings.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of activity_about: the toolbar and the text.
 */
public abstract class TextLayoutBinding extends ViewDataBinding {
  public final ToolbarBinding toolbarInclude;
  public final TextView textView;

  protected TextLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, ToolbarBinding toolbarInclude, TextView textView) {
    // The local field count goes straight to ViewDataBinding.
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbarInclude = toolbarInclude;
    // The included toolbar's pending bindings run with this layout's.
    setContainedBinding(this.toolbarInclude);
    this.textView = textView;
  }
}
