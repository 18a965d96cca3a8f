/*
 * Extends GenericActivityCVB by creating a second, activity-scoped view model after the container
 * view model has been initialised.
 */
package ru.talnelor.gamepadtester.appresources.generics;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public abstract class GenericActivityVVB<
        C extends AContainer,
        V extends ContainerViewModel<C>,
        VV extends ViewModel,
        B extends ViewDataBinding>
        extends GenericActivityCVB<C, V, B> {

    @Override
    protected void initViewModel(Intent intent, @Nullable Bundle savedInstanceState) {
        super.initViewModel(intent, savedInstanceState);
        // creates the additional view model scoped to this activity
        new ViewModelProvider(this).get(getExtraViewModelClass());
    }

    protected abstract Class<VV> getExtraViewModelClass();
}
