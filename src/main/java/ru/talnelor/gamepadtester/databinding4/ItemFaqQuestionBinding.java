/*
 * Base binding for the item_faq_question layout: exposes the question text view and inflates the
 * layout, optionally into a parent. No binding variables are declared, so callers set the text
 * directly on questionText.
 */
package ru.talnelor.gamepadtester.databinding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.talnelor.gamepadtester.databinding3.LayoutIds;

public abstract class ItemFaqQuestionBinding extends ViewDataBinding {
	public final TextView questionText;

	protected ItemFaqQuestionBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView questionText) {
		super(_bindingComponent, _root, _localFieldCount);
		this.questionText = questionText;
	}

	/**
	 * Delegates with the library's default binding component. A given parent also supplies the
	 * root's layout parameters, and attachToRoot decides whether the view is added to that parent.
	 */
	public static ItemFaqQuestionBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
		return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	public static ItemFaqQuestionBinding inflateWithComponent(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {

		return (ItemFaqQuestionBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.item_faq_question, root, attachToRoot, bindingComponent);
	}
}
