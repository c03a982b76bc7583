package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/**
 * The groups of module "host"; a group's table is loaded the first time one of its routes is asked for.
 */
public class ARouter$$Root$$host implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("search", ARouter$$Group$$host$$search.class);
    routes.put("teaching", ARouter$$Group$$host$$teaching.class);
    routes.put("tool", ARouter$$Group$$host$$tool.class);
    routes.put("user", ARouter$$Group$$host$$user.class);
  }
}
