/*
 * Shows mini videos as full-screen pages. The first page comes either from the list held in
 * MinivideoListHolder or from a paginated GET request, and each record becomes one VHMinivideoPlay
 * item. A snap helper, attached once, reports the view on screen, and getViewHolder turns that
 * view into the holder that play, stop and isPlaying act on. Playback starts on resume and stops
 * on pause. Wifi and mobile changes from NetworkListener, plus EventBus play events, decide when
 * to play. Mobile playback waits for a dialog, whose consent is kept in the static
 * PLAY_WITHOUT_WIFI shared by all instances.
 */
package com.beltetor.solo.plugin.minivideo.play;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import com.alibaba.fastjson.TypeReference;
import com.beltetor.library.net.result.PaginationResult;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.library.util.EventBusUtils;
import com.beltetor.library.util.Logger2;
import com.beltetor.library.util.TaskExecutor;
import com.beltetor.media.view.PlayerAlertDialog;
import com.beltetor.solo.minivideo.dto.MiniVideoDto;
import com.beltetor.solo.plugin.minivideo.play.event.MiniVideoPlayEvent;
import com.beltetor.solo.plugin.minivideo.play.snap.OnPageSelectedListener;
import com.beltetor.solo.plugin.minivideo.play.snap.VideoPagerSnapHelper;
import com.beltetor.solo.plugin.minivideo.waterfall.MinivideoListHolder;
import com.beltetor.solo.selfwidget.recyclerview.RecyclerViewWithContextMenu;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.view.base.UserSession;
import com.beltetor.solo.view.base.fragment.simple.SimpleFragment;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallItem;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallListFragment;

import java.util.ArrayList;

public class FragmentPlay extends SimpleFragment {
    /**
     * Used for first and later pages: paginated, with no body and no callback of its own, and
     * parsed as a paginated result holding lists of MiniVideoDto.
     */
    NetworkRequest iNetwork = new NetworkRequest() {
        @Override
        public String getUrl() {
            String url = String.format("/api/v1.0/smallVideo/getSmallVideoResponseListByDetail?userId=%d", UserSession.getInstance().getTokenUserId());
            // -1 means no chosen video, so the id is appended otherwise; e.g. user 7 and video 42
            // give ...?userId=7&smallVideoId=42.
            if (currVideoId != -1) {
                url += String.format("&smallVideoId=%d", currVideoId);
            }
            return url;
        }

        @Override
        public String getHttpMethod() {
            return "GET";
        }

        @Override
        public Object getRequestBody() {
            return null;
        }


        @Override
        public TypeReference getTypeReference() {
            return new TypeReference<TuoResult<PaginationResult<ArrayList<MiniVideoDto>>>>() {
            };
        }

        @Override
        public OkHttpRequestCallBack getCallBack() {
            return null;
        }

        @Override
        public boolean pagenation() {
            return true;
        }
    };
    /**
     * Video to open on; only -1 is treated as none, and assembly sets it back to -1 after every
     * page so later requests omit smallVideoId.
     */
    public long currVideoId;
    //使用全局数据
    public boolean useLocalData;
    /**
     * Built on the first prompt and reused for every later one.
     */
    private PlayerAlertDialog mPlayerAlertDialog;
    //使用移动网络时是否允许播放
    public static boolean PLAY_WITHOUT_WIFI = false;

    @Override
    protected NetworkRequest getFirstPageNetwork() {
        // With local data the inner list is filled straight from MinivideoListHolder and null is
        // returned, so no request is sent; clearing the flag sends the next refresh to the
        // network.
        if (useLocalData) {
            getInnerFragment().receiveData(MinivideoListHolder.getVideos(), true, false);
            Logger2.log("TAG_MINI_VIDEO", "FragmentPlay->getFirstPageNetwork 首页刷新");
            useLocalData = false;
            return null;
        } else {
            return iNetwork;
        }
    }

    @Override
    protected NetworkRequest getMorePageNetwork() {
        // Later pages always come from the network, even after a local first page.
        return iNetwork;
    }

    @Override
    protected void assembly(Object requestBody, ArrayList<WaterfallItem> newDatas, boolean shouldAutoClear, boolean refresh, String url) {
        super.assembly(requestBody, newDatas, shouldAutoClear, refresh, url);

        // Each incoming record becomes one playable page.
        newDatas.add(new WaterfallItem(VHMinivideoPlay.class, requestBody));

        RecyclerViewWithContextMenu recyclerView = getInnerFragment().getRecyclerView();

        // A non-null fling listener is taken as a sign that a snap helper is already attached, so
        // later pages do not attach another.
        if (recyclerView.getOnFlingListener() == null) {
            Logger2.log("TAG_MINI_VIDEO", "FragmentPlay->assembly 设置滚动帮助类");
            VideoPagerSnapHelper pagerSnapHelper = new VideoPagerSnapHelper();
            pagerSnapHelper.attach(recyclerView);
            pagerSnapHelper.setOnPageSelectedListener(new OnPageSelectedListener() {
                @Override
                public void onPageSelected(View currVhView) {
                    // Remembered so getViewHolder can find the page now on screen.
                    FragmentPlay.this.currVhView = currVhView;
                }
            });
        }


        // Opening a given video from local data makes its index in the held list the scroll
        // target; both branches clear the id.
        if (currVideoId != -1 && useLocalData) {
            targetPosition = MinivideoListHolder.indexOfVideo(currVideoId);
            Logger2.log("TAG_MINI_VIDEO", "FragmentPlay->assembly 找到需要滚动的位置" + targetPosition);
            currVideoId = -1;
        } else {
            currVideoId = -1;
        }

        //滚到指定位置
        if (shouldAutoClear && targetPosition != -1 && useLocalData) {
            // Applies only to a page that clears the list and has a found target; pagination
            // resumes from the page index the held list had reached.
            getSimpleQuery().pageIndex = MinivideoListHolder.getPageIndex();
            Logger2.log("TAG_MINI_VIDEO", "FragmentPlay->assembly 滚动到" + targetPosition);
            // Posted to run later rather than inside assembly; the target is reset to -1
            // afterwards so following pages do not scroll again.
            TaskExecutor.post(new Runnable() {
                @Override
                public void run() {
                    getInnerFragment().getRecyclerView().scrollVerticallyToPosition(targetPosition);
                    targetPosition = -1;
                }
            });
        }
    }

    /**
     * Page view last chosen by the snap helper; null before the first selection and after
     * onDestroy.
     */
    View currVhView;
    /**
     * Pending scroll index, -1 when none.
     */
    int targetPosition = -1;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBusUtils.register(this);
        // The NetworkListener constructor registers the receiver itself, which onDestroy undoes
        // with unregister.
        networkListener = new NetworkListener(getContext(), networkState);
    }

    private void showPlayerAlertDialog(Context context) {
        if (mPlayerAlertDialog == null) {
            mPlayerAlertDialog = new PlayerAlertDialog.Builder(context)
                    .setCancelText("取消")
                    .setConfirmText("确定")
                    .setMessage("使用4G/3G播放视频？")
                    .setListener(new PlayerAlertDialog.OnDialogClickListener() {
                        @Override
                        public void onConfirm() {
                            // With the static flag set, later switches to mobile data show a toast
                            // instead of stopping and asking again.
                            PLAY_WITHOUT_WIFI = true;
                            mPlayerAlertDialog.dismiss();
                            play(true);

                        }

                        @Override
                        public void onCancel() {
                            mPlayerAlertDialog.dismiss();
                        }
                    })
                    .create();
        }
        mPlayerAlertDialog.show();
    }


    NetworkListener networkListener = null;
    NetworkListener.NetworkCallback2 networkState = new NetworkListener.NetworkCallback2() {
        @Override
        public void onWifi() {
            // Back on wifi, playback resumes unless it is already running.
            if (!isPlaying())
                play(false);
        }

        @Override
        public void onMobile() {
            // Without consent playback stops and the dialog asks; with consent only a reminder
            // toast appears.
            if (!PLAY_WITHOUT_WIFI) {
                stop();
                showPlayerAlertDialog(getContext());
            } else {
                Toast.makeText(getContext(), "正在使用流量播放视频", Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * EventBus play request: plays at once on wifi or with consent, otherwise asks first.
     */
    public void onEventMainThread(MiniVideoPlayEvent eventInfo) {
        if (PLAY_WITHOUT_WIFI || networkListener.isWifiConnected())
            play(true);
        else
            showPlayerAlertDialog(getContext());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);
        currVhView = null;
        networkListener.unregister(getContext());
    }


    @Override
    public void onResume() {
        super.onResume();
        // Resuming plays without checking the network type.
        play(false);
    }

    @Override
    public void onPause() {
        super.onPause();
        stop();
    }


    /**
     * fullPlay is true after confirm or a MiniVideoPlayEvent, and false on resume or a return to wifi.
     * Does nothing without a holder.
     */
    public void play(boolean fullPlay) {
        VHMinivideoPlay viewHolder = getViewHolder();
        if (viewHolder != null)
            viewHolder.playFromLastPosition(fullPlay);
    }

    public void stop() {
        VHMinivideoPlay viewHolder = getViewHolder();
        if (viewHolder != null)
            viewHolder.stop();
    }

    public boolean isPlaying() {
        VHMinivideoPlay viewHolder = getViewHolder();
        if (viewHolder != null)
            return viewHolder.isPlaying();
        return false;
    }
    /**
     * Picks the holder of the selected page, or before any selection the first child laid out;
     * null when there is no inner fragment or child, or the view is not a VHMinivideoPlay.
     */
    public VHMinivideoPlay getViewHolder() {
        WaterfallListFragment innerFragment = getInnerFragment();
        VHMinivideoPlay vhMinivideoPlay = null;
        if (innerFragment != null) {
            RecyclerViewWithContextMenu recyclerView = innerFragment.getRecyclerView();
            if (currVhView != null) {
                RecyclerView.ViewHolder childViewHolder = recyclerView.getChildViewHolder(currVhView);
                if (childViewHolder instanceof VHMinivideoPlay) {
                    vhMinivideoPlay = (VHMinivideoPlay) childViewHolder;
                }
            } else {
                // The cast requires the inner list to use a LinearLayoutManager.
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                View child = layoutManager.getChildAt(0);
                if (child != null) {
                    RecyclerView.ViewHolder childViewHolder = recyclerView.getChildViewHolder(child);
                    if (childViewHolder instanceof VHMinivideoPlay) {
                        vhMinivideoPlay = (VHMinivideoPlay) childViewHolder;
                    }

                }

            }
        }
        return vhMinivideoPlay;
    }
}
