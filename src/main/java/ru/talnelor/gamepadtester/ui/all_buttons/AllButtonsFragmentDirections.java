package ru.talnelor.gamepadtester.ui.all_buttons;

import android.os.Bundle;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import ru.talnelor.gamepadtester.R;

/**
 * The actions of the nav_all_buttons destination (res/navigation/mobile_navigation.xml).
 */
public final class AllButtonsFragmentDirections {
    public static final AllButtonsFragmentDirections INSTANCE = new AllButtonsFragmentDirections();

    private AllButtonsFragmentDirections() {
    }

    public NavDirections actionBack() {
        return new ActionOnlyNavDirections(R.id.action_back);
    }

    /**
     * To the key capture screen, with the key it starts from.
     */
    public NavDirections actionToAxis(int keyCode, int scanCode) {
        Bundle arguments = new Bundle();
        arguments.putInt("keyCode", keyCode);
        arguments.putInt("scanCode", scanCode);
        return directions(R.id.action_to_axis, arguments);
    }

    /**
     * To the save screen, with the device's name and the key layout text.
     */
    public NavDirections actionToSave(String device, String result) {
        Bundle arguments = new Bundle();
        arguments.putString("device", device);
        arguments.putString("result", result);
        return directions(R.id.action_to_save, arguments);
    }

    private static NavDirections directions(int actionId, Bundle arguments) {
        return new NavDirections() {
            @Override
            public int getActionId() {
                return actionId;
            }

            @Override
            public Bundle getArguments() {
                return arguments;
            }
        };
    }
}
