package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.ParamInfo;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

/**
 * Routes of group "app" that the module tables above don't hold, as the route processor writes them.
 */
public class ARouter$$Group$$app$$app implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/app/about", RouteMeta.build(RouteType.ACTIVITY, com.beltetor.solo.about.AboutActivity.class, "/app/about", "app", null, -1, -2147483648));
    atlas.put("/app/big_picture", RouteMeta.build(RouteType.ACTIVITY, com.beltetor.solo.selfwidget.BigPictureActivity.class, "/app/big_picture", "app", new java.util.HashMap<String, ParamInfo>() {{put("picturePath", new ParamInfo(false, "picturePath", 8));}}, -1, -2147483648));
    atlas.put("/app/choose_instrument", RouteMeta.build(RouteType.ACTIVITY, com.beltetor.solo.category.instrument.ChooseInstrumentActivity.class, "/app/choose_instrument", "app", null, -1, -2147483648));
    atlas.put("/app/enter_map", RouteMeta.build(RouteType.ACTIVITY, com.beltetor.solo.view.amap.CityEnterMapActivity.class, "/app/enter_map", "app", null, -1, -2147483648));
    atlas.put("/app/general_search", RouteMeta.build(RouteType.ACTIVITY, com.beltetor.solo.view.search.general.GeneralSearchActivity.class, "/app/general_search", "app", new java.util.HashMap<String, ParamInfo>() {{put("fromPage", new ParamInfo(false, "fromPage", 3));}}, -1, -2147483648));
    atlas.put("/app/h5", RouteMeta.build(RouteType.ACTIVITY, com.beltetor.solo.view.discover.Html5Activity.class, "/app/h5", "app", new java.util.HashMap<String, ParamInfo>() {{put("url", new ParamInfo(false, "url", 8));put("needCheck", new ParamInfo(false, "needCheck", 0));put("title", new ParamInfo(false, "title", 8));}}, -1, -2147483648));
    atlas.put("/app/main", RouteMeta.build(RouteType.ACTIVITY, com.beltetor.solo.index.index.IndexPageActivity.class, "/app/main", "app", null, -1, -2147483648));
    atlas.put("/app/proxy_share", RouteMeta.build(RouteType.ACTIVITY, com.beltetor.solo.plugin.pgc.share.ProxyShareActivity.class, "/app/proxy_share", "app", null, -1, -2147483648));
    atlas.put("/app/setting", RouteMeta.build(RouteType.ACTIVITY, com.beltetor.solo.logout.SettingActivity.class, "/app/setting", "app", null, -1, -2147483648));
  }
}
