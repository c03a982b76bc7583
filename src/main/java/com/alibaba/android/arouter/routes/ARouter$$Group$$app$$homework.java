package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.ParamInfo;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

/**
 * Routes of group "homework" that the module tables above don't hold, as the route processor writes them.
 */
public class ARouter$$Group$$app$$homework implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/homework/detail", RouteMeta.build(RouteType.ACTIVITY, com.beltetor.purchase.homework.ui.PurchaseHomeworkDetailActivity.class, "/homework/detail", "homework", null, -1, -2147483648));
    atlas.put("/homework/list", RouteMeta.build(RouteType.ACTIVITY, com.beltetor.purchase.homework.ui.PurchaseHomeworkListActivity.class, "/homework/list", "homework", null, -1, -2147483648));
  }
}
