/*
 * Gives typed access to the app bar, toolbar and content frame of the activity_settings2 layout,
 * and inflates that layout through the data binding library. The static inflate methods return the
 * concrete subclass the library builds for the layout, so callers use the three final view fields
 * instead of looking the views up.
 */
package ru.talnelor.gamepadtester.databinding4;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

import ru.talnelor.gamepadtester.R;

public abstract class ActivitySettingsBinding extends ViewDataBinding {
	public final AppBarLayout appBarLayout;
	public final FrameLayout contentLayout;
	public final Toolbar toolbar;

	protected ActivitySettingsBinding(Object _bindingComponent, View _root, int _localFieldCount, AppBarLayout appBarLayout, FrameLayout contentLayout, Toolbar toolbar) {
		super(_bindingComponent, _root, _localFieldCount);
		this.appBarLayout = appBarLayout;
		this.contentLayout = contentLayout;
		this.toolbar = toolbar;
	}

	public static ActivitySettingsBinding inflate(LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	public static ActivitySettingsBinding inflate(LayoutInflater inflater, Object component) {
		// Inflates without a parent, so the returned root view is unattached and gets no layout
		// parameters from a parent.
		return (ActivitySettingsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_settings2, null, false, component);
	}
}
