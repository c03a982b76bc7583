// Stand-in for the Tencent IM SDK (3.x/4.x API; the served 5.x has another API): the callback of a call without a result.
package com.tencent.imsdk;

public interface TIMCallBack {
    void onError(int code, String desc);

    void onSuccess();
}
