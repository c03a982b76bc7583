/*
 * Runs the goods search screen on top of GoodsDisplayActivity, sharing its query object and the
 * results fragment frg_searchResult. At start it shows progress and asks SearchManager for name
 * hints. Tapping the search box switches the fragment to the name-hint layout. Submitting a
 * keyword, or receiving a SearchKeywordEvent, resets paging and fetches the first page of goods.
 * callBackGoods handles each page: it advances query.cursor, fills shareDataList and switches the
 * fragment back to the goods grid. initCallback, called from initView, builds the callbacks that
 * these requests are given.
 */
package com.beltetor.solo.view.search;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.beltetor.solo.R;
import com.beltetor.solo.manager.SearchManager;
import com.beltetor.solo.dto.ItemWaterfallResponse;
import com.beltetor.solo.dto.SearchDetailsResponse;
import com.beltetor.library.dto.WaterfallBaseResp;
import com.beltetor.solo.dto.WaterfallResponse;
import com.beltetor.solo.event.SearchKeywordEvent;
import com.beltetor.solo.selfwidget.SearchEditText;
import com.beltetor.solo.utils.BizCallback;
import com.beltetor.library.util.CollectionUtils;
import com.beltetor.library.util.StringUtils2;
import com.beltetor.solo.view.base.TuoApplication;
import com.beltetor.solo.view.base.fragment.DataProvider;
import com.beltetor.solo.view.mall.GoodsDisplayActivity;

import java.util.ArrayList;

import de.greenrobot.event.EventBus;

/**
 * @description:搜索
 */
public class GoodsSearchResultActivity extends GoodsDisplayActivity implements TextView.OnEditorActionListener {
    private SearchEditText et_search;//搜索框
    private View iv_back;//返回按钮
    private View searchBar;

    private String keyword;
    /**
     * Last hint list from SearchManager, kept so onClick can show the hints again. It starts empty
     * so onClick can loop over it before any hints arrive.
     */
    private ArrayList<String> nameData = new ArrayList<>();
    protected BizCallback<SearchDetailsResponse<ItemWaterfallResponse>> callBackGoods;
    private BizCallback<ArrayList<String>> callBackName;
    /**
     * Shared by callBackGoods and callBackName. It runs before either callback handles its
     * response, ending the fragment's loading-more state and hiding the progress view.
     */
    private BizCallback.BeforeCallbackListener beforeCallbackListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        showProgress();
        // The fragment stays in loading-more state until the hint request returns and
        // beforeCallbackListener clears it.
        frg_searchResult.setLoadingMore(true);
        SearchManager.getInstance().loadSearchHints(this, callBackName);
    }

    @Override
    public DataProvider getProvider() {
        return new DataProvider() {
            @Override
            public void initDataProvider() {
                showProgress();
                // A new search restarts paging. Cursor 0 marks the first page and offset 18 is the
                // page size. handleSearchResult takes cursor 0 to mean the old list must be
                // cleared.
                query.cursor = 0;
                query.offset = 18;
                SearchManager.getInstance().searchDetails(
                        GoodsSearchResultActivity.this,
                        query,
                        callBackGoods,
                        GoodsSearchResultActivity.this);
            }

            @Override
            public void loadMoreDataProvider() {
                // Load-more reuses the query as the last response left it. Its cursor was already
                // advanced by the number of items received, so this asks for the next page.
                SearchManager.getInstance().searchDetails(
                        GoodsSearchResultActivity.this,
                        query,
                        callBackGoods,
                        GoodsSearchResultActivity.this);
            }
        };
    }


    @Override
    protected void initView() {
        searchBar = findViewById(R.id.searchBar);
        searchBar.setVisibility(View.VISIBLE);
        et_search = (SearchEditText) this.findViewById(R.id.et_search);
        et_search.setOnEditorActionListener(this);
        et_search.setHint("搜索商品");
        // The box starts unfocusable, so a tap reaches onClick, which then turns on hint mode,
        // focus and the keyboard.
        et_search.setFocusable(false);

        iv_back = this.findViewById(R.id.iv_back);
        iv_back.setOnClickListener(this);

        // The search bar is set up before the base initView. frg_searchResult is touched only
        // after that call.
        super.initView();
        // Starts in name-hint mode, so the first goods result switches the fragment to the grid in
        // handleSearchResult.
        frg_searchResult.setViewType(GoodsSearchResultFrg.LAYOUT_NAME_STR);
        et_search.setOnClickListener(this);
        initCallback();
    }

    protected void initCallback() {
        callBackGoods = new BizCallback<SearchDetailsResponse<ItemWaterfallResponse>>(this) {
            @Override
            public void onBizSuccess(SearchDetailsResponse<ItemWaterfallResponse> data) {
                handleSearchResult(data);
            }

            public void handleSearchResult(SearchDetailsResponse<ItemWaterfallResponse> data) {
                if (data != null) {
                    searchCount(data.getCount());
                    // Cursor 0 means this is the first page of a new search, so the old list is
                    // replaced instead of appended to.
                    boolean isClear = query.cursor == 0;
                    int resultSize = (data == null || CollectionUtils.isEmpty(data.getDetails()) ? 0 : data.getDetails().size());
                    query.cursor += resultSize;
                    // A page shorter than offset marks the end. With offset 18, a reply of 12
                    // items sets isEnd and moves cursor from 0 to 12. A reply of 18 items leaves
                    // more to load and moves cursor to 18.
                    boolean isEnd = resultSize < query.offset;
                    // orderAndChangeLayoutBar is hidden only when a new search finds nothing. An
                    // empty later page keeps it visible.
                    if (isClear && resultSize == 0) {
                        orderAndChangeLayoutBar.setVisibility(View.GONE);
                    } else {
                        orderAndChangeLayoutBar.setVisibility(View.VISIBLE);
                    }
                    if (isClear) {
                        shareDataList.clear();
                    }
                    if (resultSize > 0) {
                        shareDataList.addAll(data.getDetails());
                    }
                    // Leaving hint mode here makes the fragment build goods-grid items for these
                    // results instead of name rows.
                    if (frg_searchResult.getViewType() == GoodsSearchResultFrg.LAYOUT_NAME_STR) {
                        frg_searchResult.setViewType(GoodsSearchResultFrg.LAYOUT_GV);
                    }
                    frg_searchResult.receiveData(data == null ? null : data.getDetails(), isClear, isEnd);
                }
            }
        };
        beforeCallbackListener = new BizCallback.BeforeCallbackListener() {
            @Override
            public void onBeforeCallback() {
                frg_searchResult.setLoadingMore(false);
                hideProgress();
            }
        };
        callBackGoods.setBeforeCallbackListener(beforeCallbackListener);

        callBackName = new BizCallback<ArrayList<String>>(this) {
            @Override
            public void onBizSuccess(ArrayList<String> data) {
                handleNameSuggestions(data);
            }

            public void handleNameSuggestions(ArrayList<String> data) {
                nameData = data;
                for (int i = 0; i < data.size(); i++) {
                    // Each hint string is wrapped as a WaterfallResponse whose desc is the text,
                    // so the fragment can show it as a name row. It is passed with clear and end
                    // both true, replacing what the list holds.
                    frg_searchResult.receiveData(CollectionUtils.transform(data,
                            new CollectionUtils.Converter<String, WaterfallBaseResp>() {
                                @Override
                                public WaterfallBaseResp convert(String input) {
                                    WaterfallResponse output = new WaterfallResponse();
                                    output.setDesc(input);
                                    return output;
                                }
                            }), true, true);
                }
            }
        };
        // Hint loading fails quietly: neither business nor system error messages are shown for
        // this request.
        callBackName.setDisableErrorInfo(true);
        callBackName.setDisableSystemErrorInfo(true);
        callBackName.setBeforeCallbackListener(beforeCallbackListener);
    }

    @Override
    public void onClick(View v) {
        if (v == iv_back) {
            finish();
        } else if (v == et_search) {
            // Hints are shown again only when the fragment is not already in hint mode and the box
            // has text. Otherwise the tap only gives focus and opens the keyboard.
            if(frg_searchResult.getViewType() != GoodsSearchResultFrg.LAYOUT_NAME_STR && !et_search.getText().toString().isEmpty()){
                orderAndChangeLayoutBar.setVisibility(View.GONE);
                frg_searchResult.setViewType(GoodsSearchResultFrg.LAYOUT_NAME_STR);
                for (int i = 0; i < nameData.size(); i++) {
                    frg_searchResult.receiveData(CollectionUtils.transform(nameData,
                            new CollectionUtils.Converter<String, WaterfallBaseResp>() {
                                @Override
                                public WaterfallBaseResp convert(String input) {
                                    WaterfallResponse output = new WaterfallResponse();
                                    output.setDesc(input);
                                    return output;
                                }
                            }), true, true);
                }
            }
            // Focus in touch mode is enabled first so requestFocus can succeed after a touch, and
            // then the keyboard opens on the box.
            et_search.setFocusableInTouchMode(true);
            et_search.setFocusable(true);
            et_search.requestFocus();
            showSoftKeyboard(et_search);
        }
    }


    @Override
    public boolean onEditorAction(android.widget.TextView v, int actionId, KeyEvent event) {
        // The keyword is read and trimmed on every editor action, including ones that are not a
        // search.
        keyword = et_search.getText().toString().trim();
        boolean result = false;
        // A search is either the keyboard's Search action or an Enter key event. event can be null
        // for plain IME actions, hence the null check.
        if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            // An empty keyword still hides the keyboard and consumes the action, but it starts no
            // request.
            if (!StringUtils2.isEmpty(keyword)) {
                query.keywords = keyword;
                if (frg_searchResult.getViewType() == GoodsSearchResultFrg.LAYOUT_NAME_STR) {
                    frg_searchResult.setViewType(GoodsSearchResultFrg.LAYOUT_GV);
                }
                // getProvider builds a fresh DataProvider, and initDataProvider resets cursor and
                // offset before sending the request.
                getProvider().initDataProvider();
                // Makes the box unfocusable again, so the next tap goes through onClick.
                et_search.setFocusable(false);
            }
            hideSoftKeyboard(this);
            result = true;
        }
        return result;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops EventBus from delivering SearchKeywordEvent to this destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus calls this on the main thread for each posted SearchKeywordEvent. It puts the
     * keyword in the box and the query, adds the logged-in user id and runs a new search.
     */
    public void onEventMainThread(SearchKeywordEvent event) {
        et_search.setText(event.keyword);
        query.keywords = event.keyword;
        query.userId = TuoApplication.instance.getLoginUserId();
        getProvider().initDataProvider();
        et_search.setFocusable(false);
    }
}
