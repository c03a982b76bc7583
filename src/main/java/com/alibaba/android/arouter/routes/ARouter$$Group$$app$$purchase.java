package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.ParamInfo;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

/**
 * Routes of group "purchase" that the module tables above don't hold, as the route processor writes them.
 */
public class ARouter$$Group$$app$$purchase implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/purchase/sign_up", RouteMeta.build(RouteType.ACTIVITY, com.beltetor.solo.view.order.PurchaseSignUpActivity.class, "/purchase/sign_up", "purchase", new java.util.HashMap<String, ParamInfo>() {{put("goodsId", new ParamInfo(false, "goodsId", 4));put("goodsSkuId", new ParamInfo(false, "goodsSkuId", 4));put("payOrderType", new ParamInfo(false, "payOrderType", 3));}}, -1, -2147483648));
    atlas.put("/purchase/demo", RouteMeta.build(RouteType.ACTIVITY, com.beltetor.purchase.demo.ui.PurchaseDemoActivity.class, "/purchase/demo", "purchase", null, -1, -2147483648));
  }
}
