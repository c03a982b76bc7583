package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/**
 * The groups of module "pgc"; a group's table is loaded the first time one of its routes is asked for.
 */
public class ARouter$$Root$$pgc implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("training", ARouter$$Group$$pgc$$training.class);
  }
}
