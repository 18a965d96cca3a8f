/*
 * Shows a bottom sheet with a text field and a check image, and dismisses itself once the sheet is
 * hidden. Tapping the check clears any field error and passes the typed text to an activity-scoped
 * view model. The nested ConfigNameViewModel publishes non-empty names through nameLiveData. Its
 * saveConfig normalizes a name, builds a text header and asks the app's FileManager to install a
 * layout file, and the outcome code is posted to statusCode.
 */
package ru.talnelor.gamepadtester.view.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.io.File;
import java.net.HttpURLConnection;

import ru.talnelor.gamepadtester.App;
import ru.talnelor.gamepadtester.core.FileManager;
import ru.talnelor.gamepadtester.databinding2.FileNameBinding;
import ru.talnelor.gamepadtester.files.FileEntry;
import ru.talnelor.gamepadtester.view.sheet.DeviceNameDialog;

/**
 * Bottom-sheet dialog asking for a configuration name. Its input is handed to the file list's DeviceNameDialog.DeviceViewModel.
 */
public class ConfigNameDialog extends BottomSheetDialogFragment implements View.OnClickListener {

	/**
	 * Fragment tag passed by show(FragmentManager), so every instance shown that way is registered
	 * under this same tag.
	 */
	public static final String TAG = "a";
	private FileNameBinding binding;
	private BottomSheetBehavior.BottomSheetCallback bottomSheetCallback =
			new BottomSheetBehavior.BottomSheetCallback() {
				@Override
				public void onStateChanged(View bottomSheet, int newState) {
					// Once the sheet reaches the hidden state, this dialog is dismissed.
					if (newState == BottomSheetBehavior.STATE_HIDDEN) {
						ConfigNameDialog.this.dismiss();
					}
				}

				@Override
				public void onSlide(View bottomSheet, float slideOffset) {
				}
			};

	public static ConfigNameDialog newInstance() {
		ConfigNameDialog fragment = new ConfigNameDialog();
		fragment.setArguments(new Bundle());
		return fragment;
	}

	@Override
	public void setupDialog(Dialog dialog, int style) {
		binding = FileNameBinding.inflate(LayoutInflater.from(getContext()));
		binding.checkImage.setOnClickListener(this);
		dialog.setContentView(binding.getRoot());
		// The root's parent is the sheet container, and its CoordinatorLayout params carry the
		// BottomSheetBehavior that the hide callback is attached to.
		CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) ((View) binding.getRoot().getParent()).getLayoutParams();
		CoordinatorLayout.Behavior behavior = layoutParams.getBehavior();
		if (behavior != null && behavior instanceof BottomSheetBehavior)
			((BottomSheetBehavior) behavior).addBottomSheetCallback(bottomSheetCallback);
	}

	public void show(FragmentManager manager) {
		show(manager, TAG);
	}

	@Override
	public void onClick(View v) {
		binding.editText.setError(null);
		FragmentActivity activity = getActivity();
		// getActivity returns null when the fragment is not attached, and then nothing is
		// submitted.
		if (activity == null) {
			return;
		}
		// Scoping the provider to the activity returns the view model instance held for that
		// activity, not a new one per dialog.
		DeviceNameDialog.DeviceViewModel viewModel = new ViewModelProvider(activity).get(DeviceNameDialog.DeviceViewModel.class);
		viewModel.submitName(binding.editText.getText().toString());
	}

	public static class ConfigNameViewModel extends ViewModel {
		public MutableLiveData<String> nameLiveData;
		public MutableLiveData<Integer> statusCode;
		ResultHandler resultHandler;

		public ConfigNameViewModel() {
			this.nameLiveData = new MutableLiveData<>();
			this.statusCode = new MutableLiveData<>();
			resultHandler = new ResultHandler();
		}

		public void postName(String text) {
			// Null or empty text is dropped, so observers never receive an empty name.
			if (text == null || text.length() <= 0)
				return;

			nameLiveData.postValue(text);
		}

		public void saveConfig(String configPath, String text) {
			String name = FileManager.normalizeLayoutName(text);

			// When normalizing yields null, HTTP_CONFLICT (409) is posted and installLayout is not
			// called.
			if (name == null) {
				statusCode.postValue(HttpURLConnection.HTTP_CONFLICT);
				return;
			}

			String header = buildHeader(name);

			// The entry takes the normalized name and points at a file of that name inside
			// configPath. The install result comes back through resultHandler.
			App.getInstance().getFileManager().installLayout(resultHandler, new FileEntry(name,
					new File(configPath, name).getAbsolutePath()), header);
		}

		/**
		 * For deviceName "Pad" this gives "# Device: Pad", a blank line, the key format line, a
		 * blank line, and the axis format line, each ending in a newline.
		 */
		public String buildHeader(String deviceName) {
			return "# Device: " + deviceName + "\n" +
					"\n" +
					"# key <scancode> <action_button>\n" +
					"\n" +
					"# axis <scancode> <axis_name>\n";
		}

		/**
		 * Created with the no-argument Handler constructor, so it runs on the Looper of the thread
		 * that builds the view model. Each message's what value becomes the new statusCode.
		 */
		public class ResultHandler extends Handler {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);

				statusCode.postValue(msg.what);
			}
		}
	}
}
