/*
 * Runnable that MainActivity posts after a click delay. It closes the navigation drawer on the
 * start side without animation, then starts the donate activity.
 */
package ru.talnelor.gamepadtester.ui.main;

import android.view.Gravity;

import databinding.MainBinding;

import kotlin.jvm.internal.Intrinsics;

import ru.talnelor.gamepadtester.ui.donate.DonateActivity;

public final class CloseDrawerThenDonate implements Runnable {
    final MainActivity activity;

    public CloseDrawerThenDonate(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void run() {
        MainBinding mainBinding = MainActivity.getBinding(this.activity);
        // Null means run() came before onCreate set the binding. The Kotlin helper always throws,
        // so the null assignment below is never reached.
        if (mainBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            mainBinding = null;
        }
        mainBinding.drawerLayout.closeDrawer(Gravity.START, false);
        DonateActivity.Companion.start(this.activity);
    }
}
