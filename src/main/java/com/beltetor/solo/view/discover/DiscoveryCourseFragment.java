/*
 * Builds the course tab of the discovery screen from one unpaged GET request. SimpleFragment gets
 * the request description from getFirstPageNetwork, and fastjson parses the response as a
 * TuoResult wrapping DiscoveryCourseResponse. On business success the callback converts that
 * response into an ordered list of LayoutResponse sections and hands the list to the inner
 * fragment. Each section carries a numeric data type and its items as a fastjson string. No
 * further page is ever requested, and becoming visible records a page view in analytics.
 */
package com.beltetor.solo.view.discover;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.beltetor.library.analytics.AnalyticsManager;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.library.util.CollectionUtils;
import com.beltetor.solo.dto.BannerDO;
import com.beltetor.solo.dto.MenuDO;
import com.beltetor.solo.dto.TrainingCourseListResponse;
import com.beltetor.solo.live.models.http.CourseItemInfoResponse;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.view.base.fragment.simple.SimpleFragment;
import com.beltetor.solo.view.discover.dto.ColumnFeaturedPostsResponse;
import com.beltetor.solo.view.discover.dto.DiscoveryCourseResponse;
import com.beltetor.solo.view.discover.dto.TextLinkResponse;
import com.beltetor.solo.view.main.dto.LayoutResponse;

import java.util.ArrayList;
import java.util.List;

public class DiscoveryCourseFragment extends SimpleFragment {
    @Override
    protected NetworkRequest getFirstPageNetwork() {
        // The anonymous NetworkRequest is the only source of content: pagenation returns false and
        // getMorePageNetwork returns null.
        return new NetworkRequest() {

            @Override
            public OkHttpRequestCallBack getCallBack() {
                return new OkHttpRequestCallBack() {
                    @Override
                    public void onBizSuccess(Object data) {
                        // The cast holds because getTypeReference below makes the parser produce a
                        // DiscoveryCourseResponse as the data of TuoResult.
                        DiscoveryCourseResponse discoveryCourseResponse = (DiscoveryCourseResponse) data;
                        receiveCourseData(discoveryCourseResponse);
                    }

                    public void receiveCourseData(DiscoveryCourseResponse discoveryCourseResponse) {
                        // The whole converted section list is delivered in one call; if every
                        // group in the response is empty, an empty list is delivered.
                        getInnerFragment().receiveData(convertResponseToLayoutResp(discoveryCourseResponse), true, true);
                    }
                };
            }

            @Override
            public TypeReference getTypeReference() {
                // The trailing braces create an anonymous subclass, which keeps the full generic
                // type TuoResult<DiscoveryCourseResponse> available at runtime so fastjson can
                // rebuild the nested object; without them the type argument would be erased.
                return new TypeReference<TuoResult<DiscoveryCourseResponse>>() {
                };
            }

            @Override
            public String getHttpMethod() {
                return "GET";
            }

            @Override
            public Object getRequestBody() {
                // A GET request carries no body, so null is returned.
                return null;
            }

            @Override
            public String getUrl() {
                return "/api/v1.0/discovery/course/portal";
            }

            @Override
            public boolean pagenation() {
                return false;
            }
        };
    }

    /**
     * Sections are appended in the order of the if blocks below, which is their display order: top
     * banners, menu, notices, middle banners, recommended training courses, course items, column
     * posts, then the organization map picture. A group is skipped when its list fails
     * CollectionUtils.isNotEmpty. For example, a response with only a menu list and a notice list
     * yields two sections, dataType 3 then 103.
     */
    private List<LayoutResponse> convertResponseToLayoutResp(DiscoveryCourseResponse discoveryCourseResponse) {
        List<LayoutResponse> layoutResponses = new ArrayList<>();
        List<BannerDO> topBannerList = discoveryCourseResponse.getTopBannerList();
        if (CollectionUtils.isNotEmpty(topBannerList)) {
            LayoutResponse layoutResponse = new LayoutResponse();
            layoutResponse.setDataType(2);
            // Items are stored as JSON text, not as objects, so whoever renders a section must
            // parse dataList with the item type that matches its dataType.
            layoutResponse.setDataList(JSON.toJSONString(topBannerList));
            layoutResponses.add(layoutResponse);
        }

        ArrayList<MenuDO> menuList = discoveryCourseResponse.getMenuList();
        if (CollectionUtils.isNotEmpty(menuList)) {
            LayoutResponse layoutResponse = new LayoutResponse();
            layoutResponse.setDataType(3);
            layoutResponse.setDataList(JSON.toJSONString(menuList));
            layoutResponses.add(layoutResponse);
        }

        ArrayList<TextLinkResponse> textLinkResponses = discoveryCourseResponse.getNoticeList();
        if (CollectionUtils.isNotEmpty(textLinkResponses)) {
            LayoutResponse layoutResponse = new LayoutResponse();
            layoutResponse.setDataType(103);
            layoutResponse.setDataList(JSON.toJSONString(textLinkResponses));
            layoutResponses.add(layoutResponse);
        }

        List<BannerDO> middleBannerList = discoveryCourseResponse.getMiddleBannerList();
        if (CollectionUtils.isNotEmpty(middleBannerList)) {
            LayoutResponse layoutResponse = new LayoutResponse();
            layoutResponse.setDataType(25);
            layoutResponse.setDataList(JSON.toJSONString(middleBannerList));
            layoutResponses.add(layoutResponse);
        }

        List<TrainingCourseListResponse> trainingCourseListResponses = discoveryCourseResponse.getRecommendTrainingCourseList();
        if (CollectionUtils.isNotEmpty(trainingCourseListResponses)) {
            LayoutResponse layoutResponse = new LayoutResponse();
            // The title and desc set in these blocks are fixed texts for the section header; they
            // do not come from the response.
            layoutResponse.setTitle("视频课程");
            layoutResponse.setDataType(17);
            layoutResponse.setDataList(JSON.toJSONString(trainingCourseListResponses));
            layoutResponse.setTitle("视频课程");
            layoutResponse.setDesc("跟随全阶段视频课程自学");
            layoutResponses.add(layoutResponse);
        }

        List<CourseItemInfoResponse> courseItemInfoResponses = discoveryCourseResponse.getCourseItemList();
        if (CollectionUtils.isNotEmpty(courseItemInfoResponses)) {
            LayoutResponse layoutResponse = new LayoutResponse();
            layoutResponse.setTitle("直播教程");
            layoutResponse.setDataType(18);
            layoutResponse.setDataList(JSON.toJSONString(courseItemInfoResponses));
            layoutResponse.setTitle("直播教程");
            layoutResponse.setDesc("跟着精品讲师 面对面线上授课");
            layoutResponses.add(layoutResponse);
        }

        List<ColumnFeaturedPostsResponse> columnFeaturedPostsResponses = discoveryCourseResponse.getColumnFeaturedPostsResponseList();
        if (CollectionUtils.isNotEmpty(columnFeaturedPostsResponses)) {
            LayoutResponse layoutResponse = new LayoutResponse();
            layoutResponse.setDataType(105);
            layoutResponse.setDataList(JSON.toJSONString(columnFeaturedPostsResponses));
            layoutResponse.setTitle("教学专栏");
            layoutResponse.setDesc("跟着精品讲师 面对面线上授课");
            layoutResponses.add(layoutResponse);
        }

        // This section rests on a single picture path rather than a list. It is added whenever the
        // path is non-null, even if the string is empty, and it carries the path in iconPath with
        // no dataList.
        if (discoveryCourseResponse.getOrganizationMapPic() != null) {
            LayoutResponse layoutResponse = new LayoutResponse();
            layoutResponse.setDataType(106);
            layoutResponse.setIconPath(discoveryCourseResponse.getOrganizationMapPic());
            layoutResponse.setTitle("本地学琴");
            layoutResponse.setDesc("寻找附近的琴行 线下体验课程");
            layoutResponses.add(layoutResponse);
        }

        return layoutResponses;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // A page view is recorded only when the tab becomes visible; hiding it records nothing.
        if (isVisibleToUser) {
            AnalyticsManager.recordPage("【发现】课程", getContext(), true);
        }
    }

    @Override
    protected NetworkRequest getMorePageNetwork() {
        // Returning null means no next-page request exists for this tab.
        return null;
    }
}
