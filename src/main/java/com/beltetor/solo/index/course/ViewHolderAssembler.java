/*
 * Turns one server-described layout block into zero or more rows for a waterfall list.
 * buildViewHolders reads the block's numeric data type and parses its JSON payload into the model
 * that the chosen view holder expects: a list through getDataList or a single object through
 * getData. It then appends WaterfallItem entries, each pairing a holder class with that data, to
 * the caller's config list. A block with a sensor tag is first registered with the ad tracker, and
 * the tag and module name are passed into item params or wrapped models. Rows are only appended,
 * so rows from earlier calls stay ahead of rows from later ones.
 */
package com.beltetor.solo.index.course;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.beltetor.library.AppActivityTracker;
import com.beltetor.library.analytics.ads.AdsTracker;
import com.beltetor.library.util.DisplayUtils;
import com.beltetor.library.util.CollectionUtils;
import com.beltetor.library.util.Logger2;
import com.beltetor.protocol.c2c.C2CProviderService;
import com.beltetor.solo.R;
import com.beltetor.solo.analyze.track.ModuleAnalyzer;
import com.beltetor.solo.dto.BannerDO;
import com.beltetor.solo.dto.BlockResponse;
import com.beltetor.solo.dto.MenuDO;
import com.beltetor.solo.dto.OrganizationMiniResponse;
import com.beltetor.solo.dto.TrainingCourseListLayout;
import com.beltetor.solo.dto.TrainingCourseListResponse;
import com.beltetor.solo.dto.UserOutlineResponse;
import com.beltetor.solo.dto.WeexViewHolderResponse;
import com.beltetor.solo.index.course.viewHolder.category_recommend.FingerCourseCategoryRecommendVH;
import com.beltetor.solo.index.course.viewHolder.classify_btn.FingerCourseClassifyBtnVH;
import com.beltetor.solo.index.course.viewHolder.little_banner.FingerCourseLittleBannerVH;
import com.beltetor.solo.index.course.viewHolder.living.FingerCourseLivingVH;
import com.beltetor.solo.index.course.viewHolder.post_collect.FingerCoursePostCollectVH;
import com.beltetor.solo.index.course.viewHolder.today_good.FingerCourseTodayGoodVH;
import com.beltetor.solo.index.course.viewHolder.top.FingerCourseTopVH;
import com.beltetor.solo.index.course.viewHolder.top.data.CoursePageHeadModuleResponse;
import com.beltetor.solo.index.course.viewHolder.week_top.FingerCourseWeekTopVH;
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
import com.beltetor.solo.view.category.viewholder.data.SiftCourseItem;
import com.beltetor.solo.view.category.viewholder.data.MoreCategoryAdapter;
import com.beltetor.solo.view.category.viewholder.data.SiftCourseAdapter;
import com.beltetor.solo.view.category.viewholder.data.StarTeacherAdapter;
import com.beltetor.solo.view.category.viewholder.data.TagWaterfallAdapter;
import com.beltetor.solo.view.discover.dto.ColumnFeaturedPostsResponse;
import com.beltetor.solo.view.discover.dto.TeacherThemeBasicResponse;
import com.beltetor.solo.view.discover.dto.TextLinkResponse;
import com.beltetor.solo.view.main.NativeWeexResponse;
import com.beltetor.solo.view.main.NativeWeexViewHolder;
import com.beltetor.solo.view.main.dto.LayoutResponse;
import com.beltetor.solo.view.main.viewholder.LiveGifViewHolder;
import com.beltetor.solo.view.main.viewholder.MainpageEntranceViewholder;
import com.beltetor.solo.view.main.viewholder.TemplateLayout2ViewHolder;
import com.beltetor.solo.view.main.viewholder.TemplateLayout3ViewHolder;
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
 * Stateless helper: the only entry point is the static buildViewHolders, and nothing is kept
 * between calls.
 */
public class ViewHolderAssembler {

    /**
     * Param key under which the block's sensor tag is stored in WaterfallItem params, either
     * through putParam or through a params map passed to the constructor.
     */
    public static final String SENSOR_TAG = "sensor_tag";
    /**
     * Param key for the module name taken from the block's event params; only type 100 stores it
     * this way, while other types pass the module name inside their wrapped models.
     */
    public static final String SENSOR_MODULE_NAME = "sensor_module_name";

    /**
     * dataObj must be a LayoutResponse or the cast below throws ClassCastException. Each branch
     * reads the block's type and appends its rows to config, so config must be a mutable list
     * owned by the caller. analyseSource is used for ad registration and stored on some items, and
     * context is captured by click listeners and wrapped models.
     */
    public static void buildViewHolders(Object dataObj, ArrayList<WaterfallItem> config, String analyseSource, Context context) {

        LayoutResponse layoutResponse = (LayoutResponse) dataObj;
        Logger2.log("TAG_MAIN", "SimpleInnerFragment->assembly " + layoutResponse.getDataType());
        String title = layoutResponse.getTitle();
        String desc = layoutResponse.getDesc();
        layoutResponse.getIconPath();
        // Declared final so the anonymous click listeners and wrapped models below can use it.
        final String sensorTag = layoutResponse.getSensorTag();
        Map<String, String> eventParams = layoutResponse.getEventParams();
        // The module name is optional: with no event params, or no MODULE_NAME entry, it stays
        // null and is passed on as null.
        String moduleName = eventParams != null ? eventParams.get("MODULE_NAME") : null;
        // Ad registration happens before any parsing, so a tagged block is registered even when
        // its type is unknown or its payload produces no rows.
        if (!StringUtils.isEmpty(sensorTag)) {
            //注册广告
            AdsTracker.getInstance().registerResource(sensorTag, analyseSource, 2);
        }

        // Each case must end in break; the only intended fall-through is 25 into 104, which share
        // one banner branch. Any unlisted type reaches default and adds nothing.
        switch (layoutResponse.getDataType()) {
            case 2:

                // liveView is only assigned inside the nested checks, so it stays null whenever no
                // row is added.
                WaterfallItem liveView = null;
                List<BannerDO> bannerDOS = JSONArray.parseArray(layoutResponse.getDataList(), BannerDO.class);

                if (bannerDOS != null) {
                    // The banner row comes from a service resolved at the "/live/output" route
                    // rather than a local holder. It is added only if that service is a
                    // C2CProviderService and it returns a WaterfallItem; otherwise this block adds
                    // nothing.
                    Object provider = Router.buildPostcard("/live/output").navigation();
                    if (provider != null && provider instanceof C2CProviderService) {
                        Object result = ((C2CProviderService) provider).getBannerViewData(bannerDOS);
                        if (result != null && result instanceof WaterfallItem) {
                            liveView = (WaterfallItem) result;
                            config.add(liveView);
                        }
                    }
                }

                break;

            case 3:
                List<MenuDO> menuDOs = JSONArray.parseArray(layoutResponse.getDataList(), MenuDO.class);
                WaterfallItem h = null;
                if (menuDOs != null) {
                    h = new WaterfallItem(MainpageEntranceViewholder.class, menuDOs);
                    // The key is spelled "anaylyzeSourse" here and in the other branches, so a
                    // holder must read that exact spelling.
                    h.putParam("anaylyzeSourse", analyseSource);
                    config.add(h);
                }
                break;

            case 25:
            case 104:
                // Types 25 and 104 both become a single BannerViewHolder row carrying the whole
                // banner list. Nothing is added when parsing yields null.
                List<BannerDO> bannerList = JSONArray.parseArray(layoutResponse.getDataList(), BannerDO.class);
                if (bannerList != null) {
                    WaterfallItem h6 = new WaterfallItem(BannerViewHolder.class, bannerList);
                    h6.putParam("anaylyzeSourse", analyseSource);
                    // The ads prefix param is always set for these banner rows, never taken from
                    // the block.
                    h6.putParam("EXTRA_ADS_PREFIX", "");
                    config.add(h6);
                }

                break;

            case 17:

                WaterfallItem sh = null;
                // The 10dp divider and the column header are added only for a titled block. Their
                // click opens the column page through the captured context.
                if (!TextUtils.isEmpty(title)) {
                    SplitLineViewHolder.Config splitLineConfig = new SplitLineViewHolder.Config(DisplayUtils.getDimensionPx(R.dimen.dp_10));
                    config.add(new WaterfallItem(SplitLineViewHolder.class, splitLineConfig));
                    // 分类
                    DiscoveryColumnHeaderTypeVH.Config headerConfig = new DiscoveryColumnHeaderTypeVH.Config(R.drawable.icon_music_page_tab, title, desc, "", true, "", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            context.startActivity(IntentUtils.toColumnPage(context));
                        }
                    });
                    config.add(new WaterfallItem(DiscoveryColumnHeaderTypeVH.class, headerConfig));
                }

                // Unlike most branches, the video course row is added whether or not parsing
                // returned a list, so an untitled block still produces exactly one row here.
                List<TrainingCourseListResponse> videoCourseModels = JSONArray.parseArray(layoutResponse.getDataList(), TrainingCourseListResponse.class);
                TrainingCourseListLayout trainingCourseListResponse = new TrainingCourseListLayout(videoCourseModels);
                sh = new WaterfallItem(VideoCourseViewHolder.class, trainingCourseListResponse);
                sh.putParam(SENSOR_TAG, sensorTag);
                config.add(sh);

                break;
            case 18:
                List<CourseItemInfoResponse> courseItemInfoResponses = JSONArray.parseArray(layoutResponse.getDataList(), CourseItemInfoResponse.class);
                if (courseItemInfoResponses != null) {
                    for (int i = 0; i < courseItemInfoResponses.size(); i++) {
                        // A divider goes before every even index from 2 on, so courses are grouped
                        // in pairs. For example, 5 courses give course 0, course 1, divider,
                        // course 2, course 3, divider, course 4, for 7 rows in all.
                        if (i >= 2 && i % 2 == 0) {
                            config.add(new WaterfallItem(SplitLineViewHolder.class, new SplitLineViewHolder.Config(DisplayUtils.getDimensionPx(R.dimen.dp_20), DisplayUtils.getDimensionPx(R.dimen.dp_20), DisplayUtils.getDimensionPx(R.dimen.dp_0_5), R.color.color_9)));
                        }
                        config.add(new WaterfallItem(LiveCourseViewHolder.class, courseItemInfoResponses.get(i)));

                    }
                }

                break;

            case 20:
                List<RecommendTeacherResponse> recommendTeacherModels = JSONArray.parseArray(layoutResponse.getDataList(), RecommendTeacherResponse.class);
                if (recommendTeacherModels != null) {
                    // All recommended teachers go into one row, not one row per teacher.
                    config.add(new WaterfallItem(RecommendTeacherListViewHolder.class, recommendTeacherModels));
                }
                break;
            case 21:
                List<CourseItemInfoResponse> siftCourseItems = JSONArray.parseArray(layoutResponse.getDataList(), CourseItemInfoResponse.class);
                if (siftCourseItems != null) {
                    for (int i = 0; i < siftCourseItems.size(); i++) {
                        // Each course becomes its own NewCoursePublishVH row. This variant of
                        // SiftCourseItem also carries the context and module name, unlike type
                        // 101.
                        config.add(new WaterfallItem(NewCoursePublishVH.class, new SiftCourseItem(context, siftCourseItems.get(i), sensorTag, moduleName)));
                    }
                }
                break;
            case 23:
                // The 1dp split line is added before the emptiness check, so a type 23 block with
                // no banners still leaves a lone divider in the list.
                SplitLineViewHolder.Config config1 = new SplitLineViewHolder.Config(DisplayUtils.getDimensionPx(R.dimen.dp_1), R.color.splitColor);
                config.add(new WaterfallItem(SplitLineViewHolder.class, config1));

                List<BannerDO> templateBannerList = JSONArray.parseArray(layoutResponse.getDataList(), BannerDO.class);
                if (templateBannerList != null && templateBannerList.size() > 0) {
                    // The template row needs at least one banner, and the sensor tag is attached
                    // after construction with putParam.
                    WaterfallItem bannerItem = new WaterfallItem(TemplateLayout2ViewHolder.class, templateBannerList);
                    bannerItem.putParam(SENSOR_TAG, sensorTag);
                    config.add(bannerItem);
                }
                break;

            case 24:
                // Same as type 23: the divider is added unconditionally, and the banner row only
                // if the list is non-empty.
                SplitLineViewHolder.Config config2 = new SplitLineViewHolder.Config(DisplayUtils.getDimensionPx(R.dimen.dp_1), R.color.splitColor);
                config.add(new WaterfallItem(SplitLineViewHolder.class, config2));

                List<BannerDO> templateList3 = JSONArray.parseArray(layoutResponse.getDataList(), BannerDO.class);
                if (templateList3 != null && templateList3.size() > 0) {
                    // Here the sensor tag reaches the item through the constructor's params map
                    // instead of putParam.
                    HashMap<String, Object> params = new HashMap<>();
                    params.put(SENSOR_TAG, sensorTag);
                    WaterfallItem bannerItem = new WaterfallItem(TemplateLayout3ViewHolder.class, templateList3, params);
                    config.add(bannerItem);
                }
                break;

            case 44:
                List<UserOutlineResponse> modelList = JSONArray.parseArray(layoutResponse.getDataList(), UserOutlineResponse.class);
                // Both null and empty user lists add nothing.
                if (modelList != null && modelList.size() > 0) {
                    config.add(new WaterfallItem(DiscoveryRecommendUserVH.class, modelList));
                }
                break;
            case 43:
                List<BannerDO> liveGifResponse = JSONArray.parseArray(layoutResponse.getDataList(), BannerDO.class);
                WaterfallItem liveGifH;
                if (liveGifResponse != null && liveGifResponse.size() > 0) {
                    // Each banner becomes its own LiveGifViewHolder row, so n banners give n rows.
                    for (BannerDO liveGifResponse1 : liveGifResponse) {
                        liveGifH = new WaterfallItem(LiveGifViewHolder.class, liveGifResponse1);
                        config.add(liveGifH);
                    }
                }
                break;

            case 100:
                for (CourseItemInfoResponse itemInfo : JSONArray.parseArray(layoutResponse.getDataList(), CourseItemInfoResponse.class)) {
                    // A new params map is built for each course, so no two rows share one map
                    // instance.
                    HashMap<String, Object> params = new HashMap<>();
                    params.put(SENSOR_TAG, sensorTag);
                    params.put(SENSOR_MODULE_NAME, moduleName);
                    config.add(new WaterfallItem(CourseItemViewHolder.class, itemInfo, params));
                }
                break;
            case 101:
                List<CourseItemInfoResponse> siftCourseModels = JSONArray.parseArray(layoutResponse.getDataList(), CourseItemInfoResponse.class);
                if (siftCourseModels != null) {
                    for (int i = 0; i < siftCourseModels.size(); i++) {
                        // Same holder as type 21, but this SiftCourseItem gets only the course and
                        // sensor tag, with no context or module name.
                        config.add(new WaterfallItem(NewCoursePublishVH.class, new SiftCourseItem(siftCourseModels.get(i), sensorTag)));
                    }
                }
                break;
            case 103:
                List<TextLinkResponse> columnRecommendHeaderModels = JSONArray.parseArray(layoutResponse.getDataList(), TextLinkResponse.class);
                WaterfallItem h26 = null;
                if (columnRecommendHeaderModels != null) {
                    // The whole list of text links becomes a single notice row that carries both
                    // the analysis source and the sensor tag.
                    h26 = new WaterfallItem(DiscoveryCourseItemNoticeVH.class, columnRecommendHeaderModels);
                    h26.putParam("anaylyzeSourse", analyseSource);
                    h26.putParam(SENSOR_TAG, sensorTag);
                    config.add(h26);
                }

                break;
            case 105:
                List<ColumnFeaturedPostsResponse> columnFeaturedContents = JSONArray.parseArray(layoutResponse.getDataList(), ColumnFeaturedPostsResponse.class);
                if (columnFeaturedContents != null) {
                    // One column row per featured post. Each post is wrapped with the context, tag
                    // and module name so the holder can navigate and report.
                    for (ColumnFeaturedPostsResponse columnFeaturedContent : columnFeaturedContents) {
                        config.add(new WaterfallItem(DiscoveryCourseColumn.class, new DiscoveryCourseColumnFeaturedPostsResponseImpl(columnFeaturedContent, context, sensorTag, moduleName)));
                    }
                }
                break;
            case 106:
                // This type reads a single object from getData, not a list.
                OrganizationMiniResponse organizationMiniModel = JSONObject.parseObject(layoutResponse.getData(), OrganizationMiniResponse.class);
                // The organization picture row is added only when the parsed model has a map
                // picture. Its click opens the organization page.
                if (organizationMiniModel != null && organizationMiniModel.getOrganizationMapPic() != null) {
                    config.add(new WaterfallItem(SinglePictureViewHolder.class, new SinglePictureViewHolder.Config(organizationMiniModel.getOrganizationMapPic(), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            context.startActivity(IntentUtils.toOrganizationPage(context));
                        }
                    })));
                }

                // The bottom row is added even when parsing failed or there is no picture, so a
                // type 106 block always yields at least this row. It has the same click target as
                // the picture.
                config.add(new WaterfallItem(DiscoveryColumnBottomVH.class, new DiscoveryColumnBottomVH.Config(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        context.startActivity(IntentUtils.toOrganizationPage(context));
                    }
                })));
                break;
            case 108:
                BlockResponse blockResponse = JSONObject.parseObject(layoutResponse.getData(), BlockResponse.class);
                // When the block parses, a column header and a 10dp divider in color_10 are added
                // together, in that order. Otherwise nothing is added.
                if (blockResponse != null) {
                    config.add(new WaterfallItem(DiscoveryColumnHeaderVH.class, new DiscoveryColumnHeaderVH.Config(blockResponse.getTitle(), blockResponse.getSubTitle(), "", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            context.startActivity(IntentUtils.toColumnPage(context));
                        }
                    })));
                    config.add(new WaterfallItem(SplitLineViewHolder.class, new SplitLineViewHolder.Config(DisplayUtils.getDimensionPx(R.dimen.dp_10), R.color.color_10)));
                }
                break;
            case 109:
                List<TeacherThemeBasicResponse> teacherThemeBasicResponses = JSONArray.parseArray(layoutResponse.getDataList(), TeacherThemeBasicResponse.class);
                if (teacherThemeBasicResponses != null) {
                    for (TeacherThemeBasicResponse basicResponse : teacherThemeBasicResponses) {
                        // One teacher theme row per entry, each wrapping the context, tag and
                        // module name.
                        config.add(new WaterfallItem(TeacherThemeVH.class, new TeacherThemeTeacherThemeBasicResponseImpl(context, basicResponse, sensorTag, moduleName)));
                    }
                }
                break;
            case 110:
                List<CourseItemWithEvaluationResponse> courseWithEvaluationModelList = JSONArray.parseArray(layoutResponse.getDataList(), CourseItemWithEvaluationResponse.class);
                if (courseWithEvaluationModelList != null) {
                    for (CourseItemWithEvaluationResponse courseItemWithEvaluationResponse : courseWithEvaluationModelList) {
                        // The service is looked up again for every course. If a lookup or result
                        // fails, the course's own row is skipped.
                        Object provider = Router.buildPostcard("/live/output").navigation();
                        if (provider != null && provider instanceof C2CProviderService) {
                            Object result = ((C2CProviderService) provider).createLiveHighOptionItem(new LiveHighOptionProvider(courseItemWithEvaluationResponse, sensorTag, moduleName));
                            if (result != null && result instanceof WaterfallItem) {
                                config.add((WaterfallItem) result);
                            }
                        }
                        // The 0.5dp divider follows every course whether or not its row was
                        // created. For example, 3 courses with no provider give 3 dividers and no
                        // course rows.
                        SplitLineViewHolder.Config splitLineConfig = new SplitLineViewHolder.Config(DisplayUtils.getDimensionPx(R.dimen.dp_0_5));
                        config.add(new WaterfallItem(SplitLineViewHolder.class, splitLineConfig));
                    }
                }
                break;

            case 111:
                WeexViewHolderResponse weexViewHolderResponse = JSONObject.parseObject(layoutResponse.getData(), WeexViewHolderResponse.class);
                Map<String, String> extendInfoMap = weexViewHolderResponse != null ? weexViewHolderResponse.getExtendInfo() : null;
                // The native path is taken only when extendInfo has achieveType set to "native".
                // If that holds but data is empty, nothing at all is added, because the else
                // branch is not reached.
                if (extendInfoMap != null && extendInfoMap.containsKey("achieveType") && extendInfoMap.get("achieveType").equals("native")) {
                    String data = extendInfoMap.get("data");
                    if (!TextUtils.isEmpty(data)) {
                        // The native rows come from a JSON list nested as a string inside
                        // extendInfo's "data" entry. They go to the holder through the LIST param,
                        // and the item's own data is null.
                        List<NativeWeexResponse> list = JSON.parseArray(data, NativeWeexResponse.class);
                        WaterfallItem weexItem = new WaterfallItem(NativeWeexViewHolder.class, null);
                        weexItem.putParam("LIST", list);
                        weexItem.putParam("MODULE_NAME", extendInfoMap.get("moduleName"));
                        // HEIGHT is set only when extendInfo supplies one, so the holder has to
                        // cope when it is absent.
                        if (extendInfoMap.get("height") != null) {
                            weexItem.putParam("HEIGHT", extendInfoMap.get("height"));
                        }
                        config.add(weexItem);
                    }
                } else {
                    // Fallback web-rendered row, also used when parsing gave null. In that case
                    // the row is still added but has no "weex", PARAM_URL or PARAM_HEIGHT entries.
                    HashMap<String, Object> params = new HashMap<>();
                    if (weexViewHolderResponse != null) {
                        params.put("weex", weexViewHolderResponse.getExtendInfo());
                    }

                    WaterfallItem weexItem = new WaterfallItem(WeexViewHolder.class, params);
                    if (weexViewHolderResponse != null) {
                        weexItem.putParam("PARAM_URL", weexViewHolderResponse.getUrl());
                    }
                    if (weexViewHolderResponse != null) {
                        weexItem.putParam("PARAM_HEIGHT", weexViewHolderResponse.getHeight());
                    }

                    config.add(weexItem);
                }
                break;

            //瀑布流显示标签
            case 112:
                List<TagResponse> tagList = JSONArray.parseArray(layoutResponse.getDataList(), TagResponse.class);
                if (CollectionUtils.isNotEmpty(tagList)) {
                    // The tag adapter gets the block's row count, and the list is shown inside one
                    // nested waterfall row.
                    config.add(new WaterfallItem(RecycleViewWaterfallVH.class, new TagWaterfallAdapter(tagList, layoutResponse.getRows(), sensorTag)));
                }
                break;
            //瀑布流显示菜单分类
            case 113:
                List<MenuNewResponse> menuList = JSONObject.parseArray(layoutResponse.getDataList(), MenuNewResponse.class);
                if (CollectionUtils.isNotEmpty(menuList)) {
                    // A non-positive column count from the server falls back to 4. For example,
                    // columns 0 gives 4, and columns 5 gives 5.
                    int maxColumn = layoutResponse.getColumns() > 0 ? layoutResponse.getColumns() : 4;
                    config.add(new WaterfallItem(RecycleViewWaterfallVH.class, new MoreCategoryAdapter(menuList, maxColumn, sensorTag, moduleName)));
                }
                break;
            //单个课程(取第一条)
            case 114:
                List<CourseItemInfoResponse> courseList = JSONArray.parseArray(layoutResponse.getDataList(), CourseItemInfoResponse.class);
                if (CollectionUtils.isNotEmpty(courseList)) {
                    // Only the first course is shown, and any further entries in the list are
                    // ignored.
                    config.add(new WaterfallItem(SiftCourseViewHolder.class, new SiftCourseItem(courseList.get(0), sensorTag)));
                }
                break;
            //瀑布流显示名师
            case 117:
                List<RecommendTeacherResponse> teacherList = JSONArray.parseArray(layoutResponse.getDataList(), RecommendTeacherResponse.class);
                if (CollectionUtils.isNotEmpty(teacherList)) {
                    // Like type 112, this nests the teachers in one waterfall row, using the
                    // block's row count.
                    config.add(new WaterfallItem(RecycleViewWaterfallVH.class, new StarTeacherAdapter(teacherList, layoutResponse.getRows(), sensorTag)));
                }
                break;
            //瀑布流显示课程
            case 115:
                List<CourseItemInfoResponse> liveCourseList = JSONArray.parseArray(layoutResponse.getDataList(), CourseItemInfoResponse.class);
                if (CollectionUtils.isNotEmpty(liveCourseList)) {
                    // All courses go into one nested waterfall row, which carries only the sensor
                    // tag and no row or column count.
                    config.add(new WaterfallItem(RecycleViewWaterfallVH.class, new SiftCourseAdapter(liveCourseList, sensorTag)));
                }
                break;
            //精品选课
            case 116:
                // The params map is declared directly in the switch body, so it shares the switch
                // scope with the other cases, which declare their own maps only inside blocks.
                HashMap<String, Object> params = new HashMap<>();
                params.put(SENSOR_TAG, sensorTag);
                List<QualityChannelItemResponse> classifiedModels = JSONArray.parseArray(layoutResponse.getDataList(), QualityChannelItemResponse.class);
                if (CollectionUtils.isNotEmpty(classifiedModels)) {
                    config.add(new WaterfallItem(SelectionViewHolder.class, classifiedModels, params));
                }
                break;
            //空行VH
            case 118:
                SplitResponse splitModel = JSONObject.parseObject(layoutResponse.getData(), SplitResponse.class);
                // The split line's height and color come from the block data instead of fixed
                // resources. Both go through the same constructor that the other branches use with
                // fixed values.
                SplitLineViewHolder.Config splitLineConfig = new SplitLineViewHolder.Config(DisplayUtils.getDimensionPx(splitModel.getHeight()), splitModel.getColor());
                config.add(new WaterfallItem(SplitLineViewHolder.class, splitLineConfig));
                break;
            //标题VH
            case 119:
                final TitleResponse titleModel = JSONObject.parseObject(layoutResponse.getData(), TitleResponse.class);
                HashMap<String, Object> titleParams = new HashMap<>();
                titleParams.put(SENSOR_TAG, sensorTag);
                // The title, subtitle and link text all come from one parsed TitleResponse. The
                // listener keeps titleModel, which is why it is final.
                SimpleTitleViewHolder.Builder builder = SimpleTitleViewHolder.Build().setTitle(titleModel.getTitle()).setSubTitle(titleModel.getSubTitle()).setDesc(titleModel.getLinkDesc()).setClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A click with an empty link does nothing. Otherwise it routes using the
                        // clicked view's context and then reports the module click under the
                        // title.
                        if (!StringUtils.isEmpty(titleModel.getLink())) {
                            Router.route(titleModel.getLink(), v.getContext());
                            ModuleAnalyzer.reportModuleClick(context, titleModel.getTitle(), "");
                        }
                    }
                });
                config.add(new WaterfallItem(SimpleTitleViewHolder.class, builder, titleParams));
                break;
            //查看更多VH
            case 120:
                final MoreDataResponse moreDataModel = JSONObject.parseObject(layoutResponse.getData(), MoreDataResponse.class);
                String moreDataTitle = moreDataModel.getTitle();
                // The row shows the title from the parsed MoreDataResponse, and its listener keeps
                // the model, which is why it is final.
                ItemBottomViewHolder.BottomItem bottomItem = new ItemBottomViewHolder.BottomItem(moreDataTitle, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!StringUtils.isEmpty(moreDataModel.getLink())) {
                            // Unlike the title row, this route uses the application from
                            // AppActivityTracker instead of the view's context or the passed-in
                            // context.
                            Router.route(moreDataModel.getLink(), AppActivityTracker.getApplication());
                        }
                    }
                });
                config.add(new WaterfallItem(ItemBottomViewHolder.class, bottomItem));
                break;
            //原生菜单
            case 121:
                BannerDO bannerObj = JSONObject.parseObject(layoutResponse.getData(), BannerDO.class);
                WaterfallItem bannerHolder = new WaterfallItem(MenuNewViewHolder.class, bannerObj);
                // This holder gets the tag under the literal key "sensorTag", not the SENSOR_TAG
                // constant, so it must be read back with that exact key.
                bannerHolder.putParam("sensorTag", sensorTag);
                config.add(bannerHolder);
                break;

            case 301:
                // The page header is parsed here from getData, unlike the types that follow.
                CoursePageHeadModuleResponse coursePageHeadModule = JSONObject.parseObject(layoutResponse.getData(), CoursePageHeadModuleResponse.class);
                config.add(new WaterfallItem(FingerCourseTopVH.class, coursePageHeadModule));
                break;
            case 302:
                // Types 302 to 308 pass the raw LayoutResponse, so each of these holders parses
                // its own payload from the block.
                config.add(new WaterfallItem(FingerCourseClassifyBtnVH.class, layoutResponse));
                break;
            case 303:
                config.add(new WaterfallItem(FingerCourseTodayGoodVH.class, layoutResponse));
                break;
            case 304:
                config.add(new WaterfallItem(FingerCourseLivingVH.class, layoutResponse));
                break;
            case 305:
                config.add(new WaterfallItem(FingerCourseCategoryRecommendVH.class, layoutResponse));
                break;
            case 306:
                config.add(new WaterfallItem(FingerCourseWeekTopVH.class, layoutResponse));
                break;
            case 307:
                config.add(new WaterfallItem(FingerCourseLittleBannerVH.class, layoutResponse));
                break;
            case 308:
                config.add(new WaterfallItem(FingerCoursePostCollectVH.class, layoutResponse));
                break;

            // Unknown types are ignored quietly. Apart from the ad registration above, they add no
            // row and throw nothing.
            default:
                break;
        }

    }

}
