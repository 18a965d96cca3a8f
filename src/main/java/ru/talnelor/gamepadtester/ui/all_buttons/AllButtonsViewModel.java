/*
 * Lights one row per gamepad button as it is pressed, tracks the axes and turns what was seen into
 * a key layout. The constructor pairs each table button and axis with a KeyBinding and also hands
 * those bindings to DeviceInfoViewModel's key and axis lists, while keys outside the table join
 * its keyboard list through addMapping. Key and motion callbacks from the screen update rows and
 * device details, remapKey and onRemapResult rename rows, and save() turns DeviceInfoViewModel's
 * lists and details into layout text.
 */
package ru.talnelor.gamepadtester.ui.all_buttons;

import android.app.Application;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import androidx.lifecycle.SavedStateHandle;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import axis.AxisState;
import items.ButtonItem;
import ru.belvetro.libmvi.BaseViewModel;
import ru.talnelor.gamepadtester.R;
import ru.talnelor.gamepadtester.core.model.RemapButton;
import ru.talnelor.gamepadtester.info.GamepadInfoFormatter;
import ru.talnelor.gamepadtester.keys.KeyBinding;
import ru.talnelor.gamepadtester.ui.keylayout.DeviceInfoViewModel;

/**
 * View model of the all buttons screen. The rows are built on the tester's DeviceInfoViewModel:
 * its key, axis and keyboard lists hold the KeyBindings of the rows, its setters take the input
 * device's details and its buildConfig writes the key layout text that save() hands on.
 */
public final class AllButtonsViewModel extends BaseViewModel<AllButtonsEntity, AllButtonsState, AllButtonsEvent> {
    /**
     * A fresh instance per view model, keeping this screen's binding lists, the current device's
     * details and the row colours.
     */
    private final DeviceInfoViewModel deviceInfoViewModel;
    /**
     * Table rows by key code; LinkedHashMap keeps the order of KeyBinding.buttonCodes when the
     * rows are walked.
     */
    private final Map<Integer, ButtonItem> buttons = new LinkedHashMap<>();
    /**
     * Rows for keys outside the table, in the order they were first seen; a code already in
     * buttons never gets one, since onKeyDown and findItem look there first.
     */
    private final Map<Integer, ButtonItem> mappingButtons = new LinkedHashMap<>();
    private final AxisState[] axes = new AxisState[KeyBinding.axisCodes.length];

    public AllButtonsViewModel(Application application, SavedStateHandle savedStateHandle) {
        super(application, savedStateHandle, "all_buttons_entity", new AllButtonsState());
        deviceInfoViewModel = new DeviceInfoViewModel(application);
        List<KeyBinding> keyMappings = new ArrayList<>();
        // buttonNames and buttonCodes are read as parallel arrays: index i pairs a name with its
        // code, and the code is stored as text in the binding.
        for (int i = 0; i < KeyBinding.buttonCodes.length; i++) {
            KeyBinding key = new KeyBinding(KeyBinding.buttonNames[i], String.valueOf(KeyBinding.buttonCodes[i]));
            keyMappings.add(key);
            buttons.put(KeyBinding.buttonCodes[i], new ButtonItem(key, remapClickListener(KeyBinding.buttonCodes[i])));
        }
        deviceInfoViewModel.keyMappings = keyMappings;
        List<KeyBinding> axisMappings = new ArrayList<>();
        for (int i = 0; i < KeyBinding.axisCodes.length; i++) {
            KeyBinding axis = new KeyBinding(KeyBinding.axisNames[i], String.valueOf(KeyBinding.axisCodes[i]));
            axisMappings.add(axis);
            axes[i] = new AxisState(axis, KeyBinding.axisCodes[i]);
        }
        deviceInfoViewModel.axisMappings = axisMappings;
    }

    @Override
    public AllButtonsEntity getNewEntity() {
        return new AllButtonsEntity();
    }

    public Map<Integer, ButtonItem> getButtons() {
        return buttons;
    }

    public AxisState[] getAxes() {
        return axes;
    }

    /**
     * Rows of keys outside the button table, added as they are pressed or captured.
     */
    public Map<Integer, ButtonItem> getMappingButtons() {
        return mappingButtons;
    }

    public String[] getKeyNames() {
        return KeyBinding.buttonNames;
    }

    private View.OnClickListener remapClickListener(int keyCode) {
        // The row is looked up when clicked, not when the listener is made, so the dialog gets
        // whichever row owns the code at that moment.
        return view -> sendEvent(new AllButtonsEvent.ShowRemapDialog(findItem(keyCode)));
    }

    private ButtonItem findItem(int keyCode) {
        ButtonItem item = buttons.get(keyCode);
        // A table row wins over a mapping row with the same code.
        return item != null ? item : mappingButtons.get(keyCode);
    }

    private ButtonItem addMapping(KeyBinding key) {
        deviceInfoViewModel.keyboardMappings.add(key);
        int keyCode = key.getKeyCode();
        ButtonItem item = new ButtonItem(key, remapClickListener(keyCode));
        item.getScanCodeText().set(String.valueOf(key.scanCode));
        item.getVisible().set(true);
        mappingButtons.put(keyCode, item);
        return item;
    }

    private void rename(ButtonItem item, String name) {
        item.getButton().hint = name;
        item.getNameText().set(getApplication().getString(R.string.text_name_new, name));
    }

    /**
     * Device details are read again only when the device id changes; they become the title.
     */
    private void onInputDeviceChanged(InputDevice device) {
        // Events with no device are skipped, and the setters and title run only for a new device
        // id, so repeated presses from one pad cost one comparison.
        if (device == null || device.getId() == deviceInfoViewModel.deviceInfo.id) {
            return;
        }
        deviceInfoViewModel.setDeviceId(device);
        deviceInfoViewModel.setDeviceName(device);
        deviceInfoViewModel.setVendorProduct(device);
        deviceInfoViewModel.setMicrophoneInfo(device);
        deviceInfoViewModel.setVibrationInfo(device);
        getEntity().getTitle().set(GamepadInfoFormatter.INSTANCE.getDeviceDescription(deviceInfoViewModel.deviceInfo));
    }

    /**
     * A button of the table lights its row and takes the scan code (true: consumed). A key outside
     * the table gets a mapping row on its first press, returned for the screen to add; after that
     * its row only lights up and the key goes on (false).
     */
    public Object onKeyDown(int keyCode, KeyEvent event) {
        // Runs first on every press, table key or not, so the title follows whichever device sent
        // the key.
        onInputDeviceChanged(event.getDevice());
        ButtonItem item = buttons.get(keyCode);
        if (item != null) {
            // The scan code goes onto the binding as well; startRemap reads it from there.
            item.getButton().scanCode = event.getScanCode();
            item.getScanCodeText().set(String.valueOf(event.getScanCode()));
            item.getColor().set(deviceInfoViewModel.greenColor);
            item.getVisible().set(true);
            // Only table buttons become the selection, so startRemap always targets the last table
            // button pressed.
            getEntity().setSelectedButton(keyCode);
            return true;
        }
        item = mappingButtons.get(keyCode);
        if (item == null) {
            // First press of an unknown key: the new row is lit and the row object itself is the
            // return value.
            item = addMapping(KeyBinding.fromKeyEvent(keyCode, event));
            item.getColor().set(deviceInfoViewModel.greenColor);
            return item;
        }
        item.getColor().set(deviceInfoViewModel.greenColor);
        return false;
    }

    public boolean onKeyUp(int keyCode, KeyEvent event) {
        ButtonItem item = buttons.get(keyCode);
        if (item != null) {
            // Released keys turn white again; only table keys are consumed, as on key down.
            item.getColor().set(deviceInfoViewModel.whiteColor);
            return true;
        }
        item = mappingButtons.get(keyCode);
        if (item != null) {
            item.getColor().set(deviceInfoViewModel.whiteColor);
        }
        return false;
    }

    /**
     * While the entity's ignore-axis flag is on, motion is left alone.
     */
    public boolean onGenericMotionEvent(MotionEvent event) {
        if (getEntity().isIgnoreAxis()) {
            return false;
        }
        // Every AxisState sees every motion event; which values it reads is left to
        // AxisState.update.
        for (AxisState axis : axes) {
            axis.update(event);
        }
        // Consumed whenever any axis exists, whether or not a value changed; with no axis codes
        // the event goes on.
        return axes.length > 0;
    }

    public void remapKey(int keyCode, String name) {
        ButtonItem item = findItem(keyCode);
        if (item != null) {
            rename(item, name);
        }
    }

    /**
     * Opens the key capture screen for the last pressed button of the table.
     */
    public void startRemap() {
        int keyCode = getEntity().getSelectedButton();
        ButtonItem item = buttons.get(keyCode);
        // With no table row for the selected code the scan code passed is -1; the capture screen
        // takes a first key only when the key code is above 0.
        sendEvent(new AllButtonsEvent.NavigateToAxis(keyCode, item != null ? item.getButton().scanCode : -1));
    }

    /**
     * A captured key renames its row; a key with no row gets a mapping row with the new name.
     */
    public void onRemapResult(RemapButton result) {
        if (result == null) {
            return;
        }
        ButtonItem item = findItem(result.getKeyCode());
        // Neither a table nor a mapping row: the row is built under the captured key name, then
        // renamed, and ShowMappingView asks the screen to show it.
        if (item == null) {
            KeyBinding key = new KeyBinding(result.getKeyName(), String.valueOf(result.getKeyCode()));
            key.scanCode = result.getScanCode();
            item = addMapping(key);
            rename(item, result.getKeyNameNew());
            sendEvent(new AllButtonsEvent.ShowMappingView(result.getKeyCode()));
            return;
        }
        rename(item, result.getKeyNameNew());
    }

    /**
     * Opens the save screen with the device key (Vendor_xxxx_Product_xxxx) and the key layout text.
     */
    public void save() {
        // The device key serves both as the file name and as buildConfig's second argument, next
        // to the device name.
        String fileName = GamepadInfoFormatter.INSTANCE.getDeviceKey(deviceInfoViewModel.deviceInfo);
        String config = deviceInfoViewModel.buildConfig(deviceInfoViewModel.deviceInfo.name, fileName);
        sendEvent(new AllButtonsEvent.NavigateToSave(fileName, config));
    }
}
