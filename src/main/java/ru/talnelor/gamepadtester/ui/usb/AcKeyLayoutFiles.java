package ru.talnelor.gamepadtester.ui.usb;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

import ru.talnelor.gamepadtester.R;

public class AcKeyLayoutFiles extends AppCompatActivity implements KeyLayoutHost {
    /**
     * Static, so one controller and its state are shared across instances and survive recreation
     * of this activity. It is created only when none exists yet.
     */
    private static KeyLayoutController layoutController = null;

    public static void launch(FragmentActivity fa) {
        fa.startActivity(new Intent(fa, AcKeyLayoutFiles.class));
    }

    @Override // ru.talnelor.gamepadtester.ui.usb.KeyLayoutHost
    public KeyLayoutModel getLayoutModel() {
        return layoutController;
    }

    /**
     * The editor fragment tagged "FrEditor" gets the first chance at back. The activity goes back
     * only if there is no editor or the editor did not handle it.
     */
    @Override // android.app.Activity
    public void onBackPressed() {
        KeyFileEditorFragment fr = (KeyFileEditorFragment) getSupportFragmentManager().findFragmentByTag("FrEditor");
        if (fr == null || !fr.handleBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override // android.app.Activity, android.support.v7.app.AppCompatActivity, android.support.v4.app.FragmentActivity
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_main);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.b(true);
            actionBar.a(true);
        }
        if (layoutController == null) {
            layoutController = new KeyLayoutController();
        }
        // Reattached on every onCreate, so the shared controller is bound to the newest instance.
        layoutController.attach(this);
        KeyLayoutBinder.bind(this, layoutController);
    }

    @Override // android.app.Activity
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean z = true;
        switch (item.getItemId()) {
            // Up goes through onBackPressed, so the editor can intercept it too.
            case 16908332:
                onBackPressed();
                break;
            default:
                z = super.onOptionsItemSelected(item);
                break;
        }
        return z;
    }
}
