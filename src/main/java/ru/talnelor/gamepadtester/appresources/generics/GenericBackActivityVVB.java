package ru.talnelor.gamepadtester.appresources.generics;

import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;

import ru.talnelor.gamepadtester.appresources.view.BackActivity;

/**
 * The base generic activity class which is equipped with two ViewModels and with a data binding
 *
 * @param <V>  the first inheritor class of the ViewModel
 * @param <VV> the second inheritor class of the ViewModel
 * @param <B>  a binding class of activity's layout
 */
public abstract class GenericBackActivityVVB<V extends ViewModel, VV extends ViewModel, B extends ViewDataBinding>
        extends BackActivity {
    protected V viewModel;
    protected VV secondViewModel;
    protected B binding;

    protected abstract Class<V> getViewModelClass();

    protected abstract Class<VV> getSecondViewModelClass();

    public abstract int getLayoutId();

    /**
     * ViewModels are keyed by class by default. If both getters return the same class, both fields
     * hold one shared instance.
     */
    public void initViewModels(Intent intent, Bundle savedInstanceState) {
        viewModel = ViewModelProviders.of(this).get(getViewModelClass());
        // The intent and saved state are not used here. An override can read them.
        secondViewModel = ViewModelProviders.of(this).get(getSecondViewModelClass());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both ViewModels are created before the layout is inflated, so the binding can use them
        // at once.
        initViewModels(getIntent(), savedInstanceState);
        binding = DataBindingUtil.setContentView(this, getLayoutId());
    }
}
