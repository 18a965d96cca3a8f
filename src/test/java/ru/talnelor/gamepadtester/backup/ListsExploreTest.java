package ru.talnelor.gamepadtester.backup;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

import ru.talnelor.gamepadtester.App;
import ru.talnelor.gamepadtester.R;
import ru.talnelor.gamepadtester.screens.tester.keys.TesterExploreTest;
import ru.talnelor.gamepadtester.ui.main.Main2Activity;

@RunWith(RobolectricTestRunner.class)
public class ListsExploreTest {
    @Test
    public void explore() throws Exception {
        File backup = App.getInstance().getFileManager().getBackupDir();
        System.out.println("BACKUP DIR " + backup);
        Files.write(new File(backup, "pad.kl").toPath(), "key 304 BUTTON_A\n".getBytes());
        Files.write(new File(backup, "other.kl").toPath(), "key 305 BUTTON_B\n".getBytes());
        Main2Activity activity = Robolectric.buildActivity(Main2Activity.class).setup().get();
        shadowOf(activity.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        ((View) TesterExploreTest.find(root, "Backups").getParent().getParent()).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment f = activity.getSupportFragmentManager().findFragmentById(R.id.frame);
        System.out.println("FRAG " + f);
        TesterExploreTest.dump(f.requireView(), "");
        RecyclerView rv = f.requireView().findViewById(R.id.recyclerView);
        rv.measure(1000, 1000); rv.layout(0, 0, 1000, 1000);
        TesterExploreTest.dump(rv, "RV ");
        // long press first row
        rv.getChildAt(0).findViewWithTag(null);
        View row = rv.getChildAt(1);
        row.performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment sheet = activity.getSupportFragmentManager().findFragmentByTag("RecyclerSheet");
        System.out.println("SHEET " + sheet);
        RecyclerView srv = sheet.requireView().findViewById(R.id.recyclerView);
        srv.measure(1000, 1000); srv.layout(0, 0, 1000, 1000);
        TesterExploreTest.dump(srv, "S ");
        srv.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        Dialog d = ShadowDialog.getLatestDialog();
        System.out.println("DLG " + d + " " + (d != null && d.isShowing()));
        ((androidx.appcompat.app.AlertDialog) d).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        rv.measure(1000, 1000); rv.layout(0, 0, 1000, 1000);
        TesterExploreTest.dump(rv, "RV2 ");
        System.out.println("files " + java.util.Arrays.toString(backup.list()));
        rv.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        System.out.println("NEXT " + next + " " + (next == null ? "" : next.getStringExtra("filepath")));
    }
}
