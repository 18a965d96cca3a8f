package ru.talnelor.gamepadtester.appresources.generics;

import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;

import ru.talnelor.gamepadtester.appresources.view.BackActivity;

/**
 * The base generic activity class which is equipped with one ViewModel and with a data binding
 *
 * @param <V> an inheritor class of the ViewModel
 * @param <B> a binding class of the activity's layout
 */
public abstract class GenericBackActivityVB<V extends ViewModel, B extends ViewDataBinding>
        extends BackActivity {
    protected V viewModel;
    protected B binding;

    protected abstract Class<V> getViewModelClass();

    public abstract int getLayoutId();

    /**
     * This default ignores both the intent and the saved state. An override can read them before
     * the layout is bound.
     */
    public void initViewModel(Intent intent, Bundle savedInstanceState) {
        // The same instance is returned for this activity across configuration changes.
        viewModel = ViewModelProviders.of(this).get(getViewModelClass());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs before setContentView, so viewModel is set by the time binding is created.
        initViewModel(getIntent(), savedInstanceState);
        binding = DataBindingUtil.setContentView(this, getLayoutId());
    }
}
