/*
 * Drives the donate screen under Robolectric. One test reaches it from MainActivity's drawer and
 * walks the product dialogs through an unpaid and then a paid purchase. The other test runs the
 * rewarded-ad path and the toolbar's link action. Dialogs are found as DialogFragments by the tag
 * "message_dialog_" plus a numeric id. Every step drains the main looper so that posted work,
 * fragment transactions and view-model state changes have landed before anything is asserted.
 */
package ru.talnelor.gamepadtester.ui.donate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.android.billingclient.api.BillingClient;
import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import databinding.DonateBinding;
import ru.talnelor.gamepadtester.R;
import ru.talnelor.gamepadtester.ui.main.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class DonateActivityTest {

    /**
     * The looper is drained first because dialog fragments are committed asynchronously; without
     * it findFragmentByTag returns null and the assertNotNull fails, naming the id. The cast
     * assumes the fragment builds an AppCompat AlertDialog.
     */
    private static AlertDialog dialog(DonateActivity activity, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment fragment = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("message_dialog_" + id);
        assertNotNull("dialog " + id, fragment);
        return (AlertDialog) fragment.getDialog();
    }

    private static void choose(AlertDialog dialog, int which) {
        ListView list = dialog.getListView();
        // The row view is built from the adapter so performItemClick has a real child to report.
        // The same index is passed as both position and row id, so 0 picks the first listed entry.
        list.performItemClick(list.getAdapter().getView(which, null, list), which, which);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void drawerDonateOpensTheScreenListsProductsEndsUnpaidAndATestPurchaseShowsSuccess() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().findItem(R.id.nav_donate).getActionView().performClick();
        // idleFor advances the looper clock by a second instead of only running ready tasks. This
        // means a start posted with a delay has also run before the started intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(DonateActivity.class.getName(), intent.getComponent().getClassName());

        // Reuses the exact intent MainActivity started, so the donate screen gets whatever extras
        // it carried.
        DonateActivity activity = Robolectric.buildActivity(DonateActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        DonateBinding binding = activity.binding;

        binding.donateButton.performClick();
        AlertDialog donate = dialog(activity, 102);
        // The list under the donate button must hold twelve products.
        assertEquals(12, donate.getListView().getAdapter().getCount());
        // Picking the first product with no paid purchase queued ends the flow unpaid. That shows
        // the dialog tagged 101 with the canceled text.
        choose(donate, 0);
        AlertDialog canceled = dialog(activity, 101);
        assertEquals(activity.getString(R.string.donate_purchase_canceled),
                ((TextView) canceled.findViewById(android.R.id.message)).getText().toString());

        // Queued before the click so that the subscription picked next ends paid. The paid result
        // is seen in the dialog tagged 103 and in the thank-you text of the binding's message
        // view.
        BillingClient.payNextPurchase();
        binding.subscribeButton.performClick();
        choose(dialog(activity, 104), 1);
        // The return value is unused; dialog() itself fails the test if no fragment with this tag
        // exists.
        dialog(activity, 103);
        assertEquals(activity.getString(R.string.dialog_donate_thank_you), binding.message.getText().toString());
    }

    @Test
    public void rewardedAdGivesTheToastAndTheGithubActionOpensItsLink() {
        DonateActivity activity = Robolectric.buildActivity(DonateActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        activity.binding.rewardedButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.toast_done),
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString());
        assertEquals(activity.getString(R.string.donate_reward_thanks), activity.binding.message.getText().toString());
        // The extra second lets a delayed return to Idle run before the state is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(DonateState.Idle.INSTANCE, activity.getViewModel().getState());

        // The next ad comes through AdMob: loaded, its spinner hidden, shown.
        activity.binding.rewardedButton.performClick();
        // Checked before idling because the click sets Loading at once. Only the queued load
        // result moves the state back to Idle.
        assertEquals(DonateState.Loading.INSTANCE, activity.getViewModel().getState());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(DonateState.Idle.INSTANCE, activity.getViewModel().getState());

        android.view.Menu menu = activity.binding.toolbar.getMenu();
        // Toolbar item 0 is taken to be the link action. Performing it must start an ACTION_VIEW
        // intent whose data string is github_url.
        menu.performIdentifierAction(menu.getItem(0).getItemId(), 0);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(activity.getString(R.string.github_url), intent.getDataString());
    }
}
