/*
 * Shows a full-screen color panel that reacts to gamepad keys. onCreate locks the orientation,
 * loads the key-to-color configuration and hides the system bars. After that, onKeyDown paints the
 * background with the color mapped to the pressed key and onKeyUp restores it. The first mapped
 * key still held is remembered in activeColor, so releasing a later key falls back to that color.
 * Tapping the image toggles whether the last color stays after the keys are up, and Back is
 * consumed on press and closes the screen on release.
 */
package ru.talnelor.gamepadtester.uilumiere.play;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.FragmentActivity;

import ru.talnelor.gamepadtester.appresources.generics.GenericActivityB;
import ru.talnelor.gamepadtester.appresources.view.AppViewUtils;
import ru.talnelor.gamepadtester.uilumiere.LayoutIds;
import ru.talnelor.gamepadtester.uilumiere.binding.BaseImageBinding;
import ru.talnelor.gamepadtester.uilumiere.config.LumiereConfig;
import ru.talnelor.gamepadtester.util.JsonConverter;

import model.LumiereItem;

public class LumiereFullscreenActivity extends GenericActivityB<BaseImageBinding> implements View.OnClickListener {

	private LumiereConfig config;
	private int defaultColor = Color.BLACK;
	/**
	 * Color of the first mapped key still held; 0 stands for no key held.
	 */
	private int activeColor = 0;
	/**
	 * When true, releasing the remembered key leaves its color on screen instead of going back to
	 * defaultColor.
	 */
	private boolean keepBackground;

	private void hideSystemUi() {
		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			actionBar.hide();
		}

		getWindow().getDecorView().setSystemUiVisibility(
			View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
				| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
				| View.SYSTEM_UI_FLAG_LAYOUT_STABLE
				| View.SYSTEM_UI_FLAG_FULLSCREEN
				| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
				| View.SYSTEM_UI_FLAG_LOW_PROFILE
		);
	}

	public static void start(FragmentActivity activity) {
		activity.startActivity(new Intent(activity, LumiereFullscreenActivity.class));
	}

	@Override
	public int getLayoutId() {
		return LayoutIds.activity_lumiere_fullscreen;
	}

	@Override
	public void onClick(View view) {
		keepBackground = !keepBackground;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Configuration cfg = getResources().getConfiguration();
		// Locks the orientation the screen opened in so the panel does not rotate during a test;
		// any non-portrait value falls to landscape.
		if (cfg.orientation == Configuration.ORIENTATION_PORTRAIT) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		} else {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		}

		binding.imageView.setOnClickListener(this);
		// The key handlers dereference config without a check, so they rely on the application
		// implementing JsonConverter.
		if (getApplication() instanceof JsonConverter) {
			config = LumiereConfig.getInstance(getApplication(), (JsonConverter) getApplication());
		}
		hideSystemUi();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return true;
		}

		// A key with no configured item leaves the background unchanged but is still consumed.
		LumiereItem item = config.items.get(keyCode);
		if (item != null) {
			binding.frameLayout.setBackgroundColor(item.color);
			// Only the first press is remembered: with A (red) held, pressing B (blue) paints blue
			// while activeColor stays red.
			if (activeColor == 0) {
				activeColor = item.color;
			}
		}
		return true;
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		} else {
			LumiereItem item = config.items.get(keyCode);
			if (item != null) {
				// Continuing the example: releasing B finds red != blue and repaints red;
				// releasing A then clears activeColor and shows defaultColor unless keepBackground
				// is set.
				if (activeColor == item.color) {
					activeColor = 0;
					// a tap on the screen toggles keeping the last color after release
					if (keepBackground) {
						return true;
					}
					binding.frameLayout.setBackgroundColor(defaultColor);
				} else {
					binding.frameLayout.setBackgroundColor(activeColor != 0 ? activeColor : defaultColor);
				}
			} else {
				// Releasing an unmapped key resets to defaultColor even while a mapped key is
				// still held.
				binding.frameLayout.setBackgroundColor(defaultColor);
			}
		}
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home:
				onBackPressed();
				return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onStart() {
		super.onStart();
		AppViewUtils.applyScreenMode(this, true);
	}
}
