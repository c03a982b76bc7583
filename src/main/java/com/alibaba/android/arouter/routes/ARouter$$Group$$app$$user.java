package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.ParamInfo;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

/**
 * Routes of group "user" that the module tables above don't hold, as the route processor writes them.
 */
public class ARouter$$Group$$app$$user implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/user/main_login", RouteMeta.build(RouteType.ACTIVITY, com.beltetor.solo.login.login_main.view.FingerLoginActivity.class, "/user/main_login", "user", null, -1, -2147483648));
  }
}
