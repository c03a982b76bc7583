/*
 * Fallback router service that hands route building, navigation and field injection straight to
 * the ARouter singleton.
 */
package com.beltetor.finger_lib_common_base.account.service;

import android.content.Context;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.utils.TextUtils;

public class DefaultRouterService implements RouterService {
    @Override
    public Postcard build(String path) {
        return ARouter.getInstance().build(path);
    }

    @Override
    public void navigate(String path, Context context) {
        // Empty or null paths are ignored. A path starting with "http", including https, is not
        // routed but shown in a short toast; any other path is navigated through ARouter with the
        // given context.
        if (TextUtils.isEmpty(path)) {
            return;
        }
        if (path.startsWith("http")) {
            Toast.makeText(context, "请到宿主工程执行\nurl:" + path, Toast.LENGTH_SHORT).show();
        } else {
            ARouter.getInstance().build(path).navigation(context);
        }
    }

    @Override
    public void inject2(Object object) {
        ARouter.getInstance().inject(object);
    }
}
