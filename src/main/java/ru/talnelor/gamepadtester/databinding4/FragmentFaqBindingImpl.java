/*
 * Binds the FAQ layout, which has no variables. The constructor fills the list view field from the
 * id map and tags the root, and the dirty flag only tracks whether a rebind request is
 * outstanding.
 */
package ru.talnelor.gamepadtester.databinding4;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ru.talnelor.gamepadtester.databinding3.IdRes;

public class FragmentFaqBindingImpl extends FragmentFaqBinding {
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	private static final SparseIntArray sViewsWithIds = new SparseIntArray();
	private final LinearLayout root;
	private long mDirtyFlags = -1L;

	static {
		sViewsWithIds.put(IdRes.expandableListView, 1);
	}

	public FragmentFaqBindingImpl(DataBindingComponent _bindingComponent, View _root) {
		// Asks for two slots: slot 0 is the root linear layout and slot 1 is the list view mapped
		// by id.
		this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 2, sIncludes, sViewsWithIds));
	}

	private FragmentFaqBindingImpl(DataBindingComponent _bindingComponent, View _root, Object[] _bindings) {
		super(_bindingComponent, _root, 0, (ExpandableListView) _bindings[1]);
		this.root = (LinearLayout) _bindings[0];
		this.root.setTag(null);
		setRootTag(_root);
		this.invalidateAll();
	}

	@Override
	protected void executeBindings() {
		// There is nothing to copy into views, so a rebind only clears the pending flag.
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
		// The layout declares no variables, so every id is reported as accepted and nothing is
		// stored.
		return true;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}
}
