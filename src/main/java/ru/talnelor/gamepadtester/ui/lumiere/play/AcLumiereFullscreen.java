/*
 * Shows a full-screen color that follows key presses: each key found in the Lumiere items paints
 * the background with its mapped color. The first color pressed while none is held is remembered
 * in currentColor. Releases fall back to that color, or to the default black once that key is
 * released too. Tapping the image toggles keepColor, which leaves the last color on screen instead
 * of clearing it.
 */
package ru.talnelor.gamepadtester.ui.lumiere.play;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.collection.SparseArrayCompat;
import androidx.fragment.app.FragmentActivity;

import model.LumiereItem;
import ru.talnelor.gamepadtester.R;
import ru.talnelor.gamepadtester.uilumiere.config.LumiereConfig;
import ru.talnelor.gamepadtester.util.JsonConverter;

public class AcLumiereFullscreen extends AppCompatActivity implements View.OnClickListener {
    /**
     * Color of the key that began the current press, or 0 when none is held. Because 0 marks
     * "none", a mapping whose color is 0 is never remembered.
     */
    private int currentColor = 0;
    private int defaultColor = Color.BLACK;
    private boolean keepColor;
    private View rootView;
    private SparseArrayCompat<LumiereItem> keyColors;

    public static void launch(FragmentActivity activity) {
        activity.startActivity(new Intent(activity, AcLumiereFullscreen.class));
    }

    private void hideSystemUi() {
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.hide();
            if (this.rootView != null) {
                // The flags are applied only when there is an action bar to hide and rootView has
                // already been found, which is why onCreate calls this last.
                this.rootView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LOW_PROFILE);
            }
        }
    }

    public void onClick(View v) {
        this.keepColor = !this.keepColor;
    }

    @Override // android.app.Activity, androidx.appcompat.app.AppCompatActivity, androidx.fragment.app.FragmentActivity
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_lumiere_fullscreen);
        this.keyColors = LumiereConfig.getInstance(getApplication(), (JsonConverter) getApplication()).items;
        this.rootView = findViewById(R.id.rootView);
        findViewById(R.id.imageView).setOnClickListener(this);
        hideSystemUi();
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // finish does not end this method: the back code is still looked up below, and the
            // event is consumed.
            finish();
        }
        LumiereItem keyColor = this.keyColors.get(keyCode);
        if (keyColor != null) {
            this.rootView.setBackgroundColor(keyColor.color);
            if (this.currentColor == 0) {
                this.currentColor = keyColor.color;
            }
        }
        return true;
    }

    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return super.onKeyUp(keyCode, event);
        }
        LumiereItem keyColor = this.keyColors.get(keyCode);
        if (keyColor != null) {
            // Example: press a key mapped to red, then one mapped to green. The screen turns green
            // while currentColor stays red. Releasing green shows red again. Releasing red sets
            // currentColor to 0 and shows black, unless keepColor is on.
            if (this.currentColor == keyColor.color) {
                this.currentColor = 0;
                if (!this.keepColor) {
                    this.rootView.setBackgroundColor(this.defaultColor);
                }
            } else {
                this.rootView.setBackgroundColor(this.currentColor != 0 ? this.currentColor : this.defaultColor);
            }
        } else {
            // Releasing a key with no mapping also resets to the default color, even while a
            // mapped key is still held.
            this.rootView.setBackgroundColor(this.defaultColor);
        }
        return true;
    }
}
