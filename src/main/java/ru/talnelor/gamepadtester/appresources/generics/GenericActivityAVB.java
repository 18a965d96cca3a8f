/*
 * Activity base for a BundleAwareViewModel. onCreate gets the view model from ViewModelProvider
 * and initialises it before setting the data-bound content view. On a fresh start it reads the
 * launching Intent, otherwise it restores from the saved Bundle. onSaveInstanceState hands the
 * outgoing Bundle to the view model's saveState.
 */
package ru.talnelor.gamepadtester.appresources.generics;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

public abstract class GenericActivityAVB<
        V extends BundleAwareViewModel,
        B extends ViewDataBinding> extends AppCompatActivity {

    protected V viewModel;
    protected B binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViewModel(getIntent(), savedInstanceState);
        binding = DataBindingUtil.setContentView(this, getLayoutId());
    }

    protected abstract int getLayoutId();

    protected void initViewModel(Intent intent, @Nullable Bundle savedInstanceState){
        viewModel = new ViewModelProvider(this).get(getViewModelClass());
        // Unlike the container bases, restoreState runs whenever saved state exists, even if the
        // view model survived and still holds its data, so restoreState must tolerate
        // already-populated state.
        if (savedInstanceState == null) {
            viewModel.initFromIntent(intent);
        } else {
            viewModel.restoreState(savedInstanceState);
        }
    }

    protected abstract Class<V> getViewModelClass();

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        viewModel.saveState(outState);
    }
}
