/*
 * Shows one music score in a FingerScoreView and wraps it with playback controls, favorites and
 * analytics. onCreate wires the views in init() and builds the request callbacks in
 * initCallback(). It then either loads a cached score file or queries the track, whose success
 * handler downloads the file through initTrack() and loads it into the view. One PopupWindow hosts
 * the track, speed and more panels opened from the bottom tabs. Screen off, the phone event,
 * onPause and a control tap all reset isPlay and the control icon together. Favorite state is
 * shared by the isFavorited field, the favorite icon and a preference key per score id.
 */
package com.beltetor.solo.plugin.score.score.gtp;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.beltetor.library.analytics.AnalyticsManager;
import com.beltetor.library.util.DeviceUtils;
import com.beltetor.library.util.DisplayUtils;
import com.beltetor.library.util.EventBusUtils;
import com.beltetor.library.util.CollectionUtils;
import com.beltetor.library.util.Logger;
import com.beltetor.library.util.Logger2;
import com.beltetor.library.common.Description;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.solo.common.clicklogin.LoginClickHelper;
import com.beltetor.solo.dto.MusicInfoResponse;
import com.beltetor.solo.dto.MusicTrackResponse;
import com.beltetor.solo.event.PhoneStateEvent;
import com.beltetor.solo.event.CounterEvent;
import com.beltetor.solo.event.EventCatalog;
import com.beltetor.solo.manager.MusicTrackManager;
import com.beltetor.solo.plugin.score.R;
import com.beltetor.solo.plugin.score.score.course.RecommendCourseHintView;
import com.beltetor.solo.plugin.score.score.course.dto.RecommendCourseRequest;
import com.beltetor.solo.plugin.score.score.view.FSTabItem;
import com.beltetor.solo.plugin.score.score.view.FSTrackListAdapter;
import com.beltetor.solo.plugin.score.score.view.FSTrackListLayoutManager;
import com.beltetor.solo.query.MusicTrackQuery;
import com.beltetor.solo.router.Router;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.utils.AppPreferences;
import com.beltetor.solo.utils.DialogHelper2;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.library.util.StringUtils2;
import com.beltetor.solo.utils.okplugin.OkDownloadHelper;
import com.beltetor.solo.view.base.CustomAlertDialog;
import com.beltetor.solo.view.base.TuoActivity;
import com.beltetor.solo.view.learn_music.dto.playback.PlaybackItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import beltetor.solo.score.FingerScoreView;
import beltetor.solo.score.android.model.track.TrackItem;
import beltetor.solo.score.android.view.common.Popup;
import beltetor.solo.score.android.view.common.Scrollable;

/**
 * 曲谱显示
 */
@Route(path = "/tools/music_source_detail")
@Description(name = "【曲谱】曲谱播放页")
public class TGActivity extends TuoActivity {
    private static final String TAG = "TGActivity";

    /**
     * Folder that checkLocalFile and the cached path in onCreate read from, while initTrack writes
     * to getExternalFilesDir(DIRECTORY_DOWNLOADS)/tracks, so a cached score is found only when
     * both name the same folder. A file name is musicId followed by getNameByFileType, e.g. id 42,
     * title "Song", type 5 gives ".../tracks/42Song.gp5".
     */
    private static final String FILE_PATH = "/storage/emulated/0/Android/data/com.beltetor.solo/files/Download/tracks/";

    /**
     * Gates the time report in onDestroy together with a non-zero musicId; being protected, a
     * subclass can switch it off.
     */
    protected boolean needReportTime = true;
    /**
     * Score id that onCreate and init read as already set when the page is opened; init copies it
     * into musicTrackQuery, and it also forms the cache file name and the favorite preference key.
     */
    @Autowired
    protected long musicId;
    /**
     * Seeded from the preference in init, replaced by the server value when the track query
     * succeeds, and flipped only by the favorite and cancel success callbacks.
     */
    private boolean isFavorited = false;
    /**
     * Kept in step with fsIvControl's selected state; each pause path clears both before calling
     * scoreView.play(), and onScroll reads it to keep the scroll-to-top button hidden during
     * playback.
     */
    private boolean isPlay = false;    //  标记是否播放状态
    private FingerScoreView scoreView;
    private BroadcastReceiver broadcastReceiver;
    private RelativeLayout fsRlRepeat;
    private FSTabItem fsTiSpeed;
    private FSTabItem fsTiTrack;
    private FSTabItem fsTiMore;
    private RelativeLayout fsRlControl;
    private ImageView fsIvControl;
    private Button fsBtnBack;
    private LinearLayout llTgTab;
    // 【原调】
    private RelativeLayout popFsMoreTuneNom;
    private Button popFsMoreTuneLeft;
    private Button popFsMoreTuneRight;
    private TextView popFsMoreTuneShow;
    // 【反馈】
    private ImageView fsIvMoreFeedback;
    private LinearLayout fsTiMoreVariatoU;
    private LinearLayout fsTiMoreVariatoG;
    private CheckBox fcCbMetronome;
    // 速度设置
    private TextView popFsSpeedMul1;
    private TextView popFsSpeedMul2;
    private TextView popFsSpeedMul3;
    private TextView popFsSpeedMul4;
    private TextView popFsSpeedMul5;
    private TextView popFsSpeedMul6;
    //第一次打开的提示
    private ImageView ivFsGuide1;
    /**
     * One popup reused by the speed, track and more panels; showPopMenu swaps its content view
     * each time.
     */
    private PopupWindow mpopupWindow;
    private ProgressDialog progressDialog;
    /**
     * Rebuilt by the dialog listener's dismiss after each load and again in showControl, which
     * binds it to the panel's list.
     */
    private FSTrackListAdapter fsAdapter;
    private Button btnScrollTop;
    //音乐收藏
    protected ImageView iv_postCollect;
    private MusicTrackManager musicTrackManager = new MusicTrackManager();

    private MusicTrackQuery musicTrackQuery = new MusicTrackQuery();
    private Handler mHandler;
    /**
     * Kept so onStart can reattach it after onStop has set the view's listener to null.
     */
    private Popup scoreDialogListener;
    private OkHttpRequestCallBack<MusicTrackResponse> queryMusicTrackByIdCallback;
    private OkHttpRequestCallBack<MusicInfoResponse> queryMusicInfoByIdCallBack;
    private OkHttpRequestCallBack<Void> favoriteMusicTrackCallback;
    private OkHttpRequestCallBack<Void> cancelFavoriteMusicTrackCallback;
    /**
     * Prefix of the favorite preference key; getScoreKey appends musicId, e.g. id 42 gives
     * "SCORE_COLLECT_42".
     */
    public static final String SCORE_COLLECT = "SCORE_COLLECT_";
    //音乐信息
    private int musicType;
    private String musicTitle;

    /**
     * Static, so the metronome choice outlives this activity; initTrack applies it to each
     * downloaded score and mirrors it in the checkbox.
     */
    public static boolean isMetronOn = true;
    /**
     * Last track response, used to attach music info to the PlaybackItem events posted after a
     * favorite change; while it is null those events carry null info.
     */
    private MusicTrackResponse mData;
    private RecommendCourseHintView recommendCourseHintView;
    /**
     * Starts from the intent extras read in onCreate and is overwritten by the track response;
     * onDestroy reports it in the watch event.
     */
    private List<String> instrumentTagList;
    private String singer;

    private OkDownloadHelper okDownloadHelper = new OkDownloadHelper();
    private String filePath;

    /**
     * Order matters: init() reads music_type and music_title from the intent and sets
     * musicTrackQuery.musicId, which checkLocalFile and both queries use, and initCallback() must
     * build the callbacks before they are handed to the manager below.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tg);
        getSupportActionBar().hide();
        FingerScoreView.initialize(getApplicationContext(), false);
        init();
        initCallback();
        listenScreen(this);
        EventBusUtils.register(this);
        //判断本地是否有缓存曲谱文件,有则直接加载
        if (checkLocalFile(musicTitle, musicType, musicId)) {
            scoreView.setScoreTitle(musicTitle);
            scoreView.loadEncryptedFile(FILE_PATH + musicId + getNameByFileType(musicTitle, musicType));
        } else {
            musicTrackManager.queryMusicTrackById(this, musicTrackQuery, queryMusicTrackByIdCallback, this);
        }
        // Music info is queried on both paths; its callback drives the recommend-course hint.
        musicTrackManager.queryMusicInfoById(this, musicTrackQuery, queryMusicInfoByIdCallBack, this);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // These extras are read after the queries are started; when the track query succeeds its
        // handler replaces both fields.
        instrumentTagList = (List<String>) this.getIntent().getSerializableExtra("music_instrument_list");
        singer = this.getIntent().getStringExtra("music_singer");
    }

    /**
     * Looks up views, attaches listeners and the shared popup, and reads the intent extras;
     * mHandler, musicType, musicTitle and musicTrackQuery.musicId are all set here, so nothing may
     * use them before it runs.
     */
    public void init() {
        EventBusUtils.post(new CounterEvent(8));
        scoreView = (FingerScoreView) findViewById(R.id.scoreView);
        // The title starts empty and is set once the score is known, either on the cached path in
        // onCreate or from the track response.
        scoreView.setScoreTitle("");

        fsRlRepeat = (RelativeLayout) findViewById(R.id.fs_rl_repeat);
        fsTiSpeed = (FSTabItem) findViewById(R.id.fs_ti_speed);
        fsTiTrack = (FSTabItem) findViewById(R.id.fs_ti_track);
        fsTiMore = (FSTabItem) findViewById(R.id.fs_ti_more);
        fsRlControl = (RelativeLayout) findViewById(R.id.fs_rl_control);
        fsIvControl = (ImageView) findViewById(R.id.fs_iv_control);
        llTgTab = (LinearLayout) findViewById(R.id.ll_tg_tab);
        fsBtnBack = (Button) findViewById(R.id.fs_btn_back);
        iv_postCollect = (ImageView) findViewById(R.id.iv_postCollect);
        ivFsGuide1 = (ImageView) findViewById(R.id.iv_fs_guide_1);
        fcCbMetronome = (CheckBox) findViewById(R.id.fc_cb_metronome);
        btnScrollTop = (Button) findViewById(R.id.btn_scroll_top);
        //说明下一步交互事件
        ivFsGuide1.setOnClickListener(firstOpenListener);
        // 设置监听
        fsRlRepeat.setOnClickListener(onClickListener);
        fsTiMore.setOnClickListener(onClickListener);
        fsTiSpeed.setOnClickListener(onClickListener);
        fsTiTrack.setOnClickListener(onClickListener);

        fsRlControl.setOnClickListener(onClickListener);
        fsBtnBack.setOnClickListener(onClickListener);
        // The favorite icon uses a LoginClickHelper listener whose loginedAction sends a cancel
        // when isFavorited is true and a favorite otherwise; the field itself only changes in the
        // matching success callback.
        LoginClickHelper.LoginRequiredClickListener onClickLoginListener = new LoginClickHelper.LoginRequiredClickListener() {
            @Override
            public void loginedAction(View view) {
                if (isFavorited) {
                    musicTrackManager.cancelFavoriteMusicTrack(TGActivity.this, musicTrackQuery, cancelFavoriteMusicTrackCallback, TGActivity.this);
                } else {
                    musicTrackManager.favoriteMusicTrack(TGActivity.this, musicTrackQuery, favoriteMusicTrackCallback, TGActivity.this);
                }
            }
        };
        btnScrollTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns the score to its start and hides the button until onScroll shows it
                // again.
                scoreView.resetScroll();
                btnScrollTop.setVisibility(View.GONE);
            }
        });
        fcCbMetronome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The new state is the inverse of what the view reports, not of the checkbox, so
                // an enabled view gives false and a disabled one gives true, and the checkbox is
                // then forced to match.
                if (scoreView.isMetronomeEnabled()) {//节拍器是否开启,如果开启,关闭
                    isMetronOn = false;
                } else {
                    isMetronOn = true;
                }
                scoreView.setMetronomeEnabled(isMetronOn);
                fcCbMetronome.setChecked(isMetronOn);
            }
        });
        // Created once here, so isVisible and showProgress find it set after init.
        progressDialog = new ProgressDialog(this);

        // The null check keeps a single popup even if init runs again.
        if (mpopupWindow == null) {
            mpopupWindow = new PopupWindow(this);
            mpopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            mpopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            mpopupWindow.setBackgroundDrawable(new BitmapDrawable());
            mpopupWindow.setFocusable(true);
            mpopupWindow.setOutsideTouchable(false);
            // 当.PopuWindow消失时恢复控制区域图标
            mpopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    cleanSelected();
                }
            });
        }
        // Links the view's loading dialog to the activity's progress dialog, and stores the
        // listener in scoreDialogListener for onStart.
        scoreView.setDialogListener(scoreDialogListener = new Popup() {

            @Override
            public void show() {
                showLoadingProgress(true, "加载中");
            }

            @Override
            public void dismiss() {
                // After a load the progress is hidden, the track adapter is rebuilt from the
                // loaded tracks and the tempo is reset to the score's original, so a speed change
                // does not carry over to a new load.
                hideProgress();
                List<TrackItem> trackList = scoreView.getTrackList();
                // 轨道列表适配器
                fsAdapter = new FSTrackListAdapter(TGActivity.this, trackList, scoreView);
                // 恢复原速
                scoreView.setTempo(scoreView.getOriginalTempo());
            }

            @Override
            public boolean isVisible() {
                // Lets the view ask whether its loading dialog is up by reporting the progress
                // dialog's state.
                if (progressDialog != null) {
                    return progressDialog.isShowing();
                } else {
                    return false;
                }
            }
        });
        scoreView.addOnScrollListener(new Scrollable.ScrollListener() {
            @Override
            public void onScroll(float scrollX, float scrollY) {
                // The button appears once scrollX passes twice the screen height while not
                // playing, e.g. beyond 3840 for a 1920 px screen, and hides only when scrollX is
                // exactly 0; in between it keeps its current visibility.
                if (scrollX > DisplayUtils.getScreenHeight() * 2 && !isPlay) {
                    btnScrollTop.setVisibility(View.VISIBLE);
                } else if (scrollX == 0) {
                    btnScrollTop.setVisibility(View.GONE);
                }
            }
        });
        mHandler = new Handler();
        // A missing type extra gives 0, which getNameByFileType maps to .gp1; a missing title
        // gives null.
        musicType = getIntent().getIntExtra("music_type", 0);
        musicTitle = getIntent().getStringExtra("music_title");
        musicTrackQuery.musicId = musicId;
        iv_postCollect.setOnClickListener(onClickLoginListener);
        //从缓存中获取收藏状态
        String scoreCollectKey = getScoreKey();
        // The cached favorite state is shown at once, before any server answer; a successful track
        // query overrides it.
        isFavorited = AppPreferences.getPrefBoolean(this, scoreCollectKey, false);
        Logger2.log("TAG_MAIN", "TGActivity->init 是否收藏 " + scoreCollectKey + isFavorited);
        iv_postCollect.setSelected(isFavorited);
        recommendCourseHintView = (RecommendCourseHintView) findViewById(R.id.recommend_course_view);
    }

    /**
     * 监听屏幕广播
     *
     * @param context
     */
    public void listenScreen(Context context) {
        //屏幕关闭时暂停播放
        IntentFilter filter = new IntentFilter();
        // The receiver is stored in broadcastReceiver so onDestroy can unregister it; onCreate
        // registers it once.
        String SCREEN_OFF = "android.intent.action.SCREEN_OFF";
        filter.addAction(SCREEN_OFF);
        broadcastReceiver = new BroadcastReceiver() {
            private String action;

            @Override
            public void onReceive(Context context, Intent intent) {
                action = intent.getAction();
                // On screen off a playing score is paused as in onPause: the icon and isPlay are
                // reset first, then play() is called, the same call the control button uses to go
                // from playing to paused.
                if (SCREEN_OFF.equals(action)) {
                    if (isPlay) {
                        fsIvControl.setSelected(false); // 返回 false 暂停状态
                        isPlay = false;
                        scoreView.play();
                    }
                }
            }
        };
        context.registerReceiver(broadcastReceiver, filter);
    }


    /**
     * Shows the progress and builds the four request callbacks; onCreate calls it before issuing
     * the queries that take them.
     */
    private void initCallback() {
        showLoadingProgress(true, "加载中");
        queryMusicTrackByIdCallback = new OkHttpRequestCallBack<MusicTrackResponse>() {

            @Override
            public void onBizSuccess(MusicTrackResponse data) {
                // A null response returns before any field or view is touched.
                if (data == null) {
                    return;
                }
                mData = data;
                MusicTrackResponse musicTrackResponse = data;
                hideProgress();
                // The server favorite state wins over the preference seeded in init and is written
                // back under the same key.
                isFavorited = musicTrackResponse.isFavorite();
                Logger2.log("TAG_MAIN", "TGActivity->onBizSuccess 查询回掉" + isFavorited);
                setScoreFavorite(isFavorited);
                iv_postCollect.setSelected(isFavorited);
                // Starts the score file download; the file is loaded in initTrack's success
                // listener.
                initTrack(data.getMusicInfoResponse().getFilePath(), data.getMusicInfoResponse().getTitle(), data.getMusicInfoResponse().getFileType(), data.getMusicInfoResponse().getMusicId());
                scoreView.setScoreTitle(data.getMusicInfoResponse().getTitle());
                AnalyticsManager.trackEvent(TGActivity.this, EventCatalog.scorePlayPage, "入口页面",
                        AnalyticsManager.resolvePathFor("搜索", "帖子详情", "我的曲谱集", "曲谱专区-最近浏览", "曲谱专区-热门曲谱"), "曲谱名称", data.getMusicInfoResponse().getTitle());


                MusicInfoResponse m = data.getMusicInfoResponse();
                if (null != m) {
                    List<String> objs = m.getInstrumentTags();
                    // Tags are joined with commas and no trailing separator, e.g. ["guitar",
                    // "piano"] gives "guitar,piano"; null or empty tags give an empty string.
                    StringBuffer objsStr = new StringBuffer();
                    if (CollectionUtils.isNotEmpty(objs)) {
                        for (int j = 0; j < objs.size(); j++) {
                            if (j != 0) {
                                objsStr.append(",");
                            }
                            objsStr.append(objs.get(j));
                        }
                    }
                    AnalyticsManager.trackEvent(TGActivity.this, EventCatalog.playMusic, "INSTRUMENTATION", objsStr.toString(), "MUSIC_SCORE_NAME", m.getTitle(), "MUSIC_SINGER", m.getSinger(), "MUSIC_FILE_TYPE", m.getFileType());
                }

                // These replace the intent values, so onDestroy's watch event reports server data.
                singer = data.getMusicInfoResponse().getSinger();
                instrumentTagList = data.getMusicInfoResponse().getInstrumentTags();
                musicTitle = data.getMusicInfoResponse().getTitle();

            }

            @Override
            public void onBizFailure(TuoResult result) {
                // On failure only the progress is hidden; no download starts, so the view gets no
                // score from this path.
                super.onBizFailure(result);
                hideProgress();
            }
        };
        // 收藏
        favoriteMusicTrackCallback = new OkHttpRequestCallBack<Void>() {
            @Override
            public void onBizSuccess(Void data) {
                isFavorited = true;
                Logger2.log("TAG_MAIN", "TGActivity->onBizSuccess 收藏回掉" + isFavorited);
                setScoreFavorite(isFavorited);
                iv_postCollect.setSelected(isFavorited);
                Toast.makeText(TGActivity.this, "添加成功", Toast.LENGTH_SHORT).show();
                // Posts a PlaybackItem with code 2 here and 3 on cancel, carrying the music info,
                // or null if the track query has not succeeded.
                EventBusUtils.post(new PlaybackItem(mData != null ? mData.getMusicInfoResponse() : null, 2));
            }

            @Override
            public void onBizFailure(TuoResult result) {
                super.onBizFailure(result);
                // The unchanged isFavorited is written back to the preference and the icon, so
                // both match the field again.
                setScoreFavorite(isFavorited);
                iv_postCollect.setSelected(isFavorited);
                Toast.makeText(TGActivity.this, "添加失败", Toast.LENGTH_SHORT).show();
            }
        };
        //取消收藏
        cancelFavoriteMusicTrackCallback = new OkHttpRequestCallBack<Void>() {
            @Override
            public void onBizSuccess(Void data) {
                isFavorited = false;
                Logger2.log("TAG_MAIN", "TGActivity->onBizSuccess 取消收藏" + isFavorited);
                setScoreFavorite(isFavorited);
                iv_postCollect.setSelected(isFavorited);
                Toast.makeText(TGActivity.this, "取消成功", Toast.LENGTH_SHORT).show();
                EventBusUtils.post(new PlaybackItem(mData != null ? mData.getMusicInfoResponse() : null, 3));

            }

            @Override
            public void onBizFailure(TuoResult result) {
                super.onBizFailure(result);
                setScoreFavorite(isFavorited);
                iv_postCollect.setSelected(isFavorited);
                Toast.makeText(TGActivity.this, "取消失败", Toast.LENGTH_SHORT).show();
            }
        };

        queryMusicInfoByIdCallBack = new OkHttpRequestCallBack<MusicInfoResponse>() {
            @Override
            public void onBizSuccess(MusicInfoResponse data) {

                // A bizType of 1 hides the recommend-course hint; null or any other value shows
                // it.
                if (data.getBizType() != null && data.getBizType() == 1) {
                    recommendCourseHintView.setVisibility(View.GONE);
                } else {
                    recommendCourseHintView.setVisibility(View.VISIBLE);
                }
                final RecommendCourseRequest recommendCourseRequest = new RecommendCourseRequest();
                // The request built from tags, title and type tags is captured by the click
                // handler, which routes to the recommend-course page with it as a serializable
                // extra.
                recommendCourseRequest.setInstrumentTags(data.getInstrumentTags());
                recommendCourseRequest.setTitle(data.getTitle());
                recommendCourseRequest.setTypeTags(data.getTypeTags());
                recommendCourseHintView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Router.buildPostcard("/tools/score_recommend_course").withSerializable("recommendCourseRequest", recommendCourseRequest).navigation();
                    }
                });
                // extMap is read without a null check, so the response must carry one; the hint is
                // filled and slid in only when both teacherIcon and teacherTalk are present.
                Map<String, String> extMap = data.getExtMap();
                if (extMap.get("teacherIcon") != null && extMap.get("teacherTalk") != null) {
                    recommendCourseHintView.setRecommendData(extMap.get("teacherIcon"), extMap.get("teacherTalk"));
                    recommendCourseHintView.showAnimationOut();
                    // After 5000 ms the hint is slid out, but only if it is still shown, since the
                    // control button may already have hidden it.
                    recommendCourseHintView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (recommendCourseHintView.isRecommendShow()) {
                                recommendCourseHintView.showAnimationOff();
                            }
                        }
                    }, 5000L);
                }
            }
        };
    }

    /**
     * Saves the score in the app's external Downloads/tracks folder as musicId plus the typed
     * name. On success the file is loaded and the static metronome choice is applied; on failure
     * only the progress is hidden.
     */
    private void initTrack(String musicPath, String title, int fileType, long musicId) {
        okDownloadHelper.downloadToDir(this, musicPath, getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + File.separator + "tracks", musicId + getNameByFileType(title, fileType), new OkDownloadHelper.FileDownloadListener() {
            @Override
            public void loadSuccess(String filePath, String fileName) {
                scoreView.loadEncryptedFile(filePath + File.separator + fileName);
                scoreView.setMetronomeEnabled(isMetronOn);
                fcCbMetronome.setChecked(isMetronOn);
            }

            @Override
            public void loadFailure(String filePath, String fileName) {
                hideProgress();
            }
        }, this);

    }

    /**
     * 页面控制（播放） 或者（轨道）弹出菜单
     */
    private void showPopMenu(View view) {
        // Plays the slide-in animation on the new content, then shows the popup at the bottom,
        // raised by a y offset so it sits above the tab bar.
        view.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), com.beltetor.solo.host.R.anim.push_bottom_in));
        mpopupWindow.setContentView(view);
        View inflate = getWindow().getDecorView().findViewById(android.R.id.content);
        // When DeviceUtils' device check matches, the offset adds the gap below the content view,
        // e.g. real height 2340, content bottom 2100 and status bar 80 give 160, plus a 150 px tab
        // bar for 310.
        if (DeviceUtils.isHuawei()) {
            int bottom = getWindow().getDecorView().findViewById(android.R.id.content).getBottom();
            int bottomHeightNoRecognize = DisplayUtils.getRealScreenHeight() - bottom - DisplayUtils.getStatusBarHeight() ;
            mpopupWindow.showAtLocation(inflate, Gravity.BOTTOM, 0, llTgTab.getMeasuredHeight() + bottomHeightNoRecognize);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            int[] pointOfX = new int[2];
            inflate.getLocationInWindow(pointOfX);
            mpopupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, DisplayUtils.getRealScreenHeight() - llTgTab.getTop() - DisplayUtils.getStatusBarHeight());
        } else {
            // Older versions raise it by the tab bar's height less 2 px.
            mpopupWindow.showAtLocation(inflate, Gravity.BOTTOM, 0, llTgTab.getBottom() - llTgTab.getTop() - 2);
        }
    }

    /**
     * 控制面板
     */
    private void showControl() {
        // Builds the track panel; tracks.get(0) needs at least one loaded track, and both callers
        // catch the exception an empty list throws.
        View inflate = LayoutInflater.from(this).inflate(R.layout.pop_fs_control, null, false);
        List<TrackItem> tracks = scoreView.getTrackList();
        RecyclerView lvTrackList = (RecyclerView) inflate.findViewById(R.id.lv_track_list);
        fsAdapter = new FSTrackListAdapter(this, tracks, scoreView);
        lvTrackList.setLayoutManager(new FSTrackListLayoutManager(this, tracks.size()));
        lvTrackList.setAdapter(fsAdapter);
        tracks.get(0).getTrack().refresh();
        showPopMenu(inflate);
    }

    /**
     * 速度面板
     */
    private void showSpeed() {
        // The label shows the current tempo and is refreshed after every button press.
        View inflate = LayoutInflater.from(getApplicationContext()).inflate(R.layout.pop_fs_speed, null, false);
        final TextView popFsSpeedBpm = (TextView) inflate.findViewById(R.id.pop_fs_speed_bpm);
        Button popFsSpeedRight = (Button) inflate.findViewById(R.id.pop_fs_speed_right);
        Button popFsSpeedLeft = (Button) inflate.findViewById(R.id.pop_fs_speed_left);
        popFsSpeedMul1 = (TextView) inflate.findViewById(R.id.pop_fs_speed_mul_1);
        popFsSpeedMul2 = (TextView) inflate.findViewById(R.id.pop_fs_speed_mul_2);
        popFsSpeedMul3 = (TextView) inflate.findViewById(R.id.pop_fs_speed_mul_3);
        popFsSpeedMul4 = (TextView) inflate.findViewById(R.id.pop_fs_speed_mul_4);
        popFsSpeedMul5 = (TextView) inflate.findViewById(R.id.pop_fs_speed_mul_5);
        popFsSpeedMul6 = (TextView) inflate.findViewById(R.id.pop_fs_speed_mul_6);

        popFsSpeedBpm.setText("\u2669 = " + scoreView.getTempo()); // ♩

        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Single steps stay within 30 to 360: a step down needs a tempo above 30, a step
                // up one below 360.
                if (v == popFsSpeedLeft) {
                    if (scoreView.getTempo() > 30)
                        scoreView.setTempo(scoreView.getTempo() - 1);
                } else if (v == popFsSpeedRight) {
                    if (scoreView.getTempo() < 360)
                        scoreView.setTempo(scoreView.getTempo() + 1);
                } else if (v == popFsSpeedMul1) {
                    // Presets scale the original tempo, not the current one, then truncate and
                    // clamp to 30..360. For an original of 120, ×0.2 gives 24, raised to 30; ×0.5
                    // gives 60; ×1.5 gives 180. For an original of 300, ×1.5 gives 450, lowered to
                    // 360.
                    if ((int) (scoreView.getOriginalTempo() * 0.2) < 30)
                        scoreView.setTempo(30);
                    else
                        scoreView.setTempo((int) (scoreView.getOriginalTempo() * 0.2));
                } else if (v == popFsSpeedMul2) {
                    if ((int) (scoreView.getOriginalTempo() * 0.5) < 30)
                        scoreView.setTempo(30);
                    else
                        scoreView.setTempo((int) (scoreView.getOriginalTempo() * 0.5));
                } else if (v == popFsSpeedMul3) {
                    if ((int) (scoreView.getOriginalTempo() * 0.8) < 30)
                        scoreView.setTempo(30);
                    else
                        scoreView.setTempo((int) (scoreView.getOriginalTempo() * 0.8));
                } else if (v == popFsSpeedMul4) {
                    // Preset 4 restores the original tempo as is, with no clamping.
                    scoreView.setTempo(scoreView.getOriginalTempo());
                } else if (v == popFsSpeedMul5) {
                    if ((int) (scoreView.getOriginalTempo() * 1.2) > 360)
                        scoreView.setTempo(360);
                    else
                        scoreView.setTempo((int) (scoreView.getOriginalTempo() * 1.2));
                } else if (v == popFsSpeedMul6) {
                    if ((int) (scoreView.getOriginalTempo() * 1.5) > 360)
                        scoreView.setTempo(360);
                    else
                        scoreView.setTempo((int) (scoreView.getOriginalTempo() * 1.5));
                }
                popFsSpeedBpm.setText("\u2669 = " + scoreView.getTempo()); // ♩
            }
        };
        popFsSpeedLeft.setOnClickListener(onClickListener);
        popFsSpeedRight.setOnClickListener(onClickListener);
        popFsSpeedMul1.setOnClickListener(onClickListener);
        popFsSpeedMul2.setOnClickListener(onClickListener);
        popFsSpeedMul3.setOnClickListener(onClickListener);
        popFsSpeedMul4.setOnClickListener(onClickListener);
        popFsSpeedMul5.setOnClickListener(onClickListener);
        popFsSpeedMul6.setOnClickListener(onClickListener);
        showPopMenu(inflate);
    }

    /**
     * 更多功能面板
     */
    private void showMore() {
        // Transpose controls, feedback and two IntentUtils shortcuts share one click listener,
        // which refreshes the transpose label after each click.
        View inflate = LayoutInflater.from(this).inflate(R.layout.pop_fs_more, null, false);
        // 找到移调
        popFsMoreTuneNom = (RelativeLayout) inflate.findViewById(R.id.pop_fs_more_tune_nom);
        popFsMoreTuneLeft = (Button) inflate.findViewById(R.id.pop_fs_more_tune_left);
        popFsMoreTuneRight = (Button) inflate.findViewById(R.id.pop_fs_more_tune_right);
        popFsMoreTuneShow = (TextView) inflate.findViewById(R.id.pop_fs_more_tune_show);
        // 找到反馈
        fsIvMoreFeedback = (ImageView) inflate.findViewById(R.id.fs_iv_more_feedback);
        fsTiMoreVariatoG = (LinearLayout) inflate.findViewById(R.id.fs_ti_more_variato_g);
        fsTiMoreVariatoU = (LinearLayout) inflate.findViewById(R.id.fs_ti_more_variato_u);
        // 显示当前的移调状态
        if (scoreView.getTranspose() > -12 && scoreView.getTranspose() < 0) {
            popFsMoreTuneShow.setText("降" + Math.abs(scoreView.getTranspose()));
        } else if (scoreView.getTranspose() > 0 && scoreView.getTranspose() < 12) {
            popFsMoreTuneShow.setText("升" + Math.abs(scoreView.getTranspose()));
        } else {
            popFsMoreTuneShow.setText("原调");
        }
        //首次打开更多面板时的提示
        if (AppPreferences.getHasReadMusicMore(this)) {
            CustomAlertDialog dialog = DialogHelper2.showAlertDialog(
                    this,
                    R.drawable.bg_tg_guide_dialog,
                    "不费流量也可以使用",
                    "添加至曲谱集的曲谱\n会缓存至手机中...",
                    "", "我知道了",
                    new CustomAlertDialog.CustomDialogClickListener() {
                        @Override
                        public void onConfirmClicked(CustomAlertDialog dialog) {
                            dialog.dismiss();
                            AppPreferences.setHasReadMusicMore(TGActivity.this, false);
                        }

                        @Override
                        public void onCancelClicked(CustomAlertDialog dialog) {
                        }
                    },
                    null
            );
            dialog.setCancelVisible(false);
            dialog.show();
        }
        //点击事件定义
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (v == fsIvMoreFeedback) {
                    startActivity(IntentUtils.getDeleteFeedbackIntent(TGActivity.this, 11, TGActivity.this.musicId, null, musicTitle));
                } else if (v == fsTiMoreVariatoU) {
                    startActivity(IntentUtils.getTunaActivityIntent(TGActivity.this, 1));
                } else if (v == fsTiMoreVariatoG) {
                    startActivity(IntentUtils.getTunaActivityIntent(TGActivity.this, 0));
                } else if (v == popFsMoreTuneNom) {
                    // Tapping the original-key row resets the transpose to 0.
                    scoreView.setTranspose(0);
                } else if (v == popFsMoreTuneLeft) {
                    // Steps stop at -11 and 11, inside the range the label rule shows as 降 or 升.
                    if (scoreView.getTranspose() > -11)
                        scoreView.setTranspose(scoreView.getTranspose() - 1);
                } else if (v == popFsMoreTuneRight) {
                    if (scoreView.getTranspose() < 11)
                        scoreView.setTranspose(scoreView.getTranspose() + 1);
                }

                if (scoreView.getTranspose() > -12 && scoreView.getTranspose() < 0)
                    popFsMoreTuneShow.setText("降" + Math.abs(scoreView.getTranspose()));
                else if (scoreView.getTranspose() > 0 && scoreView.getTranspose() < 12)
                    popFsMoreTuneShow.setText("升" + Math.abs(scoreView.getTranspose()));
                else
                    popFsMoreTuneShow.setText("原调");
            }
        };
        popFsMoreTuneNom.setOnClickListener(clickListener);
        popFsMoreTuneLeft.setOnClickListener(clickListener);
        popFsMoreTuneRight.setOnClickListener(clickListener);
        fsTiMoreVariatoU.setOnClickListener(clickListener);
        fsTiMoreVariatoG.setOnClickListener(clickListener);
        fsIvMoreFeedback.setOnClickListener(clickListener);
        showPopMenu(inflate);
    }

    // 在主线程显示进度框
    @Override
    public void showProgress() {
        // mHandler is created in init on the UI thread, so posting to it shows the dialog there
        // even from other threads; calling before init would find mHandler null.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (progressDialog != null) {
                    progressDialog.setCancelable(false);
                    progressDialog.show();
                }
            }
        });
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return the new intent, which callProcessIntent hands to the
        // score view; musicId and the fields read from the old intent are not re-read.
        setIntent(intent);
        callProcessIntent();
    }

    // 把新的 Intent 交给曲谱视图处理
    public void callProcessIntent() {
        scoreView.processIntent(getIntent());
    }

    /**
     * Clears only the three tab highlights; the repeat button keeps its state.
     */
    private void cleanSelected() {
        fsTiSpeed.setSelected(false);
        fsTiTrack.setSelected(false);
        fsTiMore.setSelected(false);
    }

    /**
     * Types 2 to 5 give .gp2 to .gp5, 10 gives .gpx and 11 gives .png; every other value (0, 1, 6
     * to 9, unknown) gives .gp1. E.g. ("Song", 3) gives "Song.gp3".
     */
    private String getNameByFileType(String name, int type) {
        String str = "";
        switch (type) {
            case 0:
                str = name + ".gp1";
                break;
            case 1:
                str = name + ".gp1";
                break;
            case 2:
                str = name + ".gp2";
                break;
            case 3:
                str = name + ".gp3";
                break;
            case 4:
                str = name + ".gp4";
                break;
            case 5:
                str = name + ".gp5";
                break;
            case 6:
                str = name + ".gp1";
                break;
            case 7:
                str = name + ".gp1";
                break;
            case 8:
                str = name + ".gp1";
                break;
            case 9:
                str = name + ".gp1";
                break;
            case 10:
                str = name + ".gpx";
                break;
            case 11:
                str = name + ".png";
                break;
            default:
                str = name + ".gp1";
                break;
        }
        return str;
    }

    // -----------------点击事件--------------------------------------------------------
    // 第一次打开的提示点击事件监听
    View.OnClickListener firstOpenListener = new View.OnClickListener() {
        // Hides the guide image, stores that the track guide was seen, then opens the track panel;
        // a failure there is logged, not thrown.
        @Override
        public void onClick(View v) {
            if (v == ivFsGuide1) {
                ivFsGuide1.setVisibility(View.GONE);
                AppPreferences.setHasReadMusicTrack(TGActivity.this, false);
                cleanSelected();
                if (ivFsGuide1.getVisibility() == View.GONE) {
                    try {
                        showControl();
                    } catch (Exception e) {
                        Logger.log("Error", "Exception happened at TGActivity.firstOpenListener： " + e.toString());
                    }
                }
            }
        }
    };

    // 控制器点击事件监听
    View.OnClickListener onClickListener = new View.OnClickListener() {

        // Handles every bottom-bar click; any exception from a panel is logged and swallowed, so a
        // failing tap does not end the activity.
        @Override
        public void onClick(View v) {
            try {
                if (v == fsRlRepeat) {
                    cleanSelected();
                    // Repeat toggles its own highlight and the view's loop mode; the tab
                    // highlights are cleared first because no panel opens.
                    if (fsRlRepeat.isSelected()) {
                        fsRlRepeat.setSelected(false);
                    } else {
                        fsRlRepeat.setSelected(true);
                    }
                    scoreView.switchCirculation();
                } else if (v == fsTiSpeed) {
                    cleanSelected();
                    fsTiSpeed.setSelected(true);
                    showSpeed();
                } else if (v == fsTiTrack) {
                    cleanSelected();
                    fsTiTrack.setSelected(true);
                    // A true flag means the track guide has not been seen: the guide image is
                    // shown and its click opens the panel; otherwise the panel opens directly.
                    if (AppPreferences.getHasReadMusicTrack(TGActivity.this)) {
                        ivFsGuide1.setVisibility(View.VISIBLE);
                        showGudiePic();
                        ivFsGuide1.setOnClickListener(firstOpenListener);
                    } else {
                        showControl();
                    }
                } else if (v == fsTiMore) {
                    cleanSelected();
                    fsTiMore.setSelected(true);
                    showMore();
                } else if (v == fsRlControl) {
                    // The branch follows the view's own isPlaying(), then sets the icon, isPlay
                    // and the hint for the state play() switches to: the hint shows while paused
                    // and hides while playing.
                    if (scoreView.isPlaying()) {
                        // 返回 false 暂停状态
                        fsIvControl.setSelected(false);
                        isPlay = false;
                        recommendCourseHintView.setVisibility(View.VISIBLE);
                    } else {
                        // 返回 true 播放状态
                        fsIvControl.setSelected(true);
                        btnScrollTop.setVisibility(View.GONE);
                        isPlay = true;
                        recommendCourseHintView.setVisibility(View.GONE);
                    }
                    if (recommendCourseHintView.isRecommendShow()) {
                        recommendCourseHintView.showAnimationOff();
                    }
                    scoreView.play();
                } else if (v == fsBtnBack) {
                    onBackPressed();
                }
            } catch (Exception e) {
                Logger.log("Error", "Exception happened at TGActivity.OnClickListener： " + e.toString());
            }
        }
    };

    // -----------------------------------------------------------------

    public void onEvent(PhoneStateEvent phoneState) {
        // State 1 pauses a playing score the same way as onPause and screen off.
        if (phoneState.getState() == 1) {
            if (isPlay) {
                //当前处于播放状态,停止播放,同时修改icon状态,模拟点击事件
                fsIvControl.setSelected(false); // 返回 false 暂停状态
                isPlay = false;
                scoreView.play();
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Pairs with onStop, so the loading listener is attached only while the activity is
        // started.
        scoreView.setDialogListener(scoreDialogListener);
    }

    @Override
    protected void onStop() {
        scoreView.setDialogListener(null);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Viewing time is reported only for a non-zero musicId while needReportTime is set.
        if (0 != musicId && needReportTime) {
            mPageAnalyzer.reportTime(musicId, 6L, 10000L, 3600000L);
        }
        // Pairs with registerReceiver in listenScreen.
        unregisterReceiver(broadcastReceiver);//取消注册广播
        EventBusUtils.unregister(this);
        // trackEvent takes alternating key and value entries; tags are joined by
        // StringUtils2.joinWithAmpersand, and type 11 is reported as 图片, any other type as GTP.
        List<String> list = new ArrayList<>();
        list.add("INSTRUMENT_CATEGORY");
        list.add(StringUtils2.joinWithAmpersand(instrumentTagList));
        list.add("STAFF_NAME");//曲谱名字
        list.add(musicTitle);
        list.add("STAFF_AUTHOR");//创建者
        list.add(singer);
        list.add("STAFF_TYPE");//曲谱类型
        list.add(musicType == 11 ? "图片" : "GTP");
        AnalyticsManager.trackEvent(this, EventCatalog.staffWatch, list.toArray());
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the page pauses playback, so the icon shows the paused state on return.
        if (isPlay) {
            fsIvControl.setSelected(false); // 返回 false 暂停状态
            isPlay = false;
            scoreView.play();
        }
    }

    //检查本地文件是否存在
    private boolean checkLocalFile(String musicTitle, int musicType, long musicId) {
        // Any exception while checking counts as not cached, so onCreate falls back to the track
        // query.
        try {
            return new File(FILE_PATH + musicId + getNameByFileType(musicTitle, musicType)).exists();
        } catch (Exception ex) {
            return false;
        }
    }


    //第一次引导图片
    private void showGudiePic() {

        // First tries a full-size decode; on OutOfMemoryError or any exception it retries with
        // inSampleSize 2, halving width and height to a quarter of the pixels, and if that fails
        // too the guide is hidden.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        options.inSampleSize = 2;
        try {
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(),
                    R.drawable.bg_tg_guide_1);
            ivFsGuide1.setImageBitmap(bitmap);
        } catch (OutOfMemoryError | Exception e) {
            try {
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(),
                        R.drawable.bg_tg_guide_1, options);
                ivFsGuide1.setImageBitmap(bitmap);
            } catch (OutOfMemoryError | Exception ex) {
                ivFsGuide1.setVisibility(View.GONE);
            }
        }
    }

    ///缓存曲谱收藏标记
    private void setScoreFavorite(boolean isFavorited) {
        // Stores the state under SCORE_COLLECT plus musicId, the key init reads on the next open.
        String scoreCollectKey = getScoreKey();
        Logger2.log("TAG_MAIN", "TGActivity->onBizSuccess 缓存收藏状态" + scoreCollectKey + "," + isFavorited);
        AppPreferences.putDefaultBoolean(scoreCollectKey, isFavorited);
    }

    private String getScoreKey() {
        return SCORE_COLLECT + musicId;
    }
}
