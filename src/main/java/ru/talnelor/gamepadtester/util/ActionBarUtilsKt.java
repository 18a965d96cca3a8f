package ru.talnelor.gamepadtester.util;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

public final class ActionBarUtilsKt {

    public static final void showButtonBack(AppCompatActivity $this$showButtonBack) {
        // getSupportActionBar returns null when the activity has no action bar. Each call below is
        // skipped in that case.
        ActionBar abBack = $this$showButtonBack.getSupportActionBar();
        if (abBack != null) {
            abBack.setDisplayHomeAsUpEnabled(true);
        }

        abBack = $this$showButtonBack.getSupportActionBar();
        if (abBack != null) {
            abBack.setDisplayShowHomeEnabled(true);
        }
    }
}
