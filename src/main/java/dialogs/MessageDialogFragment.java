/*
 * Records a dialog's description in the fragment's arguments and hands the building of the actual
 * Dialog to a Listener. The builder methods write the id, title, message, items, data and target
 * ids into the argument Bundle, the aliases forward to them, and the getters read them back.
 * Because everything lives in the arguments, it comes back when the system recreates the fragment.
 * onCreateDialog looks for the listener afresh each time: the target fragment if one is set, else
 * the activity, else the default DialogFragment dialog.
 */
package dialogs;

import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * Dialog whose id, texts, items and data are kept in its arguments; the dialog itself is built by
 * its Listener: the fragment set with setTarget/setParent, else the activity.
 */
public class MessageDialogFragment extends DialogFragment {
    private static final String KEY_ID = "id";
    private static final String KEY_TITLE = "title";
    private static final String KEY_MESSAGE = "message";
    private static final String KEY_ITEMS = "items";
    private static final String KEY_DATA = "data";
    private static final String KEY_CONTAINER = "container";
    private static final String KEY_FRAGMENT = "fragment";

    public interface Listener {
        /**
         * Receives this fragment so it can read the title, message, items and data through the
         * getters.
         */
        Dialog createDialog(int id, MessageDialogFragment dialogFragment);
    }

    private Bundle args() {
        // The Bundle is created on first use so every builder and getter has one. The setArguments
        // call here must happen before the fragment's state is saved.
        if (getArguments() == null) {
            setArguments(new Bundle());
        }
        return getArguments();
    }

    public MessageDialogFragment withId(int id) {
        args().putInt(KEY_ID, id);
        return this;
    }

    public MessageDialogFragment withRequestCode(int id) {
        return withId(id);
    }

    public MessageDialogFragment setDialogId(int id) {
        return withId(id);
    }

    public MessageDialogFragment setRequestCode(int id) {
        return withId(id);
    }

    public MessageDialogFragment withTitle(CharSequence title) {
        args().putCharSequence(KEY_TITLE, title);
        return this;
    }

    public MessageDialogFragment setTitle(CharSequence title) {
        return withTitle(title);
    }

    public MessageDialogFragment withMessage(CharSequence message) {
        args().putCharSequence(KEY_MESSAGE, message);
        return this;
    }

    public MessageDialogFragment setMessage(CharSequence message) {
        return withMessage(message);
    }

    public MessageDialogFragment withItems(CharSequence[] items) {
        args().putCharSequenceArray(KEY_ITEMS, items);
        return this;
    }

    public MessageDialogFragment setData(int data) {
        args().putInt(KEY_DATA, data);
        return this;
    }

    /**
     * The listener is the fragment shown in the container with the given fragment id.
     */
    public MessageDialogFragment setTarget(int containerId, int fragmentId) {
        args().putInt(KEY_CONTAINER, containerId);
        args().putInt(KEY_FRAGMENT, fragmentId);
        return this;
    }

    public MessageDialogFragment setParent(int containerId, int fragmentId) {
        return setTarget(containerId, fragmentId);
    }

    public int getDialogId() {
        // Missing keys read as 0, so a dialog built without withId has id 0; the same holds for
        // getData.
        return args().getInt(KEY_ID);
    }

    public CharSequence getTitle() {
        return args().getCharSequence(KEY_TITLE);
    }

    public CharSequence getMessage() {
        return args().getCharSequence(KEY_MESSAGE);
    }

    public CharSequence[] getItems() {
        return args().getCharSequenceArray(KEY_ITEMS);
    }

    public int getData() {
        return args().getInt(KEY_DATA);
    }

    public void show(FragmentActivity activity) {
        // The tag carries the id; for example, id 3 gives "message_dialog_3".
        show(activity.getSupportFragmentManager(), "message_dialog_" + getDialogId());
    }

    private Listener findListener() {
        int containerId = args().getInt(KEY_CONTAINER);
        // 0, the value when setTarget was never called, means there is no target.
        if (containerId != 0) {
            Fragment container = requireActivity().getSupportFragmentManager().findFragmentById(containerId);
            Fragment target = container == null ? null
                    : container.getChildFragmentManager().findFragmentById(args().getInt(KEY_FRAGMENT));
            if (target instanceof Listener) {
                return (Listener) target;
            }
        }
        // With no matching target, the activity is used if it implements Listener; otherwise the
        // result is null.
        return requireActivity() instanceof Listener ? (Listener) requireActivity() : null;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Listener listener = findListener();
        // Without a listener, the plain dialog from DialogFragment is returned.
        return listener != null ? listener.createDialog(getDialogId(), this) : super.onCreateDialog(savedInstanceState);
    }
}
