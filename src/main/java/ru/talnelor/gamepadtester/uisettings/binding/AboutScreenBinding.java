/*
 * Binds the About settings screen's rows, support row and version line to a
 * VersionViewModel.Settings and a ClickHandler. Setters and observable changes only set bits in
 * mDirtyFlags and schedule a rebind. executeBindings later takes and clears those bits under the
 * lock and updates only the views whose bits were set. The included toolbar binding is
 * invalidated, queried and executed together with this one. The views must be mapped before
 * invalidateAll runs, because invalidateAll uses toolbarInclude.
 */
package ru.talnelor.gamepadtester.uisettings.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.adapters.TextViewBindingAdapter;

import ru.talnelor.gamepadtester.R;
import ru.talnelor.gamepadtester.layout.ClickHandler;
import ru.talnelor.gamepadtester.uisettings.BindingIds;
import ru.talnelor.gamepadtester.uisettings.settings.VersionViewModel;

public class AboutScreenBinding extends ScreenBindingBase {
  private static final IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;

  static {
    // Slot 0 is the root and slot 1 the included toolbar; the rows and the version line follow.
    sIncludes = new IncludedLayouts(10);
    sIncludes.setIncludes(0, new String[] {"include_toolbar_settings"}, new int[] {1}, new int[] {R.layout.include_toolbar_settings});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.about, 2);
    sViewsWithIds.put(R.id.openMarket, 3);
    sViewsWithIds.put(R.id.lang, 4);
    sViewsWithIds.put(R.id.openLumiere, 5);
    sViewsWithIds.put(R.id.faq, 6);
    sViewsWithIds.put(R.id.support, 7);
    sViewsWithIds.put(R.id.privacyPolicy, 8);
    sViewsWithIds.put(R.id.version, 9);
  }

  // bit 0: settings.connected, bit 1: settings.version, bit 2: settings, bit 3: presenter,
  // bit 4: rebind everything
  private long mDirtyFlags = -1L;

  public AboutScreenBinding(DataBindingComponent bindingComponent, View root) {
    // mapBindings walks the inflated layout into ten slots, and the private constructor casts each
    // slot to its expected view type by index.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private AboutScreenBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Two local field slots are reserved, matching the updateRegistration calls in
    // executeBindings: 0 for settings.connected and 1 for settings.version.
    super(bindingComponent, root, 2, (ToolbarBinding) bindings[1], (TextView) bindings[2], (TextView) bindings[3],
        (TextView) bindings[4], (TextView) bindings[5], (TextView) bindings[6], (TextView) bindings[7],
        (TextView) bindings[8], (TextView) bindings[9]);
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    // Starts with bit 4 set, so the first pass binds every view.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Replaces rather than ORs the flags, since bit 4 alone already selects every block in
      // executeBindings.
      mDirtyFlags = 0x10L;
    }
    toolbarInclude.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Pending work may sit only in the included toolbar.
    return toolbarInclude.hasPendingBindings();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    if (variableId == BindingIds.SETTINGS) {
      setSettings((VersionViewModel.Settings) variable);
    } else if (variableId == BindingIds.PRESENTER) {
      setPresenter((ClickHandler) variable);
    } else {
      // Unknown variable ids are reported back as not handled.
      return false;
    }
    return true;
  }

  @Override
  public void setSettings(VersionViewModel.Settings settings) {
    this.mSettings = settings;
    synchronized(this) {
      // Bit 2 reruns both the support and the version blocks, so the new object's fields get
      // registered; the presenter block is skipped.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BindingIds.SETTINGS);
    // The rebind is only scheduled here, not run.
    super.requestRebind();
  }

  @Override
  public void setPresenter(ClickHandler presenter) {
    this.mPresenter = presenter;
    synchronized(this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(BindingIds.PRESENTER);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // 0 is settings.connected and 1 is settings.version; either one changed as a whole.
    if (fieldId != BindingIds.ALL || (localFieldId != 0 && localFieldId != 1)) {
      return false;
    }
    synchronized(this) {
      // Example: a new version string arrives as localFieldId 1 and sets 0x2, so the next pass
      // reruns only the version block.
      mDirtyFlags |= localFieldId == 0 ? 0x1L : 0x2L;
    }
    return true;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    // The flags are taken and cleared under the lock; anything that changes during binding sets
    // bits again for the next pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    VersionViewModel.Settings settings = mSettings;
    // 0x15 is bits 0, 2 and 4: connected changed, settings replaced, or a full rebind.
    if ((dirtyFlags & 0x15L) != 0) {
      ObservableBoolean connected = settings == null ? null : settings.connected;
      // Moves slot 0's listener onto the current observable, or drops it on null, so later toggles
      // reach onFieldChange.
      updateRegistration(0, connected);
      // A null settings object or null field hides the support row.
      support.setVisibility(connected != null && connected.get() ? View.VISIBLE : View.GONE);
    }
    // 0x16 is bits 1, 2 and 4: version changed, settings replaced, or a full rebind.
    if ((dirtyFlags & 0x16L) != 0) {
      ObservableField<String> versionText = settings == null ? null : settings.version;
      updateRegistration(1, versionText);
      // With no settings the version text is set to null.
      TextViewBindingAdapter.setText(version, versionText == null ? null : versionText.get());
    }
    // 0x18 is bits 3 and 4; a null presenter clears the listeners on all seven rows.
    if ((dirtyFlags & 0x18L) != 0) {
      about.setOnClickListener(mPresenter);
      openMarket.setOnClickListener(mPresenter);
      lang.setOnClickListener(mPresenter);
      openLumiere.setOnClickListener(mPresenter);
      faq.setOnClickListener(mPresenter);
      support.setOnClickListener(mPresenter);
      privacyPolicy.setOnClickListener(mPresenter);
    }
    // The toolbar's pending bindings run after this layout's.
    executeBindingsOn(toolbarInclude);
  }
}
