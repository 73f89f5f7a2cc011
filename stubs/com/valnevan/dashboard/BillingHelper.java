/*
 * Stand-in for the app store's billing service, which is not rebuilt here. It answers every
 * purchase request at once, as not paid; only a test's own call to answerPaid makes it answer paid.
 */
package com.valnevan.dashboard;

import android.content.Context;
import android.os.Handler;

public class BillingHelper {

	/** The answer to the last purchase request. */
	public static Purchase latestPurchase;

	static BillingService service;
	private static Handler completedHandler;
	private static boolean paid;

	public static boolean isBillingSupported() {
		return true;
	}

	/**
	 * Answers the request for productId in a message to the completed handler.
	 */
	public static void requestPurchase(Context context, String productId) {
		latestPurchase = new Purchase(productId, paid ? Purchase.PURCHASED : Purchase.CANCELED);
		if (completedHandler != null) {
			completedHandler.sendEmptyMessage(0);
		}
	}

	public static void setCompletedHandler(Handler handler) {
		completedHandler = handler;
	}

	public static void stopService() {
		if (service != null) {
			service.stopSelf();
		}
	}

	/** For tests only: the app never calls it, so in the app every purchase stays unpaid. */
	public static void answerPaid(boolean answerPaid) {
		paid = answerPaid;
	}

	public static class Purchase {
		public static final String PURCHASED = "PURCHASED";
		public static final String CANCELED = "CANCELED";

		public final String productId;
		public final String purchaseState;

		Purchase(String productId, String purchaseState) {
			this.productId = productId;
			this.purchaseState = purchaseState;
		}

		public boolean isPurchased() {
			return PURCHASED.equals(purchaseState);
		}
	}
}
