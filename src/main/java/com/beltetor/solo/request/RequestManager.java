package com.beltetor.solo.request;

import android.content.Context;

import com.beltetor.library.net.result.PaginationResult;
import com.beltetor.solo.dto.ItemWaterfallResponse;
import com.beltetor.solo.manager.SearchManager;
import com.beltetor.solo.query.SearchQuery;
import com.beltetor.solo.utils.OkHttpRequestCallBack;

import java.util.ArrayList;

/**
 * Item list requests of the mall screens. Both go through SearchManager: the recommended items
 * and the items of one category, each a page of ItemWaterfallResponse.
 */
public class RequestManager {

    private static RequestManager instance;

    private RequestManager() {
    }

    public static synchronized RequestManager getInstance() {
        if (instance == null) {
            instance = new RequestManager();
        }
        return instance;
    }

    /** One page of recommended items; the query gives pageIndex and pageSize. */
    public void requestItems(Context context, SearchQuery query,
                             OkHttpRequestCallBack<PaginationResult<ArrayList<ItemWaterfallResponse>>> callback) {
        SearchManager.getInstance().searchItems(context, query, callback);
    }

    /** One page of the items of query.categoryId. */
    public void requestCategoryItems(Context context, SearchQuery query,
                                     OkHttpRequestCallBack<PaginationResult<ArrayList<ItemWaterfallResponse>>> callback) {
        SearchManager.getInstance().searchItemsByPage(context, query, callback);
    }
}
