/*
 * Holds the handles for the remap screen inflated from R.layout.fragment_remap2: a button, a
 * spinner, two radio buttons, an edit text and five text views. No data variables are declared, so
 * these public final fields are how callers read and change the views directly. The subclass
 * supplies each view from its mapped slot in the constructor, and the static inflate methods build
 * it through inflateInternal.
 */
package ru.talnelor.gamepadtester.databinding2;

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

public abstract class FragmentRemapBinding extends ViewDataBinding {
    public final Button button;
    public final TextView buttonTextView;
    public final Spinner buttonsSpinner;
    public final RadioButton gamepadRadioButton;
    public final EditText keyboardEditText;
    public final RadioButton keyboardRadioButton;
    public final TextView textPressed;
    public final TextView textView1;
    public final TextView textView2;
    public final TextView textView4;

    /**
     * Parameters follow the ASCII order of the field names, not the layout's slot order, so the
     * subclass must cast each slot to the matching parameter position.
     */
    protected FragmentRemapBinding(Object _bindingComponent, View root
        , int localFieldCount
        , Button button
        , TextView buttonTextView
        , Spinner buttonsSpinner
        , RadioButton gamepadRadioButton
        , EditText keyboardEditText
        , RadioButton keyboardRadioButton
        , TextView textPressed
        , TextView textView1
        , TextView textView2
        , TextView textView4
        ) {
        super(_bindingComponent, root, localFieldCount);
        this.button = button;
        this.buttonTextView = buttonTextView;
        this.buttonsSpinner = buttonsSpinner;
        this.gamepadRadioButton = gamepadRadioButton;
        this.keyboardEditText = keyboardEditText;
        this.keyboardRadioButton = keyboardRadioButton;
        this.textPressed = textPressed;
        this.textView1 = textView1;
        this.textView2 = textView2;
        this.textView4 = textView4;
    }
    /**
     * The component comes from androidx.databinding.DataBindingUtil.getDefaultComponent().
     */
    public static FragmentRemapBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the default component from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentRemapBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (FragmentRemapBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_remap2, root, attachToRoot, component);
    }

}
