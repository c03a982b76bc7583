/*
 * Adds the search group's one activity route, the filter screen, to the atlas passed to loadInto.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.beltetor.instrument.dictionary.search.ui.SearchFilterActivity;

import java.util.Map;

public class ARouter$$Group$$instrumentdictionary$$search implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The first path segment, search, matches the group string, and no extras are declared.
    atlas.put("/search/filter", RouteMeta.build(RouteType.ACTIVITY, SearchFilterActivity.class, "/search/filter", "search", null, -1, -2147483648));
  }
}
