/*
 * Shows the content of one main page tab: a search bar, then a mixed grid of text, section
 * headers, circle labels, square labels, brands and banners, with a side index bar over the
 * section headers. The navigation id and name come from the arguments, and the name appears in the
 * search hint and is handed to the label binders. Content comes from an activity-scoped view
 * model's navigation-detail LiveData. The first load, pull-to-refresh and empty-page retry all go
 * through observeNavigationDetail, which detaches the one observer from the previous LiveData
 * before attaching it to the new one. On success the adapter items are replaced and the index bar
 * is rebuilt from the same list.
 */
package com.beltetor.instrument.dictionary.mainpage.ui;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.ViewModelProvider;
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.common.collect.Lists;
import com.beltetor.finger.retrofit_data.FingerResult;
import com.beltetor.finger_lib_indexbar.DefaultIndexBarTips;
import com.beltetor.finger_lib_indexbar.IndexBar;
import com.beltetor.finger_lib_indexbar.IndexBarContainer;
import com.beltetor.finger_lib_indexbar.IndexBarRecyclerBinder;
import com.beltetor.finger_lib_indexbar.IndexEntity;
import com.beltetor.finger_lib_livedata_emptypage.DefaultEmptyPageWidget;
import com.beltetor.finger_lib_livedata_emptypage.FingerResultObserver;
import com.beltetor.instrument.dictionary.R;
import com.beltetor.instrument.dictionary.mainpage.bo.Banner;
import com.beltetor.instrument.dictionary.mainpage.ui.itemviewbinder.BannerItemViewBinder;
import com.beltetor.instrument.dictionary.mainpage.ui.itemviewbinder.BrandItemViewBinder;
import com.beltetor.instrument.dictionary.mainpage.ui.itemviewbinder.CircleLabelItemViewBinder;
import com.beltetor.instrument.dictionary.mainpage.ui.itemviewbinder.SectionItemViewBinder;
import com.beltetor.instrument.dictionary.mainpage.ui.itemviewbinder.SquareLabelItemViewBinder;
import com.beltetor.instrument.dictionary.mainpage.ui.itemviewbinder.TextItemViewBinder;
import com.beltetor.instrument.dictionary.mainpage.ui.viewmodel.MainPageContentViewModel;
import com.beltetor.instrument.dictionary.mainpage.ui.vo.BrandVO;
import com.beltetor.instrument.dictionary.mainpage.ui.vo.MainPageCircleLabelVO;
import com.beltetor.instrument.dictionary.mainpage.ui.vo.MainPageSectionVO;
import com.beltetor.instrument.dictionary.mainpage.ui.vo.MainPageSquareLabelVO;
import com.beltetor.library.AppActivityTracker;

import java.util.List;

import me.drakeet.multitype.ClassLinker;
import me.drakeet.multitype.ItemViewBinder;
import me.drakeet.multitype.MultiTypeAdapter;

/**
 * @Description: 仪表大全首页的具体内容fragment
 */

public class MainPageContentFragment extends Fragment {
    private LinearLayout llSearch;
    private IndexBarContainer indexBarContainer;
    private IndexBar indexBar;
    private DefaultIndexBarTips defaultIndexBarTips;
    private RecyclerView recyclerView;
    private MultiTypeAdapter multiTypeAdapter;
    private SwipeRefreshLayout swipeRefreshLayout;

    /**
     * These are read from the arguments in onCreateView and used for the search route, the label
     * binders and every detail request.
     */
    private Long navigationId;
    private String navigationName;

    private MainPageContentViewModel viewModel;

    /**
     * Created in onCreateView and shared by every LiveData that observeNavigationDetail attaches.
     */
    private FingerResultObserver<List> observer;

    /**
     * Holds the LiveData currently observed, so the next refresh or retry can detach the observer
     * from it.
     */
    private LiveData navigationDetail;

    private DefaultEmptyPageWidget emptyPageWidget;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.main_page_content_fragment, container, false);
        navigationId = getArguments().getLong("navigationId");
        navigationName = getArguments().getString("navigationName");
        TextView tvSearchHint = view.findViewById(R.id.tv_search_hint);
        // The hint text embeds the navigation name.
        tvSearchHint.setText("搜索"+ navigationName +"或品牌");
        llSearch = view.findViewById(R.id.ll_search);

        llSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens search scoped to this tab, passing the navigation id and name as
                // categoryId and categoryName.
                ARouter.getInstance().build("/instrument_library/search")
                        .withLong("categoryId",navigationId)
                        .withString("categoryName",navigationName)
                        .navigation();
            }
        });

        recyclerView = view.findViewById(R.id.recycleview);
        multiTypeAdapter = new MultiTypeAdapter();
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swiperefresh);

        // The grid and swipe layout are set up before the observer exists, because the observer's
        // callbacks write to them.
        initRecycerView();
        initSwipRefreshLayout();

        viewModel = new ViewModelProvider(this.requireActivity(), ViewModelProvider.AndroidViewModelFactory.getInstance(AppActivityTracker.getApplication())).get(MainPageContentViewModel.class);

        emptyPageWidget = view.findViewById(R.id.empty_page_widget);

        // view is captured here so the index bar can be looked up lazily on the first success.
        observer = new FingerResultObserver<List>(emptyPageWidget) {
            @Override
            protected void onSuccess(List data) {
                multiTypeAdapter.setItems(data);
                multiTypeAdapter.notifyDataSetChanged();
                initIndexBar(view,data);
                // Pull-to-refresh stays disabled from setup until the first result arrives,
                // whether success or error.
                swipeRefreshLayout.setEnabled(true);
                swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onError(FingerResult<List> fingerResult) {
                super.onError(fingerResult);
                // On error only the swipe state changes here, and the adapter keeps whatever items
                // it already had.
                swipeRefreshLayout.setEnabled(true);
                swipeRefreshLayout.setRefreshing(false);
            }
        };
        emptyPageWidget.setRetryListener(new DefaultEmptyPageWidget.RetryListener() {
            @Override
            public void retry() {
                // Retry, refresh and the first load all observe with this fragment as owner, so
                // these observations follow this fragment's lifecycle.
                observeNavigationDetail();
            }
        });
        observeNavigationDetail();

        return view;
    }


    private void initRecycerView() {
        // Twenty spans per row lets one grid hold five items of 4 spans, four of 5 or two of 10 on
        // a row, while 20 spans is a full row.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 20);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Items are looked up by adapter position in multiTypeAdapter.getItems().
                Object item = multiTypeAdapter.getItems().get(position);
                if (item instanceof MainPageCircleLabelVO) {
                    // Only the circle label at the position lastIndexOf(...) returns gets the stretch.
                    int lastCirclePosition = lastIndexOf(MainPageCircleLabelVO.class);
                    if (position==lastCirclePosition) {
                        // the last circle label stretches over the rest of its row
                        int rowNumber = lastCirclePosition - firstIndexOf(MainPageCircleLabelVO.class);
                        // rowNumber is the offset of the last circle from the first. For example,
                        // seven circles at positions 2 to 8 give an offset of 6, and (6+1)%5 is 2,
                        // so the last circle gets (5-1)*4 = 16 spans and fills the second row
                        // after the one 4-span circle before it. With exactly five circles the
                        // offset is 4, (4+1)%5 is 0, and the last circle keeps 4 spans.
                        if ((rowNumber + 1) % 5 != 0) {
                            return (5-(rowNumber%5))*4;
                        }
                    }
                    return 4;
                } else if (item instanceof MainPageSquareLabelVO) {
                    // rowNumber is position minus firstIndexOf(MainPageSquareLabelVO.class). Values 0–3 take
                    // 5 spans (four per row), 4–5 take 10 (two per row), and 6 or more take 4
                    // (five per row). A negative value falls through to 20.
                    int rowNumber = position - firstIndexOf(MainPageSquareLabelVO.class);
                    if (rowNumber>=0&&rowNumber<=3) {
                        return 5;
                    }else if (rowNumber>=4&&rowNumber<=5){
                        return 10;
                    }else if (rowNumber>=6) {
                        return 4;
                    }
                }

                // Everything else, including text, section headers, brands and banner lists, takes
                // the full row of 20 spans.
                return 20;
            }
        });
        recyclerView.setLayoutManager(layoutManager);
        // Each registered class maps to its binder, and the circle and square binders receive the
        // navigation name.
        multiTypeAdapter.register(String.class, new TextItemViewBinder());
        multiTypeAdapter.register(MainPageSectionVO.class, new SectionItemViewBinder());
        multiTypeAdapter.register(MainPageCircleLabelVO.class, new CircleLabelItemViewBinder(navigationName));
        multiTypeAdapter.register(MainPageSquareLabelVO.class, new SquareLabelItemViewBinder(navigationName));
        multiTypeAdapter.register(BrandVO.class, new BrandItemViewBinder());
        // The index callback below maps a list of Banner to BannerItemViewBinder and returns null
        // for any other element class.
        multiTypeAdapter.register(List.class)
                .to((ItemViewBinder) new BannerItemViewBinder())
                .withClassLinker(new ClassLinker<List>() {
                    @Override public Class index(int position, @NonNull List model) {
                        // The empty check comes first so get(0) is never called on an empty list,
                        // and only an element whose class is exactly Banner matches.
                        if (!model.isEmpty() && model.get(0).getClass() == Banner.class) {
                            return BannerItemViewBinder.class;
                        }
                        return null;
                    }
                })
        ;
        // Item spacing comes from MainPageContentItemDecoration.
        recyclerView.addItemDecoration(new MainPageContentItemDecoration());
        recyclerView.setAdapter(multiTypeAdapter);
    }

    private void initSwipRefreshLayout() {
        swipeRefreshLayout.setEnabled(false);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh asks the view model for the detail LiveData again and reattaches the
                // observer.
                observeNavigationDetail();
            }
        });
    }

    private void initIndexBar(View view, List data) {
        // The views and one-time wiring are set up only on the first successful load. indexBar is
        // never cleared afterwards, so the touch listener and recycler binding are not added twice
        // in this fragment.
        if (indexBar==null){
            indexBar = view.findViewById(R.id.indexBar);
            indexBarContainer = view.findViewById(R.id.indexBarContainer);
            defaultIndexBarTips = view.findViewById(R.id.indexBarTips);

            indexBar.setIndexItemLayoutId(R.layout.main_page_content_indexbar_item);
            indexBarContainer.setIndexBar(indexBar);
            indexBarContainer.setIndexBarTips(defaultIndexBarTips);
            // Each entry shows the first character of its title, so section titles must not be
            // empty.
            indexBar.setOnRenderItemViewListener(new IndexBar.OnRenderItemListener() {
                @Override
                public void onRenderItem(View view, IndexEntity entity) {
                    ((TextView) view).setText(entity.getTitle().substring(0,1));
                }
            });

            indexBar.addTouchListener(new IndexBar.OnTouchStateListener() {
                @Override
                public void onChange(boolean touchState) {
                    // While the index bar is touched, pull-to-refresh is off so the drag is not
                    // read as a refresh.
                    swipeRefreshLayout.setEnabled(!touchState);
                }
            });


            // The provider returns the adapter's current list on each call, so the binding follows
            // later reloads.
            IndexBarRecyclerBinder.bind(indexBar, recyclerView, new IndexBarRecyclerBinder.IndexItemsProvider() {
                @Override
                public List getItems() {
                    return multiTypeAdapter.getItems();
                }
            });
        }
        // The list is rebuilt on every success and only section headers become index entries, so
        // [Section A, Brand, Section B] gives entries A and B.
        List<IndexEntity> list = Lists.newArrayList();
        for (Object item: data ) {
            if (item instanceof MainPageSectionVO){
                list.add((MainPageSectionVO)item);
            }
        }
        indexBar.setIndexEntityList(list);
        indexBar.rebuildItems();

    }

    @SuppressWarnings("unchecked")
    private void observeNavigationDetail() {
        if (navigationDetail != null) {
            // Detaching first stops the old LiveData from still feeding this observer once a new
            // one is attached, so only the latest request updates the list.
            navigationDetail.removeObserver(observer);
        }
        navigationDetail = viewModel.getNavigationDetail(navigationId);
        navigationDetail.observe(this, observer);
    }

    /**
     * Adapter position of the first item of the given class, or -1.
     */
    private int firstIndexOf(Class<?> clazz) {
        List<?> items = multiTypeAdapter.getItems();
        for (int i = 0; i < items.size(); i++) {
            // The classes are compared exactly, so an instance of a subclass does not count as a
            // match.
            if (items.get(i).getClass() == clazz) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Adapter position of the last item of the given class, or -1.
     */
    private int lastIndexOf(Class<?> clazz) {
        List<?> items = multiTypeAdapter.getItems();
        // The scan runs from the end, so the first hit is the highest matching position.
        for (int i = items.size() - 1; i >= 0; i--) {
            if (items.get(i).getClass() == clazz) {
                return i;
            }
        }
        return -1;
    }
}
