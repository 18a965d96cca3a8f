/*
 * Base binding for item_lumiere that keeps the title text and the colour view. inflate builds it
 * through ViewDataBinding.inflateInternal, using the layout id from LayoutIds and the default
 * binding component.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import resources.LayoutIds;

/**
 * Binding of item_lumiere: a key's name and its colour.
 */
public abstract class ItemLumiereBinding extends ViewDataBinding {
    public final TextView title;
    public final View color;

    /**
     * localFieldCount is the number of observable slots the subclass may register;
     * ItemLumiereBindingImpl passes 0.
     */
    protected ItemLumiereBinding(Object bindingComponent, View root, int localFieldCount, TextView title, View color) {
        super(bindingComponent, root, localFieldCount);
        this.title = title;
        this.color = color;
    }

    public static ItemLumiereBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return ViewDataBinding.inflateInternal(inflater, LayoutIds.ITEM_LUMIERE, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }
}
