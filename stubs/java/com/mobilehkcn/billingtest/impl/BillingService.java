package com.mobilehkcn.billingtest.impl;

import com.mobilehkcn.billingtest.security.VerifiedPurchase;

/**
 * Stand-in for the in-app billing service (billing can't be had here). It answers unpaid: billing
 * is not supported and no purchase request is ever sent, so no purchase completes. Only a test's
 * own call to reportPurchase hands a purchase to the observer.
 */
public class BillingService {

	private static PurchaseObserver sObserver;

	private PurchaseObserver mObserver;

	public BillingService(PurchaseObserver observer) {
		mObserver = observer;
		sObserver = observer;
	}

	/**
	 * The observer hears at once that billing is not supported.
	 */
	public void checkBillingSupported() {
		mObserver.onBillingSupported(false);
	}

	/**
	 * Returns false: the request is never sent.
	 */
	public boolean requestPurchase(String productId) {
		return false;
	}

	public void unbind() {
		if (sObserver == mObserver) {
			sObserver = null;
		}
	}

	/**
	 * For tests only; nothing in the game calls it. Hands the purchase to the observer of the
	 * latest service that is still bound, as a verified purchase from the market would be.
	 */
	public static void reportPurchase(VerifiedPurchase purchase) {
		if (sObserver != null) {
			sObserver.onPurchaseStateChange(purchase);
		}
	}
}
