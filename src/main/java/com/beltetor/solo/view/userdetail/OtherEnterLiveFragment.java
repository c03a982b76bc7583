/*
 * Lists the entertainment courses of the user whose id the host activity received as the "userId"
 * extra. One GET request is used for every page. The id is read in initView and inserted each time
 * the URL is built, so a missing extra puts 0 in the query string. Each
 * EntertainmentCourseResponse in a result becomes a LiveSquareViewHolder row.
 */
package com.beltetor.solo.view.userdetail;

import android.view.View;

import com.alibaba.fastjson.TypeReference;
import com.beltetor.library.net.result.PaginationResult;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.solo.live.models.http.EntertainmentCourseResponse;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.view.base.fragment.simple.SimpleFragment;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallItem;
import com.beltetor.solo.viewholder.LiveSquareViewHolder;

import java.util.ArrayList;

public class OtherEnterLiveFragment extends SimpleFragment {

    private Long userId;

    @Override
    protected void initView(View view) {
        super.initView(view);
        userId = getActivity().getIntent().getLongExtra("userId", 0);
    }

    @Override
    protected void assembly(Object model, ArrayList<WaterfallItem> itemList, boolean isRefresh, boolean isLastPage, String touchRandomNo) {
        super.assembly(model, itemList, isRefresh, isLastPage, touchRandomNo);
        // The base assembly runs first; this override adds a row only for
        // EntertainmentCourseResponse models and adds nothing for other types.
        if (model instanceof EntertainmentCourseResponse) {
            itemList.add(new WaterfallItem(LiveSquareViewHolder.class, model));
        }
    }

    @Override
    protected NetworkRequest getFirstPageNetwork() {
        return iNetwork;
    }

    @Override
    protected NetworkRequest getMorePageNetwork() {
        return iNetwork;
    }

    /**
     * Returned for both the first page and later pages; it supplies no callback of its own, and
     * pagination() returning true marks it as a paged request.
     */
    private NetworkRequest iNetwork = new NetworkRequest() {
        @Override
        public String getUrl() {
            return String.format("/api/v1.0/entertainment/otherCourses?userId=%d", userId);
        }

        @Override
        public Object getRequestBody() {
            return null;
        }

        @Override
        public TypeReference getTypeReference() {
            return new TypeReference<TuoResult<PaginationResult<ArrayList<EntertainmentCourseResponse>>>>() {
            };
        }

        @Override
        public OkHttpRequestCallBack getCallBack() {
            return null;
        }

        @Override
        public String getHttpMethod() {
            return "GET";
        }

        @Override
        public boolean pagenation() {
            return true;
        }

    };
}
