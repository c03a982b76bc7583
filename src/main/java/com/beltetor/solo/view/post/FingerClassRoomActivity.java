/*
 * Shows one column's detail page, which is a header, an author block and a paged list of posts,
 * loaded through PostManager into a FingerProgramChildFragment. beforeInitView sets the page
 * description, registers on EventBus and builds the detail callback. getBaseQuery builds the
 * PostsExtendQuery from the intent's orderType and type. A refresh starts again from page 1, and
 * scrolling fetches more with the same query. BooleanFlagEvent switches the sort order and
 * reloads, and the FingerRoomBack state of CommonStateEvent closes the page.
 */
package com.beltetor.solo.view.post;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.beltetor.library.net.BaseOkHttpCallback;
import com.beltetor.library.net.query.BaseQuery;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.library.util.CollectionUtils;
import com.beltetor.library.util.EventBusUtils;
import com.beltetor.library.util.Logger;
import com.beltetor.library.list.refresh.provider.DataLoadListener;
import com.beltetor.solo.dto.PostRecommendedTypeDetailResponse;
import com.beltetor.solo.event.BooleanFlagEvent;
import com.beltetor.solo.event.CommonStateEvent;
import com.beltetor.solo.host.R;
import com.beltetor.solo.manager.PostManager;
import com.beltetor.solo.query.PostsExtendQuery;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.view.base.SingleFragmentWithRefreshAndActionbarActivity;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallListFragment;

/**
 * 分类专栏详情页面
 */
@Route(path = "/discover/specialColumn")
public class FingerClassRoomActivity extends SingleFragmentWithRefreshAndActionbarActivity {

    private static final String TAG = "FingerClassRoomActivity";
    @Autowired
    protected String title;
    @Autowired
    protected int orderType;
    @Autowired
    protected int type;
    private int currentSortResId;
    private PostManager postManager;
    private PostsExtendQuery postsExtendQuery;
    private OkHttpRequestCallBack<PostRecommendedTypeDetailResponse> callback;

    @Override
    public void beforeInitView() {
        // Java string concatenation turns a missing title extra into the text "null" after the
        // prefix.
        String titileDescFromIntent = "【拓展】专栏-" + getIntent().getStringExtra("title");
        Logger.log(TAG, "getDescFromIntent == " + titileDescFromIntent);
        setDescription(titileDescFromIntent);
        hideActionBar();
        // Unregistered in onDestroy, so the onEvent handlers receive events only while this
        // activity exists.
        EventBusUtils.register(this);

        postManager = PostManager.getInstance();
        currentSortResId = R.drawable.sort_list;

        callback = new OkHttpRequestCallBack<PostRecommendedTypeDetailResponse>() {
            @Override
            public void onBizSuccess(PostRecommendedTypeDetailResponse response) {
                receiveResponse(response);
            }

            public void receiveResponse(PostRecommendedTypeDetailResponse response) {

                boolean isLastPage = false;
                // A page counts as the last one only when it is non-empty yet shorter than
                // baseQuery.pageSize. With pageSize 20, a page of 7 posts is the last page, while
                // a page of 20 posts or an empty list is not.
                if (CollectionUtils.isNotEmpty(response.getPostsWaterfallResponseList()) && response.getPostsWaterfallResponseList().size() < baseQuery.pageSize) {
                    isLastPage = true;
                }
                if (!isLastPage) {
                    // pageIndex advances only while more pages may follow, so the next load-more
                    // asks for the following page.
                    postsExtendQuery.pageIndex++;
                }
                fragment.receiveData(response, true, isLastPage);
            }

            @Override
            public void onBizFailure(TuoResult result) {
                super.onBizFailure(result);
                // Both failure paths show the fragment's error footer; only business failures also
                // run the superclass handling first.
                fragment.showErrorFooter();
            }

            @Override
            public void onSystemFailure(String errCode, String errMsg) {
                fragment.showErrorFooter();
            }
        };
        callback.addAfterCallbackListener(new BaseOkHttpCallback.AfterCallbackListener() {
            @Override
            public void execute(TuoResult result) {
                // Runs loadFinish once the callback has handled a response, ending the activity's
                // loading state.
                FingerClassRoomActivity.this.loadFinish();
            }
        });
    }

    @Override
    public WaterfallListFragment createFragment() {
        FingerProgramChildFragment fragment = new FingerProgramChildFragment();
        Bundle extras = getIntent().getExtras();
        // Passes the whole intent extras on; the child fragment reads "title" from them for its
        // header.
        fragment.setArguments(extras);
        return fragment;
    }

    @Override
    public DataLoadListener getDataProvider() {
        return new DataLoadListener() {
            @Override
            public void initDataProvider(boolean isPullToRefresh) {
                // 下拉重新从第一页请求数据
                postsExtendQuery.pageIndex = 1;
                postManager.fetchPostsExtendTypeDetail(FingerClassRoomActivity.this, postsExtendQuery, callback);
            }

            @Override
            public void loadMoreDataProvider() {
                postManager.fetchMorePostsExtendType(FingerClassRoomActivity.this, postsExtendQuery, callBack);
            }
        };
    }

    @Override
    public int getLayoutId() {
        return R.layout.finger_class_room_aty;
    }


    @Override
    public BaseQuery getBaseQuery() {
        postsExtendQuery = new PostsExtendQuery();
        // Uses orderType 0 and type 1 when the extras are absent.
        postsExtendQuery.orderType = getIntent().getIntExtra("orderType", 0);
        postsExtendQuery.type = getIntent().getIntExtra("type", 1);
        return postsExtendQuery;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);
    }

    /**
     * Only FingerRoomBack is acted on, and it behaves like a back press; every other state is
     * ignored.
     */
    public void onEvent(CommonStateEvent event) {
        switch (event.getState()) {
            case FingerRoomBack:
                onBackPressed();
                break;
            default:
                break;
        }
    }


    /**
     * A true flag selects orderType 0 and a false flag selects 1. In both cases the page shows
     * progress and the fragment reloads through initData with the updated query.
     */
    public void onEvent(BooleanFlagEvent event) {
        if (event.getFlag()) {
            postsExtendQuery.orderType = 0;
            showProgress();
            fragment.initData();
        } else {
            postsExtendQuery.orderType = 1;
            showProgress();
            fragment.initData();
        }
    }
}
