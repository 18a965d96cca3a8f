/*
 * Turns FAQ layout resource ids into data-binding objects. A static table gives each of the three
 * known layouts a local id from 1 to 3, and getDataBinder checks the root view's tag against the
 * expected string before constructing the matching binding. Layouts missing from the table yield
 * null, and collectDependencies lists three further mappers.
 */
package ui.settings.faq;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import faqbinding.FragmentFaqBindingImpl;
import faqbinding.ItemFaqAnswerBindingImpl;
import faqbinding.ItemFaqQuestionBindingImpl;

import faqres.Layout;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Local ids are 1 for fragment_faq, 2 for item_faq_answer and 3 for item_faq_question; they
     * are filled in the static block below.
     */
    private static final SparseIntArray layoutIds = new SparseIntArray(3);

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        int localId = layoutIds.get(layoutId);
        // SparseIntArray.get returns 0 for a missing key, so any layout not in the table ends here
        // with null.
        if (localId <= 0) {
            return null;
        }
        Object tag = view.getTag();
        // A known layout needs a tag; a null tag throws, and a wrong tag throws
        // IllegalArgumentException naming the received value.
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        // Example: the item_faq_answer id maps to 2, so the tag must equal
        // "layout/item_faq_answer_0" or the call throws.
        if (localId != 1) {
            if (localId != 2) {
                if (localId != 3) {
                    return null;
                } else {
                    if ("layout/item_faq_question_0".equals(tag)) {
                        return new ItemFaqQuestionBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_faq_question is invalid. Received: " + tag);
                }
            } else if ("layout/item_faq_answer_0".equals(tag)) {
                return new ItemFaqAnswerBindingImpl(component, view);
            } else {
                throw new IllegalArgumentException("The tag for item_faq_answer is invalid. Received: " + tag);
            }
        } else if (!"layout/fragment_faq_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for fragment_faq is invalid. Received: " + tag);
        } else {
            return new FragmentFaqBindingImpl(component, view);
        }
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // This array form never builds a binding: it returns null for null, empty, unknown or
        // tagged input, and throws only when the first view of a known layout lacks a tag.
        if (views == null || views.length == 0 || layoutIds.get(layoutId) <= 0 || views[0].getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }

    static {
        layoutIds.put(Layout.fragment_faq, 1);
        layoutIds.put(Layout.item_faq_answer, 2);
        layoutIds.put(Layout.item_faq_question, 3);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList result = new ArrayList(3);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new ru.talnelor.gamepadtester.appresources.DataBinderMapperImpl());
        result.add(new ru.talnelor.gamepadtester.core.DataBinderMapperImpl());
        return result;
    }
}
