package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/**
 * The groups of module "minivideo"; a group's table is loaded the first time one of its routes is asked for.
 */
public class ARouter$$Root$$minivideo implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("miniviedo", ARouter$$Group$$minivideo$$miniviedo.class);
    routes.put("short_video", ARouter$$Group$$minivideo$$short_video.class);
  }
}
