package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/**
 * The groups of module "instrumentdictionary"; a group's table is loaded the first time one of its routes is asked for.
 */
public class ARouter$$Root$$instrumentdictionary implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("compare", ARouter$$Group$$instrumentdictionary$$compare.class);
    routes.put("instrument_library", ARouter$$Group$$instrumentdictionary$$instrument_library.class);
    routes.put("search", ARouter$$Group$$instrumentdictionary$$search.class);
  }
}
