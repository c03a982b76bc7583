/*
 * Shows one brand's header, category and sort selectors, and its product series in a two-column
 * paged grid. loadDetail fetches a BrandDetail; its observer renders the header and both radio
 * groups, shows the first page of series, and stores a query in the view model's LiveData.
 * Load-more and retry send that shared query to getBrandDetailSeriesList, and seriesListObserver
 * advances its pageIndex after each successful page. Changing the category or sort edits the same
 * query, rewinds it to page 1 and resets the adapter through filterObserver. Tapping a series
 * either opens its detail route or, in select mode, opens a product dialog whose choice becomes
 * the activity result.
 */
package com.beltetor.instrument.dictionary.mainpage.ui;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProvider;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.common.collect.Lists;
import com.beltetor.finger.retrofit_data.FingerResult;
import com.beltetor.library.util.StringUtils2;
import com.beltetor.finger_fresco.FingerFrescoUtil;
import com.beltetor.finger_lib_actionbar.FingerActionBarHelper;
import com.beltetor.finger_lib_common_base.ServiceManager;
import com.beltetor.finger_lib_livedata_emptypage.DefaultEmptyPageWidget;
import com.beltetor.finger_lib_livedata_emptypage.FingerResultObserver;
import com.beltetor.finger_lib_recyclerview_multitype.RecyclerItemClickListener;
import com.beltetor.finger_lib_recyclerview_multitype.helper.loadmore.AdapterItemClickListener;
import com.beltetor.finger_lib_recyclerview_multitype.helper.loadmore.LoadMoreAdapter;
import com.beltetor.finger_lib_recyclerview_multitype.helper.scrolltop.ScrollToTopHelper;
import com.beltetor.instrument.dictionary.R;
import com.beltetor.instrument.dictionary.base.FingerBaseAppCompatActivity;
import com.beltetor.instrument.dictionary.detail.bo.ProductSimpleInfo;
import com.beltetor.instrument.dictionary.detail.bo.Series;
import com.beltetor.instrument.dictionary.detail.ui.ProductListDiaglog;
import com.beltetor.instrument.dictionary.mainpage.bo.Brand;
import com.beltetor.instrument.dictionary.mainpage.bo.BrandDetail;
import com.beltetor.instrument.dictionary.mainpage.bo.Category;
import com.beltetor.instrument.dictionary.mainpage.qo.BrandDetailSeriesQO;
import com.beltetor.instrument.dictionary.mainpage.ui.itemviewbinder.SeriesItemViewBinder;
import com.beltetor.instrument.dictionary.mainpage.ui.viewmodel.BrandDetailViewModel;
import com.beltetor.instrument.dictionary.search.bo.SortItem;
import com.beltetor.library.AppActivityTracker;
import com.beltetor.library.util.CollectionUtils;
import com.beltetor.library.util.DisplayUtils;

import java.util.List;

@Route(path = "/instrument_library/brand_detail")
public class BrandDetailActivity extends FingerBaseAppCompatActivity {

    /**
     * Filled from the "categoryId" extra by the injector's inject; stays 0 when the extra is
     * absent.
     */
    @Autowired(name = "categoryId")
    long categoryId;
    @Autowired(name = "brandId")
    long   brandId;
    /**
     * Compared against the MODEL constants; onCreate turns null into NORMAL before any code calls
     * equals on it.
     */
    @Autowired(name = "selectMode")
    /**
     * 是normal模式还是可以选择乐器的模式
     */
    String model;

    private DefaultEmptyPageWidget emptyPageWidget;
    private RecyclerView           recyclerView;
    private SwipeRefreshLayout     swiperefresh;
    private LoadMoreAdapter        loadmoreWrapper;
    private BrandDetailViewModel   viewModel;

    /**
     * Drives the empty page widget for the detail request and does the first render on success.
     */
    private FingerResultObserver<BrandDetail> brandDetailEmptyPageObserver;

    private RadioGroup rgCategory;
    private RadioGroup rgSortType;
    /**
     * One instance is shared by onLoadMore and onRetry, so every page response goes through the
     * same paging logic.
     */
    private Observer<FingerResult<List<Series>>> seriesListObserver;
    /**
     * Attached lazily by the first category or sort change, not in onCreate.
     */
    private Observer<BrandDetailSeriesQO>        filterObserver;
    private ImageView                            fabTop;
    /**
     * Created on first use in showSelectProductSkuMenu and reused for later taps.
     */
    private ProductListDiaglog                   productListDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.brand_detail_activity);
        FingerActionBarHelper.createActionBar(this, "品牌");

        emptyPageWidget = (DefaultEmptyPageWidget) findViewById(R.id.empty_page_widget);

        fabTop = (ImageView) findViewById(R.id.fab_top);
        rgSortType = (RadioGroup) findViewById(R.id.rg_sort_type);

        // Retry repeats the whole detail request, not just the current page.
        emptyPageWidget.setRetryListener(new DefaultEmptyPageWidget.RetryListener() {
            @Override
            public void retry() {
                loadDetail();
            }
        });

        // Must run before the detail loads, because renderBrandInfoAndCategory calls model.equals
        // without a null check.
        if (model == null) {
            model = MODEL.NORMAL;
        }

        // The factory is built from the tracked Application, and the ViewModel is scoped to this
        // activity.
        this.viewModel = new ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(
                AppActivityTracker.getApplication())).get(BrandDetailViewModel.class);

        this.brandDetailEmptyPageObserver = new FingerResultObserver<BrandDetail>(emptyPageWidget) {
            @Override
            protected void onSuccess(BrandDetail brandDetail) {
                renderBrandInfoAndCategory(brandDetail);
                renderSortItem(brandDetail.getSortItemList());
                // Page 1 of the series arrives inside BrandDetail, not through
                // getBrandDetailSeriesList.
                loadmoreWrapper.addItems(brandDetail.getProductSeriesList());
                loadmoreWrapper.notifyDataSetChanged();

                // The query starts at pageIndex 2 because page 1 is already shown, so the first
                // load-more asks for page 2.
                BrandDetailSeriesQO brandDetailSeriesQO = new BrandDetailSeriesQO();
                brandDetailSeriesQO.setBrandId(brandId);
                brandDetailSeriesQO.setCategoryId(categoryId);
                brandDetailSeriesQO.setPageIndex(2);
                // Only the first sort item goes in, matching the button that renderSortItem checks
                // by default.
                brandDetailSeriesQO.setSortItemList(Lists.newArrayList(brandDetail.getSortItemList().get(0)));
                viewModel.getBrandDetailSeriesQOLiveData().setValue(brandDetailSeriesQO);

                // Pull-to-refresh is wired only after a successful detail load, because it rewinds
                // the query stored just above.
                swiperefresh = (SwipeRefreshLayout) findViewById(R.id.swiperefresh);
                swiperefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        // Rewinds the shared query in place; when page 1 comes back, pageIndex
                        // becomes 2 and the observer replaces the items instead of appending.
                        viewModel.getBrandDetailSeriesQOLiveData().getValue().setPageIndex(1);

                        loadmoreWrapper.reset();
                    }
                });
            }
        };

        //下页数据的监听
        this.seriesListObserver = new Observer<FingerResult<List<Series>>>() {
            @Override
            public void onChanged(@Nullable FingerResult<List<Series>> finishedFingerResult) {
                // The index is advanced before anything else. Example: a response to a page-3
                // request leaves pageIndex at 4 for the next load-more.
                if (finishedFingerResult.isSuccess()) {
                    BrandDetailSeriesQO brandDetailSeriesQO = viewModel.getBrandDetailSeriesQOLiveData()
                            .getValue();
                    brandDetailSeriesQO.setPageIndex(brandDetailSeriesQO.getPageIndex() + 1);
                    //关闭加载更多动画
                    loadmoreWrapper.stopLoading();
                    swiperefresh.setRefreshing(false);

                    // An empty page still advances pageIndex, then marks the list as having no
                    // more items.
                    if (CollectionUtils.isEmpty(finishedFingerResult.getRes())) {
                        loadmoreWrapper.showNoMore();
                        return;
                    }

                    // pageIndex has already advanced, so 2 means page 1 was just loaded.
                    if (brandDetailSeriesQO.getPageIndex() == 2) {
                        loadmoreWrapper.setItems(finishedFingerResult.getRes());
                    } else {
                        loadmoreWrapper.addItems(finishedFingerResult.getRes());
                    }
                    loadmoreWrapper.notifyDataSetChanged();

                } else if (finishedFingerResult.getCallState() == FingerResult.State.ERROR) {
                    loadmoreWrapper.showLoadFailed();
                    swiperefresh.setRefreshing(false);
                }
            }
        };
        //筛选条件修改后的监听（重新加载List）
        this.filterObserver = new Observer<BrandDetailSeriesQO>() {
            @Override
            public void onChanged(@Nullable BrandDetailSeriesQO brandDetailSeriesQO) {
                // Every new query value set while this observer is active clears the list and
                // paging state.
                loadmoreWrapper.reset();
            }
        };
        // Must run before loadDetail, because the detail observer writes into loadmoreWrapper.
        initRecyclerView();

        loadDetail();
    }

    private void initRecyclerView() {
        //初始化RecyclerView相关的布局
        recyclerView = (RecyclerView) findViewById(R.id.recycleview);
        // Two spans; the decoration below assumes positions alternate left and right columns.
        GridLayoutManager layout = new GridLayoutManager(this, 2);

        recyclerView.setLayoutManager(layout);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                                       @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);

                int position = parent.getChildAdapterPosition(view);

                // The first two positions form the top row and get the top gap.
                if (position < 2) {
                    outRect.top = DisplayUtils.dp2px(10);
                }
                // Even positions are the left column. Example: position 3 is odd, so it gets 5dp
                // left and 10dp right, making the 5+5 gap between columns equal the 10dp outer
                // edges.
                if (position % 2 == 0) {
                    outRect.left = DisplayUtils.dp2px(10);
                    outRect.right = DisplayUtils.dp2px(5);
                } else {
                    outRect.left = DisplayUtils.dp2px(5);
                    outRect.right = DisplayUtils.dp2px(10);
                }

                outRect.bottom = DisplayUtils.dp2px(10);
            }
        });

        // Only Series is registered, so every item in the adapter must be a Series; onItemClick
        // casts on that basis.
        me.drakeet.multitype.MultiTypeAdapter typePool = new me.drakeet.multitype.MultiTypeAdapter();
        typePool.register(Series.class, new SeriesItemViewBinder());

        recyclerView.addOnItemTouchListener(new AdapterItemClickListener(this, recyclerView, new
                RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemLongClick(View view, int position) {

            }

            @Override
            public boolean onItemClick(View view, int position) {
                // loadmoreWrapper is read at click time, so it being created later in this method
                // is fine.
                Series series = (Series) loadmoreWrapper.getItems().get(position);

                // Null or NORMAL opens the series detail route with seriesId. SELECT_SERIES opens
                // the spec dialog. Any other value does nothing, but the click is still consumed.
                if (model == null || model.equals(MODEL.NORMAL)) {
                    ServiceManager.getInstance().getRouterService().build(
                            "/instrument_library/instrument_detail_container").withLong("seriesId", series
                            .getSeriesId()).navigation();
                } else if (model.equals(MODEL.SELECT_SERIES)) {
                    showSelectProductSkuMenu(series);
                }

                return true;
            }
        }));

        loadmoreWrapper = new LoadMoreAdapter(this, typePool, recyclerView);
        //设置加载更多监听
        loadmoreWrapper.setLoadMoreListener(new LoadMoreAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore(boolean isAutoLoad) {
                // Reads the shared query at call time, so the request uses the latest category,
                // sort and pageIndex.
                BrandDetailSeriesQO brandDetailSeriesQO = viewModel.getBrandDetailSeriesQOLiveData()
                        .getValue();

                // Each call gets a new LiveData from the view model and observes it with the same
                // seriesListObserver.
                viewModel.getBrandDetailSeriesList(brandDetailSeriesQO).observe(BrandDetailActivity.this,
                        seriesListObserver);
            }

            @Override
            public void onRetry(boolean isAutoLoad) {
                BrandDetailSeriesQO brandDetailSeriesQO = viewModel.getBrandDetailSeriesQOLiveData()
                        .getValue();

                viewModel.getBrandDetailSeriesList(brandDetailSeriesQO).observe(BrandDetailActivity.this,
                        seriesListObserver);
            }
        });

        recyclerView.setAdapter(loadmoreWrapper);

        ScrollToTopHelper.attach(recyclerView, fabTop, 1.1f);
    }

    /**
     * 渲染品牌信息和分类信息
     */
    private void renderBrandInfoAndCategory(BrandDetail brandDetail) {
        // Renders the brand name, cover and optional intro link, then builds the category selector
        // once.
        final Brand brand = brandDetail.getBrand();

        ((TextView) findViewById(R.id.tv_brand_name)).setText(brand.getName());
        FingerFrescoUtil.loadImageWithQuality(((SimpleDraweeView) findViewById(R.id.sdv_brand_icon)), brand
                .getCover(), FingerFrescoUtil.Quanlity.SMALL);

        //品牌链接不为空时，显示品牌介绍入口
        if (StringUtils2.isNotBlank(brand.getBrandUrl())) {
            findViewById(R.id.ll_to_describe).setVisibility(View.VISIBLE);
            findViewById(R.id.ll_to_describe).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ServiceManager.getInstance().getRouterService().openUrl(brand.getBrandUrl(),
                            BrandDetailActivity.this);
                }
            });
        }

        rgCategory = ((RadioGroup) findViewById(R.id.rg_category));
        // Hidden in select mode or when there are no categories. childCount > 0 means the buttons
        // already exist from an earlier success, such as after a retry, and stops them being added
        // twice.
        if (model.equals(MODEL.SELECT_SERIES) || CollectionUtils.isEmpty(brandDetail.getCategoryList()) ||
                rgCategory.getChildCount() > 0) {
            rgCategory.setVisibility(View.GONE);
            return;
        }

        List<Category> categoryList        = brandDetail.getCategoryList();
        // If no category matches categoryId, the first button is checked.
        int            firstSelectedIndex  = 0;
        // Each button gets a 7dp right margin.
        int            lastMarginDistances = 7;

        for (int i = 0; i < categoryList.size(); i++) {
            Category     category    = categoryList.get(i);
            RadioButton  rbCategory  = (RadioButton) LayoutInflater.from(this).inflate(R.layout
                    .brand_detail_category, null);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout
                    .LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

            int rightMargin = DisplayUtils.dp2px(lastMarginDistances);
            layoutParams.rightMargin = rightMargin;
            rbCategory.setLayoutParams(layoutParams);

            rbCategory.setText(category.getName());
            rbCategory.setTag(category);
            rgCategory.addView(rbCategory, i);

            // getId() is compared through equals with the long categoryId autoboxed, so the match
            // is by value.
            if (category.getId().equals(categoryId)) {
                firstSelectedIndex = i;
            }
        }

        // Checked before the listener is set, so this initial check does not trigger a reload.
        RadioButton defaultCategory = (RadioButton) rgCategory.getChildAt(firstSelectedIndex);
        defaultCategory.setChecked(true);

        //分类的选择事件
        rgCategory.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Only callbacks for the button that is now checked are handled; other calls, such
                // as for the button losing its check, are skipped.
                if (group.getCheckedRadioButtonId() != checkedId) {
                    return;
                }

                BrandDetailSeriesQO brandDetailSeriesQO = viewModel.getBrandDetailSeriesQOLiveData()
                        .getValue();
                RadioButton         radioButton         = (RadioButton) group.findViewById(checkedId);
                Category            category            = (Category) radioButton.getTag();

                // Changes the shared query object in place; setValue then notifies observers.
                brandDetailSeriesQO.setCategoryId(category.getId());
                brandDetailSeriesQO.setPageIndex(1);

                viewModel.getBrandDetailSeriesQOLiveData().setValue(brandDetailSeriesQO);

                // filterObserver is attached on the first change. LiveData gives a newly active
                // observer its current value, so this first change also resets the list.
                if (!viewModel.getBrandDetailSeriesQOLiveData().hasObservers()) {
                    viewModel.getBrandDetailSeriesQOLiveData().observe(BrandDetailActivity.this, filterObserver);
                }
            }
        });
    }

    /**
     * 渲染排序
     */
    private void renderSortItem(List<SortItem> sortItemList) {
        // Skipped when there are no sort items or the buttons already exist from an earlier
        // render.
        if (CollectionUtils.isEmpty(sortItemList) || rgSortType.getChildCount() > 0) {
            return;
        }

        for (int i = 0; i < sortItemList.size(); i++) {
            SortItem sortItem = sortItemList.get(i);
            RadioButton rbType = (RadioButton) LayoutInflater.from(this).inflate(R.layout
                    .brand_detail_sort_item, null);
            // Each button takes an equal share of the screen width. Example: 1080px across 3 items
            // gives 360px each.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DisplayUtils
                    .getScreenWidth() / sortItemList.size(), LinearLayout.LayoutParams
                    .MATCH_PARENT);

            rbType.setLayoutParams(layoutParams);
            rbType.setText(sortItem.getTitle());
            rbType.setTag(sortItem);
            rgSortType.addView(rbType, i);
        }

        // Checked before the listener is set, so the default selection does not reload the list.
        RadioButton defaultSortItem = (RadioButton) rgSortType.getChildAt(0);
        defaultSortItem.setChecked(true);

        rgSortType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (group.getCheckedRadioButtonId() != checkedId) {
                    return;
                }

                BrandDetailSeriesQO brandDetailSeriesQO = viewModel.getBrandDetailSeriesQOLiveData()
                        .getValue();
                RadioButton         radioButton         = (RadioButton) group.findViewById(checkedId);
                SortItem            sortItem            = (SortItem) radioButton.getTag();

                // The query always carries exactly one sort item, the one now selected.
                brandDetailSeriesQO.setSortItemList(Lists.newArrayList(sortItem));
                brandDetailSeriesQO.setPageIndex(1);
                viewModel.getBrandDetailSeriesQOLiveData().setValue(brandDetailSeriesQO);

                if (!viewModel.getBrandDetailSeriesQOLiveData().hasObservers()) {
                    viewModel.getBrandDetailSeriesQOLiveData().observe(BrandDetailActivity.this, filterObserver);
                }
            }
        });
    }

    /**
     * Called from onCreate and from the empty page retry; each call observes a new LiveData with
     * the same observer.
     */
    private void loadDetail() {
        viewModel.getBrandDetail(categoryId, brandId).observe(BrandDetailActivity.this,
                brandDetailEmptyPageObserver);
    }

    private void showSelectProductSkuMenu(Series series) {
        if (productListDialog == null) {
            productListDialog = new ProductListDiaglog(this);
            productListDialog.setOwnerActivity(this);
            productListDialog.setOnItemClickListener(new ProductListDiaglog.OnItemClickListener() {
                @Override
                public void onItemClick(ProductSimpleInfo productSimpleInfo) {
                    // Only in select mode is the chosen product returned as "selectedProduct" with
                    // RESULT_OK, which then closes this screen.
                    if (model.equals(MODEL.SELECT_SERIES)) {
                        productListDialog.dismiss();
                        Intent intent = new Intent();
                        intent.putExtra("selectedProduct", productSimpleInfo);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                }
            });

        }
        // The title and series id are set on every call, so the reused dialog always shows the
        // series just tapped.
        productListDialog.setTitle(series.getSeriesName() + "有多个规格");
        productListDialog.setSeriesId(series.getSeriesId());
        productListDialog.show();
    }

    /**
     * Values expected in the "selectMode" extra.
     */
    public interface MODEL {
        String NORMAL        = "normal";
        String SELECT_SERIES = "selectSeries";
    }
}
