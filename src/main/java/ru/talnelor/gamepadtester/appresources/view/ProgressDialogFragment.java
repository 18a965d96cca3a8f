package ru.talnelor.gamepadtester.appresources.view;

import android.app.Dialog;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModelProviders;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Dialog whose content comes from the "layout" integer argument, which must be set before the
 * dialog is created.
 */
public class ProgressDialogFragment extends DialogFragment {
    public static final String TAG = "ProgressDialogFragment";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Tell the activity's view model once the dialog is visible
        getDialog().setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                FragmentActivity activity = r();
                if (activity != null) {
                    // The view model is scoped to the activity, so activity observers see the
                    // shown event from this dialog.
                    ViewModel model = ViewModelProviders.of(activity).get(ViewModel.class);
                    model.shownEvent.a(true);
                }
            }
        });

        return View.inflate(r(), getArguments().getInt("layout"), container);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(r());
        builder.c(getArguments().getInt("layout"));
        return builder.b();
    }


    /**
     * Shared between this dialog and its activity; shownEvent gets true each time the dialog is
     * shown.
     */
    public static class ViewModel extends android.arch.lifecycle.ViewModel {
        public MutableLiveData<Boolean> shownEvent = new MutableLiveData<>();
        public MutableLiveData<Boolean> hiddenEvent = new MutableLiveData<>();
    }
}
