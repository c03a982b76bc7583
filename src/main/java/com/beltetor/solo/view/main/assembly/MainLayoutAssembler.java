/*
 * Turns one server-described page module into display rows by appending zero or more WaterfallItem
 * entries to a list the caller owns. The single static method casts its input to a LayoutResponse
 * and reads the title, description, sensor tag and event parameters. It registers a non-empty
 * sensor tag with AdsTracker, then switches on the module's data type. Each case parses either the
 * JSON array from getDataList() or the JSON object from getData() with fastjson, then wraps the
 * result with a view holder class and optional params. Items are appended in display order, so
 * separator rows go before or between content. An unrecognised data type adds nothing.
 */
package com.beltetor.solo.view.main.assembly;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.beltetor.library.AppActivityTracker;
import com.beltetor.library.analytics.ads.AdsTracker;
import com.beltetor.library.util.CollectionUtils;
import com.beltetor.library.util.DisplayUtils;
import com.beltetor.library.util.Logger2;
import com.beltetor.protocol.c2c.C2CProviderService;
import com.beltetor.solo.analyze.track.ModuleAnalyzer;
import com.beltetor.solo.dto.BannerDO;
import com.beltetor.solo.dto.BlockResponse;
import com.beltetor.solo.dto.MenuDO;
import com.beltetor.solo.dto.OrganizationMiniResponse;
import com.beltetor.solo.dto.PostWaterfallResponse;
import com.beltetor.solo.dto.TrainingCourseListLayout;
import com.beltetor.solo.dto.TrainingCourseListResponse;
import com.beltetor.solo.dto.UserOutlineResponse;
import com.beltetor.solo.dto.WeexViewHolderResponse;
import com.beltetor.solo.host.R;
import com.beltetor.solo.live.models.common.CourseItemWithEvaluationResponse;
import com.beltetor.solo.live.models.common.LiveHighOptionProvider;
import com.beltetor.solo.live.models.http.CourseItemInfoResponse;
import com.beltetor.solo.live.models.http.RecommendTeacherResponse;
import com.beltetor.solo.router.Router;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallItem;
import com.beltetor.solo.view.category.bean.MenuNewResponse;
import com.beltetor.solo.view.category.bean.MoreDataResponse;
import com.beltetor.solo.view.category.bean.QualityChannelItemResponse;
import com.beltetor.solo.view.category.bean.SplitResponse;
import com.beltetor.solo.view.category.bean.TagResponse;
import com.beltetor.solo.view.category.bean.TitleResponse;
import com.beltetor.solo.view.category.viewholder.ItemBottomViewHolder;
import com.beltetor.solo.view.category.viewholder.MenuNewViewHolder;
import com.beltetor.solo.view.category.viewholder.NewCoursePublishVH;
import com.beltetor.solo.view.category.viewholder.RecycleViewWaterfallVH;
import com.beltetor.solo.view.category.viewholder.SelectionViewHolder;
import com.beltetor.solo.view.category.viewholder.SiftCourseViewHolder;
import com.beltetor.solo.view.category.viewholder.SimpleTitleViewHolder;
import com.beltetor.solo.view.category.viewholder.data.MoreCategoryAdapter;
import com.beltetor.solo.view.category.viewholder.data.SiftCourseAdapter;
import com.beltetor.solo.view.category.viewholder.data.SiftCourseItem;
import com.beltetor.solo.view.category.viewholder.data.StarTeacherAdapter;
import com.beltetor.solo.view.category.viewholder.data.TagWaterfallAdapter;
import com.beltetor.solo.view.discover.dto.ColumnFeaturedPostsResponse;
import com.beltetor.solo.view.discover.dto.TeacherThemeBasicResponse;
import com.beltetor.solo.view.discover.dto.TextLinkResponse;
import com.beltetor.solo.view.main.NativeWeexResponse;
import com.beltetor.solo.view.main.NativeWeexViewHolder;
import com.beltetor.solo.view.main.dto.LayoutResponse;
import com.beltetor.solo.view.main.dto.PostList;
import com.beltetor.solo.view.main.viewholder.LiveGifViewHolder;
import com.beltetor.solo.view.main.viewholder.MainpageEntranceViewholder;
import com.beltetor.solo.view.main.viewholder.TemplateLayout2ViewHolder;
import com.beltetor.solo.view.main.viewholder.TemplateLayout3ViewHolder;
import com.beltetor.solo.view.main.viewholder.ViewPagerWaterfallViewHolder;
import com.beltetor.solo.viewholder.BannerViewHolder;
import com.beltetor.solo.viewholder.CourseItemViewHolder;
import com.beltetor.solo.viewholder.DiscoveryColumnBottomVH;
import com.beltetor.solo.viewholder.DiscoveryColumnHeaderTypeVH;
import com.beltetor.solo.viewholder.DiscoveryColumnHeaderVH;
import com.beltetor.solo.viewholder.DiscoveryCourseColumn;
import com.beltetor.solo.viewholder.DiscoveryCourseItemNoticeVH;
import com.beltetor.solo.viewholder.DiscoveryRecommendUserVH;
import com.beltetor.solo.viewholder.LiveCourseViewHolder;
import com.beltetor.solo.viewholder.RecommendTeacherListViewHolder;
import com.beltetor.solo.viewholder.SinglePictureViewHolder;
import com.beltetor.solo.viewholder.TeacherThemeVH;
import com.beltetor.solo.viewholder.VideoCourseViewHolder;
import com.beltetor.solo.viewholder.common.SplitLineViewHolder;
import com.beltetor.solo.viewholder.impl.DiscoveryCourseColumnFeaturedPostsResponseImpl;
import com.beltetor.solo.viewholder.impl.TeacherThemeTeacherThemeBasicResponseImpl;
import com.beltetor.solo.weex.viewholder.WeexViewHolder;
import com.beltetor.solo.widgetlibrary.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 首页Layout装配器
 */
public class MainLayoutAssembler {

    /**
     * Param key under which many cases attach the module's sensor tag, either through putParam or
     * through the map passed to the WaterfallItem constructor.
     */
    public static final String SENSOR_TAG_KEY = "sensor_tag";
    /**
     * Param key for the module name taken from the "MODULE_NAME" event parameter; case 100 is the
     * only case that stores it under this key.
     */
    public static final String SENSOR_MODULE_NAME_KEY = "sensor_module_name";

    /**
     * obj must be a LayoutResponse, or the cast below throws ClassCastException. allItems is only
     * appended to, never cleared, so calling this once per module in order builds the page.
     * context is captured by the click listeners created here, so it stays referenced as long as
     * those items live.
     */
    public static void assembleLayout(Object obj, ArrayList<WaterfallItem> allItems, String analyzeSource, Context context) {
        // The cast has no type check, so the caller must pass only LayoutResponse instances.
        LayoutResponse tempData = (LayoutResponse) obj;
        Logger2.log("TAG_MAIN", "SimpleInnerFragment->assembly " + tempData.getDataType());
        String istitle = tempData.getTitle();
        String desc = tempData.getDesc();
        tempData.getIconPath();
        String sensorTag = tempData.getSensorTag();

        // sensorModuleName stays null when the module has no event params or no "MODULE_NAME"
        // entry; the builders that receive it then get null.
        Map<String, String> eventParams = tempData.getEventParams();
        String sensorModuleName = null;
        if (eventParams != null) {
            sensorModuleName = eventParams.get("MODULE_NAME");
        }
        // Only a non-empty sensor tag is registered, together with the analyze source, so modules
        // without a tag skip ad tracking.
        if (!StringUtils.isEmpty(sensorTag)) {
            AdsTracker.getInstance().registerResource(sensorTag, analyzeSource, 2);
        }
        // The numeric data type alone decides the parsing path and the view holder. Cases 110 and
        // 111 have no braces, so their locals share the switch block's scope, and names such as
        // courseItemInfoResponses and templateItemsData cannot be declared again under another
        // label.
        switch (tempData.getDataType()) {
            case 2: {
                // Banner module: the list is handed to a provider service instead of being wrapped
                // here.
                List<BannerDO> bannerDOs = JSONArray.parseArray(tempData.getDataList(), BannerDO.class);
                if (bannerDOs != null) {
                    // The provider is looked up by route path on every call. If the route does not
                    // resolve to a C2CProviderService, or the service returns something that is
                    // not a WaterfallItem, the banner is silently dropped.
                    Object object = Router.buildPostcard("/live/output").navigation();
                    if (object != null && object instanceof C2CProviderService) {
                        Object result = ((C2CProviderService) object).createBannerItem(bannerDOs);
                        if (result != null && result instanceof WaterfallItem) {
                            WaterfallItem waterfallItem = (WaterfallItem) result;
                            // putParam returns the item, which allows the chained calls. The fixed
                            // width and height values go to the holder with the same
                            // "anaylyzeSourse" key string used in cases 3, 25/104 and 103.
                            waterfallItem.putParam("anaylyzeSourse", analyzeSource).putParam("width", 750).putParam("height", 240);
                            allItems.add(waterfallItem);
                        }
                    }
                }

                break;
            }
            case 3: {
                // Entrance menu: the whole parsed MenuDO list becomes a single row.
                List<MenuDO> menuDOs = JSONArray.parseArray(tempData.getDataList(), MenuDO.class);
                if (menuDOs != null) {
                    WaterfallItem waterfallItem = new WaterfallItem(MainpageEntranceViewholder.class, menuDOs);
                    waterfallItem.putParam("anaylyzeSourse", analyzeSource);
                    allItems.add(waterfallItem);
                }
                break;
            }
            case 17: {// 视频课
                if (!TextUtils.isEmpty(istitle)) {
                    // The header block, a 10dp separator followed by the column header, appears
                    // only when the module has a title. The course list below is appended either
                    // way.
                    int decoHeight = DisplayUtils.getDimensionPx(R.dimen.dp_10);
                    //上方分割区
                    allItems.add(new WaterfallItem(SplitLineViewHolder.class, new SplitLineViewHolder.Config(decoHeight)));
                    //课程标题
                    DiscoveryColumnHeaderTypeVH.Config topIconType = new DiscoveryColumnHeaderTypeVH.Config(R.drawable.icon_music_page_tab,
                            istitle, desc, "", true, "", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The header click opens the teach square screen through the captured
                            // context, not the view's context.
                            context.startActivity(IntentUtils.getTeachSquareIntent(context));
                        }
                    });
                    allItems.add(new WaterfallItem(DiscoveryColumnHeaderTypeVH.class, topIconType));
                }
                //视频课列表
                TrainingCourseListLayout courseListLayout = new TrainingCourseListLayout(JSONArray.parseArray(tempData.getDataList(), TrainingCourseListResponse.class));
                WaterfallItem waterfallItem = new WaterfallItem(VideoCourseViewHolder.class, courseListLayout);
                waterfallItem.putParam(SENSOR_TAG_KEY, sensorTag);
                allItems.add(waterfallItem);
                break;
            }
            case 18: {//直播列表
                List<CourseItemInfoResponse> courseList = JSONArray.parseArray(tempData.getDataList(), CourseItemInfoResponse.class);
                if (courseList != null) {
                    for (int i = 0; i < courseList.size(); i++) {
                        // A separator goes before every even index from 2 onward, which lays the
                        // courses out in pairs. For five courses: 0, 1, separator, 2, 3,
                        // separator, 4.
                        if (i >= 2 && i % 2 == 0) {
                            allItems.add(new WaterfallItem(SplitLineViewHolder.class, new SplitLineViewHolder.Config(
                                    DisplayUtils.getDimensionPx(R.dimen.dp_20), DisplayUtils.getDimensionPx(R.dimen.dp_20),
                                    DisplayUtils.getDimensionPx(R.dimen.dp_0_5), R.color.color_9)));
                        }
                        // Each live course becomes its own row.
                        allItems.add(new WaterfallItem(LiveCourseViewHolder.class, courseList.get(i)));
                    }
                }
                break;
            }
            case 20: {
                List<RecommendTeacherResponse> recommendTeachers = JSONArray.parseArray(tempData.getDataList(), RecommendTeacherResponse.class);
                if (recommendTeachers != null) {
                    // All recommended teachers share one row; the list is not checked for
                    // emptiness, only for null.
                    allItems.add(
                            new WaterfallItem(RecommendTeacherListViewHolder.class,
                                    recommendTeachers)
                    );
                }

                break;
            }
            case 21: {
                List<CourseItemInfoResponse> courseList = JSONArray.parseArray(tempData.getDataList(), CourseItemInfoResponse.class);
                if (courseList != null) {
                    for (int i = 0; i < courseList.size(); i++) {
                        // Unlike case 101, this SiftCourseItem also receives the context and the
                        // module name.
                        SiftCourseItem item = new SiftCourseItem(context, courseList.get(i), sensorTag, sensorModuleName);
                        allItems.add(new WaterfallItem(NewCoursePublishVH.class, item));
                    }
                }
                break;
            }
            case 22: {//大v和热门
                // The raw array text is wrapped as {"dataList": ...} so fastjson can fill
                // PostList's dataList field. For example, [a,b] becomes {"dataList":[a,b]}.
                PostList postList = JSON.parseObject("{\"dataList\":" + tempData.getDataList() + "}", PostList.class);
                if (postList != null && CollectionUtils.isNotEmpty(postList.getDataList())) {
                    List<Object> dataList = new ArrayList<>();
                    List<PostList.SubClass> tempDataList = postList.getDataList();
                    // Entries keep their order. Type "4" parses its data as a
                    // PostWaterfallResponse and type "2" as a BannerDO. Any other type is skipped
                    // without adding a placeholder, so the pager can hold fewer pages than the
                    // source list.
                    for (int i = 0; i < postList.getDataList().size(); i++) {
                        String dataType = tempDataList.get(i).getDataType();
                        String data = tempDataList.get(i).getData();
                        if (dataType.equals("4")) {//热门推荐,dataType==4
                            dataList.add(JSON.parseObject(data, PostWaterfallResponse.class));
                        } else if (dataType.equals("2")) {//大V,dataType==2
                            dataList.add(JSON.parseObject(data, BannerDO.class));
                        }
                    }
                    WaterfallItem waterfallItem = new WaterfallItem(ViewPagerWaterfallViewHolder.class, dataList);
                    // The pager gets a fixed 540dp height through the "view_height" param,
                    // whatever its contents.
                    waterfallItem.putParam("view_height", DisplayUtils.getDimensionPx(R.dimen.dp_540));
                    allItems.add(waterfallItem);
                }
                break;
            }
            case 23: {
                // The 1dp separator is added before parsing, so it appears even when the banner
                // list is empty and no template row follows.
                int height = DisplayUtils.getDimensionPx(R.dimen.dp_1);
                allItems.add(new WaterfallItem(SplitLineViewHolder.class, new SplitLineViewHolder.Config(height, R.color.splitColor)));

                List<BannerDO> bannerDOs = JSONArray.parseArray(tempData.getDataList(), BannerDO.class);
                if (bannerDOs != null && bannerDOs.size() > 0) {
                    WaterfallItem waterfallItem = new WaterfallItem(TemplateLayout2ViewHolder.class, bannerDOs);
                    waterfallItem.putParam(SENSOR_TAG_KEY, sensorTag);
                    allItems.add(waterfallItem);
                }
                break;
            }
            case 24: {
                // Same separator-first rule as case 23. Here the sensor tag travels in the
                // constructor map instead of through putParam.
                int height = DisplayUtils.getDimensionPx(R.dimen.dp_1);
                allItems.add(new WaterfallItem(SplitLineViewHolder.class, new SplitLineViewHolder.Config(height, R.color.splitColor)));

                List<BannerDO> bannerDOs = JSONArray.parseArray(tempData.getDataList(), BannerDO.class);
                if (bannerDOs != null && bannerDOs.size() > 0) {
                    HashMap<String, Object> map = new HashMap<>();
                    map.put(SENSOR_TAG_KEY, sensorTag);
                    WaterfallItem waterfallItem = new WaterfallItem(TemplateLayout3ViewHolder.class, bannerDOs, map);
                    allItems.add(waterfallItem);
                }
                break;
            }
            case 25:
            // Types 25 and 104 share one path and produce the same banner row, including an empty
            // "EXTRA_ADS_PREFIX" param.
            case 104: {
                List<BannerDO> bannerDOs = JSONArray.parseArray(tempData.getDataList(), BannerDO.class);
                if (bannerDOs != null) {
                    WaterfallItem waterfallItem = new WaterfallItem(BannerViewHolder.class, bannerDOs);
                    waterfallItem.putParam("anaylyzeSourse", analyzeSource);
                    waterfallItem.putParam("EXTRA_ADS_PREFIX", "");
                    allItems.add(waterfallItem);
                }
                break;
            }
            case 43: {
                List<BannerDO> bannerDOs = JSONArray.parseArray(tempData.getDataList(), BannerDO.class);
                if (bannerDOs != null && bannerDOs.size() > 0) {
                    // Each banner gets its own GIF row, unlike the banner cases that group the
                    // list into one row.
                    for (BannerDO item : bannerDOs) {
                        allItems.add(new WaterfallItem(LiveGifViewHolder.class, item));
                    }
                }
                break;
            }
            case 44: {
                List<UserOutlineResponse> userOutlineResponses = JSONArray.parseArray(tempData.getDataList(), UserOutlineResponse.class);
                // Recommended users share one row, added only when at least one user parsed.
                if (userOutlineResponses != null && userOutlineResponses.size() > 0) {
                    allItems.add(new WaterfallItem(DiscoveryRecommendUserVH.class, userOutlineResponses));
                }
                break;
            }
            case 100: {
                List<CourseItemInfoResponse> courseList = JSONArray.parseArray(tempData.getDataList(), CourseItemInfoResponse.class);
                if (courseList != null) {
                    for (CourseItemInfoResponse item : courseList) {
                        // A new map is built per course, so no two items share a params map
                        // instance.
                        HashMap<String, Object> map = new HashMap<>();
                        map.put(SENSOR_TAG_KEY, sensorTag);
                        map.put(SENSOR_MODULE_NAME_KEY, sensorModuleName);
                        allItems.add(new WaterfallItem(CourseItemViewHolder.class, item, map));
                    }
                }
                break;
            }
            case 101: {
                List<CourseItemInfoResponse> courseList = JSONArray.parseArray(tempData.getDataList(), CourseItemInfoResponse.class);
                if (courseList != null) {
                    for (int i = 0; i < courseList.size(); i++) {
                        // This constructor gets only the course and the sensor tag; compare case
                        // 21, which also passes context and module name.
                        SiftCourseItem item = new SiftCourseItem(courseList.get(i), sensorTag);
                        allItems.add(new WaterfallItem(NewCoursePublishVH.class, item));
                    }
                }
                break;
            }
            case 103: {
                List<TextLinkResponse> textLinkResponses = JSONArray.parseArray(tempData.getDataList(), TextLinkResponse.class);
                if (textLinkResponses != null) {
                    // Text links share one notice row that carries both the analyze source and the
                    // sensor tag.
                    WaterfallItem item = new WaterfallItem(DiscoveryCourseItemNoticeVH.class, textLinkResponses);
                    item.putParam("anaylyzeSourse", analyzeSource);
                    item.putParam(SENSOR_TAG_KEY, sensorTag);
                    allItems.add(item);
                }
                break;
            }
            case 105: {
                List<ColumnFeaturedPostsResponse> columnFeaturedPostsResponses = JSONArray.parseArray(tempData.getDataList(), ColumnFeaturedPostsResponse.class);
                if (columnFeaturedPostsResponses != null) {
                    for (ColumnFeaturedPostsResponse item : columnFeaturedPostsResponses) {
                        // Each featured-posts column gets its own row. The impl adapts the
                        // response together with the context, tag and module name for the holder.
                        allItems.add(new WaterfallItem(DiscoveryCourseColumn.class, new DiscoveryCourseColumnFeaturedPostsResponseImpl(item, context, sensorTag, sensorModuleName)));
                    }
                }
                break;
            }
            case 106: {
                // This type reads getData() as one object rather than a list.
                OrganizationMiniResponse organizationMiniResponse = JSONObject.parseObject(tempData.getData(), OrganizationMiniResponse.class);
                // The picture row is added only when the map picture is present. The bottom row
                // below is appended unconditionally, even if parsing returned null.
                if (organizationMiniResponse != null && organizationMiniResponse.getOrganizationMapPic() != null) {
                    allItems.add(new WaterfallItem(SinglePictureViewHolder.class, new SinglePictureViewHolder.Config(organizationMiniResponse.getOrganizationMapPic(), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Both the picture and the bottom row open the station list screen.
                            context.startActivity(IntentUtils.getStationListIntent(context));
                        }
                    })));
                }
                allItems.add(new WaterfallItem(DiscoveryColumnBottomVH.class, new DiscoveryColumnBottomVH.Config(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        context.startActivity(IntentUtils.getStationListIntent(context));
                    }
                })));
                break;
            }
            case 108: {
                BlockResponse blockResponse = JSONObject.parseObject(tempData.getData(), BlockResponse.class);
                if (blockResponse != null) {
                    // When the block parses, a header with title and subtitle is followed by a
                    // 10dp separator. A null parse adds neither.
                    allItems.add(new WaterfallItem(DiscoveryColumnHeaderVH.class, new DiscoveryColumnHeaderVH.Config(blockResponse.getTitle(), blockResponse.getSubTitle(), "", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            context.startActivity(IntentUtils.getTeachSquareIntent(context));
                        }
                    })));
                    allItems.add(new WaterfallItem(SplitLineViewHolder.class, new SplitLineViewHolder.Config(DisplayUtils.getDimensionPx(R.dimen.dp_10), R.color.color_10)));
                }
                break;
            }
            case 109: {
                List<TeacherThemeBasicResponse> teacherThemeBasicResponses = JSONArray.parseArray(tempData.getDataList(), TeacherThemeBasicResponse.class);
                if (teacherThemeBasicResponses != null) {
                    for (TeacherThemeBasicResponse item : teacherThemeBasicResponses) {
                        // One teacher theme row per parsed entry, each wrapped with the context
                        // and tracking values.
                        allItems.add(new WaterfallItem(TeacherThemeVH.class, new TeacherThemeTeacherThemeBasicResponseImpl(context, item, sensorTag, sensorModuleName)));
                    }
                }
                break;
            }
            case 110:
                List<CourseItemWithEvaluationResponse> courseItemInfoResponses = JSONArray.parseArray(tempData.getDataList(), CourseItemWithEvaluationResponse.class);
                if (courseItemInfoResponses != null) {
                    for (CourseItemWithEvaluationResponse item : courseItemInfoResponses) {
                        // The provider is resolved again on each iteration. The 0.5dp separator
                        // after each course is added even when the provider is missing and the
                        // course row itself is dropped.
                        Object object = Router.buildPostcard("/live/output").navigation();
                        if (object != null && object instanceof C2CProviderService) {
                            Object result = ((C2CProviderService) object).createLiveHighOptionItem(new LiveHighOptionProvider(item, sensorTag, sensorModuleName));
                            if (result != null && result instanceof WaterfallItem) {
                                allItems.add((WaterfallItem) result);
                            }
                        }
                        allItems.add(new WaterfallItem(SplitLineViewHolder.class, new SplitLineViewHolder.Config(DisplayUtils.getDimensionPx(R.dimen.dp_0_5))));
                    }
                }
                break;
            case 111:
                String templateItemsData = tempData.getData();
                // The Weex module is driven by the object in getData(). Its extendInfo map decides
                // whether a native holder or a Weex page renders it.
                final WeexViewHolderResponse templateItems = JSONObject.parseObject(templateItemsData, WeexViewHolderResponse.class);
                Map<String, String> eventParamsWeex = templateItems != null ? templateItems.getExtendInfo() : null;
                // The native path is taken only when extendInfo holds "achieveType" equal to
                // "native". Any other value, a missing key, or a null templateItems falls through
                // to the Weex path.
                if (eventParamsWeex != null && eventParamsWeex.containsKey("achieveType") && eventParamsWeex.get("achieveType").equals("native")) {
                    String nativeData = eventParamsWeex.get("data");
                    // With the native flag set but empty "data", nothing at all is appended; the
                    // Weex fallback is not used.
                    if (!TextUtils.isEmpty(nativeData)) {
                        List<NativeWeexResponse> nativeWeexDataList = JSON.parseArray(nativeData, NativeWeexResponse.class);

                        // The holder gets no data object; the parsed list, module name and
                        // optional height are passed only as params.
                        WaterfallItem waterfallItem = new WaterfallItem(NativeWeexViewHolder.class, null);
                        waterfallItem.putParam("LIST", nativeWeexDataList);
                        waterfallItem.putParam("MODULE_NAME", eventParamsWeex.get("moduleName"));
                        // "HEIGHT" is set only when extendInfo supplies a height, so the holder
                        // must cope with its absence.
                        if (eventParamsWeex.get("height") != null) {
                            waterfallItem.putParam("HEIGHT", eventParamsWeex.get("height"));
                        }

                        allItems.add(waterfallItem);
                    }
                } else {
                    // If templateItems is null, the Weex row is still added, with an empty map and
                    // without URL or height params.
                    HashMap<String, Map<String, String>> hashMap = new HashMap<>();
                    if (templateItems != null) {
                        hashMap.put("weex", templateItems.getExtendInfo());
                    }

                    WaterfallItem waterfallItem = new WaterfallItem(WeexViewHolder.class, hashMap);
                    if (templateItems != null) {
                        waterfallItem.putParam("PARAM_URL", templateItems.getUrl());
                    }

                    if (templateItems != null) {
                        waterfallItem.putParam("PARAM_HEIGHT", templateItems.getHeight());
                    }
                    allItems.add(waterfallItem);
                }
                break;
            case 112: {//标签
                List<TagResponse> datas = JSONArray.parseArray(tempData.getDataList(), TagResponse.class);
                if (CollectionUtils.isNotEmpty(datas)) {
                    // The tag grid's span comes from the module's rows value and is passed on
                    // without a default.
                    int span = tempData.getRows();
                    TagWaterfallAdapter adapter = new TagWaterfallAdapter(datas, span, sensorTag);
                    allItems.add(new WaterfallItem(RecycleViewWaterfallVH.class, adapter));
                }
                break;
            }
            case 113: {//分类
                List<MenuNewResponse> datas = JSONObject.parseArray(tempData.getDataList(), MenuNewResponse.class);
                if (CollectionUtils.isNotEmpty(datas)) {
                    // A non-positive column count falls back to 4. For example, columns 0 gives a
                    // 4-wide grid and columns 3 stays 3.
                    int span = tempData.getColumns();
                    if (span <= 0) {
                        span = 4;
                    }
                    MoreCategoryAdapter adapter = new MoreCategoryAdapter(datas, span, sensorTag, sensorModuleName);
                    allItems.add(new WaterfallItem(RecycleViewWaterfallVH.class, adapter));
                }
                break;
            }
            case 114: {//热门直播
                List<CourseItemInfoResponse> courseList = JSONArray.parseArray(tempData.getDataList(), CourseItemInfoResponse.class);
                if (CollectionUtils.isNotEmpty(courseList)) {
                    // Only the first course is shown; any further parsed entries are ignored.
                    allItems.add(new WaterfallItem(SiftCourseViewHolder.class, new SiftCourseItem(courseList.get(0), sensorTag)));
                }
                break;
            }
            case 115: {//精选课程
                List<CourseItemInfoResponse> courseList = JSONArray.parseArray(tempData.getDataList(), CourseItemInfoResponse.class);
                if (CollectionUtils.isNotEmpty(courseList)) {
                    // All selected courses go into one adapter, shown in a single RecyclerView
                    // row.
                    SiftCourseAdapter adapter = new SiftCourseAdapter(courseList, sensorTag);
                    allItems.add(new WaterfallItem(RecycleViewWaterfallVH.class, adapter));
                }
                break;
            }
            case 116: {//精选频道
                // The map is built before parsing but is attached only when the channel list is
                // non-empty.
                HashMap<String, Object> map = new HashMap<>();
                map.put(SENSOR_TAG_KEY, sensorTag);
                List<QualityChannelItemResponse> qualityChannelItemResponses = JSONArray.parseArray(tempData.getDataList(), QualityChannelItemResponse.class);
                if (CollectionUtils.isNotEmpty(qualityChannelItemResponses)) {
                    allItems.add(new WaterfallItem(SelectionViewHolder.class, qualityChannelItemResponses, map));
                }
                break;
            }
            case 117: {//明星导师
                List<RecommendTeacherResponse> recommendTeachers = JSONArray.parseArray(tempData.getDataList(), RecommendTeacherResponse.class);
                if (CollectionUtils.isNotEmpty(recommendTeachers)) {
                    // Like case 112, the span is taken directly from rows.
                    int span = tempData.getRows();
                    StarTeacherAdapter adapter = new StarTeacherAdapter(recommendTeachers, span, sensorTag);
                    allItems.add(new WaterfallItem(RecycleViewWaterfallVH.class, adapter));
                }
                break;
            }
            case 118: {//分割线
                SplitResponse splitResponse = JSONObject.parseObject(tempData.getData(), SplitResponse.class);
                // The server-supplied height goes through the same getDimensionPx helper the other
                // cases use with dimen resources. The color is passed as a string rather than a
                // color resource.
                int height = DisplayUtils.getDimensionPx(splitResponse.getHeight());
                String color = splitResponse.getColor();
                allItems.add(new WaterfallItem(SplitLineViewHolder.class, new SplitLineViewHolder.Config(height, color)));
                break;
            }
            case 119: {//标题
                // The title row is always appended once the response parses, even when it has no
                // link.
                final TitleResponse titleResponse = JSONObject.parseObject(tempData.getData(), TitleResponse.class);
                HashMap<String, Object> map = new HashMap<>();
                map.put(SENSOR_TAG_KEY, sensorTag);
                allItems.add(new WaterfallItem(SimpleTitleViewHolder.class,
                        SimpleTitleViewHolder.Build()
                                .setTitle(titleResponse.getTitle())
                                .setSubTitle(titleResponse.getSubTitle())
                                .setDesc(titleResponse.getLinkDesc())
                                .setClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // A click routes and reports a module click only when a
                                        // link is present; otherwise the tap does nothing.
                                        if (!StringUtils.isEmpty(titleResponse.getLink())) {
                                            // Routing uses the clicked view's context, while the
                                            // report uses the context passed to this method.
                                            Router.route(titleResponse.getLink(), v.getContext());
                                            ModuleAnalyzer.reportModuleClick(context, titleResponse.getTitle(), "");
                                        }
                                    }
                                }), map)
                );
                break;
            }
            case 120: {//更多
                // The "more" row is appended once parsing succeeds; its click does nothing when
                // the link is empty.
                final MoreDataResponse moreDataResponse = JSONObject.parseObject(tempData.getData(), MoreDataResponse.class);
                allItems.add(new WaterfallItem(ItemBottomViewHolder.class,
                        new ItemBottomViewHolder.BottomItem(
                                moreDataResponse.getTitle(),
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (!StringUtils.isEmpty(moreDataResponse.getLink())) {
                                            // Unlike the title row, routing here uses the
                                            // application from AppActivityTracker instead of a
                                            // view or activity context.
                                            Router.route(moreDataResponse.getLink(), AppActivityTracker.getApplication());
                                        }
                                    }
                                }
                        )));
                break;
            }

            case 121: {//分类导航
                BannerDO bannerDO = JSONObject.parseObject(tempData.getData(), BannerDO.class);
                WaterfallItem waterfallItem = new WaterfallItem(MenuNewViewHolder.class, bannerDO);
                // This row's tag is stored under the literal key "sensorTag", not under
                // SENSOR_TAG_KEY.
                waterfallItem.putParam("sensorTag", sensorTag);
                allItems.add(waterfallItem);
                break;

            }

            // Unknown data types add no row, so the module is left out of the page.
            default: {
                break;
            }
        }

    }
}
