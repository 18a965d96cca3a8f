/*
 * Binds the FAQ layout's toolbar and expandable list. Nothing is observed and no variables exist,
 * so the one dirty bit only marks whether a pass is due; the toolbar binding is invalidated,
 * queried and executed alongside it.
 */
package ru.talnelor.gamepadtester.uisettings.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ExpandableListView;

import androidx.databinding.DataBindingComponent;

import ru.talnelor.gamepadtester.R;

public class ExpandableListBinding extends ExpandableListBindingBase {
  private static final IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;

  static {
    // Slot 0 is the root, slot 1 the included toolbar and slot 2 the expandableList.
    sIncludes = new IncludedLayouts(3);
    sIncludes.setIncludes(0, new String[] {"include_toolbar_settings"}, new int[] {1}, new int[] {R.layout.include_toolbar_settings});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.expandableList, 2);
  }

  private long mDirtyFlags = -1L;

  public ExpandableListBinding(DataBindingComponent bindingComponent, View root) {
    // Three slots: the root, the toolbar include and expandableList.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private ExpandableListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // No local field slots, since nothing is observed.
    super(bindingComponent, root, 0, (ToolbarBinding) bindings[1], (ExpandableListView) bindings[2]);
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // The one bit stands for a full rebind, the only kind this layout has.
      mDirtyFlags = 0x1L;
    }
    toolbarInclude.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Pending work may sit only in the included toolbar.
    return toolbarInclude.hasPendingBindings();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Every variable id is reported as handled and ignored.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // The list itself gets no binding here; clearing the flag leaves only the toolbar to run.
      mDirtyFlags = 0;
    }
    executeBindingsOn(toolbarInclude);
  }
}
