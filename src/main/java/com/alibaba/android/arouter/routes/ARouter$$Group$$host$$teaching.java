/*
 * Adds the single teaching route to the atlas map that the caller passes to loadInto, keyed by the
 * same string it stores as its path.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.beltetor.solo.view.training.courseupdate.TrainingCourseUpdateActivity;

import java.util.Map;

public class ARouter$$Group$$host$$teaching implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // No extras are declared, so the params argument is null; the route uses priority -1 and extra
    // Integer.MIN_VALUE.
    atlas.put("/teaching/notification_post_list", RouteMeta.build(RouteType.ACTIVITY, TrainingCourseUpdateActivity.class, "/teaching/notification_post_list", "teaching", null, -1, -2147483648));
  }
}
