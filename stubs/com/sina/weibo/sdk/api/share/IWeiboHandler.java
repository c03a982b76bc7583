// Stand-in for the Sina Weibo SDK (old 3.x share/auth API): the receivers of what the Weibo app sends back.
package com.sina.weibo.sdk.api.share;

public interface IWeiboHandler {
    interface Response {
        void onResponse(BaseResponse baseResponse);
    }
}
