/*
 * Shows a sectioned brand list for one category and select mode, with a side index bar that jumps
 * to section headers. create packs the category id, select mode and request code into arguments,
 * and onCreateView reads them back, wires the views and an activity-scoped view model, then starts
 * loading. Each load observes the view model's brand LiveData with one shared observer, which
 * fills the adapter and rebuilds the index bar on success. Pull-to-refresh and the empty page's
 * retry both rerun the same load, and pull-to-refresh stays disabled until the first successful
 * load.
 */
package com.beltetor.instrument.dictionary.mainpage.ui;

import android.arch.lifecycle.ViewModelProvider;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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
import com.beltetor.instrument.dictionary.mainpage.ui.itemviewbinder.BrandItemViewBinder;
import com.beltetor.instrument.dictionary.mainpage.ui.itemviewbinder.SectionItemViewBinder;
import com.beltetor.instrument.dictionary.mainpage.ui.vo.BrandVO;
import com.beltetor.instrument.dictionary.mainpage.ui.vo.MainPageSectionVO;
import com.beltetor.instrument.dictionary.mainpage.viewmodel.BrandListViewModel;
import com.beltetor.library.AppActivityTracker;

import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

public class BrandListFragment extends Fragment {

    private IndexBarContainer indexBarContainer;
    private IndexBar indexBar;
    private DefaultIndexBarTips defaultIndexBarTips;
    private RecyclerView recyclerView;
    private MultiTypeAdapter multiTypeAdapter;
    private SwipeRefreshLayout swipeRefreshLayout;

    /**
     * categoryId, mode and requestCode are read from the arguments in onCreateView and passed
     * unchanged to every getBrands call.
     */
    private Long categoryId;
    private String mode;
    private Integer requestCode;


    private BrandListViewModel viewModel;

    /**
     * Created on the first load and reused afterwards, so every reload attaches the same observer
     * instance.
     */
    private FingerResultObserver<List> observer;

    private DefaultEmptyPageWidget emptyPageWidget;

    /**
     * True once the touch listener and recycler binding are installed for the current view;
     * onCreateView resets it so a newly inflated view is wired again.
     */
    private boolean indexBarBound;


    /**
     * The keys written here must match the ones onCreateView reads back, where requestCode falls
     * back to 0 if absent.
     */
    public static Fragment create(long categoryId,String selectMode,int requestCode) {
        BrandListFragment fragment = new BrandListFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("categoryId", categoryId);
        bundle.putString("selectMode", selectMode);
        bundle.putInt("requestCode",requestCode);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.compare_select_add_from_brand_fragment, container, false);
        categoryId = getArguments().getLong("categoryId");
        mode = getArguments().getString("selectMode");
        requestCode = getArguments().getInt("requestCode",0);

        indexBarContainer = view.findViewById(R.id.indexBarContainer);
        indexBar = view.findViewById(R.id.indexBar);
        indexBarBound = false;
        defaultIndexBarTips = view.findViewById(R.id.indexBarTips);
        recyclerView = view.findViewById(R.id.recycleview);
        multiTypeAdapter = new MultiTypeAdapter();
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swiperefresh);

        // The provider is scoped to the hosting activity, so fragments in the same activity that
        // ask for BrandListViewModel share one instance.
        viewModel = new ViewModelProvider(this.requireActivity(), ViewModelProvider.AndroidViewModelFactory.getInstance(AppActivityTracker.getApplication())).get(BrandListViewModel.class);

        // The views are found before these setup calls, and loadData runs last because its
        // observer uses the adapter, swipe layout and empty widget that these calls prepare.
        initRecycerView();
        initSwipRefreshLayout();
        initEmptyWidget(view);
        loadData();
        return view;
    }

    private void initEmptyWidget(View view) {
        emptyPageWidget = view.findViewById(R.id.empty_page_widget);
        emptyPageWidget.setRetryListener(new DefaultEmptyPageWidget.RetryListener() {
            @Override
            public void retry() {
                loadData();
            }
        });
    }

    private void loadData() {
        // The observer is created lazily and kept, and it is built around the empty widget that
        // initEmptyWidget has already found.
        if (observer == null) {
            observer = new FingerResultObserver<List>(emptyPageWidget) {
                @Override
                protected void onSuccess(List data) {
                    multiTypeAdapter.setItems(data);
                    multiTypeAdapter.notifyDataSetChanged();
                    // The index bar is rebuilt from the same list the adapter now holds, so its
                    // sections line up with adapter positions.
                    initIndexBar(data);
                    // Pull-to-refresh is enabled here rather than at setup, so it stays off until
                    // data has arrived once.
                    swipeRefreshLayout.setEnabled(true);
                    swipeRefreshLayout.setRefreshing(false);
                }

                @Override
                public void onError(FingerResult<List> fingerResult) {
                    super.onError(fingerResult);
                    // Only the spinner is stopped on error and the enabled state is left
                    // unchanged, so after a failed first load pull-to-refresh is still off.
                    swipeRefreshLayout.setRefreshing(false);
                }
            };
        }
        // The fragment is the lifecycle owner, so updates stop when the fragment is destroyed.
        viewModel.getBrands(categoryId,mode,requestCode).observe(this, observer);
    }

    private void initRecycerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        multiTypeAdapter.register(MainPageSectionVO.class, new SectionItemViewBinder());
        multiTypeAdapter.register(BrandVO.class, new BrandItemViewBinder());
        recyclerView.setAdapter(multiTypeAdapter);
    }

    private void initSwipRefreshLayout() {
        // This stays disabled until onSuccess turns it on.
        swipeRefreshLayout.setEnabled(false);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData();

            }
        });
    }

    /**
     * This runs after every successful load. The layout, container and section list are set again
     * each time, while the touch listener and recycler binding are added only once per view.
     */
    private void initIndexBar(List data) {
        indexBar.setIndexItemLayoutId(R.layout.main_page_content_indexbar_item);
        indexBarContainer.setIndexBar(indexBar);
        indexBarContainer.setIndexBarTips(defaultIndexBarTips);


        List<IndexEntity> list = Lists.newArrayList();
        // Only MainPageSectionVO items become index entries and brand rows are skipped. For
        // example, [Section A, Brand, Brand, Section B] yields two entries, A and B.
        for (Object item : data) {
            if (item instanceof MainPageSectionVO) {
                list.add((MainPageSectionVO) item);
            }
        }
        indexBar.setIndexEntityList(list);
        // Each entry shows only the first character of its title, so every section title needs at
        // least one character.
        indexBar.setOnRenderItemViewListener(new IndexBar.OnRenderItemListener() {
            @Override
            public void onRenderItem(View view, IndexEntity entity) {
                ((TextView) view).setText(entity.getTitle().substring(0,1));
            }
        });

        if (!indexBarBound) {
            indexBar.addTouchListener(new IndexBar.OnTouchStateListener() {
                @Override
                public void onChange(boolean touchState) {
                    // While the finger is on the index bar, pull-to-refresh is disabled so the
                    // drag is not taken as a refresh gesture.
                    swipeRefreshLayout.setEnabled(!touchState);
                }
            });
        }
        // This redraws the bar from the entity list set above.
        indexBar.rebuildItems();


        // The provider calls multiTypeAdapter.getItems() anew on each request instead of capturing data.
        if (!indexBarBound) {
            IndexBarRecyclerBinder.bind(indexBar, recyclerView, new IndexBarRecyclerBinder.IndexItemsProvider() {
                @Override
                public List getItems() {
                    return multiTypeAdapter.getItems();
                }
            });
            // The flag is set only after both one-time steps, so the touch-listener check above
            // also sees false on the first call.
            indexBarBound = true;
        }
    }
}
