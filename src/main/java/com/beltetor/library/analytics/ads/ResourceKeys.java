/*
 * Builds ad resource keys by putting a category label before an id. For example, bannerKey("home")
 * gives "Banner_home".
 */
package com.beltetor.library.analytics.ads;

/**
 * 广告的资源key
 */
public class ResourceKeys {

    public static final String bannerKey(String homeKey) {
        return "Banner_" + homeKey;
    }

    public static final String infoFlowKey(String resourceKey) {
        return "信息流_" + resourceKey;
    }

    public static final String productResourceKey(String resourceKey) {
        return "商品资源_" + resourceKey;
    }

    public static final String postRecommendKey(String fDescription) {
        return "内容推荐（帖子）_" + fDescription;
    }

    public static final String liveCourseRecommendKey(String fDescription) {
        return "内容推荐（直播课）_" + fDescription;
    }

    public static final String tabKey(String fDescription) {
        return "通栏_" + fDescription;
    }

    public static final String textLinkKey(String fDescription) {
        return "文字链_" + fDescription;
    }

    /**
     * Unlike the other builders, this adds no underscore: coursePageKey("12") gives "课程主页12".
     */
    public static final String coursePageKey(String fLabelId) {
        return "课程主页" + fLabelId;
    }
}
