/*
 * Binds the settings activity layout, which declares no variables or expressions. The constructor
 * maps views found by id into the typed fields. The dirty flag only records whether a rebind is
 * pending, and executeBindings just clears it because there is nothing to push into the views.
 */
package ru.talnelor.gamepadtester.databinding4;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

import ru.talnelor.gamepadtester.databinding3.IdRes;

public class ActivitySettingsBindingImpl extends ActivitySettingsBinding {
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	/**
	 * Maps view ids to slots in the array returned by mapBindings; the constructor reads slot 1 as
	 * the app bar, slot 2 as the toolbar and slot 3 as the content frame.
	 */
	private static final SparseIntArray sViewsWithIds = new SparseIntArray();
	private final CoordinatorLayout coordinator;
	private long mDirtyFlags = -1L;

	static {
		sViewsWithIds.put(IdRes.appBarLayout, 1);
		sViewsWithIds.put(IdRes.toolbar, 2);
		sViewsWithIds.put(IdRes.contentLayout, 3);
	}

	public ActivitySettingsBindingImpl(DataBindingComponent _bindingComponent, View _root) {
		// Asks for four slots: slot 0 holds the root coordinator and slots 1 to 3 hold the
		// id-mapped views.
		this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 4, sIncludes, sViewsWithIds));
	}

	private ActivitySettingsBindingImpl(DataBindingComponent _bindingComponent, View _root, Object[] _bindings) {
		super(_bindingComponent, _root, 0, (AppBarLayout) _bindings[1], (FrameLayout) _bindings[3], (Toolbar) _bindings[2]);
		this.coordinator = (CoordinatorLayout) _bindings[0];
		this.coordinator.setTag(null);
		setRootTag(_root);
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
		return true;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}
}
