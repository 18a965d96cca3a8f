/*
 * Holds the toolbar and the nested binding of an included layout, typed as RecyclerEmptyBinding,
 * for a layout with a toolbar above a list.
 */
package ru.talnelor.gamepadtester.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class RecyclerToolbarBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerEmptyBinding includeRecyclerView;

  @NonNull
  public final Toolbar toolbar;

  protected RecyclerToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerEmptyBinding includeRecyclerView, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeRecyclerView = includeRecyclerView;
    // Links the included binding to this one, so rebind requests from the included binding go
    // through this binding.
    setContainedBinding(this.includeRecyclerView);
    this.toolbar = toolbar;
  }
}
