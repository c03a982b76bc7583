/*
 * ARouter interceptor that replaces the evaluation guide route with the video guide when the
 * service config enables the video and the video guide has not been shown before. The categoryId
 * and planId extras are copied onto the new route. Every other path, and the guide itself when
 * either condition fails, continues unchanged.
 */
package com.beltetor.solo.interceptor;

import android.content.Context;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Interceptor;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.beltetor.solo.dto.ServiceConfig;
import com.beltetor.solo.router.Router;
import com.beltetor.solo.utils.AppPreferences;

@Interceptor(priority = 3)
public class VipRouterInterceptor implements IInterceptor {

    @Override
    public void process(Postcard postcard, InterceptorCallback callback) {
        String path = postcard.getPath();
        switch (path) {
            case "/member/evaluation_guide":
                if (ServiceConfig.getInstance().getProGuideShowVideo() && !AppPreferences.getHasShowedVipLevelTestVideoGuide()) {
                    Bundle extras = postcard.getExtras();
                    // Bundle.getLong returns 0 for a missing key, so an absent categoryId or
                    // planId reaches the video guide as 0.
                    Router.buildPostcard("/member/evaluation_video_guide")
                            .withLong("categoryId", extras.getLong("categoryId"))
                            .withLong("planId", extras.getLong("planId"))
                            .navigation();
                    // This method does not set the shown flag, so the redirect repeats until
                    // something else records it.
                    callback.onInterrupt(new RuntimeException("Redirected to /member/evaluation_video_guide"));
                } else {
                    callback.onContinue(postcard);
                }
                break;
            default:
                callback.onContinue(postcard);
                break;
        }
    }

    @Override
    public void init(Context context) {
    }

}
