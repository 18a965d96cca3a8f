/*
 * Checks the lumiere screens through key events under Robolectric. The list activity should light
 * the row of a held key green, clear it on release and start the full-screen activity from its
 * menu. The full-screen activity should paint its root with the held key's colour and return to
 * black once nothing is held. Each test first clears the config singleton, and every key goes
 * through key(), which idles the main looper afterwards so that posted UI work is done before a
 * background colour is read.
 */
package ru.talnelor.gamepadtester.ui.lumiere;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

import ru.talnelor.gamepadtester.R;
import ru.talnelor.gamepadtester.ui.lumiere.play.AcLumiereFullscreen;
import ru.talnelor.gamepadtester.uilumiere.config.LumiereConfig;

@RunWith(RobolectricTestRunner.class)
public class AcLumiereTest {
    @Before
    public void freshConfig() throws Exception {
        // the config is an app-wide singleton; each test has a new app and files folder
        Field instance = LumiereConfig.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    private static void key(Activity activity, int action, int keyCode) {
        // The KeyEvent is built from action and key code alone, so its device id, scan code and
        // meta state are all zero. Idling the main looper then runs whatever the handlers posted
        // before the caller asserts.
        activity.dispatchKeyEvent(new KeyEvent(action, keyCode));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int background(View view) {
        // If the background is null or is not a ColorDrawable, the test fails with an exception
        // instead of a clean assertion message.
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    @Test
    public void heldKeyLightsItsRowAndPlayOpensTheFullScreen() {
        AcLumiereList list = Robolectric.buildActivity(AcLumiereList.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rows = list.findViewById(R.id.my_recycler_view);
        key(list, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BUTTON_A);
        // BUTTON_A is the fifth default key by key code, after the four d-pad keys
        assertEquals(Color.GREEN, background(rows.findViewHolderForAdapterPosition(4).itemView));
        key(list, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BUTTON_A);
        assertEquals(Color.TRANSPARENT, background(rows.findViewHolderForAdapterPosition(4).itemView));

        // The shadow records the intent instead of launching it, so the next started activity can
        // be read back and compared by class name.
        shadowOf(list).clickMenuItem(R.id.item_lumiere);
        assertEquals(AcLumiereFullscreen.class.getName(),
                shadowOf(list).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void fullScreenTakesTheHeldKeysColour() {
        AcLumiereFullscreen play = Robolectric.buildActivity(AcLumiereFullscreen.class).setup().get();
        View root = play.findViewById(R.id.rootView);
        key(play, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BUTTON_A);
        // This is the colour a fresh config gives BUTTON_A, which the test expects as the root's
        // full ARGB value.
        assertEquals(0xffff0000, background(root));
        key(play, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BUTTON_A);
        assertEquals(Color.BLACK, background(root));

        // two keys held, the first one released first: the last release shows the default colour
        key(play, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BUTTON_A);
        key(play, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BUTTON_B);
        // A is released while B is still held. Only the state after both releases is asserted, so
        // the colour shown between the two releases is not checked.
        key(play, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BUTTON_A);
        key(play, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BUTTON_B);
        assertEquals(Color.BLACK, background(root));
    }
}
