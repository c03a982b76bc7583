/*
 * Shows instrument series search results in a two-column paged grid and lets the user narrow them
 * by keyword, sort order, price and attribute filters. One SeriesGeneralSearchQO read from the
 * launching intent holds the whole query. The search box, FilterWidget sort and price choices, the
 * removable chip strip, the clear button, the separate filter screen and pull-to-refresh all edit
 * that object, set its page index back to 1 and call reset on the LoadMoreAdapter. The adapter's
 * load listener then asks SearchViewModel for either a first page, which also carries filter
 * metadata, or a further page, and the two observers append the rows and advance the page index.
 * Checked filter groups live in FilterWidget, are shown by SearchFilterIndexAdapter, and are
 * flattened into the query's item list after every change.
 */
package com.beltetor.instrument.dictionary.search.ui;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProvider;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.common.collect.Lists;
import com.beltetor.finger.retrofit_data.FingerResult;
import com.beltetor.library.util.StringUtils2;
import com.beltetor.finger_lib_common_base.ServiceManager;
import com.beltetor.finger_lib_recyclerview_multitype.helper.loadmore.AdapterItemClickListener;
import com.beltetor.finger_lib_recyclerview_multitype.helper.loadmore.LoadMoreAdapter;
import com.beltetor.finger_lib_recyclerview_multitype.RecyclerItemClickListener;
import com.beltetor.finger_lib_recyclerview_multitype.helper.scrolltop.ScrollToTopHelper;
import com.beltetor.instrument.dictionary.R;
import com.beltetor.instrument.dictionary.base.FingerBaseAppCompatActivity;
import com.beltetor.instrument.dictionary.detail.bo.Series;
import com.beltetor.instrument.dictionary.mainpage.bo.Brand;
import com.beltetor.instrument.dictionary.mainpage.ui.itemviewbinder.SeriesItemViewBinder;
import com.beltetor.instrument.dictionary.search.bo.AttributeSearchItem;
import com.beltetor.instrument.dictionary.search.bo.AttributeValueGroup;
import com.beltetor.instrument.dictionary.search.bo.GroupSearchItem;
import com.beltetor.instrument.dictionary.search.bo.LableProductSeriesSearchVO;
import com.beltetor.instrument.dictionary.search.bo.SortItem;
import com.beltetor.instrument.dictionary.search.event.SearchEvent;
import com.beltetor.instrument.dictionary.search.qo.SeriesGeneralSearchQO;
import com.beltetor.instrument.dictionary.search.viewmodel.SearchViewModel;
import com.beltetor.instrument.dictionary.search.widget.FilterWidget;
import com.beltetor.instrument.dictionary.search.widget.SearchFilterIndexAdapter;
import com.beltetor.library.AppActivityTracker;
import com.beltetor.library.analytics.AnalyticsManager;
import com.beltetor.library.analytics.TrackEvent;
import com.beltetor.library.util.CollectionUtils;
import com.beltetor.library.util.DisplayUtils;
import com.beltetor.library.util.EventBusUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

/**
 * Opened through the router path below. The caller must put a Serializable SeriesGeneralSearchQO
 * under the key "SeriesGeneralSearchQO", because onCreate reads it straight away.
 */
@Route(path = "/instrument_library/search_result")
public class SearchListActivity extends FingerBaseAppCompatActivity {
    /**
     * Sent with the route to the filter screen and checked again in onActivityResult to recognise
     * that screen's reply.
     */
    public static int REQUEST_CODE_FILTER = 1;
    ImageView ivClose;
    ImageView ivBack, fabTop;
    EditText etSearch;
    RecyclerView recyclerView, rvIndex;
    SwipeRefreshLayout swipeRefreshLayout;
    LoadMoreAdapter loadMoreWrapper;
    SearchViewModel viewModel;
    /**
     * Live query shared by every handler. Each change of keyword, sort or filters is written here,
     * then the page index goes back to 1 and the adapter is reset.
     */
    SeriesGeneralSearchQO qo;
    FilterWidget filterWidget;
    SearchFilterIndexAdapter indexAdapter;
    RelativeLayout rlScrollView;
    LinearLayout llSearch;
    ImageView ivClear;
    /**
     * Starts as an empty Brand and is sent to the filter screen as the "brand" extra. Only the
     * clear button replaces it, again with an empty one.
     */
    Brand brand = new Brand();

    /**
     * Kept in fields so the same observer instances are passed to each LiveData that the view
     * model returns to the load listener.
     */
    Observer<FingerResult<LableProductSeriesSearchVO>> initObserver;
    Observer<FingerResult<List<Series>>> loadMoreObserver;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_list_activity);
        qo = (SeriesGeneralSearchQO) getIntent().getSerializableExtra("SeriesGeneralSearchQO");
        // When the caller pre-selects attribute groups, their items are flattened so the first
        // request is already filtered. For example, groups holding 2 and 3 items give a 5-item
        // list. The same condition hides the search bar and pre-checks the groups in initView.
        if (qo.getAttributeValueGroupList() != null) {
            List<AttributeSearchItem> items = new ArrayList<>();
            for (AttributeValueGroup attributeValueGroup : qo.getAttributeValueGroupList()) {
                items.addAll(attributeValueGroup.getItemList());
            }
            qo.setItems(items);
        }
        // Must run after qo is read, because it reads qo. It creates loadMoreWrapper, filterWidget
        // and indexAdapter, which everything below uses.
        initView();
        // Runs after initView because the refresh listener reads etSearch and loadMoreWrapper.
        initSwipRefresh();

        // Built with the application-level AndroidViewModel factory and scoped to this activity.
        viewModel = new ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(AppActivityTracker.getApplication())).get(SearchViewModel.class);
        // Handles a first-page result, which carries both rows and the filter metadata used by
        // FilterWidget.
        initObserver = new Observer<FingerResult<LableProductSeriesSearchVO>>() {
            @Override
            public void onChanged(@Nullable FingerResult<LableProductSeriesSearchVO> fingerResult) {
                if (fingerResult.isSuccess()) {
                    // Metadata is set only while the widget has none, so refreshes and later
                    // first-page loads keep the widget's existing options.
                    if (filterWidget.getData() == null) {
                        filterWidget.setData(fingerResult.getRes().getAttributeSearchItemInfoVO());
                    }
                    // show the checked price range on the price button
                    for (AttributeValueGroup priceGroup : filterWidget.getCheckedItem()) {
                        // Only the first checked group keyed "cankaojiage" is considered. Its name
                        // goes on the price button only when it equals the name of one of the
                        // price options in the metadata. Otherwise the label is left as it was.
                        if (priceGroup.getKey().equals("cankaojiage")) {
                            for (int i = 0; i < filterWidget.getAttributeSearchItemInfoVO().getPriceItem().getAttributeValueGroupList().size(); i++) {
                                if (priceGroup.getValueGroupName().equals(((AttributeValueGroup) filterWidget.getAttributeSearchItemInfoVO().getPriceItem().getAttributeValueGroupList().get(i)).getValueGroupName())) {
                                    filterWidget.rbPrice.setText(priceGroup.getValueGroupName());
                                    break;
                                }
                            }
                            break;
                        }
                    }

                    // An empty page marks the end of the list. Otherwise rows are appended and the
                    // page index is advanced, so after a reset to 1 a non-empty first page makes
                    // the next request ask for page 2.
                    if (CollectionUtils.isEmpty(fingerResult.getRes().getProductSeriesSearchVOList())) {
                        loadMoreWrapper.showNoMore();
                    } else {
                        loadMoreWrapper.addItems(fingerResult.getRes().getProductSeriesSearchVOList());
                        loadMoreWrapper.notifyDataSetChanged();
                        loadMoreWrapper.stopLoading();
                        qo.setPageIndex(qo.getPageIndex() + 1);
                    }
                    // The pull-to-refresh spinner is stopped on both success branches, whether or
                    // not rows arrived.
                    swipeRefreshLayout.setRefreshing(false);
                } else if (fingerResult.getCallState() == FingerResult.State.ERROR) {
                    loadMoreWrapper.showLoadFailed();
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
        };

        // Handles further pages the same way as initObserver, but it never touches the filter
        // metadata or the price label.
        loadMoreObserver = new Observer<FingerResult<List<Series>>>() {
            @Override
            public void onChanged(@Nullable FingerResult<List<Series>> listFingerResult) {
                if (listFingerResult.isSuccess()) {
                    if (CollectionUtils.isEmpty(listFingerResult.getRes())) {
                        loadMoreWrapper.showNoMore();
                    } else {
                        loadMoreWrapper.addItems(listFingerResult.getRes());
                        loadMoreWrapper.notifyDataSetChanged();
                        loadMoreWrapper.stopLoading();
                        qo.setPageIndex(qo.getPageIndex() + 1);
                    }
                    swipeRefreshLayout.setRefreshing(false);
                } else if (listFingerResult.getCallState() == FingerResult.State.ERROR) {
                    loadMoreWrapper.showLoadFailed();
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
        };
        // Done last, after viewModel and both observers are assigned, since the load listener set
        // up in initView uses all three.
        loadMoreWrapper.reset();
    }

    /**
     * Pull-to-refresh restarts from page 1 with whatever keyword is typed now. Sort order and
     * checked filters are kept.
     */
    private void initSwipRefresh() {
        // 获得SwipeRefreshLayout对象
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swiperefresh);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                qo.setPageIndex(1);
                qo.setKeyword(etSearch.getText().toString());
                loadMoreWrapper.reset();
            }
        });
    }

    /**
     * Looks up and wires every view. filterWidget must exist before indexAdapter is built from its
     * checked list. loadMoreWrapper is created near the end, and the listeners above only use it
     * once they fire.
     */
    private void initView() {
        ivBack = (ImageView) findViewById(R.id.iv_back);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        llSearch = (LinearLayout) findViewById(R.id.ll_search);
        // A preset filter selection hides the keyword search bar.
        if (qo.getAttributeValueGroupList() != null) {
            llSearch.setVisibility(View.GONE);
        }

        ivClose = (ImageView) findViewById(R.id.iv_close);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                etSearch.setText("");
            }
        });

        etSearch = (EditText) findViewById(R.id.et_search);
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The close icon shows only while the box holds text. Tapping it empties the box,
                // which hides the icon again through this same callback.
                if (s.toString().length() > 0) {
                    ivClose.setVisibility(View.VISIBLE);
                } else {
                    ivClose.setVisibility(View.GONE);
                }
            }
        });
        // The hint names the category only when the query carries a non-empty category name.
        // Otherwise the layout's own hint stays.
        if (StringUtils2.isNotEmpty(qo.getCategoryName())) {
            etSearch.setHint("搜索" + qo.getCategoryName() + "或品牌");
        }
        etSearch.setText(qo.getKeyword());
        // Puts the cursor after the preset keyword. A null keyword gives position 0, matching the
        // empty box.
        etSearch.setSelection(qo.getKeyword() == null ? 0 : qo.getKeyword().length());
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Send, Done and the Enter key's down event all submit. IME actions often arrive
                // with a null event, hence the null check before reading the key code.
                if (actionId == EditorInfo.IME_ACTION_SEND
                        || actionId == EditorInfo.IME_ACTION_DONE
                        || (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && event.getAction() == KeyEvent.ACTION_DOWN)) {
                    // An empty box only shows a prompt. No search is started and the query is left
                    // unchanged.
                    if (etSearch.getText().toString().length() == 0) {
                        Toast.makeText(SearchListActivity.this, "请输入关键字", Toast.LENGTH_SHORT).show();
                    } else {
                        // The keyword is posted as a SearchEvent on the event bus before the query
                        // is updated and reloaded. Returning false leaves the action unconsumed,
                        // so the editor's default handling still runs.
                        SearchEvent searchEvent = new SearchEvent();
                        searchEvent.setKeyword(etSearch.getText().toString());
                        EventBusUtils.post(searchEvent);
                        qo.setKeyword(etSearch.getText().toString());
                        qo.setPageIndex(1);
                        loadMoreWrapper.reset();
                        return false;
                    }

                }
                return false;
            }
        });
        filterWidget = (FilterWidget) findViewById(R.id.filterWidget);
        // Marks the caller's preset groups as checked, so the chip strip built below starts with
        // them.
        if (qo.getAttributeValueGroupList() != null) {
            filterWidget.setCheckedItem(qo.getAttributeValueGroupList());
        }
        filterWidget.setOnConditionChangeListener(new FilterWidget.OnConditionChangeListener() {
            @Override
            public void onSortConditionChange(List<SortItem> selectedSort) {
                // The new sort list replaces the old one outright. The typed keyword is read again
                // so the reload uses the current text.
                qo.setSortItemList(selectedSort);
                qo.setPageIndex(1);
                qo.setKeyword(etSearch.getText().toString());
                loadMoreWrapper.reset();
            }

            @Override
            public void onAttrConditionChange(AttributeValueGroup selectedPrice) {
                // A non-null choice replaces the first checked group keyed "cankaojiage", or is
                // appended when there is none, so this path keeps at most one such group. A null
                // choice removes that group. Each removal is followed by break, so iteration stops
                // right after the list is changed.
                if (selectedPrice != null) {
                    boolean clean = false;
                    Iterator it = filterWidget.getCheckedItem().iterator();
                    while (it.hasNext()) {
                        AttributeValueGroup check = (AttributeValueGroup) it.next();
                        if (check.getKey() != null && check.getKey().equals("cankaojiage")) {
                            filterWidget.getCheckedItem().remove(check);
                            filterWidget.getCheckedItem().add(selectedPrice);
                            clean = true;
                            break;
                        }
                    }
                    if (!clean) {
                        filterWidget.getCheckedItem().add(selectedPrice);
                    }
                } else {
                    for (AttributeValueGroup check : filterWidget.getCheckedItem()) {
                        if (check.getKey() != null && check.getKey().equals("cankaojiage")) {
                            filterWidget.getCheckedItem().remove(check);
                            break;
                        }
                    }
                }
                // Chips are redrawn, and the strip is hidden when no group is checked.
                indexAdapter.notifyDataSetChanged();
                if (indexAdapter.getDatas().size() == 0) {
                    rlScrollView.setVisibility(View.GONE);
                } else {
                    rlScrollView.setVisibility(View.VISIBLE);
                }
                // The query's items are rebuilt from every checked group. Groups with a null item
                // list add nothing.
                List<AttributeSearchItem> items = new ArrayList<>();
                for (AttributeValueGroup attributeValueGroup : filterWidget.getCheckedItem()) {
                    if (attributeValueGroup.getItemList() != null) {
                        items.addAll(attributeValueGroup.getItemList());
                    }
                }
                qo.setItems(items);
                qo.setPageIndex(1);
                qo.setKeyword(etSearch.getText().toString());
                loadMoreWrapper.reset();
            }

            @Override
            public void onGotoSearchFilterActivity(List<GroupSearchItem> groupSearchItemList, List<AttributeValueGroup> preSelectedList) {
                AnalyticsManager.dispatchEvent(SearchListActivity.this, new TrackEvent("e_instrument_search_filter", "筛选事件"));
                ServiceManager.getInstance().getRouterService().build("/search/filter")
                        .withSerializable("brand", brand)
                        .withLong("categoryId", qo.getCategoryId())
                        .withSerializable("groupSearchItemList", Lists.newArrayList(groupSearchItemList))
                        .withSerializable("preSelectedItem", Lists.newArrayList(preSelectedList))
                        .navigation(SearchListActivity.this, REQUEST_CODE_FILTER);
                filterWidget.clearCheck();
            }
        });

        rlScrollView = (RelativeLayout) findViewById(R.id.scroll_view);
        rvIndex = (RecyclerView) findViewById(R.id.rv_index);

        // The chip strip scrolls horizontally, one chip per checked group.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        rvIndex.setLayoutManager(mLayoutManager);

        // Built from the widget's checked list. Every handler that edits that list notifies this
        // adapter afterwards.
        indexAdapter = new SearchFilterIndexAdapter(filterWidget.getCheckedItem());
        if (indexAdapter.getDatas().size() == 0) {
            rlScrollView.setVisibility(View.GONE);
        } else {
            rlScrollView.setVisibility(View.VISIBLE);
        }
        indexAdapter.setRecyclerItemClickListener(new SearchFilterIndexAdapter.OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(int position, AttributeValueGroup attributeValueGroup) {
                // Removing the price chip puts the price button back to its default label.
                if (attributeValueGroup.getKey().equals("cankaojiage")) {
                    filterWidget.rbPrice.setText("价格");
                }
                // A chip matches a checked group only when both name and key are equal. Only the
                // first match is unchecked and removed.
                for (AttributeValueGroup check : filterWidget.getCheckedItem()) {
                    if (attributeValueGroup.getValueGroupName().equals(check.getValueGroupName()) && attributeValueGroup.getKey().equals(check.getKey())) {
                        attributeValueGroup.setIschecked(false);
                        filterWidget.getCheckedItem().remove(check);
                        break;
                    }
                }
                indexAdapter.notifyDataSetChanged();
                if (indexAdapter.getDatas().size() == 0) {
                    rlScrollView.setVisibility(View.GONE);
                } else {
                    rlScrollView.setVisibility(View.VISIBLE);
                }
                // Same rebuild as after a price change, so the reload reflects the chip just
                // removed.
                List<AttributeSearchItem> items = new ArrayList<>();
                for (AttributeValueGroup group : filterWidget.getCheckedItem()) {
                    if (group.getItemList() != null) {
                        items.addAll(group.getItemList());
                    }
                }
                qo.setItems(items);
                qo.setPageIndex(1);
                qo.setKeyword(etSearch.getText().toString());
                loadMoreWrapper.reset();
            }
        });

        rvIndex.setAdapter(indexAdapter);

        ivClear = (ImageView) findViewById(R.id.iv_clear);
        ivClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Drops every checked group, the brand and all attribute items, but keeps the
                // keyword and sort order before reloading.
                filterWidget.getCheckedItem().clear();
                indexAdapter.notifyDataSetChanged();
                brand = new Brand();
                filterWidget.rbPrice.setText("价格");
                rlScrollView.setVisibility(View.GONE);
                qo.setItems(new ArrayList<AttributeSearchItem>());
                qo.setPageIndex(1);
                qo.setKeyword(etSearch.getText().toString());
                loadMoreWrapper.reset();
            }
        });

        recyclerView = (RecyclerView) findViewById(R.id.recycleview);
        // Two columns. The decoration below relies on that count.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Positions 0 and 1 form the first row and get a top margin. Even positions sit in
                // the left column with 10dp outside and 5dp inside, odd ones the mirror image. For
                // example, position 3 gets left 5, right 10 and no top, so the gap between columns
                // is 5 + 5 = 10dp, matching the outer edges.
                int position = parent.getChildAdapterPosition(view);
                if (position < 2) {
                    outRect.top = DisplayUtils.dp2px(10.0f);
                }
                if (position % 2 == 0) {
                    outRect.left = DisplayUtils.dp2px(10.0f);
                    outRect.right = DisplayUtils.dp2px(5.0f);
                } else {
                    outRect.left = DisplayUtils.dp2px(5.0f);
                    outRect.right = DisplayUtils.dp2px(10.0f);
                }
                outRect.bottom = DisplayUtils.dp2px(10.0f);
            }
        });

        MultiTypeAdapter mAdapter = new MultiTypeAdapter();
        // Only Series rows are registered, which is why the click handler below ignores other item
        // types.
        mAdapter.register(Series.class, new SeriesItemViewBinder());

        loadMoreWrapper = new LoadMoreAdapter(this, mAdapter, recyclerView);
        recyclerView.setAdapter(loadMoreWrapper);
        // The init flag chooses between the first-page request, which also returns filter
        // metadata, and a further-page request. Retry repeats the same choice with the current qo.
        loadMoreWrapper.setLoadMoreListener(new LoadMoreAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore(boolean init) {
                if (init) {
                    viewModel.getSearchResultInit(qo).observe(SearchListActivity.this, initObserver);
                } else {
                    viewModel.getSearchResult(qo).observe(SearchListActivity.this, loadMoreObserver);
                }
            }

            @Override
            public void onRetry(boolean init) {
                if (init) {
                    viewModel.getSearchResultInit(qo).observe(SearchListActivity.this, initObserver);
                } else {
                    viewModel.getSearchResult(qo).observe(SearchListActivity.this, loadMoreObserver);
                }
            }
        });

        recyclerView.addOnItemTouchListener(new AdapterItemClickListener(this, recyclerView, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemLongClick(View view, int position) {
                //nothing
            }

            @Override
            public boolean onItemClick(View view, int position) {
                // The position indexes the adapter's items. A non-Series entry returns false, so
                // the click is reported as not handled.
                Object object = loadMoreWrapper.getItems().get(position);
                if (!(object instanceof Series)) {
                    return false;
                }
                Series series = (Series) object;
                // Opens the detail screen with only the series id.
                ServiceManager.getInstance().getRouterService().build("/instrument_library/instrument_detail_container")
                        .withLong("seriesId", series.getSeriesId()).navigation();
                return true;
            }
        }));

        fabTop = (ImageView) findViewById(R.id.fab_top);
        // Attaches the back-to-top button to the results list.
        ScrollToTopHelper.attach(recyclerView, fabTop, 1.1f);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK reply to the filter request is handled. Cancelled returns leave the
        // screen as it was.
        if (requestCode == REQUEST_CODE_FILTER && resultCode == RESULT_OK) {
            // The update is posted as a later message on this thread's looper instead of running
            // inside the callback.
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    List<AttributeValueGroup> result = (List<AttributeValueGroup>) data.getSerializableExtra("attributeValueGroupList");
                    // A null list skips the widget and chip update, but the strip visibility,
                    // items and reload below still run from the current checked list.
                    if (result != null) {
                        filterWidget.setCheckedItem(result);
                        boolean hasPrice = false;
                        // Unlike initObserver, this loop scans every checked group keyed
                        // "cankaojiage" and records whether any of them named a listed price
                        // option.
                        for (AttributeValueGroup priceGroup : filterWidget.getCheckedItem()) {
                            if (priceGroup.getKey().equals("cankaojiage")) {
                                for (int i = 0; i < filterWidget.getAttributeSearchItemInfoVO().getPriceItem().getAttributeValueGroupList().size(); i++) {
                                    if (priceGroup.getValueGroupName().equals(((AttributeValueGroup) filterWidget.getAttributeSearchItemInfoVO().getPriceItem().getAttributeValueGroupList().get(i)).getValueGroupName())) {
                                        filterWidget.rbPrice.setText(priceGroup.getValueGroupName());
                                        hasPrice = true;
                                        break;
                                    }
                                }
                            }
                        }
                        // With no matching price group, the button goes back to its default label,
                        // so a price removed on the filter screen does not stay displayed.
                        if (!hasPrice) {
                            filterWidget.rbPrice.setText("价格");
                        }
                        // The adapter is given the widget's checked list again after
                        // setCheckedItem, so the chips show the returned selection.
                        indexAdapter.setDatas(filterWidget.getCheckedItem());
                        indexAdapter.notifyDataSetChanged();
                    }
                    if (indexAdapter.getDatas().size() == 0) {
                        rlScrollView.setVisibility(View.GONE);
                    } else {
                        rlScrollView.setVisibility(View.VISIBLE);
                    }
                    // Items are flattened from the checked groups, and the search restarts at page
                    // 1 with the typed keyword.
                    List<AttributeSearchItem> items = new ArrayList<>();
                    for (AttributeValueGroup group : filterWidget.getCheckedItem()) {
                        if (group.getItemList() != null) {
                            items.addAll(group.getItemList());
                        }
                    }
                    qo.setItems(items);
                    qo.setPageIndex(1);
                    qo.setKeyword(etSearch.getText().toString());
                    loadMoreWrapper.reset();
                }
            });
        }
    }
}
