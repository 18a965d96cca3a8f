/*
 * Abstract data binding for one button row. It holds the root LinearLayout, whose background and
 * visibility are driven by the item, three text views, and the ButtonItem variable. Both inflate
 * forms create ButtonItemBindingImpl directly.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import items.ButtonItem;
import ru.talnelor.gamepadtester.R;

/**
 * Binding of button_item: one button row (name and code, scan code, new name); variable item.
 */
public abstract class ButtonItemBinding extends ViewDataBinding {
    public final LinearLayout rowLayout;
    public final TextView keyView;
    public final TextView scanCodeView;
    public final TextView nameView;
    protected ButtonItem mItem;

    protected ButtonItemBinding(Object bindingComponent, View root, int localFieldCount,
            LinearLayout rowLayout, TextView keyView, TextView scanCodeView, TextView nameView) {
        super(bindingComponent, root, localFieldCount);
        this.rowLayout = rowLayout;
        this.keyView = keyView;
        this.scanCodeView = scanCodeView;
        this.nameView = nameView;
    }

    public abstract void setItem(ButtonItem item);

    public ButtonItem getItem() {
        return mItem;
    }

    public static ButtonItemBinding inflate(LayoutInflater inflater) {
        // Creates a row with no parent and without attaching; the caller adds the root view
        // wherever the row belongs.
        return inflate(inflater, null, false);
    }

    public static ButtonItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Inflated unattached so the binding wraps the row's root. With attachToRoot true it is
        // then added to root, which must be non-null.
        View view = inflater.inflate(R.layout.button_item, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return new ButtonItemBindingImpl(null, view);
    }
}
