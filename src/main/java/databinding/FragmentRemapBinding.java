/*
 * Holds the views of the remap screen and the RemapEntity they show, and the concrete binding
 * fills those views from the entity. inflate builds the view tree, adds it to the parent if asked,
 * and wraps it in FragmentRemapBindingImpl, which finds each view by id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import ru.talnelor.gamepadtester.R;
import ru.talnelor.gamepadtester.ui.all_buttons.remap.RemapEntity;

/**
 * Binding of fragment_remap: the captured key (buttonView), the name from the spinner or typed
 * in editText, chosen by the radio pair, and the confirm button; variable entity.
 */
public abstract class FragmentRemapBinding extends ViewDataBinding {
    public final TextView buttonView;
    public final RadioButton gamepadRadioButton;
    public final Spinner spinner;
    public final RadioButton keyboardRadioButton;
    public final EditText editText;
    public final Button button;
    /**
     * Written only through setEntity in the subclass. When it is null, the views keep whatever
     * they showed before.
     */
    protected RemapEntity mEntity;

    protected FragmentRemapBinding(Object bindingComponent, View root, int localFieldCount,
            TextView buttonView, RadioButton gamepadRadioButton, Spinner spinner,
            RadioButton keyboardRadioButton, EditText editText, Button button) {
        super(bindingComponent, root, localFieldCount);
        this.buttonView = buttonView;
        this.gamepadRadioButton = gamepadRadioButton;
        this.spinner = spinner;
        this.keyboardRadioButton = keyboardRadioButton;
        this.editText = editText;
        this.button = button;
    }

    public abstract void setEntity(RemapEntity entity);

    public RemapEntity getEntity() {
        return mEntity;
    }

    public static FragmentRemapBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The layout is inflated with attachToParent false so the root still takes its layout
        // parameters from root, and is then added by hand. When attachToRoot is true, root must
        // not be null.
        View view = inflater.inflate(R.layout.fragment_remap, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return new FragmentRemapBindingImpl(null, view);
    }
}
