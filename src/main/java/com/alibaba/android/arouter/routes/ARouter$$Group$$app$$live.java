package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.ParamInfo;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

/**
 * Routes of group "live" that the module tables above don't hold, as the route processor writes them.
 */
public class ARouter$$Group$$app$$live implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/live/user_center", RouteMeta.build(RouteType.ACTIVITY, com.beltetor.solo.view.userdetail.UserCenterLivingActivity.class, "/live/user_center", "live", null, -1, -2147483648));
    atlas.put("/live/user_center/search", RouteMeta.build(RouteType.ACTIVITY, com.beltetor.solo.view.userdetail.ui.SearchMainActivity.class, "/live/user_center/search", "live", null, -1, -2147483648));
    atlas.put("/live/user_center/search_result", RouteMeta.build(RouteType.ACTIVITY, com.beltetor.solo.view.userdetail.ui.SearchListActivity.class, "/live/user_center/search_result", "live", null, -1, -2147483648));
  }
}
