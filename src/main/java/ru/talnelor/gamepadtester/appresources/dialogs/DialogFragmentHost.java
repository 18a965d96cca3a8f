package ru.talnelor.gamepadtester.appresources.dialogs;

import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.g;

/**
 * Builds its dialog through the host activity when that activity implements DialogProvider.
 */
public class DialogFragmentHost extends androidx.fragment.app.b {
    public static final String TAG = "b";

    public interface DialogProvider {
        Dialog createDialog(int dialogId, DialogFragmentHost fragmentHost);
    }

    public DialogFragmentHost() {
        super();
    }

    @Override
    public Dialog a(Bundle savedInstanceState) {
        FragmentActivity activity = p();
        Bundle args = l();

        if (activity instanceof DialogProvider) {
            // The id falls back to 0 when there are no arguments or no id in them.
            int dialogId = (args != null) ? args.getInt("dialog_id", 0) : 0;
            return ((DialogProvider) activity).createDialog(dialogId, this);
        } else {
            return super.a(savedInstanceState);
        }
    }

    public void show(g fm) {
        a(fm, TAG);
    }

    public void showWithId(g fm, int id) {
        // Any existing arguments are reused, so only dialog_id is overwritten.
        Bundle args = l();
        if (args == null) {
            args = new Bundle();
            g(args);
        }
        args.putInt("dialog_id", id);
        show(fm);
    }
}
