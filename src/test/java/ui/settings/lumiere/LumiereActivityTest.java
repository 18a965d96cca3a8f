/*
 * Robolectric tests for the screen that lists gamepad keys with a colour each, and for its
 * full-screen play screen. freshConfig clears the LumiereConfig singleton by reflection before
 * each test and again mid-test, so the next screen reads its config from the file. Tests send
 * KeyEvents, click rows and the colour dialog, and run the main looper with idle. They then check
 * the ColorDrawable background of a row, a swatch or the play frame, the saved lumiere.cfg text,
 * or the intent the application recorded.
 */
package ui.settings.lumiere;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;

import colorpicker.ColorDialog;
import ru.talnelor.gamepadtester.R;
import ru.talnelor.gamepadtester.uilumiere.config.LumiereConfig;
import ru.talnelor.gamepadtester.uilumiere.play.LumiereFullscreenActivity;
import ui.settings.lumiere.ui.main.LumiereActivity;
import ui.settings.lumiere.ui.main.LumiereEvent;

@RunWith(RobolectricTestRunner.class)
public class LumiereActivityTest {
    // BUTTON_A is the fifth default key by key code (after the four d-pad keys)
    private static final int ROW_A = 4;

    @Before
    public void freshConfig() throws Exception {
        // the config is an app-wide singleton; each test has a new app and files folder
        Field instance = LumiereConfig.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // The target is null because the field is static. Renaming the field makes every test fail
        // in setup with NoSuchFieldException.
        instance.set(null, null);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View row(LumiereActivity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // The holder is null when that position is not laid out, which throws
        // NullPointerException, so row 4 must fit on the test screen.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static int background(View view) {
        // A background that is not a ColorDrawable throws ClassCastException, so rows, swatch and
        // frame must carry plain colour backgrounds, even when transparent.
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    private static void key(android.app.Activity activity, int action, int keyCode) {
        activity.dispatchKeyEvent(new KeyEvent(action, keyCode));
        idle();
    }

    @Test
    public void heldKeyHighlightsItsRowAndThePickedColourIsKept() throws Exception {
        ActivityController<LumiereActivity> controller = Robolectric.buildActivity(LumiereActivity.class).setup();
        LumiereActivity activity = controller.get();
        idle();
        key(activity, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BUTTON_A);
        assertEquals(Color.GREEN, background(row(activity, ROW_A)));
        key(activity, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BUTTON_A);
        assertEquals(Color.TRANSPARENT, background(row(activity, ROW_A)));

        // Clicking a row opens the colour picker as a dialog fragment tagged ColorDialog. Picking
        // a swatch and pressing the positive button applies it to that row.
        row(activity, ROW_A).performClick();
        idle();
        ColorDialog dialog = (ColorDialog) activity.getSupportFragmentManager().findFragmentByTag("ColorDialog");
        AlertDialog alert = (AlertDialog) dialog.getDialog();
        LinearLayout palette = alert.findViewById(R.id.llList);
        palette.getChildAt(0).performClick(); // the palette's first colour, red
        alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        int red = Color.parseColor("#F44336");
        assertEquals(red, background(row(activity, ROW_A).findViewById(R.id.color)));

        // kept in the config file: a new config read from it after leaving gives the same colour
        activity.onBackPressed();
        // The file is read only after full teardown, so the check holds whichever of these steps
        // writes it.
        controller.pause().stop().destroy();
        String saved = new String(Files.readAllBytes(new File(RuntimeEnvironment.getApplication().getFilesDir(), "lumiere.cfg").toPath()));
        // keyCode 96 is Android's KEYCODE_BUTTON_A. The colour is stored as a signed int, so
        // #F44336 with full alpha appears as -769226.
        assertTrue(saved, saved.contains("\"keyCode\":96,\"name\":\"BUTTON_A\",\"color\":" + red));
        // Without this second reset, the reopened screen could reuse the in-memory config and pass
        // even if nothing had been saved.
        freshConfig();
        LumiereActivity reopened = Robolectric.buildActivity(LumiereActivity.class).setup().get();
        idle();
        assertEquals(red, background(row(reopened, ROW_A).findViewById(R.id.color)));
    }

    @Test
    public void closeEventFinishesTheScreen() {
        LumiereActivity activity = Robolectric.buildActivity(LumiereActivity.class).setup().get();
        // No idle is needed: the close event marks the activity as finishing during onEvent
        // itself.
        activity.onEvent(LumiereEvent.Close.INSTANCE);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void playFillsTheScreenWithTheHeldKeysColour() {
        LumiereActivity list = Robolectric.buildActivity(LumiereActivity.class).setup().get();
        idle();
        android.view.Menu menu = list.getBinding().toolbar.getMenu();
        assertEquals("Play", menu.getItem(0).getTitle().toString());
        assertTrue(menu.performIdentifierAction(menu.getItem(0).getItemId(), 0));
        Intent play = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LumiereFullscreenActivity.class.getName(), play.getComponent().getClassName());

        // The play screen is built from the recorded intent, so it receives whatever the list
        // screen put in it.
        LumiereFullscreenActivity activity = Robolectric.buildActivity(LumiereFullscreenActivity.class, play).setup().get();
        idle();
        // The colour is shown on the image view's parent, not on the image view.
        View frame = (View) activity.findViewById(R.id.imageView).getParent();
        key(activity, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BUTTON_A);
        // This is the default colour for BUTTON_A; the colour picked in the other test does not
        // carry over.
        assertEquals(0xffff0000, background(frame));
        key(activity, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BUTTON_A);
        assertEquals(Color.BLACK, background(frame));
        // two keys held, the first one released first: the last release shows the default colour
        key(activity, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BUTTON_A);
        key(activity, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BUTTON_B);
        key(activity, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BUTTON_A);
        key(activity, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BUTTON_B);
        assertEquals(Color.BLACK, background(frame));
        key(activity, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        key(activity, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK);
        assertTrue(activity.isFinishing());
    }
}
