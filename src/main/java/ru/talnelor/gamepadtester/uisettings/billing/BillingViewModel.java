package ru.talnelor.gamepadtester.uisettings.billing;

import android.arch.lifecycle.m;
import android.arch.lifecycle.s;
import android.content.Context;

import com.android.billingclient.api.b;
import com.android.billingclient.api.d;
import com.android.billingclient.api.f;
import com.android.billingclient.api.g;
import com.android.billingclient.api.h;
import com.android.billingclient.api.i;
import com.android.billingclient.api.j;
import com.android.billingclient.api.k;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Shared billing base for the settings screens. This class receives purchase results, and a
 * subclass can reuse the connection and the SKU details cache.
 */
public class BillingViewModel extends s implements h {

	private static final String TAG = "BillingViewModel";

	public final m<Boolean> connected = new m<>();
	public final m<Integer> setupResultCode = new m<>();
	public final m<i> purchaseDetails = new m<>();
	/**
	 * Static, so details cached by one instance stay visible to every later instance and subclass.
	 * Entries are only added or replaced here, never removed.
	 */
	protected static final Map<String, i> skuDetailsById = new HashMap<>();


	public BillingViewModel() {
		connected.b(false);
		// -1 means no setup result yet. Disconnect sets it back to -1.
		setupResultCode.b(-1);
	}

	private final d stateListener = new d() {
		@Override
		public void a(int code) {
			setupResultCode.b(code);
			// 0 is the OK response code
			connected.b(code == 0);
			// Every setup callback triggers a pass that consumes purchases still left unconsumed.
			queryPurchases();
		}

		@Override
		public void a() {
			setupResultCode.b(-1);
			connected.b(false);
		}
	};
	protected b billingClient;
	public m<Integer> purchaseError = new m<>();

	private void handlePurchase(g purchase) {
		consumePurchase(purchase);
	}

	/**
	 * Runs at once when connected. Otherwise it opens a fresh connection and runs only if that
	 * setup returns 0; a failed setup drops the runnable.
	 */
	private void runWhenConnected(final Runnable runnable) {
		if(connected.a()) {
			runnable.run();
		}
		else {
			connectThen(runnable);
		}
	}

	private void startConnection() {
		billingClient.a(stateListener);
	}

	@Override
	public void a(int code, List<g> purchases) {
		// A null list is reported through purchaseError even when the code is 0.
		if(code != 0 || purchases == null)
		{
			purchaseError.a(code);
			return;
		}
		for(g purchase : purchases) {
			handlePurchase(purchase);
		}
	}

	public void connect(Context context) {
		// Only the first call builds the client and starts setup. Later calls do nothing, even
		// after the connection dropped.
		if(billingClient == null) {
			billingClient = b.a(context)
					.a(this)
					.a();
			startConnection();
		}
	}

	public void consumePurchase(g purchase) {
		f listener = new f() {
			@Override
			public void a(int responseCode, String purchaseToken) {
				if(responseCode == 0) {
					// Purchase consumed
					i p = skuDetailsById.get(purchase.a());
					purchaseDetails.a(p);
				}
			}
		};
		billingClient.a(purchase.b(), listener);
	}

	/**
	 * Needs connect() to have run first, because billingClient is null until then.
	 */
	public void connectThen(final Runnable runnable) {
		billingClient.a(new d() {
			@Override
			public void a(int code) {
				setupResultCode.b(code);
				connected.b(code == 0);
				Boolean b = connected.a();
				if(b != null && b) {
					if(runnable != null) {
						runnable.run();
					}
				}
			}

			@Override
			public void a() {
				setupResultCode.b(-1);
				connected.b(false);
			}
		});
	}

	public void querySkuDetails(final List<String> skuIds, final k listener) {
		runWhenConnected(new Runnable() {
			@Override
			public void run() {
				j.a_2 params = j.c();
				params.a(skuIds).a("inapp");
				billingClient.a(params.a(), listener);
			}
		});
	}

	/**
	 * Needs connect() to have run first, because billingClient is null until then.
	 */
	public void queryPurchases() {
		List<g> purchases = billingClient.a("inapp").a();
		if(purchases == null || purchases.size() == 0) {
			return;
		}
		for(int n = 0; n < purchases.size(); n ++) {
			consumePurchase(purchases.get(n));
		}
	}

}
