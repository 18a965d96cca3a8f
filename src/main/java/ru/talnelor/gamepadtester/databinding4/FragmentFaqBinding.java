/*
 * Base for the FAQ screen's binding: exposes the expandable list view and inflates the
 * fragment_faq layout, optionally into a parent view. The layout has no binding variables, so
 * callers fill the list themselves, for example through an adapter.
 */
package ru.talnelor.gamepadtester.databinding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.talnelor.gamepadtester.databinding3.LayoutIds;

public abstract class FragmentFaqBinding extends ViewDataBinding {
	public final ExpandableListView faqList;

	protected FragmentFaqBinding(Object _bindingComponent, View _root, int _localFieldCount, ExpandableListView faqList) {
		super(_bindingComponent, _root, _localFieldCount);
		this.faqList = faqList;
	}

	public static FragmentFaqBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
		// Delegates to the deprecated overload, passing the library's default binding component.
		return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	public static FragmentFaqBinding inflateWithComponent(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {

		return (FragmentFaqBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.fragment_faq, root, attachToRoot, bindingComponent);
	}
}
