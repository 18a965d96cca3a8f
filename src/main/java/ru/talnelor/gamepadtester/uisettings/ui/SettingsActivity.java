/*
 * Settings screen: it binds the view model's settings object and a click handler into the layout,
 * connects a billing view model and copies its connected flag into settings.connected. The toolbar
 * gets a back icon and a share item. Share first notifies the application's DialogLauncher and
 * then shares the app. Row clicks go through SettingsClickHandler, which either opens a Router
 * code or shows a DialogFragmentHost with id 100, the id that createDialog, from this activity as
 * DialogProvider, builds a message for.
 */
package ru.talnelor.gamepadtester.uisettings.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import ru.talnelor.common.Router;
import ru.talnelor.gamepadtester.R;
import ru.talnelor.gamepadtester.appresources.dialogs.DialogFragmentHost;
import ru.talnelor.gamepadtester.appresources.generics.GenericActivityAVB;
import ru.talnelor.gamepadtester.appresources.view.AppUtils;
import ru.talnelor.gamepadtester.appresources.view.binding.BindingAdapters;
import ru.talnelor.gamepadtester.layout.ClickHandler;
import ru.talnelor.gamepadtester.layout.DialogLauncher;
import ru.talnelor.gamepadtester.uisettings.billing.BillingViewModel;
import ru.talnelor.gamepadtester.uisettings.binding.ScreenBindingBase;
import ru.talnelor.gamepadtester.uisettings.settings.VersionViewModel;

public class SettingsActivity extends GenericActivityAVB<VersionViewModel, ScreenBindingBase> implements DialogFragmentHost.DialogProvider {
    private static final String TAG = "SettingsActivity";
    
    public static void start(FragmentActivity activity) {
        Intent intent = new Intent(activity, SettingsActivity.class);
        activity.startActivity(intent);
    }

    private final SettingsClickHandler clickHandler = new SettingsClickHandler();

    private BillingViewModel presenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_settings;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The application object must implement DialogLauncher.LauncherProvider, otherwise this
        // cast throws ClassCastException. The launcher is told about the activity before the rest
        // of the screen is set up.
        DialogLauncher launcher = ((DialogLauncher.LauncherProvider) getApplicationContext()).getLauncher();
        launcher.onActivityCreated(this);
        
        presenter = BillingViewModel.forActivity(this);
            
        
        binding.toolbarInclude.toolbar.setNavigationIcon(VectorDrawableCompat.create(getResources(), R.drawable.vd_button_back, null));
        setSupportActionBar(binding.toolbarInclude.toolbar);
    
    
        binding.setSettings(viewModel.settings);
        // The layout's presenter variable is the click handler, not the billing view model held in
        // the presenter field.
        binding.setPresenter(clickHandler);
        
        presenter.connect(this);
        // LiveData may deliver null; it is mapped to false so settings.connected always gets a
        // real boolean. Observing with this activity as owner stops the updates once it is
        // destroyed.
        presenter.connected.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (aBoolean == null)
                    aBoolean = false;
                    
                viewModel.settings.connected.set(aBoolean);
            }
        });
        
        
    }
    
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The string resource id doubles as the item id, which is what onOptionsItemSelected
        // compares against.
        MenuItem menuItem = menu.add(Menu.NONE, R.string.menu_share, Menu.NONE, R.string.menu_share);
        menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        BindingAdapters.setMenuItemIcon(menuItem, this, R.drawable.vd_button_share);
        return true;
        
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
    
        if (id == R.string.menu_share) {
            notifyShare();
            AppUtils.shareApp(this);
            return true;
        } else
    
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    
    }
    
    private void notifyShare() {
        DialogLauncher launcher = ((DialogLauncher.LauncherProvider) getApplicationContext()).getLauncher();
        launcher.onShare(this);
    }
    
    @Override
    protected void onStart() {
        super.onStart();
        AppUtils.setHomeEnabled(this, true);
    }

    @Override
    public Dialog createDialog(final int id, DialogFragmentHost host) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // 100 is the language dialog
        if (id == 100) {
            builder.setMessage(R.string.dialog_language);
            builder.setPositiveButton(android.R.string.ok, null);
        }

        return builder.create();
    }

    @Override
    protected Class<VersionViewModel> getViewModelClass() {
        return VersionViewModel.class;
    }
    
    /**
     * Maps each clicked view id to one action; ids not listed are ignored. As an inner class it
     * uses the outer activity as the context for Router.open and for the fragment manager.
     */
    public class SettingsClickHandler extends ClickHandler {
        
        @Override
        public void onViewClicked(View view) {
            int id = view.getId();
            if (id == R.id.about) {
                Router.open(SettingsActivity.this, 102);
                    
            } else if (id == R.id.openMarket) {
                Router.open(SettingsActivity.this, 200);
        
            } else if (id == R.id.lang) {
                // A new host is made on each click, and the id 100 passed here is the one
                // createDialog checks for.
                DialogFragmentHost host = new DialogFragmentHost();
                host.showWithId(SettingsActivity.this.getSupportFragmentManager(), 100);
                
            } else if (id == R.id.openLumiere) {
                Router.open(SettingsActivity.this, 105);
        
            } else if (id == R.id.faq) {
                Router.open(SettingsActivity.this, 103);
        
                
            } else if (id == R.id.support) {
                Router.open(SettingsActivity.this, 104);
        
            } else if (id == R.id.privacyPolicy) {
                Router.open(SettingsActivity.this, 201);
        
            }
        }
        
    }
}
