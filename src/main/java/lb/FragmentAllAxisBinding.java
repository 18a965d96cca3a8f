/*
 * Wraps the inflated layout: the root FrameLayout doubles as axesContainer, and llRoot is looked
 * up by id under it.
 */
package lb;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.talnelor.gamepadtester.R;

/**
 * View binding of layout fragment_all_axis: the container measured for the rows and the column
 * the rows go into.
 */
public final class FragmentAllAxisBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout axesContainer;

  @NonNull
  public final LinearLayout llRoot;

  private FragmentAllAxisBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout llRoot) {
    this.rootView = rootView;
    // axesContainer and getRoot return the same FrameLayout object.
    this.axesContainer = rootView;
    this.llRoot = llRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAllAxisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the parent only supplies layout params; it is added by
    // hand when asked, so the binding always wraps the layout root, not the parent.
    View root = inflater.inflate(R.layout.fragment_all_axis, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAllAxisBinding bind(@NonNull View rootView) {
    // The cast assumes the layout root is a FrameLayout.
    return new FragmentAllAxisBinding((FrameLayout) rootView, rootView.findViewById(R.id.llRoot));
  }
}
