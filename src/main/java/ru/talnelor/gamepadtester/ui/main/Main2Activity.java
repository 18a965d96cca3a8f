/*
 * Hosts the main screen. Its data-bound toolbar serves as the action bar and receives all title
 * changes. MainFragment is added only on first creation. The activity-scoped MainViewModel
 * obtained here is the same instance that MainFragment later obtains with this activity.
 */
package ru.talnelor.gamepadtester.ui.main;

import android.os.Bundle;
import android.view.MenuItem;

import ru.talnelor.gamepadtester.R;
import ru.talnelor.gamepadtester.core.ActivityAction;
import ru.talnelor.gamepadtester.databinding2.ContainerBaseBinding;

public class Main2Activity extends AbstractKeyListenerActivity<ContainerBaseBinding> {

    private MainViewModel viewModel;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSupportActionBar(binding.toolbar);
        viewModel = MainViewModel.obtain(this);
        viewModel.refresh();
        ((ActivityAction.ActivityActionFactory) getApplicationContext())
                .create()
                .onDetach(this);
        // After recreation the FragmentManager restores the existing MainFragment, so adding it
        // again would stack a second copy.
        if (savedInstanceState == null) {
            MainFragment.show(this);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home button behaves like back.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void setTitle(int titleId) {
        // Both overloads write straight to the toolbar, so titles set through
        // requireActivity().setTitle appear there.
        binding.toolbar.setTitle(titleId);
    }

    @Override
    public void setTitle(CharSequence title) {
        binding.toolbar.setTitle(title);
    }
}
