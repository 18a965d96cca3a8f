/*
 * Drives the data-bound lumiere list. A held key highlights child 2 of its row. A colour picked in
 * the dialog paints child 0 and is saved to lumiere.cfg. The first toolbar item starts the
 * full-screen activity. A key pressed for the first time gets a row without moving another key's
 * highlight. Setup clears two static singletons so that state from one test cannot reach the next,
 * and every step idles 50 ms so binding changes are drawn.
 */
package ru.talnelor.gamepadtester.uilumiere;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;

import ru.talnelor.gamepadtester.R;
import ru.talnelor.gamepadtester.uilumiere.config.LumiereConfig;
import ru.talnelor.gamepadtester.uilumiere.play.LumiereFullscreenActivity;
import ru.talnelor.gamepadtester.uilumiere.presenter.ButtonListPresenter;

@RunWith(RobolectricTestRunner.class)
public class LumiereListActivityTest {
    private LumiereListActivity activity;

    @Before
    public void start() throws Exception {
        // the config is an app-wide singleton; each test has a new app and files folder
        Field instance = LumiereConfig.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        // so is the factory of view models built from the Application alone (it keeps the first one)
        Field factory = ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("sInstance");
        factory.setAccessible(true);
        factory.set(null, null);
        // The activity is built after both resets so that it picks up fresh instances.
        activity = Robolectric.buildActivity(LumiereListActivity.class).setup().get();
        idle();
    }

    private static void idle() {
        // data-binding changes are drawn on the next frame
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    private void key(int action, int keyCode) {
        activity.dispatchKeyEvent(new KeyEvent(action, keyCode));
        idle();
    }

    private ViewGroup row(int position) {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // This works only for positions with a bound view holder. A position off screen gives null
        // and ends the test with an exception.
        return (ViewGroup) list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static int background(View view) {
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    @Test
    public void heldKeyLightsItsRowPickedColourIsSavedAndPlayOpensTheFullScreen() throws Exception {
        // BUTTON_A is the fifth default key by key code (after the four d-pad keys)
        key(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BUTTON_A);
        // Child 2 of the row carries the highlight, and child 0 shows the key's colour.
        assertEquals(Color.GREEN, background(row(4).getChildAt(2)));
        key(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BUTTON_A);
        assertEquals(Color.TRANSPARENT, background(row(4).getChildAt(2)));

        row(4).performClick();
        idle();
        AlertDialog picker = (AlertDialog) ((DialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("ColorPickerDialog")).getDialog();
        ((LinearLayout) picker.findViewById(R.id.llList)).getChildAt(0).performClick(); // red
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // parseColor gives an opaque ARGB int, which is negative as a Java int. The saved JSON is
        // expected to hold that same signed number.
        int red = Color.parseColor("#F44336");
        assertEquals(red, background(row(4).getChildAt(0)));

        Menu menu = ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu();
        // performIdentifierAction returns true only if the item was handled.
        assertTrue(menu.performIdentifierAction(menu.getItem(0).getItemId(), 0));
        assertEquals(LumiereFullscreenActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        String saved = new String(Files.readAllBytes(new File(RuntimeEnvironment.getApplication().getFilesDir(), "lumiere.cfg").toPath()));
        // The saved text is passed as the failure message, so a mismatch prints the whole file.
        assertTrue(saved, saved.contains("\"keyCode\":96,\"name\":\"BUTTON_A\",\"color\":" + red));
    }

    @Test
    public void aKeySeenForTheFirstTimeDoesNotShiftTheHighlightToAnotherRow() {
        // BUTTON_C (98) falls between the default B (97) and X (99)
        key(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BUTTON_C);
        key(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BUTTON_C);
        key(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BUTTON_X);
        ButtonListPresenter presenter = new ViewModelProvider(activity).get(ButtonListPresenter.class);
        // valueAt(7) must therefore be X. It must hold X's title and the green highlight, which
        // shows the highlight followed the key and not the old index.
        LumiereItem held = (LumiereItem) presenter.getItems().valueAt(7);
        assertEquals("BUTTON_X", held.title.get());
        assertEquals(Color.GREEN, held.highlight.get());
        // The expected 15 rows count the defaults plus the one row added for C.
        assertEquals(15, ((RecyclerView) activity.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }
}
