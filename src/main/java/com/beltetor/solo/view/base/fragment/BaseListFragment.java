/*
 * Hosts a list built in code with caller-supplied headers and footers, shows one status footer at
 * a time (loading more, all loaded, error, empty, empty with error), and asks a data listener for
 * the next page when the list is scrolled to its end. onCreateView must run first, since it
 * creates listView; then initAdapter, setDataProvider and initData follow. Data delivered to
 * receiveData, addData or addDataList reattaches the scroll listener. A bottom hit sets
 * isLoadingMore, which stays set until setLoadingMore(false). totalHeaderHeight, kept by
 * addHeader, removeHeader and addFooter, is subtracted from a measured height when sizing the
 * empty footers.
 */
package com.beltetor.solo.view.base.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.beltetor.library.list.refresh.provider.DataLoadListener;
import com.beltetor.library.util.CollectionUtils;
import com.beltetor.library.util.DisplayUtils;
import com.beltetor.solo.common.TuoBaseAdapter;
import com.beltetor.solo.dto.EmptyErrorFooterDO;
import com.beltetor.solo.dto.EmptyFooterDO;
import com.beltetor.solo.host.R;
import com.beltetor.solo.selfwidget.TuoListViewWithOverScroll;
import com.beltetor.solo.view.base.TuoFragment;
import com.beltetor.solo.view.base.fragment.waterfall.AllLoadedFooterViewHolder;
import com.beltetor.solo.view.base.fragment.waterfall.EmptyFooterViewHolder;
import com.beltetor.solo.view.base.fragment.waterfall.ErrorPageViewHolder;
import com.beltetor.solo.view.base.fragment.waterfall.LoadingMoreFooterViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * T is the row item type; getAdapter supplies the adapter that holds the rows and is called on
 * each initAdapter.
 */
public abstract class BaseListFragment<T> extends TuoFragment {

    protected TuoBaseAdapter<T> adapter;
    private View.OnTouchListener onTouchListener;

    /** 子类决定是否显示**/
    private boolean showEmptyFooter = true;
    /**
     * These Class values are only keys: changeFooter compares them by reference to pick which
     * footer view to attach, and no instance of them is created here.
     */
    public final static Class LOADING_FOOTER = LoadingMoreFooterViewHolder.class;
    public final static Class ALL_LOADED_FOOTER = AllLoadedFooterViewHolder.class;
    public final static Class ERROR_FOOTER = ErrorPageViewHolder.class;
    public final static Class EMPTY_FOOTER = EmptyFooterViewHolder.class;
    public final static Class EMPTY_ERROR_FOOTER = EmptyErrorFooterDO.class;
    protected TuoListViewWithOverScroll listView;
    /**
     * Key of the footer last applied by changeFooter, null until the first change; it lets
     * changeFooter refuse a loading footer over an empty page.
     */
    private Class currentFooter;

    /**
     * Status footer views are kept so changeFooter can detach whichever one is showing; the first
     * three are made in initFooter, the last two lazily on first use.
     */
    private View loadingFooter;
    private View allLoadedFooter;
    private View errorFooter;
    private View emptyFooter;
    private View emptyErrorFooter;

    //特别设定listView的高度
    private int listViewHeight = ViewGroup.LayoutParams.MATCH_PARENT;
    //对于错误页面的设定
    private EmptyErrorFooterDO emptyErrorFooterDO = new EmptyErrorFooterDO();
    private EmptyFooterDO emptyFooterDO;
    protected DataLoadListener dataProvider;
    /**
     * 是否正在加载更多
     */
    protected boolean isLoadingMore = false;
    /**
     * 是否到最后一页
     */
    protected boolean isEnd = false;
    /**
     * Sum of header heights plus the heights of footers given to addFooter, in pixels; the empty
     * footers take a measured height minus this, so headers and the empty page together fill the
     * view.
     */
    private int totalHeaderHeight;

    public void setShowEmptyFooter(boolean showEmptyFooter) {
        this.showEmptyFooter = showEmptyFooter;
    }

    protected BaseListFragment() {
    }

    public abstract TuoBaseAdapter<T> getAdapter();

    /**
     * Views given to addHeader before onCreateView wait here and are attached when the list is
     * built; later ones are attached at once as well as stored.
     */
    private ArrayList<View> headers = new ArrayList<>();

    private ArrayList<View> footers = new ArrayList<>();

    public void setListViewHeight(int listViewHeight) {
        this.listViewHeight = listViewHeight;
    }

    public void setEmptyErrorFooterDO(EmptyErrorFooterDO emptyErrorFooterDO) {
        this.emptyErrorFooterDO = emptyErrorFooterDO;
    }

    private AbsListView.OnScrollListener parentOnScrollListener;

    public void setParentOnScrollListener(AbsListView.OnScrollListener parentOnScrollListener) {
        this.parentOnScrollListener = parentOnScrollListener;
    }

    public void setOnTouchListener(View.OnTouchListener onTouchListener) {
        this.onTouchListener = onTouchListener;
        // Before onCreateView there is no list yet; the stored listener is applied there instead.
        if (listView != null) {
            listView.setOnTouchListener(onTouchListener);
        }
    }

    public ArrayList<View> getHeaders() {
        return headers;
    }

    /**
     * 没有header时返回null
     */
    public View getLastHeader() {
        if (CollectionUtils.isEmpty(headers)) {
            return null;
        }

        return headers.get(headers.size() - 1);
    }

    /**
     * True only when the list has rows, its first visible position is 0 and that row's top is not
     * above the top padding, so the list rests at its very top. Calling it before onCreateView
     * throws, since listView is still null.
     */
    public boolean canShowRefreshHeader() {
        return listView.getChildCount() > 0 && listView.getFirstVisiblePosition() == 0 && listView.getChildAt(0).getTop() >= listView
                .getPaddingTop();
    }

    public ListView getListView() {
        return listView;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The list is made fresh on each view creation, so setListViewHeight only takes effect if
        // it is called before this runs.
        listView = new TuoListViewWithOverScroll(getActivity());
        listView.setOverScrollMode(ListView.OVER_SCROLL_ALWAYS);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, listViewHeight);
        listView.setLayoutParams(layoutParams);

        listView.setSelector(R.drawable.selecter_white_gray_item_bg);
        listView.setFooterDividersEnabled(false);

        // All three status footers are inflated from their default layouts here, but none is
        // attached; a status footer appears only through changeFooter.
        initFooter(null, null, null);

        initHeader();
        // Only footers from addFooter are attached at creation, after the headers.
        for (int i = 0; i < footers.size(); i++) {
            listView.addFooterView(footers.get(i));
        }
        // Built here but not set on the list; receiveData, addData and addDataList attach it once
        // rows arrive, so no page request fires before the first load.
        scrollListener = new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // The outer listener sees every event, including those ignored below while a page
                // is loading.
                if (parentOnScrollListener != null) {
                    parentOnScrollListener.onScrollStateChanged(view, scrollState);
                }

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (parentOnScrollListener != null) {
                    parentOnScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
                }

                if (isLoadingMore) {
                    return;
                }

                // Example: with 20 items counted (headers and footers included), first visible 12
                // and 8 visible, 12 + 8 >= 20 triggers a load; a list counting 0 items never does,
                // nor does one marked as ended.
                if (!isLoadingMore //没在加载更多
                        && totalItemCount != 0  //去掉空情况
                        && (firstVisibleItem + visibleItemCount) >= totalItemCount // 拉到底了
                        && !isEnd // 不是最后一页
                        ) {
                    //拉到底分页加载的标记
                    isLoadingMore = true;

                    // dataProvider must be set by now; with none, this call throws a
                    // NullPointerException.
                    dataProvider.loadMoreDataProvider();
                }
            }
        };
        if (onTouchListener != null) {
            listView.setOnTouchListener(onTouchListener);
        }
        return listView;
    }

    private void initHeader() {
        for (int i = 0; i < headers.size(); i++) {
            listView.addHeaderView(headers.get(i));
        }
    }

    /**
     * Needs listView, so it must follow onCreateView.
     */
    public void initAdapter() {
        adapter = getAdapter();
        listView.setAdapter(adapter);
    }

    /**
     * Each null view argument is replaced by its default layout, inflated with the given context.
     * The loading footer gets an 80 dp height. When the all-loaded footer is inflated, the params
     * switch to wrap content, and an inflated error footer takes whichever params were last set
     * (80 dp if the all-loaded footer was supplied).
     */
    public void initFooter(Context context, View loadingFooter, View allLoadedFooter, View errorFooter) {
        AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dp2px(80.0F));

        if (loadingFooter == null) {
            this.loadingFooter = LayoutInflater.from(context).inflate(R.layout.vh_footer_loading_more, null);
            this.loadingFooter.setLayoutParams(layoutParams);
        } else {
            this.loadingFooter = loadingFooter;
        }
        if (allLoadedFooter == null) {
            this.allLoadedFooter = LayoutInflater.from(context).inflate(R.layout.vh_footer_all_loaded, null);
            layoutParams = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            this.allLoadedFooter.setLayoutParams(layoutParams);
        } else {
            this.allLoadedFooter = allLoadedFooter;
        }
        if (errorFooter == null) {
            this.errorFooter = LayoutInflater.from(context).inflate(R.layout.empty_error_page, null);
            this.errorFooter.setLayoutParams(layoutParams);
        } else {
            this.errorFooter = errorFooter;
        }
    }

    public void initFooter(View loadingFooter, View allLoadedFooter, View errorFooter) {
        initFooter(getActivity(), loadingFooter, allLoadedFooter, errorFooter);
    }

    /***
     * 如果目前没有item，那么显示loading footer
     */
    public void showLoadingFooterIfEmpty() {
        // No adapter yet (before initAdapter) counts as empty, so the loading footer can show
        // during the first load.
        if (adapter == null || adapter.getCount() == 0) {
            changeFooter(LOADING_FOOTER);
        }
    }

    /**
     * 改变footer并刷新数据源
     */
    public void changeFooterAndNotifyChange(Class newFooter) {
        // Requires initAdapter to have run, since adapter is used directly.
        changeFooter(newFooter);
        adapter.notifyDataSetChanged();
    }

    /**
     * Old footer numbers: 8 loading more, 9 all loaded, 10 error, 11 empty; any other number
     * removes nothing and shows the loading footer.
     */
    public void changeFooter(int footerType) {
        changeFooter(footerClassOf(footerType));
    }

    /**
     * Maps an old numeric footer code to its key; 9, 10 and 11 are the only codes with their own
     * case, so 8 and every unknown number give the loading key.
     */
    public static Class footerClassOf(int footerType) {
        switch (footerType) {
            case 9:
                return ALL_LOADED_FOOTER;
            case 10:
                return ERROR_FOOTER;
            case 11:
                return EMPTY_FOOTER;
            default:
                return LOADING_FOOTER;
        }
    }

    /**
     * Shows at most one status footer. An error on an empty list becomes the full-page empty-error
     * footer, and a loading request is dropped while an empty or empty-error page shows. Otherwise
     * every status footer is detached and the one for the new key attached. Example: with
     * currentFooter EMPTY_FOOTER, setEnd(false) asks for LOADING_FOOTER and nothing changes; a
     * later ALL_LOADED_FOOTER replaces the empty page.
     */
    public void changeFooter(Class newFooter) {
        // adapter must exist here, so error footers can only be requested after initAdapter.
        if (newFooter == ERROR_FOOTER && adapter.getCount() == 0) {
            changeFooter(EMPTY_ERROR_FOOTER);
            return;
        }
        if (newFooter == LOADING_FOOTER && currentFooter == EMPTY_ERROR_FOOTER) {
            return;
        }
        if (newFooter == LOADING_FOOTER && currentFooter == EMPTY_FOOTER) {
            return;
        }
        // Detaching all five first means status footers never stack; a view that is not attached
        // is simply not found and left alone.
        listView.removeFooterView(loadingFooter);
        listView.removeFooterView(allLoadedFooter);
        listView.removeFooterView(errorFooter);
        if (emptyFooter != null) {
            listView.removeFooterView(emptyFooter);
        }
        if (emptyErrorFooter != null) {
            listView.removeFooterView(emptyErrorFooter);
        }

        if (newFooter == ERROR_FOOTER) {
            listView.addFooterView(errorFooter);
        } else if (newFooter == ALL_LOADED_FOOTER) {
            listView.addFooterView(allLoadedFooter);
        } else if (newFooter == LOADING_FOOTER) {
            listView.addFooterView(loadingFooter);
        } else if (newFooter == EMPTY_FOOTER) {
            // Made only on first use, when the list has been measured, because its height comes
            // from the measured size.
            if (emptyFooter == null) {
                initEmptyFooter();
            }
            listView.addFooterView(emptyFooter);
        } else if (newFooter == EMPTY_ERROR_FOOTER) {
            if (emptyErrorFooter == null) {
                initEmptyErrorFooter();
            }
            listView.addFooterView(emptyErrorFooter);
        }
        // Recorded even when the key matches no branch above, in which case all status footers are
        // simply removed.
        currentFooter = newFooter;
    }

    /**
     * Sizes the error page to the parent's measured height less totalHeaderHeight; for example, a
     * 1600 px parent with 400 px of headers gives a 1200 px footer. Does nothing while the
     * fragment has no activity, leaving the view unset.
     */
    public void initEmptyErrorFooter() {
        if (getActivity() == null) {
            return;
        }
        emptyErrorFooter = LayoutInflater.from(getActivity()).inflate(R.layout.empty_error_page, null);
        // emptyErrorFooterDO is read only now, so setEmptyErrorFooterDO after the view exists has
        // no effect on it.
        emptyErrorFooter.setBackgroundResource(emptyErrorFooterDO.backgroundResId);
        ((TextView) emptyErrorFooter.findViewById(R.id.text1)).setText(emptyErrorFooterDO.text);

        AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ((ViewGroup) listView.getParent()).getMeasuredHeight() - totalHeaderHeight);
        emptyErrorFooter.setLayoutParams(layoutParams);
    }

    private void initEmptyFooter() {
        if (getActivity() == null) {
            return;
        }
        // The button layout is used only when a descriptor was set and asks for a button;
        // otherwise the plain empty page is inflated and, with no descriptor, keeps its layout
        // defaults.
        if (emptyFooterDO != null && emptyFooterDO.hasButton) {
            emptyFooter = LayoutInflater.from(getActivity()).inflate(R.layout.empty_page_with_button, null);
        } else {
            emptyFooter = LayoutInflater.from(getActivity()).inflate(R.layout.vh_empty_page, null);
        }
        if (emptyFooterDO != null) {
            ((ImageView) emptyFooter.findViewById(R.id.icon)).setImageResource(emptyFooterDO.emptyFooterIconResId);
            ((TextView) emptyFooter.findViewById(R.id.text1)).setText(emptyFooterDO.emptyText1);
            ((TextView) emptyFooter.findViewById(R.id.text2)).setText(emptyFooterDO.emptyText2);
            emptyFooter.setBackgroundResource(emptyFooterDO.bgColorResId);
        }

        // Unlike the error page, this uses the list's own measured height; for example, a 1500 px
        // list minus 300 px of headers gives a 1200 px empty page.
        AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, listView.getMeasuredHeight() - totalHeaderHeight);
        emptyFooter.setLayoutParams(layoutParams);
    }

    public void setLoadingMore(boolean loadingMore) {
        // Callers must pass false after each page arrives, or the scroll listener never requests
        // another page.
        isLoadingMore = loadingMore;
    }

    public void setEnd(boolean end) {
        // Ending shows the all-loaded footer; un-ending asks for the loading footer, which
        // changeFooter ignores while an empty page is shown.
        isEnd = end;
        if (isEnd) {
            changeFooter(ALL_LOADED_FOOTER);
        } else {
            changeFooter(LOADING_FOOTER);
        }
    }

    /**
     * The older provider with no refresh flag: both loads are handed to it.
     */
    public void setDataProvider(final com.beltetor.solo.view.base.fragment.DataProvider provider) {
        setDataProvider(new DataLoadListener() {
            @Override
            public void initDataProvider(boolean pullToRefresh) {
                provider.initDataProvider();
            }

            @Override
            public void loadMoreDataProvider() {
                provider.loadMoreDataProvider();
            }
        });
    }

    public void setDataProvider(DataLoadListener dataProvider) {
        this.dataProvider = dataProvider;
    }

    public void removeHeader(View view) {
        // The height is read again from the view, not from the tag stored by addHeader, so it must
        // give the same result as when the view was added or the total drifts.
        int headerHeight = getHeaderHeight(view);
        totalHeaderHeight -= headerHeight;


        headers.remove(view);
        if (listView != null) {
            listView.removeHeaderView(view);
        }
    }

    public void addHeader(View view) {
        int tempHeight = getHeaderHeight(view);
        // Stores the counted height on the view under the header_height id for later readers.
        view.setTag(R.id.header_height, tempHeight);

        totalHeaderHeight += tempHeight;


        headers.add(view);
        if (listView != null) {
            listView.addHeaderView(view);
        }
    }

    /**
     * Layout params win when present, so a view with WRAP_CONTENT or MATCH_PARENT yields that
     * constant (-2 or -1) rather than pixels. With no params the measured height is used, and a
     * view with neither throws.
     */
    private int getHeaderHeight(View view) {
        int tempHeight = 0;
        if (view.getLayoutParams() != null) {
            tempHeight = view.getLayoutParams().height;
        } else {
            if (view.getHeight() > 0) {
                tempHeight = view.getHeight();
            } else {
                throw new RuntimeException("can not calc header height");
            }
        }
        return tempHeight;
    }

    public void addFooter(View view) {
        // Extra footers reuse the header height rule and count toward totalHeaderHeight, shrinking
        // the empty pages by their height.
        int tempHeight = getHeaderHeight(view);

        totalHeaderHeight += tempHeight;

        footers.add(view);
        if (listView != null) {
            listView.addFooterView(view);
        }
    }

    /**
     * Replaces the running sum outright; later addHeader, removeHeader or addFooter calls adjust
     * from this value.
     */
    public void changeHeaderHeight(int totalHeaderHeight) {
        this.totalHeaderHeight = totalHeaderHeight;
    }

    public void initData() {
        // Detaching the scroll listener first keeps a bottom hit during the initial load from also
        // requesting the next page; any data delivery reattaches it.
        listView.setOnScrollListener(null);
        dataProvider.initDataProvider(false);
    }

    public void clearData() {
        adapter.clear();
        adapter.notifyDataSetChanged();
    }

    public void addData(T item) {
        // Prepends one item, unlike receiveData, which appends.
        adapter.addFirst(item);
        adapter.notifyDataSetChanged();
        listView.setOnScrollListener(scrollListener);
    }

    public void addDataList(ArrayList<T> itemList) {
        // An ended, empty result on an empty list shows the empty footer and adds nothing; this
        // check ignores showEmptyFooter, unlike receiveData.
        if (isEnd && CollectionUtils.isEmpty(itemList) && adapter.getCount() == 0) {
            changeFooter(EMPTY_FOOTER);
        } else {
            adapter.addAllFirst(itemList);
            adapter.notifyDataSetChanged();
            listView.setOnScrollListener(scrollListener);
        }
    }

    /**
     * Appends a page; a refresh clears the old rows first.
     */
    public void receiveData(ArrayList<T> itemList, boolean isRefresh) {
        if (isRefresh) {
            // Clearing before the check below lets an empty refresh result count as an empty list.
            adapter.clear();
        }

        if (showEmptyFooter) { //需要显示空Footer
            // Example: with isEnd true, itemList empty and adapter count 0 after clearing, the
            // empty footer shows and the scroll listener stays detached. With one existing row,
            // nothing is added but paging resumes.
            if (isEnd && CollectionUtils.isEmpty(itemList) && adapter.getCount() == 0) {
                changeFooter(EMPTY_FOOTER);
                return;
            }
        }
        adapter.addAll(itemList);
        adapter.notifyDataSetChanged();
        // Reattached after every delivery so the next bottom hit can page again.
        listView.setOnScrollListener(scrollListener);
    }

    public List<T> getDataList() {
        return adapter.getItems();
    }

    public void customEmptyFooter(View footer) {
        // A view set here is used as is, since changeFooter only inflates one when emptyFooter is
        // null; this class gives it no height.
        this.emptyFooter = footer;
    }

    public void customEmptyFooter(EmptyFooterDO emptyFooterDO) {
        // Read only when the empty footer is first inflated, so it must be set before the first
        // empty page.
        this.emptyFooterDO = emptyFooterDO;
    }

    private AbsListView.OnScrollListener scrollListener;

    /**
     * Stops paging until the next data delivery reattaches the listener.
     */
    public void removeListViewOnScrollListener() {
        if (listView != null) {
            listView.setOnScrollListener(null);
        }
    }
}
