/*
 * Shows a dialog whose content is a layout resource passed in the arguments. It reports through an
 * activity-scoped LayoutViewModel when that dialog appears. The dialog and the fragment view are
 * both built from the same layout id.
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
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/**
 * Builds its dialog and its view from the int stored under "layout" in the bundle from getArguments(); that
 * key must be present.
 */
public class LayoutDialogFragment extends DialogFragment {

	public static final String TAG = "c";

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setView(getArguments().getInt("layout"));
		return builder.create();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// getDialog() is non-null here because DialogFragment creates the dialog before it calls
		// onCreateView.
		getDialog().setOnShowListener(new DialogInterface.OnShowListener() {
			@Override
			public void onShow(DialogInterface dialog) {
				FragmentActivity activity = getActivity();

				// A detached fragment has no activity, and in that case nothing is posted.
				if (activity != null) {
					// Scoping the model to the activity gives every observer in the same activity
					// the same instance.
					LayoutViewModel viewModel = new ViewModelProvider(activity).get(LayoutViewModel.class);
					viewModel.shown.postValue(true);
				}
			}
		});
		return View.inflate(getActivity(), getArguments().getInt("layout"), container);
	}

	public static class LayoutViewModel extends ViewModel {
		public MutableLiveData<Boolean> shown;
		public MutableLiveData<Boolean> dismissed;

		public LayoutViewModel() {
			shown = new MutableLiveData<>();
			dismissed = new MutableLiveData<>();
		}
	}
}
