/*
 * Holds typed references to the views of the dialog_color layout: three RGB sliders, the swatch
 * container and the preview text view. The static inflate methods create the binding without a
 * parent, leaving it to the caller to place the root view.
 */
package ru.talnelor.gamepadtester.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.slider.Slider;

import ru.talnelor.gamepadtester.R;

public abstract class DialogColorBinding extends ViewDataBinding {
  @NonNull
  public final Slider blueSlider;

  @NonNull
  public final Slider greenSlider;

  @NonNull
  public final LinearLayout llList;

  @NonNull
  public final Slider redSlider;

  @NonNull
  public final TextView tvColor;

  /**
   * The order of the view parameters is fixed by the call in DialogColorBindingImpl, which fills
   * them from its slot array.
   */
  protected DialogColorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Slider blueSlider, Slider greenSlider, LinearLayout llList, Slider redSlider,
      TextView tvColor) {
    super(_bindingComponent, _root, _localFieldCount);
    this.blueSlider = blueSlider;
    this.greenSlider = greenSlider;
    this.llList = llList;
    this.redSlider = redSlider;
    this.tvColor = tvColor;
  }

  @NonNull
  public static DialogColorBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default binding component set through DataBindingUtil, if any.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The parent is null and attachToParent is false, so the returned root is not attached to
    // anything; ColorPickerDialog passes it to the dialog builder.
    return ViewDataBinding.<DialogColorBinding>inflateInternal(inflater,R.layout.dialog_color, null, false, component);
  }
}
