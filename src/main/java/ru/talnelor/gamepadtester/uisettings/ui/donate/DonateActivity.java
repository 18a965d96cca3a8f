/*
 * Donate screen driven by DonateViewModel. On creation it connects billing and wires the donate
 * button to a choice list of product titles; choosing an entry starts the purchase flow. Observers
 * attached in onResume react to the view model's LiveData: a true connected flag starts the
 * product query, a purchase is cleared, recorded and thanked for, and an error code is handed to
 * the application's DialogLauncher and cleared. Several steps only report to that launcher: screen
 * created, shown, button clicked, item chosen and purchase received.
 */
package ru.talnelor.gamepadtester.uisettings.ui.donate;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.android.billingclient.api.SkuDetails;

import ru.talnelor.gamepadtester.R;
import ru.talnelor.gamepadtester.appresources.generics.GenericActivityB;
import ru.talnelor.gamepadtester.appresources.view.AppUtils;
import ru.talnelor.gamepadtester.layout.DialogLauncher;
import ru.talnelor.gamepadtester.uisettings.binding.DonateBindingBase;

public class DonateActivity extends GenericActivityB<DonateBindingBase> {
    private static final String TAG = "DonateActivity";
    private DonateViewModel viewModel;
    /**
     * which is the position in the titles array shown by the choice dialog. items is built in the
     * same order, so the same position picks the matching product. The launcher is notified before
     * the flow starts.
     */
    private DialogInterface.OnClickListener purchaseClickListener = new DialogInterface
        .OnClickListener() {
        public void onClick(DialogInterface dialog, int which) {
            endPurchase();
            
            DonateItem item = viewModel.items.get(which);
            viewModel.launchPurchase(DonateActivity.this, item);
        }
    };
    
    public static void start(FragmentActivity context) {
        Intent intent = new Intent(context, DonateActivity.class);
        context.startActivity(intent);
        
    }
    
    /**
     * null and false are ignored; each true value queries the product details again.
     */
    final Observer<Boolean> connectionObserver = new Observer<Boolean>() {
        @Override
        public void onChanged(Boolean isConnected) {
            if (isConnected == null)
                return;
                
            if (isConnected) {
                viewModel.startConnection();
            }
        }
    };
    
    final Observer<Integer> responseCodeObserver = new Observer<Integer>() {
        @Override
        public void onChanged(Integer purchaseCode) {
            if (purchaseCode == null)
                return;
                
            showBillingResult(purchaseCode);
            // The view model outlives a recreated activity. Clearing the code keeps an observer
            // added later from showing the same result again.
            viewModel.purchaseError.setValue(null);
            
        }
    };
    
    final Observer<SkuDetails> purchasesObserver = new Observer<SkuDetails>() {
        @Override
        public void onChanged(SkuDetails purchase) {
            if (purchase == null)
                return;
    
            // Cleared first, so an observer added later does not record the same purchase twice.
            // The view model's own purchase observer skips the null this sends.
            viewModel.purchaseDetails.setValue(null);
            
            finishPurchase();
            // recordPurchase adds one to the stored count for this product id. The thank-you text
            // picked for the dialog grows with the amount in the id.
            viewModel.recordPurchase(purchase);
            showThankYou(purchase);
            
        }
    };
    
    public void showThankYou(SkuDetails purchase) {
        AppUtils.showTitledMessage(this, R.string.dialog_donate_thank_you_title, viewModel.getThankYouStringRes(purchase));
    }
    
    public void showBillingResult(int code) {
        DialogLauncher launcher = ((DialogLauncher.LauncherProvider) getApplicationContext()).getLauncher();
        launcher.onBillingResponse(this, code);
    }
    
    protected Class<DonateViewModel> getViewModelClass() {
        return DonateViewModel.class;
    }
    
    @Override
    public int getLayoutId() {
        return R.layout.activity_donate;
    }
    
    public void startBillingListener() {
        DialogLauncher launcher = ((DialogLauncher.LauncherProvider) getApplicationContext()).getLauncher();
        launcher.onDonateShown(this);
        
    }
    public void stopBillingListener() {
        DialogLauncher launcher = ((DialogLauncher.LauncherProvider) getApplicationContext()).getLauncher();
        launcher.onDonateClicked(this);
        
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view model is scoped to this activity, so it and its LiveData values survive
        // configuration changes.
        viewModel = new ViewModelProvider(this).get(getViewModelClass());
            
        DialogLauncher launcher = ((DialogLauncher.LauncherProvider) getApplicationContext()).getLauncher();
        launcher.onActivityCreated(this);
    
        binding.toolbarInclude.toolbar.setNavigationIcon(VectorDrawableCompat.create(getResources(), R.drawable.vd_button_back, null));
        setSupportActionBar(binding.toolbarInclude.toolbar);
    
        // The connected flag is only observed from onResume on. LiveData hands its current value
        // to a new active observer, so a connection made earlier is not missed.
        viewModel.connect(this);
    
        binding.donateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                stopBillingListener();
                
                // titles stays null until a successful product query, so until then a click only
                // notifies the launcher.
                if (viewModel.titles != null && viewModel.titles.length > 0) {
                    AppUtils.showChoices(DonateActivity.this, R.string.button_donate, viewModel.titles, purchaseClickListener);
                }
            }
        });
    
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
    
    @Override
    protected void onResume() {
        super.onResume();
    
        // onResume runs on every return to the screen, but LiveData ignores a second observe with
        // the same observer and owner, so each observer is registered once. startBillingListener,
        // by contrast, notifies the launcher on every resume.
        viewModel.connected.observe(this, connectionObserver);
        viewModel.purchaseDetails.observe(this, purchasesObserver);
    
        
        startBillingListener();
    
        viewModel.purchaseError.observe(this, responseCodeObserver);
    }
    
    @Override
    protected void onStart() {
        super.onStart();
        AppUtils.setHomeEnabled(this, true);
    }
    
    
    public void endPurchase() {
        DialogLauncher launcher = ((DialogLauncher.LauncherProvider) getApplicationContext()).getLauncher();
        launcher.onDonateItemChosen(this);
    }
    
    public void finishPurchase() {
        DialogLauncher launcher = ((DialogLauncher.LauncherProvider) getApplicationContext()).getLauncher();
        launcher.onDonateReceived(this);
    }
    
}
