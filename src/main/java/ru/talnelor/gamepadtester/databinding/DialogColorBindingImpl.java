/*
 * Concrete binding for dialog_color that maps the layout's view ids to slots and hands those views
 * to DialogColorBinding. It tracks a dirty flag, but the layout has no variables or expressions,
 * so executeBindings only clears the flag and sets nothing on the views.
 */
package ru.talnelor.gamepadtester.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.slider.Slider;

import ru.talnelor.gamepadtester.R;

public class DialogColorBindingImpl extends DialogColorBinding {

  @Nullable
  private static final IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Slots 1 to 5 are keyed by view id; slot 0 is taken by the root view.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tvColor, 1);
    sViewsWithIds.put(R.id.redSlider, 2);
    sViewsWithIds.put(R.id.greenSlider, 3);
    sViewsWithIds.put(R.id.blueSlider, 4);
    sViewsWithIds.put(R.id.llList, 5);
  }

  private long mDirtyFlags = -1L;

  @NonNull
  private final LinearLayout mboundView0;

  public DialogColorBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Six slots: the root plus the five views listed in the static block.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private DialogColorBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // No observed fields, hence 0; the indices must match the static block: 4 blue, 3 green, 5
    // list, 2 red, 1 preview.
    super(bindingComponent, root, 0
        , (Slider) bindings[4]
        , (Slider) bindings[3]
        , (LinearLayout) bindings[5]
        , (Slider) bindings[2]
        , (TextView) bindings[1]
        );
    mDirtyFlags = -1L;
    // The layout root must be a LinearLayout, or this cast throws ClassCastException.
    mboundView0 = (LinearLayout) bindings[0];
    mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // A single bit stands for everything being invalid; requestRebind then schedules
      // executeBindings, which clears it.
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Stays true from construction or invalidateAll until executeBindings sets the flags to 0.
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
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
