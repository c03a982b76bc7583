package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.ParamInfo;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

/**
 * Routes of group "quick_know" that the module tables above don't hold, as the route processor writes them.
 */
public class ARouter$$Group$$app$$quick_know implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/quick_know/detail", RouteMeta.build(RouteType.ACTIVITY, com.beltetor.solo.quick_know.detail.view.QuickKnowDetailActivity.class, "/quick_know/detail", "quick_know", null, -1, -2147483648));
  }
}
