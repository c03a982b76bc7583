// Stand-in for the Sina Weibo SDK (old 3.x share/auth API): the base of a request to the Weibo app.
package com.sina.weibo.sdk.api.share;

public abstract class BaseRequest {
    public String transaction;
}
