// Stand-in for the Alibaba Baichuan (TAE) SDK: initialisation result callback.
package com.alibaba.sdk.android.callback;

public interface InitResultCallback {
    void onSuccess();

    void onFailure(int code, String message);
}
