package com.beltetor.solo.live.models.http;

/**
 * Body of the purchase sign-up request (LiveApiClient.signUpPurchase, which nothing calls yet).
 */
public class PuchaseSignUpRequest {

}
