/*
 * Base screen for editing a text file. It binds the editor layout, fills the text field from its
 * view model, tracks edits through a dirty flag and offers three save actions in the overflow
 * menu. Each save hands the field's current text to the view model, which reports an integer
 * result code through its status value. The observer turns that code into a toast or one of three
 * dialog ids, and createDialog builds the dialog for the id.
 */
package ru.talnelor.gamepadtester.ui.editor;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.ActionBar;
import androidx.lifecycle.Observer;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import ru.talnelor.gamepadtester.R;
import ru.talnelor.gamepadtester.appresources.generics.GenericActivityVB;
import ru.talnelor.gamepadtester.appresources.view.AppUtils;
import ru.talnelor.gamepadtester.appresources.view.ConfirmDialogFragment;
import ru.talnelor.gamepadtester.databinding2.EditorBaseBinding;
import ru.talnelor.gamepadtester.view.Toasts;

public abstract class AbstractEditorActivity<T extends EditorBaseActivity> extends GenericActivityVB<T, EditorBaseBinding> implements ConfirmDialogFragment.ConfirmListener {

    /**
     * Registered in onCreate against viewModel.status. Resetting status to null after each code
     * means LiveData will not hand the same code to a new observer after the activity is
     * recreated, so a toast or dialog is not repeated.
     */
    private final Observer<Integer> saveResultObserver = new Observer<Integer>() {
        @Override
        public void onChanged(Integer resultCode) {
            // Null values are ignored. This handler itself calls viewModel.status.setValue(null)
            // after every code.
            if (resultCode == null) return;
            ConfirmDialogFragment dialog;
            // 200 and 408 mean the file was saved; the other known codes show an error dialog
            switch (resultCode) {
                case 200:
                case 408:
                    viewModel.resetDirty();
                    showSavedMessage(getString(R.string.error_file_save_ok));
                    break;
                // 403, 404, 405, 407 and 500 to 504 share dialog 100, the generic save error. 499
                // gets the root-access message (101) and 410 gets the read-only system message
                // (102).
                case 403:
                case 404:
                case 405:
                case 407:
                    dialog = new ConfirmDialogFragment();
                    dialog.setDialogId(100);
                    dialog.showDialog(AbstractEditorActivity.this);
                    break;
                case 499:
                    dialog = new ConfirmDialogFragment();
                    dialog.setDialogId(101);
                    dialog.showDialog(AbstractEditorActivity.this);
                    break;
                case 410:
                    dialog = new ConfirmDialogFragment();
                    dialog.setDialogId(102);
                    dialog.showDialog(AbstractEditorActivity.this);
                    break;
                case 500:
                case 501:
                case 502:
                case 503:
                case 504:
                    dialog = new ConfirmDialogFragment();
                    dialog.setDialogId(100);
                    dialog.showDialog(AbstractEditorActivity.this);
                    break;
            }
            // A code matching no case, such as 201, shows nothing, but status is still reset here.
            viewModel.status.setValue(null);
        }
    };

    private void setupEditText() {
        // Loading the text and making it selectable fire the watcher below; neither is an edit.
        boolean dirty = viewModel.dirty;
        binding.editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                viewModel.dirty = true;
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Below Android N the keyboard is requested on each tap; from N on it is requested when
        // the field gains focus.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            binding.editText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showSoftKeyboard();
                }
            });
        } else {
            binding.editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean hasFocus) {
                    if (hasFocus) showSoftKeyboard();
                }
            });
        }
        binding.editText.setTextIsSelectable(true);

        binding.editText.setText(viewModel.getText());
        // Restores the flag captured before the listener was added, so setTextIsSelectable and
        // setText leave it unchanged; for example, false on a fresh load stays false.
        viewModel.dirty = dirty;
    }

    private void showSoftKeyboard() {
        // getSystemService may return null, hence the check; SHOW_IMPLICIT requests the keyboard
        // without forcing it.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(binding.editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    private void showSavedMessage(String message) {
        Toasts.Companion.showPositive(this, binding.scrollView, message);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_editor;
    }

    @Override
    public Dialog createDialog(int dialogType, ConfirmDialogFragment confirmDialogFragment) {
        // Receives the id set on ConfirmDialogFragment by the observer. Each known id sets a
        // title, a message and an OK button with no listener, which only dismisses. Any other id
        // falls to default and yields a dialog with none of these.
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this, R.style.AlertDialog);
        switch (dialogType) {
            case 100:
                builder.setTitle(R.string.dialog_error_title);
                builder.setMessage(R.string.error_file_save);
                builder.setPositiveButton(R.string.dialog_button_ok, null);
                break;
            case 101:
                builder.setTitle(R.string.error_file_save);
                builder.setMessage(R.string.error_save_root_access);
                builder.setPositiveButton(R.string.dialog_button_ok, null);
                break;
            case 102:
                builder.setTitle(R.string.error_file_save);
                builder.setMessage(R.string.error_system_in_ro_mode);
                builder.setPositiveButton(R.string.dialog_button_ok, null);
                break;
            default:
                break;
        }
        return builder.create();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setSupportActionBar(binding.toolbar);

        AppUtils.setHomeEnabled(this, true);

        setupEditText();

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(viewModel.getTitle());
            String fileName = viewModel.getFileName();
            // finish() only marks the activity to close. A null file name skips the subtitle, but
            // onCreate goes on and still registers the status observer. Title and file name are
            // read only when an action bar exists.
            if (fileName == null) {
                finish();
            } else {
                actionBar.setSubtitle(fileName);
            }
        }

        // With this activity as lifecycle owner, codes are delivered only while it is at least
        // started.
        viewModel.status.observe(this, saveResultObserver);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuItem item;

        // Items are added without ids, so their click listeners tell them apart. Returning true
        // consumes the click, so onOptionsItemSelected is not reached for them. Each listener
        // reads the field's text at click time.
        item = menu.add(R.string.menu_file_save);
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
        {
            item.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem menuItem) {
                    viewModel.save(binding.editText.getText().toString());
                    return true;
                }
            });
        }

        item = menu.add(R.string.menu_file_save_to_backup);
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
        {
            item.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem menuItem) {
                    viewModel.saveToBackupDir(binding.editText.getText().toString());
                    return true;
                }
            });
        }

        item = menu.add(R.string.menu_file_save_to_temp);
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
        {
            item.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem menuItem) {
                    viewModel.saveToTempDir(binding.editText.getText().toString());
                    return true;
                }
            });
        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Only the toolbar's home arrow is handled here, mapped to back navigation.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // The field's text is copied into viewModel before saveState(outState) runs, so the
        // latest edits are included.
        viewModel.setText(binding.editText.getText().toString());
        viewModel.saveState(outState);
    }
}
