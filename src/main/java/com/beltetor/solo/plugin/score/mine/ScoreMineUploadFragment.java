/*
 * Shows the tracks the session user has uploaded, paged through MusicTrackManager, and lets a long
 * press delete one. initQuery creates the SearchQuery and initCallBack builds one shared callback.
 * The DataLoadListener resets the query to page 1 on refresh and reuses it for load-more, while
 * the callback advances pageIndex after each success. CommentSelectTrackInnerFragment wraps each
 * response for ViewHolderScore and attaches a long-press handler. That handler confirms, calls the
 * delete API, then drops the entry from the adapter.
 */
package com.beltetor.solo.plugin.score.mine;

import android.view.View;

import com.beltetor.library.common.Description;
import com.beltetor.library.list.refresh.provider.DataLoadListener;
import com.beltetor.library.net.BaseOkHttpCallback;
import com.beltetor.library.net.result.PaginationResult;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.library.util.EventBusUtils;
import com.beltetor.solo.dto.MusicTrackResponse;
import com.beltetor.solo.manager.MusicTrackManager;
import com.beltetor.solo.plugin.score.viewholder.ViewHolderScore;
import com.beltetor.solo.query.MusicTrackQuery;
import com.beltetor.solo.query.SearchQuery;
import com.beltetor.solo.utils.DialogHelper2;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.view.base.CustomAlertDialog;
import com.beltetor.solo.view.base.UserSession;
import com.beltetor.solo.view.base.fragment.waterfall.SimpleDataAssemblyWorker;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallItem;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallListFragment;
import com.beltetor.solo.view.deploy.viewholder.MusicTrackItem;
import com.beltetor.solo.view.learn_music.dto.playback.PlaybackItem;
import com.beltetor.solo.view.post.SingleFragmentWithRefreshFrg;

import java.util.ArrayList;

@Description(name = "【曲谱】我的曲谱_我上传的")
public class ScoreMineUploadFragment extends SingleFragmentWithRefreshFrg {
    /**
     * One callback serves both refresh and load-more; searchQuery.pageIndex decides whether a page
     * replaces the list or is appended.
     */
    OkHttpRequestCallBack<PaginationResult<ArrayList<MusicTrackResponse>>> trackCallback;

    SearchQuery searchQuery;
    MusicTrackManager musicTrackManager;
    CommentSelectTrackInnerFragment commentSelectTrackInnerFragment = null;

    @Override
    protected WaterfallListFragment createFragment() {
        commentSelectTrackInnerFragment = new CommentSelectTrackInnerFragment();
        return commentSelectTrackInnerFragment;
    }

    @Override
    protected DataLoadListener getDataProvider() {
        return new DataLoadListener() {
            @Override
            public void initDataProvider(boolean isManuallyForRefresh) {
                //初始化网络请求
                searchQuery.pageIndex = 1;
                // With pageIndex set back to 1 just above, the next success counts as a first
                // page, and the cursor restarts at 0.
                searchQuery.cursor = 0;
                musicTrackManager.getUploadedMusicTracks(getActivity(), searchQuery, trackCallback, null);
            }

            @Override
            public void loadMoreDataProvider() {
                // Sends the query as the last success left it. After two loaded pages pageIndex is
                // 3, so this asks for page 3.
                musicTrackManager.getUploadedMusicTracks(getActivity(), searchQuery, trackCallback, null);
            }
        };
    }

    @Override
    protected void initQuery() {
        searchQuery = new SearchQuery();
        // The user id is captured once, when the query is created, not on each request.
        searchQuery.userId = UserSession.getInstance().getTokenUserId();
        musicTrackManager = MusicTrackManager.getInstance();
    }

    @Override
    protected void onViewCreated(View view) {
        super.onViewCreated(view);
        // Kicks off the first load once the view exists.
        initData();
    }

    @Override
    public void initCallBack() {
        trackCallback = new OkHttpRequestCallBack<PaginationResult<ArrayList<MusicTrackResponse>>>() {
            @Override
            public void onBizSuccess(PaginationResult<ArrayList<MusicTrackResponse>> result) {
                // Example: a first response with more pages yields receiveData(list, true, false)
                // and pageIndex 2. A later one with no more pages yields receiveData(list, false,
                // true).
                boolean hasLoadedAll = !result.getPagination().hasMorePages();
                ArrayList<MusicTrackResponse> musicTracks = result.getPageData();
                fragment.receiveData(musicTracks, searchQuery.pageIndex == 1, hasLoadedAll);
                // Moves on only after a success, so a failed request leaves the same page to be
                // requested again.
                searchQuery.pageIndex++;
            }
        };
        // loadFinish is hooked after the callback rather than placed in onBizSuccess, so ending
        // the load does not depend on the success branch.
        trackCallback.addAfterCallbackListener(new BaseOkHttpCallback.AfterCallbackListener() {
            @Override
            public void execute(TuoResult result) {
                loadFinish();
            }
        });
        trackCallback.setCacheResult(true);
    }

    @Override
    protected void initView(View view) {

    }

    @Description(name = "【曲谱】我的曲谱_我上传的")
    public static class CommentSelectTrackInnerFragment extends WaterfallListFragment {
        /**
         * Its own MusicTrackManager instance, separate from the getInstance one the outer fragment
         * uses.
         */
        MusicTrackManager musicTrackManager = new MusicTrackManager();
        /**
         * One query object shared by every delete; its fields are overwritten just before each
         * request.
         */
        MusicTrackQuery query = new MusicTrackQuery();

        @Override
        public SimpleDataAssemblyWorker setDataAssemblyWorker() {
            return new SimpleDataAssemblyWorker() {
                @Override
                public void assembly(Object item, final ArrayList<WaterfallItem> needAddDataList, boolean isRefresh, boolean isLastPage) {
                    final MusicTrackResponse musicTrackResponse = (MusicTrackResponse) item;
                    // The flags are set on the response itself, then it is wrapped in a
                    // MusicTrackItem for ViewHolderScore.
                    musicTrackResponse.setShowDetails(true);
                    musicTrackResponse.setFavorite(true);
                    musicTrackResponse.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            // Nothing is sent until the dialog is confirmed; returning true
                            // consumes the long press.
                            DialogHelper2.showAlertDialogWithDefaultTitleAndMessage(getContext(), "删除该曲谱吗?", "是的",
                                    new CustomAlertDialog.CustomDialogClickListener() {
                                        @Override
                                        public void onConfirmClicked(CustomAlertDialog dialog) {
                                            dialog.dismiss();
                                            query.musicId = musicTrackResponse.getMusicInfoResponse().getMusicId();
                                            query.userId = UserSession.getInstance().getTokenUserId();
                                            // Only the music id from the reused query is passed to
                                            // deleteUploadedMusicTrack.
                                            musicTrackManager.deleteUploadedMusicTrack(getContext(), query.musicId, new OkHttpRequestCallBack<Void>() {
                                                @Override
                                                public void onBizSuccess(Void result) {
                                                    // After a successful delete, the entry is removed by
                                                    // music id and the list is redrawn. Then a
                                                    // PlaybackItem with the track info and the code 1 is
                                                    // posted on the event bus.
                                                    getAdapter().removeByMusicId(musicTrackResponse.getMusicInfoResponse().getMusicId());
                                                    getAdapter().notifyDataSetChanged();
                                                    EventBusUtils.post(new PlaybackItem(musicTrackResponse.getMusicInfoResponse(), 1));
                                                }
                                            }, CommentSelectTrackInnerFragment.this);
                                        }

                                        @Override
                                        public void onCancelClicked(CustomAlertDialog dialog) {
                                            dialog.dismiss();
                                        }
                                    }).show();
                            return true;
                        }
                    });
                    needAddDataList.add(new WaterfallItem(ViewHolderScore.class, new MusicTrackItem(musicTrackResponse)));
                }
            };
        }
    }
}
