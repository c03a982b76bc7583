/*
 * Receives the Weibo client's reply to a share request and passes it to the PlatformListener
 * stored in SocialConfig. Both onCreate and onNewIntent hand the incoming intent to the stored
 * share API, which calls back into onResponse. onResponse always finishes the activity.
 */
package com.beltetor.social.auth;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.beltetor.social.R;
import com.beltetor.social.contract.PlatformListener;
import com.beltetor.social.emun.Platform;

public class WeiboCallbackActivity extends Activity implements IWeiboHandler.Response {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SocialConfig.getInstance().getWeiboApi().handleWeiboResponse(getIntent(), this);
    }


    @Override
    public void onResponse(BaseResponse baseResponse) {
        PlatformListener callback = SocialConfig.getInstance().getCallback();
        // Error codes 0, 1 and 2 go to onPlatformSelected, onComplete and onResult with a failure
        // string. Any other code, a null response or a missing listener notifies nobody.
        if (callback != null && baseResponse!=null) {
            switch (baseResponse.errCode) {
                case 0:
                    callback.onPlatformSelected(Platform.Weibo);
                    break;
                case 1:
                    callback.onComplete();
                    break;
                case 2:
                    callback.onResult(getString(R.string.weibosdk_demo_toast_share_failed));
                    break;
                default:
                    break;
            }
        }
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        SocialConfig.getInstance().getWeiboApi().handleWeiboResponse(intent, this);
    }


}
