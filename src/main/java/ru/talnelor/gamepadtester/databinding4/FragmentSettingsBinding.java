/*
 * Base for the settings screen's binding. It holds typed references to six clickable rows, their
 * caption and value texts and the enclosing scroll view, plus two binding variables: a
 * SettingsEntity and one click listener. The static methods inflate fragment_settings, optionally
 * into a parent, and the abstract setters let the concrete binding store a variable and schedule a
 * rebind.
 */
package ru.talnelor.gamepadtester.databinding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.talnelor.gamepadtester.databinding3.LayoutIds;
import ru.talnelor.gamepadtester.uisettings.entity.SettingsEntity;

public abstract class FragmentSettingsBinding extends ViewDataBinding {
	public final LinearLayout langLayout;
	public final LinearLayout aboutLayout;
	public final LinearLayout rateLayout;
	public final LinearLayout faqLayout;
	public final LinearLayout shareLayout;
	public final LinearLayout feedbackLayout;
	public final ScrollView scrollView;
	public final TextView aboutCaption;
	/**
	 * The binding writes the entity's content into langValueText only; langValue and the caption
	 * views are not set by it.
	 */
	public final TextView langValueText;
	public final TextView faqCaption;
	public final TextView faqValue;
	public final TextView langCaption;
	public final TextView langValue;
	/**
	 * Its observable content field is watched for as long as this entity is set.
	 */
	protected SettingsEntity entity;
	/**
	 * One listener is shared by all six rows, so it has to tell clicks apart by the view it
	 * receives.
	 */
	protected View.OnClickListener clickListener;

	protected FragmentSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout langLayout, LinearLayout aboutLayout, LinearLayout rateLayout, LinearLayout faqLayout, LinearLayout shareLayout, LinearLayout feedbackLayout, ScrollView scrollView, TextView aboutCaption, TextView langValueText, TextView faqCaption, TextView faqValue, TextView langCaption, TextView langValue) {
		super(_bindingComponent, _root, _localFieldCount);
		this.langLayout = langLayout;
		this.aboutLayout = aboutLayout;
		this.rateLayout = rateLayout;
		this.faqLayout = faqLayout;
		this.shareLayout = shareLayout;
		this.feedbackLayout = feedbackLayout;
		this.scrollView = scrollView;
		this.aboutCaption = aboutCaption;
		this.langValueText = langValueText;
		this.faqCaption = faqCaption;
		this.faqValue = faqValue;
		this.langCaption = langCaption;
		this.langValue = langValue;
	}

	public static FragmentSettingsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
		return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	public abstract void setEntity(SettingsEntity entity);

	@Deprecated
	public static FragmentSettingsBinding inflateWithComponent(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {

		return (FragmentSettingsBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.fragment_settings, root, attachToRoot, bindingComponent);
	}

	/**
	 * Passing null removes the click handler from all six rows on the next rebind.
	 */
	public abstract void setClickListener(android.view.View.OnClickListener clickListener);
}
