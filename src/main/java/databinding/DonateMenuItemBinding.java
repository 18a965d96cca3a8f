/*
 * Wraps a layout whose root is a single TextView; no data is bound, and bind only casts and stores
 * the view.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of layout donate_menu_item, the action view of the drawer's donate item.
 */
public final class DonateMenuItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private DonateMenuItemBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static DonateMenuItemBinding bind(@NonNull View rootView) {
    // The cast throws ClassCastException unless the given view is a TextView.
    return new DonateMenuItemBinding((TextView) rootView);
  }
}
