/*
 * Checks the key-layout activity. It should list one row for each entry in the system layout
 * folder and start without storage permission. A permissions result with an empty grant array,
 * which is how a cancelled request arrives, should bring up the write-permission dialog. Both
 * tests record whether /system existed beforehand and remove what the activity created on the
 * host.
 */
package ru.talnelor.gamepadtester.ui.usb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import ru.talnelor.gamepadtester.App;
import ru.talnelor.gamepadtester.R;
import ru.talnelor.gamepadtester.backup.DevicesListFragment;

@RunWith(RobolectricTestRunner.class)
public class AcKeyLayoutFilesTest {
    @Test
    public void listsTheSystemKeyLayouts() {
        // This is recorded before the activity starts, because listing can create the folder and
        // the test must delete only what it caused.
        boolean made = !new File("/system").exists();
        AcKeyLayoutFiles activity = Robolectric.buildActivity(AcKeyLayoutFiles.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        File system = App.getInstance().getFileManager().getSystemLayoutDir();
        // list() returns null for a path that is not a readable directory, and that case counts as
        // zero rows.
        String[] names = system.list();
        DevicesListFragment list = (DevicesListFragment) activity.getSupportFragmentManager().findFragmentById(R.id.frame);
        RecyclerView rows = list.requireView().findViewById(R.id.recyclerView);
        // Cleanup runs before the assertion, so the host is restored even if the count does not
        // match.
        removeSystemIfMade(made);
        assertEquals(names == null ? 0 : names.length, rows.getAdapter().getItemCount());
        // storage access is asked only on demand; a new install has none
        assertFalse(activity.isPermissionGranted());
    }

    /** Listing makes the system folder; a host that had no /system gets it taken away again. */
    private static void removeSystemIfMade(boolean made) {
        if (made) {
            // Folders are deleted from the innermost outward. File.delete removes only empty
            // directories, so a folder that gained contents is left in place.
            App.getInstance().getFileManager().getSystemLayoutDir().delete();
            new File("/system/usr").delete();
            new File("/system").delete();
        }
    }

    @Test
    public void aCancelledStorageRequestIsNoGrant() {
        // the system delivers empty results for a cancelled request: the dialog asking for access shows
        boolean made = !new File("/system").exists();
        AcKeyLayoutFiles activity = Robolectric.buildActivity(AcKeyLayoutFiles.class).setup().get();
        removeSystemIfMade(made);
        // The request code is passed together with one permission and an empty results array,
        // which is the form a cancelled request takes.
        activity.onRequestPermissionsResult(770, new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[0]);
        assertEquals(activity.getString(R.string.permission_write),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
    }
}
