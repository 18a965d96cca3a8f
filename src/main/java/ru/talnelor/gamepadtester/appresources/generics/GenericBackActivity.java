package ru.talnelor.gamepadtester.appresources.generics;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;

import ru.talnelor.gamepadtester.appresources.view.BackActivity;

/**
 * The base generic activity class which is equipped with one ViewModel and with a data binding
 *
 * @param <V> an inheritor class of the GenericViewModel
 * @param <B> a binding class of the activity's layout
 * @param <C> an inheritor class of the Container, which contains business data of the activity
 */
public abstract class GenericBackActivity<V extends GenericViewModel, B extends ViewDataBinding, C extends Container>
        extends BackActivity {
    protected V viewModel;
    protected B binding;
    protected C container;

    protected abstract Class<V> getViewModelClass();

    protected abstract C createContainer();

    public abstract int getLayoutId();

    /**
     * On first creation the container comes from createContainer. After recreation it is the
     * parcelled copy, so fields not written to the parcel are lost.
     */
    public void initViewModel(Intent intent, Bundle savedInstanceState) {
        final boolean isNewState = savedInstanceState == null;

        // The provider hands back the same ViewModel after a configuration change. Its container
        // is then overwritten with the one chosen below.
        viewModel = ViewModelProviders.of(this).get(getViewModelClass());
        // The "container" key must match the one used in onSaveInstanceState.
        container = isNewState ? createContainer() : savedInstanceState.getParcelable("container");
        viewModel.container = container;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs before setContentView, so viewModel and container already exist when the binding is
        // created.
        initViewModel(getIntent(), savedInstanceState);
        binding = DataBindingUtil.setContentView(this, getLayoutId());
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved under the same key that initViewModel reads.
        outState.putParcelable("container", container);
    }
}
