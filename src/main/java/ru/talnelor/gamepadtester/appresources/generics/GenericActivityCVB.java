/*
 * Activity base built on a container-holding plain ViewModel. onCreate gets the view model from
 * ViewModelProvider, fills it, and only then sets the data-bound content view. On a fresh start it
 * fills it from the Intent. After recreation it fills it from the saved Bundle, but only when the
 * container is null. onSaveInstanceState stores the container under the view model's key.
 */
package ru.talnelor.gamepadtester.appresources.generics;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

public abstract class GenericActivityCVB<
        C extends AContainer,
        V extends ContainerViewModel<C>,
        B extends ViewDataBinding> extends AppCompatActivity {

    protected V viewModel;
    protected B binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, so subclasses can rely on viewModel being ready when
        // binding is assigned.
        initViewModel(getIntent(), savedInstanceState);
        binding = DataBindingUtil.setContentView(this, getLayoutId());
    }

    protected void initViewModel(Intent intent, @Nullable Bundle savedInstanceState) {
        viewModel = new ViewModelProvider(this).get(getViewModelClass());
        // When saved state exists and the container survived, for example after a configuration
        // change, neither loadFromIntent nor loadContainer is called again.
        if (savedInstanceState == null) {
            viewModel.loadFromIntent(intent);
        } else if (viewModel.getContainer() == null) {
            // the view model was recreated, restore its container from the saved state
            viewModel.setContainer(savedInstanceState.getParcelable(viewModel.getContainerKey()));
            viewModel.loadContainer();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores whatever container the view model holds, including null.
        outState.putParcelable(viewModel.getContainerKey(), viewModel.getContainer());
    }

    protected abstract int getLayoutId();

    protected abstract Class<V> getViewModelClass();
}
