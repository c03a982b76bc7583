// Stand-in for the old WeChat SDK (libammsdk, com.tencent.mm.sdk; not served), used here for WeChat Pay only.
// A request sent to WeChat.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
    public String transaction;

    public abstract int getType();

    public boolean checkArgs() {
        return true;
    }
}
