/*
 * Turns a layout resource id of the settings module into its generated binding class. The id is
 * first mapped to a local number from 1 to 8 through a sparse table. The root view's tag then
 * chooses the binding class, and an unknown tag throws. Three layouts have two variants, one from
 * the default layout folder and one from layout-v21, and the tag picks between them. For example,
 * activity_faq maps to 3. A tag of "layout-v21/activity_faq_0" gives ActivityFaqV21Binding,
 * "layout/activity_faq_0" gives ActivityFaqBinding, and any other tag raises
 * IllegalArgumentException.
 */
package ru.talnelor.gamepadtester.uisettings;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import ru.talnelor.gamepadtester.uisettings.databinding.ActivityAboutBinding;
import ru.talnelor.gamepadtester.uisettings.databinding.ActivityAboutV21Binding;
import ru.talnelor.gamepadtester.uisettings.databinding.ActivityDonateBinding;
import ru.talnelor.gamepadtester.uisettings.databinding.ActivityFaqBinding;
import ru.talnelor.gamepadtester.uisettings.databinding.ActivityFaqV21Binding;
import ru.talnelor.gamepadtester.uisettings.databinding.ActivitySettingsBinding;
import ru.talnelor.gamepadtester.uisettings.databinding.IncludeToolbarSettingsBinding;
import ru.talnelor.gamepadtester.uisettings.databinding.IncludeToolbarSettingsV21Binding;
import ru.talnelor.gamepadtester.uisettings.databinding.ItemDonateBinding;
import ru.talnelor.gamepadtester.uisettings.databinding.ItemFaqAnswerBinding;
import ru.talnelor.gamepadtester.uisettings.databinding.ItemFaqQuestionBinding;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Capacity 8 matches the eight entries added below.
   */
  private static final SparseIntArray layoutIds = new SparseIntArray(8);
  static {
    // Case numbers start at 1 because SparseIntArray.get returns 0 for a missing key, and 0 has to
    // mean "not from this module".
    layoutIds.put(Resources.LayoutRes.activity_about, 1);
    layoutIds.put(Resources.LayoutRes.activity_donate, 2);
    layoutIds.put(Resources.LayoutRes.activity_faq, 3);
    layoutIds.put(Resources.LayoutRes.activity_settings, 4);
    layoutIds.put(Resources.LayoutRes.include_toolbar_settings, 5);
    layoutIds.put(Resources.LayoutRes.item_donate, 6);
    layoutIds.put(Resources.LayoutRes.item_faq_answer, 7);
    layoutIds.put(Resources.LayoutRes.item_faq_question, 8);
  }
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    int localizedLayoutId = layoutIds.get(layoutId);
    // An id that is not in the table skips all the checks and gives null.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout without a tag on its root view cannot be matched to a variant, so this
      // fails at once.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        // The default folder is tested first, and the v21 tag is the only other one allowed.
        case  1: {
          if ("layout/activity_about_0".equals(tag)) {
            return new ActivityAboutBinding(bindingComponent, view);
          }
          if ("layout-v21/activity_about_0".equals(tag)) {
            return new ActivityAboutV21Binding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_about is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/activity_donate_0".equals(tag)) {
            return new ActivityDonateBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_donate is invalid. Received: " + tag);
        }
        // Here the v21 tag is tested before the default one. The two strings differ, so the order
        // does not change the result.
        case  3: {
          if ("layout-v21/activity_faq_0".equals(tag)) {
            return new ActivityFaqV21Binding(bindingComponent, view);
          }
          if ("layout/activity_faq_0".equals(tag)) {
            return new ActivityFaqBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_faq is invalid. Received: " + tag);
        }
        // activity_settings, activity_donate and the item layouts each have a single accepted tag.
        case  4: {
          if ("layout/activity_settings_0".equals(tag)) {
            return new ActivitySettingsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_settings is invalid. Received: " + tag);
        }
        // Same two-variant choice as activity_faq, here for the toolbar layout.
        case  5: {
          if ("layout-v21/include_toolbar_settings_0".equals(tag)) {
            return new IncludeToolbarSettingsV21Binding(bindingComponent, view);
          }
          if ("layout/include_toolbar_settings_0".equals(tag)) {
            return new IncludeToolbarSettingsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for include_toolbar_settings is invalid. Received: " + tag);
        }
        case  6: {
          if ("layout/item_donate_0".equals(tag)) {
            return new ItemDonateBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_donate is invalid. Received: " + tag);
        }
        case  7: {
          if ("layout/item_faq_answer_0".equals(tag)) {
            return new ItemFaqAnswerBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_faq_answer is invalid. Received: " + tag);
        }
        case  8: {
          if ("layout/item_faq_question_0".equals(tag)) {
            return new ItemFaqQuestionBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_faq_question is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for ids missing from the table, because every known case either returns or
    // throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // A null or empty view array gives null before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    // For a known id, this only checks that the first view has a tag. No case builds a binding
    // from several views, so every call ends in null.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 2 matches the two mappers added below.
    ArrayList<DataBinderMapper> list = new ArrayList<DataBinderMapper>(2);

    // Adds the mapper for the base adapters and then the one for the appresources module. The
    // result is always a new list with these two entries in that order.
    list.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    list.add(new ru.talnelor.gamepadtester.appresources.DataBinderMapperImpl());
    return list;
  }
}
