/*
 * Shows the up affordance on an activity's support action bar by turning on home-as-up and then
 * show-home, skipping each step when getSupportActionBar returns null.
 */
package ru.talnelor.gamepadtester.util;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

public final class ActionBarUtilsKt {

    public static final void showButtonBack(AppCompatActivity activity) {
        ActionBar actionBar = activity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        actionBar = activity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowHomeEnabled(true);
        }
    }
}
