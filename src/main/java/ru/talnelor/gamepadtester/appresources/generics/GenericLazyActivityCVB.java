/*
 * Activity base that sets the data-bound content view and keeps the binding, but leaves creating
 * and filling viewModel to the subclass. onSaveInstanceState reads viewModel to store the
 * container, so it must be assigned before state is saved.
 */
package ru.talnelor.gamepadtester.appresources.generics;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class GenericLazyActivityCVB<
        C extends AContainer,
        V extends ContainerViewModel<C>,
        B extends ViewDataBinding> extends AppCompatActivity {

    protected V viewModel;
    protected B binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, getLayoutId());
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(viewModel.getContainerKey(), viewModel.getContainer());
    }

    protected abstract int getLayoutId();
}
