package ru.talnelor.gamepadtester.ui.listfiles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.menu.MenuItemImpl;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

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
import ru.talnelor.gamepadtester.ui.main.Main2Activity;
import ru.talnelor.gamepadtester.view.fragments.FileNameDialogFragment;

/**
 * The oldest file lists (arch and files/lists view models on AbstractListFragment) shown in Main2Activity's frame.
 */
@RunWith(RobolectricTestRunner.class)
public class FileListFragmentsTest {
    private Main2Activity activity;
    private FileManager files;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(Main2Activity.class).setup().get();
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        files = App.getInstance().getFileManager();
        idle();
    }

    /** Runs what is due; menu actions are posted 50 ms later. */
    private void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Waits for work done on other threads (folder check, file install). */
    private void until(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            idle();
        }
    }

    private static File write(File file, String text) throws Exception {
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
        return file;
    }

    private void show(AbstractListFragment fragment) {
        AbstractListFragment.showFragment(activity, fragment);
        idle();
    }

    private RecyclerView list(View root) {
        RecyclerView list = root.findViewById(R.id.recyclerView);
        list.measure(1000, 1000);
        list.layout(0, 0, 1000, 1000);
        return list;
    }

    private RecyclerView shown() {
        return list(activity.getSupportFragmentManager().findFragmentById(R.id.frame).requireView());
    }

    private List<String> rows() {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < shown().getChildCount(); i++) {
            rows.add(((TextView) ((ViewGroup) shown().getChildAt(i)).getChildAt(0)).getText().toString());
        }
        return rows;
    }

    /** Long press on a row, then the sheet's item (0 is the title row). */
    private void action(int row, int item) {
        shown().getChildAt(row).performLongClick();
        idle();
        DialogFragment sheet = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("RecyclerSheet");
        list(sheet.requireView()).getChildAt(item).performClick();
        idle();
    }

    private AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private String message() {
        return ((TextView) dialog().findViewById(android.R.id.message)).getText().toString();
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void backupListOpensDeletesAndReportsARestoreItCannotMake() throws Exception {
        File pad = write(new File(files.getBackupDir(), "pad.kl"), "x");
        write(new File(files.getBackupDir(), "Other.kl"), "y");
        show(new BackupListFragment());
        assertEquals(Arrays.asList("Other.kl", "pad.kl"), rows());

        shown().getChildAt(1).performClick();
        Intent editor = shadowOf(activity).getNextStartedActivity();
        assertEquals(pad.getAbsolutePath(), editor.getStringExtra("filepath"));

        // No system layout of that name to restore over.
        action(1, 2);
        assertEquals(activity.getString(R.string.message_file_restore_error), message());

        action(1, 1);
        assertEquals(activity.getString(R.string.dialog_delete, "pad.kl"), message());
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(Arrays.asList("Other.kl"), rows());
        assertFalse(pad.exists());
    }

    @Test
    public void tempListReportsALayoutItCannotUse() throws Exception {
        write(new File(files.getTempDir(), "t.kl"), "t");
        show(new TempListFragment());
        action(0, 2);
        assertEquals(activity.getString(R.string.message_file_use_this_kl_error), message());
    }

    @Test
    public void devicesListBacksUpALayoutAndReplacesTheBackupWhenAsked() throws Exception {
        boolean made = !new File("/system").exists();
        File layout = new File(files.getSystemLayoutDir(), "listfiles-test-" + System.nanoTime() + ".kl");
        try {
            files.getSystemLayoutDir().mkdirs();
            write(layout, "key 304 BUTTON_A\n");
            show(new DevicesListFragment());
            int row = rows().indexOf(layout.getName());

            action(row, 2);
            assertNotNull(find(activity.getWindow().getDecorView(), activity.getString(R.string.message_file_backup_ok)));

            write(layout, "key 304 BUTTON_B\n");
            action(row, 2);
            assertEquals(activity.getString(R.string.message_file_exists_replace, layout.getName()), message());
            dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            idle();
            assertEquals("key 304 BUTTON_B\n", new String(Files.readAllBytes(new File(files.getBackupDir(), layout.getName()).toPath())));
        } finally {
            layout.delete();
            if (made) {
                files.getSystemLayoutDir().delete();
                new File("/system/usr").delete();
                new File("/system").delete();
            }
        }
    }

    @Test
    public void restoreListOfFilesListsOpensReportsARestoreItCannotMakeAndDeletes() throws Exception {
        File pad = write(new File(files.getBackupDir(), "pad.kl"), "x");
        show(new RestoreListFragment());
        int row = rows().indexOf("pad.kl");
        shown().getChildAt(row).performClick();
        assertEquals(pad.getAbsolutePath(), shadowOf(activity).getNextStartedActivity().getStringExtra("filepath"));

        action(row, 2);
        assertEquals(activity.getString(R.string.message_file_restore_error), message());

        action(row, 1);
        assertEquals(activity.getString(R.string.dialog_delete, "pad.kl"), message());
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(rows().contains("pad.kl") || pad.exists());
    }

    @Test
    public void systemListOfFilesListsBacksUpALayoutAndReplacesTheBackupWhenAsked() throws Exception {
        boolean made = !new File("/system").exists();
        File layout = new File(files.getSystemLayoutDir(), "lists-test-" + System.nanoTime() + ".kl");
        try {
            files.getSystemLayoutDir().mkdirs();
            write(layout, "key 304 BUTTON_A\n");
            show(new SystemListFragment());
            int row = rows().indexOf(layout.getName());

            action(row, 2);
            assertNotNull(find(activity.getWindow().getDecorView(), activity.getString(R.string.message_file_backup_ok)));

            write(layout, "key 304 BUTTON_B\n");
            action(row, 2);
            assertEquals(activity.getString(R.string.message_file_exists_replace, layout.getName()), message());
            dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            idle();
            assertEquals("key 304 BUTTON_B\n", new String(Files.readAllBytes(new File(files.getBackupDir(), layout.getName()).toPath())));
        } finally {
            layout.delete();
            new File(files.getBackupDir(), layout.getName()).delete();
            if (made) {
                files.getSystemLayoutDir().delete();
                new File("/system/usr").delete();
                new File("/system").delete();
            }
        }
    }

    @Test
    public void newFileAsksForANameAndAddsTheFileToTheList() throws Exception {
        show(new BackupListFragment());
        Menu menu = ((androidx.appcompat.widget.Toolbar) activity.findViewById(R.id.toolbar)).getMenu();
        ((MenuItemImpl) menu.findItem(menu.getItem(0).getItemId())).invoke();
        until(() -> activity.getSupportFragmentManager().findFragmentByTag(FileNameDialogFragment.TAG) != null);
        android.app.Dialog sheet = ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(FileNameDialogFragment.TAG)).getDialog();
        ((EditText) sheet.findViewById(R.id.editText)).setText("pad");
        sheet.findViewById(R.id.ivCheck).performClick();
        until(() -> rows().contains("pad.kl"));
        assertTrue(new File(files.getBackupDir(), "pad.kl").exists());
    }
}
