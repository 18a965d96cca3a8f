/*
 * Abstract binding for a row that pairs an image with a name label; it only stores the two views a
 * subclass passes in and has no inflate method or variables.
 */
package ru.talnelor.gamepadtester.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ImageNameBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView nameTextView;

  protected ImageNameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView, TextView nameTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.nameTextView = nameTextView;
  }
}
