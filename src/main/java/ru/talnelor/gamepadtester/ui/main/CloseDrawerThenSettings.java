/*
 * Runnable that MainActivity posts after a click delay. It closes the start-side navigation drawer
 * without animation, then starts the settings activity.
 */
package ru.talnelor.gamepadtester.ui.main;

import android.view.Gravity;

import databinding.MainBinding;

import kotlin.jvm.internal.Intrinsics;

import ru.talnelor.gamepadtester.uisettings.ui.main.SettingsActivity;

public final class CloseDrawerThenSettings implements Runnable {
    final MainActivity activity;

    public CloseDrawerThenSettings(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void run() {
        MainBinding mainBinding = MainActivity.getBinding(this.activity);
        // Null means onCreate has not set the binding yet. The Kotlin helper always throws there,
        // so the assignment after it never runs.
        if (mainBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            mainBinding = null;
        }
        mainBinding.drawerLayout.closeDrawer(Gravity.START, false);
        SettingsActivity.Companion.start(this.activity);
    }
}
