/*
 * Shows a dialog whose content is the layout resource id passed in the "layout" argument, and
 * reports through an activity-scoped ViewModel when that dialog appears on screen. onCreateDialog
 * builds an AlertDialog from the layout, then onCreateView attaches a show listener to that dialog
 * that posts true to shownEvent.
 */
package ru.talnelor.gamepadtester.appresources.view;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;

public class ProgressDialogFragment extends DialogFragment {
    public static final String TAG = "ProgressDialogFragment";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Tell the activity's view model once the dialog is visible
        getDialog().setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                FragmentActivity activity = getActivity();
                if (activity != null) {
                    // The provider is keyed on the activity, so the host and every fragment of
                    // that activity get the same ViewModel instance and see this event.
                    ViewModel model = new ViewModelProvider(activity).get(ViewModel.class);
                    // postValue delivers the value to observers on the main thread.
                    model.shownEvent.postValue(true);
                }
            }
        });

        return View.inflate(getActivity(), getArguments().getInt("layout"), container);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(getArguments().getInt("layout"));
        return builder.create();
    }


    public static class ViewModel extends androidx.lifecycle.ViewModel {
        public MutableLiveData<Boolean> shownEvent = new MutableLiveData<>();
        public MutableLiveData<Boolean> hiddenEvent = new MutableLiveData<>();
    }
}
