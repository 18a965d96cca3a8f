package ru.talnelor.gamepadtester.appresources.generics;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;

import ru.talnelor.gamepadtester.appresources.view.BackActivity;

/**
 * The base generic activity class which is equipped with a data binding
 *
 * @param <B> a binding class of the activity's layout
 */
public abstract class GenericBackActivityB<B extends ViewDataBinding> extends BackActivity {
    /**
     * Null until onCreate has called super and inflated the layout.
     */
    protected B binding;

    public abstract int getLayoutId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getLayoutId must name a data binding layout, or no binding object is produced.
        binding = DataBindingUtil.setContentView(this, getLayoutId());
    }
}
