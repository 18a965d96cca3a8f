/*
 * Holds typed references to the check image and edit text of the file-name layout plus one
 * bindable String, and inflates that layout through the data binding library; FileNameCheckBinding
 * supplies the logic that writes the String into the edit text.
 */
package ru.talnelor.gamepadtester.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.talnelor.gamepadtester.R;

public abstract class FileNameBinding extends ViewDataBinding {
  @NonNull
  public final ImageView checkImage;

  @NonNull
  public final EditText editText;

  /**
   * Written by FileNameCheckBinding.setVariable, which marks it dirty so the next binding pass
   * copies it into editText.
   */
  @Bindable
  protected String text;

  protected FileNameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText editText, ImageView checkImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editText = editText;
    this.checkImage = checkImage;
  }

  @NonNull
  public static FileNameBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default binding component from DataBindingUtil, which stays null unless the app has
    // set one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FileNameBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // to a container itself.
    return (FileNameBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_file_name, null, false, component);
  }
}
