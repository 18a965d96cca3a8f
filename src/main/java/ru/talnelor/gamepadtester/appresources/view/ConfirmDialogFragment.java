/*
 * Shows a message dialog whose content and callbacks come from a listener. The listener is the
 * fragment in R.id.frame of the caller's fragment manager when it implements ConfirmListener,
 * otherwise the host activity. Index and tag live in the arguments bundle, so they survive
 * recreation. The caller's fragment manager is a plain field and is lost on recreation, after
 * which the activity's fragment manager is searched. Dialog creation and cancel are reported to
 * whichever listener implements DialogCallbacks.
 */
package ru.talnelor.gamepadtester.appresources.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import dialogs.MessageDialogFragment;
import ru.talnelor.gamepadtester.R;

/**
 * Message dialog of the screens shown in R.id.frame: its ConfirmListener is the fragment shown
 * there (in the caller's fragment manager), else the activity. Id, texts, index and tag are kept in
 * the arguments.
 */
public class ConfirmDialogFragment extends MessageDialogFragment {
    private static final String KEY_INDEX = "index";
    private static final String KEY_TAG = "tag";

    public interface ConfirmListener {
        Dialog createDialog(int id, ConfirmDialogFragment dialog);
    }

    public interface DialogCallbacks {
        void onDialogCreated(int id, ConfirmDialogFragment dialog);

        void onDialogCancel(int id, ConfirmDialogFragment dialog);

        void onDialogNeutral(int id, ConfirmDialogFragment dialog);
    }

    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }

        /**
         * Returns null when no fragment has the tag; a non-dialog fragment under that tag makes
         * the cast throw.
         */
        public DialogFragment findByTag(FragmentActivity activity, String tag) {
            return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
        }
    }

    private FragmentManager callerFragmentManager;

    /**
     * Creates the bundle on first use so setIndex and setTag work right after construction.
     */
    private Bundle arguments() {
        if (getArguments() == null) {
            setArguments(new Bundle());
        }
        return getArguments();
    }

    public void setCode(int code) {
        setRequestCode(code);
    }

    public void setCaller(FragmentManager callerFragmentManager) {
        this.callerFragmentManager = callerFragmentManager;
    }

    public void setFragmentManager(FragmentManager callerFragmentManager) {
        setCaller(callerFragmentManager);
    }

    public void setListener(FragmentManager callerFragmentManager) {
        setCaller(callerFragmentManager);
    }

    public void setContext(Context context) {
    }

    public void setIndex(int index) {
        arguments().putInt(KEY_INDEX, index);
    }

    /**
     * Gives 0 when setIndex was never called.
     */
    public int getIndex() {
        return arguments().getInt(KEY_INDEX);
    }

    public void setTag(String tag) {
        arguments().putString(KEY_TAG, tag);
    }

    @Override
    public void show(FragmentActivity activity) {
        // Without a stored tag the dialog id names it: an id of 5 gives the tag confirm_dialog_5.
        show(activity.getSupportFragmentManager(), arguments().getString(KEY_TAG, "confirm_dialog_" + getDialogId()));
    }

    public void showDialog(FragmentActivity activity) {
        show(activity);
    }

    private Object findListener() {
        // Needs an attached fragment: requireActivity throws otherwise.
        FragmentManager manager = callerFragmentManager != null ? callerFragmentManager : requireActivity().getSupportFragmentManager();
        Fragment fragment = manager.findFragmentById(R.id.frame);
        if (fragment instanceof ConfirmListener) {
            return fragment;
        }
        // The activity is returned even when it implements neither interface; callers test with
        // instanceof.
        return requireActivity();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Object listener = findListener();
        Dialog dialog = listener instanceof ConfirmListener
                ? ((ConfirmListener) listener).createDialog(getDialogId(), this)
                : super.onCreateDialog(savedInstanceState);
        // Checked apart from ConfirmListener: a listener may implement either interface or both.
        if (listener instanceof DialogCallbacks) {
            ((DialogCallbacks) listener).onDialogCreated(getDialogId(), this);
        }
        return dialog;
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        // The listener is looked up again at cancel time, so a fragment replaced in R.id.frame
        // meanwhile gets the call.
        super.onCancel(dialog);
        Object listener = findListener();
        if (listener instanceof DialogCallbacks) {
            ((DialogCallbacks) listener).onDialogCancel(getDialogId(), this);
        }
    }
}
