/*
 * Keeps the about text view in step with the observable content of an AboutEntity. setEntity and
 * content-change callbacks set bits in mDirtyFlags and request a rebind. executeBindings then
 * takes and clears the flags under the lock, re-registers the observer on the current content
 * field and copies its string into the text view. Registering under local field id 0 is what
 * routes later content changes back through onFieldChange.
 */
package ru.talnelor.gamepadtester.databinding4;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ru.talnelor.gamepadtester.databinding3.PadModes;
import ru.talnelor.gamepadtester.uisettings.entity.AboutEntity;

public class FragmentAboutBindingImpl extends FragmentAboutBinding {
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	private static final SparseIntArray sViewsWithIds = null;
	private final ScrollView scrollView;
	// bit 0: entity content, bit 1: entity, bit 2: rebind everything
	private long mDirtyFlags = -1L;

	public FragmentAboutBindingImpl(DataBindingComponent _bindingComponent, View _root) {
		this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 2, sIncludes, sViewsWithIds));
	}

	private FragmentAboutBindingImpl(DataBindingComponent _bindingComponent, View _root, Object[] _bindings) {
		// Reserves one local field (id 0) for observing the entity's content field; slot 1 is the
		// about text and slot 0 the scroll view.
		super(_bindingComponent, _root, 1, (TextView) _bindings[1]);
		this.aboutText.setTag(null);
		this.scrollView = (ScrollView) _bindings[0];
		this.scrollView.setTag(null);
		setRootTag(_root);
		this.invalidateAll();
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags;
		String entityContentGet = null;
		androidx.databinding.ObservableField<String> entityContent = null;
		synchronized (this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0L;
		}
		AboutEntity entity = this.entity;
		// Mask 7 covers all three bits, so any change re-reads the content: after setEntity alone
		// the flags are 2, and 2 & 7 = 2, which is non-zero.
		long contentFlags = dirtyFlags & 7L;
		if (contentFlags != 0L) {
			if (entity != null) {
				entityContent = entity.getContent();
			}
			// Runs even when the entity or its content is null, so the observer moves to the
			// current field or is dropped, and an old content field stops triggering rebinds.
			updateRegistration(0, entityContent);
			if (entityContent != null) {
				entityContentGet = entityContent.get();
			}
		}
		if (contentFlags != 0L) {
			androidx.databinding.adapters.TextViewBindingAdapter.setText(this.aboutText, entityContentGet);
		}
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			mDirtyFlags = 4L;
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
		if (variableId == PadModes.entity) {
			setEntity((AboutEntity) variable);
			return true;
		}
		return false;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
			case 0:
				return onChangeEntityContent((androidx.databinding.ObservableField<String>) object, fieldId);
		}
		return false;
	}

	private boolean onChangeEntityContent(androidx.databinding.ObservableField<String> EntityContent, int fieldId) {
		// Only the _all field id marks the content dirty. Any other id is ignored and returns
		// false.
		if (fieldId == PadModes._all) {
			synchronized (this) {
				mDirtyFlags |= 1L;
			}
			return true;
		}
		return false;
	}

	@Override
	public void setEntity(AboutEntity entity) {
		this.entity = entity;
		synchronized (this) {
			mDirtyFlags |= 2L;
		}
		notifyPropertyChanged(PadModes.entity);
		super.requestRebind();
	}
}
