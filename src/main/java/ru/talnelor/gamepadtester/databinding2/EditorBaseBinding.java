/*
 * Gives the editor screen typed access to its toolbar, scroll view and text field; a subclass
 * finds the views and passes them in, in the order editText, scrollView, toolbar.
 */
package ru.talnelor.gamepadtester.databinding2;

import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

/**
 * Base for activity_editor: toolbar, and the text field inside its scroll view.
 */
public abstract class EditorBaseBinding extends ViewDataBinding {
  @NonNull
  public final EditText editText;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final Toolbar toolbar;

  protected EditorBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText editText, ScrollView scrollView, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editText = editText;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
  }
}
