/*
 * Base binding for layout gamepad: the constructor receives every view already found by the
 * subclass, the public fields expose them, and the entity variable is stored in mEntity by the
 * subclass's setEntity. inflate returns GamepadBindingImpl, which watches the entity's title and
 * subtitle and writes them into keyIndicatorView and an unnamed text view.
 */
package lb;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ru.talnelor.gamepadtester.R;
import ru.talnelor.gamepadtester.ui.gamepad.GamepadEntity;
import ru.talnelor.gamepadtester.view.gamepad.BumperView;
import ru.talnelor.gamepadtester.view.gamepad.DpadView;
import ru.talnelor.gamepadtester.view.gamepad.FaceButtonsView;
import ru.talnelor.gamepadtester.view.gamepad.ModeView;
import ru.talnelor.gamepadtester.view.gamepad.SelectStartView;
import ru.talnelor.gamepadtester.view.gamepad.StickView;
import ru.talnelor.gamepadtester.view.trigger.ProgressView;

/**
 * Views of layout gamepad: the picture of the gamepad in contentView, the banner holder below it,
 * and the entity whose title and subtitle the layout shows.
 */
public abstract class GamepadBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout bannerHolder;

  @NonNull
  public final FrameLayout contentView;

  @NonNull
  public final DpadView dpadView;

  @NonNull
  public final FaceButtonsView faceButtonsView;

  @NonNull
  public final LinearLayout gamepadView;

  /**
   * Shows the entity's title; GamepadBindingImpl writes it on each binding pass.
   */
  @NonNull
  public final TextView keyIndicatorView;

  @NonNull
  public final BumperView leftBumperView;

  @NonNull
  public final StickView leftStickView;

  @NonNull
  public final ProgressView leftTriggerView;

  @NonNull
  public final ModeView modeButtonView;

  @NonNull
  public final BumperView rightBumperView;

  @NonNull
  public final StickView rightStickView;

  @NonNull
  public final ProgressView rightTriggerView;

  @NonNull
  public final SelectStartView startSelectView;

  /**
   * Written only by setEntity in the subclass; null until then, and the text views then show
   * nothing.
   */
  @Nullable
  protected GamepadEntity mEntity;

  /**
   * _localFieldCount is how many observables the subclass can watch at once, two here; the views
   * arrive in this fixed order, so adding one to the layout means changing this signature and the
   * subclass call together.
   */
  protected GamepadBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout bannerHolder, FrameLayout contentView, DpadView dpadView,
      FaceButtonsView faceButtonsView, LinearLayout gamepadView, TextView keyIndicatorView,
      BumperView leftBumperView, StickView leftStickView, ProgressView leftTriggerView,
      ModeView modeButtonView, BumperView rightBumperView, StickView rightStickView,
      ProgressView rightTriggerView, SelectStartView startSelectView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerHolder = bannerHolder;
    this.contentView = contentView;
    this.dpadView = dpadView;
    this.faceButtonsView = faceButtonsView;
    this.gamepadView = gamepadView;
    this.keyIndicatorView = keyIndicatorView;
    this.leftBumperView = leftBumperView;
    this.leftStickView = leftStickView;
    this.leftTriggerView = leftTriggerView;
    this.modeButtonView = modeButtonView;
    this.rightBumperView = rightBumperView;
    this.rightStickView = rightStickView;
    this.rightTriggerView = rightTriggerView;
    this.startSelectView = startSelectView;
  }

  /**
   * Abstract so the subclass can also mark its dirty flags and request a rebind.
   */
  public abstract void setEntity(@Nullable GamepadEntity entity);

  @Nullable
  public GamepadEntity getEntity() {
    return mEntity;
  }

  /**
   * Inflates the layout and binds it directly (no DataBindingComponent), so no binder mapper is
   * needed.
   */
  @NonNull
  public static GamepadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // root only supplies layout params; the view is added afterwards when asked, so the binding
    // always wraps the inflated layout, not root.
    View view = inflater.inflate(R.layout.gamepad, root, false);
    if (attachToRoot) {
      root.addView(view);
    }
    return new GamepadBindingImpl(null, view);
  }
}
