/*
 * ARouter interceptor that blocks any route whose extra equals NEED_LOGIN while no user is logged
 * in, and opens the login page instead. Every other route, and every route once logged in,
 * continues unchanged.
 */
package com.beltetor.solo.interceptor;

import android.content.Context;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Interceptor;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.beltetor.solo.router.Router;
import com.beltetor.solo.view.base.UserSession;

@Interceptor(priority = 2)
public class LoginInterceptor implements IInterceptor {

    @Override
    public void process(Postcard postcard, InterceptorCallback callback) {
        // The extra is compared by equality, so only an extra of exactly 1 triggers the check.
        if (postcard.getExtra() == InterceptorConstants.NEED_LOGIN && !UserSession.getInstance().isLoggedIn()) {
            Router.buildPostcard("/user/main_login").withBoolean("isFromNeedLogin", true).navigation();
            // Interrupting after starting the login page cancels the original navigation, so its
            // target never opens.
            callback.onInterrupt(null);
        } else {
            callback.onContinue(postcard);
        }
    }

    @Override
    public void init(Context context) {
    }

}
