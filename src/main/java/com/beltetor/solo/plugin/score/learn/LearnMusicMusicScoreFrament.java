/*
 * Three-column grid of the user's music scores on the training home page. Pages are fetched
 * through ScoreHttpManager, and each MusicWaterfallResponse becomes one LearnMusicMusicScoreVH
 * cell backed by an IDataProvider. A full-width upload cell is kept at position 0. The fragment
 * registers on EventBus, and PlaybackItem events add, remove or delete cells in place; an event
 * with no music info reloads everything instead. Deleting a score sends a server request and
 * removes the cell only in the delete callback, using the position stored beforehand.
 */
package com.beltetor.solo.plugin.score.learn;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.beltetor.library.list.refresh.provider.DataLoadListener;
import com.beltetor.library.common.Description;
import com.beltetor.library.net.BaseOkHttpCallback;
import com.beltetor.library.net.result.PaginationResult;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.library.util.CollectionUtils;
import com.beltetor.library.util.DisplayUtils;
import com.beltetor.library.util.EventBusUtils;
import com.beltetor.solo.dto.MusicInfoResponse;
import com.beltetor.solo.plugin.score.R;
import com.beltetor.solo.plugin.score.learn.view.LearnMusicMusicScoreEmptyView;
import com.beltetor.solo.plugin.score.learn.viewholder.LearnMusicMusicScoreVH;
import com.beltetor.solo.plugin.score.learn.viewholder.LearnMusicUploadMusciVH;
import com.beltetor.solo.selfwidget.recyclerview.TuoGridLayoutManager;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.view.base.TuoActivity;
import com.beltetor.solo.view.base.UserSession;
import com.beltetor.solo.view.base.fragment.waterfall.DataAssemblyWorker;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallItem;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallListFragment;
import com.beltetor.solo.view.learn_music.dto.playback.PlaybackItem;
import com.beltetor.solo.view.learn_music.dto.response.MusicWaterfallResponse;

import java.util.ArrayList;
import java.util.List;

@Description(name = "【训练】训练主页-我的曲谱")
public class LearnMusicMusicScoreFrament extends WaterfallListFragment {
    /**
     * Score cells take one span each. Every other item, such as the upload cell or a footer, takes
     * all 3 and so fills a whole row.
     */
    private final int COLUM_NUM = 3;
    private int mPageSize = 20;
    /**
     * Pages are numbered from 1. A refresh resets the index to 1, and each load-more increments it
     * before sending the request.
     */
    private int mPageIndex = 1;

    private OkHttpRequestCallBack<PaginationResult<ArrayList<MusicWaterfallResponse>>> mMusicCallback;

    /**
     * Holds the adapter position of the score being deleted; mDeleteMusicScoreCallback reads it on
     * success.
     */
    private int mDeletingPosition = -1;
    private OkHttpRequestCallBack<Void> mDeleteMusicScoreCallback;

    public LearnMusicMusicScoreFrament() {
        super();
    }

    int mLastX;
    int mLastY;
    int mTouchSlop;//最小滑动距离

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Registration here is paired with unregistration in onDestroyView; while registered,
        // onEvent receives PlaybackItem posts.
        EventBusUtils.register(this);
        mTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        // The parent view is cast to RecyclerView and wrapped in a FrameLayout filling the parent
        // (-1 is MATCH_PARENT), so the returned root is the FrameLayout.
        RecyclerView view = (RecyclerView) super.onCreateView(inflater, container, savedInstanceState);

        FrameLayout layout = new FrameLayout(getContext());
        layout.addView(view, new FrameLayout.LayoutParams(-1, -1));

        return layout;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The callbacks and the data provider must be built before the first load below, because
        // that load uses both.
        initEmptyView();
        initRecyclerView();
        initHttpCallback();
        initDataProvider();

        if (UserSession.getInstance().isLoggedIn()) {
            dataProvider.initDataProvider(false);
        } else {
            // Logged-out users trigger no request; the list is settled as a first and final page
            // with no data.
            receiveData(null, true, true);
        }
    }

    public void scrollToTop() {
        // recyclerView exists only once the view has been created.
        if (recyclerView != null) {
            recyclerView.scrollVerticallyToPosition(0);
        }
    }

    @Override
    public void onDestroyView() {
        EventBusUtils.unregister(this);
        super.onDestroyView();
    }

    private void initEmptyView() {
        adapter.setEmptyFooterView(new LearnMusicMusicScoreEmptyView(getActivity()));
    }

    private void initRecyclerView() {
        final TuoGridLayoutManager layoutManager = new TuoGridLayoutManager(getActivity(), COLUM_NUM);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (getAdapter().getItemClass(position) == LearnMusicMusicScoreVH.class) {
                    return 1;
                }
                return COLUM_NUM;
            }
        });
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setBackgroundColor(DisplayUtils.getColorValue(R.color.color_10));
        adapter.setShowAllLoadedFooter(true);
        getRecyclerView().setOverScrollMode(View.OVER_SCROLL_NEVER);
        getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // 0 is RecyclerView.SCROLL_STATE_IDLE.
                if (newState == 0) {
                    layoutManager.findFirstCompletelyVisibleItemPosition();
                }
            }
        });
    }

    private void initHttpCallback() {
        mMusicCallback = new OkHttpRequestCallBack<PaginationResult<ArrayList<MusicWaterfallResponse>>>() {
            @Override
            public void onBizSuccess(PaginationResult<ArrayList<MusicWaterfallResponse>> musicWaterfallResponsePaginationResult) {
                if (musicWaterfallResponsePaginationResult != null) {
                    // The first-page flag comes from the server's page index rather than from
                    // mPageIndex, and the end flag comes from pagination.isEnd.
                    receiveData(musicWaterfallResponsePaginationResult.getPageData(), musicWaterfallResponsePaginationResult.getPagination().getPageIndex() == 1, musicWaterfallResponsePaginationResult.getPagination().isEnd());
                    if (musicWaterfallResponsePaginationResult.getPageData() != null) {//为空的话, 就不显示
                        // The upload cell is inserted only when the list is empty or its head is
                        // not already an upload cell, so later pages add no duplicate. For
                        // example, page 1 yields [upload, s1..s20], and page 2 finds the upload
                        // cell at 0 and skips the insert.
                        if (!CollectionUtils.isNotEmpty(adapter.getItems())
                                || adapter.getItems().get(0).viewHolderClass != LearnMusicUploadMusciVH.class) {
                            adapter.insertItem(new WaterfallItem(LearnMusicUploadMusciVH.class, null), 0);
                            adapter.notifyItemInserted(0);
                        }
                    }
                }
            }
        };
        mMusicCallback.addAfterCallbackListener(new BaseOkHttpCallback.AfterCallbackListener() {
            @Override
            public void execute(TuoResult tuoResult) {
                // Resetting the flag after each response allows the next load-more to start.
                isLoadingMore = false;
            }
        });
        mMusicCallback.setCacheResult(true);

        mDeleteMusicScoreCallback = new OkHttpRequestCallBack<Void>() {
            @Override
            public void onBizSuccess(Void aVoid) {
                // When the host is missing or not a TuoActivity, the handler returns early and the
                // cell is not removed.
                if (getActivity() == null || !(getActivity() instanceof TuoActivity)) {
                    return;
                }
                ((TuoActivity) getActivity()).hideProgress();
                adapter.removeItemAt(mDeletingPosition);
                adapter.notifyItemRemoved(mDeletingPosition);
            }

            @Override
            public void onBizFailure(TuoResult tuoResult) {
                super.onBizFailure(tuoResult);
                // On failure the progress dialog is hidden and the cell stays in the list.
                if (getActivity() instanceof TuoActivity) {
                    ((TuoActivity) getActivity()).hideProgress();
                }
            }
        };
    }

    private void initDataProvider() {
        setDataProvider(new DataLoadListener() {
            @Override
            public void initDataProvider(boolean fromCache) {
                mPageIndex = 1;
                requestData();
            }

            @Override
            public void loadMoreDataProvider() {
                mPageIndex++;
                requestData();
            }
        });
    }

    private void requestData() {
        ScoreHttpManager manager = new ScoreHttpManager();
        manager.getMusicScore(getActivity(), mPageIndex, mPageSize, mMusicCallback, this);
    }

    private void deleteMusicScoreByPosition(long musicId, int position) {
        // The position must be stored before the request goes out, because the success callback
        // removes whatever position this field holds.
        mDeletingPosition = position;
        new ScoreHttpManager().deleteMusicScore(getActivity(), musicId, mDeleteMusicScoreCallback, this);
    }

    @Override
    public DataAssemblyWorker setDataAssemblyWorker() {
        DataAssemblyWorker worker = new DataAssemblyWorker() {
            @Override
            public void assembly(Object response, ArrayList<WaterfallItem> waterfallItemList, int offset, boolean isFirstInPage, boolean isFirstInLoad) {
                // Only MusicWaterfallResponse objects produce cells; any other response adds
                // nothing.
                if (response instanceof MusicWaterfallResponse) {
                    assemblyMusicScore((MusicWaterfallResponse) response, waterfallItemList);
                }
            }
        };
        return worker;
    }

    private void assemblyMusicScore(MusicWaterfallResponse musicWaterfallResponse, ArrayList<WaterfallItem> waterfallItemList) {
        MusicInfoResponse res = musicWaterfallResponse.getMusicInfoResponse();
        waterfallItemList.add(new WaterfallItem(LearnMusicMusicScoreVH.class, getMusicScoreVHDataProvider(res)));
    }

    /**
     * The provider reads res on every call, and null fields fall back to "" or 0.
     */
    private LearnMusicMusicScoreVH.IDataProvider getMusicScoreVHDataProvider(final MusicInfoResponse res) {
        LearnMusicMusicScoreVH.IDataProvider provider = new LearnMusicMusicScoreVH.IDataProvider() {
            @Override
            public String getName() {
                return res.getTitle() != null ? res.getTitle() : "";
            }

            @Override
            public String getCategory() {
                List<String> instrumentTags = res.getInstrumentTags();
                StringBuffer tagsSb = new StringBuffer("");
                // Tags are joined with "/". For example, ["Piano", "Guitar"] gives "Piano/Guitar",
                // and a null or empty list gives "".
                if (CollectionUtils.isNotEmpty(instrumentTags)) {
                    for (int i = 0; i < instrumentTags.size(); i++) {
                        if (i != 0) {
                            tagsSb.append("/");
                        }
                        tagsSb.append(instrumentTags.get(i));
                    }
                }
                return tagsSb.toString();
            }

            @Override
            public String getCover() {
                return res.getCoverPic() != null ? res.getCoverPic() : "";
            }

            @Override
            public boolean isInvali() {
                // A null status counts as valid, and any status other than 1 marks the score
                // invalid; status 2 gives true.
                return res.getStatus() != null && res.getStatus() != 1;
            }

            @Override
            public int getCount() {
                return CollectionUtils.isNotEmpty(res.getMusicContents()) ? res.getMusicContents().size() : 0;
            }

            @Override
            public long getMusicId() {
                return res.getMusicId() != null ? res.getMusicId() : 0;
            }

            @Override
            public void deleteMusicScore(long musicId, int position) {
                // The progress dialog shown here is hidden by mDeleteMusicScoreCallback.
                if (getActivity() != null && getActivity() instanceof TuoActivity) {
                    ((TuoActivity) getActivity()).showProgress();
                }
                deleteMusicScoreByPosition(musicId, position);
            }

            @Override
            public boolean isPicScore() {
                // Only file type 11 counts as a picture score.
                return res.getFileType() == 11;
            }
        };
        return provider;
    }

    public void onEvent(PlaybackItem item) {
        // A null event is ignored, and a state outside 0 to 3 falls to the default branch and does
        // nothing.
        if (item == null) {
            return;
        }
        if (item.getMusicInfo() != null) {
            switch(item.getState()) {
                case 0://新增
                    addMusicScore(item);
                    break;
                case 1://删除
                    deleteMusicScore(item);
                    break;
                case 2://收藏
                    favoriteMusicScore(item);
                    break;
                case 3://取消收藏
                    cancleFavoriteMusicScore(item);
                    break;
                default:
                    break;
            }
        } else {
            //没有具体曲谱时，重新加载全部
            initData();
        }
    }

    /**
     * 取消收藏
     */
    private void cancleFavoriteMusicScore(PlaybackItem item) {
        // The user's own scores stay in the list; only others' scores are removed.
        if (item.getMusicInfo().isMine()) {
            return;
        } else {
            removeMusicScore(item);
        }
    }

    private void removeMusicScore(PlaybackItem item) {
        // This removal is local only, with no server call. Matching is by music id against cells
        // whose data is an IDataProvider, so the upload cell, whose data is null, never matches.
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (adapter.getItem(i) != null
                    && adapter.getItem(i).getData() instanceof LearnMusicMusicScoreVH.IDataProvider
                    && ((LearnMusicMusicScoreVH.IDataProvider) adapter.getItem(i).getData()).getMusicId() == item.getMusicInfo().getMusicId()) {
                adapter.removeItemAt(i);
                adapter.notifyItemRemoved(i);
            }
        }
    }

    /**
     * 添加收藏
     */
    private void favoriteMusicScore(PlaybackItem item) {
        // Own scores are ignored; others' scores are inserted as a new cell.
        if (item.getMusicInfo().isMine()) {
            return;
        } else {
            addMusicScore(item);
        }
    }


    /**
     * 删除
     */
    private void deleteMusicScore(PlaybackItem item) {
        // The progress dialog is shown before the search. When a match is found, the dialog stays
        // up until the delete callback hides it.
        if (getActivity() != null && getActivity() instanceof TuoActivity) {
            ((TuoActivity) getActivity()).showProgress();
        }
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (adapter.getItem(i) != null
                    && adapter.getItem(i).getData() instanceof LearnMusicMusicScoreVH.IDataProvider
                    && ((LearnMusicMusicScoreVH.IDataProvider) adapter.getItem(i).getData()).getMusicId() == item.getMusicInfo().getMusicId()) {
                // Only the first cell with a matching id is sent for deletion.
                deleteMusicScoreByPosition(item.getMusicInfo().getMusicId(), i);
                return;
            }
        }
        // If no cell matched, no request is sent, so the progress dialog is hidden right away.
        if (getActivity() instanceof TuoActivity) {
            ((TuoActivity) getActivity()).hideProgress();
        }
    }

    /**
     * 新增
     */
    private void addMusicScore(PlaybackItem item) {
        int index = 0;
        // A new score goes just below the upload cell when there is one. For example, [upload, A,
        // B] becomes [upload, New, A, B]; without an upload cell it is inserted at 0.
        if (CollectionUtils.isNotEmpty(adapter.getItems())
                && adapter.getItem(0).viewHolderClass == LearnMusicUploadMusciVH.class) {
            index = 1;
        }
        adapter.insertItem(new WaterfallItem(LearnMusicMusicScoreVH.class, getMusicScoreVHDataProvider(item.getMusicInfo())), index);
        adapter.notifyItemInserted(index);
        // The list scrolls so the newly inserted cell is visible.
        recyclerView.smoothScrollToPosition(index);
    }
}
