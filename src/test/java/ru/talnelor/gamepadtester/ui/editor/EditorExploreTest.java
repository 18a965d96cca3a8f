package ru.talnelor.gamepadtester.ui.editor;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.widget.EditText;
import android.widget.Toast;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import ru.talnelor.gamepadtester.App;
import ru.talnelor.gamepadtester.R;

@RunWith(RobolectricTestRunner.class)
public class EditorExploreTest {
    @Test
    public void explore() throws Exception {
        File backup = App.getInstance().getFileManager().getBackupDir();
        File kl = new File(backup, "pad.kl");
        Files.write(kl.toPath(), "key 304 BUTTON_A\n".getBytes());
        Intent i = new Intent(RuntimeEnvironment.getApplication(), FileEditorActivity.class).putExtra("title", "Backups").putExtra("filepath", kl.getAbsolutePath());
        FileEditorActivity a = Robolectric.buildActivity(FileEditorActivity.class, i).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        EditText e = a.findViewById(R.id.editText);
        System.out.println("TEXT [" + e.getText() + "] title " + a.getSupportActionBar().getTitle() + " / " + a.getSupportActionBar().getSubtitle());
        e.setText("key 304 BUTTON_B\n");
        Menu m = shadowOf(a).getOptionsMenu();
        ((androidx.appcompat.view.menu.MenuItemImpl) m.getItem(0)).invoke();
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("FILE " + new String(Files.readAllBytes(kl.toPath())) + " toast " + ShadowToast.shownToastCount());
        ((androidx.appcompat.view.menu.MenuItemImpl) m.getItem(2)).invoke();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("TEMP " + java.util.Arrays.toString(App.getInstance().getFileManager().getTempDir().list()) + " toast " + ShadowToast.shownToastCount());

        Intent n = new Intent(RuntimeEnvironment.getApplication(), NewFileEditorActivity.class).putExtra("title", "Save").putExtra("vid_pid", "Vendor_045e_Product_028e").putExtra("text", "# Device name: Pad\n");
        NewFileEditorActivity b = Robolectric.buildActivity(NewFileEditorActivity.class, n).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("NEW title " + b.getSupportActionBar().getTitle() + " / " + b.getSupportActionBar().getSubtitle() + " text " + ((EditText) b.findViewById(R.id.editText)).getText());
        m = shadowOf(b).getOptionsMenu();
        ((androidx.appcompat.view.menu.MenuItemImpl) m.getItem(1)).invoke();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("BACKUPS " + java.util.Arrays.toString(backup.list()));
        ((androidx.appcompat.view.menu.MenuItemImpl) m.getItem(0)).invoke();
        Thread.sleep(3000);
        shadowOf(Looper.getMainLooper()).idle();
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        System.out.println("DLG " + d);
    }
}
