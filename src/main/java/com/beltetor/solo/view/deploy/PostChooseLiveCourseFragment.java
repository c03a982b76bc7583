/*
 * Shows a paged list of live courses to choose from while posting. The first-page and next-page
 * requests are identical GETs to a URL formatted with the session's token user id. Each parses the
 * page's data list into CourseItemInfoResponse objects and adds their number to a running count.
 * It then tells the inner fragment whether that count has reached the server's total. Failures
 * show an error footer. The assembly step adds an optional header row and then one course row
 * tagged as coming from post selection.
 */
package com.beltetor.solo.view.deploy;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.TypeReference;
import com.beltetor.library.AppActivityTracker;
import com.beltetor.library.net.query.BaseQuery;
import com.beltetor.library.net.result.PaginationResult;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.solo.host.R;
import com.beltetor.solo.live.models.http.CourseItemInfoResponse;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.view.base.UserSession;
import com.beltetor.solo.view.base.fragment.simple.SimpleFragment;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallItem;
import com.beltetor.solo.view.deploy.viewholder.PostC2CHeaderViewHolder;
import com.beltetor.solo.view.main.dto.LayoutResponse;
import com.beltetor.solo.viewholder.generalSearch.CourseItemListStyleVH;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 发贴时候的选择，一对一课程fragment
 */
public class PostChooseLiveCourseFragment extends SimpleFragment {

    /**
     * Stored as the "EXTRA_KEY_FROM_POST" value on every course row, so the row holder can tell
     * where it was built.
     */
    public static final Integer POST_CHOOSE_LIVE_COURSE_FRAGMENT = 1;

    /**
     * A running total of the courses received. The first page resets it and each later page adds
     * to it, which decides when the list has ended.
     */
    private int currCount = 0;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected BaseQuery initQuery() {
        return super.initQuery();
    }

    @Override
    protected SimpleFragment.NetworkRequest getFirstPageNetwork() {
        return new SimpleFragment.NetworkRequest() {


            @Override
            public String getUrl() {
                // The user id is put into the format string from resources, so the list is fetched
                // for the current session's user.
                return String.format(AppActivityTracker.getApplication().getString(R.string.getPostTeacherLiveCourse), UserSession.getInstance().getTokenUserId());
            }

            @Override
            public OkHttpRequestCallBack getCallBack() {
                return new OkHttpRequestCallBack<PaginationResult<LayoutResponse>>() {

                    @Override
                    public void onBizSuccess(PaginationResult<LayoutResponse> response) {
                        onPageResult(response);
                    }

                    public void onPageResult(PaginationResult<LayoutResponse> result) {
                        // The page's data list is parsed with fastjson into CourseItemInfoResponse
                        // objects, whose number drives the end check.
                        List liveCourseItemList = JSONArray.parseArray(result.getPageData().getDataList(), CourseItemInfoResponse.class);
                        currCount = 0;
                        // The count is reset and then set to this page's size. For example, 20
                        // items with a total of 45 gives 20, so the list is not at its end.
                        currCount += liveCourseItemList.size();
                        int totalCount = result.getPageData().getCount();
                        // The first page passes true here, while the next-page callback passes
                        // false. The last argument is true once the count reaches the total.
                        getInnerFragment().receiveData(liveCourseItemList, true, currCount >= totalCount);
                    }

                    @Override
                    public void onBizFailure(TuoResult result) {
                        super.onBizFailure(result);
                        // A business failure keeps the base handling and then shows the error
                        // footer in the list.
                        getInnerFragment().showErrorFooter();
                    }

                    @Override
                    public void onSystemFailure(String errorCode, String errorMessage) {
                        super.onSystemFailure(errorCode, errorMessage);
                        getInnerFragment().showErrorFooter();
                    }
                };
            }

            @Override
            public TypeReference getTypeReference() {
                // The anonymous TypeReference subclass keeps the full generic type at runtime, so
                // the TuoResult wrapper and its paged LayoutResponse payload parse correctly.
                return new TypeReference<TuoResult<PaginationResult<LayoutResponse>>>() {
                };
            }

            @Override
            public String getHttpMethod() {
                return "GET";
            }

            @Override
            public Object getRequestBody() {
                // A GET request carries no body.
                return null;
            }

            @Override
            public boolean pagenation() {
                return true;
            }
        };
    }

    @Override
    protected SimpleFragment.NetworkRequest getMorePageNetwork() {
        return new SimpleFragment.NetworkRequest() {

            @Override
            public String getUrl() {
                return String.format(AppActivityTracker.getApplication().getString(R.string.getPostTeacherLiveCourse), UserSession.getInstance().getTokenUserId());
            }

            @Override
            public OkHttpRequestCallBack getCallBack() {
                return new OkHttpRequestCallBack<PaginationResult<LayoutResponse>>() {

                    @Override
                    public void onBizSuccess(PaginationResult<LayoutResponse> response) {
                        onPageResult(response);
                    }

                    public void onPageResult(PaginationResult<LayoutResponse> result) {
                        List liveCourseItemList = JSONArray.parseArray(result.getPageData().getDataList(), CourseItemInfoResponse.class);
                        // Later pages add to the count. Continuing the example, 20 more items give
                        // 40, and a final 5 give 45, which is not less than 45, so the list ends.
                        currCount += liveCourseItemList.size();
                        int totalCount = result.getPageData().getCount();
                        // False tells the inner fragment this page continues the current list
                        // rather than starting it again.
                        getInnerFragment().receiveData(liveCourseItemList, false, currCount >= totalCount);
                    }

                    @Override
                    public void onBizFailure(TuoResult result) {
                        super.onBizFailure(result);
                        getInnerFragment().showErrorFooter();
                    }

                    @Override
                    public void onSystemFailure(String errorCode, String errorMessage) {
                        super.onSystemFailure(errorCode, errorMessage);
                        getInnerFragment().showErrorFooter();
                    }
                };
            }

            @Override
            public TypeReference getTypeReference() {
                return new TypeReference<TuoResult<PaginationResult<LayoutResponse>>>() {
                };
            }

            @Override
            public String getHttpMethod() {
                return "GET";
            }

            @Override
            public Object getRequestBody() {
                return null;
            }

            @Override
            public boolean pagenation() {
                return true;
            }
        };
    }

    @Override
    protected void assembly(Object o, ArrayList<WaterfallItem> waterfallItems, boolean refresh, boolean showDefaultView, String tipText) {
        // The base items come first, then the optional header, then the course row, and this order
        // is how they appear.
        super.assembly(o, waterfallItems, refresh, showDefaultView, tipText);
        // The C2C header is added only when the default view is requested.
        if (showDefaultView) {
            WaterfallItem headerItem = new WaterfallItem(PostC2CHeaderViewHolder.class, null);
            waterfallItems.add(headerItem);
        }
        // Each row gets its own extra map holding the source marker.
        HashMap<String, Object> extra = new HashMap<String, Object>();
        extra.put("EXTRA_KEY_FROM_POST", POST_CHOOSE_LIVE_COURSE_FRAGMENT);
        // The object passed in becomes the data of a single course row.
        waterfallItems.add(new WaterfallItem(CourseItemListStyleVH.class, o, extra));
    }
}
