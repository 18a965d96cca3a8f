/*
 * Starts an ACTION_VIEW intent for the address in string resource github_url; the system picks the
 * app that shows it.
 */
package links;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import ru.talnelor.gamepadtester.R;

/**
 * Opens the GitHub page in a browser.
 */
public final class GithubLinks {
    private GithubLinks() {
    }

    public static void open(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.github_url)));
        activity.startActivity(intent);
    }
}
