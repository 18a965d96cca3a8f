/*
 * Turns a settings layout resource id and an inflated, tagged view into the matching generated
 * binding class. A static table maps seven layout ids to local indexes 1 to 7. getDataBinder looks
 * up the index, reads the view's tag and picks the binding class by the tag's variant, throwing if
 * the tag is missing or unknown. getLayoutId runs the lookup in reverse from a tag,
 * convertBrIdToString names the ids from BindingIds, and collectDependencies lists the two other
 * mappers this one relies on.
 */
package ru.talnelor.gamepadtester.uisettings;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import ru.talnelor.gamepadtester.databinding4.ItemFaqAnswerBindingImpl;
import ru.talnelor.gamepadtester.databinding4.ItemFaqQuestionBindingImpl;
import ru.talnelor.gamepadtester.uisettings.binding.AboutBinding;
import ru.talnelor.gamepadtester.uisettings.binding.AboutScreenBinding;
import ru.talnelor.gamepadtester.uisettings.binding.DonateBinding;
import ru.talnelor.gamepadtester.uisettings.binding.ExpandableListBinding;
import ru.talnelor.gamepadtester.uisettings.binding.ToolbarBindingImpl;
import ru.talnelor.gamepadtester.util.AppDataBinderMapper;

public class SettingsDataBinderMapper extends DataBinderMapper {
    /**
     * Values start at 1 because SparseIntArray.get returns 0 for an absent key, so 0 means the
     * layout does not belong to this mapper.
     */
    private static final SparseIntArray layoutIds = new SparseIntArray(7);

    static {
        layoutIds.put(SettingsIds.layout.activity_about, 1);
        layoutIds.put(SettingsIds.layout.activity_donate, 2);
        layoutIds.put(SettingsIds.layout.activity_faq, 3);
        layoutIds.put(SettingsIds.layout.activity_settings, 4);
        layoutIds.put(SettingsIds.layout.include_toolbar_settings, 5);
        layoutIds.put(SettingsIds.layout.item_faq_answer, 6);
        layoutIds.put(SettingsIds.layout.item_faq_question, 7);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
                                                                      int layoutId) {
        // For example, SettingsIds.layout.activity_faq gives 3, and a view tagged
        // "layout-v21/activity_faq_0" then yields an ExpandableListBinding.
        int localizedLayoutId = layoutIds.get(layoutId);
        if (localizedLayoutId > 0) {
            final Object tag = view.getTag();
            // A known layout whose root view has no tag cannot be matched to a variant, so it
            // fails here instead of returning null.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Tags have the form "layout[-qualifier]/<name>_0". The layout-v21 variants of about,
            // faq and the toolbar hold the same views, so they get the same binding classes.
            switch (localizedLayoutId) {
                case 1: {
                    // Class names do not follow layout names here: activity_about maps to
                    // AboutBinding, and activity_settings to AboutScreenBinding.
                    if ("layout/activity_about_0".equals(tag)) {
                        return new AboutBinding(bindingComponent, view);
                    }
                    if ("layout-v21/activity_about_0".equals(tag)) {
                        return new AboutBinding(bindingComponent, view);
                    }
                    // Reached when the layout id is known but the tag names another variant or
                    // layout.
                    throw new IllegalArgumentException("The tag for activity_about is invalid. Received: " + tag);
                }
                case 2: {
                    // Donate, settings and the two FAQ item layouts accept only the plain layout/
                    // variant.
                    if ("layout/activity_donate_0".equals(tag)) {
                        return new DonateBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_donate is invalid. Received: " + tag);
                }
                case 3: {
                    if ("layout-v21/activity_faq_0".equals(tag)) {
                        return new ExpandableListBinding(bindingComponent, view);
                    }
                    if ("layout/activity_faq_0".equals(tag)) {
                        return new ExpandableListBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_faq is invalid. Received: " + tag);
                }
                case 4: {
                    if ("layout/activity_settings_0".equals(tag)) {
                        return new AboutScreenBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_settings is invalid. Received: " + tag);
                }
                case 5: {
                    if ("layout-v21/include_toolbar_settings_0".equals(tag)) {
                        return new ToolbarBindingImpl(bindingComponent, view);
                    }
                    if ("layout/include_toolbar_settings_0".equals(tag)) {
                        return new ToolbarBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for include_toolbar_settings is invalid. Received: " + tag);
                }
                // Unlike the other bindings in this mapper, the two FAQ item bindings come from
                // the databinding4 package.
                case 6: {
                    if ("layout/item_faq_answer_0".equals(tag)) {
                        return new ItemFaqAnswerBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_faq_answer is invalid. Received: " + tag);
                }
                case 7: {
                    if ("layout/item_faq_question_0".equals(tag)) {
                        return new ItemFaqQuestionBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_faq_question is invalid. Received: " + tag);
                }
            }
        }
        // Null for any layout id absent from the table.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // A null or empty array gives null before any lookup.
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = layoutIds.get(layoutId);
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
        // The two mappers this one depends on are the library's base adapters mapper and
        // AppDataBinderMapper.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new AppDataBinderMapper());
        return result;
    }

    @Override
    public int getLayoutId(String tag) {
        // The plain variant's tag of each layout, in the order of the indexes above.
        final String[] tags = {"layout/activity_about_0", "layout/activity_donate_0", "layout/activity_faq_0",
            "layout/activity_settings_0", "layout/include_toolbar_settings_0", "layout/item_faq_answer_0",
            "layout/item_faq_question_0"};
        // Each table value minus 1 indexes tags. For example, "layout/activity_donate_0" matches
        // at value 2, which is tags[1], and the activity_donate layout id is returned. Only plain
        // layout/ tags are listed, so a layout-v21 tag matches nothing.
        for (int i = 0; i < layoutIds.size(); i++) {
            if (tags[layoutIds.valueAt(i) - 1].equals(tag)) {
                return layoutIds.keyAt(i);
            }
        }
        // 0 for a tag that matches no layout.
        return 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Names the binding variable ids; id 1, or any other id not in BindingIds, gives null.
        if (localId == BindingIds.ALL) {
            return "_all";
        }
        if (localId == BindingIds.PRESENTER) {
            return "presenter";
        }
        return localId == BindingIds.SETTINGS ? "settings" : null;
    }
}
