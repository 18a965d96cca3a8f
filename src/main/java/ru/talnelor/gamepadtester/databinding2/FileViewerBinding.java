/*
 * Exposes typed references to the file viewer's edit text and scroll view and inflates that layout
 * through the data binding library, optionally into a parent; it declares no variables, so
 * FileViewerContentBinding has nothing to bind.
 */
package ru.talnelor.gamepadtester.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.talnelor.gamepadtester.R;

public abstract class FileViewerBinding extends ViewDataBinding {
  @NonNull
  public final EditText editText;

  @NonNull
  public final ScrollView scrollView;

  protected FileViewerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText editText, ScrollView scrollView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editText = editText;
    this.scrollView = scrollView;
  }

  @NonNull
  public static FileViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FileViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // layout parameters, and a null root supplies neither.
    return (FileViewerBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_file_viewer, root, attachToRoot, component);
  }
}
