/*
 * Shows the followed-content list with two tabs, 帖子 and 动态, that share one list fragment and one
 * paging query, baseQuery. The selected tab decides which WaterfallManager endpoint requestData
 * calls: the feed waterfall for 帖子, the focus waterfall for 动态. The response callbacks hand each
 * page to the inherited fragment through receiveData and move the cursor fields on baseQuery
 * forward. The data provider resets the cursor on refresh and reuses it on load-more. The fragment
 * is registered with EventBus from onCreateView to onDestroyView, and a UserProfileEvent triggers
 * another request.
 */
package com.beltetor.solo.plugin.community.focus;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.beltetor.library.common.Description;
import com.beltetor.library.dto.WaterfallBaseResp;
import com.beltetor.library.net.BaseOkHttpCallback;
import com.beltetor.library.net.query.BaseQuery;
import com.beltetor.library.net.result.Pagination;
import com.beltetor.library.net.result.PaginationResult;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.library.util.CollectionUtils;
import com.beltetor.library.util.EventBusUtils;
import com.beltetor.library.list.refresh.provider.DataLoadListener;
import com.beltetor.solo.dto.FeedWaterfallResponse;
import com.beltetor.solo.dto.FocusWaterfallResponse;
import com.beltetor.solo.dto.PostWaterfallResponse;
import com.beltetor.solo.event.UserProfileEvent;
import com.beltetor.solo.manager.WaterfallManager;
import com.beltetor.solo.plugin.community.R;
import com.beltetor.solo.query.PostInfoQuery;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.view.base.UserSession;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallListFragment;
import com.beltetor.solo.view.forum.ForumPostsFragment;
import com.beltetor.solo.view.forum.NewForumChildFragment;

import java.util.ArrayList;

@Description(name = "【交流】关注")
@Route(path = "/forum/focus_fragment")
public class CommunityFocusFragment extends NewForumChildFragment implements View.OnClickListener {

    private RelativeLayout rlOrderContainer;
    /**
     * The two TextViews double as a tab switch. initView selects 帖子 and onClick flips both flags,
     * so one of them is selected at a time.
     */
    private TextView tv_post;
    private TextView tv_focus;
    private BaseQuery focusQuery;
    /**
     * This is the paging cursor shared by both tabs and all three callbacks. The callbacks advance
     * pageIndex, lastGmtCreated and lastGmtModified, and a refresh resets them. orderType and
     * subForumId are fixed once in initQuery.
     */
    private PostInfoQuery baseQuery;

    private OkHttpRequestCallBack<PaginationResult<ArrayList<FeedWaterfallResponse>>> feedWaterfallCallback;// 信息流
    private OkHttpRequestCallBack<PaginationResult<ArrayList<? extends WaterfallBaseResp>>> forumChildCallback;// 帖子
    private OkHttpRequestCallBack<PaginationResult<ArrayList<FocusWaterfallResponse>>> focusChildCallback;// 动态

    private WaterfallManager waterfallManager;
    private ArrayList<WaterfallBaseResp> withRecommendContentList = new ArrayList<>();

    @Override
    public int getContentViewId() {
        return R.layout.community_fragment_focus;
    }

    @Override
    protected WaterfallListFragment createFragment() {
        ForumPostsFragment fragment = new ForumPostsFragment();
        fragment.setDescription("【交流】关注-帖子");
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        EventBusUtils.register(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }


    @Override
    protected void initView(View view) {
        waterfallManager = WaterfallManager.getInstance();
        rlOrderContainer = (RelativeLayout) view.findViewById(R.id.rl_order_container);
        rlOrderContainer.setVisibility(View.GONE);

        // The layout's comment-latest and deploy-latest labels are reused as the 帖子 and 动态 tabs.
        // 帖子 starts selected, so the first request goes to the feed waterfall.
        tv_post = (TextView) view.findViewById(R.id.tv_comment_latest);
        tv_post.setSelected(true);
        tv_post.setText("帖子");
        tv_focus = (TextView) view.findViewById(R.id.tv_deploy_latest);
        tv_focus.setSelected(false);
        tv_focus.setText("动态");
        tv_post.setOnClickListener(this);
        tv_focus.setOnClickListener(this);
        tv_post.setSelected(true);
    }

    @Override
    public void initCallBack() {
        feedWaterfallCallback = new OkHttpRequestCallBack<PaginationResult<ArrayList<FeedWaterfallResponse>>>() {
            @Override
            public void onBizSuccess(PaginationResult<ArrayList<FeedWaterfallResponse>> result) {
                handleFeedWaterfall(result);
            }

            // The first-page flag comes from pageIndex before it is incremented, and pageIndex
            // advances on every success. Example: page 1 holds 20 items and hasMorePages is true,
            // so receiveData gets (true, false), pageIndex becomes 2, and lastGmtCreated becomes
            // the 20th item's creation time.
            public void handleFeedWaterfall(PaginationResult<ArrayList<FeedWaterfallResponse>> result) {
                boolean isEnd = !result.getPagination().hasMorePages();
                fragment.receiveData(baseQuery, result.getPageData(), baseQuery.pageIndex == 1, isEnd);

                baseQuery.pageIndex++;
                // An empty page leaves lastGmtCreated unchanged, so the next request repeats the
                // same time cursor.
                if (CollectionUtils.isNotEmpty(result.getPageData())) {
                    baseQuery.lastGmtCreated = result.getPageData().get(result.getPageData().size() - 1).getGmtCreate().getTime();
                }
            }
        };
        // loadFinish is hooked the same way on each of the three callbacks.
        feedWaterfallCallback.addAfterCallbackListener(new BaseOkHttpCallback.AfterCallbackListener() {
            @Override
            public void execute(TuoResult result) {
                loadFinish();
            }
        });
        feedWaterfallCallback.setCacheResult(true);

        forumChildCallback = new OkHttpRequestCallBack<PaginationResult<ArrayList<? extends WaterfallBaseResp>>>(getActivity()) {
            @Override
            public void onBizSuccess(PaginationResult<ArrayList<? extends WaterfallBaseResp>> result) {
                handleForumChild(result);
            }

            // On page 1, the inherited isFirstLoadSuccess flag is also set.
            public void handleForumChild(PaginationResult<ArrayList<? extends WaterfallBaseResp>> result) {
                boolean isFirst = false;
                if (baseQuery.pageIndex == 1) {
                    isFirst = true;
                    isFirstLoadSuccess = true;
                }

                // This is an unchecked cast. The elements must really be PostWaterfallResponse,
                // because the cursor below reads getPostsInfoResponse from the last one.
                ArrayList<PostWaterfallResponse> contents = (ArrayList<PostWaterfallResponse>) result.getPageData();

                Pagination pagination = result.getPagination();
                pagination.setPageIndex(baseQuery.pageIndex);
                boolean isEnd = !pagination.hasMorePages();

                if (CollectionUtils.isNotEmpty(contents)) {
                    // The lastGmtModified cursor is filled from the post info's creation time.
                    baseQuery.lastGmtModified = contents.get(contents.size() - 1).getPostsInfoResponse().getGmtCreate().getTime();
                }

                //合并数据再显示
                if (CollectionUtils.isNotEmpty(withRecommendContentList)) {
                    withRecommendContentList.addAll(contents);
                    fragment.receiveData(baseQuery, withRecommendContentList, isFirst, isEnd);
                } else {
                    fragment.receiveData(baseQuery, contents, isFirst, isEnd);
                }

                // Unlike the feed callback, this keeps pageIndex on the last page once the end is
                // reached. Example: page 3 arrives with no more pages, so pageIndex stays 3.
                if (!isEnd) {
                    baseQuery.pageIndex++;
                }
                // After a fresh first page, the list is scrolled back to the top.
                if (isFirst) {
                    fragment.scrollToPosition(0);
                }
            }

            // Both failure paths put an error footer on the list instead of data.
            @Override
            public void onBizFailure(TuoResult result) {
                super.onBizFailure(result);
                fragment.showErrorFooter();
            }

            @Override
            public void onSystemFailure(String code, String errorMsg) {
                fragment.showErrorFooter();
            }
        };
        forumChildCallback.addAfterCallbackListener(new BaseOkHttpCallback.AfterCallbackListener() {
            @Override
            public void execute(TuoResult result) {
                loadFinish();
            }
        });
        forumChildCallback.setCacheResult(true);

        focusChildCallback = new OkHttpRequestCallBack<PaginationResult<ArrayList<FocusWaterfallResponse>>>() {
            @Override
            public void onBizSuccess(PaginationResult<ArrayList<FocusWaterfallResponse>> result) {
                handleFocusChild(result);
            }

            public void handleFocusChild(PaginationResult<ArrayList<FocusWaterfallResponse>> result) {
                boolean isFirst = false;
                if (baseQuery.pageIndex == 1) {
                    isFirst = true;
                    isFirstLoadSuccess = true;
                }
                // Without pagination, the whole result is shown as one page that is both the first
                // and the last, and the cursor is left untouched.
                if (result.getPagination() == null) {
                    fragment.receiveData(baseQuery, result.getPageData(), true, true);
                    return;
                }
                Pagination pagination = result.getPagination();
                pagination.setPageIndex(baseQuery.pageIndex);
                boolean isEnd = !pagination.hasMorePages();
                ArrayList<FocusWaterfallResponse> contents = result.getPageData();
                // An empty page still reaches the fragment, so a refresh clears the list and the end
                // is marked, but it does not move the cursor.
                fragment.receiveData(baseQuery, result.getPageData(), isFirst, isEnd);
                if (CollectionUtils.isNotEmpty(contents)) {
                    baseQuery.lastGmtCreated = contents.get(contents.size() - 1).getGmtCreate().getTime();
                }
                if (!isEnd) {
                    baseQuery.pageIndex++;
                }
                if (isFirst) {
                    fragment.scrollToPosition(0);
                }
            }

            @Override
            public void onBizFailure(TuoResult result) {
                super.onBizFailure(result);
                fragment.showErrorFooter();
            }

            @Override
            public void onSystemFailure(String code, String errorMsg) {
                fragment.showErrorFooter();
            }
        };
        focusChildCallback.addAfterCallbackListener(new BaseOkHttpCallback.AfterCallbackListener() {
            @Override
            public void execute(TuoResult result) {
                loadFinish();
            }
        });
        focusChildCallback.setCacheResult(true);

        requestData();
    }

    @Override
    protected DataLoadListener getDataProvider() {
        return new DataLoadListener() {
            @Override
            public void initDataProvider(boolean isRefresh) {
                if (isRefresh) {
                    focusQuery.type = 0;
                    focusQuery.pageSize = 1;
                    focusQuery.userId = UserSession.getInstance().getTokenUserId();
                    baseQuery.pageIndex = 1;
                    baseQuery.userId = UserSession.getInstance().getTokenUserId();
                    baseQuery.lastGmtCreated = 0;
                    baseQuery.lastGmtModified = 0;
                    requestData();
                }
            }

            @Override
            public void loadMoreDataProvider() {
                requestData();
            }
        };
    }

    /**
     * If neither tab is selected, no request is made.
     */
    private void requestData() {
        if (tv_post.isSelected()) {
            waterfallManager.getFeedWaterfall(getActivity(), baseQuery, feedWaterfallCallback, CommunityFocusFragment.this);
        } else if (tv_focus.isSelected()) {
            waterfallManager.getFocusWaterfall(getActivity(), baseQuery, focusChildCallback, CommunityFocusFragment.this);
        }
    }

    @Override
    protected void initQuery() {
        focusQuery = new BaseQuery();
        baseQuery = new PostInfoQuery();
        // These fixed values are set only here. A refresh resets the paging fields but leaves
        // these alone.
        baseQuery.orderType = 2L;
        baseQuery.subForumId = 10L;
    }

    @Override
    public void onClick(View v) {
        // Tapping the tab that is already selected does nothing.
        if (v.getId() == R.id.tv_comment_latest) {
            if (!tv_post.isSelected()) {
                // Selection is flipped before changePage, so the request it triggers goes to the
                // new tab's endpoint.
                tv_post.setSelected(true);
                tv_focus.setSelected(false);
                fragment.setDescription("【交流】关注-帖子");
                changePage();
            }
        } else if (v.getId() == R.id.tv_deploy_latest) {
            if (!tv_focus.isSelected()) {
                tv_post.setSelected(false);
                tv_focus.setSelected(true);
                fragment.setDescription("【交流】关注-动态");
                changePage();
            }
        }
    }

    @Override
    public void onDestroyView() {
        EventBusUtils.unregister(this);
        super.onDestroyView();
    }

    public void changePage() {
        // With no query yet, initQuery builds fresh ones. Otherwise only pageIndex is reset here,
        // and the refresh below resets the rest.
        if (baseQuery == null) {
            initQuery();
        } else {
            baseQuery.pageIndex = 1;
        }
        fragment.clearData();
        // As a pull to refresh does: the provider only requests on a refresh, which also resets the cursors.
        fragment.initData(0L, true);
        //通知统计页面
        fragment.sendPagePathToUmeng(true);
    }

    /**
     * The EventBus handler issues another request with the cursor as it stands. It neither clears
     * the list nor rewinds pageIndex.
     */
    public void onEvent(UserProfileEvent event) {
        requestData();
    }
}
