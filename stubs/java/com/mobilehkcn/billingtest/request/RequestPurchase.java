package com.mobilehkcn.billingtest.request;

/**
 * Stand-in for the in-app billing library's purchase request (billing can't be had here). No
 * request is ever made.
 */
public class RequestPurchase {
}
