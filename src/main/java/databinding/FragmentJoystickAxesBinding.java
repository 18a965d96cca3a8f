/*
 * Holds the views of the joystick axes layout and the entity, with every binding hook left empty.
 * inflate builds the view, looks the views up by id and returns this class directly. setEntity
 * only stores the entity and reports the change to property listeners. No observable is registered
 * and no pass does anything, so hasPendingBindings is always false.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ru.talnelor.gamepadtester.BR;
import ru.talnelor.gamepadtester.R;
import ru.talnelor.gamepadtester.ui.joystick_axes.JoystickAxesEntity;
import ru.talnelor.gamepadtester.view.stick.DeadZonesStickView;

/**
 * Data binding of layout fragment_joystick_axes: the two sticks in the top panel and the column
 * of axis rows. The entity binds no view.
 */
public class FragmentJoystickAxesBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final LinearLayout topPanel;

  @NonNull
  public final FrameLayout bottomPanel;

  @NonNull
  public final LinearLayout axesLayout;

  @NonNull
  public final DeadZonesStickView leftJoystickView;

  @NonNull
  public final DeadZonesStickView rightJoystickView;

  @Nullable
  private JoystickAxesEntity mEntity;

  private FragmentJoystickAxesBinding(@NonNull View root) {
    // Null component and zero local fields, since nothing is observed.
    super((Object) null, root, 0);
    // The layout root itself must be a LinearLayout, or the cast throws.
    contentLayout = (LinearLayout) root;
    topPanel = root.findViewById(R.id.topPanel);
    bottomPanel = root.findViewById(R.id.bottomPanel);
    axesLayout = root.findViewById(R.id.axesLayout);
    leftJoystickView = root.findViewById(R.id.leftJoystickView);
    rightJoystickView = root.findViewById(R.id.rightJoystickView);
  }

  @NonNull
  public static FragmentJoystickAxesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against the parent for layout parameters and attached only on request; parent must
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_joystick_axes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return new FragmentJoystickAxesBinding(root);
  }

  public void setEntity(@Nullable JoystickAxesEntity entity) {
    mEntity = entity;
    // No rebind is requested because no view depends on the entity.
    notifyPropertyChanged(BR.entity);
  }

  @Nullable
  public JoystickAxesEntity getEntity() {
    return mEntity;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (variableId == BR.entity) {
      setEntity((JoystickAxesEntity) variable);
      return true;
    }
    return false;
  }

  /**
   * Nothing to invalidate, since the binding keeps no dirty state.
   */
  @Override
  public void invalidateAll() {
  }

  @Override
  public boolean hasPendingBindings() {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
  }
}
