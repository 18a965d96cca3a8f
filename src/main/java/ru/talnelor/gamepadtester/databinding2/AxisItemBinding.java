/*
 * Declares the view handles for one axis row inflated from R.layout.item_axis2: an AxisView, a
 * title and a value TextView, and a text value that subclasses push to the title. Callers inflate
 * through the static methods, which cast whatever inflateInternal builds for that layout; the
 * concrete subclass fills the handles in its constructor.
 */
package ru.talnelor.gamepadtester.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import ru.talnelor.gamepadtester.R;
import ru.talnelor.gamepadtester.view.AxisView;

public abstract class AxisItemBinding extends ViewDataBinding {
    public final AxisView axisView;
    public final TextView titleView;
    public final TextView valueView;
    /**
     * Holds the last value given to setText; the subclass reads it when rebinding, not when it is
     * set.
     */
    protected String text;

    protected AxisItemBinding(Object _bindingComponent, View root
        , int localFieldCount
        , AxisView axisView
        , TextView titleView
        , TextView valueView
        ) {
        super(_bindingComponent, root, localFieldCount);
        this.axisView = axisView;
        this.titleView = titleView;
        this.valueView = valueView;
    }
    /**
     * Implementations store the value and mark it for the next executeBindings() pass.
     */
    public abstract void setText(String Text);
    /**
     * Uses the default component, so a component set globally through DataBindingUtil applies
     * here.
     */
    public static AxisItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static AxisItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (AxisItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_axis2, root, attachToRoot, component);
    }

}
