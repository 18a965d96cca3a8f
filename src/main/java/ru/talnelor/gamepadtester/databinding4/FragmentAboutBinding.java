/*
 * Base for the about screen's binding. It holds the text view for the about text and the
 * AboutEntity variable, and inflates the fragment_about layout, optionally into a parent.
 * Subclasses implement setEntity to store the entity and schedule a rebind.
 */
package ru.talnelor.gamepadtester.databinding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.talnelor.gamepadtester.databinding3.LayoutIds;
import ru.talnelor.gamepadtester.uisettings.entity.AboutEntity;

public abstract class FragmentAboutBinding extends ViewDataBinding {
	/**
	 * Last value passed to setEntity; it may be null, in which case the about text is cleared on
	 * the next rebind.
	 */
	protected AboutEntity entity;
	public final TextView aboutText;

	protected FragmentAboutBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView aboutText) {
		super(_bindingComponent, _root, _localFieldCount);
		this.aboutText = aboutText;
	}

	public static FragmentAboutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
		return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	public static FragmentAboutBinding inflateWithComponent(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {

		return (FragmentAboutBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.fragment_about, root, attachToRoot, bindingComponent);
	}

	public abstract void setEntity(AboutEntity entity);
}
