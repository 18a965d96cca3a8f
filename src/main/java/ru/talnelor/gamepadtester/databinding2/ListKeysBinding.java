/*
 * Declares typed references to every view of the key-list screen, a gamepad image alongside key,
 * axis and other-key sections plus a log and caption, and holds one bindable model. Subclasses map
 * the inflated views into the constructor's fixed parameter order and implement setModel, whose
 * enabled flag the subclasses apply to the root layout's visibility. inflate inflates the layout
 * resource and casts the resulting binding to this type.
 */
package ru.talnelor.gamepadtester.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.talnelor.gamepadtester.R;
import ru.talnelor.gamepadtester.gamepad.view.svg.SvgView;
import ru.talnelor.gamepadtester.ui.items.ObservableFlagHolder;

public abstract class ListKeysBinding extends ViewDataBinding {
  @NonNull
  public final TextView axisCode;

  @NonNull
  public final TextView axisName;

  @NonNull
  public final SvgView gamepadView;

  @NonNull
  public final RelativeLayout headAxis;

  @NonNull
  public final RelativeLayout headKeys;

  @NonNull
  public final RelativeLayout headKeysOther;

  /**
   * The only nullable view: ListKeysPlainBinding passes null here because its layout has no
   * open-file icon, so check for null before use.
   */
  @Nullable
  public final ImageView ivOpenFile;

  @NonNull
  public final TextView keyCode;

  @NonNull
  public final TextView keyCodeOther;

  @NonNull
  public final TextView keyName;

  @NonNull
  public final TextView keyNameOther;

  @NonNull
  public final RelativeLayout layoutOpenFile;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final LinearLayout rootAxis;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final LinearLayout rootKeys;

  @NonNull
  public final LinearLayout rootKeysOther;

  @NonNull
  public final TextView scancodeKeys;

  @NonNull
  public final TextView scancodeOther;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView tvCaption;

  @NonNull
  public final TextView tvLog;

  /**
   * Written only through setModel; subclasses read its enabled flag during each binding pass.
   */
  @Bindable
  protected ObservableFlagHolder mModel;

  /**
   * The parameters follow the field order above, not layout order. Subclasses must pass the views
   * in exactly this sequence.
   */
  protected ListKeysBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView axisCode, TextView axisName, SvgView gamepadView, RelativeLayout headAxis,
      RelativeLayout headKeys, RelativeLayout headKeysOther, ImageView ivOpenFile,
      TextView keyCode, TextView keyCodeOther, TextView keyName, TextView keyNameOther,
      RelativeLayout layoutOpenFile, LinearLayout llRoot, LinearLayout rootAxis,
      RelativeLayout rootLayout, LinearLayout rootKeys, LinearLayout rootKeysOther,
      TextView scancodeKeys, TextView scancodeOther, ScrollView scrollView, TextView tvCaption,
      TextView tvLog) {
    super(_bindingComponent, _root, _localFieldCount);
    this.axisCode = axisCode;
    this.axisName = axisName;
    this.gamepadView = gamepadView;
    this.headAxis = headAxis;
    this.headKeys = headKeys;
    this.headKeysOther = headKeysOther;
    this.ivOpenFile = ivOpenFile;
    this.keyCode = keyCode;
    this.keyCodeOther = keyCodeOther;
    this.keyName = keyName;
    this.keyNameOther = keyNameOther;
    this.layoutOpenFile = layoutOpenFile;
    this.llRoot = llRoot;
    this.rootAxis = rootAxis;
    this.rootLayout = rootLayout;
    this.rootKeys = rootKeys;
    this.rootKeysOther = rootKeysOther;
    this.scancodeKeys = scancodeKeys;
    this.scancodeOther = scancodeOther;
    this.scrollView = scrollView;
    this.tvCaption = tvCaption;
    this.tvLog = tvLog;
  }

  /**
   * Implementations store the model, set a dirty bit and schedule a rebind; null is accepted, and
   * the next pass then passes false as the visibility flag.
   */
  public abstract void setModel(@Nullable ObservableFlagHolder model);

  @NonNull
  public static ListKeysBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component from DataBindingUtil, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListKeysBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot follow LayoutInflater rules: attach only when the flag is true,
    // otherwise root only supplies layout parameters.
    return (ListKeysBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_list_keys, root, attachToRoot, component);
  }
}
