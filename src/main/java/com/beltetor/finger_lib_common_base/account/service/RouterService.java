package com.beltetor.finger_lib_common_base.account.service;

import android.content.Context;

import com.alibaba.android.arouter.facade.Postcard;

/**
 * Routing seam. DefaultRouterService backs it with ARouter until another is set.
 */
public interface RouterService {
    Postcard build(String path);

    void navigate(String path, Context context);

    void inject2(Object object);

    /**
     * Same as navigate: opens a route path or url.
     */
    default void openUrl(String url, Context context) {
        navigate(url, context);
    }

    /**
     * Same as inject2.
     */
    default void inject(Object object) {
        inject2(object);
    }
}
