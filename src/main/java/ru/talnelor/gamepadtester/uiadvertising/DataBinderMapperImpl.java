/*
 * Maps the advertising fragment layout to its binding class and lists the other mappers the data
 * binding runtime should also consult. A layout resource id is first turned into a local index
 * through LAYOUT_IDS. Only a known index whose root view has the expected tag yields a binding.
 * Any other layout gives null, which leaves it to the dependency mappers.
 */
package ru.talnelor.gamepadtester.uiadvertising;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import advertisingbinding.FragmentAdvertisingBindingImpl;
import ru.talnelor.gamepadtester.R;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Key is the layout resource id and value is a local index starting at 1; SparseIntArray.get
     * returns 0 for absent keys, which the > 0 checks treat as unknown.
     */
    private static final SparseIntArray LAYOUT_IDS = new SparseIntArray(1);

    static {
        LAYOUT_IDS.put(R.layout.fragment_advertising, 1);
    }



    @Override
    public List collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new ru.talnelor.gamepadtester.util.AppDataBinderMapper());
        result.add(new ru.talnelor.gamepadtester.core.DataBinderMapperImpl());
        return result;
    }


    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // Example: fragment_advertising maps to 1, and a root tagged
        // "layout/fragment_advertising_0" gives a FragmentAdvertisingBindingImpl. Any other
        // layoutId maps to 0 and gives null. A known layout with any other tag throws.
        int localizedLayoutId = LAYOUT_IDS.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
                case  1: {
                    if ("layout/fragment_advertising_0".equals(tag)) {
                        return new FragmentAdvertisingBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_advertising is invalid. Received: " + tag);
                }
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // With no views there is no tag to check. Otherwise only a missing tag on the first view
        // throws, and every path that returns gives null.
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = LAYOUT_IDS.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // Reverse of the tag check: the one known tag maps back to its layout, and anything else,
        // null included, maps to 0.
        return "layout/fragment_advertising_0".equals(tag) ? R.layout.fragment_advertising : 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Names the two binding variable ids this mapper knows; any other id gives null.
        return localId == ru.talnelor.gamepadtester.BR._all ? "_all"
                : localId == ru.talnelor.gamepadtester.BR.entity ? "entity" : null;
    }
}
