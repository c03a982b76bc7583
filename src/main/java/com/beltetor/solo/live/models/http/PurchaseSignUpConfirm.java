package com.beltetor.solo.live.models.http;

/**
 * Body of the purchase confirm request (LiveApiClient.confirmPurchaseSignUp, which nothing calls yet).
 */
public class PurchaseSignUpConfirm {

}
