/*
 * Ties the Lumiere config, the held-key set and the adapter together. Key events update the config
 * and the set, then notify only the rows they touched. A tap sends every row's colour plus the
 * tapped index, and setColor writes the chosen colour back and saves. The config's item array is
 * shared with the adapter, so a position means the same row in both.
 */
package ui.settings.lumiere.ui.main;

import android.app.Application;
import android.view.KeyEvent;

import androidx.lifecycle.SavedStateHandle;

import java.util.HashSet;
import java.util.Set;

import ru.belvetro.libmvi.BaseViewModel;
import ru.talnelor.gamepadtester.uilumiere.GoogleColors;
import ru.talnelor.gamepadtester.uilumiere.config.LumiereConfig;
import ru.talnelor.gamepadtester.util.ColorUtils;
import ru.talnelor.gamepadtester.util.JsonConverter;

/**
 * The keys of the Lumiere config and their colours: highlights the rows of held keys, adds keys it
 * has not seen, opens the colour dialog for a tapped row and keeps the colours in the config file.
 */
public final class LumiereViewModel extends BaseViewModel<LumiereEntity, LumiereState, LumiereEvent> {
    private final LumiereConfig config;
    private final Set<Integer> heldKeys = new HashSet<>();
    private final LumiereAdapter adapter;

    public LumiereViewModel(Application application, SavedStateHandle stateHandle) {
        super(application, stateHandle, "lumiere_entity", LumiereState.INSTANCE);
        // The application is cast to JsonConverter, so it must implement that type or construction
        // throws ClassCastException.
        config = LumiereConfig.getInstance(application, (JsonConverter) application);
        // The adapter gets the live array and set. Every change below must be followed by a notify
        // call for the rows to redraw.
        adapter = new LumiereAdapter(config.items, heldKeys, this::onItemClick);
    }

    @Override
    public LumiereEntity getNewEntity() {
        return new LumiereEntity();
    }

    public LumiereAdapter getAdapter() {
        return adapter;
    }

    public int[] getPalette() {
        // The colours offered in the dialog, loaded from resources again on each call.
        return ColorUtils.loadColorArray(getApplication().getResources(), GoogleColors.google_colors);
    }

    private void onItemClick(int position) {
        // Copied in row order, so colors[position] is the tapped row's current colour.
        int[] colors = new int[config.items.size()];
        for (int i = 0; i < colors.length; i++) {
            colors[i] = config.items.valueAt(i).color;
        }
        sendEvent(new LumiereEvent.Loaded(colors, position));
    }

    /**
     * Gives the row at position its new colour and writes the config file at once.
     */
    public void setColor(int position, int color) {
        // A position outside the rows, such as -1, changes nothing and writes nothing.
        if (position >= 0 && position < config.items.size()) {
            config.items.valueAt(position).color = color;
            adapter.notifyItemChanged(position);
            config.save();
        }
    }

    /**
     * Back stays with the activity; every other key is registered and highlighted while held.
     */
    public boolean handleKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Returning false leaves Back unhandled, so the activity's own back handling runs.
            return false;
        }
        boolean added = config.addKeyIfAbsent(keyCode);
        // A set, so repeat events while the key is held add nothing new.
        heldKeys.add(keyCode);
        if (added) {
            // A new key shifts the rows after it, so all rows are bound again.
            adapter.notifyDataSetChanged();
        } else {
            // The key was already present, so its index is valid and only that row is rebound.
            adapter.notifyItemChanged(config.items.indexOfKey(keyCode));
        }
        return true;
    }

    public boolean handleKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        }
        // A release without a recorded press, such as a key held down before the screen opened,
        // changes no row.
        if (heldKeys.remove(keyCode) && config.items.indexOfKey(keyCode) >= 0) {
            adapter.notifyItemChanged(config.items.indexOfKey(keyCode));
        }
        return true;
    }

    /**
     * Leaving the screen keeps the keys seen here in the config file.
     */
    public void close() {
        config.save();
    }
}
