/*
 * Wraps the item_axis row: its FrameLayout root and the AxisView inside it.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.talnelor.gamepadtester.R;
import ru.talnelor.gamepadtester.view.AxisView;

/**
 * View binding of layout item_axis: one axis row.
 */
public final class ItemAxisBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AxisView axisView;

  private ItemAxisBinding(@NonNull FrameLayout rootView, @NonNull AxisView axisView) {
    this.rootView = rootView;
    this.axisView = axisView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAxisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so it gets the parent's layout parameters, then added only
    // on request. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_axis, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAxisBinding bind(@NonNull View rootView) {
    // The root is cast to FrameLayout, so binding any other view type throws ClassCastException. A
    // missing axisView id yields null.
    return new ItemAxisBinding((FrameLayout) rootView, rootView.findViewById(R.id.axisView));
  }
}
