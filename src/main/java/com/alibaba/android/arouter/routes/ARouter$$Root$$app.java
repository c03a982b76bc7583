package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/**
 * The groups of module "app"; a group's table is loaded the first time one of its routes is asked for.
 */
public class ARouter$$Root$$app implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("app", ARouter$$Group$$app$$app.class);
    routes.put("cart", ARouter$$Group$$app$$cart.class);
    routes.put("discover", ARouter$$Group$$app$$discover.class);
    routes.put("forum", ARouter$$Group$$app$$forum.class);
    routes.put("home", ARouter$$Group$$app$$home.class);
    routes.put("homework", ARouter$$Group$$app$$homework.class);
    routes.put("live", ARouter$$Group$$app$$live.class);
    routes.put("member", ARouter$$Group$$app$$member.class);
    routes.put("purchase", ARouter$$Group$$app$$purchase.class);
    routes.put("qrscan", ARouter$$Group$$app$$qrscan.class);
    routes.put("quick_know", ARouter$$Group$$app$$quick_know.class);
    routes.put("scan", ARouter$$Group$$app$$scan.class);
    routes.put("service", ARouter$$Group$$app$$service.class);
    routes.put("tools", ARouter$$Group$$app$$tools.class);
    routes.put("user", ARouter$$Group$$app$$user.class);
    routes.put("video", ARouter$$Group$$app$$video.class);
  }
}
