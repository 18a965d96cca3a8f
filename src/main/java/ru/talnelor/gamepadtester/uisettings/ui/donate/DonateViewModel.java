package ru.talnelor.gamepadtester.uisettings.ui.donate;

import androidx.fragment.app.FragmentActivity;

import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.ArrayList;
import java.util.List;

import ru.talnelor.gamepadtester.uisettings.DonateSettings;
import ru.talnelor.gamepadtester.uisettings.R;
import ru.talnelor.gamepadtester.uisettings.billing.BillingViewModel;

/**
 * Queries a fixed list of donation products and turns the in-app ones into items and titles for
 * the choices dialog.
 */
public class DonateViewModel extends BillingViewModel implements SkuDetailsResponseListener {
    private static final String TAG3 = "b";
    
    /**
     * getThankYouStringRes reads the amount from the third underscore-separated part of these ids,
     * so they must keep that shape.
     */
    private final List<String> productIds = new ArrayList<>();
    public List<DonateItem> items = new ArrayList<>();
    public String[] titles = null;
    
    private DonateSettings prefs= DonateSettings.INSTANCE;
    
    public DonateViewModel() {
        
        productIds.add("gamepadtester_donate_001");
        productIds.add("gamepadtester_donate_002");
        productIds.add("gamepadtester_donate_003");
        productIds.add("gamepadtester_donate_004");
        productIds.add("gamepadtester_donate_005");
        productIds.add("gamepadtester_donate_010");
        productIds.add("gamepadtester_donate_015");
        productIds.add("gamepadtester_donate_020");
        productIds.add("gamepadtester_donate_025");
        productIds.add("gamepadtester_donate_050");
        productIds.add("gamepadtester_donate_075");
        productIds.add("gamepadtester_donate_095");
        
    }
    
    public int launchPurchase(FragmentActivity activity, DonateItem item) {
        // item.index equals the item's position in items, as long as items has not been replaced
        // by a newer response.
        SkuDetails details = items.get(item.index).details;
        
        BillingFlowParams params = BillingFlowParams.newBuilder()
            .a(details.a())
            .b(details.b())
            .build();
        
        return billingClient.launchBillingFlow(activity, params);
    }
    
    
    int getThankYouStringRes(SkuDetails purchase) {
        int messageId = R.string.dialog_donate_thank_you;
        
        // the third part of the product id is the donated amount
        String[] split = purchase.a().split("_");
        
        // Example: "gamepadtester_donate_015" splits into three parts and the third parses as 15,
        // selecting thank_you2. "_050" selects thank_you3 and "_005" keeps the default. Fewer
        // parts or a non-number also keep the default.
        if (split.length >= 3)
            try {
                Integer value = Integer.valueOf(split[2]);
                if (value >= 50)
                    messageId = R.string.dialog_donate_thank_you3;
                else if (value >= 10)
                    messageId = R.string.dialog_donate_thank_you2;
    
            } catch (NumberFormatException e) {
            }
        
        return messageId;
    }
    
    @Override
    public void onSkuDetailsResponse(int resultCode, List<SkuDetails> details) {
        // 0 is the OK billing response
        if (resultCode != 0)
            return;
        
        if (details == null)
            return;
        
        List<DonateItem> list = new ArrayList<>();
        
        // index counts only kept entries, so it matches the list position even when entries are
        // skipped.
        int index = 0;
        for (SkuDetails detail : details) {
            // Only entries whose b() equals "inapp", ignoring case, are kept.
            if ("inapp".equalsIgnoreCase(detail.b())) {
                
                
                DonateItem donateItem = new DonateItem(index, detail.c());
                donateItem.details = detail;
                list.add(donateItem);
                
                skuDetailsCache.put(detail.a(), detail);
                index++;
            }
        }
        
        // items and titles are replaced together, so they always have the same length and order.
        items = list;
        titles = new String[list.size()];
        
        for (int i = 0; i < list.size(); i++) {
            titles[i] = list.get(i).details.c();
        }
        
    }
    public void recordPurchase(SkuDetails purchase) {
        String sku = purchase.a();
        
        // Keeps a per-product purchase counter in DonateSettings, raised by one for each recorded
        // purchase.
        int count = prefs.getInt(sku);
        prefs.setInt(sku, count + 1);
        
    }
    /**
     * Queries all twelve product ids. Results arrive in onSkuDetailsResponse.
     */
    public void startConnection() {
        querySkuDetails(productIds, this);
    }
    
    
}
