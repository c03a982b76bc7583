package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.ParamInfo;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

/**
 * Routes of group "video" that the module tables above don't hold, as the route processor writes them.
 */
public class ARouter$$Group$$app$$video implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/video/preview", RouteMeta.build(RouteType.ACTIVITY, com.beltetor.purchase.homework.ui.VideoPreviewActivity.class, "/video/preview", "video", new java.util.HashMap<String, ParamInfo>() {{put("videoPath", new ParamInfo(false, "videoPath", 8));}}, -1, -2147483648));
  }
}
