/*
 * Base for presenters that react to gamepad key events through the shared LumiereConfig. Key down
 * registers the code if new and passes its config index to updateKeyState with true; key up passes
 * the index with false. saveConfig persists the config.
 */
package ru.talnelor.gamepadtester.uilumiere.presenter;

import android.app.Application;
import android.view.KeyEvent;

import ru.talnelor.gamepadtester.appresources.generics.BundleAwareViewModel;
import ru.talnelor.gamepadtester.uilumiere.config.LumiereConfig;
import ru.talnelor.gamepadtester.util.JsonConverter;

public abstract class KeyPresenter extends BundleAwareViewModel
{
    public final LumiereConfig config;
    /**
     * Config indexes from the latest key down and key up; a negative value means the key code was
     * absent.
     */
    int lastDownIndex, lastUpIndex;

    public KeyPresenter(Application application)
    {
        super(application);
        // The Application must also implement JsonConverter, or this cast throws
        // ClassCastException.
        config=LumiereConfig.getInstance(application, (JsonConverter) application);
    }

    abstract void updateKeyState(int index, boolean newState);

    // Unknown keys are registered first, then the pressed key's item is highlighted
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        config.addKeyIfAbsent(keyCode);

        lastDownIndex=config.items.indexOfKey(keyCode);
        // Only indexes in [0, config.items.size()) reach updateKeyState. The event is reported as
        // consumed either way.
        if (lastDownIndex>=0 && lastDownIndex<config.items.size())
            updateKeyState(lastDownIndex, true);
        return true;
    }

    public boolean onKeyUp(int keyCode, KeyEvent event)
    {
        if (config.items != null)
        {
            // Key up does not add unknown keys, so an unseen key code gives a negative index and
            // no update.
            lastUpIndex = config.items.indexOfKey(keyCode);
            if (lastUpIndex>=0 && lastUpIndex<config.items.size())
                updateKeyState(lastUpIndex, false);
        }
        return true;
    }

    public void saveConfig()
    {
        config.save();
    }


}
