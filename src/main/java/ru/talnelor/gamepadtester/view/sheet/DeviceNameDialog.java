/*
 * Provides a bottom sheet for entering a device name, plus an activity-scoped view model that
 * checks and saves layout files. Clicking the check image sends the edited text to the view model,
 * which posts it to nameLiveData for observers. checkName runs a background lookup once and posts
 * the answer to resultLiveData. saveDevice normalizes the name, builds a header and hands the
 * entry to the file manager, whose handler messages become statusLiveData values.
 */
package ru.talnelor.gamepadtester.view.sheet;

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
import ru.talnelor.gamepadtester.appresources.view.BindableLiveData;
import ru.talnelor.gamepadtester.core.FileManager;
import ru.talnelor.gamepadtester.files.FileEntry;
import ru.talnelor.gamepadtester.databinding2.FileNameBinding;

public class DeviceNameDialog extends BottomSheetDialogFragment implements View.OnClickListener {
    public static final String TAG = DeviceNameDialog.class.getSimpleName();

    private FileNameBinding binding;

    public static DeviceNameDialog newInstance() {
        DeviceNameDialog sheet = new DeviceNameDialog();
        sheet.setArguments(new Bundle());
        return sheet;
    }

    @Override
    public void setupDialog(Dialog dialog, int style) {
        binding = FileNameBinding.inflate(LayoutInflater.from(getContext()));
        binding.checkImage.setOnClickListener(this);
        dialog.setContentView(binding.getRoot());
        // The root's parent is the sheet container, whose CoordinatorLayout params carry the
        // BottomSheetBehavior, so this lookup works only after setContentView has placed the root.
        CoordinatorLayout.Behavior behavior = ((CoordinatorLayout.LayoutParams) ((View) binding.getRoot().getParent()).getLayoutParams()).getBehavior();

        if (behavior != null && behavior instanceof BottomSheetBehavior) {
            ((BottomSheetBehavior) behavior).addBottomSheetCallback(behaviorCallback);
        }
    }

    private BottomSheetBehavior.BottomSheetCallback behaviorCallback = new BottomSheetBehavior.BottomSheetCallback() {

        @Override
        public void onSlide(View bottomSheet, float slideOffset) {
        }

        @Override
        public void onStateChanged(View bottomSheet, int newState) {
            // Swiping the sheet fully down reaches STATE_HIDDEN, and dismissing then removes the
            // fragment as well.
            if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                dismiss();
            }
        }
    };

    public void show(FragmentManager manager) {
        show(manager, TAG);
    }

    @Override
    public void onClick(View v) {
        // Clears any error left on the field by an earlier submit.
        binding.editText.setError(null);
        FragmentActivity activity = getActivity();
        if (activity == null) return;

        // Scoped to the activity, so the activity and its other fragments share this instance and
        // it outlives the dialog.
        DeviceViewModel viewModel = new ViewModelProvider(activity).get(DeviceViewModel.class);

        viewModel.submitName(binding.editText.getText().toString());
    }

    public static class DeviceViewModel extends ViewModel {
        public MutableLiveData<String> nameLiveData = new MutableLiveData<>();

        public MutableLiveData<Integer> statusLiveData = new MutableLiveData<>();

        public final BindableLiveData<Boolean> resultLiveData = new BindableLiveData<>();
        /**
         * A no-argument Handler binds to the looper of the thread that builds the view model.
         */
        UiHandler handler = new UiHandler();

        public class UiHandler extends Handler {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // msg.what carries the status code, and postValue delivers it to observers on the
                // main thread.
                statusLiveData.postValue(msg.what);
            }
        }

        public void checkName(String name) {
            // Skips the check once resultLiveData.getValue() is non-null, so the lookup runs at most once
            // per view model.
            if (resultLiveData.getValue() != null) return;

            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Runs on a new thread so the file lookup stays off the caller's thread, and
                    // postValue hands the result to observers on the main thread.
                    boolean result = App.getInstance().getFileManager().isInAppDir(name);

                    resultLiveData.postValue(result);
                }
            }).start();
        }

        public void saveDevice(String dir, String name) {
            String layoutName = FileManager.normalizeLayoutName(name);

            if (layoutName == null) {
                // A null normalized name is reported as HTTP_CONFLICT (409), and nothing is
                // installed.
                statusLiveData.postValue(HttpURLConnection.HTTP_CONFLICT);
                return;
            }

            String header = buildHeader(layoutName);
            String path = new File(dir, layoutName).getAbsolutePath();
            FileEntry entry = new FileEntry(layoutName, path);

            // UiHandler forwards each message's what value from the store into statusLiveData.
            App.getInstance().getFileManager().installLayout(handler, entry, header);
        }

        /**
         * For name Pad the result starts with "# Device: Pad" and a blank line, followed by
         * comment lines describing the key and axis entry formats.
         */
        public String buildHeader(String name) {
            StringBuilder builder = new StringBuilder();

            builder.append("# Device: ").append(name).append("\n\n");
            builder.append("# key <scancode> <action_button>\n\n");
            builder.append("# axis <scancode> <axis_name>\n");

            return builder.toString();
        }

        public void submitName(String name) {
            // Null and empty names are dropped, so observers never receive them.
            if (name == null || name.length() <= 0) return;

            nameLiveData.postValue(name);
        }
    }
}
