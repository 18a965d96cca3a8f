/*
 * Activity base built on a container-holding AndroidViewModel. In onCreate it takes the view model
 * from ViewModelProvider and fills it from the Intent on a fresh start, or from the saved Bundle
 * when the view model came back empty. After that it sets the data-bound content view. The
 * container is written under the view model's key whenever instance state is saved.
 */
package ru.talnelor.gamepadtester.appresources.generics;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

public abstract class GenericActivityACVB<
    C extends AContainer, V extends ContainerAndroidViewModel<C>, B extends ViewDataBinding>
    extends AppCompatActivity {

  protected V viewModel;
  protected B binding;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Runs before setContentView, so viewModel is set by the time the binding is assigned.
    initViewModel(getIntent(), savedInstanceState);
    binding = DataBindingUtil.setContentView(this, getLayoutId());
  }

  protected void initViewModel(Intent intent, @Nullable Bundle savedInstanceState) {
    viewModel = new ViewModelProvider(this).get(getViewModelClass());
    // There are three cases. With no saved state, the view model loads from the Intent. With saved
    // state and a view model that still holds its container, nothing is reloaded. With saved state
    // and a null container, the parcel is put back and loadContainer runs.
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
    // If no container was ever set, null is stored under the key, and a later restore then passes
    // null to setContainer.
    outState.putParcelable(viewModel.getContainerKey(), viewModel.getContainer());
  }

  protected abstract int getLayoutId();

  protected abstract Class<V> getViewModelClass();
}
