package ru.talnelor.gamepadtester.view.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.g;
import androidx.lifecycle.o;
import androidx.lifecycle.u;
import androidx.lifecycle.w;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.io.File;

import ru.talnelor.gamepadtester.App;
import ru.talnelor.gamepadtester.binding.ConfigNameBinding;
import ru.talnelor.gamepadtester.layout.LayoutManager;
import ru.talnelor.gamepadtester.layout.model.DeviceProfile;

/**
 * Bottom-sheet dialog asking for a configuration name. Its input is handed to ConfigNameViewModel.
 */
public class ConfigNameDialog extends com.google.android.material.bottomsheet.b implements View.OnClickListener {

	public static final String TAG = "a";
	private ConfigNameBinding binding;
	private BottomSheetBehavior.a bottomSheetCallback =
			new BottomSheetBehavior.a() {
				@Override
				public void a(View bottomSheet, int newState) {
					// Once the sheet reaches the hidden state, a() is called on this dialog.
					if (newState == BottomSheetBehavior.STATE_HIDDEN) {
						ConfigNameDialog.this.a();
					}
				}

				@Override
				public void a(View bottomSheet, float slideOffset) {
				}
			};

	public static ConfigNameDialog newInstance() {
		ConfigNameDialog fragment = new ConfigNameDialog();
		Bundle args = new Bundle();
		fragment.g(args);
		return fragment;
	}

	@Override
	public void setupDialog(Dialog dialog, int style) {
		binding = ConfigNameBinding.inflate(LayoutInflater.from(n()));
		binding.saveButton.setOnClickListener(this);
		dialog.setContentView(binding.getRoot());
		// This must follow setContentView, because before that the root has no parent. The
		// callback is attached only to a BottomSheetBehavior.
		CoordinatorLayout.d layoutParams = (CoordinatorLayout.d) ((View) binding.getRoot().getParent()).getLayoutParams();
		CoordinatorLayout.Behavior behavior = layoutParams.b();
		if (behavior != null && behavior instanceof BottomSheetBehavior)
			((BottomSheetBehavior) behavior).a(bottomSheetCallback);
	}

	public void show(g manager) {
		a(manager, TAG);
	}

	@Override
	public void onClick(View v) {
		// Any earlier error on the input is cleared on each click.
		binding.nameInput.setError(null);
		FragmentActivity activity = p();
		// With no host activity, the click is dropped before any view model is fetched.
		if (activity == null) {
			return;
		}
		ConfigNameViewModel viewModel = w.a(activity).a(ConfigNameViewModel.class);
		String name = binding.nameInput.getText().toString();

		viewModel.postName(name);
	}

	public static class ConfigNameViewModel extends u {
		public o<String> errorMessage;
		public o<Integer> statusCode;
		ResultHandler resultHandler;

		public ConfigNameViewModel() {
			this.errorMessage = new o<>();
			this.statusCode = new o<>();
			resultHandler = new ResultHandler();
		}

		public void postName(String text) {
			// Null or empty text is ignored, with no message or status posted.
			if (text == null || text.length() <= 0)
				return;

			errorMessage.a(text);
		}

		public void saveConfig(String configPath, String text) {
			// A null normalized name is reported as status 409, and nothing is imported.
			String name = LayoutManager.normalizeLayoutName(text);

			if (name == null) {
				statusCode.a(409);
				return;
			}

			String header = buildHeader(name);

			// The profile path joins configPath with the normalized name, not the raw text.
			App.getInstance().getManager().importLayout(resultHandler, new DeviceProfile(name,
					new File(configPath, name).getAbsolutePath()), header);
		}

		public String buildHeader(String deviceName) {
			// For the name "Pad", the header starts "# Device: Pad" and is followed by comment
			// lines showing the key and axis line formats.
			return "# Device: " + deviceName + "\n" +
					"\n" +
					"# key <scancode> <action_button>\n" +
					"\n" +
					"# axis <scancode> <axis_name>\n";
		}

		/**
		 * Created in the view model's constructor, the handler runs on the constructing thread's
		 * Looper. Each message's what value is published as statusCode.
		 */
		public class ResultHandler extends Handler {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);

				statusCode.a(msg.what);
			}
		}
	}
}
