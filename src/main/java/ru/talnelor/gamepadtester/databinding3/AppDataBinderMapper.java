/*
 * Builds data-binding objects for six layouts. A layout key is turned into a case number from 1 to
 * 6 through layoutIds, and the root view's tag is checked against one fixed string. getLayoutId
 * runs the same table backwards, from a tag to a layout key. The case numbers, the tag strings in
 * the switch and the tags array must stay in the same order.
 */
package ru.talnelor.gamepadtester.databinding3;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import ru.talnelor.gamepadtester.databinding4.ActivitySettingsBindingImpl;
import ru.talnelor.gamepadtester.databinding4.FragmentAboutBindingImpl;
import ru.talnelor.gamepadtester.databinding4.FragmentFaqBindingImpl;
import ru.talnelor.gamepadtester.databinding4.FragmentSettingsBindingImpl;
import ru.talnelor.gamepadtester.databinding4.ItemFaqAnswerBindingImpl;
import ru.talnelor.gamepadtester.databinding4.ItemFaqQuestionBindingImpl;

public class AppDataBinderMapper extends DataBinderMapper {
  /**
   * SparseIntArray.get returns 0 for an absent key, so callers treat only values above 0 as known
   * layouts.
   */
  private static final SparseIntArray layoutIds = new SparseIntArray(6);

  static {
    layoutIds.put(LayoutIds.activity_settings2, 1);
    layoutIds.put(LayoutIds.fragment_about, 2);
    layoutIds.put(LayoutIds.fragment_faq, 3);
    layoutIds.put(LayoutIds.fragment_settings, 4);
    layoutIds.put(LayoutIds.item_faq_answer, 5);
    layoutIds.put(LayoutIds.item_faq_question, 6);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The second entry is fully qualified because, inside this class, the simple name
    // AppDataBinderMapper refers to this class itself.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new ru.talnelor.gamepadtester.util.AppDataBinderMapper());
    result.add(new ui.settings.lumiere.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // Example: a layoutId equal to LayoutIds.fragment_faq gives 3, so case 3 requires the tag
    // "layout/fragment_faq_0". A key not in the table gives 0, and the method returns null without
    // reading the tag.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts exactly one tag string. Any other non-null tag throws
      // IllegalArgumentException naming the value it received.
      switch(localizedLayoutId) {
        case  1: {
          if("layout/activity_settings2_0".equals(tag)) {
            return new ActivitySettingsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_settings2 is invalid. Received: " + tag);
        }
        case  2: {
          if("layout/fragment_about_0".equals(tag)) {
            return new FragmentAboutBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_about is invalid. Received: " + tag);
        }
        case  3: {
          if("layout/fragment_faq_0".equals(tag)) {
            return new FragmentFaqBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_faq is invalid. Received: " + tag);
        }
        case  4: {
          if("layout/fragment_settings_0".equals(tag)) {
            return new FragmentSettingsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_settings is invalid. Received: " + tag);
        }
        case  5: {
          if("layout/item_faq_answer_0".equals(tag)) {
            return new ItemFaqAnswerBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_faq_answer is invalid. Received: " + tag);
        }
        case  6: {
          if("layout/item_faq_question_0".equals(tag)) {
            return new ItemFaqQuestionBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_faq_question is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // No merged layouts here: only the tag is checked
    if(layoutIds.get(layoutId) > 0) {
      // Only the first view's tag is read. For a known layout a missing tag throws, and in every
      // other case the method returns null.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // the tag of each layout's root, in the order of the case numbers above
    final String[] tags = {"layout/activity_settings2_0", "layout/fragment_about_0", "layout/fragment_faq_0",
        "layout/fragment_settings_0", "layout/item_faq_answer_0", "layout/item_faq_question_0"};
    // Each stored case number minus one indexes tags, so values must stay within 1..6. Example:
    // "layout/fragment_faq_0" is tags[2], which matches the entry whose value is 3, so the key
    // LayoutIds.fragment_faq is returned.
    for (int i = 0; i < layoutIds.size(); i++) {
      // Calling equals on the array element keeps a null tag from throwing. Such a tag matches
      // nothing and the method returns 0.
      if (tags[layoutIds.valueAt(i) - 1].equals(tag)) {
        return layoutIds.keyAt(i);
      }
    }
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Example: localId 7 yields "clickListener". An id matching none of the three constants, such
    // as 5, yields null.
    if (localId == PadModes._all) {
      return "_all";
    }
    if (localId == PadModes.entity) {
      return "entity";
    }
    return localId == PadModes.clickListener ? "clickListener" : null;
  }
}
