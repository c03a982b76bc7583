package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.ParamInfo;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

/**
 * Routes of group "cart" that the module tables above don't hold, as the route processor writes them.
 */
public class ARouter$$Group$$app$$cart implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/cart/main_cart", RouteMeta.build(RouteType.ACTIVITY, com.beltetor.solo.view.shopping_cart.view.ShoppingCartActivity.class, "/cart/main_cart", "cart", null, -1, -2147483648));
  }
}
