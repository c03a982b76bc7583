/*
 * Adds keyword search and paged result handling to a refreshable single-fragment screen.
 * getBaseQuery caches the subclass's SearchQuery. An editor action on the search field writes the
 * keywords and restarts loading. The shared search callback feeds each page into the fragment,
 * advances the query cursor and calls loadFinish after each result.
 */
package com.beltetor.solo.view.base;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.beltetor.library.net.BaseOkHttpCallback.AfterCallbackListener;
import com.beltetor.library.util.CollectionUtils;
import com.beltetor.library.dto.WaterfallBaseResp;
import com.beltetor.library.net.query.BaseQuery;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.solo.dto.SearchResult;
import com.beltetor.solo.host.R;
import com.beltetor.solo.query.SearchQuery;
import com.beltetor.solo.selfwidget.SearchEditText;
import com.beltetor.solo.utils.OkHttpRequestCallBack;

public abstract class SearchWithRefreshAndActionbarActivity<T extends WaterfallBaseResp> extends SingleFragmentWithRefreshAndActionbarActivity {

    private OkHttpRequestCallBack<SearchResult<T>> searchCallback;
    private SearchQuery searchQuery;

    @Override
    public int getLayoutId() {
        return R.layout.search_fragment_with_refresh;
    }

    @Override
    public BaseQuery getBaseQuery() {
        // The query is cached here for handleResult and onSearch, so getBaseQuery must have run
        // before a search or a response uses searchQuery.
        searchQuery= getSearchQuery();
        return searchQuery;
    }

    public OkHttpRequestCallBack<SearchResult<T>> getSearchCallback() {
        return searchCallback;
    }

    @Override
    public void beforeInitView() {
    	searchCallback = new OkHttpRequestCallBack<SearchResult<T>>(this) {
			@Override
			public void onBizSuccess(SearchResult<T> data) {
				handleResult(data);
			}

			public void handleResult(SearchResult<T> data) {
				if (data == null) {
					return;
				}
				
				// A page counts as the last one when it is empty or shorter than offset: with
				// offset 20, a page of 12 gives noMore true, and a page of 20 gives false.
				boolean noMore = CollectionUtils.isEmpty(data.getDetails()) || data.getDetails().size() < searchQuery.offset;
				boolean isRefresh = false;
				// A cursor of 0 means the first page was requested, so the fragment replaces its
				// list instead of appending.
				if (searchQuery.cursor == 0) {
					isRefresh = true;
				}

				if (CollectionUtils.isNotEmpty(data.getDetails())) {
					// Example: cursor 0 plus a page of 20 items gives cursor 20, the starting
					// point for the next page request.
					searchQuery.cursor += data.getDetails().size();
				}

				fragment.receiveData(data.getDetails(), isRefresh, noMore);
			}
		};
		// loadFinish runs once the callback has handled a result, ending the loading state.
		searchCallback.addAfterCallbackListener(new AfterCallbackListener() {
			@Override
			public void execute(TuoResult result) {
				loadFinish();
			}
		});

        final SearchEditText searchEditText = getSearchEditTextView();
        searchEditText.setHint(getSearchHint());
        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                String input = searchEditText.getText().toString().trim();
                // The search IME action or an Enter key event runs the search, hides the keyboard
                // and consumes the event, and any other action returns false.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    onSearch(input);
                    hideSoftKeyboard(SearchWithRefreshAndActionbarActivity.this);
                    return true;
                }
                return false;
            }
        });
    }

    public void onSearch(String input) {
        searchQuery.keywords = input;
        // The keywords are stored on the shared query before the provider's initial load, so the
        // request carries the new text, and false is passed as showRefreshing.
        getDataProvider().initDataProvider(false);
    }

    public SearchEditText getSearchEditTextView() {
        return (SearchEditText) findViewById(R.id.et_search);
    }

    public abstract String getSearchHint();
    public abstract SearchQuery getSearchQuery();

}
