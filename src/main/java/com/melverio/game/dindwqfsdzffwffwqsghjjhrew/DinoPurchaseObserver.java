package com.melverio.game.dindwqfsdzffwffwqsghjjhrew;

import android.os.Handler;

import com.mobilehkcn.billingtest.impl.Consts;
import com.mobilehkcn.billingtest.impl.PurchaseObserver;
import com.mobilehkcn.billingtest.request.RequestPurchase;
import com.mobilehkcn.billingtest.request.RestoreTransactions;
import com.mobilehkcn.billingtest.security.VerifiedPurchase;

/**
 * Passes billing callbacks to the game activity. Billing support sets the activity's flag. A
 * purchase state change grants the product only when the state is PURCHASED and the data provider
 * accepts the order id. Request and restore responses are ignored.
 */
public class DinoPurchaseObserver extends PurchaseObserver {
	private GameActivity _activity;

	public DinoPurchaseObserver(GameActivity activity, Handler handler) {
		super(activity, handler);
		_activity = activity;
	}

	@Override
	public void onBillingSupported(boolean supported) {
		_activity.setSupportPurchaseFlag(supported);
	}

	@Override
	public void onPurchaseStateChange(VerifiedPurchase vp) {
		if(vp.purchaseState == Consts.PurchaseState.PURCHASED) {
			// When checkBillID returns false for the order id, the purchase is not granted.
			if(DataProvider.getDP().checkBillID(vp.orderId)) {
				String productId = vp.productId;
				_activity.onBuy(productId);
			}
		}
	}

	@Override
	public void onRequestPurchaseResponse(RequestPurchase request,
			Consts.ResponseCode responseCode) {
	}

	@Override
	public void onRestoreTransactionsResponse(RestoreTransactions request,
			Consts.ResponseCode responseCode) {
	}

}
