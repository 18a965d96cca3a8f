package ru.talnelor.gamepadtester.ui.main;

import databinding.MainBinding;

import kotlin.jvm.internal.Intrinsics;

import ru.talnelor.gamepadtester.ui.donate.DonateActivity;

/**
 * Posted with a delay from the donate click; it closes the start drawer first, then starts
 * DonateActivity from the activity it holds.
 */
public final class CloseDrawerThenDonate implements Runnable {
    final MainActivity activity;

    public CloseDrawerThenDonate(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void run() {
        MainBinding mainBinding = MainActivity.getBinding(this.activity);
        if (mainBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            mainBinding = null;
        }
        // 8388611 is Gravity.START
        mainBinding.drawerLayout.closeDrawer(8388611, false);
        DonateActivity.Companion.start(this.activity);
    }
}
