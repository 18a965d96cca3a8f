/*
 * Activity base that sets the data-bound content view but neither creates the view model nor
 * stores the binding. viewModel must be assigned by the subclass before onSaveInstanceState runs,
 * because that method calls saveState on it.
 */
package ru.talnelor.gamepadtester.appresources.generics;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class GenericLazyActivityAVB<
        V extends BundleAwareViewModel,
        B extends ViewDataBinding> extends AppCompatActivity {

    protected V viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DataBindingUtil.setContentView(this, getLayoutId());
    }

    protected abstract int getLayoutId();

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        viewModel.saveState(outState);
    }
}
