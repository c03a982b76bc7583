// Stand-in for the old WeChat SDK (libammsdk, com.tencent.mm.sdk; not served), used here for WeChat Pay only.
// What receives WeChat's requests and answers, from the intent WeChat opens the app's entry screen with.
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

public interface IWXAPIEventHandler {
    void onReq(BaseReq req);

    void onResp(BaseResp resp);
}
