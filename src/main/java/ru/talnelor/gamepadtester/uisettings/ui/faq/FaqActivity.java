/*
 * Shows an expandable list filled from a FaqViewModel, under a toolbar whose navigation button
 * goes back. Callers open it through start. onCreate gets the view model and asks it to load, then
 * sets up the toolbar and hands the view model's faqItems to an ExpandableAdapter.
 */
package ru.talnelor.gamepadtester.uisettings.ui.faq;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import ru.talnelor.gamepadtester.appresources.generics.GenericActivityB;
import ru.talnelor.gamepadtester.appresources.view.AppUtils;
import ru.talnelor.gamepadtester.uisettings.ResourceIds;
import ru.talnelor.gamepadtester.ui.adapter.ExpandableAdapter;
import ru.talnelor.gamepadtester.uisettings.binding.ExpandableListBindingBase;

public class FaqActivity extends GenericActivityB<ExpandableListBindingBase> {
    private FaqViewModel viewModel;

    /**
     * Launches this screen as a new activity on top of the given one, with no extras.
     */
    public static void start(FragmentActivity fragmentActivity) {
        Intent intent = new Intent(fragmentActivity, FaqActivity.class);

        fragmentActivity.startActivity(intent);
    }

    protected Class<FaqViewModel> getViewModelClass() {
        return FaqViewModel.class;
    }

    @Override
    public int getLayoutId() {
        return ResourceIds.SettingsIds.activity_faq;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A ViewModelProvider scoped to this activity returns the same FaqViewModel after a
        // configuration change, so items already loaded are kept.
        viewModel = new ViewModelProvider(this).get(getViewModelClass());
        viewModel.ensureLoaded();

        binding.toolbarInclude.toolbar.setNavigationIcon(VectorDrawableCompat.create(getResources(), ResourceIds.DrawableIds.vd_button_back, null));

        setSupportActionBar(binding.toolbarInclude.toolbar);

        // An adapter is attached only when the list has none, so an existing adapter is not
        // replaced.
        if (binding.expandableList.getAdapter() == null) {
            binding.expandableList.setAdapter(new ExpandableAdapter(viewModel.faqItems));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's navigation button arrives as android.R.id.home and is handled as a
            // back press.
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        AppUtils.setHomeEnabled(this, true);
    }
}
