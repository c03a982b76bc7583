/*
 * Search entry page: shows stored search history as tappable chips and sends each search to
 * SearchListActivity through the router, using the keyword extra. A search from the keyboard or
 * from a chip first updates the CourseSearchHistory singleton. It removes any earlier copy of the
 * keyword and adds it again, then redraws the chips and navigates. The activity is also an event
 * bus subscriber from onCreate until onDestroy, so keywords posted by SearchListActivity update
 * this page's history too.
 */
package com.beltetor.solo.view.userdetail.ui;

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

import com.alibaba.android.arouter.facade.annotation.Route;
import com.beltetor.finger_lib_common_base.BaseActivity;
import com.beltetor.library.util.EventBusUtils;
import com.beltetor.solo.host.R;
import com.beltetor.solo.router.Router;
import com.beltetor.solo.view.userdetail.course.history.CourseSearchHistory;
import com.beltetor.solo.view.userdetail.event.KeywordEvent;
import com.beltetor.instrument.dictionary.view.WrapLinearLayout;

import java.util.List;

/**
 * 搜索页
 */
@Route(path = "/live/user_center/search")
public class SearchMainActivity extends BaseActivity {

    EditText searchEdit;
    ImageView clearButton;
    ImageView backButton;
    RelativeLayout historyLayout;//历史记录
    ImageView clearHistoryButton;
    WrapLinearLayout historyContainer;//历史记录容器
    /**
     * Snapshot taken in loadHistory; later updates read the singleton directly instead of this
     * field.
     */
    List<String> historyList;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_main_activity2);
        // Registration lasts until the matching unregister in onDestroy.
        EventBusUtils.register(this);
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters so the destroyed activity stops receiving keyword events.
        EventBusUtils.unregister(this);
    }

    private void initViews() {
        //返回按钮
        backButton = (ImageView) findViewById(R.id.iv_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        //搜索框
        searchEdit = (EditText) findViewById(R.id.et_search);
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            @Override
            public void afterTextChanged(Editable s) {
                // Same clear-button rule as the results page: visible only while the box holds
                // text.
                if (s.toString().length() > 0) {
                    clearButton.setVisibility(View.VISIBLE);
                } else {
                    clearButton.setVisibility(View.GONE);
                }
            }
        });

        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEND ||
                        actionId == EditorInfo.IME_ACTION_DONE ||
                        (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode() &&
                                KeyEvent.ACTION_DOWN == event.getAction())) {
                    // Empty input only shows a toast; it neither records history nor navigates.
                    if (searchEdit.getText().toString().length() == 0) {
                        Toast.makeText(SearchMainActivity.this, "请输入关键字", Toast.LENGTH_SHORT).show();
                        return false;
                    }
                    KeywordEvent keywordEvent = new KeywordEvent();
                    // v is the search box itself, so this text matches the one passed to doSearch.
                    keywordEvent.setKeyword(v.getText().toString());
                    // Updates history by a direct call rather than through the bus, then opens the
                    // results page.
                    onEventMainThread(keywordEvent);
                    doSearch(searchEdit.getText().toString());
                }
                // Returns false in every case, so the editor's default action handling continues.
                return false;
            }
        });


        //清除按钮
        clearButton = (ImageView) findViewById(R.id.iv_close);
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only empties the box; history is left as it is.
                searchEdit.setText("");
            }
        });

        //历史记录布局
        historyLayout = (RelativeLayout) findViewById(R.id.rl_history);
        clearHistoryButton = (ImageView) findViewById(R.id.iv_clear);
        clearHistoryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the stored history, then removes the chips and hides the section so the
                // screen matches storage.
                CourseSearchHistory.getInstance().clearHistory();
                historyContainer.removeAllViewsInLayout();
                historyLayout.setVisibility(View.GONE);
            }
        });
        // Assigned after the clear listener is set; that listener reads it only when tapped.
        historyContainer = (WrapLinearLayout) findViewById(R.id.wll_history);

        //加载历史列表
        loadHistory();
    }

    private void loadHistory() {
        //初始化 所有的历史记录
        historyList = CourseSearchHistory.getInstance().getHistory();
        // No history, whether null or empty, hides the whole section and adds no chips.
        if (historyList == null || historyList.size() == 0) {
            historyLayout.setVisibility(View.GONE);
            return;
        }
        //加载所有的历史记录
        showHistory(historyList);
    }

    /**
     * 接收搜索关键字，更新历史记录
     */
    public void onEventMainThread(final KeywordEvent event) {
        // Removes at most one earlier copy of the keyword and then stops: history [a, b] with
        // keyword b becomes [a] before addHistory adds b again.
        for (int i = 0; i < CourseSearchHistory.getInstance().getHistory().size(); i++) {
            //将关键字 和 历史记录进行对比 ，删除重复的历史记录。
            if (event.getKeyword().equals(CourseSearchHistory.getInstance().getHistory().get(i))) {
                // The list is edited and then written back through saveHistory, so the removal
                // does not depend on getHistory returning the stored list itself.
                List<String> list = CourseSearchHistory.getInstance().getHistory();
                list.remove(i);
                CourseSearchHistory.getInstance().saveHistory(list);
                break;
            }
        }
        //添加关键字   再次重新显示数据
        CourseSearchHistory.getInstance().addHistory(event.getKeyword());
        // The chips are rebuilt from scratch, because showHistory only appends views.
        historyContainer.removeAllViewsInLayout();
        showHistory(CourseSearchHistory.getInstance().getHistory());
    }

    /**
     * 显示各个历史记录
     */
    private void showHistory(List<String> historyList) {
        // Makes the section visible even if it was hidden earlier for empty history.
        historyLayout.setVisibility(View.VISIBLE);
        for (int i = 0; i < historyList.size(); i++) {
            // Each chip is a TextView styled through a theme wrapper around search_history_text.
            final TextView historyView = new TextView(new ContextThemeWrapper(this, R.style.search_history_text));
            historyView.setText(historyList.get(i));
            historyView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    KeywordEvent keywordEvent = new KeywordEvent();
                    keywordEvent.setKeyword(historyView.getText().toString());
                    // A chip tap records its keyword in history again, which redraws the chips,
                    // and then searches it.
                    onEventMainThread(keywordEvent);
                    doSearch(historyView.getText().toString());
                }
            });
            historyContainer.addView(historyView);
        }
    }


    /**
     * Navigates by route path to SearchListActivity, which reads the keyword from KEYWORD_EXTRA.
     */
    private void doSearch(String keyword) {
        //跳转到搜索结果页
        Router
                .buildPostcard("/live/user_center/search_result")
                .withString(SearchListActivity.KEYWORD_EXTRA, keyword)
                .navigation();
    }


}
