/*
 * Loads the short_video group into the caller's atlas: one PROVIDER route for an output service
 * and one activity route for the playlist screen, each keyed by its own path.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.ParamInfo;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.beltetor.solo.plugin.minivideo.output.MiniVideoOutputService;
import com.beltetor.solo.plugin.minivideo.play.ActivityMinivideoPlay;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$minivideo$$short_video implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The PROVIDER entry declares no extras and still passes priority -1 and extra
    // Integer.MIN_VALUE.
    atlas.put("/short_video/output", RouteMeta.build(RouteType.PROVIDER, MiniVideoOutputService.class, "/short_video/output", "short_video", null, -1, -2147483648));
    // The two extras use different type codes, 0 for useLocalData and 4 for videoId, and both
    // ParamInfo objects pass true.
    atlas.put("/short_video/playlist", RouteMeta.build(RouteType.ACTIVITY, ActivityMinivideoPlay.class, "/short_video/playlist", "short_video", new HashMap<String, ParamInfo>() {{put("useLocalData", new ParamInfo(true, "useLocalData", 0));put("videoId", new ParamInfo(true, "videoId", 4));}}, -1, -2147483648));
  }
}
