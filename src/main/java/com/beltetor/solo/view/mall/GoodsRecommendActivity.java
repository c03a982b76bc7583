/*
 * Concrete goods screen that loads recommended items page by page. After the base onCreate it sets
 * view type 2, builds the result callback and starts the first load. Its provider resets paging to
 * page 1 with 18 items before requesting, while load-more sends the query as it stands. Each
 * result updates the total, replaces or extends shareDataList and feeds the fragment; an
 * after-callback listener then stops load-more and hides progress. Leaving a screen opened from a
 * notification first starts the intent from IntentFactory.
 */
package com.beltetor.solo.view.mall;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.beltetor.solo.R;
import com.beltetor.library.net.result.PaginationResult;
import com.beltetor.solo.dto.ItemWaterfallResponse;
import com.beltetor.solo.request.RequestManager;
import com.beltetor.solo.utils.BizCallback;
import com.beltetor.library.util.CollectionUtils;
import com.beltetor.solo.utils.IntentFactory;
import com.beltetor.solo.view.base.fragment.DataProvider;

import java.util.ArrayList;

public class GoodsRecommendActivity extends GoodsDisplayActivity {
    protected BizCallback<PaginationResult<ArrayList<ItemWaterfallResponse>>> callBackItems;

    private ImageView leftImage;
    private TextView centerText;
    /**
     * Default title; setTAG replaces it only if called before initView.
     */
    private String TAG = "推荐单品";
    private Boolean isFromNotificationOpen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The list is still empty here, so this only sets the view type.
        changeDisplayModel(2);

        // Must run before the first load, because doRequest passes callBackItems.
        initCallback();
        getProvider().initDataProvider();
    }

    @Override
    public DataProvider getProvider() {
        // Returns a new provider on each call; it holds no state, since all paging state lives in
        // query.
        return new DataProvider() {
            @Override
            public void initDataProvider() {
                showProgress();
                query.pageIndex = 1;
                // Page size also decides the end of the list in the callback below.
                query.pageSize = 18;
                doRequest();
            }

            @Override
            public void loadMoreDataProvider() {
                // Reuses the pageIndex the previous result already advanced, so the next page is
                // fetched.
                doRequest();
            }
        };
    }

    protected void doRequest() {
        RequestManager.getInstance().requestItems(this, query, callBackItems);
    }

    protected void initCallback() {
        callBackItems = new BizCallback<PaginationResult<ArrayList<ItemWaterfallResponse>>>(this) {
            @Override
            public void onBizSuccess(PaginationResult<ArrayList<ItemWaterfallResponse>> result) {
                showPageResult(result);
            }

            public void showPageResult(PaginationResult<ArrayList<ItemWaterfallResponse>> data) {
                orderAndChangeLayoutBar.setVisibility(View.VISIBLE);
                searchCount(data.getPagination().getTotalCount());
                // Read before pageIndex is incremented: the first response has pageIndex 1, clears
                // the list and leaves pageIndex at 2.
                boolean isClear = query.pageIndex == 1;
                // Null or empty page data counts as zero items, which also marks the end.
                int resultSize = CollectionUtils.isEmpty(data.getPageData()) ? 0 : data.getPageData().size();
                query.pageIndex++;
                // With pageSize 18, a page of 18 items is not the end, while 7 items is.
                boolean isEnd = resultSize < query.pageSize;

                orderAndChangeLayoutBar.setVisibility(View.VISIBLE);
                if (isClear) {
                    shareDataList.clear();
                }
                if (resultSize > 0) {
                    shareDataList.addAll(data.getPageData());
                }

                frg_searchResult.receiveData(data.getPageData(), isClear, isEnd);
            }
        };
        callBackItems.addAfterCallbackListener(new BizCallback.AfterCallbackListener() {
            @Override
            public void onAfterCallback() {
                // Resets the load-more flag and hides the progress that initDataProvider showed.
                frg_searchResult.setLoadingMore(false);
                hideProgress();
            }
        });
    }

    @Override
    protected void initView() {
        super.initView();
        action_bar_container.setVisibility(View.VISIBLE);
        leftImage = (ImageView) findViewById(R.id.iv_left_image);
        leftImage.setImageResource(R.drawable.new_back);
        centerText = (TextView) findViewById(R.id.iv_center_text);
        setCenterText(TAG);
        leftImage.setOnClickListener(this);
    }

    protected void setCenterText(String strCenter) {
        centerText.setText(strCenter);
    }

    @Override
    public void onClick(View v) {
        if (v == leftImage) {
            // The extra is read at click time; only a true value starts the IntentFactory intent
            // before finishing, while null or false just finishes.
            isFromNotificationOpen = (Boolean) getIntent().getSerializableExtra("isFromNotificationOpen");
            if (isFromNotificationOpen != null && isFromNotificationOpen) {
                startActivity(IntentFactory.createIntent(getBaseContext()));
            }
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        isFromNotificationOpen = (Boolean) getIntent().getSerializableExtra("isFromNotificationOpen");
        // Same notification check as the back button in the action bar.
        if (isFromNotificationOpen != null && isFromNotificationOpen) {
            startActivity(IntentFactory.createIntent(getBaseContext()));
        }
        super.onBackPressed();
    }

    public void setTAG(String TAG) {
        this.TAG = TAG;
    }

}
