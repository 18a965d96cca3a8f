/*
 * Keeps the per-key list of labelled, colored items, stored in a SparseArrayCompat under each
 * item's key code, so indexes run in ascending key-code order. The single instance comes from
 * getInstance, whose constructor loads the list from lumiere.cfg in the app's files directory
 * through the JsonConverter and falls back to a default set of gamepad buttons. addKeyIfAbsent
 * grows the list at runtime as new key codes arrive, and save writes the whole list back as a JSON
 * array to the same file.
 */
package ru.talnelor.gamepadtester.uilumiere.config;

import android.app.Application;
import android.graphics.Color;
import android.view.KeyEvent;

import androidx.collection.SparseArrayCompat;

import com.google.gson.JsonParseException;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Random;

import ru.talnelor.gamepadtester.core.FileIo;
import ru.talnelor.gamepadtester.util.ColorUtils;
import ru.talnelor.gamepadtester.util.JsonConverter;

import model.LumiereItem;
import ui.settings.lumiere.data.TypeTokenListLumiereData;

public final class LumiereConfig
{
    private static final String logTag = "a";
    /**
     * SparseArrayCompat keeps keys sorted, so index i holds the i-th smallest key code; presenters
     * pass these indexes around.
     */
    public SparseArrayCompat<LumiereItem> items;
    /**
     * Set in load and reused by save, so save depends on load having run first, which the
     * constructor ensures.
     */
    File configFile;
    Application app;
    JsonConverter jsonConverter;
    private Random random = new Random();

    //region Singleton
    private static LumiereConfig instance;
    /**
     * Private so instances come only from getInstance; load runs here, so items is filled before
     * the instance is handed out.
     */
    private LumiereConfig(Application application, JsonConverter jsonConverter)
    {
        this.app = application;
        this.jsonConverter = jsonConverter;
        load();
    }
    /**
     * The arguments are used only on the first call; later calls return the stored instance and
     * ignore them.
     */
    public static LumiereConfig getInstance(Application application, JsonConverter converter)
    {
        if (instance==null)
            instance=new LumiereConfig(application, converter);
        return instance;
    }
    //endregion

    // Serialization/deserialization
    private void load()
    {
        configFile = new File(app.getFilesDir(), "lumiere.cfg");
        String content = null;
        try
        {
            // A read failure is printed and leaves content null, which the check below treats the
            // same as an empty file.
            content = FileIo.readText(configFile);
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }

        if (content!=null && content.length()>0)
        {
            try
            {
                Type type = new TypeTokenListLumiereData().getType();
                // The type from TypeTokenListLumiereData makes the converter build a list of
                // LumiereItem rather than generic objects.
                ArrayList<LumiereItem> list = (ArrayList<LumiereItem>) jsonConverter.fromJson(content, type);
                // Capacity is the loaded count plus two; items sharing a key code overwrite
                // earlier ones, so the last one in the file wins.
                items = new SparseArrayCompat<LumiereItem>(list.size()+2);
                for (LumiereItem item : list)
                    items.put(item.keyCode, item);
            }
            catch (JsonParseException e)
            {
                // Drops anything partly built so the default set is used instead.
                items = null;
                ColorUtils.sLogger.log("tag", logTag);
                ColorUtils.sLogger.logException(e);
            }
        }

        // Defaults are added when nothing was loaded: no file content, a parse error, or items.size()
        // at 0.
        if (items==null || items.size()==0)
            addDefaultButtons();
    }

    public boolean addKeyIfAbsent(int keyCode)
    {
        // A key code already present is left unchanged, label and color included.
        LumiereItem item = items.get(keyCode);
        if (item == null)
        {
            // The label is the char with that code, e.g. key code 65 gives "A", and the color is a
            // random int.
            items.put(keyCode, new LumiereItem(keyCode, String.valueOf((char) keyCode), random.nextInt()));
            // true means the list grew, which shifts the index of every larger key code by one.
            return true;
        }
        return false;
    }

    public void save()
    {
        // Values are copied in index order, so the file lists items by ascending key code.
        ArrayList<LumiereItem> list = new ArrayList<>(items.size());
        int size = items.size();
        for (int i = 0; i < size; i++)
            list.add(items.valueAt(i));

        Type type = new TypeTokenListLumiereData().getType();
        String content =  jsonConverter.toJson(list, type);

        // A null or empty result leaves the existing file untouched; a write failure is only
        // printed.
        if (content!=null && content.length()!=0)
        {
            try
            {
                FileIo.writeText(configFile, content);
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
        }
    }

    /**
     * Adds 14 items: the four d-pad directions, A, B, X, Y, L1, L2, R1, R2, SELECT and START.
     */
    private void addDefaultButtons()
    {
        // Reuses an existing empty array, or creates one when nothing was read or parsing failed.
        if (items==null)
            items=new SparseArrayCompat<>();

        items.put(KeyEvent.KEYCODE_DPAD_UP, new LumiereItem(KeyEvent.KEYCODE_DPAD_UP, "UP", Color.parseColor("#F44336")));
        items.put(KeyEvent.KEYCODE_DPAD_DOWN, new LumiereItem(KeyEvent.KEYCODE_DPAD_DOWN, "DOWN", Color.parseColor("#FFC107")));
        items.put(KeyEvent.KEYCODE_DPAD_LEFT, new LumiereItem(KeyEvent.KEYCODE_DPAD_LEFT, "LEFT", Color.parseColor("#4CAF50")));
        items.put(KeyEvent.KEYCODE_DPAD_RIGHT, new LumiereItem(KeyEvent.KEYCODE_DPAD_RIGHT, "RIGHT", Color.parseColor("#2196F3")));

        // These colors are Color constants with full alpha.
        items.put(KeyEvent.KEYCODE_BUTTON_A, new LumiereItem(KeyEvent.KEYCODE_BUTTON_A, "BUTTON_A", Color.RED));
        items.put(KeyEvent.KEYCODE_BUTTON_B, new LumiereItem(KeyEvent.KEYCODE_BUTTON_B, "BUTTON_B", Color.GREEN));
        items.put(KeyEvent.KEYCODE_BUTTON_X, new LumiereItem(KeyEvent.KEYCODE_BUTTON_X, "BUTTON_X", Color.BLACK));
        items.put(KeyEvent.KEYCODE_BUTTON_Y, new LumiereItem(KeyEvent.KEYCODE_BUTTON_Y, "BUTTON_Y", Color.WHITE));

        items.put(KeyEvent.KEYCODE_BUTTON_L1, new LumiereItem(KeyEvent.KEYCODE_BUTTON_L1, "L1", Color.parseColor("#E91E63")));
        items.put(KeyEvent.KEYCODE_BUTTON_L2, new LumiereItem(KeyEvent.KEYCODE_BUTTON_L2, "L2", Color.parseColor("#673AB7")));
        items.put(KeyEvent.KEYCODE_BUTTON_R1, new LumiereItem(KeyEvent.KEYCODE_BUTTON_R1, "R1", Color.parseColor("#3F51B5")));
        items.put(KeyEvent.KEYCODE_BUTTON_R2, new LumiereItem(KeyEvent.KEYCODE_BUTTON_R2, "R2", Color.parseColor("#009688")));

        items.put(KeyEvent.KEYCODE_BUTTON_SELECT, new LumiereItem(KeyEvent.KEYCODE_BUTTON_SELECT, "SELECT", Color.parseColor("#FF9800")));
        items.put(KeyEvent.KEYCODE_BUTTON_START, new LumiereItem(KeyEvent.KEYCODE_BUTTON_START, "START", Color.parseColor("#FF5722")));
    }
}
