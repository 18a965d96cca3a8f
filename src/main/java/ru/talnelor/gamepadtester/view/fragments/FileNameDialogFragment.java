/*
 * A bottom-sheet dialog collects a layout file name and hands it to a ViewModel scoped to the
 * hosting activity, so the activity and the dialog share one instance that outlives the dialog.
 * The ViewModel creates a layout file with a commented header template through the app's file
 * manager. Results, including the local 409 for a rejected name, come back as integers on
 * errorCode. Hiding the sheet completely dismisses the fragment.
 */
package ru.talnelor.gamepadtester.view.fragments;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import android.view.LayoutInflater;
import android.view.View;

import java.io.File;
import java.net.HttpURLConnection;

import ru.talnelor.gamepadtester.App;
import ru.talnelor.gamepadtester.core.FileManager;
import ru.talnelor.gamepadtester.databinding2.FileNameBinding;
import ru.talnelor.gamepadtester.files.FileEntry;

public class FileNameDialogFragment extends BottomSheetDialogFragment implements View.OnClickListener {

    public static final String TAG = FileNameDialogFragment.class.getSimpleName();

    private FileNameBinding binding;

    public static FileNameDialogFragment newInstance() {
        FileNameDialogFragment fragment = new FileNameDialogFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public void setupDialog(Dialog dialog, int style) {
        // The binding is created here, and onClick reads it, so clicks depend on setupDialog
        // having run first.
        binding = FileNameBinding.inflate(LayoutInflater.from(getContext()));
        binding.checkImage.setOnClickListener(this);

        dialog.setContentView(binding.getRoot());

        // The content's parent must carry CoordinatorLayout.LayoutParams, or the cast throws. The
        // callback is attached only when the behavior is a BottomSheetBehavior.
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) ((View) binding.getRoot().getParent()).getLayoutParams();
        CoordinatorLayout.Behavior behavior = params.getBehavior();
        if (behavior != null && behavior instanceof BottomSheetBehavior) {
            ((BottomSheetBehavior)behavior).addBottomSheetCallback(bottomSheetCallback);
        }
    }

    public void show(FragmentManager fragmentManager) {
        show(fragmentManager, TAG);
    }

    @Override
    public void onClick(View v) {
        binding.editText.setError(null);
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        // Empty text is dropped inside setFileName, so an empty field posts nothing.
        new ViewModelProvider(activity).get(ViewModel.class).setFileName(binding.editText.getText().toString());
    }

    /**
     * As a field initializer, the callback exists before setupDialog registers it.
     */
    private BottomSheetBehavior.BottomSheetCallback bottomSheetCallback = new BottomSheetBehavior.BottomSheetCallback() {
        @Override
        public void onStateChanged(View bottomSheet, int newState) {
            // Without this, a sheet dragged fully hidden would leave the dialog fragment showing
            // nothing but still not dismissed.
            if(newState == BottomSheetBehavior.STATE_HIDDEN) {
                dismiss();
            }
        }
        @Override
        public void onSlide(View bottomSheet, float slideOffset) {

        }
    };

    public static class ViewModel extends androidx.lifecycle.ViewModel {
        /**
         * Both fields are set with postValue, so they can be written from any thread and observers
         * receive the value on the main thread.
         */
        public MutableLiveData<String> fileName = new MutableLiveData<>();
        public MutableLiveData<Integer> errorCode = new MutableLiveData<>();

        /**
         * The no-argument Handler constructor binds to the Looper of the thread that constructs
         * the ViewModel.
         */
        MessageHandler handler = new MessageHandler();

        public void setFileName(String fileName) {
            // Null and zero-length names are ignored, but a name made only of spaces still passes
            // this check.
            if (fileName != null && fileName.length() > 0) {
                this.fileName.postValue(fileName);
            }
        }

        public void createFile(String folderPath, String name) {
            String layoutName = FileManager.normalizeLayoutName(name);
            // A null result from normalizeLayoutName is reported as error code 409 (HTTP_CONFLICT),
            // and no file is created.
            if (layoutName == null) {
                errorCode.postValue(HttpURLConnection.HTTP_CONFLICT);
                return;
            }

            String fileContent = buildFileContent(layoutName);
            // The target path joins folderPath with the normalized name, so folder "/a/b" and a
            // normalized name "pad" give "/a/b/pad".
            App.getInstance().getFileManager().installLayout(
                    handler,
                    new FileEntry(layoutName, new File(folderPath, layoutName).getAbsolutePath()),
                    fileContent
            );
        }

        public class MessageHandler extends Handler {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Message.what is forwarded unchanged, so the file manager's codes share errorCode
                // with the 409 posted by createFile.
                ViewModel.this.errorCode.postValue(msg.what);
            }
        }

        /**
         * The content is three comment lines separated by blank lines, and only the first depends
         * on the name; "pad" gives "# Device: pad".
         */
        public String buildFileContent(String name) {
            return "# Device: "+ name +"\n\n" +
                    "# key <scancode> <action_button>\n\n" +
                    "# axis <scancode> <axis_name>\n";
        }
    }
}
