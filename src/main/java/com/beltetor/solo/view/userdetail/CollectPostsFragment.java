/*
 * Pages through the post stream that PostManager returns for the session user's id and shows it in
 * a PostsFragment set to display delete info and collect state. A long-press menu can call
 * cancelCollectPost to drop a post from the list. initQuery and initCallBack build the query,
 * manager and callbacks that the provider from getDataProvider uses, and onViewCreated starts the
 * first load once the view exists. The shared baseQuery.pageIndex links the pieces: the provider
 * sets or advances it, and the response callback reads it to flag the first page or steps it back
 * on failure. Page-view analytics fire from setUserVisibleHint or onViewCreated, whichever sees
 * the page visible after creation.
 */
package com.beltetor.solo.view.userdetail;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;

import com.beltetor.library.analytics.AnalyticsManager;
import com.beltetor.library.list.refresh.provider.DataLoadListener;
import com.beltetor.library.net.BaseOkHttpCallback;
import com.beltetor.library.net.query.BaseQuery;
import com.beltetor.library.net.result.PaginationResult;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.solo.dto.PostsStreamResponse;
import com.beltetor.solo.manager.PostManager;
import com.beltetor.solo.selfwidget.recyclerview.RecyclerContextMenuInfo;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.utils.ToastHelper;
import com.beltetor.solo.view.base.UserSession;
import com.beltetor.solo.view.base.fragment.PostsFragment;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallListFragment;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallListFragmentAdapter;
import com.beltetor.solo.view.post.SingleFragmentWithRefreshFrg;

import java.util.ArrayList;

public class CollectPostsFragment extends SingleFragmentWithRefreshFrg {
    public static CollectPostsFragment create() {
        return new CollectPostsFragment();
    }

    /**
     * Item ids for the long-press menu; only the delete id has a handler in onContextItemSelected.
     */
    private final int KEY_ITEM_DELETE = 0;
    private final int KEY_ITEM_CANCLE = 1;

    /**
     * Set at the end of onViewCreated. It lets setUserVisibleHint skip page recording when
     * visibility changes before the view exists, because onViewCreated records the page itself in
     * that case.
     */
    private boolean isCreate;
    private BaseQuery baseQuery;
    private PostManager postManager;
    private OkHttpRequestCallBack<PaginationResult<ArrayList<PostsStreamResponse>>> callBack;
    private OkHttpRequestCallBack<Void> cancelCollectCallback;


    @Override
    public WaterfallListFragment createFragment() {
        PostsFragment postsFragment = new PostsFragment();
        postsFragment.setShowDeleteInfo(true);
        postsFragment.setShowCollect(true);
        return postsFragment;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser && isCreate) {
            AnalyticsManager.recordPage("【我的收藏】帖子", getActivity(), true);
        }
    }

    @Override
    protected void initView(View rootView) {
    }

    @Override
    public DataLoadListener getDataProvider() {
        return new DataLoadListener() {
            @Override
            public void initDataProvider(boolean isRefresh) {
                // Resetting to 1 makes this response count as the first page in onBizSuccess,
                // whatever page was loaded last.
                baseQuery.pageIndex = 1;
                postManager.fetchPostStream(getActivity(), baseQuery, callBack);
            }

            @Override
            public void loadMoreDataProvider() {
                // The index is advanced before the request; a failed request steps it back.
                baseQuery.pageIndex++;
                postManager.fetchPostStream(getActivity(), baseQuery, callBack);
            }
        };
    }

    @Override
    protected void initQuery() {
        baseQuery = new BaseQuery();
        baseQuery.userId = UserSession.getInstance().getTokenUserId();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (dataProvider != null) {
            dataProvider.initDataProvider(false);
        }
        isCreate = true;
        if (getUserVisibleHint()) {
            AnalyticsManager.recordPage("【我的收藏】帖子", getActivity(), true);
        }
    }

    @Override
    public void initCallBack() {
        postManager = PostManager.getInstance();

        cancelCollectCallback = new OkHttpRequestCallBack<Void>() {
            @Override
            public void onBizSuccess(Void data) {
                fragment.initData();
            }
        };
        cancelCollectCallback.setDisableErrorInfo(true).setDisableSystemErrorInfo(true);

        callBack = new OkHttpRequestCallBack<PaginationResult<ArrayList<PostsStreamResponse>>>(getActivity()) {

            @Override
            public void onSystemFailure(String errorMessage, String detailInfo) {
                // Only later pages are stepped back. With pageIndex 3 after a load-more, a failure
                // returns it to 2, so the next load-more asks for page 3 again; a failed first
                // page stays at 1.
                if (baseQuery.pageIndex > 1) {
                    baseQuery.pageIndex--;
                }
                fragment.showErrorFooter();
            }

            @Override
            public void onBizSuccess(PaginationResult<ArrayList<PostsStreamResponse>> data) {
                boolean hasMore = !data.getPagination().hasMorePages();
                // The first-page flag comes from the shared pageIndex, so it is true after
                // initDataProvider's reset and false for pages reached through
                // loadMoreDataProvider.
                fragment.receiveData(baseQuery, data.getPageData(), baseQuery.pageIndex == 1, hasMore);
                // Registering the list after data arrives makes a long-press open the menu built
                // in onCreateContextMenu; this is repeated on every successful page.
                registerForContextMenu(fragment.getRecyclerView());
            }

            @Override
            public void onBizFailure(TuoResult failureResult) {
                super.onBizFailure(failureResult);
                if (baseQuery.pageIndex > 1) {
                    baseQuery.pageIndex--;
                }
                fragment.showErrorFooter();
            }
        };
        // loadFinish is attached once as an after-callback listener instead of being called from
        // each of the three overrides above.
        callBack.addAfterCallbackListener(new BaseOkHttpCallback.AfterCallbackListener() {
            @Override
            public void execute(TuoResult result) {
                loadFinish();
            }
        });
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        // Clearing first drops any items the superclass added, so the menu holds exactly these two
        // entries.
        menu.clear();
        menu.add(0, KEY_ITEM_DELETE, 0, "删除");
        menu.add(0, KEY_ITEM_CANCLE, 1, "取消");
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        RecyclerContextMenuInfo info = (RecyclerContextMenuInfo) item.getMenuInfo();
        // The menu info's data field carries the adapter position of the long-pressed row, and it
        // is cast straight to int.
        int position = (int) info.data;
        int key = item.getItemId();

        // Only the delete id is handled; the other entry, and any other item, goes straight to the
        // superclass call.
        switch (key) {
            case KEY_ITEM_DELETE:
                deletePost(position);
                break;
        }

        return super.onContextItemSelected(item);
    }


    /**
     * Sends the request for the post at the given position and removes it from the list on success.
     */
    private void deletePost(int position) {
        final WaterfallListFragmentAdapter adapter = fragment.getAdapter();

        // With no adapter or no post id, nothing is sent and the user gets no message.
        if (adapter != null) {
            Long postsId = ((PostsStreamResponse) adapter.getItem(position).getData()).getPostsId();
            if (postsId != null) {
                // On success the row is removed at the position captured when the menu was used,
                // and the adapter is told of that single removal. On failure the list is left as
                // it was and a toast is shown.
                postManager.cancelCollectPost(getActivity(), new OkHttpRequestCallBack<Void>(getActivity()) {
                    @Override
                    public void onBizSuccess(Void data) {
                        adapter.removeItemAt(position);
                        adapter.notifyItemRemoved(position);
                    }

                    @Override
                    public void onBizFailure(TuoResult failureResult) {
                        ToastHelper.showToast(CollectPostsFragment.this.getActivity(), "删除失败");
                    }
                }, postsId);
            }
        }
    }
}
