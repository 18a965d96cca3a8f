/*
 * Concrete binding for a LinearLayout root that holds a toolbar and the included
 * include_recycler_view layout, whose own binding is a RecyclerEmptyBinding. It keeps two dirty
 * bits: 0x1 for a change reported by the included binding and 0x2 for full invalidation.
 * Invalidation, pending checks, lifecycle owner and execution are each passed on to the included
 * binding, so both refresh together.
 */
package ru.talnelor.gamepadtester.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

import ru.talnelor.gamepadtester.BR;
import ru.talnelor.gamepadtester.R;

public class RecyclerToolbarBindingImpl extends RecyclerToolbarBinding {

  @Nullable
  private static final IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Three slots: root 0, the include 1, toolbar 2; setIncludes on index 0 marks the include as a
    // child of the root, found by the tag include_recycler_view and placed in slot 1.
    sIncludes = new IncludedLayouts(3);
    sIncludes.setIncludes(0, new String[] {"include_recycler_view"}, new int[] {1}, new int[] {R.layout.include_recycler_view});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.toolbar, 2);
  }

  private long mDirtyFlags = -1L;

  @NonNull
  private final LinearLayout mboundView0;

  public RecyclerToolbarBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Slot count 3 must cover the highest index used, which is 2 for the toolbar.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private RecyclerToolbarBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // One local field slot, id 0, which onFieldChange uses for the included binding.
    super(bindingComponent, root, 1,
        (RecyclerEmptyBinding) bindings[1],
        (Toolbar) bindings[2]
    );
    mDirtyFlags = -1L;
    mboundView0 = (LinearLayout) bindings[0];
    mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Replaces any earlier bits, e.g. 0x1 becomes 0x2; the included binding is then invalidated
      // too, so its views are rebound as well.
      mDirtyFlags = 0x2L;
    }
    includeRecyclerView.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Pending if either this binding or the included one has work left.
    if (includeRecyclerView.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Passes the same owner to the included binding so that both follow one lifecycle.
    includeRecyclerView.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // Field 0 is the included binding; any other id leads to no rebind.
        return onChangeIncludeRecyclerView((RecyclerEmptyBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeIncludeRecyclerView(RecyclerEmptyBinding IncludeRecyclerView, int fieldId) {
    // Only a whole-object change, BR._all, sets bit 0x1 and asks for a rebind; any other field id
    // returns false.
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
    // Flags are cleared first; the included binding then runs its pending bindings right away
    // through executeBindingsOn.
    executeBindingsOn(includeRecyclerView);
  }
}
