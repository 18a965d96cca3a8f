/*
 * Binds the joystick smoothness screen to a JoystickSmoothnessEntity. The constructor finds all
 * views by id and requests a first rebind. setEntity, or a change to any of the three observed
 * string fields, sets dirty bits and asks for a rebind. executeBindings then points the three
 * observers at the current entity's fields and copies their strings into the texts. The stick,
 * dead-zone and banner views are only looked up here and are left to the caller.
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
import ru.talnelor.gamepadtester.ui.joystick_smoothness.JoystickSmoothnessEntity;
import ru.talnelor.gamepadtester.view.stick.SmoothnessStickView;

/**
 * Data binding of layout joystick_smoothness: the three texts show the entity's smoothnessX,
 * smoothnessY and smoothnessCurve (observed fields 0, 1, 2; dirty bits 0-2, bit 3 the entity).
 */
public class JoystickSmoothnessBinding extends ViewDataBinding {
  @NonNull
  public final TextView smoothnessXText;

  @NonNull
  public final TextView smoothnessYText;

  @NonNull
  public final TextView smoothnessCurveText;

  @NonNull
  public final RelativeLayout joysticksLayout;

  @NonNull
  public final SmoothnessStickView leftJoystick;

  @NonNull
  public final SmoothnessStickView rightJoystick;

  @NonNull
  public final View leftJoystickDeadZoneView;

  @NonNull
  public final View rightJoystickDeadZoneView;

  @NonNull
  public final FrameLayout bannerHolder;

  @Nullable
  private JoystickSmoothnessEntity mEntity;

  /**
   * Starts with all four bits set so the first pass binds everything.
   */
  private long mDirtyFlags = 0xFL;

  private JoystickSmoothnessBinding(@NonNull View root) {
    // Has no binding component and three observable slots, for the X, Y and curve fields.
    super((Object) null, root, 3);
    smoothnessXText = root.findViewById(R.id.smoothnessXText);
    smoothnessYText = root.findViewById(R.id.smoothnessYText);
    smoothnessCurveText = root.findViewById(R.id.smoothnessCurveText);
    joysticksLayout = root.findViewById(R.id.joysticksLayout);
    leftJoystick = root.findViewById(R.id.leftJoystick);
    rightJoystick = root.findViewById(R.id.rightJoystick);
    leftJoystickDeadZoneView = root.findViewById(R.id.leftJoystickDeadZoneView);
    rightJoystickDeadZoneView = root.findViewById(R.id.rightJoystickDeadZoneView);
    bannerHolder = root.findViewById(R.id.bannerHolder);
    requestRebind();
  }

  @NonNull
  public static JoystickSmoothnessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.joystick_smoothness, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return new JoystickSmoothnessBinding(root);
  }

  public void setEntity(@Nullable JoystickSmoothnessEntity entity) {
    mEntity = entity;
    synchronized (this) {
      mDirtyFlags |= 0x8L;
    }
    // Tells observers of this binding's own BR.entity property that the variable changed.
    notifyPropertyChanged(BR.entity);
    requestRebind();
  }

  @Nullable
  public JoystickSmoothnessEntity getEntity() {
    return mEntity;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Routes BR.entity to setEntity. Any other id returns false so the caller knows the value was
    // not consumed.
    if (variableId == BR.entity) {
      setEntity((JoystickSmoothnessEntity) variable);
      return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0xFL;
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
    // ObservableField.set reports BR._all, so a set on any of the three fields lands here. For
    // slot 1 the bit is 1L << 1 = 0x2. Returning true makes the base class schedule the rebind.
    if (localFieldId <= 2 && fieldId == BR._all) {
      synchronized (this) {
        mDirtyFlags |= 1L << localFieldId;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // The flags are cleared before binding, so a field change during the pass sets a bit again
      // and causes another pass.
      mDirtyFlags = 0;
    }
    JoystickSmoothnessEntity entity = mEntity;
    // All three texts are rewritten whichever bits were set, since the flags are never read here.
    bind(0, entity != null ? entity.getSmoothnessX() : null, smoothnessXText);
    bind(1, entity != null ? entity.getSmoothnessY() : null, smoothnessYText);
    bind(2, entity != null ? entity.getSmoothnessCurve() : null, smoothnessCurveText);
  }

  private void bind(int localFieldId, @Nullable ObservableField<String> field, TextView view) {
    // Moves this slot's listener to the given field, or drops it when the field is null. A null
    // field leaves the text empty.
    updateRegistration(localFieldId, field);
    view.setText(field != null ? field.get() : null);
  }
}
