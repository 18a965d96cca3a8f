/*
 * Shows the entity's dead-zone text in deadZoneText and exposes the other views found by id. Bits
 * in mDirtyFlags record pending work and are set by setEntity, field callbacks and invalidateAll.
 * executeBindings clears them, registers slot 0 again to the current entity's field and rewrites
 * the text, without looking at which bit was set.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import ru.talnelor.gamepadtester.BR;
import ru.talnelor.gamepadtester.R;
import ru.talnelor.gamepadtester.ui.joystick_dead_zones.JoystickDeadZonesEntity;
import ru.talnelor.gamepadtester.view.stick.DeadZonesStickView;

/**
 * Data binding of layout fragment_joystick_dead_zones: deadZoneText shows
 * entity.deadZoneValue (observed field 0); dirty bit 0 is that field, bit 1 the entity.
 */
public class FragmentJoystickDeadZonesBinding extends ViewDataBinding {
  @NonNull
  public final TextView deadZoneText;

  @NonNull
  public final RelativeLayout joysticksLayout;

  @NonNull
  public final DeadZonesStickView leftJoystickView;

  @NonNull
  public final DeadZonesStickView rightJoystickView;

  @NonNull
  public final FrameLayout bannerHolder;

  @Nullable
  private JoystickDeadZonesEntity mEntity;

  /**
   * Starts with both bits set, so hasPendingBindings is true and the first pass runs before any
   * entity arrives.
   */
  private long mDirtyFlags = 0x3L;

  private FragmentJoystickDeadZonesBinding(@NonNull View root) {
    // One local field, for the deadZoneValue observable.
    super((Object) null, root, 1);
    deadZoneText = root.findViewById(R.id.deadZoneText);
    joysticksLayout = root.findViewById(R.id.joysticksLayout);
    leftJoystickView = root.findViewById(R.id.leftJoystickView);
    rightJoystickView = root.findViewById(R.id.rightJoystickView);
    bannerHolder = root.findViewById(R.id.bannerHolder);
    // Schedules the first pass directly, because the initial flags already mark everything dirty.
    requestRebind();
  }

  @NonNull
  public static FragmentJoystickDeadZonesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_joystick_dead_zones, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return new FragmentJoystickDeadZonesBinding(root);
  }

  public void setEntity(@Nullable JoystickDeadZonesEntity entity) {
    mEntity = entity;
    synchronized (this) {
      // OR keeps a pending field change; both bits lead to the same full redraw.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.entity);
    requestRebind();
  }

  @Nullable
  public JoystickDeadZonesEntity getEntity() {
    return mEntity;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (variableId == BR.entity) {
      setEntity((JoystickDeadZonesEntity) variable);
      return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x3L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only whole-object notifications from slot 0 count; other property ids are ignored.
    if (localFieldId == 0 && fieldId == BR._all) {
      synchronized (this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    // Cleared under the lock before the entity is read, so a change during the pass schedules
    // another one.
    synchronized (this) {
      mDirtyFlags = 0;
    }
    ObservableField<String> value = mEntity != null ? mEntity.getDeadZoneValue() : null;
    // Follows the current entity's field; with no entity, the old listener is removed.
    updateRegistration(0, value);
    // A null entity or field clears the text.
    deadZoneText.setText(value != null ? value.get() : null);
  }
}
