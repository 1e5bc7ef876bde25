package com.mobilehkcn.billingtest.security;

import com.mobilehkcn.billingtest.impl.Consts;

/**
 * Stand-in for the in-app billing library's verified purchase (billing can't be had here). Only a
 * test makes one, for BillingService.reportPurchase.
 */
public class VerifiedPurchase {
	public Consts.PurchaseState purchaseState;
	public String orderId;
	public String productId;

	public VerifiedPurchase(Consts.PurchaseState purchaseState, String orderId, String productId) {
		this.purchaseState = purchaseState;
		this.orderId = orderId;
		this.productId = productId;
	}
}
