/*
 * Holds typed references to an empty-state text view, a progress bar and an EmptyRecyclerView from
 * one layout. RecyclerToolbarBinding holds an instance of it for an included layout.
 */
package ru.talnelor.gamepadtester.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import ru.talnelor.gamepadtester.appresources.view.EmptyRecyclerView;

public abstract class RecyclerEmptyBinding extends ViewDataBinding {
  @NonNull
  public final TextView emptyView;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final EmptyRecyclerView recyclerView;

  /**
   * Parameter order matches the casts in RecyclerEmptyBindingImpl, where slot 3 is the text view,
   * 2 the progress bar and 1 the list.
   */
  protected RecyclerEmptyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView emptyView, ProgressBar progress, EmptyRecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyView = emptyView;
    this.progress = progress;
    this.recyclerView = recyclerView;
  }
}
