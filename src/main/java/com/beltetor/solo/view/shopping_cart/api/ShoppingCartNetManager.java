/*
 * Sends the cart's three server calls through one shared OkHttpUtils client: adding a course,
 * fetching the whole cart and removing a course. Each method asks ShoppingCartUrls for the
 * address. It then hands the HTTP verb, body, callback, request tag and a ResponseTypeReferences
 * entry to requestClient.request, and that entry sets the result type the callback receives.
 */
package com.beltetor.solo.view.shopping_cart.api;

import android.content.Context;

import com.beltetor.library.net.OkHttpUtils;
import com.beltetor.solo.constants.ResponseTypeReferences;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.view.shopping_cart.bean.request.GetShoppingCartRequest;
import com.beltetor.solo.view.shopping_cart.bean.response.CourseShoppingCartResponse;

public class ShoppingCartNetManager {

    /**
     * Volatile so that the double-checked lock in getInstance publishes a fully built instance to
     * other threads.
     */
    private static volatile ShoppingCartNetManager instance = null;

    private OkHttpUtils requestClient = OkHttpUtils.getInstance();

    /**
     * The outer null check skips locking once the instance exists; the inner check stops two
     * threads that both passed the outer one from each creating an instance.
     */
    public static ShoppingCartNetManager getInstance() {
        if (instance == null) {
            synchronized (ShoppingCartNetManager.class) {
                if (instance == null) {
                    instance = new ShoppingCartNetManager();
                }
            }
        }
        return instance;
    }

    public void addToCart(Context context, GetShoppingCartRequest getShoppingCartRequest, OkHttpRequestCallBack<Long> okHttpRequestCallBack, Object requestTag) {
        String url = ShoppingCartUrls.getAddShoppingCartUrl();
        // The request object is sent as the POST body, and the callback receives a Long result.
        requestClient.request("POST", url, getShoppingCartRequest, okHttpRequestCallBack, requestTag, ResponseTypeReferences.LongResult);
    }

    public void getShoppingCart(Context context, OkHttpRequestCallBack<CourseShoppingCartResponse> okHttpRequestCallBack, Object requestTag) {
        String url = ShoppingCartUrls.getShoppingCartUrl();
        // Sent with no body; the cart contents come back as a CourseShoppingCartResponse.
        requestClient.request("GET", url, null, okHttpRequestCallBack, requestTag, ResponseTypeReferences.CourseShoppingCartResult);
    }

    public void deleteShoppingCart(Context context, long courseItemId, OkHttpRequestCallBack<Void> okHttpRequestCallBack, Object requestTag) {
        // The id travels in the URL path rather than in a body, and the callback receives no data.
        String url = ShoppingCartUrls.getDeleteShoppingCartUrl(courseItemId);
        requestClient.request("DELETE", url, null, okHttpRequestCallBack, requestTag, ResponseTypeReferences.VoidResult);
    }
}
