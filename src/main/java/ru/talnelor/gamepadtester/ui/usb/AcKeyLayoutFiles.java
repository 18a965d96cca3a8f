package ru.talnelor.gamepadtester.ui.usb;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.FragmentActivity;

import ru.talnelor.gamepadtester.R;
import ru.talnelor.gamepadtester.backup.DevicesListFragment;
import ru.talnelor.gamepadtester.ui.main.AbstractPermissionMain2Activity;

/**
 * The device key layout files: the list of the system folder, whose rows open the editor and
 * whose menus back the files up. The base passes gamepad input on to the app's dispatcher and
 * holds the storage permission helper.
 */
public class AcKeyLayoutFiles extends AbstractPermissionMain2Activity {

    public static void launch(FragmentActivity activity) {
        activity.startActivity(new Intent(activity, AcKeyLayoutFiles.class));
    }

    @Override // android.app.Activity, androidx.appcompat.app.AppCompatActivity, androidx.fragment.app.FragmentActivity
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_main);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
        }
        if (savedInstanceState == null) {
            DevicesListFragment.show(this);
        }
    }

    @Override // android.app.Activity
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;
        switch (item.getItemId()) {
            // Up goes through onBackPressed, like the back key.
            case android.R.id.home:
                onBackPressed();
                break;
            default:
                handled = super.onOptionsItemSelected(item);
                break;
        }
        return handled;
    }
}
