/*
 * Concrete binding for layout gamepad: mapBindings fills sixteen slots from view tags and
 * sViewsWithIds, the constructor hands them to GamepadBinding, and dirty flag bits decide which of
 * the two text views executeBindings refreshes. Title and subtitle changes come in through
 * onFieldChange; setEntity and invalidateAll mark bits, and requestRebind schedules the pass.
 */
package lb;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.adapters.TextViewBindingAdapter;

import ru.talnelor.gamepadtester.BR;
import ru.talnelor.gamepadtester.R;
import ru.talnelor.gamepadtester.ui.gamepad.GamepadEntity;
import ru.talnelor.gamepadtester.view.gamepad.BumperView;
import ru.talnelor.gamepadtester.view.gamepad.DpadView;
import ru.talnelor.gamepadtester.view.gamepad.FaceButtonsView;
import ru.talnelor.gamepadtester.view.gamepad.ModeView;
import ru.talnelor.gamepadtester.view.gamepad.SelectStartView;
import ru.talnelor.gamepadtester.view.gamepad.StickView;
import ru.talnelor.gamepadtester.view.trigger.ProgressView;

public class GamepadBindingImpl extends GamepadBinding {

  @Nullable
  private static final IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Slot 0 is the root, 1 and 2 the tagged text views; the rest are found by id.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.contentView, 3);
    sViewsWithIds.put(R.id.gamepadView, 4);
    sViewsWithIds.put(R.id.leftTriggerView, 5);
    sViewsWithIds.put(R.id.rightTriggerView, 6);
    sViewsWithIds.put(R.id.leftBumperView, 7);
    sViewsWithIds.put(R.id.rightBumperView, 8);
    sViewsWithIds.put(R.id.dpadView, 9);
    sViewsWithIds.put(R.id.modeButtonView, 10);
    sViewsWithIds.put(R.id.startSelectView, 11);
    sViewsWithIds.put(R.id.faceButtonsView, 12);
    sViewsWithIds.put(R.id.leftStickView, 13);
    sViewsWithIds.put(R.id.rightStickView, 14);
    sViewsWithIds.put(R.id.bannerHolder, 15);
  }

  @NonNull
  private final FrameLayout mboundView0;

  @NonNull
  private final TextView mboundView2;

  // bit 0: entity.title, bit 1: entity.subtitle, bit 2: entity, bit 3: rebind everything
  private long mDirtyFlags = -1L;

  public GamepadBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks the view tree once and fills an array of 16, matching the highest index 15
    // in sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
  }

  private GamepadBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Two observed fields: 0 entity.title, 1 entity.subtitle.
    super(bindingComponent, root, 2
        , (FrameLayout) bindings[15]
        , (FrameLayout) bindings[3]
        , (DpadView) bindings[9]
        , (FaceButtonsView) bindings[12]
        , (LinearLayout) bindings[4]
        , (TextView) bindings[1]
        , (BumperView) bindings[7]
        , (StickView) bindings[13]
        , (ProgressView) bindings[5]
        , (ModeView) bindings[10]
        , (BumperView) bindings[8]
        , (StickView) bindings[14]
        , (ProgressView) bindings[6]
        , (SelectStartView) bindings[11]
        );
    // The tags only served to find these views, so they are cleared after mapping.
    this.keyIndicatorView.setTag(null);
    mboundView0 = (FrameLayout) bindings[0];
    mboundView0.setTag(null);
    mboundView2 = (TextView) bindings[2];
    mboundView2.setTag(null);
    // Stores this binding on the root so it can be found again from the view.
    setRootTag(root);
    // Marks everything dirty so the first binding pass fills both texts.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Replaces rather than ORs: bit 3 alone already passes both masks in executeBindings, as 0x8
      // & 0xd and 0x8 & 0xe are both nonzero.
      mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any set bit, including the -1 held before the constructor's invalidateAll, means a pass is
      // due.
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (BR.entity == variableId) {
      setEntity((GamepadEntity) variable);
      return true;
    }
    // False tells the caller the layout has no such variable.
    return false;
  }

  @Override
  public void setEntity(@Nullable GamepadEntity entity) {
    this.mEntity = entity;
    synchronized(this) {
      // Bit 2 makes the next pass reread both fields from the new entity and move the
      // registrations to them.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.entity);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // ObservableField reports a value change with BR._all; other property ids do not affect these
    // texts.
    if (fieldId != BR._all) {
      return false;
    }
    switch (localFieldId) {
      case 0:
        synchronized(this) {
          mDirtyFlags |= 0x1L;
        }
        return true;
      case 1:
        synchronized(this) {
          mDirtyFlags |= 0x2L;
        }
        return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      // Flags are taken and cleared under the lock, so a change arriving during the pass sets
      // fresh bits for the next one.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    GamepadEntity entity = mEntity;
    // Example: a title change alone leaves flags 0x1, which passes the title mask 0xd but gives 0
    // against 0xe, so only keyIndicatorView is rewritten.
    ObservableField<String> titleField = null;
    ObservableField<String> subtitleField = null;
    String title = null;
    String subtitle = null;

    // Title: its own change, a new entity or a full rebind (bits 0, 2, 3).
    if ((dirtyFlags & 0xdL) != 0) {
      if (entity != null) {
        titleField = entity.getTitle();
      }
      // Moves the title listener to this field, or drops it when the entity is null, so changes to
      // an old entity's title no longer trigger a rebind.
      updateRegistration(0, titleField);
      if (titleField != null) {
        title = titleField.get();
      }
      // With no entity the title is null and the view is emptied.
      TextViewBindingAdapter.setText(this.keyIndicatorView, title);
    }
    // Subtitle: bits 1, 2, 3.
    if ((dirtyFlags & 0xeL) != 0) {
      if (entity != null) {
        subtitleField = entity.getSubtitle();
      }
      updateRegistration(1, subtitleField);
      if (subtitleField != null) {
        subtitle = subtitleField.get();
      }
      TextViewBindingAdapter.setText(this.mboundView2, subtitle);
    }
  }
}
