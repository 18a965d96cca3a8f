package ru.talnelor.gamepadtester.uilumiere.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import ru.talnelor.gamepadtester.uilumiere.LayoutRes;
import ru.talnelor.gamepadtester.uilumiere.LumiereItem;

/**
 * Abstract base binding for the item_lumiere2 layout
 */
public abstract class BaseItemBinding extends ViewDataBinding {
  // indexed views
  public final ImageView imageView;
  public final TextView labelView;
  public final RelativeLayout leftPanel;
  public final RelativeLayout rightPanel;

  // non-view bound variables
  protected LumiereItem viewModel;

  /**
   * Views are passed in the order imageView, labelView, leftPanel, rightPanel. ItemBindingImpl
   * maps binding slots 3, 2, 0 and 1 to them.
   */
  protected BaseItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imageView, TextView labelView, RelativeLayout leftPanel, RelativeLayout rightPanel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.labelView = labelView;
    this.leftPanel = leftPanel;
    this.rightPanel = rightPanel;
  } // end BaseItemBinding constructor

  /**
   * Sets viewModel provided to layout for binding
   * @param viewModel
   */
  public abstract void setViewModel(LumiereItem viewModel);

  // static binding methods

  /**
   * Inflate layout from resources and bind layout views to Java code
   * @param _inflater LayoutInflater, which inflates view
   * @param _root parent of the inflated view
   * @param _attachToRoot whether the inflated view is attached to the parent
   * @return new initialized instance of {@link BaseItemBinding} class
   */
  public static BaseItemBinding inflate(LayoutInflater _inflater, ViewGroup _root, boolean _attachToRoot) {
    // Delegates to the four-argument overload with the default binding component.
    return inflate(_inflater, _root, _attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  } // end BaseItemBinding inflate

  /**
   * Inflate layout from resources and bind layout views to Java code using
   * the given binding component.
   * @param _inflater LayoutInflater, which inflates view
   * @param _root parent of the inflated view
   * @param _attachToRoot whether the inflated view is attached to the parent
   * @param _bindingComponent binding component, to be used in binding resources to views
   * @return new initialized instance of {@link BaseItemBinding} class
   */
  @Deprecated
  public static BaseItemBinding inflate(LayoutInflater _inflater, ViewGroup _root, boolean _attachToRoot, Object _bindingComponent) {
    // The result is cast to BaseItemBinding, so item_lumiere2 must produce a binding of this type,
    // or a ClassCastException follows.
    return (BaseItemBinding) ViewDataBinding.inflateInternal(_inflater, LayoutRes.item_lumiere2, _root, _attachToRoot, _bindingComponent);
  } // end BaseItemBinding inflate
} // end BaseItemBinding class
