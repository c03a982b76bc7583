// Stand-in for the Alibaba Baichuan (TAE) SDK: the Taobao item/trade pages cannot be opened.
package com.alibaba.sdk.android.trade;

import android.app.Activity;

import com.alibaba.sdk.android.AlibabaSDK;
import com.alibaba.sdk.android.trade.callback.TradeProcessCallback;
import com.alibaba.sdk.android.trade.model.TaokeParams;
import com.taobao.tae.sdk.webview.TaeWebViewUiSettings;

import java.util.Map;

/**
 * Every call reports a failure to the callback; nothing is bought.
 */
public class ItemService {

    public void showItemDetailByOpenItemId(Activity activity, TradeProcessCallback callback, TaeWebViewUiSettings settings,
                                           String openItemId, int itemType, Map<String, String> exParams) {
        fail(callback);
    }

    public void showTaokeItemDetailByOpenItemId(Activity activity, TradeProcessCallback callback, TaeWebViewUiSettings settings,
                                                String openItemId, int itemType, Map<String, String> exParams, TaokeParams taokeParams) {
        fail(callback);
    }

    /**
     * The user's Taobao order list.
     */
    public void showMyOrders(Activity activity, TradeProcessCallback callback, TaeWebViewUiSettings settings) {
        fail(callback);
    }

    private static void fail(TradeProcessCallback callback) {
        if (callback != null) {
            callback.onFailure(AlibabaSDK.CODE_UNAVAILABLE, "Taobao item service is not available");
        }
    }
}
