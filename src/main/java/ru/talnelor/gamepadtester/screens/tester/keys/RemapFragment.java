/*
 * Shows live gamepad input as rows of axes and buttons, plus rows added on the fly for any other
 * key, and drives a gamepad drawing from the same events. Key and motion events arrive through the
 * InputListener callbacks, which are registered with the shared DeviceInfoViewModel's dispatcher
 * from onResume until onPause. Those callbacks highlight rows, record scan codes and axis ids, and
 * reveal rows once their input is seen. Clicking a button row shows a ConfirmDialogFragment whose
 * request code and index come back through createDialog to pick a new name. The options menu saves
 * a config through an editor activity after a storage permission check, opens the remap screen,
 * ignores axis input and toggles the gamepad view. Names captured on the remap screen are applied
 * in onResume.
 */
package ru.talnelor.gamepadtester.screens.tester.keys;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.collection.SparseArrayCompat;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;

import ru.talnelor.gamepadtester.R;
import ru.talnelor.gamepadtester.appresources.view.AppUtils;
import ru.talnelor.gamepadtester.appresources.view.ConfirmDialogFragment;
import ru.talnelor.gamepadtester.ui.keylayout.DeviceInfoViewModel;
import ru.talnelor.gamepadtester.databinding2.ControllerItemBinding;
import ru.talnelor.gamepadtester.databinding2.ListKeysBinding;
import ru.talnelor.gamepadtester.gamepad.view.svg.SvgView;
import ru.talnelor.gamepadtester.info.GamepadInfoFormatter;
import ru.talnelor.gamepadtester.keys.InputListener;
import ru.talnelor.gamepadtester.keys.KeyBinding;
import ru.talnelor.gamepadtester.remap.RemapViewModel;
import ru.talnelor.gamepadtester.ui.editor.NewFileEditorActivity;
import ru.talnelor.gamepadtester.util.ColorUtils;
import ru.talnelor.gamepadtester.util.permission.PermissionRequest;

public class RemapFragment extends Fragment implements InputListener, ConfirmDialogFragment.ConfirmListener
{
    /**
     * Used both as the log tag in attachRows and as the back-stack name in showIn.
     */
    private final static String TAG =  RemapFragment.class.getSimpleName();
    /**
     * The three request codes are distinct so the switch in createDialog can tell which dialog is
     * being built; each is set on a ConfirmDialogFragment before it is shown.
     */
    private final static int REQUEST_CODE_PERMISSION = 100;
    private final static int REQUEST_CODE_DIALOG = 101;
    private final static int REQUEST_CODE_MAP_ERROR = 102;
    /**
     * Checked in openSaveEditor before the config editor opens; the REQUEST_CODE_PERMISSION dialog
     * offers to request it or to open the app settings.
     */
    private final PermissionRequest permissionRequester = new PermissionRequest(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    /**
     * Holds one listener per button key code, created on the first press of that key in onKeyDown
     * so a row never gets a second listener; createDialog finds a listener by the dialog index,
     * which holds the key code.
     */
    private final SparseArrayCompat<RemapClickListener> clickListeners = new SparseArrayCompat<>();
    /**
     * Rows are keyed by axis code, by known button code, and by the code of any other key seen;
     * all three are nulled in onDestroy and rebuilt with the binding in onCreateView.
     */
    private SparseArrayCompat<ControllerItemBinding> axisRows;
    private SparseArrayCompat<ControllerItemBinding> buttonRows;
    private SparseArrayCompat<ControllerItemBinding> extraRows;

    private ListKeysBinding binding = null;
    private DeviceInfoViewModel deviceInfoViewModel = null;
    private RemapViewModel keyCapture = null;
    private MenuItem saveItem = null;

    /**
     * Opens the rename dialog for one button row, storing the key code as the dialog index so
     * createDialog can find this listener again in clickListeners.
     */
    public class RemapClickListener implements View.OnClickListener
    {
        final ControllerItemBinding row;
        int keyCode;

        public RemapClickListener(@NonNull ControllerItemBinding row, int keyCode){
            this.row = row;
            this.keyCode = keyCode;
        }

        @Override public void onClick(View v) {
            ConfirmDialogFragment dialog = new ConfirmDialogFragment();
            dialog.setRequestCode(REQUEST_CODE_DIALOG);
            dialog.setFragmentManager(getParentFragmentManager());
            dialog.setIndex(keyCode);
            dialog.show(requireActivity());
        }
    }

    /**
     * Builds a KeyBinding from the event and hands it to addKeyRow, so an unknown key gets its own
     * row the first time it goes down or up.
     */
    private @NonNull
    ControllerItemBinding addRowForEvent(final int keyCode, final @NonNull KeyEvent event){
        return addKeyRow(keyCode, KeyBinding.fromKeyEvent(keyCode, event));
    }

    private @NonNull
    ControllerItemBinding addKeyRow(int keyCode, final @NonNull KeyBinding key){
        // The same KeyBinding instance is stored in the model's keyboardMappings and bound to the
        // new row.
        deviceInfoViewModel.keyboardMappings.add(key);

        ControllerItemBinding row = ControllerItemBinding.inflate(LayoutInflater.from(getContext()));
        row.setController(key);
        row.controllerAxesInfo.setText(getString(R.string.scancode, String.valueOf(key.scanCode)));
        // Keyed by key code so later events and showMappedKey find this row instead of adding
        // another.
        extraRows.append(keyCode, row);
        binding.rootKeysOther.addView(row.getRoot());
        return row;
    }

    private void
    inflateAxisRows(LayoutInflater inflater, ViewGroup parent){
        // Rows are built once and kept across view recreation until onDestroy clears axisRows.
        if(axisRows!=null){
            return ;
        }

        axisRows = new SparseArrayCompat<>(KeyBinding.axisCodes.length+1);
        List<KeyBinding> mappings = new ArrayList<>();

        for(int i = 0; i< KeyBinding.axisCodes.length; i++){
            ControllerItemBinding row = ControllerItemBinding.inflate(inflater, parent, false);
            KeyBinding key = new KeyBinding(KeyBinding.axisNames[i], String.valueOf(KeyBinding.axisCodes[i]));
            mappings.add(key);
            row.setController(key);
            axisRows.append(KeyBinding.axisCodes[i], row);
            // Rows start hidden and are shown by onGenericMotion once their axis moves past ±0.01.
            row.getRoot().setVisibility(View.GONE);
        }

        // The model's axis list is replaced by a list of the same KeyBinding objects bound to
        // these rows.
        deviceInfoViewModel.axisMappings = mappings;
    }

    private void
    setupGamepadView(SvgView gamepadView, int color){
        // Maps key codes and axes onto element ids in the gamepad drawing. The stick, hat and
        // d-pad entries use the same four direction ids, so any of them lights the same shapes.
        // This runs on every onResume with the green highlight color.
        gamepadView.setSvg(R.xml.gamepad);
        gamepadView.bindKey(KeyEvent.KEYCODE_DPAD_UP,    "up", color);
        gamepadView.bindKey(KeyEvent.KEYCODE_DPAD_DOWN,  "down", color);
        gamepadView.bindKey(KeyEvent.KEYCODE_DPAD_LEFT,  "left", color);
        gamepadView.bindKey(KeyEvent.KEYCODE_DPAD_RIGHT, "right", color);

        gamepadView.bindKey(KeyEvent.KEYCODE_BUTTON_X,     "X", color);
        gamepadView.bindKey(KeyEvent.KEYCODE_BUTTON_Y,     "Y", color);
        gamepadView.bindKey(KeyEvent.KEYCODE_BUTTON_A,     "A", color);
        gamepadView.bindKey(KeyEvent.KEYCODE_BUTTON_B,     "B", color);
        gamepadView.bindKey(KeyEvent.KEYCODE_BUTTON_L1,    "L1", color);
        gamepadView.bindKey(KeyEvent.KEYCODE_BUTTON_R1,    "R1", color);
        gamepadView.bindKey(KeyEvent.KEYCODE_BUTTON_L2,    "L2", color);
        gamepadView.bindKey(KeyEvent.KEYCODE_BUTTON_R2,    "R2", color);
        gamepadView.bindKey(KeyEvent.KEYCODE_BUTTON_SELECT, "select", color);
        gamepadView.bindKey(KeyEvent.KEYCODE_BUTTON_START,  "start", color);

        gamepadView.bindAxis(MotionEvent.AXIS_X,
                "left", "right", color);
        gamepadView.bindAxis(MotionEvent.AXIS_Y,
                "up", "down", color);
        gamepadView.bindAxis(MotionEvent.AXIS_HAT_X,
                "left", "right", color);
        gamepadView.bindAxis(MotionEvent.AXIS_HAT_Y,
                "up", "down", color);
    }

    private void
    inflateButtonRows(LayoutInflater inflater, ViewGroup parent){
        // Built once like the axis rows; each row appears on the first press or release of its
        // key.
        if(buttonRows!=null){
            return ;
        }

        buttonRows = new SparseArrayCompat<>(KeyBinding.buttonCodes.length+1);
        List<KeyBinding> mappings = new ArrayList<>();

        for(int i = 0; i< KeyBinding.buttonCodes.length; i++){
            ControllerItemBinding row = ControllerItemBinding.inflate(inflater, parent, false);
            KeyBinding key = new KeyBinding(KeyBinding.buttonNames[i],String.valueOf(KeyBinding.buttonCodes[i]));
            mappings.add(key);
            row.setController(key);
            buttonRows.append(KeyBinding.buttonCodes[i], row);
            row.getRoot().setVisibility(View.GONE);
        }

        deviceInfoViewModel.keyMappings = mappings;
    }

    /**
     * Creates the extra-row map only if it is missing and empties keyboardMappings. It runs from
     * onCreateView only when the binding is new, right after the other two row sets are built.
     */
    private void resetExtraRows(){
        if(extraRows==null){
            extraRows = new SparseArrayCompat<>();
        }
        deviceInfoViewModel.keyboardMappings.clear();
    }

    /**
     * SparseArrayCompat.valueAt walks keys in ascending order, so rows are attached sorted by
     * code, not in the order of the code arrays. An IllegalStateException, such as a row view that
     * already has a parent, is logged and the remaining rows are skipped.
     */
    private void
    attachRows(){
        try{
            for(int i = 0; i< KeyBinding.axisCodes.length; i++){
                ControllerItemBinding row = axisRows.valueAt(i);
                binding.rootAxis.addView(row.getRoot());
            }

            for(int i = 0; i< KeyBinding.buttonCodes.length; i++){
                ControllerItemBinding row = buttonRows.valueAt(i);
                binding.rootKeys.addView(row.getRoot());
            }
        } catch(IllegalStateException e){
            e.printStackTrace();
            ColorUtils.sLogger.log("tag", TAG);
            ColorUtils.sLogger.logException(e);
        }
    }

    private void
    openSaveEditor(){
        // With the permission granted, the file name comes from the device key and the config text
        // from the device name plus that file name, and both go to the editor activity. Otherwise
        // a permission dialog is shown.
        if(permissionRequester.arePermissionsGranted(requireActivity())){
            String fileName = GamepadInfoFormatter.INSTANCE.getDeviceKey(deviceInfoViewModel.deviceInfo);
            FragmentActivity activity = getActivity();
            String title = getString(R.string.menu_save);
            String config = deviceInfoViewModel.buildConfig(deviceInfoViewModel.deviceInfo.name, fileName);
            NewFileEditorActivity.start(activity, title, fileName, config);
        } else {

            ConfirmDialogFragment dialog = new ConfirmDialogFragment();
            dialog.setRequestCode(REQUEST_CODE_PERMISSION);
            dialog.setFragmentManager(getParentFragmentManager());
            dialog.show(requireActivity());
        }
    }

    /**
     * Takes a result left by the remap screen. The finished flag is cleared first, so each capture
     * is applied once. The code string is parsed as a decimal key code. A known button gets its
     * row renamed, and any other code goes to showMappedKey; the capture is then reset. A null
     * code returns early and skips the reset.
     */
    private void
    applyPendingKeyCapture(){
        if(keyCapture==null){
            keyCapture = RemapViewModel.obtain(requireActivity());
        }

        if(keyCapture.finished){
            keyCapture.finished = false;
            String codeString = keyCapture.mapping.code;
            if(codeString == null){
                return;
            }
            int keyCode = Integer.valueOf(codeString);
            ControllerItemBinding row = buttonRows.get(keyCode);
            if(row != null){
                setRowName(row, keyCapture.mapping.hint);
            } else {
                showMappedKey(keyCapture.mapping);
            }
            keyCapture.reset();
        }
    }

    public static void
    showIn(FragmentActivity activity){
        // Replaces the content of R.id.frame with a new instance and adds the transaction to the
        // back stack under TAG, so Back returns to the previous screen.
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        transaction.replace(R.id.frame,  new RemapFragment());
        transaction.addToBackStack(RemapFragment.TAG);
        transaction.commit();
    }

    private void
    openRemapDialog(){
        // The remap screen opens only once a device name is known; otherwise the
        // REQUEST_CODE_MAP_ERROR dialog is shown. The fully qualified name is needed because the
        // simple name RemapFragment here means this class.
        if(deviceInfoViewModel.hasDeviceName()){
            FragmentActivity activity = getActivity();
            if(activity != null){
                ru.talnelor.gamepadtester.remap.RemapFragment.show(activity);
            }
        } else {
            ConfirmDialogFragment dialog = new ConfirmDialogFragment();
            dialog.setRequestCode(REQUEST_CODE_MAP_ERROR);
            dialog.setFragmentManager(getParentFragmentManager());
            dialog.show(requireActivity());
        }
    }


    private void
    onInputDeviceChanged(InputDevice device, TextView label){
        // Device info is refreshed only when a key comes from a device whose id differs from the
        // stored one, so repeated presses on the same pad stop at the id check. The label is only
        // null-checked; the text goes to binding.tvLog through refreshDeviceName.
        if(device == null || label == null){
            return ;
        }
        if(device.getId() == deviceInfoViewModel.deviceInfo.id){
            return ;
        }

        deviceInfoViewModel.setDeviceId(device);
        deviceInfoViewModel.setDeviceName(device);
        deviceInfoViewModel.setVendorProduct(device);
        deviceInfoViewModel.setMicrophoneInfo(device);
        deviceInfoViewModel.setVibrationInfo(device);
        refreshDeviceName();
    }

    private void refreshDeviceName(){
        binding.tvLog.setText(GamepadInfoFormatter.INSTANCE.getDeviceDescription(deviceInfoViewModel.deviceInfo));
    }

    private void
    showMappedKey (@NonNull KeyBinding mapping){
        // A null code, or one not above zero, is ignored; for example "0" returns without a row.
        // An existing extra row is renamed. Otherwise a new row is added, which also appends the
        // mapping to keyboardMappings.
        String codeStr = mapping.code;
        if(codeStr==null){
            return ;
        }
        int keyCode = Integer.valueOf(codeStr);
        if(keyCode <= 0){
            return ;
        }

        ControllerItemBinding row = extraRows.get(keyCode);
        if(row == null){
            addKeyRow(keyCode, mapping);
        } else {
            setRowName(row, mapping.hint);
        }
    }

    // LIFECYCLE

    @Override public void
    onPause(){
        super.onPause();
        // Paired with the setListener call in onResume.
        deviceInfoViewModel.inputDispatcher.removeListener(this);
        binding.rootLayout.setVisibility(View.GONE);
    }

    @Override
    public void
    onPrepareOptionsMenu(Menu menu){
        super.onPrepareOptionsMenu(menu);
        // onCreateOptionsMenu added this item with R.string.menu_show_gamepad_view as its id, so
        // the same value finds it; its title switches between the hide and show text according to
        // flags.enabled.
        MenuItem item = menu.findItem(R.string.menu_show_gamepad_view);
        item.setTitle(deviceInfoViewModel.flags.enabled.get() ?
                R.string.menu_hide_gamepad_view : R.string.menu_show_gamepad_view);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registers for key and motion callbacks. The drawing is then set up again and any
        // finished remap capture is applied before the layout is redrawn.
        deviceInfoViewModel.inputDispatcher.setListener(this);
        setupGamepadView(binding.gamepadView, deviceInfoViewModel.greenColor);
        applyPendingKeyCapture();
        binding.rootLayout.postInvalidate();
        getActivity().setTitle(R.string.app_name);
    }

    public void
    setRowName(ControllerItemBinding row, String value){
        // Stores the name as the hint of the row's bound KeyBinding and shows it with the
        // text_name_new format.
        row.getController().hint = value;
        row.controllerValue.setText(getString(R.string.text_name_new, value));
    }

    @Override public boolean
    onGenericMotion(final @NonNull MotionEvent event){
        // While the ignore-axis item is checked, returns false so the event is left unhandled and
        // neither the drawing nor the rows change.
        if(deviceInfoViewModel.flagEnabled){
            return false;
        }
        binding.gamepadView.onGenericMotionEvent(event);

        boolean consumed = false;

        // With no rows yet, the event is reported as handled after the drawing has seen it.
        if(axisRows == null){
            return true;
        }

        for (int i = 0; i< KeyBinding.axisCodes.length; i++){
            ControllerItemBinding row = axisRows.get(KeyBinding.axisCodes[i]);
            if(row==null){
                continue;
            }
            // Each event resets the row to white; only key presses paint rows green.
            row.controllerLayout.setBackgroundColor(deviceInfoViewModel.whiteColor);

            InputDevice device = event.getDevice();
            TextView stateView;
            float value;
            // When the device reports a motion range for the axis, its axis id becomes the row's
            // scanCode and is shown in hex with at least two digits; for example AXIS_HAT_X (15)
            // gives "f", padded to "axis 0x0f". Without a device or a range, the row shows "axis
            // ?".
            InputDevice.MotionRange motionRange = device != null
                    ? device.getMotionRange(KeyBinding.axisCodes[i]) : null;

            if(motionRange != null){
                int axis = motionRange.getAxis();
                String axisStr = Integer.toHexString(axis);
                if(axisStr.length() == 1 ){
                    axisStr = "0" + axisStr;
                }
                row.getController().scanCode = axis;
                row.controllerAxesInfo.setText("axis 0x" + axisStr);
            } else {
                row.controllerAxesInfo.setText("axis ?");
            }

            value = event.getAxisValue(KeyBinding.axisCodes[i]);
            stateView = row.controllerState;
            // Values at or beyond ±0.9 get a direction tag: positive X or HAT_X reads RIGHT,
            // positive Y or HAT_Y reads DOWN, and negatives read LEFT and UP. For example, -0.95
            // on AXIS_Y shows "-0.95 (UP)". Values in between show only the number.
            if(value >= 0.9){
                if(KeyBinding.axisCodes[i] == MotionEvent.AXIS_X
                        || KeyBinding.axisCodes[i] == MotionEvent.AXIS_HAT_X){
                    stateView.setText(String.valueOf(value) + " (RIGHT)");
                } else if (KeyBinding.axisCodes[i] == MotionEvent.AXIS_Y
                        || KeyBinding.axisCodes[i] == MotionEvent.AXIS_HAT_Y){
                    stateView.setText(String.valueOf(value) + " (DOWN)");
                }
            } else {
                if(value <= -0.9){
                    if(KeyBinding.axisCodes[i] == MotionEvent.AXIS_X
                            || KeyBinding.axisCodes[i] == MotionEvent.AXIS_HAT_X){
                        stateView.setText(String.valueOf(value) + " (LEFT)");
                    } else if (KeyBinding.axisCodes[i] == MotionEvent.AXIS_Y
                            || KeyBinding.axisCodes[i] == MotionEvent.AXIS_HAT_Y){
                        stateView.setText(String.valueOf(value) + " (UP)");
                    }
                } else {
                    stateView.setText(String.valueOf(value));
                }
            }
            // A row is revealed once its axis moves past ±0.01 and is not hidden again here, so
            // axes resting within that band stay out of view.
            if(value > 0.01 || value < -0.01){
                row.getRoot().setVisibility(View.VISIBLE);
            }
            // consumed becomes true as soon as any axis row exists, whatever the values.
            consumed = true;
        }
        binding.gamepadView.invalidate();
        return consumed;
    }

    @Override
    public Dialog
    createDialog(int requestCode, @NonNull ConfirmDialogFragment dialog){
        MaterialAlertDialogBuilder builder =
                new MaterialAlertDialogBuilder(requireActivity(), R.style.AlertDialog);

        // requestCode selects the content; a code outside the three cases gives an empty dialog.
        switch (requestCode){
            case REQUEST_CODE_PERMISSION:
                builder.setMessage(R.string.permission_write);
                builder.setPositiveButton(R.string.permission_button_allow,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                permissionRequester.requestPermissions(requireActivity(), false);
                            }
                        });

                builder.setNegativeButton(R.string.permission_button_close, null);
                builder.setNeutralButton(R.string.permission_button_settings,
                        new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    permissionRequester.openAppSettings(requireActivity());
                                }
                        });
                break;
            case REQUEST_CODE_DIALOG:
                // Remap dialog
                final RemapClickListener listener = clickListeners.get(dialog.getIndex());
                // The dialog index holds the key code set by RemapClickListener, which finds the
                // listener and its row again. The title shows the row's code and label, and
                // picking an item renames the row to that button name.
                builder.setTitle(getString(
                        R.string.key_scancode_button,
                        listener.row.getController().code,
                        listener.row.getController().label));
                builder.setItems(KeyBinding.buttonNames, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int itemIndex) {
                        setRowName(listener.row, KeyBinding.buttonNames[itemIndex]);
                    }
                });

                break;
            case REQUEST_CODE_MAP_ERROR:
                builder.setTitle(R.string.dialog_error_title);
                builder.setMessage(R.string.dialog_remap_error_message);
                builder.setPositiveButton(R.string.dialog_button_ok, null);
                break;
        }

        return builder.create();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The drawing and the device check come before any row work, so both happen even when no
        // rows exist.
        binding.gamepadView.pressKey(keyCode);
        onInputDeviceChanged(event.getDevice(), binding.tvLog);

        if(buttonRows==null){
            return true;
        }

        ControllerItemBinding row = buttonRows.get(keyCode);
        // For a known button, the scan code is recorded on the bound KeyBinding, the row is
        // painted green and shown, and a click listener is attached on the first press; returning
        // true consumes the event.
        if(row != null){
            row.getController().scanCode = event.getScanCode();
            row.controllerLayout.setBackgroundColor(deviceInfoViewModel.greenColor);

            row.controllerAxesInfo.setText(getString(R.string.scancode, String.valueOf(event.getScanCode())));

            row.getRoot().setVisibility(View.VISIBLE);
            RemapClickListener listener = clickListeners.get(keyCode);
            if(listener == null){
                listener = new RemapClickListener(row, keyCode);
                clickListeners.put(keyCode, listener);
                row.bottomLayout.setOnClickListener(listener);
            }
            return true;
        }

        if(extraRows==null){
            return true;
        }

        // Any other key gets an existing or new extra row painted green; returning false leaves
        // the event unconsumed.
        row = extraRows.get(keyCode);
        if(row == null){
            row = addRowForEvent(keyCode, event);
        }
        row.controllerLayout.setBackgroundColor(deviceInfoViewModel.greenColor);
        return false;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Mirrors onKeyDown. It releases the key in the drawing, turns the row back to white and
        // keeps it visible; an unknown key seen only on release still gets an extra row.
        binding.gamepadView.releaseKey(keyCode);

        if(buttonRows == null){
            return true;
        }

        ControllerItemBinding row = buttonRows.get(keyCode);
        if(row!=null) {
            row.controllerLayout.setBackgroundColor(deviceInfoViewModel.whiteColor);
            row.getRoot().setVisibility(View.VISIBLE);

            return true;
        }

        if(extraRows==null){
            return true;
        }

        row = extraRows.get(keyCode);
        if(row == null){
            row = addRowForEvent(keyCode, event);
        }
        row.controllerLayout.setBackgroundColor(deviceInfoViewModel.whiteColor);
        return false;
    }

    @Override
    public void
    onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Save
        saveItem = menu.add(R.string.menu_save);
        // Every item sits in the overflow menu and handles its own click, returning true so the
        // click is not passed on.
        saveItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
        saveItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                openSaveEditor();
                return true;
            }
        });

        // Remap button
        MenuItem remapItem = menu.add(R.string.menu_remap_button);
        remapItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
        remapItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                openRemapDialog();
                return true;
            }
        });

        // Ignore axis
        final MenuItem ignoreAxisItem = menu.add(R.string.menu_ignore_axis);
        ignoreAxisItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
        // The check mark starts cleared each time the menu is built; the click handler then keeps
        // it in step with flagEnabled.
        ignoreAxisItem.setCheckable(true);
        ignoreAxisItem.setChecked(false);
        ignoreAxisItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    // The check mark mirrors deviceInfoViewModel.flagEnabled, and that flag is what
                    // onGenericMotion reads.
                    deviceInfoViewModel.flagEnabled = !deviceInfoViewModel.flagEnabled;
                    ignoreAxisItem.setChecked(deviceInfoViewModel.flagEnabled);
                    return true;
            }
        });

        // Gamepad view
        MenuItem gamepadViewItem = menu.add(
                Menu.NONE, R.string.menu_show_gamepad_view,
                Menu.NONE, R.string.menu_show_gamepad_view);
        gamepadViewItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
        // toggleFlag changes the model flags, and onPrepareOptionsMenu reads flags.enabled to set
        // this item's title.
        gamepadViewItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override public boolean onMenuItemClick(MenuItem item) {
                deviceInfoViewModel.toggleFlag();
                return true;
            }
        });
    }

    @Override
    public View
    onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Without this call, onCreateOptionsMenu and onPrepareOptionsMenu are not called for this
        // fragment.
        setHasOptionsMenu(true);
        AppCompatActivity activity = (AppCompatActivity)getActivity();
        AppUtils.setHomeEnabled(activity, true);

        deviceInfoViewModel = DeviceInfoViewModel.getInstance(requireActivity());

        // Only onDestroy clears the binding, so returning from the back stack reuses the same
        // views and rows instead of rebuilding them; the model and device text are still rebound
        // every time.
        if(binding == null){
            binding = ListKeysBinding.inflate(inflater, container, false);
            inflateAxisRows(inflater, container);
            inflateButtonRows(inflater, container);
            resetExtraRows();
            attachRows();
        }

        binding.setModel(deviceInfoViewModel.flags);
        refreshDeviceName();
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        // Dropping rows, binding and listeners lets the next onCreateView start fresh; the
        // listeners hold rows of the old views, so they are cleared too.
        axisRows = null;
        buttonRows = null;
        extraRows  = null;
        binding = null;
        clickListeners.clear();
        super.onDestroy();
    }

    @Override
    public void
    onDetach() {
        super.onDetach();
        // Resets flags.enabled in the activity-wide model once this fragment leaves its activity.
        deviceInfoViewModel.flags.enabled.set(false);
    }

}
