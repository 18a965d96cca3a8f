/*
 * Logs one analytics event when attached: a "select_content" event whose "content" parameter is
 * "share". On detach it only fetches the analytics instance and logs nothing.
 */
package ru.talnelor.gamepadtester.analytics;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.google.firebase.analytics.FirebaseAnalytics;

import ru.talnelor.gamepadtester.core.ActivityAction;

public class FirebaseAnalyticsTracker implements ActivityAction {

    @Override
    public void onAttach(FragmentActivity activity) {
        // Obtain the FirebaseAnalytics instance.
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(activity);

        Bundle bundle = new Bundle();
        bundle.putString("content", "share");
        firebaseAnalytics.logEvent("select_content", bundle);
    }

    /**
     * The instance returned here is discarded, so detaching leaves no analytics record.
     */
    @Override
    public void onDetach(FragmentActivity activity) {
        // Obtain the FirebaseAnalytics instance.
        FirebaseAnalytics.getInstance(activity);
    }
}
