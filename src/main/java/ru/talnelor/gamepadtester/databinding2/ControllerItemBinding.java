/*
 * Holds the view handles for one controller row inflated from R.layout.item_controller2: two
 * RelativeLayouts and four TextViews, plus the KeyBinding the row shows. Subclasses fill the
 * handles in the constructor and implement setController, and getController returns whatever is
 * stored in the field. The four static inflate overloads all end in inflateInternal with the same
 * layout id and differ only in parent, attach flag and component.
 */
package ru.talnelor.gamepadtester.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import ru.talnelor.gamepadtester.R;
import ru.talnelor.gamepadtester.keys.KeyBinding;

public abstract class ControllerItemBinding extends ViewDataBinding {
    public final RelativeLayout bottomLayout;
    public final TextView controllerAxesInfo;
    public final TextView controllerName;
    public final RelativeLayout controllerLayout;
    public final TextView controllerState;
    public final TextView controllerValue;
    /**
     * Starts null; getController returns it as it stands, with no fallback.
     */
    protected KeyBinding controller;

    protected ControllerItemBinding(Object _bindingComponent, View root
        , int localFieldCount
        , RelativeLayout bottomLayout
        , TextView controllerAxesInfo
        , TextView controllerName
        , RelativeLayout controllerLayout
        , TextView controllerState
        , TextView controllerValue
        ) {
        super(_bindingComponent, root, localFieldCount);
        this.bottomLayout = bottomLayout;
        this.controllerAxesInfo = controllerAxesInfo;
        this.controllerName = controllerName;
        this.controllerLayout = controllerLayout;
        this.controllerState = controllerState;
        this.controllerValue = controllerValue;
    }
    public abstract void setController(KeyBinding Controller);
    public KeyBinding getController() {
        return controller;
    }
    /**
     * The component comes from androidx.databinding.DataBindingUtil.getDefaultComponent().
     */
    public static ControllerItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Passing a parent lets the inflater take layout params from it; with attachToRoot false the
     * caller still has to add the view.
     */
    public static ControllerItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ControllerItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (ControllerItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_controller2, root, attachToRoot, component);
    }
    @Deprecated
    public static ControllerItemBinding inflate(LayoutInflater inflater, Object component) {
        // With a null parent and attachToRoot false, the row gets no layout params from a parent
        // and is not attached; the caller must add the root view itself.
        return (ControllerItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_controller2, null, false, component);
    }

}
