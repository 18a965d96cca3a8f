/*
 * Captures one key and a new name for it. The wrapped capture object keeps the pressed key and a
 * mapping binding; onKeyDown feeds it, the spinner writes the chosen button name into the
 * binding's hint, and the confirm click reads code, name, scan code and new name back into a
 * RemapButton. onCreateView installs the spinner and click listeners on the entity and draws the
 * label, so selections and clicks reach this class only after it has run.
 */
package ru.talnelor.gamepadtester.ui.all_buttons.remap;

import android.app.Application;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.lifecycle.SavedStateHandle;

import ru.belvetro.libmvi.BaseViewModel;
import ru.talnelor.gamepadtester.R;
import ru.talnelor.gamepadtester.core.model.RemapButton;
import ru.talnelor.gamepadtester.keys.KeyBinding;

/**
 * View model of the key capture screen, built on the capture of remap.RemapViewModel: the next
 * key pressed is captured, its new name comes from the spinner of button names (enabled) or from
 * the typed key name (disabled), and the confirm button returns both as a RemapButton.
 */
public final class RemapViewModel extends BaseViewModel<RemapEntity, RemapState, RemapEvent> {
    private final ru.talnelor.gamepadtester.remap.RemapViewModel capture;
    private final ArrayAdapter<String> adapter;

    /**
     * The navigation arguments keyCode and scanCode, when a key is given, are its first capture.
     */
    public RemapViewModel(Application application, SavedStateHandle savedStateHandle) {
        super(application, savedStateHandle, "remap_entity", new RemapState());
        capture = new ru.talnelor.gamepadtester.remap.RemapViewModel(application);
        // Built over KeyBinding.buttonNames, so spinner position i is buttonNames[i], which
        // onItemSelected relies on.
        adapter = new ArrayAdapter<>(application, android.R.layout.simple_spinner_item, KeyBinding.buttonNames);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        Integer keyCode = savedStateHandle.get("keyCode");
        Integer scanCode = savedStateHandle.get("scanCode");
        // A missing or non-positive keyCode means no key was passed; the synthetic event carries
        // device id -1 and the passed scan code, or -1 without one.
        if (keyCode != null && keyCode > 0) {
            onKeyDown(keyCode, new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, keyCode, 0, 0, -1, scanCode != null ? scanCode : -1));
        }
    }

    @Override
    public RemapEntity getNewEntity() {
        return new RemapEntity();
    }

    public ArrayAdapter<String> getAdapter() {
        return adapter;
    }

    @Override
    public void onCreateView() {
        RemapEntity entity = getEntity();
        entity.setItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                capture.mapping.hint = KeyBinding.buttonNames[position];
                entity.setSelectedPosition(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        entity.setClickListener(view -> returnResult());
        updateLabel();
    }

    /**
     * Captures the key: a button of the table by its name and position, any other key by its code.
     */
    public void onKeyDown(int keyCode, KeyEvent event) {
        capture.onKeyPressed(keyCode, event);
        // Set after the capture, so the mapping always ends with this event's scan code.
        capture.mapping.scanCode = event.getScanCode();
        getEntity().setSelectedPosition(capture.selectedIndex);
        updateLabel();
    }

    private void updateLabel() {
        String pressedName = capture.getPressedName();
        // Until a key is captured the label shows the empty message, afterwards the key's name and
        // code.
        getEntity().getLabel().set(pressedName == null
                ? getApplication().getString(R.string.dialog_remap_message_empty)
                : getApplication().getString(R.string.remap_pressed_button_name_code, pressedName, Integer.valueOf(capture.getPressedCode())));
    }

    /**
     * Nothing is returned before a key is captured, nor with an empty typed name.
     */
    private void returnResult() {
        String code = capture.getPressedCode();
        // The disabled flag picks the typed text, trimmed so that blanks alone count as empty;
        // otherwise the spinner's choice held in the hint is used.
        String newName = getEntity().getDisabled().get() ? getEntity().getSearchText().get().trim() : capture.mapping.hint;
        if (code == null || newName == null || newName.isEmpty()) {
            return;
        }
        // The pressed code is kept as text and parsed back to an int here.
        sendEvent(new RemapEvent.ReturnResult(new RemapButton(Integer.parseInt(code), capture.getPressedName(), capture.mapping.scanCode, newName)));
    }
}
