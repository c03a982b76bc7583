/*
 * Fills a caller-supplied route map with one activity route that links a search path to
 * SearchActivity under group "search", declaring a single parameter named fromMusicPage.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.ParamInfo;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.beltetor.solo.view.search.SearchActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$host$$search implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The map key repeats the path given to build, so lookups by that path find this entry;
    // Map.put replaces any existing entry under the same key.
    atlas.put("/search/tool_search_score", RouteMeta.build(RouteType.ACTIVITY, SearchActivity.class, "/search/tool_search_score", "search", new HashMap<String, ParamInfo>() {{put("fromMusicPage", new ParamInfo(true, "fromMusicPage", 0));}}, -1, Integer.MIN_VALUE));
  }
}
