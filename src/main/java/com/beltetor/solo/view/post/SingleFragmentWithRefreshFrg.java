/*
 * Base fragment that puts one replaceable WaterfallListFragment inside a SwipeRefreshLayout.
 * onViewCreated runs a fixed order: subclass view setup, the refresh layout, the query, the data
 * provider, then the child fragment, the callbacks and last the subclass hook, so getDataProvider
 * and createFragment run after initQuery. Pulling calls the provider's initDataProvider(true), and
 * loadFinish ends the spinner, the load-more state and the progress indicator. The switch methods
 * replace the child while keeping the same provider.
 */
package com.beltetor.solo.view.post;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.beltetor.library.list.refresh.provider.DataLoadListener;
import com.beltetor.library.util.Logger;
import com.beltetor.solo.host.R;
import com.beltetor.solo.view.base.TuoFragment;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallListFragment;

/**
 * 除了ACTIVITY之外的layout
 */
public abstract class SingleFragmentWithRefreshFrg extends TuoFragment {

    protected WaterfallListFragment fragment;

    protected DataLoadListener dataProvider;
    protected SwipeRefreshLayout mPtrFrame;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates getContentViewId's layout with no parent, so the root's layout_ attributes are
        // dropped; the layout must contain ptr_container and fragment_container_id.
        return LayoutInflater.from(getActivity()).inflate(getContentViewId(), null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        initView(view);
        initPtr(view);
        initQuery();
        // The provider is fetched before initFrg so the child fragment receives it; the pull
        // listener reads the field only when a pull happens.
        initDataProvider();
        initFrg();
        initCallBack();
        onViewCreated(view);
    }

    protected void onViewCreated(View view) {
    }

    private void initFrg() {
        fragment = createFragment();
        fragment.setDataProvider(dataProvider);
        // Commit is asynchronous, so the child is not yet attached when this returns.
        getChildFragmentManager().beginTransaction().replace(R.id.fragment_container_id, fragment).commit();
    }

    /**
     * Allows state loss so it can run after state is saved; the swap still happens later, not
     * during this call.
     */
    public void switchFragment(WaterfallListFragment newFragment) {
        fragment = newFragment;
        fragment.setDataProvider(dataProvider);
        getChildFragmentManager()
                .beginTransaction()
                .replace(R.id.fragment_container_id, fragment)
                .commitAllowingStateLoss();
    }

    /**
     * Commits immediately, so the new child has caught up with this fragment's lifecycle before
     * the call returns.
     */
    public void switchFragmentNow(WaterfallListFragment fragment) {
        this.fragment = fragment;
        this.fragment.setDataProvider(dataProvider);
        getChildFragmentManager()
                .beginTransaction()
                .replace(R.id.fragment_container_id, this.fragment)
                .commitNowAllowingStateLoss();
    }

    public void initData() {
        if (fragment != null) {
            // Before initFrg has run only a log line is written and no load starts.
            fragment.initData();
        } else {
            Logger.log("lzh", "SingleFragmentWithRefreshFrg initData fragment  = null");
        }
    }

    public void loadFinish() {
        // Uses both the child and the refresh layout, so it must not be called before
        // onViewCreated has set them.
        fragment.setLoadingMore(false);
        mPtrFrame.setRefreshing(false);
        hideProgress();
    }

    private void initDataProvider() {
        dataProvider = getDataProvider();
    }

    private void initPtr(final View view) {
        mPtrFrame = (SwipeRefreshLayout) view.findViewById(R.id.ptr_container);
        mPtrFrame.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull passes true as the refresh flag to the subclass's provider.
                dataProvider.initDataProvider(true);
            }
        });
    }

    protected void disablePull() {
        // Turns pull-to-refresh off; initPtr must have run first.
        mPtrFrame.setEnabled(false);
    }

    public void scrollToPosition(int scrollToPosition) {
        // Does nothing until the child exists and has its list.
        if (fragment != null && fragment.getRecyclerView() != null)
            fragment.getRecyclerView().smoothScrollToPosition(scrollToPosition);
    }

    public RecyclerView getRecycleView(){
        if (fragment!=null)
            return fragment.getRecyclerView();
        else
            return null;
    }
    /**
     * 当前不执行任何操作
     */
    public void disableWhenHorizontalMove() {
        if (mPtrFrame == null) {
            return;
        }
    }

    protected abstract void initView(View view);

    protected abstract DataLoadListener getDataProvider();

    protected abstract void initQuery();

    protected abstract WaterfallListFragment createFragment();

    /**
     * Subclasses may override this, but the layout must keep the ids that initPtr and initFrg look
     * up.
     */
    public int getContentViewId() {
        return R.layout.single_fragment_with_refresh;
    }

    public abstract void initCallBack();

    public WaterfallListFragment getInnerWaterfallFragment() {
        return fragment;
    }
}
