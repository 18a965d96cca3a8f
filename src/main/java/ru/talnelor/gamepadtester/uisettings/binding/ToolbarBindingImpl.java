/*
 * Binds the toolbar layout, which has no variables or observed fields. Its one dirty bit only
 * records whether a pass is due; the parent layouts drive it through invalidateAll,
 * hasPendingBindings and executeBindings.
 */
package ru.talnelor.gamepadtester.uisettings.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;

public class ToolbarBindingImpl extends ToolbarBinding {
  /**
   * Both tables are null because there are no includes and no other views with ids, so mapBindings
   * fills only the root slot.
   */
  private static final IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = null;
  private long mDirtyFlags = -1L;

  public ToolbarBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }

  private ToolbarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The root of the layout is the toolbar itself.
    super(bindingComponent, root, 0, (Toolbar) bindings[0]);
    this.toolbar.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Nothing is contained here, so only this flag counts.
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // There is nothing to bind; clearing the flag is the whole pass.
      mDirtyFlags = 0;
    }
  }
}
