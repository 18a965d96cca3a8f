/*
 * Wraps the Play Billing client in a view model that publishes connection state, purchase errors
 * and consumed purchases as LiveData. connect builds the client once and starts a connection, and
 * the query and consume methods use that client, so connect has to be called first.
 * querySkuDetails runs once connected, reconnecting if needed, then hands the details to the
 * caller and consumes the owned in-app purchases. Purchases from onPurchasesUpdated or
 * queryPurchases are consumed, and each successful consume posts the cached SkuDetails for its sku
 * to purchaseDetails.
 */
package ru.talnelor.gamepadtester.uisettings.billing;

import android.app.Application;
import android.content.Context;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModelProvider;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ru.belvetro.libmvi.AEntity;
import ru.belvetro.libmvi.BaseViewModel;
import ru.talnelor.gamepadtester.uisettings.ui.donate.DonateViewModel;

public abstract class BillingViewModel<ENTITY extends AEntity, STATE, EVENT> extends BaseViewModel<ENTITY, STATE, EVENT> implements PurchasesUpdatedListener {

	private static final String TAG = "BillingViewModel";

	/**
	 * Stays false until a setup callback reports code 0; runWhenConnected reads it to decide
	 * whether to reconnect.
	 */
	public final MutableLiveData<Boolean> connected = new MutableLiveData<>();
	/**
	 * Holds -1 before any setup result and after a disconnect; otherwise it holds the last setup
	 * response code.
	 */
	public final MutableLiveData<Integer> setupResultCode = new MutableLiveData<>();
	public final MutableLiveData<SkuDetails> purchaseDetails = new MutableLiveData<>();
	/**
	 * Static, so it is shared by every instance of every subclass; consumePurchase looks entries
	 * up by sku, and a sku with no entry posts null.
	 */
	protected static final Map<String, SkuDetails> skuDetailsById = new HashMap<>();


	/**
	 * The billing model kept for the activity; the donate model is the billing model there is.
	 */
	public static BillingViewModel<?, ?, ?> forActivity(FragmentActivity activity) {
		return new ViewModelProvider(activity).get(DonateViewModel.class);
	}

	/**
	 * Seeding both values here lets runWhenConnected unbox connected before the first setup
	 * callback arrives.
	 */
	public BillingViewModel(Application application, SavedStateHandle stateHandle, String entityKey, STATE initialState) {
		super(application, stateHandle, entityKey, initialState);
		connected.setValue(false);
		setupResultCode.setValue(-1);
	}

	/**
	 * Listener for the connection that connect starts; connectThen uses its own listener, which
	 * keeps the same two values and also runs a task on success.
	 */
	private final BillingClientStateListener stateListener = new BillingClientStateListener() {
		@Override
		public void onBillingSetupFinished(int code) {
			setupResultCode.setValue(code);
			// 0 is the OK response code
			connected.setValue(code == 0);
		}

		@Override
		public void onBillingServiceDisconnected() {
			setupResultCode.setValue(-1);
			connected.setValue(false);
		}
	};
	protected BillingClient billingClient;
	public MutableLiveData<Integer> purchaseError = new MutableLiveData<>();

	private void handlePurchase(Purchase purchase) {
		consumePurchase(purchase);
	}

	/**
	 * Without a live connection, the task is passed to connectThen and runs only if that new setup
	 * returns 0; otherwise it is dropped.
	 */
	private void runWhenConnected(final Runnable runnable) {
		if(connected.getValue()) {
			runnable.run();
		}
		else {
			connectThen(runnable);
		}
	}

	private void startConnection() {
		billingClient.startConnection(stateListener);
	}

	@Override
	public void onPurchasesUpdated(int code, List<Purchase> purchases) {
		// The code is posted to purchaseError, so a null list with code 0 posts 0.
		if(code != 0 || purchases == null)
		{
			purchaseError.postValue(code);
			return;
		}
		for(Purchase purchase : purchases) {
			handlePurchase(purchase);
		}
	}

	/**
	 * Only the first call builds the client and connects; later calls change nothing, even with
	 * another context.
	 */
	public void connect(Context context) {
		if(billingClient == null) {
			billingClient = BillingClient.newBuilder(context)
					.setListener(this)
					.build();
			startConnection();
		}
	}

	public void consumePurchase(Purchase purchase) {
		ConsumeResponseListener listener = new ConsumeResponseListener() {
			@Override
			public void onConsumeResponse(int responseCode, String purchaseToken) {
				// Any other response code is ignored, so a failed consume posts nothing.
				if(responseCode == 0) {
					// Purchase consumed
					SkuDetails p = skuDetailsById.get(purchase.getSku());
					purchaseDetails.postValue(p);
				}
			}
		};
		billingClient.consumeAsync(purchase.getPurchaseToken(), listener);
	}

	public void connectThen(final Runnable runnable) {
		billingClient.startConnection(new BillingClientStateListener() {
			@Override
			public void onBillingSetupFinished(int code) {
				setupResultCode.setValue(code);
				connected.setValue(code == 0);
				Boolean b = connected.getValue();
				if(b != null && b) {
					if(runnable != null) {
						runnable.run();
					}
				}
			}

			@Override
			public void onBillingServiceDisconnected() {
				setupResultCode.setValue(-1);
				connected.setValue(false);
			}
		});
	}

	public void querySkuDetails(final List<String> skuIds, final SkuDetailsResponseListener listener) {
		runWhenConnected(new Runnable() {
			@Override
			public void run() {
				SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
				// Only in-app products are queried, which matches the in-app purchases that
				// queryPurchases consumes.
				params.setSkusList(skuIds).setType("inapp");
				// Purchases still left unconsumed are consumed once the details they are looked up by
				// are cached.
				billingClient.querySkuDetailsAsync(params.build(), (code, details) -> {
					listener.onSkuDetailsResponse(code, details);
					queryPurchases();
				});
			}
		});
	}

	public void queryPurchases() {
		// An empty or null list returns at once; otherwise each purchase is consumed, and each
		// result reports through consumePurchase's listener.
		List<Purchase> purchases = billingClient.queryPurchases("inapp").getPurchasesList();
		if(purchases == null || purchases.size() == 0) {
			return;
		}
		for(int n = 0; n < purchases.size(); n ++) {
			consumePurchase(purchases.get(n));
		}
	}

}
