/*
 * Shows the user's collected series in a two-column grid with pull-to-refresh and paged loading,
 * or a single login prompt item when nobody is logged in. onCreateView reads the arguments from
 * create() into a shared query object and wires the list and swipe layout before the first
 * loadData, which needs both. Pages come from the activity-scoped MyCollectViewModel. The query's
 * page index is the cursor: success advances it, while refresh and account events reset it to 1.
 * Clicking a series opens its detail page or, in a selection mode, a product dialog that can
 * return the chosen product to the caller.
 */
package com.beltetor.instrument.dictionary.mainpage.ui;

import android.app.Activity;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProvider;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.common.collect.Lists;
import com.beltetor.finger.retrofit_data.FingerResult;
import com.beltetor.finger_lib_common_base.ServiceManager;
import com.beltetor.finger_lib_common_base.account.event.FingerAccountEvent;
import com.beltetor.finger_lib_recyclerview_multitype.helper.loadmore.AdapterItemClickListener;
import com.beltetor.finger_lib_recyclerview_multitype.helper.loadmore.LoadMoreAdapter;
import com.beltetor.finger_lib_recyclerview_multitype.RecyclerItemClickListener;
import com.beltetor.instrument.dictionary.R;
import com.beltetor.instrument.dictionary.compare.qo.GetMyCollectQO;
import com.beltetor.instrument.dictionary.detail.bo.ProductSimpleInfo;
import com.beltetor.instrument.dictionary.detail.bo.Series;
import com.beltetor.instrument.dictionary.detail.ui.ProductListDiaglog;
import com.beltetor.instrument.dictionary.mainpage.ui.itemviewbinder.MyCollectLoginItemViewBinder;
import com.beltetor.instrument.dictionary.mainpage.ui.itemviewbinder.SeriesItemViewBinder;
import com.beltetor.instrument.dictionary.mainpage.ui.vo.MyCollectLoginVO;
import com.beltetor.instrument.dictionary.mainpage.viewmodel.MyCollectViewModel;
import com.beltetor.library.AppActivityTracker;
import com.beltetor.library.util.CollectionUtils;
import com.beltetor.library.util.DisplayUtils;
import com.beltetor.library.util.EventBusUtils;

import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

public class MyCollectFragment extends Fragment {

    private RecyclerView recyclerView;

    private LoadMoreAdapter loadMoreWrapper;

    /**
     * Stays null unless the arguments contain a category, and is passed to the query object as it
     * is.
     */
    private Long categoryId;

    private SwipeRefreshLayout swipeRefreshLayout;

    private MyCollectViewModel viewModel;

    /**
     * Created on the first loadData call and reused for every later page request.
     */
    private Observer<FingerResult<List<Series>>> observer;

    /**
     * Shared query object whose page index is the paging cursor.
     */
    private GetMyCollectQO getMyCollectQO;

    private ProductListDiaglog productListDiaglog;

    /**
     * Selection mode from the "selectMode" argument. Null or "normal" opens the detail page on
     * click; any other value shows the product dialog.
     */
    private String model;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View mainView = inflater.inflate(R.layout.my_collect_fragment, container, false);

        if (getArguments().containsKey("categoryId")) {
            categoryId = getArguments().getLong("categoryId");
        }
        model = getArguments().getString("selectMode");

        getMyCollectQO = new GetMyCollectQO();
        getMyCollectQO.setCategoryId(categoryId);
        getMyCollectQO.setUserId(ServiceManager.getInstance().getAccountService().getUserId());

        recyclerView = mainView.findViewById(R.id.recycleview);
        swipeRefreshLayout = mainView.findViewById(R.id.swiperefresh);
        // Scoped to the host activity rather than to this fragment.
        viewModel = new ViewModelProvider(requireActivity(),
                ViewModelProvider.AndroidViewModelFactory.getInstance(AppActivityTracker.getApplication())).get(MyCollectViewModel.class);
        // Both init calls must run before loadData, which uses loadMoreWrapper and
        // swipeRefreshLayout at once when no user is logged in.
        initRecycerView();
        initSwipRefreshLayout();
        loadData();
        return mainView;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregister in onDestroy; account events arrive through onEvent.
        EventBusUtils.register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);
    }

    public void onEvent(FingerAccountEvent event) {
        // A login or logout changes whose collection applies, so paging restarts from page 1 with
        // a reset adapter. loadData rereads the user id before each request.
        getMyCollectQO.setPageIndex(1);
        loadMoreWrapper.reset();
    }

    private void loadData() {
        if (observer == null) {
            observer = new Observer<FingerResult<List<Series>>>() {
                @Override
                public void onChanged(@Nullable FingerResult<List<Series>> result) {
                    if (result.isSuccess()) {
                        // Only success advances the page, so a failed request retried through
                        // onRetry asks for the same page again.
                        getMyCollectQO.setPageIndex(getMyCollectQO.getPageIndex() + 1);
                        swipeRefreshLayout.setRefreshing(false);

                        // An empty page marks the end of the list: the no-more footer is shown and
                        // nothing is added.
                        if (CollectionUtils.isEmpty(result.getRes())) {
                            loadMoreWrapper.showNoMore();
                            return;
                        }
                        loadMoreWrapper.addItems(result.getRes());

                        loadMoreWrapper.notifyDataSetChanged();
                        loadMoreWrapper.stopLoading();
                    } else {
                        // Non-success states other than ERROR leave the list and the refresh
                        // indicator unchanged.
                        if (result.getCallState() == FingerResult.State.ERROR) {
                            swipeRefreshLayout.setRefreshing(false);
                            loadMoreWrapper.showLoadFailed();
                        }
                    }
                }
            };
        }

        if (!ServiceManager.getInstance().getAccountService().isLoggedIn()) {
            swipeRefreshLayout.setRefreshing(false);
            // Instead of a request, a single full-width login prompt item is added, and the page
            // index is left as it is.
            loadMoreWrapper.addItems(Lists.newArrayList(new MyCollectLoginVO()));
            loadMoreWrapper.notifyDataSetChanged();
        } else {
            getMyCollectQO.setUserId(ServiceManager.getInstance().getAccountService().getUserId());
            // Each call observes the view model's result for the current page with the one shared
            // observer, tied to this fragment's lifecycle.
            viewModel.getMyCollect(getMyCollectQO).observe(this, observer);
        }
    }

    private void initSwipRefreshLayout() {
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getMyCollectQO.setPageIndex(1);
                loadMoreWrapper.reset();
            }
        });
    }

    //初始化recycerView
    private void initRecycerView() {
        // Two spans per row: each series takes one span and the login prompt takes both.
        GridLayoutManager manager = new GridLayoutManager(getContext(), 2);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                Object object = loadMoreWrapper.getItems().get(position);
                return object instanceof MyCollectLoginVO ? 2 : 1;
            }
        });
        recyclerView.setLayoutManager(manager);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int itemPosition = parent.getChildAdapterPosition(view);
                // The first two positions form the top row and get an extra 10 dp above.
                if (itemPosition < 2) {
                    outRect.top = DisplayUtils.dp2px(10.0F);
                }
                // Even positions form the left column and odd ones the right, giving each row 10
                // dp at the outer edges and 5 + 5 dp between cells. For example, position 3 gets 5
                // dp on the left and 10 dp on the right.
                if (itemPosition % 2 == 0) {
                    outRect.left = DisplayUtils.dp2px(10.0F);
                    outRect.right = DisplayUtils.dp2px(5.0F);
                } else {
                    outRect.left = DisplayUtils.dp2px(5.0F);
                    outRect.right = DisplayUtils.dp2px(10.0F);
                }

                outRect.bottom = DisplayUtils.dp2px(10.0F);
            }
        });
        recyclerView.addOnItemTouchListener(new AdapterItemClickListener(getContext(), recyclerView, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public boolean onItemClick(View view, int position) {
                Object object = loadMoreWrapper.getItems().get(position);
                // Only series items react; clicks on the login prompt are not consumed.
                if (!(object instanceof Series)) {
                    return false;
                }
                Series series = (Series) object;
                // Any mode other than null or "normal" opens the product dialog instead of
                // navigating.
                if (model != null && !model.equals("normal")) {
                    showSelectProductSkuMenu(series);
                } else {
                    ServiceManager.getInstance().getRouterService().build("/instrument_library/instrument_detail_container")
                            .withLong("seriesId", series.getSeriesId()).navigation();
                }
                return true;
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        }));

        MultiTypeAdapter multiTypeAdapter = new MultiTypeAdapter();
        multiTypeAdapter.register(Series.class, new SeriesItemViewBinder());
        multiTypeAdapter.register(MyCollectLoginVO.class, new MyCollectLoginItemViewBinder());
        // LoadMoreAdapter wraps the typed adapter, and both load-more and retry call loadData with
        // the current page index.
        loadMoreWrapper = new LoadMoreAdapter(getActivity(), multiTypeAdapter, recyclerView);
        loadMoreWrapper.setLoadMoreListener(new LoadMoreAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore(boolean resetLoad) {
                loadData();
            }

            @Override
            public void onRetry(boolean resetLoad) {
                loadData();
            }
        });

        recyclerView.setAdapter(loadMoreWrapper);
    }

    private void showSelectProductSkuMenu(Series series) {
        // The dialog and its listener are built once; later calls only update the title and series
        // id before showing it.
        if (productListDiaglog == null) {
            productListDiaglog = new ProductListDiaglog(getActivity());
            productListDiaglog.setOwnerActivity(getActivity());
            productListDiaglog.setOnItemClickListener(new ProductListDiaglog.OnItemClickListener() {
                @Override
                public void onItemClick(ProductSimpleInfo productSimpleInfo) {
                    // Only "selectSeries" mode returns a product: it goes back to the calling
                    // activity as the "selectedProduct" extra with RESULT_OK, and that activity
                    // finishes. In other modes a pick does nothing.
                    if (model.equals("selectSeries")) {
                        productListDiaglog.dismiss();
                        Intent intent = new Intent();
                        intent.putExtra("selectedProduct", productSimpleInfo);
                        getActivity().setResult(Activity.RESULT_OK, intent);
                        getActivity().finish();
                    }
                }
            });
        }
        productListDiaglog.setTitle(series.getSeriesName() + "有多个规格");
        productListDiaglog.setSeriesId(series.getSeriesId());
        productListDiaglog.show();
    }

    public static MyCollectFragment create(Long categoryId, String model) {
        MyCollectFragment myCollectFragment = new MyCollectFragment();

        Bundle bundle = new Bundle();

        // Only a positive id is stored, so onCreateView's containsKey check leaves categoryId null
        // otherwise. The mode is stored even when it is null.
        if (categoryId != null && categoryId > 0) {
            bundle.putLong("categoryId", categoryId);
        }
        bundle.putString("selectMode", model);
        myCollectFragment.setArguments(bundle);
        return myCollectFragment;
    }


}
