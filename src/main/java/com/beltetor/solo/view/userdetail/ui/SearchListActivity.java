/*
 * Shows paged course search results for the signed-in user and lets the keyword be changed in
 * place. onCreate builds one GetCourseDetailQO from the token user id and the keyword extra, then
 * wires up the search box, the list and pull-to-refresh. A new search and a refresh both restart
 * the query at page 1 and reset the LoadMoreAdapter, whose load-more and retry callbacks call
 * loadData. loadData asks CourseDetailViewModel for the page held in query, and each success moves
 * pageIndex on by one, so query is the only page cursor. Tapping a row opens a replay or
 * course-entry screen chosen by the item's level.
 */
package com.beltetor.solo.view.userdetail.ui;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProvider;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.beltetor.finger.retrofit_data.FingerResult;
import com.beltetor.finger_lib_common_base.BaseActivity;
import com.beltetor.finger_lib_recyclerview_multitype.RecyclerItemClickListener;
import com.beltetor.finger_lib_recyclerview_multitype.helper.loadmore.AdapterItemClickListener;
import com.beltetor.finger_lib_recyclerview_multitype.helper.loadmore.LoadMoreAdapter;
import com.beltetor.library.AppActivityTracker;
import com.beltetor.library.util.CollectionUtils;
import com.beltetor.library.util.EventBusUtils;
import com.beltetor.solo.constants.Constants;
import com.beltetor.solo.host.R;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.view.base.UserSession;
import com.beltetor.solo.view.userdetail.bo.CourseDetailBO;
import com.beltetor.solo.view.userdetail.event.KeywordEvent;
import com.beltetor.solo.view.userdetail.qo.GetCourseDetailQO;
import com.beltetor.solo.view.userdetail.ui.binder.CourseDetailBinder;
import com.beltetor.solo.view.userdetail.viewmodel.CourseDetailViewModel;

import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

/**
 * 搜索列表
 */
@Route(path = "/live/user_center/search_result")
public class SearchListActivity extends BaseActivity {
    /**
     * Intent extra key for the keyword; SearchMainActivity routes here with this same key, so both
     * sides must agree on it.
     */
    public static final String KEYWORD_EXTRA = "keyword";

    //搜索框
    EditText searchEdit;
    //清除按钮
    ImageView clearButton;
    //返回按钮
    ImageView backButton;
    //列表
    RecyclerView recyclerView;
    /**
     * Pull-to-refresh wrapper; loadData stops its spinner on both success and error.
     */
    SwipeRefreshLayout refreshLayout;
    /**
     * Wraps the MultiTypeAdapter and drives paging through its load-more listener.
     */
    LoadMoreAdapter adapter;

    /**
     * Single shared query whose pageIndex is the paging cursor: set back to 1 on a new search or
     * refresh, and raised by one after each successful page.
     */
    GetCourseDetailQO query;
    CourseDetailViewModel viewModel;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_list_activity2);

        // Builds the view model with the application-level factory, scoped to this activity.
        viewModel = new ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(AppActivityTracker.getApplication())).get(CourseDetailViewModel.class);


        query = new GetCourseDetailQO();
        //用户的Id
        query.setUserId(UserSession.getInstance().getTokenUserId());
        //用户搜索的关键字
        Bundle bundle = getIntent().getExtras();
        // Reads the keyword passed in from the search page; the intent must carry an extras
        // bundle.
        String keyword = bundle.getString(KEYWORD_EXTRA);
        query.setKeyword(keyword);
        //用户的分页信息
        query.setPageIndex(1);
        // Page numbers start at 1 with 20 items per page, so after two successful loads pageIndex
        // is 3.
        query.setPageSize(20);

        //初始化界面（搜索框、列表、下拉刷新）
        initSearchViews();

        // initSearchViews reads query.getKeyword, so query must be filled first, and initRecycler
        // must run before the adapter.reset below because it creates the adapter.
        initRecycler();

        // Assigns refreshLayout, which handleResult later uses to stop the spinner.
        initRefresh();

        //重置列表
        adapter.reset();
    }

    /**
     * 初始化search的view
     */
    private void initSearchViews() {
        //返回按钮
        backButton = (ImageView) findViewById(R.id.iv_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        //清除按钮
        clearButton = (ImageView) findViewById(R.id.iv_close);
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only empties the box; the shown results and the query keyword stay until a new
                // search.
                searchEdit.setText("");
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
                // The clear button shows only while the box has text: typing one letter shows it,
                // and deleting that letter hides it again.
                if (s.toString().length() > 0) {
                    clearButton.setVisibility(View.VISIBLE);
                } else {
                    clearButton.setVisibility(View.GONE);
                }
            }
        });

        //关键字
        searchEdit.setText(query.getKeyword());
        // Puts the cursor after the keyword; a null keyword leaves the box empty, so position 0 is
        // used.
        searchEdit.setSelection(query.getKeyword() == null ? 0 : query.getKeyword().length());


        //按下确定搜索键盘
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Accepts the Send or Done IME action, or a hardware Enter key-down; the key-up of
                // the same press is ignored, so one press searches once.
                if (actionId == EditorInfo.IME_ACTION_SEND ||
                        actionId == EditorInfo.IME_ACTION_DONE ||
                        (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode() &&
                                KeyEvent.ACTION_DOWN == event.getAction())) {
                    // Empty input only shows a toast; the query and the list stay as they were.
                    if (searchEdit.getText().toString().length() == 0) {
                        Toast.makeText(SearchListActivity.this, "请输入关键字", Toast.LENGTH_SHORT).show();
                        return false;
                    }
                    KeywordEvent keywordEvent = new KeywordEvent();
                    keywordEvent.setKeyword(searchEdit.getText().toString());
                    // Posts the keyword on the event bus so a registered subscriber, such as
                    // SearchMainActivity's onEventMainThread, can record it in history.
                    EventBusUtils.post(keywordEvent);
                    query.setKeyword(searchEdit.getText().toString());
                    // Restarts paging at page 1 for the new keyword before the adapter is reset.
                    query.setPageIndex(1);
                    adapter.reset();
                }
                // Returns false in every case, so the editor's default action handling still runs.
                return false;
            }
        });
    }

    //下拉刷新
    private void initRefresh() {
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swiperefresh);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh restarts at page 1 and keeps the current keyword.
                query.setPageIndex(1);
                adapter.reset();
            }
        });
    }

    private void initRecycler() {

        recyclerView = ((RecyclerView) findViewById(R.id.recycleview));
        // A one-column grid, which lays rows out like a vertical list.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 1));

        MultiTypeAdapter multiTypeAdapter = new MultiTypeAdapter();
        multiTypeAdapter.register(CourseDetailBO.class, new CourseDetailBinder());
        // Item taps come from a touch listener on the RecyclerView rather than from the binder.
        recyclerView.addOnItemTouchListener(new AdapterItemClickListener(this, recyclerView, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public boolean onItemClick(View view, int position) {
                // The cast expects every entry in the adapter's item list to be a CourseDetailBO,
                // which is the only type handleResult adds.
                CourseDetailBO bo = (CourseDetailBO) adapter.getItems().get(position);
                //Item的类型
                if (bo.getCourseItemLevel() != null) {
                    // A level equal to PAY_MODE_ONE opens single replay with the course item id
                    // and last schedule id; any other level opens course entry with the last
                    // schedule id and sku type.
                    if (bo.getCourseItemLevel() == Constants.PayMode.PAY_MODE_ONE) {
                        startActivity(IntentUtils.getSingleReplayIntent(SearchListActivity.this, bo.getCourseItemId(), bo.getLastScheduleId()));
                    } else {
                        startActivity(IntentUtils.getStudentEntryCourseIntent(SearchListActivity.this, bo.getLastScheduleId(), bo.getCourseItemSkuType()));
                    }
                }
                // Reports the tap as handled whether or not a screen was opened.
                return true;
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        }));
        // The load-more adapter wraps the multi-type adapter and is set on the same RecyclerView
        // it was built with.
        adapter = new LoadMoreAdapter(this, multiTypeAdapter,recyclerView);
        recyclerView.setAdapter(adapter);


        //加载更多
        adapter.setLoadMoreListener(new LoadMoreAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore(boolean firstRequest) {
                // A normal load-more and a retry after failure both request the page currently
                // held in query.
                loadData();
            }
            @Override
            public void onRetry(boolean firstRequest) {
                loadData();
            }
        });

    }

    /**
     * 请求更多的数据
     */
    private void loadData() {
        // Observes the result for the current query with this activity as lifecycle owner; the
        // Observer is raw, which is why onChanged casts.
        viewModel.getCourseDetailList(query).observe(this, new Observer() {
            @Override
            public void onChanged(@Nullable Object result) {
                handleResult((FingerResult<List<CourseDetailBO>>) result);
            }

            public void handleResult(@Nullable FingerResult<List<CourseDetailBO>> result) {
                // result is used directly, so the view model must not deliver null.
                if (result.isSuccess() ) {
                    // The page counter moves on with every success, even an empty one: if page 2
                    // returns no items, pageIndex still becomes 3.
                    query.setPageIndex(query.getPageIndex() + 1);
                    adapter.stopLoading();
                    refreshLayout.setRefreshing(false);
                    // An empty or null page ends paging with the no-more footer instead of adding
                    // items.
                    if (CollectionUtils.isEmpty(result.getRes())) {
                        adapter.showNoMore();
                    } else {
                        adapter.addItems(result.getRes());
                        adapter.notifyDataSetChanged();
                    }
                } else if (result.getCallState() == FingerResult.State.ERROR) {
                    adapter.showLoadFailed();
                    refreshLayout.setRefreshing(false);
                }
            }

        });
    }


}
