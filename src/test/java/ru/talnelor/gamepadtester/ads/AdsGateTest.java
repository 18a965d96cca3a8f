/*
 * Checks under Robolectric that banners appear only when the trial gate opens. setTrial fakes the
 * install time and swaps the app's trial objects by reflection. The first test checks
 * AdsUtils.isAdsAvailable across combinations. The second opens each banner screen through a fresh
 * MainActivity's drawer and counts the banner holder's children.
 */
package ru.talnelor.gamepadtester.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.ads.AdView;
import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import ru.talnelor.gamepadtester.App;
import ru.talnelor.gamepadtester.R;
import util.AdsUtils;
import ru.talnelor.gamepadtester.core.TrialManager;
import ru.talnelor.gamepadtester.core.TrialState;
import ru.talnelor.gamepadtester.ui.main.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class AdsGateTest {

    private static Fragment fragmentInNewActivity() {
        // Builds a fresh activity per call and attaches a headless fragment with commitNow, so
        // requireActivity works at once.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment fragment = new Fragment();
        activity.getSupportFragmentManager().beginTransaction().add(fragment, null).commitNow();
        return fragment;
    }

    /** The test's own trial objects: install age and the two remote flags. */
    private static void setTrial(App app, boolean installedOverADayAgo, boolean licensed, boolean expired) throws Exception {
        // Either two days back in milliseconds or now, so the install is either well past one day
        // or within it.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).firstInstallTime =
                System.currentTimeMillis() - (installedOverADayAgo ? 2 : 0) * 86_400_000L;
        // The fake answers both flags directly, and saveState does nothing, so nothing is stored.
        TrialState state = new TrialState() {
            @Override public boolean isLicensed() { return licensed; }
            @Override public boolean isExpired() { return expired; }
            @Override public void saveState() { }
        };
        set(app, "repository", state);
        set(app, "coordinator", new TrialManager(app, state, app.getSettingsStore()));
    }

    /**
     * Writes a private field of App. A renamed field makes getDeclaredField throw
     * NoSuchFieldException.
     */
    private static void set(App app, String name, Object value) throws Exception {
        Field field = App.class.getDeclaredField(name);
        field.setAccessible(true);
        field.set(app, value);
    }

    @Test
    public void bannersStayClosedUnlessAllThreeChecksPass() throws Exception {
        // The app as it runs here: the remote flags have no server and stay off.
        assertFalse(AdsUtils.isAdsAvailable(fragmentInNewActivity()));

        App app = (App) RuntimeEnvironment.getApplication();
        // Each row holds install over a day ago, licensed, expired, then the expected answer. Only
        // all three true gives true, and each later row turns one check off.
        boolean[][] cases = {
                {true, true, true, true},
                {false, true, true, false},
                {true, false, true, false},
                {true, true, false, false},
        };
        for (boolean[] c : cases) {
            // Each case replaces the trial objects set by the case before it.
            setTrial(app, c[0], c[1], c[2]);
            assertEquals(c[3], AdsUtils.isAdsAvailable(fragmentInNewActivity()));
        }
    }

    /** The banner screens of the drawer; each asks for its banner when its view is made. */
    private static final int[] BANNER_SCREENS = {R.id.nav_gamepad, R.id.nav_joystick_dead_zones,
            R.id.nav_joystick_smoothness, R.id.nav_keylayout, R.id.nav_backup, R.id.nav_connected};

    private static ViewGroup bannerHolder(int screen) {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(screen, 0);
        // Idling the main looper lets navigation and fragment view creation finish before the
        // holder is read.
        shadowOf(Looper.getMainLooper()).idle();
        return activity.findViewById(R.id.bannerHolder);
    }

    @Test
    public void bannerScreensShowABannerOnlyWhenTheGateIsOpen() throws Exception {
        for (int screen : BANNER_SCREENS) {
            // Before setTrial, the app's own trial objects keep the gate shut, so no banner is
            // added.
            assertEquals(0, bannerHolder(screen).getChildCount());
        }
        setTrial((App) RuntimeEnvironment.getApplication(), true, true, true);
        for (int screen : BANNER_SCREENS) {
            ViewGroup holder = bannerHolder(screen);
            // With the gate open, each screen adds exactly one child, an AdView.
            assertEquals(1, holder.getChildCount());
            assertTrue(holder.getChildAt(0) instanceof AdView);
        }
    }
}
