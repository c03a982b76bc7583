/*
 * Shows a paged reward ranking for one live room in a full-screen dialog. One DataLoadListener
 * feeds a child waterfall list through LiveRoomHttpApi.getRewardUserRank. A first-page load resets
 * the shared query to page 1, and a load-more advances it. Both paths stop the swipe spinner and
 * clear the list's loading-more flag when their callback finishes. Pull-to-refresh and each resume
 * of the child list go through the child's initData. onDetach clears the child fragment manager by
 * reflection.
 */
package com.beltetor.solo.plugin.live.room.dialogs;

import com.beltetor.solo.live.widget.FullScreenDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import com.beltetor.library.list.refresh.provider.DataLoadListener;
import com.beltetor.library.net.BaseOkHttpCallback.AfterCallbackListener;
import com.beltetor.library.net.query.BaseQuery;
import com.beltetor.library.net.result.PaginationResult;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.solo.live.models.http.LiveRewardUserRankResponse;
import com.beltetor.solo.plugin.live.R;
import com.beltetor.solo.plugin.live.room.api.LiveRoomHttpApi;
import com.beltetor.solo.plugin.live.room.viewHolder.EnterRewardRankViewHolder;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.view.base.fragment.waterfall.DataAssemblyWorker;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallItem;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallListFragment;

import java.lang.reflect.Field;
import java.util.ArrayList;

/**
 * Full-screen dialog fragment listing the reward rank of one live room, with swipe-to-refresh
 * around a child waterfall list. setLiveInfo must be called before show(), because query and
 * context are assigned there (and again in onCreate, from its arguments, for a restored dialog)
 * and both loaders dereference them.
 */
public class RewardListDialog extends DialogFragment {
    /**
     * Passed twice to every request. It is set either by setLiveInfo or from the host activity in
     * onCreate.
     */
    private Context context;

    /**
     * Finds an already added child list in the child fragment manager, so it is not added a second
     * time.
     */
    private final String rewardListTag = "rewardList";

    private ImageView backButton;

    private SwipeRefreshLayout refreshLayout;

    private RewardListFragment rewardFragment;

    private long liveId;

    /**
     * The one paging cursor shared by the first-page and load-more requests.
     */
    private BaseQuery query;

    /**
     * Built together with the dialog instance. Its loaders dereference query, context,
     * rewardFragment and refreshLayout, so they must only run after setLiveInfo (or onCreate) and
     * after onCreateView.
     */
    private DataLoadListener dataProvider = new DataLoadListener() {
        @Override
        public void initDataProvider(boolean isSwipeToRefresh) {
            // Every refresh restarts from the first page, whatever pages were loaded before.
            query.pageIndex = 1;
            OkHttpRequestCallBack callBack = new OkHttpRequestCallBack() {
                @Override
                public void onBizSuccess(Object data) {
                    receivePageData((PaginationResult) data);
                }

                public void receivePageData(PaginationResult<ArrayList<LiveRewardUserRankResponse>> data) {
                    // A null result or a null page returns without touching the list.
                    if (data == null || data.getPageData() == null) {
                        return;
                    }
                    // The last argument marks the end of the list when the page is shorter than
                    // pageSize. For example, 7 rows with a pageSize of 20 gives true.
                    rewardFragment.receiveData(data.getPageData(), true, data.getPageData().size() < query.pageSize);
                }
            };
            // Whatever the page held, the swipe spinner and the loading-more flag are both cleared
            // here.
            callBack.addAfterCallbackListener(new AfterCallbackListener() {
                @Override
                public void execute(TuoResult retValue) {
                    refreshLayout.setRefreshing(false);
                    rewardFragment.setLoadingMore(false);
                }
            });
            LiveRoomHttpApi.getInstance().getRewardUserRank(context, liveId, query, callBack, context);
        }

        @Override
        public void loadMoreDataProvider() {
            // The index moves before the request is sent and is moved back if the request does
            // not succeed, so the next load-more asks for the same page again.
            query.pageIndex++;
            // A one-element array lets the anonymous callbacks share a flag, because a captured
            // local must be effectively final. Example: pageIndex goes from 2 to 3; if
            // onBizSuccess never runs, the after-callback sets it back to 2.
            final boolean[] loaded = {false};
            OkHttpRequestCallBack callBack = new OkHttpRequestCallBack() {
                @Override
                public void onBizSuccess(Object data) {
                    loaded[0] = true;
                    receivePageData((PaginationResult) data);
                }

                public void receivePageData(PaginationResult<ArrayList<LiveRewardUserRankResponse>> data) {
                    if (data == null || data.getPageData() == null) {
                        return;
                    }
                    rewardFragment.receiveData(data.getPageData(), true, data.getPageData().size() < query.pageSize);
                }
            };
            callBack.addAfterCallbackListener(new AfterCallbackListener() {
                @Override
                public void execute(TuoResult retValue) {
                    if (!loaded[0]) {
                        query.pageIndex--;
                    }
                    refreshLayout.setRefreshing(false);
                    rewardFragment.setLoadingMore(false);
                }
            });
            LiveRoomHttpApi.getInstance().getRewardUserRank(context, liveId, query, callBack, context);
        }
    };

    /**
     * Static, with a public no-argument constructor, so the framework can recreate it from the tag
     * alone.
     */
    public static class RewardListFragment extends WaterfallListFragment {
        public RewardListFragment() {

        }

        @Override
        public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            return super.onCreateView(inflater, container, savedInstanceState);
        }

        @Override
        public DataAssemblyWorker setDataAssemblyWorker() {
            return new DataAssemblyWorker() {
                @Override
                public void assembly(Object data, ArrayList<WaterfallItem> items, int position, boolean isSwipeToRefresh, boolean isEnableLoadMore) {
                    // Each data object becomes one row, drawn by EnterRewardRankViewHolder.
                    items.add(new WaterfallItem(EnterRewardRankViewHolder.class, data));
                }
            };
        }

        @Override
        public void onResume() {
            super.onResume();
            if (dataProvider == null) {
                setDataProvider(dataProvider);
            }
            // initData runs on every resume of the child list, not only the first one.
            initData();
        }
    }

    public RewardListDialog() {

    }

    /**
     * Must be called before show(). It creates a fresh query, so paging starts over for the new
     * live id.
     */
    public void setLiveInfo(Context context, long liveId) {
        this.liveId = liveId;
        this.context = context;
        query = new BaseQuery();
        // kept for the dialog the system restores (e.g. on a turn of the device), which this never reaches
        Bundle arguments = new Bundle();
        arguments.putLong("liveId", liveId);
        setArguments(arguments);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A null query means setLiveInfo never ran on this instance. In that case the id is read
        // back from the arguments and the host activity becomes the context.
        if (query == null && getArguments() != null) {
            liveId = getArguments().getLong("liveId");
            context = getActivity();
            query = new BaseQuery();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Must come before the view is inflated into the dialog, because a window feature cannot
        // be requested once content is set.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dlg_rewad_list, container);

        backButton = (ImageView) view.findViewById(R.id.iv_return);
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.ptr_container);

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh goes through the child list's initData rather than calling the
                // provider directly.
                rewardFragment.initData();
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        rewardFragment = (RewardListFragment) getChildFragmentManager().findFragmentByTag(rewardListTag);

        // The child list is only added when no fragment with this tag exists yet, so a recreated
        // view reuses the existing list instead of adding a second one.
        if (rewardFragment == null) {
            rewardFragment = new RewardListFragment();
            getChildFragmentManager()
                    .beginTransaction()
                    .replace(R.id.fragment_container, rewardFragment, rewardListTag)
                    .commit();
        }
        // Set on every view creation, so a reused child list also gets this dialog's provider.
        rewardFragment.setDataProvider(dataProvider);

        return view;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // FullScreenDialog replaces the default dialog window.
        return new FullScreenDialog(getContext());
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        super.show(manager, tag);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Reset the support library's private child fragment manager after detaching
        try {
            // If the field is missing or cannot be set, the checked exception is rethrown as a
            // RuntimeException from onDetach.
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);
        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }
}
