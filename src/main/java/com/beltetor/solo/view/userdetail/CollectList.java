/*
 * Shows a paged list of collected posts for the user id passed in the launching intent, inside a
 * PostsFragment that asks this activity for data through a DataProvider. Refresh and load-more
 * both call PostManager.getCollectPostsOfMine with one shared BaseQuery. Refresh first resets its
 * pageIndex to 1, and each response advances the index while the pagination reports more pages. A
 * single callback hands each page to the fragment and then runs an after-callback step that hides
 * the progress indicator and clears the fragment's loading-more flag. The first load starts 500 ms
 * after the fragment transaction is committed.
 */
package com.beltetor.solo.view.userdetail;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.beltetor.solo.R;
import com.beltetor.library.net.result.PaginationResult;
import com.beltetor.solo.dto.PostWaterfallResponse;
import com.beltetor.solo.manager.PostManager;
import com.beltetor.library.net.query.BaseQuery;
import com.beltetor.solo.utils.BizCallback;
import com.beltetor.solo.view.base.CommonActionBar;
import com.beltetor.solo.view.base.fragment.DataProvider;
import com.beltetor.solo.view.base.fragment.PostsFragment;

import java.util.ArrayList;

public class CollectList extends CommonActionBar {
    private BaseQuery baseQuery;//web请求时所需的数据封装在此实体之中
    private PostManager postManager;
    private PostsFragment fragment;
    private BizCallback<PaginationResult<ArrayList<PostWaterfallResponse>>> callBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.single_fragment_activity);

        setCenterText("我收藏的帖子");
        setLeftImage(R.drawable.new_back,null);

        baseQuery = new BaseQuery();
        // A missing extra gives 0L as the user id.
        baseQuery.userId = getIntent().getLongExtra("userId", 0L);

        postManager=PostManager.getInstance();

        callBack = new BizCallback(this) {
            @Override
            public void onBizSuccess(Object o) {
                // The raw BizCallback type means this cast relies on the manager delivering a
                // PaginationResult of post lists.
                handleResult((PaginationResult<ArrayList<PostWaterfallResponse>>) o);
            }

            public void handleResult(PaginationResult<ArrayList<PostWaterfallResponse>> postResultPaginationResult) {
                // pageIndex is read before it is advanced, so only a response to page 1 is flagged
                // as the first page.
                boolean isFirstPage = baseQuery.pageIndex == 1;
                //处理page的信息，比如有还要更多页
                if (postResultPaginationResult.getPagination().hasMorePages()) {
                    // Example: a page 1 response with more pages sets pageIndex to 2, so the next
                    // load-more asks for page 2. On the last page the index stays put and the
                    // fragment receives true as the end flag.
                    baseQuery.pageIndex += 1;
                }
                //根据页码和页数范围，判断是否已经到了尾部
                fragment.receiveData(postResultPaginationResult.getPageData(), isFirstPage, !postResultPaginationResult.getPagination().hasMorePages());

            }
        };

        //在callBack之后执行的逻辑。
        callBack.addAfterCallbackListener(new BizCallback.AfterCallbackListener() {
            @Override
            public void onAfterCallback() {
                // The progress shown in onCreate and the loading-more flag are both reset here,
                // after the result handling.
                hideProgress();
                fragment.setLoadingMore(false);
            }
        });

        // The fragment is created after the callback that uses it, but the callback only
        // dereferences it when a response arrives, which follows initData below.
        fragment = new PostsFragment();
        fragment.setDataProvider(new DataProvider() {
            @Override
            public void initDataProvider() {//下拉刷新
                baseQuery.pageIndex = 1;
                // Resetting to 1 makes a pull-to-refresh restart from the first page however far
                // load-more had advanced.
                postManager.getCollectPostsOfMine(CollectList.this, baseQuery, callBack);
            }

            @Override
            public void loadMoreDataProvider() {//上拉加载
                postManager.getCollectPostsOfMine(CollectList.this, baseQuery, callBack);
            }
        });
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.fragment_container_id, fragment);
        // commit() is asynchronous, so the fragment is not attached at this point.
        ft.commit();

        showProgress();
        Handler handler=new Handler();
        // initData is posted to run later on the main thread, after the queued transaction has had
        // time to attach the fragment.
        handler.postDelayed(new Runnable() {//延迟500毫秒后加载数据
            @Override
            public void run() {
                fragment.initData();
            }
        }, 500);
    }


}
