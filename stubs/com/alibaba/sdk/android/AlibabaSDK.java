// Stand-in for the Alibaba Baichuan (TAE) SDK: no Taobao services are available in this build.
package com.alibaba.sdk.android;

import android.content.Context;

import com.alibaba.sdk.android.callback.InitResultCallback;
import com.alibaba.sdk.android.trade.ItemService;

/**
 * Initialisation always fails (the SDK is not present); getService hands out the item service
 * stand-in, whose calls report failure.
 */
public final class AlibabaSDK {

    public static final int CODE_UNAVAILABLE = -1;

    private AlibabaSDK() {
    }

    public static void asyncInit(Context context, InitResultCallback callback) {
        if (callback != null) {
            callback.onFailure(CODE_UNAVAILABLE, "Alibaba SDK is not available");
        }
    }

    @SuppressWarnings("unchecked")
    public static <T> T getService(Class<T> serviceClass) {
        if (serviceClass == ItemService.class) {
            return (T) new ItemService();
        }
        return null;
    }
}
