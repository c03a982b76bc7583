/*
 * Fills the caller's atlas with the two activity routes of the tool group, each keyed by the same
 * string that is stored as its path.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.beltetor.solo.selfwidget.ImageViewPagerActivity;
import com.beltetor.solo.view.ImageViewPagerViewDownLoadActivity;

import java.util.Map;

public class ARouter$$Group$$host$$tool implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Neither route declares extras, and both use priority -1 and extra Integer.MIN_VALUE.
    atlas.put("/tool/image_viewpager", RouteMeta.build(RouteType.ACTIVITY, ImageViewPagerActivity.class, "/tool/image_viewpager", "tool", null, -1, -2147483648));
    // Map.put replaces any entry with an equal key, so this key must stay distinct from the one
    // above.
    atlas.put("/tool/image_viewpager_download", RouteMeta.build(RouteType.ACTIVITY, ImageViewPagerViewDownLoadActivity.class, "/tool/image_viewpager_download", "tool", null, -1, -2147483648));
  }
}
