/*
 * Drives the older file list screens of Main2Activity under Robolectric. Each test writes files
 * into the FileManager's backup, temp or system layout folders and opens a list, either by
 * clicking a home card or by putting a list fragment into R.id.frame. It then acts on rows through
 * the long press sheet, confirm dialogs and toolbar menus, and checks rows, dialog messages,
 * toasts, started intents and file contents on disk. Every helper works on the activity and
 * FileManager set up in start, and each UI step is followed by idle so that posted work has run
 * before the next assertion. Editor activities are built straight from intents in the last test.
 */
package ru.talnelor.gamepadtester.backup;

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
import org.robolectric.RuntimeEnvironment;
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
import ru.talnelor.gamepadtester.ui.editor.FileEditorActivity;
import ru.talnelor.gamepadtester.ui.editor.NewFileEditorActivity;
import ru.talnelor.gamepadtester.ui.listfiles.AbstractListFragment;
import ru.talnelor.gamepadtester.ui.listfiles.BackupListFragment;
import ru.talnelor.gamepadtester.ui.listfiles.RestoreListFragment;
import ru.talnelor.gamepadtester.ui.listfiles.SystemListFragment;
import ru.talnelor.gamepadtester.ui.main.Main2Activity;
import ru.talnelor.gamepadtester.view.dialog.ConfigNameDialog;
import ru.talnelor.gamepadtester.view.fragments.FileNameDialogFragment;

/**
 * The older file lists opened from the older home screen, their menus and the editor activities; the oldest
 * lists (arch and files/lists view models on ui/listfiles), which the app has no route to, shown in its frame.
 */
@RunWith(RobolectricTestRunner.class)
public class OlderFileListsTest {
    /**
     * The home activity, built fresh before each test; every helper reaches fragments, dialogs and
     * views through it.
     */
    private Main2Activity activity;
    /**
     * The app's file manager, whose backup, temp and system layout folders the tests write into
     * and read back.
     */
    private FileManager files;

    @Before
    public void start() {
        // setup takes the activity through create, start and resume, so its views and fragment
        // manager exist before any test step.
        activity = Robolectric.buildActivity(Main2Activity.class).setup().get();
        // Granted on the application's shadow once the activity is up, so it holds for every later
        // step of the test.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        files = App.getInstance().getFileManager();
        idle();
    }

    /** Runs what is due, menu actions are posted 50 ms later. */
    private void idle() {
        // A 100 ms span moves the looper clock past the 50 ms delay of menu actions, so those
        // posted actions run here too; idle alone would leave them queued.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Waits for work done on other threads (name check, file install). */
    private void until(BooleanSupplier done) throws InterruptedException {
        // Gives up after 100 rounds of 50 ms, about five seconds, without failing; the assertion
        // that follows then reports the miss. Each round idles so results that other threads post
        // back are run on the main looper.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            idle();
        }
    }

    private static File write(File file, String text) throws Exception {
        // Replaces any existing file with the text's UTF-8 bytes and returns the same File for
        // chaining.
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
        return file;
    }

    private static TextView find(View view, String text) {
        // Depth-first: the view itself is checked before its children, and the first exact text
        // match wins; null means nothing under the view shows that text.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        // The instanceof test sits in the loop condition, so a plain view ends the loop before any
        // cast.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private void show(AbstractListFragment fragment) {
        // The idle that follows lets the fragment transaction and the list's first load run before
        // a test reads rows.
        AbstractListFragment.showFragment(activity, fragment);
        idle();
    }

    private RecyclerView shown() {
        // The list of whatever fragment currently occupies R.id.frame.
        return list(activity.getSupportFragmentManager().findFragmentById(R.id.frame).requireView());
    }

    private void open(int card) {
        ((View) find(activity.getWindow().getDecorView(), activity.getString(card)).getParent().getParent()).performClick();
        idle();
    }

    private RecyclerView list(View root) {
        RecyclerView list = root.findViewById(R.id.recyclerView);
        // Measuring and laying out makes the RecyclerView bind rows into child views, so
        // getChildAt works; only rows that fit in the 1000 pixel frame become children.
        list.measure(1000, 1000);
        list.layout(0, 0, 1000, 1000);
        return list;
    }

    private List<String> rows() {
        List<String> rows = new ArrayList<>();
        RecyclerView list = list(activity.getSupportFragmentManager().findFragmentById(R.id.frame).requireView());
        for (int i = 0; i < list.getChildCount(); i++) {
            // Takes the first child of each row as the TextView holding the file name. The list
            // keeps display order, so tests can check sorting, e.g. other.kl before pad.kl.
            rows.add(((TextView) ((ViewGroup) list.getChildAt(i)).getChildAt(0)).getText().toString());
        }
        return rows;
    }

    /** Long press on a row, then the sheet's item (0 is the title row). */
    private void action(int row, int item) {
        // The long press brings up the "RecyclerSheet" dialog fragment. In these tests item 1 of
        // that sheet is delete and item 2 is the row's use, restore or backup action.
        list(activity.getSupportFragmentManager().findFragmentById(R.id.frame).requireView()).getChildAt(row).performLongClick();
        idle();
        DialogFragment sheet = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("RecyclerSheet");
        list(sheet.requireView()).getChildAt(item).performClick();
        idle();
    }

    private AlertDialog dialog() {
        // The most recent dialog, cast to the appcompat AlertDialog that the list screens use.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private String message() {
        return ((TextView) dialog().findViewById(android.R.id.message)).getText().toString();
    }

    private String toast() {
        // Reads the text from the toast's own view, so it depends on the toast having a view with
        // android.R.id.message.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void backupListDeletesAfterConfirmingAndOpensTheEditor() throws Exception {
        // Two files make the list sort visible: other.kl must come first although pad.kl was
        // written first.
        write(new File(files.getBackupDir(), "pad.kl"), "x");
        File other = write(new File(files.getBackupDir(), "other.kl"), "y");
        open(R.string.main_item_list_backup);
        assertEquals(Arrays.asList("other.kl", "pad.kl"), rows());

        // Row 1 is pad.kl and item 1 is delete, which must ask before removing anything.
        action(1, 1);
        assertEquals(activity.getString(R.string.dialog_delete, "pad.kl"), message());
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(Arrays.asList("other.kl"), rows());
        // Confirming removes the file from disk as well as from the list.
        assertFalse(new File(files.getBackupDir(), "pad.kl").exists());

        // A plain click on the remaining row starts FileEditorActivity, passing the file's
        // absolute path in the "filepath" extra.
        list(activity.getSupportFragmentManager().findFragmentById(R.id.frame).requireView()).getChildAt(0).performClick();
        Intent editor = shadowOf(activity).getNextStartedActivity();
        assertEquals(FileEditorActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals(other.getAbsolutePath(), editor.getStringExtra("filepath"));
    }

    @Test
    public void deletingTheLastFileShowsTheEmptyTextAndTheListTakesItsAdapterAgain() throws Exception {
        write(new File(files.getBackupDir(), "pad.kl"), "x");
        open(R.string.main_item_list_backup);
        View root = activity.getSupportFragmentManager().findFragmentById(R.id.frame).requireView();
        assertEquals(View.GONE, root.findViewById(R.id.empty).getVisibility());
        // Deletes the only row, so the list becomes empty.
        action(0, 1);
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // The same root view is reused, so this checks that the fragment switched its empty text
        // on in place.
        assertEquals(View.VISIBLE, root.findViewById(R.id.empty).getVisibility());
        RecyclerView list = root.findViewById(R.id.recyclerView);
        // Setting the list's own adapter again must not throw on the empty list; the test has no
        // later assertion, so an exception here is the failure it checks for.
        list.setAdapter(list.getAdapter());
    }

    @Test
    public void tempListAsksBeforeDeletingAndReportsALayoutItCannotUse() throws Exception {
        write(new File(files.getTempDir(), "t.kl"), "t");
        write(new File(files.getTempDir(), "u.kl"), "u");
        open(R.string.main_item_list_temp);

        // The copy into the system folder fails here: /system cannot be remounted writable.
        action(0, 2);
        // The use action answers with the error dialog instead of changing anything.
        assertEquals(activity.getString(R.string.message_file_use_this_kl_error), message());

        action(0, 1);
        // Delete in the temp list also asks first, with the same message as the backup list.
        assertTrue(dialog().isShowing());
        assertEquals(activity.getString(R.string.dialog_delete, "t.kl"), message());
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(Arrays.asList("u.kl"), rows());

        // The oldest temp list, shown directly in the frame, reports the same error for the same
        // action.
        show(new ru.talnelor.gamepadtester.ui.listfiles.TempListFragment());
        action(0, 2);
        assertEquals(activity.getString(R.string.message_file_use_this_kl_error), message());
    }

    @Test
    public void oldestBackupListsOpenDeleteAndReportARestoreTheyCannotMake() throws Exception {
        // Both oldest fragments run the same steps. The files are rewritten at the top of each
        // loop because the first pass deleted pad.kl.
        for (AbstractListFragment host : new AbstractListFragment[]{new BackupListFragment(), new RestoreListFragment()}) {
            File pad = write(new File(files.getBackupDir(), "pad.kl"), "x");
            write(new File(files.getBackupDir(), "Other.kl"), "y");
            show(host);
            assertEquals(Arrays.asList("Other.kl", "pad.kl"), rows());
            // Row 1 is pad.kl; a click starts the editor with its absolute path.
            shown().getChildAt(1).performClick();
            assertEquals(pad.getAbsolutePath(), shadowOf(activity).getNextStartedActivity().getStringExtra("filepath"));

            // The copy into the system folder fails here: /system cannot be remounted writable.
            action(1, 2);
            // The restore action answers with message_file_restore_error when the copy fails.
            assertEquals(activity.getString(R.string.message_file_restore_error), message());

            action(1, 1);
            assertEquals(activity.getString(R.string.dialog_delete, "pad.kl"), message());
            dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            idle();
            assertEquals(Arrays.asList("Other.kl"), rows());
            assertFalse(pad.exists());
        }
    }

    @Test
    public void oldestSystemListsBackUpALayoutAndReplaceTheBackupWhenAsked() throws Exception {
        // Records whether /system existed before the test, so the finally block removes only
        // folders this test created.
        boolean made = !new File("/system").exists();
        // A nanoTime suffix keeps the layout from clashing with any real file in the system layout
        // folder.
        File layout = new File(files.getSystemLayoutDir(), "lists-test-" + System.nanoTime() + ".kl");
        try {
            files.getSystemLayoutDir().mkdirs();
            for (AbstractListFragment host : new AbstractListFragment[]{
                    new ru.talnelor.gamepadtester.ui.listfiles.DevicesListFragment(), new SystemListFragment()}) {
                // Clears a backup copy left by the previous pass, so the first backup finds no
                // file and reports success instead of asking.
                new File(files.getBackupDir(), layout.getName()).delete();
                write(layout, "key 304 BUTTON_A\n");
                show(host);
                // The layout's position among the displayed rows; it has to fit within the
                // laid-out frame for getChildAt to reach it.
                int row = rows().indexOf(layout.getName());

                action(row, 2);
                // The success text is looked for anywhere in the window's views.
                assertNotNull(find(activity.getWindow().getDecorView(), activity.getString(R.string.message_file_backup_ok)));

                // Changed content and an existing backup make the second backup ask whether to
                // replace; confirming must leave BUTTON_B in the backup copy.
                write(layout, "key 304 BUTTON_B\n");
                action(row, 2);
                assertEquals(activity.getString(R.string.message_file_exists_replace, layout.getName()), message());
                dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
                idle();
                assertEquals("key 304 BUTTON_B\n", new String(Files.readAllBytes(new File(files.getBackupDir(), layout.getName()).toPath())));
            }
        } finally {
            // Removes the test files, then the folders innermost first; File.delete removes only
            // empty folders, so folders holding other files stay.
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
    public void oldestListNewFileAsksForANameAndAddsTheFile() throws Exception {
        show(new BackupListFragment());
        Menu menu = ((androidx.appcompat.widget.Toolbar) activity.findViewById(R.id.toolbar)).getMenu();
        ((MenuItemImpl) menu.findItem(menu.getItem(0).getItemId())).invoke();
        // The name dialog appears only after work on another thread, so it is polled for rather
        // than expected at once.
        until(() -> activity.getSupportFragmentManager().findFragmentByTag(FileNameDialogFragment.TAG) != null);
        android.app.Dialog sheet = ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(FileNameDialogFragment.TAG)).getDialog();
        ((EditText) sheet.findViewById(R.id.editText)).setText("pad");
        sheet.findViewById(R.id.ivCheck).performClick();
        until(() -> rows().contains("pad.kl"));
        assertTrue(new File(files.getBackupDir(), "pad.kl").exists());
    }

    @Test
    public void devicesListShowsTheSystemLayouts() {
        boolean made = !new File("/system").exists();
        open(R.string.main_item_list_devices);
        String[] system = files.getSystemLayoutDir().list();
        if (made) {
            files.getSystemLayoutDir().delete();
            new File("/system/usr").delete();
            new File("/system").delete();
        }
        List<String> expected = system == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(system));
        expected.sort(String.CASE_INSENSITIVE_ORDER);
        assertEquals(expected, rows());
        assertEquals(activity.getString(R.string.main_item_list_devices), ((androidx.appcompat.widget.Toolbar) activity.findViewById(R.id.toolbar)).getTitle().toString());
    }

    @Test
    public void newFileRejectsABadNameThenCreatesTheFile() throws Exception {
        open(R.string.main_item_list_backup);
        // A bad name is tried first and must be refused with a toast; "pad" is then accepted and
        // creates pad.kl.
        for (String name : new String[]{"pad.kl.bak", "pad"}) {
            Menu menu = ((androidx.appcompat.widget.Toolbar) activity.findViewById(R.id.toolbar)).getMenu();
            ((MenuItemImpl) menu.findItem(menu.getItem(0).getItemId())).invoke();
            until(() -> activity.getSupportFragmentManager().findFragmentByTag("DeviceNameDialog") != null);
            android.app.Dialog sheet = ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("DeviceNameDialog")).getDialog();
            ((EditText) ((ViewGroup) sheet.findViewById(R.id.ivCheck).getParent()).getChildAt(0)).setText(name);
            sheet.findViewById(R.id.ivCheck).performClick();
            // The dialog closes after either name, so the loop waits for it to go before checking
            // the toast.
            until(() -> activity.getSupportFragmentManager().findFragmentByTag("DeviceNameDialog") == null);
            if (name.equals("pad.kl.bak")) {
                assertEquals(activity.getString(R.string.error_file_create_incorrect), toast());
            }
        }
        until(() -> rows().contains("pad.kl"));
        assertEquals(activity.getString(R.string.error_file_create_ok), toast());
        // A new file starts with a device header line built from its file name.
        assertTrue(new String(Files.readAllBytes(new File(files.getBackupDir(), "pad.kl").toPath())).startsWith("# Device: pad.kl\n"));
    }

    @Test
    public void configNameDialogNamesANewFileOfTheListUnderIt() throws Exception {
        open(R.string.main_item_list_backup);
        // The dialog is shown directly over the backup list, and the file it names is created in
        // that list's folder.
        ConfigNameDialog.newInstance().show(activity.getSupportFragmentManager());
        idle();
        android.app.Dialog sheet = ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(ConfigNameDialog.TAG)).getDialog();
        ((EditText) ((ViewGroup) sheet.findViewById(R.id.ivCheck).getParent()).getChildAt(0)).setText("cfg");
        sheet.findViewById(R.id.ivCheck).performClick();
        until(() -> rows().contains("cfg.kl"));
        assertTrue(new String(Files.readAllBytes(new File(files.getBackupDir(), "cfg.kl").toPath())).startsWith("# Device: cfg.kl\n"));
    }

    @Test
    public void editorsSaveInTheAppFolders() throws Exception {
        File layout = write(new File(files.getBackupDir(), "pad.kl"), "key 304 BUTTON_A\n");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), FileEditorActivity.class)
                .putExtra("title", "Backups").putExtra("filepath", layout.getAbsolutePath());
        FileEditorActivity editor = Robolectric.buildActivity(FileEditorActivity.class, open).setup().get();
        idle();
        EditText text = editor.findViewById(R.id.editText);
        assertEquals("key 304 BUTTON_A\n", text.getText().toString());
        assertEquals("pad.kl", editor.getSupportActionBar().getSubtitle().toString());
        text.setText("key 304 BUTTON_B\n");
        Menu menu = shadowOf(editor).getOptionsMenu();
        ((MenuItemImpl) menu.getItem(0)).invoke();
        until(() -> ShadowToast.shownToastCount() == 1);
        assertEquals("key 304 BUTTON_B\n", new String(Files.readAllBytes(layout.toPath())));
        ((MenuItemImpl) menu.getItem(2)).invoke();
        idle();
        assertTrue(new File(files.getTempDir(), "pad.kl").exists());

        Intent create = new Intent(RuntimeEnvironment.getApplication(), NewFileEditorActivity.class)
                .putExtra("title", "Save").putExtra("vid_pid", "Vendor_045e_Product_028e").putExtra("text", "# Device name: Pad\n");
        NewFileEditorActivity newEditor = Robolectric.buildActivity(NewFileEditorActivity.class, create).setup().get();
        idle();
        ((MenuItemImpl) shadowOf(newEditor).getOptionsMenu().getItem(1)).invoke();
        idle();
        assertEquals("# Device name: Pad\n", new String(Files.readAllBytes(new File(files.getBackupDir(), "Vendor_045e_Product_028e.kl").toPath())));
        assertEquals(activity.getString(R.string.error_file_save_ok), toast());
    }
}
