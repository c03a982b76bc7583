/*
 * Shows the paged history of point missions in an IncPointChildFragment. The fragment's
 * DataLoadListener issues WaterfallManager requests with one shared BaseQuery. One shared
 * callback, okCallback, feeds each page back through receiveData and advances the page index.
 * initData must run before initView, because initView ends with incPoinFragment.initData() and the
 * provider methods read okCallback.
 */
package com.beltetor.solo.view.point;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.beltetor.library.list.refresh.provider.DataLoadListener;
import com.beltetor.library.net.BaseOkHttpCallback;
import com.beltetor.library.net.query.BaseQuery;
import com.beltetor.library.net.result.PaginationResult;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.solo.dto.IncPointMissionItem;
import com.beltetor.solo.host.R;
import com.beltetor.solo.manager.WaterfallManager;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.view.base.CommonActionBar;
import com.beltetor.solo.view.base.fragment.waterfall.LoadingMoreFooterViewHolder;

import java.util.ArrayList;

public class IncPointDetailActivity extends CommonActionBar {
    private IncPointChildFragment incPoinFragment;
    /**
     * Holds this activity so the anonymous listener and callback can pass it where a plain this
     * would mean the anonymous object.
     */
    private IncPointDetailActivity incPointDetail;
    private BaseQuery query;
    private OkHttpRequestCallBack okCallback;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.single_fragment_activity);
        setCenterText("积分明细");
        setLeftImage(R.drawable.publish_return, null);

        incPointDetail = this;
        query = new BaseQuery();
        initData();
        initView();
    }

    private void initView() {
        incPoinFragment = new IncPointChildFragment();
        incPoinFragment.setDataProvider(new DataLoadListener() {
            @Override
            public void initDataProvider(boolean hasMorePages) {
                // A refresh always restarts from page 1, while loadMoreDataProvider reuses
                // whatever page index the last success left.
                query.pageIndex = 1;
                WaterfallManager.getInstance().getIncPointMissions(incPointDetail, okCallback, query);
            }

            @Override
            public void loadMoreDataProvider() {
                incPoinFragment.changeFooter(LoadingMoreFooterViewHolder.class);
                WaterfallManager.getInstance().getIncPointMissions(incPointDetail, okCallback, query);
            }
        });

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.replace(R.id.fragment_container_id, incPoinFragment);
        transaction.commit();

        incPoinFragment.initData();

    }

    private void initData() {
        okCallback = new OkHttpRequestCallBack<PaginationResult<ArrayList<IncPointMissionItem>>>(incPointDetail) {
            @Override
            public void onBizSuccess(PaginationResult<ArrayList<IncPointMissionItem>> paginationResult) {
                ArrayList<IncPointMissionItem> list = paginationResult.getPageData();
                boolean hasMore = paginationResult.getPagination().hasMorePages();
                // firstPage is read before the increment. Example: page 1 reporting more pages
                // gives firstPage true, pageIndex 2 and receiveData(list, true, false). If page 2
                // then reports no more, pageIndex stays 2 and the call is receiveData(list, false,
                // true).
                boolean firstPage = query.pageIndex == 1;
                if (hasMore) {
                    query.pageIndex++;
                }
                incPoinFragment.receiveData(list, firstPage, !hasMore);

            }
        };

        okCallback.addAfterCallbackListener(new BaseOkHttpCallback.AfterCallbackListener() {
            @Override
            public void execute(TuoResult tuoResult) {
                // Clears the fragment's loading-more state once the callback has handled a
                // response.
                incPoinFragment.setLoadingMore(false);
            }
        });

    }

}
