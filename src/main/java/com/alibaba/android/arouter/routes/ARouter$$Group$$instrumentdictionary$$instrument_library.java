/*
 * Registers the eight activity routes of the instrument_library group in the caller's atlas map.
 * Each put keys the entry by the same path it stores, with group instrument_library, priority -1
 * and extra Integer.MIN_VALUE. Routes that take extras build a fresh anonymous HashMap of
 * ParamInfo on every call, and routes without extras pass null.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.ParamInfo;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.beltetor.instrument.dictionary.compare.ui.CompareActivity;
import com.beltetor.instrument.dictionary.compare.ui.CompareSelectActivity;
import com.beltetor.instrument.dictionary.detail.ui.DetailActivity;
import com.beltetor.instrument.dictionary.mainpage.ui.BrandDetailActivity;
import com.beltetor.instrument.dictionary.mainpage.ui.BrandListActivity;
import com.beltetor.instrument.dictionary.mainpage.ui.MyCollectActivity;
import com.beltetor.instrument.dictionary.search.ui.SearchListActivity;
import com.beltetor.instrument.dictionary.search.ui.SearchMainActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$instrumentdictionary$$instrument_library implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // brand_detail declares three extras, and its categoryId uses type code 4, matching the
    // declarations on collected_list, pk_items and search.
    atlas.put("/instrument_library/brand_detail", RouteMeta.build(RouteType.ACTIVITY, BrandDetailActivity.class, "/instrument_library/brand_detail", "instrument_library", new HashMap<String, ParamInfo>() {{put("selectMode", new ParamInfo(true, "selectMode", 8));put("brandId", new ParamInfo(true, "brandId", 4));put("categoryId", new ParamInfo(true, "categoryId", 4));}}, -1, -2147483648));
    atlas.put("/instrument_library/brand_list", RouteMeta.build(RouteType.ACTIVITY, BrandListActivity.class, "/instrument_library/brand_list", "instrument_library", null, -1, -2147483648));
    atlas.put("/instrument_library/collected_list", RouteMeta.build(RouteType.ACTIVITY, MyCollectActivity.class, "/instrument_library/collected_list", "instrument_library", new HashMap<String, ParamInfo>() {{put("categoryId", new ParamInfo(true, "categoryId", 4));}}, -1, -2147483648));
    // This path has three segments, but its group string is still the first segment,
    // instrument_library, not compare; ARouter by default takes the group from the first segment,
    // and the separate compare group holds only /compare/selectAdd.
    atlas.put("/instrument_library/compare/detail", RouteMeta.build(RouteType.ACTIVITY, CompareActivity.class, "/instrument_library/compare/detail", "instrument_library", null, -1, -2147483648));
    atlas.put("/instrument_library/instrument_detail_container", RouteMeta.build(RouteType.ACTIVITY, DetailActivity.class, "/instrument_library/instrument_detail_container", "instrument_library", new HashMap<String, ParamInfo>() {{put("seriesId", new ParamInfo(true, "seriesId", 4));}}, -1, -2147483648));
    // spuId and categoryId share type code 4, the code used for every extra in this table whose
    // name ends in Id: brandId, seriesId, spuId and categoryId.
    atlas.put("/instrument_library/pk_items", RouteMeta.build(RouteType.ACTIVITY, CompareSelectActivity.class, "/instrument_library/pk_items", "instrument_library", new HashMap<String, ParamInfo>() {{put("spuId", new ParamInfo(true, "spuId", 4));put("categoryId", new ParamInfo(true, "categoryId", 4));}}, -1, -2147483648));
    // categoryName and selectMode on brand_detail are the only extras in this table that use type
    // code 8.
    atlas.put("/instrument_library/search", RouteMeta.build(RouteType.ACTIVITY, SearchMainActivity.class, "/instrument_library/search", "instrument_library", new HashMap<String, ParamInfo>() {{put("categoryName", new ParamInfo(true, "categoryName", 8));put("categoryId", new ParamInfo(true, "categoryId", 4));}}, -1, -2147483648));
    // Unlike search above, search_result declares no extras, so its params argument is null.
    atlas.put("/instrument_library/search_result", RouteMeta.build(RouteType.ACTIVITY, SearchListActivity.class, "/instrument_library/search_result", "instrument_library", null, -1, -2147483648));
  }
}
