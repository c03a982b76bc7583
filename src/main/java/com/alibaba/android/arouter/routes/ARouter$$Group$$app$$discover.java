package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.ParamInfo;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

/**
 * Routes of group "discover" that the module tables above don't hold, as the route processor writes them.
 */
public class ARouter$$Group$$app$$discover implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/discover/column_list", RouteMeta.build(RouteType.ACTIVITY, com.beltetor.solo.view.post.FingerClassRoomListActivity.class, "/discover/column_list", "discover", null, -1, -2147483648));
    atlas.put("/discover/friend_recommendation", RouteMeta.build(RouteType.ACTIVITY, com.beltetor.solo.view.recommend_user.RecommendUsersActivity.class, "/discover/friend_recommendation", "discover", null, -1, -2147483648));
    atlas.put("/discover/main_rank", RouteMeta.build(RouteType.ACTIVITY, com.beltetor.solo.view.discover.ActiveTalentActivity.class, "/discover/main_rank", "discover", null, -1, -2147483648));
    atlas.put("/discover/specialColumn", RouteMeta.build(RouteType.ACTIVITY, com.beltetor.solo.view.post.FingerClassRoomActivity.class, "/discover/specialColumn", "discover", new java.util.HashMap<String, ParamInfo>() {{put("title", new ParamInfo(false, "title", 8));put("orderType", new ParamInfo(false, "orderType", 3));put("type", new ParamInfo(false, "type", 3));}}, -1, -2147483648));
  }
}
