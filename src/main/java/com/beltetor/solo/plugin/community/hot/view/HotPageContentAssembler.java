/*
 * Converts one server layout entry into at most one WaterfallItem for the hot page list. The
 * layout's dataType selects posts or content, and for content the contentType selects a topic,
 * mini-video or newest-collection holder. The payload is parsed from the layout's data or dataList
 * JSON. Layouts with a sensor tag are also registered with AdsTracker. CommunityHotFragment calls
 * this once per base layout, in order, appending to its list.
 */
package com.beltetor.solo.plugin.community.hot.view;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.beltetor.library.analytics.ads.AdsTracker;
import com.beltetor.solo.dto.PostWaterfallResponse;
import com.beltetor.solo.plugin.community.hot.data.dto.HotPageMiniVideoResponse;
import com.beltetor.solo.plugin.community.hot.data.dto.HotPageNewestCollectionResponse;
import com.beltetor.solo.plugin.community.hot.data.dto.HotPageTopicResponse;
import com.beltetor.solo.plugin.community.hot.data.dto.ResourceContentLayoutResponse;
import com.beltetor.solo.plugin.community.hot.view.vh.CommunityHotMiniVideoVH;
import com.beltetor.solo.plugin.community.hot.view.vh.CommunityHotNewestCollectionVH;
import com.beltetor.solo.plugin.community.hot.view.vh.CommunityHotPostsViewHolder;
import com.beltetor.solo.plugin.community.hot.view.vh.CommunityHotTopicVH;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallItem;
import com.beltetor.solo.widgetlibrary.util.StringUtils;

import java.util.ArrayList;
import java.util.Map;

public class HotPageContentAssembler {
    public static final String SENSOR_TAG  = "sensor_tag";
    public static final String SENSOR_MODULE_NAME  = "sensor_module_name";

    /**
     * dataType values handled by assembleContent; any other dataType adds nothing.
     */
    private static final int POSTS_DATA_TYPE = 4;
    private static final int CONTENT_DATA_TYPE = 17;
    /**
     * contentType values read when dataType is 17; 0 and 4 both produce a topic item, while 1 and
     * any unlisted value add nothing.
     */
    private static final int CONTENT_TYPE_NONE = 0;
    private static final int CONTENT_TYPE_OTHER = 1;
    private static final int CONTENT_TYPE_MINI_VIDEO = 2;
    private static final int CONTENT_TYPE_NEWEST_COLLECTION = 3;
    private static final int CONTENT_TYPE_TOPIC = 4;

    /**
     * o must be a ResourceContentLayoutResponse or the cast fails; any item produced is appended
     * to the end of mList.
     */
    public static void assembleContent(Object o, ArrayList<WaterfallItem> mList, String resourceName,Context context) {
        ResourceContentLayoutResponse contentLayoutItem = (ResourceContentLayoutResponse) o;
        String title = contentLayoutItem.getTitle();
        String desc = contentLayoutItem.getDesc();
        String coverUrl = contentLayoutItem.getIconPath();
        String sensorTag = contentLayoutItem.getSensorTag();
        Map<String,String> eventParams = contentLayoutItem.getEventParams();
        String moduleName = "";
        if(eventParams != null){
            moduleName = eventParams.get("MODULE_NAME");
        }
        // Only non-empty sensor tags are registered, under the resource name passed in.
        if(!StringUtils.isEmpty(sensorTag)){
            AdsTracker.getInstance().registerResource(sensorTag, resourceName, 2);
        }
        switch (contentLayoutItem.getDataType()) {
            case POSTS_DATA_TYPE:
                // The layout's data string is parsed into a PostWaterfallResponse; title and cover
                // go in as item params only when non-empty, so the holder finds them absent rather
                // than empty.
                WaterfallItem waterfallItem = new WaterfallItem(CommunityHotPostsViewHolder.class, JSONObject.parseObject(contentLayoutItem.getData(), PostWaterfallResponse.class));
                if (!TextUtils.isEmpty(title)) {
                    waterfallItem.putParam("EXTRA_TITLE", title);
                }
                if (!TextUtils.isEmpty(coverUrl)) {
                    waterfallItem.putParam("EXTRA_COVER_PATH", coverUrl);
                }
                mList.add(waterfallItem);
                break;
            case CONTENT_DATA_TYPE:
                // A null contentType adds no item.
                if (contentLayoutItem.getContentType() != null) {
                    switch (contentLayoutItem.getContentType()) {
                        case CONTENT_TYPE_NONE:
                            // data must parse to a non-null object, because the layout's title and
                            // icon path are copied onto the result before it is wrapped.
                            HotPageTopicResponse hotPageTopicResponse = JSONObject.parseObject(contentLayoutItem.getData(), HotPageTopicResponse.class);
                            hotPageTopicResponse.setTitle(contentLayoutItem.getTitle());
                            hotPageTopicResponse.setIconPath(contentLayoutItem.getIconPath());
                            mList.add(new WaterfallItem(CommunityHotTopicVH.class, hotPageTopicResponse));
                            break;
                        // Handled the same way as contentType 0.
                        case CONTENT_TYPE_TOPIC:
                            HotPageTopicResponse topicResponse = JSONObject.parseObject(contentLayoutItem.getData(), HotPageTopicResponse.class);
                            topicResponse.setTitle(contentLayoutItem.getTitle());
                            topicResponse.setIconPath(contentLayoutItem.getIconPath());
                            mList.add(new WaterfallItem(CommunityHotTopicVH.class, topicResponse));
                            break;
                        case CONTENT_TYPE_MINI_VIDEO:
                            HotPageMiniVideoResponse hotPageMiniVideoResponse = JSONObject.parseObject(contentLayoutItem.getData(), HotPageMiniVideoResponse.class);
                            // The mini-video takes the layout's title and icon path, read earlier
                            // as title and coverUrl.
                            hotPageMiniVideoResponse.setTitle(title);
                            hotPageMiniVideoResponse.setIconPath(coverUrl);
                            mList.add(new WaterfallItem(CommunityHotMiniVideoVH.class,
                                    hotPageMiniVideoResponse));
                            break;
                        case CONTENT_TYPE_NEWEST_COLLECTION:
                            // Uses dataList rather than data, parsed as a JSON array into a list
                            // that is wrapped as a single item.
                            mList.add(new WaterfallItem(CommunityHotNewestCollectionVH.class, JSONArray.parseArray(contentLayoutItem.getDataList(), HotPageNewestCollectionResponse.class)));
                            break;
                        default:
                            break;
                    }
                }
                break;
            default:
                break;
        }
    }
}
