/*
 * Hosts one WaterfallListFragment under a SwipeRefreshLayout for a screen that is not an activity.
 * setup takes the fragment and data provider from the PtrHost, wires pull-to-refresh, calls the
 * host's two prepare hooks, then places the fragment in the container and gives it the provider. A
 * pull asks the provider for a reload, and finishRefresh stops both the spinner and the fragment's
 * load-more state.
 */
package com.beltetor.solo.view.post;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.beltetor.library.list.refresh.provider.DataLoadListener;
import com.beltetor.solo.host.R;
import com.beltetor.solo.utils.ToastHelper;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallListFragment;

/**
 * 除了ACTIVITY之外的layout
 */
public class PtrWithSingleFragmentLayout extends RelativeLayout {

    private SwipeRefreshLayout refreshLayout;
    private PtrHost host;
    private DataLoadListener dataProvider;
    private WaterfallListFragment fragment;

    public PtrWithSingleFragmentLayout(Context context) {
        this(context, null);
    }

    public PtrWithSingleFragmentLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.ptr_with_fragment, this);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.ptr_container);
    }

    public void setup(FragmentActivity fragmentActivity, PtrHost host) {
        this.host = host;
        // The host must return its fragment and provider here, since the refresh, transaction and
        // finishRefresh paths all use these fields.
        this.fragment = host.getFragment();
        dataProvider = host.getDataProvider();

        setupViews();
        // The host hooks run before the fragment transaction, and commit is asynchronous, so the
        // fragment is not yet attached when they are called.
        initHost();

        fragmentActivity.getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fragment_container_id, fragment)
                .commit();
        fragment.setDataProvider(dataProvider);

    }

    private void setupViews() {
        setupRefreshListener();
    }

    private void setupRefreshListener() {
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshData();
            }
        });
    }


    private void initHost() {
        host.onFragmentPrepared();
        host.onViewsPrepared();
    }

    public boolean canRefresh() {
        return host.getFragment().canShowRefreshHeader();
    }

    public void refreshData() {
        // Without a provider only an error toast is shown; with one, a pull passes false as the
        // refresh flag.
        if (dataProvider == null) {
            ToastHelper.showErrorToast("没有设置dataProvider");
        } else {
            dataProvider.initDataProvider(false);
        }
    }

    public void finishRefresh() {
        fragment.setLoadingMore(false);
        refreshLayout.setRefreshing(false);
    }

    /**
     * 用于给ACTIVITY或FRAGMENT操作PtrLayout,做下拉刷新
     */
    public interface PtrHost {
        WaterfallListFragment getFragment();

        DataLoadListener getDataProvider();

        void onFragmentPrepared();

        void onViewsPrepared();
    }
}
