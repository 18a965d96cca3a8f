/*
 * Walks three older settings screens. Settings2Activity shows About and FAQ as navigation
 * fragments, and its other rows start activities, open links or show dialogs. SettingsActivity
 * starts a separate activity for each row. DonateActivity logs a cancel event for an unpaid
 * purchase, and once a purchase is set to go through it thanks the user and counts it. click()
 * taps a row, idles 50 ms and returns the next started intent, so each call takes one intent off
 * the shadow's queue.
 */
package ru.talnelor.gamepadtester.uisettings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.android.billingclient.api.BillingClient;
import com.google.firebase.analytics.FirebaseAnalytics;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

import ru.talnelor.gamepadtester.R;
import ru.talnelor.gamepadtester.uilumiere.LumiereListActivity;
import ru.talnelor.gamepadtester.uisettings.ui.AboutActivity;
import ru.talnelor.gamepadtester.uisettings.ui.Settings2Activity;
import ru.talnelor.gamepadtester.uisettings.ui.SettingsActivity;
import ru.talnelor.gamepadtester.uisettings.ui.about.AboutFragment;
import ru.talnelor.gamepadtester.uisettings.ui.donate.DonateActivity;
import ru.talnelor.gamepadtester.uisettings.ui.faq.FaqActivity;
import ru.talnelor.gamepadtester.uisettings.ui.faq.FaqFragment;

@RunWith(RobolectricTestRunner.class)
public class OlderSettingsTest {

    private static void idle() {
        // data-binding changes are drawn on the next frame
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    private static Intent click(Activity activity, int rowId) {
        activity.findViewById(rowId).performClick();
        idle();
        // Returns null when the row started nothing, as with rows that only change the navigation
        // fragment.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static String started(Activity activity, int rowId) {
        // If the row started no activity, this throws a NullPointerException.
        return click(activity, rowId).getComponent().getClassName();
    }

    private static String latestMessage() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    private static Fragment shown(Activity activity) {
        // The current destination is the primary navigation fragment in the nav host's child
        // manager.
        return ((Settings2Activity) activity).getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    @Test
    public void settings2RowsOpenAboutFaqLumiereLinksAndTheLanguageDialog() {
        Settings2Activity activity = Robolectric.buildActivity(Settings2Activity.class).setup().get();
        idle();
        assertEquals("Settings", activity.getTitle().toString());
        // The second child of the about row shows the version line this build is expected to
        // carry.
        assertEquals("Version 1.0", ((TextView) ((ViewGroup) activity.findViewById(R.id.about)).getChildAt(1)).getText().toString());

        click(activity, R.id.about);
        assertTrue(shown(activity) instanceof AboutFragment);
        assertTrue(((TextView) ((ViewGroup) shown(activity).requireView()).getChildAt(0)).getText().toString().startsWith("Version 1.0\n"));
        // Going back returns to the settings list, so the next row can be found and clicked.
        activity.getOnBackPressedDispatcher().onBackPressed();
        idle();
        click(activity, R.id.faq);
        assertTrue(shown(activity) instanceof FaqFragment);
        // The FAQ must have three groups.
        assertEquals(3, ((ExpandableListView) activity.findViewById(R.id.expandableListView)).getExpandableListAdapter().getGroupCount());
        activity.getOnBackPressedDispatcher().onBackPressed();
        idle();

        assertEquals(LumiereListActivity.class.getName(), started(activity, R.id.openLumiere));
        // The market row is checked by its action only. The privacy row is checked by a data URI
        // equal to the string resource.
        assertEquals(Intent.ACTION_VIEW, click(activity, R.id.openMarket).getAction());
        assertEquals(activity.getString(R.string.privacy_policy_url), click(activity, R.id.privacyPolicy).getDataString());
        click(activity, R.id.lang);
        assertEquals(activity.getString(R.string.dialog_language), latestMessage());
        // Share is reached through the options menu. It must report the click as handled and start
        // an ACTION_SEND intent.
        assertTrue(shadowOf(activity).clickMenuItem(R.string.menu_share));
        assertEquals(Intent.ACTION_SEND, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void oldestListRoutesEachRowAndItsAboutAndFaqScreensShowTheirText() {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        idle();
        assertEquals("Version 1.0", ((TextView) activity.findViewById(R.id.version)).getText().toString());
        // The support row must be visible, or the click on it that follows could not reach
        // DonateActivity.
        assertEquals(android.view.View.VISIBLE, activity.findViewById(R.id.support).getVisibility());
        assertEquals(DonateActivity.class.getName(), started(activity, R.id.support));
        assertEquals(LumiereListActivity.class.getName(), started(activity, R.id.openLumiere));
        assertEquals(Intent.ACTION_VIEW, click(activity, R.id.openMarket).getAction());
        assertEquals(activity.getString(R.string.privacy_policy_url), click(activity, R.id.privacyPolicy).getDataString());
        click(activity, R.id.lang);
        assertEquals(activity.getString(R.string.dialog_language), latestMessage());

        Intent about = click(activity, R.id.about);
        // The recorded intent is passed to the builder, so the started activity receives the same
        // extras.
        AboutActivity aboutActivity = Robolectric.buildActivity(AboutActivity.class, about).setup().get();
        assertTrue(((TextView) aboutActivity.findViewById(R.id.textView)).getText().toString().startsWith("Version 1.0\n"));
        Intent faq = click(activity, R.id.faq);
        FaqActivity faqActivity = Robolectric.buildActivity(FaqActivity.class, faq).setup().get();
        assertEquals(3, ((ExpandableListView) faqActivity.findViewById(R.id.expandableList)).getExpandableListAdapter().getGroupCount());
    }

    @Test
    public void donateListsTheProductsEndsUnpaidAndATestPurchaseIsThankedAndCounted() {
        DonateActivity activity = Robolectric.buildActivity(DonateActivity.class).setup().get();
        idle();
        // The list is taken before any action, so events logged later appear in it. Element 1 of
        // each entry is its parameter Bundle.
        List<Object[]> events = FirebaseAnalytics.getInstance(activity).events;
        activity.findViewById(R.id.donateButton).performClick();
        idle();
        ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // The list must show 12 products, and item 9 is chosen both times.
        assertEquals(12, list.getAdapter().getCount());
        list.performItemClick(null, 9, 9);
        idle();
        // With nothing set to pay, the flow ends as a user cancel. The last event logged carries
        // donate_cancel as its content and USER_CANCELED as its value.
        Bundle canceled = (Bundle) events.get(events.size() - 1)[1];
        assertEquals("donate_cancel", canceled.getString("content"));
        assertEquals(BillingClient.BillingResponse.USER_CANCELED, canceled.getInt("value"));

        // This sets up the next purchase to complete, which the thank-you message checked below
        // confirms.
        BillingClient.payNextPurchase();
        activity.findViewById(R.id.donateButton).performClick();
        idle();
        // The second click opens a new dialog, so its list is fetched again.
        list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        list.performItemClick(null, 9, 9);
        idle();
        assertEquals(activity.getString(R.string.dialog_donate_thank_you3), latestMessage());
        // After one paid purchase, the counter stored under this product key must read 1.
        assertEquals(1, DonateSettings.instance.getInt("gamepadtester_donate_050"));
    }
}
