package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.ParamInfo;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

/**
 * Routes of group "qrscan" that the module tables above don't hold, as the route processor writes them.
 */
public class ARouter$$Group$$app$$qrscan implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/qrscan/output", RouteMeta.build(RouteType.PROVIDER, com.beltetor.solo.plugin.qrscan.output.QrscanOutputService.class, "/qrscan/output", "qrscan", null, -1, -2147483648));
  }
}
