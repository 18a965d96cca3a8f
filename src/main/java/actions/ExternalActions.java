/*
 * Three static entry points, each starting an activity from the given screen: a view intent for
 * the app's store page, built from the running package name; a view intent for the policy address
 * held in string resources; and a share flow.
 */
package actions;

import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.FragmentActivity;

import ru.talnelor.gamepadtester.R;
import ru.talnelor.gamepadtester.appresources.view.AppUtils;
import ru.talnelor.gamepadtester.core.ActivityAction;

/**
 * The settings list's links out of the app: rate (store page), privacy policy, and share.
 */
public final class ExternalActions {
    private ExternalActions() {
    }

    public static void openStorePage(FragmentActivity activity) {
        // No handler check is made, so if no installed app can view the address, startActivity
        // throws ActivityNotFoundException.
        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName())));
    }

    public static void openPrivacyPolicy(FragmentActivity activity) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.privacy_policy_url))));
    }

    /**
     * Logs the share event through the app's analytics tracker first, then shares the store link.
     */
    public static void shareApp(FragmentActivity activity) {
        ((ActivityAction.ActivityActionFactory) activity.getApplication()).create().onAttach(activity);
        // Runs after the action from the application's ActivityActionFactory has been attached to
        // this activity. The application object must implement that factory, or the cast above
        // throws ClassCastException.
        AppUtils.shareApp(activity);
    }
}
