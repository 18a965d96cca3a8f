/*
 * Builds on BillingViewModel and watches its connected, purchaseDetails and purchaseError LiveData
 * through forever observers; onCleared removes them and ends the billing connection. When
 * connected turns true, the twelve in-app ids and the three subscription ids are queried and the
 * donate button is shown. The responses fill items, titles and subscriptions, which the click
 * handlers set in onCreateView read before sending dialog events. Purchase updates are split so
 * that subscriptions go straight to purchaseDetails while donations continue to the base class. Ad
 * requests alternate between two event kinds through one flag.
 */
package ru.talnelor.gamepadtester.uisettings.ui.donate;

import android.app.Application;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.SavedStateHandle;

import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ru.talnelor.gamepadtester.uisettings.DonateSettings;
import ru.talnelor.gamepadtester.R;
import ru.talnelor.gamepadtester.uisettings.billing.BillingViewModel;
import ru.talnelor.gamepadtester.ui.donate.DonateEntity;
import ru.talnelor.gamepadtester.ui.donate.DonateEvent;
import ru.talnelor.gamepadtester.ui.donate.DonateState;

/**
 * Queries a fixed list of donation products and turns the in-app ones into items and titles for
 * the choices dialog. It is the view model of the drawer's donate screen (ui/donate/DonateActivity):
 * the entity's buttons open the product dialogs and request ads, and purchase results become events.
 */
public class DonateViewModel extends BillingViewModel<DonateEntity, DonateState, DonateEvent> implements SkuDetailsResponseListener {
    private static final String TAG3 = "b";
    
    /**
     * The twelve donation ids are added in the constructor and never change; the same list is sent
     * on every startConnection.
     */
    private final List<String> productIds = new ArrayList<>();
    /**
     * Replaced as a whole by each successful product response; every item's index equals its
     * position here.
     */
    public List<DonateItem> items = new ArrayList<>();
    /**
     * null until the first successful product response. After that it holds one title per item in
     * the same order, so a dialog position indexes both.
     */
    public String[] titles = null;
    
    /**
     * Per-product purchase counters, read and bumped by recordPurchase.
     */
    private DonateSettings prefs= DonateSettings.instance;
    
    /**
     * Subscriptions are offered in the subscribe dialog. They are kept, not consumed.
     */
    private final List<String> subscriptionIds = Arrays.asList(
            "gamepadtester_subscribe_001", "gamepadtester_subscribe_003", "gamepadtester_subscribe_005");
    /**
     * Cleared and refilled by each successful subscription query, in response order.
     * showSubscribeDialog and subscribe both index it, so dialog positions match.
     */
    private final List<SkuDetails> subscriptions = new ArrayList<>();
    /** Set when a purchase has gone through, until the screen has recorded it. */
    private SkuDetails completedPurchase;
    /** The two ad networks take turns: Yandex (Request* events) first, then AdMob (Show* events). */
    private boolean nextAdFromYandex = true;

    /**
     * Only a true value acts; null and false are skipped. Each true value repeats both queries and
     * sets the button visible.
     */
    private final Observer<Boolean> connectionObserver = isConnected -> {
        if (Boolean.TRUE.equals(isConnected)) {
            startConnection();
            querySubscriptions();
            getEntity().getButtonVisible().set(true);
        }
    };
    /**
     * The values are left for the older donate screen (uisettings/ui/donate/DonateActivity), which
     * observes them itself and clears them once handled.
     */
    private final Observer<SkuDetails> purchaseObserver = purchase -> {
        if (purchase != null) {
            completedPurchase = purchase;
            sendEvent(DonateEvent.PurchaseSuccess.INSTANCE);
        }
    };
    /**
     * null is written back by the screen after it handles a code, so it is skipped here.
     */
    private final Observer<Integer> errorObserver = code -> {
        if (code != null) {
            onPurchaseError(code);
        }
    };

    /**
     * The key and the initial Idle state go to the base class. observeForever has no lifecycle
     * owner, so these three observers stay registered until onCleared removes them.
     */
    public DonateViewModel(Application application, SavedStateHandle stateHandle) {
        super(application, stateHandle, "donate_entity", DonateState.Idle.INSTANCE);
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
        
        connected.observeForever(connectionObserver);
        purchaseDetails.observeForever(purchaseObserver);
        purchaseError.observeForever(errorObserver);
    }
    
    /**
     * Looks the product up again by item.index, which is the item's position in items because
     * onSkuDetailsResponse numbers only the kept entries. Returns the billing response code;
     * donate turns a nonzero one into ShowError.
     */
    public int launchPurchase(FragmentActivity activity, DonateItem item) {
        SkuDetails details = items.get(item.index).details;
        
        BillingFlowParams params = BillingFlowParams.newBuilder()
            .setSku(details.getSku())
            .setType(details.getType())
            .build();
        
        return billingClient.launchBillingFlow(activity, params);
    }
    
    
    /**
     * The id is split on underscores and the third part parsed. gamepadtester_donate_050 gives 50
     * and the top message, gamepadtester_donate_010 gives 10 and the middle one, and
     * gamepadtester_donate_005 gives 5 and the default. A part that is not a number, or fewer than
     * three parts, keeps the default.
     */
    int getThankYouStringRes(SkuDetails purchase) {
        int messageId = R.string.dialog_donate_thank_you;
        
        // the third part of the product id is the donated amount
        String[] split = purchase.getSku().split("_");
        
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
    
    /**
     * A non-OK code or a null list returns early and keeps the previous items and titles.
     */
    @Override
    public void onSkuDetailsResponse(int resultCode, List<SkuDetails> details) {
        // 0 is the OK billing response
        if (resultCode != 0)
            return;
        
        if (details == null)
            return;
        
        List<DonateItem> list = new ArrayList<>();
        
        int index = 0;
        // index counts kept entries only. If a response held one other entry between two in-app
        // ones, those two would get indices 0 and 1.
        for (SkuDetails detail : details) {
            // Only entries whose getType() equals "inapp", ignoring case, are kept.
            if ("inapp".equalsIgnoreCase(detail.getType())) {
                
                
                DonateItem donateItem = new DonateItem(index, detail.getTitle());
                donateItem.details = detail;
                list.add(donateItem);
                
                // Cached by product id as well; onPurchasesUpdated uses this map to turn a
                // subscription purchase back into its details.
                skuDetailsById.put(detail.getSku(), detail);
                index++;
            }
        }
        
        // items is swapped before titles is rebuilt from the same list, so both end with the same
        // length.
        items = list;
        titles = new String[list.size()];
        
        for (int i = 0; i < list.size(); i++) {
            titles[i] = list.get(i).details.getTitle();
        }
        
    }
    /**
     * Counts per product id: the stored value for that id is read and written back one higher.
     */
    public void recordPurchase(SkuDetails purchase) {
        String sku = purchase.getSku();
        
        int count = prefs.getInt(sku);
        prefs.setInt(sku, count + 1);
        
    }
    /**
     * Only runs the in-app product query, with this object receiving the response.
     */
    public void startConnection() {
        querySkuDetails(productIds, this);
    }

    @Override
    public DonateEntity getNewEntity() {
        return new DonateEntity();
    }

    /**
     * Runs on every creation of the screen: the listeners are not kept in the saved entity. Only
     * the first call connects billing.
     */
    @Override
    public void onCreateView() {
        DonateEntity entity = getEntity();
        entity.getSubtitle().set(getApplication().getString(R.string.donate_caption));
        entity.setDonateClickListener(view -> showDonateDialog());
        entity.setSupportClickListener(view -> showSubscribeDialog());
        // Rate and share both lead to ads, so they share the alternation flag.
        entity.setRateClickListener(view -> showRewarded());
        entity.setShareClickListener(view -> showInterstitial());
        connect(getApplication());
    }

    /**
     * With no titles yet, the user gets an unavailable message instead of an empty list.
     */
    private void showDonateDialog() {
        if (titles == null || titles.length == 0) {
            showUnavailable();
            return;
        }
        sendEvent(new DonateEvent.DonateDialog(titles));
    }

    private void showSubscribeDialog() {
        if (subscriptions.isEmpty()) {
            showUnavailable();
            return;
        }
        // names follows subscriptions order, so the chosen position can go straight to subscribe.
        String[] names = new String[subscriptions.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = subscriptions.get(i).getTitle();
        }
        sendEvent(new DonateEvent.SubscribeDialog(names));
    }

    private void showUnavailable() {
        sendEvent(new DonateEvent.Message(getApplication().getString(R.string.project_donate),
                getApplication().getString(R.string.donate_unavailable)));
    }

    /**
     * A Yandex ad shows its own spinner (DonateActivity.requestAd); an AdMob one gets it here.
     */
    public void showRewarded() {
        // The flag is shared with showInterstitial. A rewarded call sends RequestRewarded and
        // clears the flag; a following interstitial call then sends ShowInterstitial with the
        // spinner and sets it again.
        if (nextAdFromYandex) {
            sendEvent(DonateEvent.RequestRewarded.INSTANCE);
        } else {
            showLoading();
            sendEvent(DonateEvent.ShowRewarded.INSTANCE);
        }
        nextAdFromYandex = !nextAdFromYandex;
    }

    public void showInterstitial() {
        if (nextAdFromYandex) {
            sendEvent(DonateEvent.RequestInterstitial.INSTANCE);
        } else {
            showLoading();
            sendEvent(DonateEvent.ShowInterstitial.INSTANCE);
        }
        nextAdFromYandex = !nextAdFromYandex;
    }

    /**
     * which is a position in the donate dialog, that is in titles and items.
     */
    public void donate(FragmentActivity activity, int which) {
        // A nonzero launch code means the flow did not open and becomes a ShowError event.
        if (launchPurchase(activity, items.get(which)) != 0) {
            sendEvent(DonateEvent.ShowError.INSTANCE);
        }
    }

    public void subscribe(FragmentActivity activity, int which) {
        // which indexes subscriptions in the order the subscribe dialog listed their titles.
        SkuDetails details = subscriptions.get(which);
        BillingFlowParams params = BillingFlowParams.newBuilder()
            .setSku(details.getSku())
            .setType(details.getType())
            .build();
        if (billingClient.launchBillingFlow(activity, params) != 0) {
            sendEvent(DonateEvent.ShowError.INSTANCE);
        }
    }

    private void querySubscriptions() {
        // A failed query or a null list returns before clearing, so the subscriptions already
        // loaded stay offered.
        SkuDetailsParams params = SkuDetailsParams.newBuilder().setSkusList(subscriptionIds).setType("subs").build();
        billingClient.querySkuDetailsAsync(params, (resultCode, details) -> {
            if (resultCode != 0 || details == null) {
                return;
            }
            subscriptions.clear();
            for (SkuDetails detail : details) {
                subscriptions.add(detail);
                skuDetailsById.put(detail.getSku(), detail);
            }
        });
    }

    /**
     * Donations go on to be consumed; a subscription counts as bought once the flow reports it.
     */
    @Override
    public void onPurchasesUpdated(int code, List<Purchase> purchases) {
        // Example: an OK update holding subscribe_003 and donate_010 publishes the cached
        // subscription details on purchaseDetails and passes only the donate_010 purchase on. A
        // subscription whose details were not cached yields null, which purchaseObserver skips.
        // Other codes or a null list reach the base class unchanged.
        if (code == 0 && purchases != null) {
            List<Purchase> donations = new ArrayList<>();
            for (Purchase purchase : purchases) {
                if (subscriptionIds.contains(purchase.getSku())) {
                    purchaseDetails.setValue(skuDetailsById.get(purchase.getSku()));
                } else {
                    donations.add(purchase);
                }
            }
            purchases = donations;
        }
        super.onPurchasesUpdated(code, purchases);
    }

    /**
     * A cancelled flow (code 1) tells that nothing was charged; any other code is an error.
     */
    private void onPurchaseError(int code) {
        if (code == 1) {
            sendEvent(new DonateEvent.Message(getApplication().getString(R.string.project_donate),
                    getApplication().getString(R.string.donate_purchase_canceled)));
        } else {
            sendEvent(DonateEvent.ShowError.INSTANCE);
        }
    }

    public void onPurchaseCompleted() {
        // Records only while a purchase is pending; once onPurchaseFinished clears it, further
        // calls do nothing.
        if (completedPurchase != null) {
            recordPurchase(completedPurchase);
            getEntity().setThanksShown(true);
            getEntity().getMessage().set(getApplication().getString(getThankYouStringRes(completedPurchase)));
        }
    }

    public void onPurchaseFinished() {
        completedPurchase = null;
    }

    public void onRewarded() {
        getEntity().setThanksShown(true);
        getEntity().getMessage().set(getApplication().getString(R.string.donate_reward_thanks));
    }

    public void showLoading() {
        // Both observable flags and the state change together, and hideLoading undoes all three.
        getEntity().getLoading().set(true);
        getEntity().getProgressVisible().set(true);
        setState(DonateState.Loading.INSTANCE);
    }

    public void hideLoading() {
        getEntity().getLoading().set(false);
        getEntity().getProgressVisible().set(false);
        setState(DonateState.Idle.INSTANCE);
    }

    @Override
    protected void onCleared() {
        // The forever observers are detached only here. endConnection runs only if the base class
        // created a client.
        connected.removeObserver(connectionObserver);
        purchaseDetails.removeObserver(purchaseObserver);
        purchaseError.removeObserver(errorObserver);
        if (billingClient != null) {
            billingClient.endConnection();
        }
        super.onCleared();
    }
}
