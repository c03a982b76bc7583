/*
 * Search page for one instrument category: it shows stored search history and the category's hot
 * keywords as tappable tags, and turns a typed or tapped keyword into a query sent to the
 * search-result route. Every search path first calls onEventMainThread, which moves the keyword
 * into local history and redraws the history tags, and then calls gotoSearchListActivity. Hot
 * keywords come from a view model, observed through a result observer built around the empty-page
 * widget, and the widget's retry observes the same request again. initView must run before the
 * history and hot-keyword steps, since they use the views it looks up.
 */
package com.beltetor.instrument.dictionary.search.ui;

import android.arch.lifecycle.ViewModelProvider;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.ContextThemeWrapper;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.beltetor.finger_lib_common_base.ServiceManager;
import com.beltetor.finger_lib_livedata_emptypage.DefaultEmptyPageWidget;
import com.beltetor.finger_lib_livedata_emptypage.FingerResultObserver;
import com.beltetor.instrument.dictionary.R;
import com.beltetor.instrument.dictionary.base.FingerBaseAppCompatActivity;
import com.beltetor.instrument.dictionary.search.bo.KeywordList;
import com.beltetor.instrument.dictionary.search.event.SearchEvent;
import com.beltetor.instrument.dictionary.search.qo.SeriesGeneralSearchQO;
import com.beltetor.instrument.dictionary.search.repository.loca.SearchLocalStorage;
import com.beltetor.instrument.dictionary.search.viewmodel.KeywordListViewModel;
import com.beltetor.instrument.dictionary.view.WrapLinearLayout;
import com.beltetor.library.AppActivityTracker;
import com.beltetor.library.analytics.AnalyticsManager;
import com.beltetor.library.analytics.TrackEvent;
import com.beltetor.library.util.EventBusUtils;

import java.util.List;

@Route(path = "/instrument_library/search")
public class SearchMainActivity extends FingerBaseAppCompatActivity {
    /**
     * Filled from the "categoryId" intent extra by the generated injector; stays 0 when the extra
     * is missing.
     */
    @Autowired(name = "categoryId")
    long categoryId;
    /**
     * Filled from the "categoryName" extra; used in the input hint and sent with each query and
     * analytics event.
     */
    @Autowired(name = "categoryName")
    String categoryName;

    ImageView ivBack;
    EditText etSearch;
    ImageView ivClose;
    RelativeLayout rlHistory;
    RelativeLayout rlHot;
    WrapLinearLayout llHistory;
    WrapLinearLayout llHot;
    ImageView ivClear;

    /**
     * Snapshot read once in showHistorySearch; later history updates read storage directly instead
     * of this field.
     */
    List<String> searchHistory;

    DefaultEmptyPageWidget emptyPageWidget;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so registration spans the activity's
        // lifetime.
        EventBusUtils.register(this);
        setContentView(R.layout.search_main_activity);
        initView();

        // 显示历史搜索数据
        showHistorySearch();

        // 显示热门搜索
        final KeywordListViewModel model = new ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(AppActivityTracker.getApplication())).get(KeywordListViewModel.class);
        // The observer is built around emptyPageWidget, so initView must have looked the widget up
        // before this line.
        final FingerResultObserver<KeywordList> observer = new FingerResultObserver<KeywordList>(emptyPageWidget) {
            @Override
            protected void onSuccess(KeywordList keywordList) {
                showHotSearch(keywordList);
            }
        };
        model.getKeywordList(categoryId).observe(this, observer);
        // Retry asks the model again for the same categoryId and attaches the same observer.
        emptyPageWidget.setRetryListener(new DefaultEmptyPageWidget.RetryListener() {
            @Override
            public void retry() {
                model.getKeywordList(categoryId).observe(SearchMainActivity.this, observer);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);
    }

    /**
     * Looks up the views and wires their listeners; ivClose and llHistory are found after the
     * listeners that use them are attached, which works because those listeners only run after
     * this method returns.
     */
    private void initView() {
        ivBack = (ImageView) findViewById(R.id.iv_back);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        etSearch = (EditText) findViewById(R.id.et_search);
        etSearch.setHint("搜索" + categoryName + "或品牌");
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the clear button only while there is text, e.g. typing "a" shows it and
                // deleting back to "" hides it.
                if (s.toString().length() > 0) {
                    ivClose.setVisibility(View.VISIBLE);
                } else {
                    ivClose.setVisibility(View.GONE);
                }
            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Accepts the keyboard's send or done action, or a hardware Enter key-down; the
                // key-up is ignored so one press searches once.
                if (actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_ACTION_DONE
                        || (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode()
                                && KeyEvent.ACTION_DOWN == event.getAction())) {
                    // Empty input shows a prompt and records nothing.
                    if (etSearch.getText().toString().length() == 0) {
                        Toast.makeText(SearchMainActivity.this, "请输入关键字", Toast.LENGTH_SHORT).show();
                        return false;
                    } else {
                        SearchEvent searchEvent = new SearchEvent();
                        searchEvent.setKeyword(v.getText().toString());
                        // Recording first means the keyword already appears in the redrawn history
                        // tags when the result page opens.
                        onEventMainThread(searchEvent);

                        gotoSearchListActivity(etSearch.getText().toString());
                    }
                }
                // Returning false leaves the editor's own handling of the action in place.
                return false;
            }
        });
        ivClose = (ImageView) findViewById(R.id.iv_close);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etSearch.setText("");
            }
        });
        rlHistory = (RelativeLayout) findViewById(R.id.rl_history);
        ivClear = (ImageView) findViewById(R.id.iv_clear);
        ivClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Storage, the tags and the section are cleared together so they stay in step.
                SearchLocalStorage.getInstance().clearSearchHistory();
                llHistory.removeAllViewsInLayout();
                rlHistory.setVisibility(View.GONE);
            }
        });
        llHistory = (WrapLinearLayout) findViewById(R.id.ll_history);
        rlHot = (RelativeLayout) findViewById(R.id.rl_hot);
        llHot = (WrapLinearLayout) findViewById(R.id.ll_hot);
        emptyPageWidget = (DefaultEmptyPageWidget) findViewById(R.id.empty_page_widget);
    }

    /**
     * Hides the history section when storage returns null or an empty list; otherwise adds one tag
     * per stored keyword.
     */
    private void showHistorySearch() {
        searchHistory = SearchLocalStorage.getInstance().getSearchHistory();
        if (searchHistory == null || searchHistory.size() == 0) {
            rlHistory.setVisibility(View.GONE);
        } else {
            addHistoryToLayout(searchHistory);
        }
    }

    /**
     * Appends without clearing, so a caller that redraws must empty llHistory first, as
     * onEventMainThread does.
     */
    private void addHistoryToLayout(List<String> searchHistory) {
        rlHistory.setVisibility(View.VISIBLE);
        for (int k = 0; k < searchHistory.size(); k++) {
            // Each tag is styled by wrapping the activity context with the search_history_text
            // style.
            final TextView textView = new TextView(new ContextThemeWrapper(this, R.style.search_history_text));
            textView.setText(searchHistory.get(k));
            // A history tag follows the same path as a typed search: record, then navigate.
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SearchEvent event = new SearchEvent();
                    event.setKeyword(textView.getText().toString());
                    onEventMainThread(event);

                    gotoSearchListActivity(textView.getText().toString());
                }
            });
            llHistory.addView(textView);
        }
    }

    /**
     * A null result, a null list or an empty list all hide the hot section.
     */
    private void showHotSearch(KeywordList keywordList) {
        if (keywordList == null || keywordList.getKeywordList() == null || keywordList.getKeywordList().size() == 0) {
            rlHot.setVisibility(View.GONE);
        } else {
            addHotToLayout(keywordList.getKeywordList());
        }
    }

    private void addHotToLayout(List<String> hotSearch) {
        rlHot.setVisibility(View.VISIBLE);
        for (int k = 0; k < hotSearch.size(); k++) {
            final TextView textView = new TextView(new ContextThemeWrapper(this, R.style.search_history_text));
            textView.setText(hotSearch.get(k));
            // Tapping a hot keyword also records it in history before navigating.
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SearchEvent event = new SearchEvent();
                    event.setKeyword(textView.getText().toString());
                    onEventMainThread(event);

                    gotoSearchListActivity(textView.getText().toString());
                }
            });
            llHot.addView(textView);
        }
    }

    /**
     * Sends the analytics event with category name and keyword, then opens the result route with a
     * query holding keyword, category id and category name under the "SeriesGeneralSearchQO"
     * extra.
     */
    private void gotoSearchListActivity(String keyword) {
        AnalyticsManager.dispatchEvent(this, new TrackEvent("e_instrument_search", "搜索"),
                "INSTRUMENT_CATEGORY", categoryName, "SEARCH_KEYWORD", keyword);
        SeriesGeneralSearchQO seriesGeneralSearchQO = new SeriesGeneralSearchQO();
        seriesGeneralSearchQO.setKeyword(keyword);
        seriesGeneralSearchQO.setCategoryId(categoryId);
        seriesGeneralSearchQO.setCategoryName(categoryName);
        ServiceManager.getInstance().getRouterService()
                .build("/instrument_library/search_result")
                .withSerializable("SeriesGeneralSearchQO", seriesGeneralSearchQO)
                .navigation();
    }

    /**
     * Removes the first stored entry equal to the keyword and saves the shortened list, then adds
     * the keyword again, so a repeated search keeps one entry, not two. Example: history [piano,
     * drum] and a search for "drum" removes index 1, saves [piano], then adds "drum". The history
     * tags are then rebuilt from storage.
     */
    public void onEventMainThread(SearchEvent event) {
        for (int i = 0; i < SearchLocalStorage.getInstance().getSearchHistory().size(); i++) {
            if (event.getKeyword().equals(SearchLocalStorage.getInstance().getSearchHistory().get(i))) {
                List<String> searchHistory = SearchLocalStorage.getInstance().getSearchHistory();
                searchHistory.remove(i);
                SearchLocalStorage.getInstance().saveSearchHistory(searchHistory);
                // Only the first matching entry is removed.
                break;
            }
        }
        SearchLocalStorage.getInstance().addSearchHistory(event.getKeyword());
        llHistory.removeAllViewsInLayout();
        addHistoryToLayout(SearchLocalStorage.getInstance().getSearchHistory());
    }
}
