/*
 * Exposes the toolbar of the container layout to the screen; a subclass finds it and passes it to
 * the constructor, which stores it in a final field.
 */
package ru.talnelor.gamepadtester.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

/**
 * Base for activity_main of Main2Activity: the toolbar above the fragment frame.
 */
public abstract class ContainerBaseBinding extends ViewDataBinding {
  @NonNull
  public final Toolbar toolbar;

  protected ContainerBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
  }
}
