package ru.talnelor.gamepadtester.backup;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import ru.talnelor.gamepadtester.App;
import ru.talnelor.gamepadtester.R;
import ru.talnelor.gamepadtester.screens.tester.keys.TesterExploreTest;
import ru.talnelor.gamepadtester.ui.main.Main2Activity;

@RunWith(RobolectricTestRunner.class)
public class NewFileExploreTest {
    void idle() throws Exception { for (int i = 0; i < 20; i++) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50);} }
    @Test
    public void explore() throws Exception {
        File temp = App.getInstance().getFileManager().getTempDir();
        Files.write(new File(temp, "t.kl").toPath(), "key 304 BUTTON_A\n".getBytes());
        Main2Activity activity = Robolectric.buildActivity(Main2Activity.class).setup().get();
        shadowOf(activity.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        idle();
        View root = activity.getWindow().getDecorView();
        ((View) TesterExploreTest.find(root, "Temporary files").getParent().getParent()).performClick();
        idle();
        Fragment f = activity.getSupportFragmentManager().findFragmentById(R.id.frame);
        for (int attempt = 0; attempt < 2; attempt++) {
            Menu m = shadowOf(activity).getOptionsMenu();
            System.out.println("MENU " + m.size() + " " + m.getItem(0).getTitle());
            ((androidx.appcompat.view.menu.MenuItemImpl) m.getItem(0)).invoke();
            idle();
            Fragment dlg = activity.getSupportFragmentManager().findFragmentByTag("DeviceNameDialog");
            System.out.println("NAME DLG " + dlg + " progress " + activity.getSupportFragmentManager().findFragmentByTag("DIALOG_CREATE_NEW_FILE_TAG"));
            Dialog nd = ((androidx.fragment.app.DialogFragment) dlg).getDialog();
            EditText et = nd.findViewById(R.id.ivCheck).getRootView().findViewWithTag(null);
            TesterExploreTest.dump(nd.getWindow().getDecorView(), "N ");
            EditText name = (EditText) ((android.view.ViewGroup) nd.findViewById(R.id.ivCheck).getParent()).getChildAt(0);
            name.setText(attempt == 0 ? "bad.kl.x" : "newpad");
            nd.findViewById(R.id.ivCheck).performClick();
            idle();
            System.out.println("TOASTS " + ShadowToast.shownToastCount() + " files " + java.util.Arrays.toString(temp.list()));
        }
        RecyclerView rv = f.requireView().findViewById(R.id.recyclerView);
        rv.measure(1000, 1000); rv.layout(0, 0, 1000, 1000);
        TesterExploreTest.dump(rv, "RV ");
    }
}
