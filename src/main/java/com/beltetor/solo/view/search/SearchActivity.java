/*
 * Runs a search screen that swaps a recommendation fragment and a result fragment inside one
 * container. On start it loads the saved history and requests recommended words from
 * SearchManager. It puts the history ahead of those words in the list shown by the recommendation
 * fragment. Typing fetches autocomplete suggestions into a list that the dropdown adapter reads
 * directly. Submitting from the keyboard or receiving a StringPayloadEvent records the word in
 * history and runs doSearch, and picking a suggestion runs doSearch too. Back first returns from
 * results to recommendations and only then closes, and onDestroy writes history back to
 * preferences.
 */
package com.beltetor.solo.view.search;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.beltetor.library.common.Description;
import com.beltetor.library.dto.WaterfallBaseResp;
import com.beltetor.library.util.ClickUtil;
import com.beltetor.library.util.CollectionUtils;
import com.beltetor.library.util.DeviceUtils;
import com.beltetor.library.util.EventBusUtils;
import com.beltetor.library.util.Logger;
import com.beltetor.library.util.StringUtils2;
import com.beltetor.library.net.OkHttpUtils;
import com.beltetor.solo.dto.TransformObjectToWaterfall;
import com.beltetor.solo.event.CommonStateEvent;
import com.beltetor.solo.event.StringPayloadEvent;
import com.beltetor.solo.host.R;
import com.beltetor.solo.manager.SearchManager;
import com.beltetor.solo.manager.TrainingApiManager;
import com.beltetor.solo.query.SearchQuery;
import com.beltetor.solo.selfwidget.SearchEditText;
import com.beltetor.solo.utils.AppPreferences;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.utils.ToastHelper;
import com.beltetor.solo.view.base.TuoActivity;

import java.util.ArrayList;
import java.util.List;

@Description(name = "【搜索】曲谱搜索页")
@Route(path = "/search/tool_search_score")
public class SearchActivity extends TuoActivity implements View.OnClickListener, TextView.OnEditorActionListener {
    /**
     * Intent extra key; onCreate reads it with a false default, so the page switches to score
     * search only when the launcher passes true.
     */
    public static String FROM_MUSIC_PAGE = "fromMusicPage";

    /**
     * Bound used by addWordsToHistory: when the history holds exactly this many words, the last
     * one is dropped before a new word goes in at the front.
     */
    static final int MAX_HISTORY_WORD_COUNT = 3;

    private final String searchHint = "搜索动态、商品和用户";

    SearchResultFragment resultFragment;
    private SearchRecommendFrg searchRecommendFrg;
    private FragmentTransaction fTransaction;
    private RelativeLayout searchBar;
    private View iv_back;
    private SearchEditText et_search;

    private String keyword;
    @Autowired
    protected boolean fromMusicPage = false;

    private OkHttpRequestCallBack<ArrayList<String>> suggestCB;
    private OkHttpRequestCallBack<ArrayList<String>> keywordCallBack;

    //搜索自动完成列表
    private ArrayAdapter<String> searchSuggestAdapter;
    private SearchQuery searchQuery;
    /**
     * Reused buffer holding history words followed by recommended words, rebuilt by
     * setPopRecommendWords each time it is shown.
     */
    private ArrayList<String> wholeWordsList;//推荐方式与组合后的词语

    //接口返回的推荐组件的词语
    private ArrayList keyWordsList = new ArrayList();
    /**
     * Backing list for the autocomplete adapter; SuggestAdapter reads it directly, so it is
     * updated in place rather than replaced.
     */
    private ArrayList<String> suggestList = new ArrayList<>();
    private ArrayList<String> searchHistoryList;

    /**
     * Set before text is written from code so the next onTextChanged skips the suggestion request;
     * that callback resets it to false.
     */
    private boolean isHistoryOrKeywords = false;//是历史记录或推荐搜索词

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.aty_search_page);
        // Read straight from the intent with a false default, so the value is settled before
        // initView picks the hint.
        fromMusicPage = getIntent().getBooleanExtra(FROM_MUSIC_PAGE, false);
        // Order matters: initView finds et_search and the recommendation fragment, which
        // initSearch and initCallBack then use.
        initView(savedInstanceState);
        initSearch();
        initCallBack();

        EventBusUtils.register(this);
    }

    private void initView(Bundle savedInstanceState) {
        searchBar = (RelativeLayout) findViewById(R.id.searchBar);
        et_search = (SearchEditText) findViewById(R.id.et_search);
        et_search.setOnEditorActionListener(this);

        if (fromMusicPage) {
            et_search.setHint("搜索你想要的曲谱");
        } else {
            et_search.setHint(searchHint);
        }

        // Starts unfocusable so a tap reaches onClick, which enables focus and opens the keyboard;
        // searches make it unfocusable again.
        et_search.setFocusable(false);
        iv_back = findViewById(R.id.iv_back);
        iv_back.setOnClickListener(this);
        et_search.setOnClickListener(this);
        searchHistoryList = AppPreferences.getHistoryKeywords(this);

        // On a fresh start only the recommendation fragment is added; the result fragment is
        // created but is added under the "result" tag on the first search. After recreation both
        // are looked up by tag, and resultFragment stays null if no search had run, which doSearch
        // handles.
        if (savedInstanceState == null) {
            searchRecommendFrg = new SearchRecommendFrg();
            resultFragment = new SearchResultFragment();
            //没保存就创建Fragment
            fTransaction = getSupportFragmentManager().beginTransaction();
            fTransaction.add(R.id.frg_search, searchRecommendFrg, "recommend").commit();
        } else {
            //直接从堆栈中取出fragment
            searchRecommendFrg = (SearchRecommendFrg) getSupportFragmentManager().findFragmentByTag("recommend");
            resultFragment = (SearchResultFragment) getSupportFragmentManager().findFragmentByTag("result");
        }
    }

    private void initCallBack() {
        //搜索推荐回调
        suggestCB = new OkHttpRequestCallBack<ArrayList<String>>() {
            @Override
            public void onBizSuccess(ArrayList<String> resultList) {
                updateSuggestList(resultList);
            }

            public void updateSuggestList(ArrayList<String> resultList) {
                if (CollectionUtils.isEmpty(resultList)) {
                    return;
                }
                suggestList.clear();
                suggestList.addAll(resultList);

                et_search.showDropDown();
            }
        };
        // Suggestion failures stay silent: both error displays are off, and an empty result leaves
        // the previous suggestions in place.
        suggestCB.setDisableErrorInfo(true);
        suggestCB.setDisableSystemErrorInfo(true);
        //推荐关键词回调
        keywordCallBack = new OkHttpRequestCallBack<ArrayList<String>>(this){

            @Override
            public void onBizSuccess(ArrayList<String> resultList) {
                updateKeywordList(resultList);
            }

            public void updateKeywordList(ArrayList<String> resultList) {
                //返回信息不为空时，更新推荐关键词列表
                if (CollectionUtils.isNotEmpty(resultList)) {
                    keyWordsList.clear();
                    // The field now refers to the server's list, which later feeds
                    // refreshSearchList and the history-clear event.
                    keyWordsList = resultList;
                    setPopRecommendWords(keyWordsList);
                }
            }
        };

        // Needs searchRecommendFrg from initView; recommended words arrive later in
        // keywordCallBack and are merged with history there.
        searchRecommendFrg.setLoadingMore(false);
        searchQuery = new SearchQuery();
        //获取搜索推荐词语
        SearchManager.getInstance().loadSearchHints(this, keywordCallBack);
    }

    private void initSearch() {
        //搜索自动完成列表
        searchSuggestAdapter = new SuggestAdapter(this, R.layout.item_search_suggest, R.id.tv_search_words, suggestList);
        et_search.setAdapter(searchSuggestAdapter);
        et_search.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The completion has already written the chosen word into the box, and
                // onTextChanged skipped a new query because isPerformingCompletion was true. The
                // box text is therefore the search term, and this path does not add the word to
                // history.
                doSearch(et_search.getText().toString());
            }
        });

        et_search.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Skips exactly one change: a tapped word set through onEvent raises the flag,
                // this change resets it, and the next keystroke queries suggestions again.
                if (isHistoryOrKeywords || et_search.isPerformingCompletion()) {
                    isHistoryOrKeywords = false;
                } else {
                    searchQuery.keywords = s.toString();

                    getSuggestResult();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }


    private void setPopRecommendWords(ArrayList<String> resultList) {
        if (wholeWordsList == null) {
            wholeWordsList = new ArrayList<>();
        } else {
            wholeWordsList.clear();
        }

        // History leads the list: history [a, b] and recommended [x, y, z] give [a, b, x, y, z],
        // and refreshRecommendList passes the count 2 alongside it.
        wholeWordsList.addAll(searchHistoryList);
        wholeWordsList.addAll(resultList);
        Logger.log("searchWord", wholeWordsList.toString());

        refreshRecommendList(wholeWordsList);
    }

    private void doSearch(String keywords) {
        // Without a Wi-Fi or mobile connection only a toast is shown, and the fragments stay as
        // they are.
        if (!DeviceUtils.isWifiOrMobileConnected()) {
            ToastHelper.showToast(this, "请检查网络");
            return;
        }
        if (resultFragment == null) {
            resultFragment = new SearchResultFragment();
        }
        resultFragment.setStrKeyword(keywords);
        resultFragment.setFromMusicPage(fromMusicPage);
        fTransaction = getSupportFragmentManager().beginTransaction();
        // After hiding recommendations there are three states. Results that were added but hidden
        // (back was pressed) reload and are shown, and results already visible just reload.
        // Otherwise the result fragment is added for the first time with the keyword set above,
        // without calling initQuery or getSearchResult here.
        fTransaction.hide(searchRecommendFrg);

        //搜索结果被隐藏时，更新query，调用网络并显示
        if (resultFragment.isHidden()) {
            resultFragment.initQuery();
            resultFragment.getSearchResult();
            fTransaction.show(resultFragment).commit();
        } else if (searchRecommendFrg.isHidden()){ //搜索结果可见时，更新query，并调用网络
            resultFragment.initQuery();
            resultFragment.getSearchResult();
        } else { //首次添加结果的Fragment
            fTransaction.add(R.id.frg_search, resultFragment, "result").commit();
        }
        resultFragment.setUserVisibleHint(true);
    }

    @Override
    public void onClick(View v) {
        // Clicks proceed only when ClickUtil.isValidClick() accepts them; onBackPressed comes
        // through here too, so the back key is subject to the same check.
        if (ClickUtil.isValidClick()) {
            if (v == iv_back) {
                // A hidden recommendation fragment means results are showing. The results are
                // cleared and swapped out, and the recommendation list is rebuilt so words
                // searched meanwhile appear in history. Otherwise the page closes.
                if (searchRecommendFrg != null && searchRecommendFrg.isHidden()) {
                    fTransaction = getSupportFragmentManager().beginTransaction();
                    resultFragment.clearResultData();
                    fTransaction.hide(resultFragment);
                    fTransaction.show(searchRecommendFrg).commit();
                    refreshSearchList();
                } else {
                    finish();
                }
            } else if (v == et_search) {
                et_search.setFocusableInTouchMode(true);
                et_search.setFocusable(true);
                et_search.requestFocus();
                showSoftKeyboard(et_search);
            }
        }
    }

    private void refreshSearchList() {
        setPopRecommendWords(keyWordsList);
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Trimmed so blank input counts as empty. On the search action or Enter with empty text,
        // the keyboard still hides and the event is consumed by returning true; other actions
        // return false.
        keyword = et_search.getText().toString().trim();
        if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            if (StringUtils2.isNotEmpty(keyword)) {
                searchQuery.keywords = keyword;
                et_search.setFocusable(false);
                addWordsToHistory(keyword);
                doSearch(keyword);
            }

            hideSoftKeyboard(this);
            return true;
        }
        return false;
    }

    private void refreshRecommendList(ArrayList<String> allWordsList) {
        searchRecommendFrg.receiveData(new CollectionUtils.Mapper<ArrayList<String>, WaterfallBaseResp>() {

            @Override
            public WaterfallBaseResp apply(ArrayList<String> allWordsList) {
                TransformObjectToWaterfall transformObjectToWaterfall = new TransformObjectToWaterfall();
                // Desc carries the number of history words at the head of the list, read from
                // searchHistoryList at the time of the call.
                transformObjectToWaterfall.setParseList(allWordsList);
                transformObjectToWaterfall.setDesc(searchHistoryList.size() + "");
                return transformObjectToWaterfall;
            }
        }.apply(allWordsList), true, true);
    }

    private void addWordsToHistory(String keywords) {
        searchQuery.keywords = keywords;

        // Moves a repeated word to the front instead of duplicating it. With [a, b, c], searching
        // b gives [b, a, c], while searching d removes c at index 2 and gives [d, a, b].
        if (searchHistoryList.contains(keywords)) {
            searchHistoryList.remove(keywords);
        } else if (searchHistoryList.size() == MAX_HISTORY_WORD_COUNT) {
            searchHistoryList.remove(MAX_HISTORY_WORD_COUNT - 1);
        }
        searchHistoryList.add(0, keywords);
    }

    public void onEvent(StringPayloadEvent event) {
        // Set first so that setText below does not trigger a suggestion request.
        isHistoryOrKeywords = true;
        et_search.setFocusable(false);
        et_search.setText(event.text);
        addWordsToHistory(event.text);
        doSearch(event.text);
        // 首次添加结果Fragment时其视图尚未创建
        if (resultFragment != null && resultFragment.getView() != null) {
            resultFragment.getView().scrollTo(0,0);
        }
    }


    public void onEvent(CommonStateEvent event) {
        if (event.getState() == CommonStateEvent.CommonState.ClearWordHistory) {
            // Only the in-memory list is cleared here, and onDestroy writes it to preferences. The
            // recommendation fragment gets the recommended words alone, with desc 0, since no
            // history precedes them.
            searchHistoryList.clear();
            ToastHelper.showToast(this, "历史记录已删除");
            searchRecommendFrg.receiveData(new CollectionUtils.Mapper<ArrayList<String>, WaterfallBaseResp>() {
                @Override
                public WaterfallBaseResp apply(ArrayList<String> allWordsList) {
                    TransformObjectToWaterfall transformObjectToWaterfall = new TransformObjectToWaterfall();
                    transformObjectToWaterfall.setParseList(allWordsList);
                    transformObjectToWaterfall.setDesc("0");
                    return transformObjectToWaterfall;
                }
            }.apply(keyWordsList), true, true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Saves the history changed during this visit, then cancels network requests started with
        // this activity and stops event delivery.
        AppPreferences.setHistoryKeywords(searchHistoryList);
        OkHttpUtils.getInstance().cancel(this);
        EventBusUtils.unregister(this);
    }

    @Override
    public void onBackPressed() {
        // Routes the back key through the back button, so open results close before the page does.
        iv_back.performClick();
    }

    private void getSuggestResult() {
        // Queries suggestions for the keywords stored by onTextChanged; results arrive in
        // suggestCB, which fills suggestList and opens the dropdown.
        TrainingApiManager.getInstance().querySuggestions(this, searchQuery.keywords, 10, suggestCB);
    }

    /**
     * Reads items and count from suggestList itself rather than from the superclass, so the
     * dropdown shows whatever suggestCB last wrote there.
     */
    private class SuggestAdapter extends ArrayAdapter {

        public SuggestAdapter(Context context, int resource, int textViewResourceId, List<String> objects) {
            super(context, resource, textViewResourceId, objects);
        }

        @Override
        public Object getItem(int position) {
            return getSuggestWord(position);
        }

        public String getSuggestWord(int position) {
            return suggestList.get(position);
        }

        @Override
        public int getCount() {
            return suggestList.size();
        }
    }
}
