/*
 * Each test starts a fresh MainActivity and takes the app's FileManager from App. It writes
 * fixture files into the backup or temp folders, then drives the drawer, toolbar menu and dialogs
 * as a user would. Navigation goes through the NavController of the main nav host, and the current
 * screen is that host's primary navigation fragment. Some results must be polled for, such as the
 * editor opening, the save toast and the save error. For these the helpers use waitFor, which
 * alternates 400 ms looper advances with real sleeps, instead of relying on a single idle.
 */
package ru.talnelor.gamepadtester.ui.files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleRegistry;
import androidx.navigation.Navigation;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import ru.talnelor.gamepadtester.App;
import ru.talnelor.gamepadtester.R;
import ru.talnelor.gamepadtester.core.FileManager;
import ru.talnelor.gamepadtester.ui.files.keylayout.KeylayoutEvent;
import ru.talnelor.gamepadtester.ui.files.keylayout.KeylayoutFragment;
import ru.talnelor.gamepadtester.ui.main.MainActivity;

/**
 * The file screens of the drawer as MainActivity hosts them: key layouts and the viewer, connected
 * devices, backups with their file actions, and the editor.
 */
@RunWith(RobolectricTestRunner.class)
public class FileScreensTest {
    private MainActivity activity;
    private FileManager files;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        // The same FileManager the screens use, so fixture files written through its folders are
        // the ones the screens list.
        files = App.getInstance().getFileManager();
    }

    @Test
    public void keylayoutListOpensTheViewerWithTheFileTextAndName() throws Exception {
        // Listing makes the folder when it is missing; a host without /system gets it taken away again.
        boolean made = !new File("/system").exists();
        open(R.id.nav_keylayout);
        // list() returns null when the folder is missing, which is counted as zero rows.
        String[] system = files.getSystemLayoutDir().list();
        assertEquals(system == null ? 0 : system.length, list().getAdapter().getItemCount());
        // Cleans up only when the test itself caused the folders to exist. Children are deleted
        // before parents because File.delete removes only empty directories.
        if (made) {
            files.getSystemLayoutDir().delete();
            new File("/system/usr").delete();
            new File("/system").delete();
        }

        File layout = write(new File(files.getTempDir(), "Vendor_045e_Product_028e.kl"), "key 304 BUTTON_A\n");
        ((KeylayoutFragment) current()).onEvent(new KeylayoutEvent.NavigateTo(layout.getAbsolutePath()));
        idle();
        assertEquals(R.id.nav_viewer, controller().getCurrentDestination().getId());
        assertEquals("Vendor_045e_Product_028e.kl", activity.getSupportActionBar().getTitle().toString());
        // texts() gathers only visible, non-empty TextViews. The file content must therefore
        // appear in one of them verbatim, trailing newline included.
        assertTrue(texts(current().requireView()).contains("key 304 BUTTON_A\n"));
    }

    @Test
    public void connectedScreenShowsTheInputDevices() throws Exception {
        open(R.id.nav_connected);
        // Reads the same file the screen shows; an empty file must map to the list_empty string.
        String devices = new String(Files.readAllBytes(new File("/proc/bus/input/devices").toPath()), StandardCharsets.UTF_8);
        String expected = devices.isEmpty() ? activity.getString(R.string.list_empty) : devices;
        TextView text = current().requireView().findViewById(R.id.textView);
        assertEquals(expected, text.getText().toString());
        assertTrue(text.isTextSelectable());
    }

    @Test
    public void backupListsTheChosenFolder() throws Exception {
        write(new File(files.getBackupDir(), "b.kl"), "b");
        write(new File(files.getBackupDir(), "A.kl"), "a");
        write(new File(files.getTempDir(), "t.kl"), "t");
        open(R.id.nav_backup);
        // A.kl comes before b.kl although b.kl was written first. The temp folder's t.kl must not
        // appear while the backup folder is chosen.
        assertEquals(Arrays.asList("A.kl", "b.kl"), rows());

        menu(R.string.menu_folder);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        idle();
        assertEquals(Arrays.asList("t.kl"), rows());
    }

    @Test
    public void fileActionsRenameAndDelete() throws Exception {
        write(new File(files.getBackupDir(), "pad.kl"), "x");
        write(new File(files.getBackupDir(), "other.kl"), "y");
        open(R.id.nav_backup);

        // Rows read other.kl, pad.kl, so row 1 is pad.kl and entry 0 renames it. The typed
        // "renamed" becomes renamed.kl and pad.kl no longer exists.
        action(1, 0);
        rename("renamed");
        assertEquals(Arrays.asList("other.kl", "renamed.kl"), rows());
        assertFalse(new File(files.getBackupDir(), "pad.kl").exists());

        // After the rename, row 0 is other.kl, and entry 1 asks for deletion with a message naming
        // it. Only the positive button actually deletes.
        action(0, 1);
        assertEquals(activity.getString(R.string.dialog_delete, "other.kl"), message());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(Arrays.asList("renamed.kl"), rows());
        assertFalse(new File(files.getBackupDir(), "other.kl").exists());
    }

    @Test
    public void backupViewMadeAgainAddsNoObserverToTheFragment() throws Exception {
        write(new File(files.getBackupDir(), "pad.kl"), "x");
        open(R.id.nav_backup);
        Fragment backup = current();
        // The observer count is recorded before the editor replaces the backup view, and the view
        // is recreated on return. An equal count afterwards shows that recreating the view left no
        // extra observer on the fragment's own lifecycle.
        int observers = ((LifecycleRegistry) backup.getLifecycle()).getObserverCount();
        rowViews().get(0).performClick();
        waitFor(() -> controller().getCurrentDestination().getId() == R.id.nav_editor && current().isResumed());
        controller().popBackStack();
        waitFor(() -> current() == backup && backup.isResumed());
        assertEquals(observers, ((LifecycleRegistry) backup.getLifecycle()).getObserverCount());
    }

    @Test
    public void renameToAnEmptyOrTakenNameShowsTheRenameError() throws Exception {
        write(new File(files.getBackupDir(), "a.kl"), "a");
        write(new File(files.getBackupDir(), "b.kl"), "b");
        open(R.id.nav_backup);
        // The same error text, naming the original a.kl, is expected for both a blank name and a
        // taken one.
        String error = activity.getString(R.string.rename_error_message, "a.kl");

        action(0, 0);
        // A name of only spaces is treated as empty.
        rename("  ");
        assertEquals(error, message());

        action(0, 0);
        rename("b");
        assertEquals(error, message());
        // b.kl keeps its own content and both rows remain, so the taken name was neither
        // overwritten nor moved.
        assertEquals("b", new String(Files.readAllBytes(new File(files.getBackupDir(), "b.kl").toPath())));
        assertEquals(Arrays.asList("a.kl", "b.kl"), rows());
    }

    @Test
    public void editorSavesAnAppFolderFileDirectly() throws Exception {
        File file = write(new File(files.getBackupDir(), "pad.kl"), "key 304 BUTTON_A\n");
        open(R.id.nav_backup);
        // Tapping a row opens the editor on that file, with the file name as the title.
        rowViews().get(0).performClick();
        idle();
        assertEquals(R.id.nav_editor, controller().getCurrentDestination().getId());
        assertEquals("pad.kl", activity.getSupportActionBar().getTitle().toString());

        EditText editText = editText(current().requireView());
        assertEquals("key 304 BUTTON_A\n", editText.getText().toString());
        editText.setText("key 305 BUTTON_B\n");
        // Saving asks for confirmation first; the positive button starts the write.
        menu(R.string.menu_save);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The success toast is polled for. Afterwards the file holds the new text and the editor
        // has gone back to the backup list.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(activity.getString(R.string.save_toast_success), ShadowToast.getTextOfLatestToast());
        assertEquals("key 305 BUTTON_B\n", new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
        assertEquals(R.id.nav_backup, controller().getCurrentDestination().getId());
    }

    @Test
    public void failedRootInstallShowsTheSaveErrorAndLeavesNoStagingFile() throws Exception {
        // This file sits in the cache folder, not in the backup folder used by the direct-save
        // test, so saving it must fail with one of the two errors below.
        File outside = write(new File(activity.getCacheDir(), "outside.kl"), "old");
        open(R.id.nav_backup);
        Bundle args = new Bundle();
        args.putString("path", outside.getAbsolutePath());
        // The editor is reached with a "path" argument directly because no list shows the cache
        // folder.
        controller().navigate(R.id.nav_editor, args);
        idle();

        menu(R.string.menu_save);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // 500 (remount refused) where su runs, 499 where there is no su
        List<String> errors = Arrays.asList(activity.getString(R.string.error_file_save), activity.getString(R.string.error_save_root_access));
        waitFor(() -> ShadowDialog.getLatestDialog().isShowing() && errors.contains(message()));
        // The failed save must leave the temp folder empty and the target with its old content.
        assertEquals(0, files.getTempDir().list().length);
        assertEquals("old", new String(Files.readAllBytes(outside.toPath())));
    }

    // ---------------------------------------------------------------------------------------------

    private static void idle() {
        // Each call advances 400 ms of looper time, so posts delayed up to that long run as well
        // as ready ones.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
    }

    /**
     * Runs up to 500 rounds of a looper advance, a check and a 20 ms real sleep, which is at least
     * 10 seconds of wall time. This lets work on other threads post its results back. If the
     * condition never holds, the test fails with "timed out".
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("timed out");
    }

    private static File write(File file, String text) throws Exception {
        // Creates missing parent folders so fixtures can go into folders the app has not made yet.
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
        return file;
    }

    private void open(int item) throws InterruptedException {
        ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
        // Waits for both the destination id and a resumed fragment, so later helpers read the new
        // screen's views and not the previous fragment's.
        waitFor(() -> controller().getCurrentDestination().getId() == item && current().isResumed());
    }

    private void menu(int item) {
        ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(item, 0);
        idle();
    }

    private androidx.navigation.NavController controller() {
        return Navigation.findNavController(activity, R.id.nav_host_fragment_content_main);
    }

    private Fragment current() {
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_content_main);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private RecyclerView list() {
        return current().requireView().findViewById(R.id.recyclerView);
    }

    private List<View> rowViews() {
        RecyclerView list = list();
        // The RecyclerView is measured and laid out at a fixed 720 by 1280 so that it creates
        // child row views. Only rows that fit in that height are returned.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        idle();
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }

    /**
     * Flattens the visible texts of every laid-out row; a row showing more than one text adds
     * several entries.
     */
    private List<String> rows() {
        List<String> names = new ArrayList<>();
        for (View row : rowViews()) {
            names.addAll(texts(row));
        }
        return names;
    }

    /** Long-presses a row, then picks an entry of its file actions sheet (0 rename, 1 delete). */
    private void action(int row, int entry) {
        rowViews().get(row).performLongClick();
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, entry, entry);
        idle();
    }

    private void rename(String name) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(android.R.id.edit)).setText(name);
        ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    private static String message() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // A hidden or empty TextView adds nothing. ViewGroups are searched depth first in child
        // order.
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    private static EditText editText(View view) {
        // Returns the first EditText found depth first, or null if the tree has none.
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = editText(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
