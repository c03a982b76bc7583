/*
 * Hosts the community "newest" post list for one fixed sub-forum. Two tab-like text views switch
 * the order between latest comment (order type 0) and latest creation (order type 4). initQuery
 * builds the query. The data provider resets it on refresh and passes it to the waterfall manager.
 * The shared callback reads each page, keeps the last item's timestamp as a cursor, advances the
 * page index and hands the items to the inner posts fragment. Changing the order clears that
 * fragment and reloads it.
 */
package com.beltetor.solo.plugin.community.newest;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.beltetor.library.list.refresh.provider.DataLoadListener;
import com.beltetor.library.common.Description;
import com.beltetor.library.dto.WaterfallBaseResp;
import com.beltetor.library.net.BaseOkHttpCallback.AfterCallbackListener;
import com.beltetor.library.net.result.PaginationResult;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.library.util.CollectionUtils;
import com.beltetor.solo.dto.PostWaterfallResponse;
import com.beltetor.solo.manager.WaterfallManager;
import com.beltetor.solo.plugin.community.R;
import com.beltetor.solo.query.PostInfoQuery;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.view.base.UserSession;
import com.beltetor.solo.view.base.fragment.PostsFragment;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallListFragment;
import com.beltetor.solo.view.forum.NewForumChildFragment;

import java.util.ArrayList;

/**
 * 说明：社区-最新
 */
@Description(name = "【交流】最新")
public class CommunityNewestFragment extends NewForumChildFragment implements View.OnClickListener {

    /**
     * Argument key for the starting tab. 0 keeps comment order; any larger value switches to
     * creation order once the activity is created.
     */
    private static final String KEY_INDEX = "INDEX";

    /**
     * Shared paging state. The data provider, changeOrderType and the page callback all read and
     * write it.
     */
    private PostInfoQuery baseQuery;
    private WaterfallManager waterfallManager;
    private OkHttpRequestCallBack<PaginationResult<ArrayList<? extends WaterfallBaseResp>>> forumChildCallback;

    private TextView tv_comment_latest;
    private TextView tv_deploy_latest;

    /**
     * 创建论坛子栏目
     * @param index 0代表评论最新，大于0代表发布最新
     */
    public static CommunityNewestFragment newInstance(int index) {
        Bundle args = new Bundle();
        args.putInt(KEY_INDEX, index);
        CommunityNewestFragment fragment = new CommunityNewestFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initView has already selected the comment tab, so only a positive index needs a switch.
        // That switch calls changeOrderType(4), which reloads the list.
        if (getArguments() != null && getArguments().getInt(KEY_INDEX, 0) > 0) {
            showGmtCreateLatest();
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.community_fragment_newest;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_comment_latest) {
            showCommentLatest();
        } else if (v.getId() == R.id.tv_deploy_latest) {
            showGmtCreateLatest();
        }
    }

    private void showCommentLatest() {
        tv_comment_latest.setSelected(true);
        tv_deploy_latest.setSelected(false);
        // Order 0 ranks posts by latest comment and order 4 by latest creation. handlePageResult
        // picks the cursor timestamp to match the order.
        changeOrderType(0);
    }

    private void showGmtCreateLatest() {
        tv_comment_latest.setSelected(false);
        tv_deploy_latest.setSelected(true);
        changeOrderType(4);
    }

    @Override
    protected WaterfallListFragment createFragment() {
        PostsFragment fragment = new PostsFragment();
        fragment.setDescription("【交流】最新-评论最新");
        return fragment;
    }

    @Override
    protected void initView(View contentView) {
        waterfallManager = WaterfallManager.getInstance();
        tv_comment_latest = (TextView) contentView.findViewById(R.id.tv_comment_latest);
        tv_comment_latest.setSelected(true);
        tv_deploy_latest = (TextView) contentView.findViewById(R.id.tv_deploy_latest);
        tv_deploy_latest.setSelected(false);

        tv_comment_latest.setOnClickListener(this);
        tv_deploy_latest.setOnClickListener(this);
    }

    @Override
    protected DataLoadListener getDataProvider() {
        return new DataLoadListener() {
            @Override
            public void initDataProvider(boolean isRefresh) {
                // A refresh restarts from page 1 with a zero cursor and the current user's id, so
                // paging state from an earlier order does not carry over.
                baseQuery.pageIndex = 1;
                baseQuery.userId = UserSession.getInstance().getTokenUserId();
                baseQuery.lastGmtModified = 0L;
                waterfallManager.getPostWaterfall(getActivity(), baseQuery, forumChildCallback, CommunityNewestFragment.this);
            }

            @Override
            public void loadMoreDataProvider() {
                // Load-more reuses the query as the last page callback left it, with pageIndex
                // already advanced and lastGmtModified set.
                waterfallManager.getPostWaterfall(getActivity(), baseQuery, forumChildCallback, CommunityNewestFragment.this);
            }
        };
    }

    @Override
    protected void initQuery() {
        baseQuery = new PostInfoQuery();
        // The sub-forum id and the default order 0 are fixed here. Order 0 matches the comment tab
        // that initView selects.
        baseQuery.subForumId = 9l;
        baseQuery.orderType = 0l;
    }

    public void changeOrderType(int orderType) {
        // If no query exists yet, one is built here. It starts at order 0, so asking for 0 causes
        // no reload.
        if (baseQuery == null) {
            initQuery();
        }
        // The list reloads only when the order really changes. For example, going from 0 to 4
        // clears and reloads, while tapping the tab already selected only updates the description
        // and the page-path report.
        if (baseQuery.orderType != orderType) {
            baseQuery.orderType = orderType;
            fragment.clearData();
            fragment.initData();
        }
        if (orderType == 0) {
            fragment.setDescription("【交流】最新-评论最新");
        } else if (orderType == 4) {
            fragment.setDescription("【交流】最新-发布最新");
        }

        fragment.sendPagePathToUmeng(true);
    }

    @Override
    public void initCallBack() {
        forumChildCallback = new OkHttpRequestCallBack<PaginationResult<ArrayList<? extends WaterfallBaseResp>>>(getActivity()) {
            @Override
            public void onBizSuccess(PaginationResult<ArrayList<? extends WaterfallBaseResp>> data) {
                handlePageResult(data);
            }

            public void handlePageResult(PaginationResult<ArrayList<? extends WaterfallBaseResp>> pageResult) {
                boolean isRefresh = false;
                // pageIndex is 1 only for the first page of a load, because each page that reports
                // more data advances it. That first page replaces the list and scrolls back to the
                // top.
                if (baseQuery.pageIndex == 1) {
                    isFirstLoadSuccess = true;
                    isRefresh = true;
                }

                ArrayList<? extends WaterfallBaseResp> techTidbits = pageResult.getPageData();
                boolean isHasMoreData = pageResult.getPagination().hasMorePages();
                // The cursor is taken from the page's last item: its modified time under order 0,
                // its created time under any other order. An empty page keeps the previous cursor.
                if (CollectionUtils.isNotEmpty(techTidbits)) {
                    if (baseQuery.orderType == 0) {
                        baseQuery.lastGmtModified = ((PostWaterfallResponse) techTidbits.get(techTidbits.size() - 1)).getPostsInfoResponse().getGmtModified().getTime();
                    } else {
                        baseQuery.lastGmtModified = ((PostWaterfallResponse) techTidbits.get(techTidbits.size() - 1)).getPostsInfoResponse().getGmtCreate().getTime();
                    }
                }

                // The last argument tells the fragment that no further pages exist.
                fragment.receiveData(baseQuery, techTidbits, isRefresh, !isHasMoreData);
                // The index advances only while the server reports more pages.
                if (isHasMoreData) {
                    baseQuery.pageIndex = baseQuery.pageIndex + 1;
                }

                if (isRefresh) {
                    fragment.scrollToPosition(0);
                }
            }

            @Override
            public void onBizFailure(TuoResult errorDTO) {
                super.onBizFailure(errorDTO);
                // Both failure paths show the error footer. Only the business failure first runs
                // the base class handling.
                fragment.showErrorFooter();
            }

            @Override
            public void onSystemFailure(String code, String errorMessage) {
                fragment.showErrorFooter();
            }
        };
        // This listener makes loadFinish run after the callback has handled a response.
        forumChildCallback.addAfterCallbackListener(new AfterCallbackListener() {
            @Override
            public void execute(TuoResult tuoResult) {
                loadFinish();
            }
        });
        forumChildCallback.setCacheResult(true);
    }


}
