/*
 * Keeps the language value text in step with a SettingsEntity's observable content and puts one
 * shared click listener on the six rows. Setters and content-change callbacks set bits in
 * mDirtyFlags and request a rebind. executeBindings takes and clears the flags under the lock and
 * uses two masks to update only what those bits touch. A listener change therefore does not reread
 * the text, and a content change does not reset the listeners.
 */
package ru.talnelor.gamepadtester.databinding4;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ru.talnelor.gamepadtester.databinding3.IdRes;
import ru.talnelor.gamepadtester.databinding3.PadModes;
import ru.talnelor.gamepadtester.uisettings.entity.SettingsEntity;

public class FragmentSettingsBindingImpl extends FragmentSettingsBinding {
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	/**
	 * Slots 8 to 12 are the caption and value views found by id; mapBindings fills slots 0 to 7
	 * from the layout's other bound views.
	 */
	private static final SparseIntArray sViewsWithIds = new SparseIntArray();
	// bit 0: entity content, bit 1: entity, bit 2: click listener, bit 3: rebind everything
	private long mDirtyFlags = -1L;

	static {
		sViewsWithIds.put(IdRes.tvLangCaption, 8);
		sViewsWithIds.put(IdRes.tvLangValue, 9);
		sViewsWithIds.put(IdRes.tvAboutCaption, 10);
		sViewsWithIds.put(IdRes.tvFaqCaption, 11);
		sViewsWithIds.put(IdRes.tvFaqValue, 12);
	}

	public FragmentSettingsBindingImpl(DataBindingComponent _bindingComponent, View _root) {
		this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 13, sIncludes, sViewsWithIds));
	}

	private FragmentSettingsBindingImpl(DataBindingComponent _bindingComponent, View _root, Object[] _bindings) {
		// Slot order differs from field order: for example faqLayout is slot 1, langLayout is slot
		// 3 and langValueText is slot 4. One local field (id 0) is kept for the content observer.
		super(_bindingComponent, _root, 1, (LinearLayout) _bindings[3], (LinearLayout) _bindings[5], (LinearLayout) _bindings[2], (LinearLayout) _bindings[1], (LinearLayout) _bindings[6], (LinearLayout) _bindings[7], (ScrollView) _bindings[0], (TextView) _bindings[10], (TextView) _bindings[4], (TextView) _bindings[11], (TextView) _bindings[12], (TextView) _bindings[8], (TextView) _bindings[9]);
		// Only the views in slots 0 to 7 have their tags cleared; the id-mapped text views keep
		// theirs.
		this.langLayout.setTag(null);
		this.aboutLayout.setTag(null);
		this.rateLayout.setTag(null);
		this.faqLayout.setTag(null);
		this.shareLayout.setTag(null);
		this.feedbackLayout.setTag(null);
		this.scrollView.setTag(null);
		this.langValueText.setTag(null);
		setRootTag(_root);
		this.invalidateAll();
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags;
		View.OnClickListener clickListener = null;
		String entityContentGet = null;
		androidx.databinding.ObservableField<String> entityContent = null;
		synchronized (this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0L;
		}
		SettingsEntity entity = this.entity;
		// 0xb is bits 0, 1 and 3: content, entity or full rebind. After setClickListener alone the
		// flags are 4, and 4 & 0xb = 0, so the text is left as it is.
		long contentFlags = dirtyFlags & 0xbL;
		if (contentFlags != 0L) {
			if (entity != null) {
				entityContent = entity.getContent();
			}
			// Re-registers under local field 0 even for null, so only the current entity's content
			// field can mark bit 0 dirty.
			updateRegistration(0, entityContent);
			if (entityContent != null) {
				entityContentGet = entityContent.get();
			}
		}
		// 0xc is bits 2 and 3: listener or full rebind. A content change alone gives 1 & 0xc = 0,
		// and the listeners stay as they are.
		if ((dirtyFlags & 0xcL) != 0L) {
			clickListener = this.clickListener;
		}
		if ((dirtyFlags & 0xcL) != 0L) {
			this.langLayout.setOnClickListener(clickListener);
			this.aboutLayout.setOnClickListener(clickListener);
			this.rateLayout.setOnClickListener(clickListener);
			this.faqLayout.setOnClickListener(clickListener);
			this.shareLayout.setOnClickListener(clickListener);
			this.feedbackLayout.setOnClickListener(clickListener);
		}
		if (contentFlags != 0L) {
			androidx.databinding.adapters.TextViewBindingAdapter.setText(this.langValueText, entityContentGet);
		}
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			mDirtyFlags = 8L;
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
			setEntity((SettingsEntity) variable);
		} else if (variableId == PadModes.clickListener) {
			setClickListener((View.OnClickListener) variable);
		} else {
			return false;
		}
		return true;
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
		if (fieldId == PadModes._all) {
			synchronized (this) {
				mDirtyFlags |= 1L;
			}
			return true;
		}
		return false;
	}

	@Override
	public void setEntity(SettingsEntity entity) {
		this.entity = entity;
		synchronized (this) {
			mDirtyFlags |= 2L;
		}
		notifyPropertyChanged(PadModes.entity);
		super.requestRebind();
	}

	@Override
	public void setClickListener(android.view.View.OnClickListener clickListener) {
		this.clickListener = clickListener;
		synchronized (this) {
			mDirtyFlags |= 4L;
		}
		notifyPropertyChanged(PadModes.clickListener);
		super.requestRebind();
	}
}
