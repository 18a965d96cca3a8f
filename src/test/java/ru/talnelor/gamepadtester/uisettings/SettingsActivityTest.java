/*
 * Robolectric tests for the settings screen. start builds and resumes a new activity for each
 * test. Each test then clicks a row or menu item, runs the main looper with idle, and checks the
 * result: the fragment the navigation host shows, a dialog found by its tag, the intent the
 * application recorded as started, or text found anywhere in a view tree by findText. An assert
 * does not see work the app posts to the main looper until idle has run it, so both start and
 * click end with idle.
 */
package ru.talnelor.gamepadtester.uisettings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.google.firebase.analytics.FirebaseAnalytics;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import ru.talnelor.gamepadtester.App;
import ru.talnelor.gamepadtester.R;
import ru.talnelor.gamepadtester.uisettings.ui.about.AboutFragment;
import ru.talnelor.gamepadtester.uisettings.ui.main.SettingsActivity;
import ui.settings.faq.ui.FaqFragment;
import ui.settings.lumiere.ui.main.LumiereActivity;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
    private SettingsActivity activity;

    @Before
    public void start() {
        // setup takes the activity through create, start and resume to a visible window. The idle
        // after it runs whatever that start-up left queued on the main looper.
        activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        idle();
    }

    private static void idle() {
        // Runs the tasks now due on the main looper, so the next assert sees the finished result
        // of a click, a navigation step or a dialog dismissal.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Fragment shown() {
        // The navigation host is looked up in the activity's manager, and the screen it shows is
        // the primary navigation fragment of the host's child manager. A missing host throws
        // NullPointerException instead of failing an assert.
        return activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private void click(int rowId) {
        activity.findViewById(rowId).performClick();
        idle();
    }

    /**
     * Depth-first search that checks a view before its children. It returns the first TextView
     * whose text contains part, or null. An empty part matches the first TextView it meets.
     */
    private static TextView findText(View view, String part) {
        if (view instanceof TextView && String.valueOf(((TextView) view).getText()).contains(part)) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), part);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void listShowsRowsVersionAndTitleAndBackLeaves() {
        assertEquals("Settings", activity.getTitle().toString());
        assertNotNull(findText(activity.getWindow().getDecorView(), "Version 1.0"));
        assertNotNull(findText(activity.getWindow().getDecorView(), "Privacy policy"));
        // From the list screen, back finishes the activity instead of going back to an earlier
        // fragment.
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aboutShowsTextWithVersionName() {
        click(R.id.about);
        assertTrue(shown() instanceof AboutFragment);
        // findText returns null when no text holds Version, so a missing line fails here with
        // NullPointerException rather than a readable assert.
        String text = String.valueOf(findText(shown().requireView(), "Version").getText());
        assertTrue(text, text.startsWith("Version 1.0"));
        assertFalse(text.contains("$appVersionName"));
    }

    @Test
    public void faqExpandsToAnswerWithAppFolderInPlaceOfPlaceholder() {
        click(R.id.faq);
        assertTrue(shown() instanceof FaqFragment);
        ExpandableListView list = shown().requireView().findViewById(R.id.expandableListView);
        assertEquals(3, list.getExpandableListAdapter().getGroupCount());
        list.expandGroup(0);
        idle();
        // Calling the adapter directly with a null convertView builds a fresh child view for group
        // 0, child 0, whatever the list has laid out.
        View answer = list.getExpandableListAdapter().getChildView(0, 0, true, null, list);
        String text = String.valueOf(((TextView) answer.findViewById(R.id.text)).getText());
        // With an app folder of, say, /data/files/app, the text must end with
        // /data/files/app/backup, a space, a blank line, then /data/files/app/temp.
        String appDir = App.getInstance().getFileManager().getAppDir().getAbsolutePath();
        // the placeholder becomes the app folder's entries (its backup and temp folders), one per paragraph
        assertTrue(text, text.endsWith(appDir + "/backup \n\n" + appDir + "/temp"));
        assertFalse(text.contains("$rootGamepadTester"));
    }

    @Test
    public void languageDialogInformsAndOkClosesIt() {
        click(R.id.lang);
        // The language row shows its message through a dialog fragment kept under this tag. If no
        // fragment has the tag, the next line throws NullPointerException.
        DialogFragment fragment = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("message_dialog_100");
        AlertDialog dialog = (AlertDialog) fragment.getDialog();
        assertTrue(dialog.isShowing());
        assertNotNull(findText(dialog.getWindow().getDecorView(), "language of the system"));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void rateAndPrivacyOpenTheirPagesAndShareLogsThenSendsTheStoreLink() {
        click(R.id.openMarket);
        // Reading a started intent removes it from the application's record. Each click is
        // therefore read right after it, and no start is counted twice.
        Intent rate = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=ru.talnelor.gamepadtester", rate.getDataString());
        click(R.id.privacyPolicy);
        Intent privacy = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(activity.getString(R.string.privacy_policy_url), privacy.getDataString());

        List<Object[]> events = FirebaseAnalytics.getInstance(activity).events;
        // Taking the count before sharing makes the check ignore whatever was logged earlier.
        // Exactly one new event must then come from the share.
        int logged = events.size();
        assertTrue(shadowOf(activity).clickMenuItem(R.string.menu_share));
        assertEquals(logged + 1, events.size());
        assertEquals("select_content", events.get(logged)[0]);
        assertEquals("share", ((Bundle) events.get(logged)[1]).getString("content"));
        Intent share = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(rate.getDataString(), share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void lumiereRowOpensLumiere() {
        click(R.id.openLumiere);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LumiereActivity.class.getName(), started.getComponent().getClassName());
    }
}
