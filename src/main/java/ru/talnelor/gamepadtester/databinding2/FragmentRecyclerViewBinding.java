/*
 * Holds the handles for the recycler-view fragment layout: a LinearLayout container and an
 * included RecyclerEmptyBinding. The constructor registers the include as a contained binding of
 * this one. Callers inflate through the static methods, which end in inflateInternal with
 * R.layout.fragment_recycler_view.
 */
package ru.talnelor.gamepadtester.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import ru.talnelor.gamepadtester.R;
import ru.talnelor.gamepadtester.databinding.RecyclerEmptyBinding;

public abstract class FragmentRecyclerViewBinding extends ViewDataBinding {
    /**
     * Named recyclerView but typed as the included layout's binding, not a RecyclerView; the
     * include's own views are reached through it.
     */
    public final RecyclerEmptyBinding recyclerView;
    public final LinearLayout container;

    protected FragmentRecyclerViewBinding(Object _bindingComponent, View root
        , int localFieldCount
        , RecyclerEmptyBinding recyclerView
        , LinearLayout container
        ) {
        super(_bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
        // setContainedBinding gets the include only after the field is set; container is never passed to it.
        setContainedBinding(this.recyclerView);
        this.container = container;
    }
    /**
     * The component comes from androidx.databinding.DataBindingUtil.getDefaultComponent().
     */
    public static FragmentRecyclerViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentRecyclerViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (FragmentRecyclerViewBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_recycler_view, root, attachToRoot, component);
    }

}
