package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.ParamInfo;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

/**
 * Routes of group "scan" that the module tables above don't hold, as the route processor writes them.
 */
public class ARouter$$Group$$app$$scan implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/scan/main", RouteMeta.build(RouteType.ACTIVITY, com.beltetor.solo.view.setting.FingerTvLoginActivity.class, "/scan/main", "scan", null, -1, -2147483648));
  }
}
