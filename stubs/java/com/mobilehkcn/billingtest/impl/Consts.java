package com.mobilehkcn.billingtest.impl;

/**
 * Stand-in for the in-app billing library's constants (billing can't be had here).
 */
public class Consts {

	public enum PurchaseState {
		PURCHASED, CANCELED
	}

	/**
	 * Billing is never supported here, so no response code is ever sent.
	 */
	public enum ResponseCode {
	}
}
