package ru.talnelor.gamepadtester.uilumiere.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

/**
 * Abstract base class for {@link ImageOnlyBinding}
 */
public abstract class BaseImageBinding extends ViewDataBinding {
  // indexed views
  public final FrameLayout frameLayout;
  public final ImageView imageView;

  /**
   * Parameter order is imageView then frameLayout, the reverse of the field order, so subclasses
   * must pass views in this order.
   */
  protected BaseImageBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imageView, FrameLayout frameLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.frameLayout = frameLayout;
  } // end BaseImageBinding constructor

} // end BaseImageBinding class
