/*
 * Shows custom-styled toasts near the bottom of the screen through the single Companion instance.
 * showPositive uses the positive frame layout for a short toast, and showWarning uses the warning
 * layout for a long one. Both inflate their layout, put the message into its android.R.id.message
 * TextView and lift the toast by the toast_offset dimension.
 */
package ru.talnelor.gamepadtester.view;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import ru.talnelor.gamepadtester.R;

public final class Toasts {
    public static final Toaster Companion = new Toaster();

    public static final class Toaster {
        private Toaster() {
        }

        public final void showPositive(FragmentActivity activity, ViewGroup parent, String message) {
            // Inflating with parent and attachToRoot false gives the view the parent's layout
            // parameters without adding it to the parent.
            View toastView = activity.getLayoutInflater().inflate(R.layout.frame_toast_positive, parent, false);
            TextView textView = toastView.findViewById(android.R.id.message);
            textView.setText(message);
            Toast toast = new Toast(activity);
            toast.setDuration(Toast.LENGTH_SHORT);
            // The offset is in pixels above the bottom edge.
            toast.setGravity(Gravity.BOTTOM, 0, activity.getResources().getDimensionPixelOffset(R.dimen.toast_offset));
            toast.setView(toastView);
            toast.show();
        }

        public final void showWarning(FragmentActivity activity, ViewGroup parent, String message) {
            View toastView = activity.getLayoutInflater().inflate(R.layout.frame_toast_warning, parent, false);
            TextView textView = toastView.findViewById(android.R.id.message);
            textView.setText(message);
            Toast toast = new Toast(activity);
            toast.setDuration(Toast.LENGTH_LONG);
            toast.setGravity(Gravity.BOTTOM, 0, activity.getResources().getDimensionPixelOffset(R.dimen.toast_offset));
            toast.setView(toastView);
            toast.show();
        }
    }
}
