package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.alibaba.android.arouter.facade.template.IInterceptorGroup;

import java.util.Map;

/**
 * Interceptors by priority; a lower number runs first.
 */
public class ARouter$$Interceptors$$app implements IInterceptorGroup {
  @Override
  public void loadInto(Map<Integer, Class<? extends IInterceptor>> interceptors) {
    interceptors.put(1, com.beltetor.solo.ab.ABTestInterceptor.class);
    interceptors.put(2, com.beltetor.solo.interceptor.LoginInterceptor.class);
    interceptors.put(3, com.beltetor.solo.interceptor.VipRouterInterceptor.class);
  }
}
