/*
 * View binding for the app bar layout. bind wraps an already inflated view, treating it as the
 * CoordinatorLayout root and looking up its toolbar once.
 */
package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;

import ru.talnelor.gamepadtester.R;

/**
 * View binding of layout app_bar_main: the toolbar above the navigation host.
 */
public final class AppBarMainBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialToolbar toolbar;

  private AppBarMainBinding(@NonNull CoordinatorLayout rootView, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppBarMainBinding bind(@NonNull View rootView) {
    // The passed view must be the layout's root CoordinatorLayout, or the cast throws
    // ClassCastException. The toolbar is then found by id beneath it.
    return new AppBarMainBinding((CoordinatorLayout) rootView, rootView.findViewById(R.id.toolbar));
  }
}
