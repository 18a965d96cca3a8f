/*
 * Abstract holder of the settings list's views and its two variables, settings and presenter.
 * AboutScreenBinding fills the views from mapped slots, stores the variables through the abstract
 * setters and reads them in its binding pass.
 */
package ru.talnelor.gamepadtester.uisettings.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import ru.talnelor.gamepadtester.layout.ClickHandler;
import ru.talnelor.gamepadtester.uisettings.settings.VersionViewModel;

/**
 * Binding of activity_settings, the oldest settings list: the toolbar, the rows (all clicks go to
 * the presenter), the support row shown while settings.connected is set, and the version line.
 */
public abstract class ScreenBindingBase extends ViewDataBinding {
  public final ToolbarBinding toolbarInclude;
  public final TextView about;
  public final TextView openMarket;
  public final TextView lang;
  public final TextView openLumiere;
  public final TextView faq;
  public final TextView support;
  public final TextView privacyPolicy;
  public final TextView version;
  /**
   * Null until setSettings is called; a null value hides the support row and clears the version
   * text.
   */
  protected VersionViewModel.Settings mSettings;
  /**
   * The same listener is set on all seven clickable rows; null removes it from each.
   */
  protected ClickHandler mPresenter;

  protected ScreenBindingBase(Object _bindingComponent, View _root, int _localFieldCount, ToolbarBinding toolbarInclude,
      TextView about, TextView openMarket, TextView lang, TextView openLumiere, TextView faq, TextView support,
      TextView privacyPolicy, TextView version) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbarInclude = toolbarInclude;
    // Registered as contained, so the toolbar's pending bindings run with this layout's.
    setContainedBinding(this.toolbarInclude);
    this.about = about;
    this.openMarket = openMarket;
    this.lang = lang;
    this.openLumiere = openLumiere;
    this.faq = faq;
    this.support = support;
    this.privacyPolicy = privacyPolicy;
    this.version = version;
  }

  /**
   * The implementation stores the value and schedules a rebind rather than updating views at once.
   */
  public abstract void setSettings(VersionViewModel.Settings settings);

  public abstract void setPresenter(ClickHandler presenter);
}
