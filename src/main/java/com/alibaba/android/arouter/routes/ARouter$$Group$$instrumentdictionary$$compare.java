package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.beltetor.instrument.dictionary.compare.ui.CompareSelectAddContainerActivity;

import java.util.Map;

/**
 * Group compare, loaded the first time a /compare path is looked up. It holds a single activity
 * route.
 */
public class ARouter$$Group$$instrumentdictionary$$compare implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/compare/selectAdd", RouteMeta.build(RouteType.ACTIVITY, CompareSelectAddContainerActivity.class, "/compare/selectAdd", "compare", null, -1, -2147483648));
  }
}
