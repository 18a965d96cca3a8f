/*
 * Binds the question item layout, which has no variables. The constructor maps the root and the
 * view with id text, and mDirtyFlags only tracks whether a rebind request is outstanding.
 */
package ru.talnelor.gamepadtester.databinding4;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ru.talnelor.gamepadtester.databinding3.IdRes;

public class ItemFaqQuestionBindingImpl extends ItemFaqQuestionBinding {
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	private static final SparseIntArray sViewsWithIds = new SparseIntArray();
	private final RelativeLayout root;
	private long mDirtyFlags = -1L;

	static {
		// Uses the same id as the answer item; within this layout it resolves to slot 1, which
		// becomes questionText.
		sViewsWithIds.put(IdRes.text, 1);
	}

	public ItemFaqQuestionBindingImpl(DataBindingComponent _bindingComponent, View _root) {
		this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 2, sIncludes, sViewsWithIds));
	}

	private ItemFaqQuestionBindingImpl(DataBindingComponent _bindingComponent, View _root, Object[] _bindings) {
		super(_bindingComponent, _root, 0, (TextView) _bindings[1]);
		this.root = (RelativeLayout) _bindings[0];
		this.root.setTag(null);
		setRootTag(_root);
		// Sets the flag to 1 and requests a first rebind, so hasPendingBindings reports true until
		// that rebind runs.
		this.invalidateAll();
	}

	@Override
	protected void executeBindings() {
		synchronized (this) {
			mDirtyFlags = 0L;
		}
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			mDirtyFlags = 1L;
		}
		this.requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			return mDirtyFlags != 0L;
		}
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		// Every variable id is accepted and dropped, because the layout declares none.
		return true;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}
}
