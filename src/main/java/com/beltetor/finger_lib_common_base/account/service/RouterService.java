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
}
