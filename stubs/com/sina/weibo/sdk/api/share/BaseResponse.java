// Stand-in for the Sina Weibo SDK (old 3.x share/auth API): the answer of the Weibo app to a share.
package com.sina.weibo.sdk.api.share;

public class BaseResponse {
    public String transaction;
    public int errCode;
    public String errMsg;
}
