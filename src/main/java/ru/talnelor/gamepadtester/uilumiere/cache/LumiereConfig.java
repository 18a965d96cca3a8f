/*
 * Keeps the app's gamepad button mappings, each a ButtonMapping with a key code, label and color,
 * and stores them as JSON in lumiere.cfg under the app's files directory. The single instance
 * reads the file as soon as it is built. If the read fails, the JSON cannot be parsed, or nothing
 * is loaded, it fills in fourteen built-in mappings instead. ensureKey adds a mapping for an
 * unseen key code, and save writes the current collection back to the same file.
 */
package ru.talnelor.gamepadtester.uilumiere.cache;

import android.app.Application;
import android.graphics.Color;
import android.view.KeyEvent;

import androidx.b.h;

import com.google.gson.p;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Random;

import ru.talnelor.gamepadtester.appresources.JsonConverter;
import ru.talnelor.gamepadtester.appresources.ResourceUtils;
import ru.talnelor.gamepadtester.layout.FileUtils;
import ru.talnelor.gamepadtester.uilumiere.ButtonMapping;

/**
 * Lumiere keymap manager
 */
public final class LumiereConfig {
    private static final String TAG = "a";

    private final String fileName = "lumiere.cfg";

    /**
     * Set by load and reused by save, so save always writes to the file that was read.
     */
    File configFile;
    public h<ButtonMapping> entries;
    JsonConverter jsonProvider;
    Application application;
    private Random random = new Random();

    private LumiereConfig(Application application, JsonConverter jsonProvider) {
        this.application = application;
        this.jsonProvider = jsonProvider;
        load();
    }

    private static LumiereConfig instance;

    /**
     * Only the first call builds the instance; later calls return it and ignore their arguments,
     * so the Application and converter passed first are the ones kept.
     */
    public static LumiereConfig getInstance(Application application, JsonConverter jsonProvider) {
        if (instance == null)
            instance = new LumiereConfig(application, jsonProvider);
        return instance;
    }

    // region Load
    private void load() {
        configFile = new File(application.getFilesDir(), fileName);
        String content = null;
        try {
            // A failed read is only printed; content stays null, so the defaults are used below.
            content = FileUtils.readText(configFile);
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (content != null && content.length() > 0) {
            Type listType = new com.google.gson.b.a<ArrayList<ButtonMapping>>() {
            }.b();
            try {
                ArrayList<ButtonMapping> items = (ArrayList<ButtonMapping>) jsonProvider.fromJson(content, listType);
                entries = new h<>(items.size() + 2);

                for (ButtonMapping button : items) {
                    // Each mapping goes in under its own keyCode, the same key that ensureKey
                    // later looks up through entries.a.
                    entries.b(button.keyCode, button);
                }
            } catch (p e) {
                // On a parse error the partly built collection is dropped, which sends control to
                // the defaults below.
                entries = null;
                ResourceUtils.logger.setString("tag", TAG);
                ResourceUtils.logger.logException(e);
            }
        }
        // Covers three cases: a missing or empty file, a failed parse, and a parsed collection for
        // which entries.b() reports 0.
        if (entries == null || entries.b() == 0) {
            loadDefaults();
        }
    }

    private void loadDefaults() {
        // Null here after a missing file or a parse error; otherwise the existing collection is
        // reused.
        if (entries == null) {
            entries = new h<>();
        }

        // The defaults are the four D-pad directions, A, B, X, Y, L1, L2, R1, R2, SELECT and
        // START, each stored under its KeyEvent code. They are not written to disk here; only save
        // does that.
        entries.c(KeyEvent.KEYCODE_DPAD_UP, new ButtonMapping(KeyEvent.KEYCODE_DPAD_UP, "UP", Color.parseColor("#F44336")));
        entries.c(KeyEvent.KEYCODE_DPAD_DOWN, new ButtonMapping(KeyEvent.KEYCODE_DPAD_DOWN, "DOWN", Color.parseColor("#FFC107")));
        entries.c(KeyEvent.KEYCODE_DPAD_LEFT, new ButtonMapping(KeyEvent.KEYCODE_DPAD_LEFT, "LEFT", Color.parseColor("#4CAF50")));
        entries.c(KeyEvent.KEYCODE_DPAD_RIGHT, new ButtonMapping(KeyEvent.KEYCODE_DPAD_RIGHT, "RIGHT", Color.parseColor("#2196F3")));
        entries.c(KeyEvent.KEYCODE_BUTTON_A, new ButtonMapping(KeyEvent.KEYCODE_BUTTON_A, "BUTTON_A", Color.RED));
        entries.c(KeyEvent.KEYCODE_BUTTON_B, new ButtonMapping(KeyEvent.KEYCODE_BUTTON_B, "BUTTON_B", Color.GREEN));
        entries.c(KeyEvent.KEYCODE_BUTTON_X, new ButtonMapping(KeyEvent.KEYCODE_BUTTON_X, "BUTTON_X", Color.BLACK));
        entries.c(KeyEvent.KEYCODE_BUTTON_Y, new ButtonMapping(KeyEvent.KEYCODE_BUTTON_Y, "BUTTON_Y", Color.WHITE));
        entries.c(KeyEvent.KEYCODE_BUTTON_L1, new ButtonMapping(KeyEvent.KEYCODE_BUTTON_L1, "L1", Color.parseColor("#E91E63")));
        entries.c(KeyEvent.KEYCODE_BUTTON_L2, new ButtonMapping(KeyEvent.KEYCODE_BUTTON_L2, "L2", Color.parseColor("#673AB7")));
        entries.c(KeyEvent.KEYCODE_BUTTON_R1, new ButtonMapping(KeyEvent.KEYCODE_BUTTON_R1, "R1", Color.parseColor("#3F51B5")));
        entries.c(KeyEvent.KEYCODE_BUTTON_R2, new ButtonMapping(KeyEvent.KEYCODE_BUTTON_R2, "R2", Color.parseColor("#009688")));
        entries.c(KeyEvent.KEYCODE_BUTTON_SELECT, new ButtonMapping(KeyEvent.KEYCODE_BUTTON_SELECT, "SELECT", Color.parseColor("#FF9800")));
        entries.c(KeyEvent.KEYCODE_BUTTON_START, new ButtonMapping(KeyEvent.KEYCODE_BUTTON_START, "START", Color.parseColor("#FF5722")));
    }
    // endregion

    // region Save
    public void save() {
        // Copies the mappings in index order, entries.f(i) for i from 0 up to entries.b(), into a
        // list and serializes that list.
        int size = entries.b();
        ArrayList<ButtonMapping> items = new ArrayList<>(size);

        for (int i = 0; i < entries.b(); i++) {
            items.add(entries.f(i));
        }

        Type listType = new com.google.gson.b.a<ArrayList<ButtonMapping>>() {
        }.b();
        String json = jsonProvider.toJson(items, listType);
        // A null or empty JSON string leaves the existing file as it was instead of overwriting
        // it.
        if (json == null || json.length() == 0)
            return;
        try {
            FileUtils.writeText(configFile, json);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    // endregion

    public boolean ensureKey(int keyCode) {
        ButtonMapping button = entries.a(keyCode);
        if (button == null) {
            // The label is the key code cast to a char, so 65 gives "A". The color comes from
            // nextInt, whose full int range also randomizes the alpha byte.
            entries.c(keyCode, new ButtonMapping(keyCode, String.valueOf((char) keyCode), random.nextInt()));
            // true means a mapping was added; false means one already existed and nothing changed.
            return true;
        }
        return false;
    }
}
