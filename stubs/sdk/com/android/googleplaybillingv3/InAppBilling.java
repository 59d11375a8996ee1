package com.android.googleplaybillingv3;

import android.app.Activity;
import android.util.Log;

/**
 * Stand-in for Google Play in-app billing: every purchase answers unpaid; only a test's own call
 * to setPaid makes it answer paid.
 */
public class InAppBilling {

	public interface PurchaseListener {
		void onPurchaseFinished(String sku, boolean paid);
	}

	private static boolean paid = false;

	public static void setPaid(boolean paid) {
		InAppBilling.paid = paid;
	}

	public static void purchase(Activity activity, String sku, PurchaseListener listener) {
		Log.d("InAppBilling", "purchase " + sku + (paid ? " paid" : " unpaid"));
		listener.onPurchaseFinished(sku, paid);
	}
}
