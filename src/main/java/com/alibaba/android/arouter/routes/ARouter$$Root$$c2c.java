package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/**
 * The groups of module "c2c"; a group's table is loaded the first time one of its routes is asked for.
 */
public class ARouter$$Root$$c2c implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("live", ARouter$$Group$$c2c$$live.class);
  }
}
