/*
 * Gives typed access to the fragment_axis layout: its root LinearLayout and the two StickViews,
 * passed in by a concrete subclass. The static inflate methods inflate that layout through data
 * binding and return the binding created for it.
 */
package ru.talnelor.gamepadtester.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.talnelor.gamepadtester.R;
import ru.talnelor.gamepadtester.view.StickView;

/**
 * Base for fragment_axis: the two sticks and the layout the axis rows are added to.
 */
public abstract class AxisFragmentBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final StickView leftStick;

  @NonNull
  public final StickView rightStick;

  /**
   * Each view must be the one the subclass mapped for that position; the fields are final and set
   * only here.
   */
  protected AxisFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout rootView, StickView stickLeft, StickView stickRight) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = rootView;
    this.leftStick = stickLeft;
    this.rightStick = stickRight;
  }

  @NonNull
  public static AxisFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default DataBindingComponent, which is null unless one was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AxisFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast holds only when the mapper produces an AxisFragmentBinding for fragment_axis.
    return (AxisFragmentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_axis, root, attachToRoot, component);
  }
}
