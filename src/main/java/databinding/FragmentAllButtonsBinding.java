/*
 * Abstract binding for the all-buttons screen: four views and the AllButtonsEntity. inflate builds
 * the view itself and always wraps it in FragmentAllButtonsBindingImpl rather than going through a
 * mapper.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import ru.talnelor.gamepadtester.R;
import ru.talnelor.gamepadtester.ui.all_buttons.AllButtonsEntity;

/**
 * Binding of fragment_all_buttons: the device title and the containers of the button, mapping
 * and axis rows; variable entity.
 */
public abstract class FragmentAllButtonsBinding extends ViewDataBinding {
    public final TextView titleView;
    public final LinearLayout buttonsContainer;
    public final LinearLayout mappingContainer;
    public final LinearLayout axisContainer;
    /**
     * Set through setEntity; the impl reads its title on each pass.
     */
    protected AllButtonsEntity mEntity;

    protected FragmentAllButtonsBinding(Object bindingComponent, View root, int localFieldCount,
            TextView titleView, LinearLayout buttonsContainer, LinearLayout mappingContainer,
            LinearLayout axisContainer) {
        super(bindingComponent, root, localFieldCount);
        this.titleView = titleView;
        this.buttonsContainer = buttonsContainer;
        this.mappingContainer = mappingContainer;
        this.axisContainer = axisContainer;
    }

    public abstract void setEntity(AllButtonsEntity entity);

    public AllButtonsEntity getEntity() {
        return mEntity;
    }

    public static FragmentAllButtonsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The parent is passed only so layout parameters are built for it; attaching is done
        // separately below.
        View view = inflater.inflate(R.layout.fragment_all_buttons, root, false);
        if (attachToRoot) {
            // Needs a non-null root whenever attachToRoot is true.
            root.addView(view);
        }
        // A null component means the impl gets no binding adapters from a component.
        return new FragmentAllButtonsBindingImpl(null, view);
    }
}
