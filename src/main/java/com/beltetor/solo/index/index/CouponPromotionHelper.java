/*
 * Coordinates coupon promotion prompts around login state, keeping two JSON maps in default
 * preferences. While the user is logged out, bindPromotionTip shows a promotion's tips text in a
 * TextView as long as its entry in the tip map is missing or 1. Once the user is logged in,
 * showPromotionDialog sets every tip entry to 2, which stops those tips from showing again. It
 * also shows the dialog for each promotion not yet recorded for the current user in the dig map.
 * Both methods fetch through one request whose results arrive on the main thread, and errors are
 * dropped silently.
 */
package com.beltetor.solo.index.index;

import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.beltetor.solo.ActivityStack;
import com.beltetor.solo.index.index.data.coupon.CouponApi;
import com.beltetor.solo.index.index.data.dto.CouponPromotionResponse;
import com.beltetor.solo.net.RetrofitClient;
import com.beltetor.solo.rx.ResultTransformer;
import com.beltetor.solo.utils.AppPreferences;
import com.beltetor.solo.view.base.UserSession;

import java.util.HashMap;
import java.util.Map;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;

public class CouponPromotionHelper {

    public static void showPromotionDialog() {
        if (UserSession.getInstance().isLoggedIn()) {
            // Read-modify-write of the stored map; when the key is absent, an empty JSON object is
            // parsed instead.
            HashMap<String, Integer> tipMap = (HashMap<String, Integer>) JSONArray.parseObject(AppPreferences.getDefaultStringSync("KEY_COUPON_PROMOTION_TIP", JSON.toJSONString(new HashMap())), Map.class);
            // Setting each existing value to 2 means bindTip no longer treats those promotions as
            // due.
            for (String s : tipMap.keySet()) {
                tipMap.put(s, 2);
            }
            AppPreferences.commitDefaultString("KEY_COUPON_PROMOTION_TIP", JSON.toJSONString(tipMap));
            fetchCouponPromotions(new Observer<CouponPromotionResponse>() {
                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onNext(CouponPromotionResponse couponPromotionResponse) {
                    showDialogIfNeeded(couponPromotionResponse);
                }

                public void showDialogIfNeeded(CouponPromotionResponse couponPromotionResponse) {
                    HashMap<String, Integer> digMap = (HashMap<String, Integer>) JSONArray.parseObject(AppPreferences.getDefaultStringSync("KEY_COUPON_PROMOTION_DIG", JSON.toJSONString(new HashMap())), Map.class);
                    // The key is the token user id followed directly by the promotion id, so each
                    // key shows its dialog at most once; the map is saved right after showing.
                    if (digMap.get("" + UserSession.getInstance().getTokenUserId() + couponPromotionResponse.getId()) == null) {
                        // The dialog is attached to whatever activity is on top of the stack when
                        // the response arrives.
                        new CouponPromotionDialog(ActivityStack.getTop(), couponPromotionResponse).show();
                        digMap.put(("" + UserSession.getInstance().getTokenUserId() + couponPromotionResponse.getId()), 1);
                        AppPreferences.commitDefaultString("KEY_COUPON_PROMOTION_DIG", JSON.toJSONString(digMap));
                    }
                }
            });
        }
    }

    public static void bindPromotionTip(final TextView tipView) {
        if (!UserSession.getInstance().isLoggedIn()) {
            fetchCouponPromotions(new Observer<CouponPromotionResponse>() {
                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onNext(CouponPromotionResponse couponPromotionResponse) {
                    bindTip(couponPromotionResponse);
                }

                public void bindTip(CouponPromotionResponse couponPromotionResponse) {
                    HashMap<String, Integer> tipMap = (HashMap<String, Integer>) JSONArray.parseObject(AppPreferences.getDefaultStringSync("KEY_COUPON_PROMOTION_TIP", JSON.toJSONString(new HashMap())), Map.class);
                    Integer tip = tipMap.get(couponPromotionResponse.getId().toString());
                    // Missing or 1 means the tip is still due; any other value, such as the 2 set
                    // after login, leaves the view untouched.
                    if (tip == null || tip == 1) {
                        tipMap.put(couponPromotionResponse.getId().toString(), 1);
                        tipView.setVisibility(View.VISIBLE);
                        tipView.setText(couponPromotionResponse.getTips());
                    }
                    // The map is written back even when nothing changed.
                    AppPreferences.commitDefaultString("KEY_COUPON_PROMOTION_TIP", JSON.toJSONString(tipMap));
                }
            });
        }
    }

    private static void fetchCouponPromotions(Observer<CouponPromotionResponse> subscriber) {
        // Passes the token user id in both the logged-in and the logged-out paths, and delivers
        // results on the main thread so the observers can update views and show dialogs.
        RetrofitClient.getRetrofit().create(CouponApi.class)
                .fetchCouponPromotion(UserSession.getInstance().getTokenUserId())
                .compose(new ResultTransformer().createTransformer())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }
}
