/*
 * Base binding for the item_faq_answer layout: exposes its text view and inflates the layout,
 * optionally into a parent. The layout has no binding variables, so callers set the text directly
 * on answerText.
 */
package ru.talnelor.gamepadtester.databinding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.talnelor.gamepadtester.databinding3.LayoutIds;

public abstract class ItemFaqAnswerBinding extends ViewDataBinding {
	public final TextView answerText;

	protected ItemFaqAnswerBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView answerText) {
		super(_bindingComponent, _root, _localFieldCount);
		this.answerText = answerText;
	}

	/**
	 * Delegates with the library's default binding component; a given parent also supplies the
	 * root's layout parameters.
	 */
	public static ItemFaqAnswerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
		return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	public static ItemFaqAnswerBinding inflateWithComponent(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {

		return (ItemFaqAnswerBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.item_faq_answer, root, attachToRoot, bindingComponent);
	}
}
