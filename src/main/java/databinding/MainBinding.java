/*
 * Wraps the main layout: the DrawerLayout root, its NavigationView and the nested app bar binding.
 * bind looks the views up from an inflated root, and the inflate overloads build that root first.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.navigation.NavigationView;

import ru.talnelor.gamepadtester.R;

/**
 * View binding of layout main: the drawer, its navigation view and the included app bar.
 */
public final class MainBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final AppBarMainBinding appBarMain;

  /**
   * This is the same object as the root, since the drawer is the layout's top view.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final NavigationView navView;

  private MainBinding(@NonNull DrawerLayout rootView, @NonNull AppBarMainBinding appBarMain,
      @NonNull DrawerLayout drawerLayout, @NonNull NavigationView navView) {
    this.rootView = rootView;
    this.appBarMain = appBarMain;
    this.drawerLayout = drawerLayout;
    this.navView = navView;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the view is neither attached nor given parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainBinding bind(@NonNull View rootView) {
    // The included app_bar_main root is handed to its own binding, so its views are reached
    // through appBarMain.
    AppBarMainBinding appBarMain = AppBarMainBinding.bind(rootView.findViewById(R.id.app_bar_main));
    NavigationView navView = rootView.findViewById(R.id.nav_view);
    // rootView is cast to DrawerLayout twice, once for the root and once for drawerLayout. Any
    // other root type throws ClassCastException.
    return new MainBinding((DrawerLayout) rootView, appBarMain, (DrawerLayout) rootView, navView);
  }
}
