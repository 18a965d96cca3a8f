/*
 * Concrete binding that finds the empty text view, progress bar and EmptyRecyclerView by id and
 * passes them to RecyclerEmptyBinding. The layout binds no variables, so the dirty flag is set on
 * invalidation and only cleared when bindings run.
 */
package ru.talnelor.gamepadtester.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import ru.talnelor.gamepadtester.appresources.view.EmptyRecyclerView;
import ru.talnelor.gamepadtester.R;

public class RecyclerEmptyBindingImpl extends RecyclerEmptyBinding {

  @Nullable
  private static final IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // The view with id empty ends up in the emptyView field through slot 3; slot 0 is the root.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.recyclerView, 1);
    sViewsWithIds.put(R.id.progress, 2);
    sViewsWithIds.put(R.id.empty, 3);
  }

  private long mDirtyFlags = -1L;

  @NonNull
  private final FrameLayout mboundView0;

  public RecyclerEmptyBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Four slots: the root plus three views with ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private RecyclerEmptyBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (TextView) bindings[3]
        , (ProgressBar) bindings[2]
        , (EmptyRecyclerView) bindings[1]
        );
    mDirtyFlags = -1L;
    // The root must be a FrameLayout, or this cast throws ClassCastException.
    mboundView0 = (FrameLayout) bindings[0];
    mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Marks everything invalid; RecyclerToolbarBindingImpl also calls this through its own
      // invalidateAll.
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // A parent binding's hasPendingBindings also asks this method, so a nonzero flag here keeps
      // the parent pending.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Only clears the flag; no view is changed because the layout has no expressions.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
