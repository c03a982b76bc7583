/*
 * Lists the posts published by one user in a PostsFragment, five per page, for either the
 * signed-in user or another user. The constructor fixes the user id and the isMyself flag, and
 * initQuery copies that id into the query. A single iNetwork request serves both the first page
 * and later pages, and it picks its path from isMyself each time the URL is built. A DefaultEvent
 * from EventBus removes the matching item from the shown list.
 */
package com.beltetor.solo.view.userdetail;

import android.view.View;

import com.alibaba.fastjson.TypeReference;
import com.beltetor.library.analytics.AnalyticsManager;
import com.beltetor.library.net.query.BaseQuery;
import com.beltetor.library.net.result.PaginationResult;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.library.util.EventBusUtils;
import com.beltetor.solo.dto.PostWaterfallResponse;
import com.beltetor.solo.event.DefaultEvent;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.view.base.UserSession;
import com.beltetor.solo.view.base.fragment.PostsFragment;
import com.beltetor.solo.view.base.fragment.simple.SimpleFragment;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallListFragment;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallListFragmentAdapter;

import java.util.ArrayList;

public class MyPostListFragment extends SimpleFragment {
    private long mPageUserId;
    private boolean isMyself;

    public static MyPostListFragment create() {
        return new MyPostListFragment();
    }

    public static MyPostListFragment create(long mPageUserId) {
        return new MyPostListFragment(mPageUserId);
    }

    /**
     * Without an id the list belongs to the signed-in user, so isMyself is set without any
     * comparison.
     */
    public MyPostListFragment() {
        super();
        isMyself = true;
        mPageUserId = UserSession.getInstance().getTokenUserId();
    }

    /**
     * isMyself is true only when the given id equals the signed-in user's id, and that flag
     * decides which request path iNetwork builds.
     */
    public MyPostListFragment(long pageUserId) {
        this.mPageUserId = pageUserId;
        isMyself = (mPageUserId == UserSession.getInstance().getTokenUserId());
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        EventBusUtils.register(this);
    }

    /**
     * Records a page view each time the fragment becomes visible to the user.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            AnalyticsManager.recordPage("【我的帖子】发布成功", getActivity(), true);
        }
    }

    @Override
    protected WaterfallListFragment createFragment() {
        return new PostsFragment();
    }

    @Override
    protected NetworkRequest getFirstPageNetwork() {
        return iNetwork;
    }

    @Override
    protected NetworkRequest getMorePageNetwork() {
        return iNetwork;
    }

    @Override
    protected BaseQuery initQuery() {
        BaseQuery query = new BaseQuery();
        // Five posts per page; the same query object also carries the viewed user's id as userId.
        query.pageSize = 5;
        query.userId = mPageUserId;
        return query;
    }

    /**
     * Returned for both the first page and later pages, so paging only changes the query and not
     * the request definition.
     */
    NetworkRequest iNetwork = new NetworkRequest() {
        @Override
        public String getUrl() {
            // Own posts use the user-path endpoint. Another user's posts go under the viewer's own
            // path and pass the viewed user's id as userId.
            if (isMyself) {
                return String.format("/api/v1.0/users/%d/releasePosts", mPageUserId);
            } else {
                return String.format("/api/v1.0/users/%d/otherReleasePosts?userId=%d", UserSession.getInstance().getTokenUserId(), mPageUserId);
            }

        }

        @Override
        public Object getRequestBody() {
            return null;
        }

        @Override
        public TypeReference getTypeReference() {
            return new TypeReference<TuoResult<PaginationResult<ArrayList<PostWaterfallResponse>>>>() {
            };
        }

        @Override
        public OkHttpRequestCallBack getCallBack() {
            return null;
        }

        @Override
        public boolean pagenation() {
            return true;
        }

        @Override
        public String getHttpMethod() {
            return "GET";
        }
    };

    /**
     * Drops the shown items matching the event's targetId, whatever the event type is, then
     * redraws the list.
     */
    public void onEvent(DefaultEvent defaultEvent) {
        WaterfallListFragmentAdapter adapter = getInnerFragment().getAdapter();
        adapter.removeItemsById(defaultEvent.targetId);
        adapter.notifyDataSetChanged();
    }
}
