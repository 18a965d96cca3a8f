/*
 * Abstract data binding for one axis row, holding its three text views and the AxisState item.
 * inflate builds AxisItemBindingImpl directly over the inflated row.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import axis.AxisState;
import ru.talnelor.gamepadtester.R;

/**
 * Binding of axis_item: one axis row (name, axis id, value); variable item.
 */
public abstract class AxisItemBinding extends ViewDataBinding {
    public final TextView nameView;
    public final TextView descriptionView;
    public final TextView valueView;
    /**
     * Set through setItem; it is null until a row is bound.
     */
    protected AxisState mItem;

    protected AxisItemBinding(Object bindingComponent, View root, int localFieldCount,
            TextView nameView, TextView descriptionView, TextView valueView) {
        super(bindingComponent, root, localFieldCount);
        this.nameView = nameView;
        this.descriptionView = descriptionView;
        this.valueView = valueView;
    }

    public abstract void setItem(AxisState item);

    public AxisState getItem() {
        return mItem;
    }

    public static AxisItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Inflated unattached so the binding wraps the row's own root. With attachToRoot true, the
        // row is then added to root, which must not be null.
        View view = inflater.inflate(R.layout.axis_item, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return new AxisItemBindingImpl(null, view);
    }
}
