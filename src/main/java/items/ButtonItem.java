/*
 * Holds the observable fields one button row binds to; only the key text is filled at
 * construction, the rest start empty, colour 0 and hidden until set through their getters.
 */
package items;

import android.view.View;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import ru.talnelor.gamepadtester.keys.KeyBinding;

/**
 * One button row of the all buttons screen around the KeyBinding the key layout text is built
 * from: "name (code)", scan code, new name, background color, and whether the row is shown yet.
 */
public final class ButtonItem {
    private final KeyBinding button;
    private final ObservableField<String> keyText;
    private final ObservableField<String> scanCodeText = new ObservableField<>("");
    private final ObservableField<String> nameText = new ObservableField<>("");
    private final ObservableInt color = new ObservableInt(0);
    /**
     * Starts false, so a new row stays hidden until something sets it.
     */
    private final ObservableBoolean visible = new ObservableBoolean(false);
    /**
     * Passed in and returned unchanged, so rows can share one listener or each have their own.
     */
    private final View.OnClickListener clickListener;

    public ButtonItem(KeyBinding button, View.OnClickListener clickListener) {
        this.button = button;
        // Built once from the binding's label and code, e.g. label A and code 96 give "A (96)"; it
        // does not follow later changes to the binding.
        this.keyText = new ObservableField<>(button.label + " (" + button.code + ")");
        this.clickListener = clickListener;
    }

    public KeyBinding getButton() {
        return button;
    }

    public ObservableField<String> getKeyText() {
        return keyText;
    }

    public ObservableField<String> getScanCodeText() {
        return scanCodeText;
    }

    public ObservableField<String> getNameText() {
        return nameText;
    }

    public ObservableInt getColor() {
        return color;
    }

    public ObservableBoolean getVisible() {
        return visible;
    }

    public View.OnClickListener getClickListener() {
        return clickListener;
    }
}
