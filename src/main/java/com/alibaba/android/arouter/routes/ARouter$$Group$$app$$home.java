package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.ParamInfo;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

/**
 * Routes of group "home" that the module tables above don't hold, as the route processor writes them.
 */
public class ARouter$$Group$$app$$home implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/home/learn_daily_good_course", RouteMeta.build(RouteType.ACTIVITY, com.beltetor.solo.index.course.second.FingerTodayGoodSubLayoutActivity.class, "/home/learn_daily_good_course", "home", new java.util.HashMap<String, ParamInfo>() {{put("title", new ParamInfo(false, "title", 8));put("layoutConfId", new ParamInfo(false, "layoutConfId", 4));}}, -1, -2147483648));
    atlas.put("/home/learn_subject_good_course", RouteMeta.build(RouteType.ACTIVITY, com.beltetor.solo.index.course.second.FingerPostCollectSubLayoutActivity.class, "/home/learn_subject_good_course", "home", new java.util.HashMap<String, ParamInfo>() {{put("title", new ParamInfo(false, "title", 8));put("layoutConfId", new ParamInfo(false, "layoutConfId", 4));}}, -1, -2147483648));
  }
}
