/*
 * Shows one picture score as a refreshable list and can auto-scroll it. The caller sets the score
 * id, the data provider queries the track by that id, and the callback from initCallBack hands the
 * result to the listener and the inner list, posts it on the event bus and logs a play event with
 * the joined instrument tags. start drives a long linear ValueAnimator that scrolls one pixel
 * every SPEED updates until a scroll listener sees the last item resting at the bottom, then stops
 * and tells the play listener.
 */
package com.beltetor.solo.plugin.score.score.pic;

import android.animation.ValueAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.beltetor.library.AppActivityTracker;
import com.beltetor.library.analytics.AnalyticsManager;
import com.beltetor.library.list.refresh.provider.DataLoadListener;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.library.util.CollectionUtils;
import com.beltetor.library.util.EventBusUtils;
import com.beltetor.solo.dto.MusicInfoResponse;
import com.beltetor.solo.dto.MusicTrackResponse;
import com.beltetor.solo.event.EventCatalog;
import com.beltetor.solo.manager.MusicTrackManager;
import com.beltetor.solo.plugin.score.score.pic.event.PicScoreDataEvent;
import com.beltetor.solo.query.MusicTrackQuery;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallListFragment;
import com.beltetor.solo.view.post.SingleFragmentWithRefreshFrg;

import java.util.List;

public class PicScoreFragment extends SingleFragmentWithRefreshFrg {

    private MusicTrackResponse mData;
    private PicScoreInfoListener picScoreInfoListener;
    /**
     * Stays -1 until setPicScoreId is called; the query sends whatever value is here when a load
     * starts.
     */
    private long picScoreId = -1;
    private PicScoreInnerFragment picScoreInnerFragment;
    private MusicTrackManager musicTrackManager = new MusicTrackManager();
    private MusicTrackQuery musicTrackQuery = new MusicTrackQuery();
    /**
     * Built in initCallBack; the provider below passes this field at load time, so initCallBack
     * must have run before then.
     */
    private OkHttpRequestCallBack<MusicTrackResponse> queryMusicTrackByIdCallback;


    @Override
    protected WaterfallListFragment createFragment() {
        // Kept so the query callback feeds the same instance the base class shows; subclasses
        // change its type through getInnerFragment.
        picScoreInnerFragment = getInnerFragment();
        picScoreInnerFragment.setShowAllLoadedFooter(false);
        return picScoreInnerFragment;
    }

    protected PicScoreInnerFragment getInnerFragment() {
        return new PicScoreInnerFragment();
    }

    @Override
    protected DataLoadListener getDataProvider() {
        return new DataLoadListener() {
            @Override
            public void initDataProvider(boolean isReload) {
                // The id is copied into the reused query on every load, so a later setPicScoreId
                // takes effect on the next reload.
                musicTrackQuery.musicId = picScoreId;
                musicTrackManager.queryMusicTrack(AppActivityTracker.getApplication(), musicTrackQuery, queryMusicTrackByIdCallback, getActivity());
            }

            @Override
            public void loadMoreDataProvider() {

            }
        };
    }

    @Override
    protected void initView(View rootView) {

    }

    @Override
    protected void initQuery() {

    }

    @Override
    protected void onViewCreated(View view) {
        super.onViewCreated(view);
        initData();
    }

    /**
     * Updated by judgeIsBottom on each scroll; the auto-scroll animator stops once it is true.
     */
    boolean isBottom;

    private void judgeIsBottom(RecyclerView mRecycleView) {
        //judge is bottom
        View child = mRecycleView.getLayoutManager().getChildAt(mRecycleView.getLayoutManager().getChildCount() - 1);
        if (child == null) {
            return;
        }
        // The last laid-out child must sit flush with the list's inner bottom and also be the last
        // adapter item; e.g. a list with bottom 2000 and padding 20 needs the child bottom at
        // 1980.
        boolean bottomEdge = (child.getBottom() == mRecycleView.getBottom() - mRecycleView.getPaddingBottom());
        //child position
        int position = mRecycleView.getLayoutManager().getPosition(child);
        boolean lastItem = (position == mRecycleView.getLayoutManager().getItemCount() - 1);
        isBottom = bottomEdge && lastItem;
    }

    @Override
    public void initCallBack() {
        queryMusicTrackByIdCallback = new OkHttpRequestCallBack<MusicTrackResponse>() {
            @Override
            public void onBizSuccess(MusicTrackResponse result) {
                if (null != picScoreInfoListener) {
                    picScoreInfoListener.onPicInfo(result);
                }
                if (picScoreInnerFragment != null) {
                    picScoreInnerFragment.receiveData(result, true, true);
                }
                // Only a non-null result is kept for getmData and posted, while the listener and
                // inner list above get null as well.
                if (result != null) {
                    mData = result;
                    EventBusUtils.post(new PicScoreDataEvent(result));
                }
                loadFinish();
                MusicInfoResponse musicInfo = result != null ? result.getMusicInfoResponse() : null;
                if (musicInfo != null) {
                    List<String> instrumentTags = musicInfo.getInstrumentTags();
                    // Tags are joined with commas and no spaces, e.g. "guitar" and "piano" become
                    // "guitar,piano"; with no tags the value is an empty string.
                    StringBuffer instrument = new StringBuffer();
                    if (CollectionUtils.isNotEmpty(instrumentTags)) {
                        for (int i = 0; i < instrumentTags.size(); i++) {
                            if (i != 0) {
                                instrument.append(",");
                            }
                            instrument.append(instrumentTags.get(i));
                        }
                    }
                    AnalyticsManager.dispatchEvent(getContext(), EventCatalog.playMusic, "INSTRUMENTATION", instrument.toString(), "MUSIC_SCORE_NAME", musicInfo.getTitle(), "MUSIC_SINGER", musicInfo.getSinger(),"MUSIC_FILE_TYPE",musicInfo.getFileType());
                }
            }

            @Override
            public void onBizFailure(TuoResult result) {
                super.onBizFailure(result);
                // On either kind of failure the progress indicator is hidden after the base
                // handling; nothing reaches the list or the listener.
                hideProgress();
            }

            @Override
            public void onSystemFailure(String errorCode, String message) {
                super.onSystemFailure(errorCode, message);
                hideProgress();
            }
        };
        queryMusicTrackByIdCallback.setCacheResult(true);
    }


    /**
     * 图谱自动播放
     * @param speed
     */
    public void start(int speed, OnPlayListener onPlayLis) {
        // Must run after the view exists, since the list is taken from getRecycleView here.
        this.onPlayLis = onPlayLis;
        setSpeed(speed);
        mRecycleView = getRecycleView();
        mRecycleView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                judgeIsBottom(recyclerView);
            }
        });
        // An animator left from an earlier start is cancelled first, so two never scroll at once.
        if (valueAnimator != null) {
            valueAnimator.cancel();
        }
        // The animated value is never read; the animator is used as a per-frame tick, and a
        // duration of Integer.MAX_VALUE ms keeps it going for about 24.8 days unless cancelled.
        valueAnimator = ValueAnimator.ofInt(100);
        valueAnimator.setDuration(Integer.MAX_VALUE);
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (isBottom == false) {
                    count++;
                    // Scrolls DISTANCE pixels once every SPEED ticks; e.g. SPEED 50 at 60 ticks a
                    // second moves about 1.2 pixels a second.
                    if (count >= SPEED) {
                        count = 0;
                        getRecycleView().scrollBy(0, DISTANCE);
                    }
                } else {
                    // Reaching the bottom ends playback and notifies the listener, and the
                    // cancelled animator sends no further updates.
                    valueAnimator.cancel();
                    if (onPlayLis != null) {
                        onPlayLis.finish();
                    }
                }
            }

        });
        valueAnimator.start();
    }


    public MusicTrackResponse getmData() {
        return mData;
    }

    /**
     * Pixels moved per scroll step.
     */
    int DISTANCE = 1;
    int count = 0;
    /**
     * Ticks between steps, so larger values scroll slower; start replaces it through setSpeed.
     */
    int SPEED = 50;
    ValueAnimator valueAnimator;
    private RecyclerView mRecycleView;
    private OnPlayListener onPlayLis;

    public void setSpeed(int speed) {
        SPEED = speed;
    }

    /**
     * Call only after start, since valueAnimator is created there.
     */
    public void stop() {
        valueAnimator.cancel();
    }

    @Override
    public void onDestroyView() {
        // The auto-scroll is stopped before the list view goes away, so the animator does not keep
        // scrolling it.
        if (valueAnimator != null) {
            valueAnimator.cancel();
        }
        super.onDestroyView();
    }

    public void setPicScoreId(long picScoreId) {
        this.picScoreId = picScoreId;
    }

    public void setPicScoreInfoListener(PicScoreInfoListener picScoreInfoListener) {
        this.picScoreInfoListener = picScoreInfoListener;
    }


    public interface PicScoreInfoListener {
        void onPicInfo(MusicTrackResponse musicTrackResponse);
    }

    public interface OnPlayListener {
        void finish();
    }

}
