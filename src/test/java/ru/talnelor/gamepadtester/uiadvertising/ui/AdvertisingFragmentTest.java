/*
 * Places the advertising fragment as a child of Host, which sits inside the activity's
 * advertising_dialog container, and then drives its buttons. A rewarded ad must disable its
 * button, set the Rewarded state, show the reward toast, leave the banner container empty and
 * enable the button again within a second. An interstitial load followed by detaching the fragment
 * must not throw while the delayed work runs.
 */
package ru.talnelor.gamepadtester.uiadvertising.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import ru.talnelor.gamepadtester.R;
import viewmodel.AdvertisingState;

@RunWith(RobolectricTestRunner.class)
public class AdvertisingFragmentTest {

    /** A host that shows the ads screen inside the container the screen's dialogs name. */
    public static class Host extends Fragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            FrameLayout layout = new FrameLayout(inflater.getContext());
            // No layout is inflated here, so the id is set in code; the child fragment is added
            // into this id.
            layout.setId(R.id.container);
            return layout;
        }
    }

    /**
     * The order matters. The root must have its id before Host is added to it, and commitNow makes
     * Host's view exist before the child transaction targets R.id.container.
     */
    private static AdvertisingFragment show(AppCompatActivity activity) {
        FrameLayout root = new FrameLayout(activity);
        root.setId(R.id.advertising_dialog);
        activity.setContentView(root);
        Host host = new Host();
        activity.getSupportFragmentManager().beginTransaction().add(R.id.advertising_dialog, host).commitNow();
        AdvertisingFragment fragment = new AdvertisingFragment();
        host.getChildFragmentManager().beginTransaction().add(R.id.container, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return fragment;
    }

    @Test
    public void rewardedAdGrantsTheRewardShowsTheToastAndRemovesTheBanner() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        AdvertisingFragment fragment = show(activity);
        // No banner is expected even before any button is pressed.
        assertFalse(fragment.getViewModel().shouldShowBanner());

        View rewarded = fragment.requireView().findViewById(R.id.rewarded_button);
        rewarded.performClick();
        // This is checked before idling, so the button must be disabled synchronously by the click
        // itself.
        assertFalse(rewarded.isEnabled());
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(AdvertisingState.Rewarded.INSTANCE, fragment.getViewModel().getState());
        assertEquals(activity.getString(R.string.reward_received),
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString());
        assertEquals(0, ((ViewGroup) fragment.requireView().findViewById(R.id.banner_container)).getChildCount());
        // idleFor moves the looper clock forward a full second, so delayed work within that window
        // runs, including re-enabling the button.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(rewarded.isEnabled());
    }

    @Test
    public void leavingTheViewWithinASecondOfAnAdLoadDoesNotCrash() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        AdvertisingFragment fragment = show(activity);
        fragment.requireView().findViewById(R.id.interstitial_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The view is detached while delayed work from the load may still be pending. Running the
        // clock one second afterwards makes that work execute against a fragment with no view.
        fragment.getParentFragmentManager().beginTransaction().detach(fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(fragment.isDetached());
    }
}
