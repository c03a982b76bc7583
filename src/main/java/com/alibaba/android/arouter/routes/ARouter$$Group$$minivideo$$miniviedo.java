/*
 * Registers the miniviedo group's one route, which is a fragment rather than an activity, in the
 * caller's atlas.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.beltetor.solo.plugin.minivideo.waterfall.FragmentMinivideoWaterfall;

import java.util.Map;

public class ARouter$$Group$$minivideo$$miniviedo implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The path and the group both use the spelling miniviedo, and lookups compare these strings
    // exactly, so the two must stay spelled alike.
    atlas.put("/miniviedo/fragment_mini_video_waterfall", RouteMeta.build(RouteType.FRAGMENT, FragmentMinivideoWaterfall.class, "/miniviedo/fragment_mini_video_waterfall", "miniviedo", null, -1, -2147483648));
  }
}
