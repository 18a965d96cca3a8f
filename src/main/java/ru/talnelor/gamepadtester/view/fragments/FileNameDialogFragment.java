package ru.talnelor.gamepadtester.view.fragments;

import android.app.Dialog;
import android.arch.lifecycle.m;
import android.arch.lifecycle.s;
import android.arch.lifecycle.u;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.d;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;

import java.io.File;
import java.net.HttpURLConnection;

import ru.talnelor.gamepadtester.App;
import ru.talnelor.gamepadtester.core.KeyLayoutRepository;
import ru.talnelor.gamepadtester.core.files.ConfigFile;
import ru.talnelor.gamepadtester.databinding.FileNameDialogBinding;

public class FileNameDialogFragment extends d implements View.OnClickListener {

    public static final String TAG = FileNameDialogFragment.class.getSimpleName();

    private FileNameDialogBinding binding;

    public static FileNameDialogFragment newInstance() {
        FileNameDialogFragment fragment = new FileNameDialogFragment();
        fragment.g(new Bundle());
        return fragment;
    }

    @Override
    public void a(Dialog dialog, int style) {
        binding = FileNameDialogBinding.inflate(LayoutInflater.from(p()));
        binding.createButton.setOnClickListener(this);

        dialog.setContentView(binding.f());

        // The content's parent must carry CoordinatorLayout.d params, or the cast throws. The
        // callback is attached only when the behavior is a BottomSheetBehavior.
        CoordinatorLayout.d params = (CoordinatorLayout.d) ((View) binding.f().getParent()).getLayoutParams();
        CoordinatorLayout.Behavior behavior = params.b();
        if (behavior != null && behavior instanceof BottomSheetBehavior) {
            ((BottomSheetBehavior)behavior).a(bottomSheetCallback);
        }
    }

    public void show(FragmentManager fragmentManager) {
        a(fragmentManager, TAG);
    }

    @Override
    public void onClick(View v) {
        // Clears any error left from the previous attempt.
        binding.fileNameInput.setError(null);
        FragmentActivity activity = r();
        // Nothing is passed on when the fragment has no host activity.
        if (activity == null) {
            return;
        }
        u.a(activity).a(ViewModel.class).setFileName(binding.fileNameInput.getText().toString());
    }

    private BottomSheetBehavior.a bottomSheetCallback = new BottomSheetBehavior.a() {
        @Override
        public void a(View bottomSheet, int newState) {
            // Only the hidden state acts; slide offsets are ignored.
            if(newState == BottomSheetBehavior.STATE_HIDDEN) {
                f();
            }
        }
        @Override
        public void a(View bottomSheet, float slideOffset) {

        }
    };

    public static class ViewModel extends s {
        public m<String> fileName = new m<>();
        public m<Integer> errorCode = new m<>();

        MessageHandler handler = new MessageHandler();

        public void setFileName(String fileName) {
            // Null or empty names are dropped, so fileName keeps its previous value.
            if (fileName != null && fileName.length() > 0) {
                this.fileName.a(fileName);
            }
        }

        public void createFile(String folderPath, String filePath) {
            String fixedFilePath = KeyLayoutRepository.normalizeFileName(filePath);
            // A null result from normalizeFileName is reported as error code 409 (HTTP_CONFLICT),
            // and no file is created.
            if (fixedFilePath == null) {
                errorCode.a(HttpURLConnection.HTTP_CONFLICT);
                return;
            }

            // Both the content and the path use the normalized name. For example, folder
            // "/sdcard/kl" with name "pad.kl" gives "/sdcard/kl/pad.kl".
            String fileContent = buildFileContent(fixedFilePath);
            App.getInstance().getKeyLayoutRepository().createFile(
                    handler,
                    new ConfigFile(fixedFilePath, new File(folderPath, fixedFilePath).getAbsolutePath()),
                    fileContent
            );
        }

        /**
         * Built without a Looper argument, so it handles messages on the thread that constructed
         * the ViewModel. Each message's what becomes the new errorCode.
         */
        public class MessageHandler extends Handler {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                ViewModel.this.errorCode.a(msg.what);
            }
        }

        /**
         * The header names the file, followed by two comment lines showing the key and axis line
         * formats.
         */
        public String buildFileContent(String filePath) {
            return "# Device: "+ filePath +"\n\n" +
                    "# key <scancode> <action_button>\n\n" +
                    "# axis <scancode> <axis_name>\n";
        }
    }
}
