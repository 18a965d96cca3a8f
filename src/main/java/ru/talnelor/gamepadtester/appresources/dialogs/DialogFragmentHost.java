/*
 * Hosts a dialog that the activity builds: onCreateDialog asks the activity, through
 * DialogProvider, for the dialog matching an id stored in the fragment's arguments. showWithId
 * writes that id and then shows the fragment. Because the id lives in the arguments, the same
 * dialog can be rebuilt when the fragment is recreated.
 */
package ru.talnelor.gamepadtester.appresources.dialogs;

import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

public class DialogFragmentHost extends DialogFragment {
    public static final String TAG = "b";

    public interface DialogProvider {
        Dialog createDialog(int dialogId, DialogFragmentHost fragmentHost);
    }

    public DialogFragmentHost() {
        super();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        FragmentActivity activity = getActivity();
        Bundle args = getArguments();

        if (activity instanceof DialogProvider) {
            // Id 0 is used when there are no arguments or no "dialog_id" key, so providers should
            // treat 0 as the default dialog.
            int dialogId = (args != null) ? args.getInt("dialog_id", 0) : 0;
            return ((DialogProvider) activity).createDialog(dialogId, this);
        } else {
            return super.onCreateDialog(savedInstanceState);
        }
    }

    public void show(FragmentManager fm) {
        show(fm, TAG);
    }

    public void showWithId(FragmentManager fm, int id) {
        // An existing arguments Bundle is updated in place, so any other keys already in it
        // survive.
        Bundle args = getArguments();
        if (args == null) {
            args = new Bundle();
            setArguments(args);
        }
        args.putInt("dialog_id", id);
        show(fm);
    }
}
