package com.beltetor.solo.selfwidget;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.baidu.cyberplayer.core.BVideoView;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.solo.R;
import com.beltetor.solo.dto.PostsContentResponse;
import com.beltetor.solo.event.VideoStatusEvent;
import com.beltetor.solo.utils.ImageLoader;
import com.beltetor.library.util.NetworkUtils;
import com.beltetor.library.util.StringUtils2;

public class TuoVideoMediaPlayer extends FrameLayout implements Handler.Callback, View.OnTouchListener {
    public BVideoView videoView;
    public SimpleDraweeView previewImage;

    public interface FullScreenSwitchListener{
        public abstract void fullScreen();
        public abstract void closeFullScreen();
    }

    public interface CloseBtnClickListener{
        public abstract void onCloseClick();
    }

    private PostsContentResponse content;
    private long videoId;
    private boolean fromLocal=true;
    private boolean showCloseButton=false;

    /**
     * 视频总时长
     */
    private long totalSeconds=0;
    /**
     * 播放了的时长
     */
    private long passedSeconds=0;
    /**
     * 指示当前播放的位置
     */
    private int currentPosition=0;
    /**
     * 播放进度百分比
     */
    private int progressPercent=0;
    /**
     * 用以存放VideoView
     */
    public FrameLayout videoViewContainer;

    private TextView passedTimeText;
    private TextView totalTimeText;
    private SeekBar progressSeekBar;
    private ImageView playButton;
    private LinearLayout controllerContainer;
    private ProgressBar bufferProgress;
    private Handler handler;
    private ImageView centerPlayButton;
    private ImageView zoomButton;
    private ImageView backOnTopButton;
    private ImageView closeBtn;
    private FullScreenSwitchListener fullScreenListener;
    private CloseBtnClickListener closeBtnListener;
    private Dialog mobileDataDialog;
    // 用于判断屏幕方向和设置窗口标志的Activity
    private Activity activity;
    public boolean controllerVisible=false;
    private boolean controllerAllowed=true; //控制器是否允许显示

    public TuoVideoMediaPlayer(Context context) {
        super(context);
        initView(context);
    }

    public TuoVideoMediaPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public void setFullScreenSwitchListener(FullScreenSwitchListener listener){
        fullScreenListener=listener;
    }

    public void setCloseBtnClickListener(CloseBtnClickListener listener){
        closeBtnListener=listener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (controllerVisible) {
            handler.removeMessages(2);
            handler.sendEmptyMessage(2);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeMessages(2);
        super.onDetachedFromWindow();
    }

    public void setShowCloseBtn(boolean showCloseButton){
        this.showCloseButton=showCloseButton;
        if(showCloseButton){
            closeBtn.setVisibility(VISIBLE);
        }
    }

    /**
     * 进入全屏
     */
    public void enterFullScreen(){
        if(fullScreenListener!=null){
            fullScreenListener.fullScreen();
        }
        // zoomButton selected marks the non-full-screen state, which is also its initial state
        // from initView.
        zoomButton.setSelected(false);
        if(controllerAllowed){
            backOnTopButton.setVisibility(View.VISIBLE);
        }
        // The close button is hidden in full screen and comes back on exit only when
        // showCloseButton is set.
        closeBtn.setVisibility(GONE);
    }

    /**
     * 退出全屏
     */
    public void exitFullScreen(){
        if(fullScreenListener!=null){
            fullScreenListener.closeFullScreen();
        }
        zoomButton.setSelected(true);
        backOnTopButton.setVisibility(View.GONE);
        if(showCloseButton){
            closeBtn.setVisibility(VISIBLE);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (controllerVisible) {
                hideController();
                controllerVisible = false;
            } else {
                showController();
                controllerVisible = true;
            }
        }
        // Consumes the whole gesture so ACTION_UP arrives. initView registers its own listener on
        // this view, so this method acts only where this instance is set as a listener.
        return true;
    }

    /**
     * 重置播放器
     */
    public void resetPlayer() {
        passedSeconds = 0;
        currentPosition=0;
        progressPercent=0;
        playButton.setSelected(true);
        progressSeekBar.setProgress(0);
        playButton.setSelected(true);
        passedTimeText.setText("00:00");
        getTotalTime();
        totalSeconds=0;
        refreshCover();
        // Undoes the keep-screen-on flag added by message 4.
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        de.greenrobot.event.EventBus.getDefault().post(new VideoStatusEvent(content,3));
    }

    /**
     * The activity must be set before any controller, cover, zoom, reset or message-4 handling,
     * since those read its window or requested orientation.
     */
    public void setParent(Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 2:
                getProgressAndPassedTime();
                break;
            case 3:
                resetPlayer();
                break;
            case 4:
                //因为video的handler消息也是用这个handler处理的
                playButton.setSelected(false);
                bufferProgress.setVisibility(View.GONE);
                centerPlayButton.setVisibility(GONE);
                previewImage.setVisibility(GONE);
                // Keeps the screen on during playback. resetPlayer clears the flag again.
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                break;
            case 5:
                if (controllerVisible) {
                    hideController();
                } else {
                    showController();
                }
                break;
            case 6:
                bufferProgress.setVisibility(View.VISIBLE);
                handler.removeMessages(2);
                break;
            case 7:
                centerPlayButton.setVisibility(View.GONE);
                bufferProgress.setVisibility(View.GONE);
                handler.sendEmptyMessage(2);
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * 功能: 获取视频的播放进度并且显示等
     */
    private void getProgressAndPassedTime() {
        if (controllerVisible && videoView != null) {
            //获取TotalTime
            getTotalTime();

            currentPosition = videoView.getCurrentPosition();
            passedSeconds = currentPosition;

            //获取progress
            //总时间为0时无法计算progress,所以加判断
            if (totalSeconds != 0) {
                // Rounded percentage for the seek bar, e.g. position 30 of 120 → 25. It is skipped
                // while the total is 0 to avoid dividing by zero.
                progressPercent = Math.round((currentPosition * 100.0f / totalSeconds));
            }

            //如果controller显示时更新progress和passedTime
            if (controllerVisible) {
                updateProgressView();
            }

            // This reposts itself every 200 ms only while the controller is visible.
            // hideController and message 6 remove pending ticks, and the guard above stops the
            // loop.
            handler.sendEmptyMessageDelayed(2, 200);
        }
    }

    /**
     * 功能:更新时间和进度条
     */
    private void updateProgressView() {
        passedTimeText.setText(formatTime(passedSeconds));
        progressSeekBar.setProgress(progressPercent);
    }

    private void getTotalTime() {
        //先获取视频时间,不需要等待mediaPlayer
        if(content!=null && content.getTime()!=null){
            // Rounds the millisecond time up to whole seconds, e.g. 61001 → (61001+999)/1000 = 62
            // and 60000 → 60. A non-positive result leaves totalSeconds and the text unchanged.
            int duration = (content.getTime()+999) / 1000;
            if (duration > 0) {
                totalSeconds = duration;
                totalTimeText.setText(formatTime(totalSeconds));
            }
        }else{
            if(videoView == null){
                totalTimeText.setText("--:--");
                return;
            }
            int duration = videoView.getDuration();
            if (duration > 0) {
                totalSeconds = duration;
                totalTimeText.setText(formatTime(totalSeconds));
            }
        }
    }

    /**
     * 将view转换为我们需要的样式
     *
     * @param context
     */
    private void initView(Context context) {
        // The dialog is built once per view from getContext() and reused for every mobile-data
        // prompt.
        mobileDataDialog=createMobileDataDialog();
        View inflatView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.self_video_media_player, this);

        closeBtn=(ImageView)findViewById(R.id.close_btn);
        closeBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(closeBtnListener!=null){
                    closeBtnListener.onCloseClick();
                }
            }
        });

        this.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction()==MotionEvent.ACTION_UP){
                    // A tap only toggles the controller when the shared player holds this videoId
                    // and is preparing or prepared. Any other tap starts playback: local files and
                    // Wi-Fi play at once, and mobile data asks first.
                    if(GlobleVideoPlayer.currentVideoId == videoId
                            && GlobleVideoPlayer.playerStatus== GlobleVideoPlayer.PLAYER_STATUS.PLAYER_PREPARED){
                        if(controllerVisible){
                            hideController();
                        }else{
                            showController();
                        }
                    }else if(GlobleVideoPlayer.currentVideoId == videoId
                            && GlobleVideoPlayer.playerStatus== GlobleVideoPlayer.PLAYER_STATUS.PLAYER_PREPARING){
                        //如果是还在加载的阶段
                        if(controllerVisible){
                            hideController();
                        }else{
                            showController();
                        }
                    }else{
                        if(fromLocal){
                            confirmPlay();
                        }else{
                            if(NetworkUtils.isWifiConnected()){
                                //wifi情况下不需要询问是否播放
                                confirmPlay();
                            }else{
                                //如果不是wifi环境则提示是否播放
                                mobileDataDialog.show();
                            }

                        }
                    }
                }
                // Returning true consumes ACTION_DOWN, which is needed to receive the later
                // ACTION_UP.
                return true;
            }
        });

        videoViewContainer= (FrameLayout) inflatView.findViewById(R.id.video_view_container);
        passedTimeText = (TextView) inflatView.findViewById(R.id.passed_time);
        totalTimeText = (TextView) inflatView.findViewById(R.id.total_time);
        progressSeekBar = (SeekBar) inflatView.findViewById(R.id.progress);
        playButton = (ImageView) inflatView.findViewById(R.id.play_btn);
        controllerContainer = (LinearLayout) inflatView.findViewById(R.id.meidia_controller_container);
        previewImage = (SimpleDraweeView) inflatView.findViewById(R.id.preview);
        centerPlayButton= (ImageView) inflatView.findViewById(R.id.center_play_btn);
        bufferProgress= (ProgressBar) inflatView.findViewById(R.id.buffer_progress);

        zoomButton=(ImageView)findViewById(R.id.zoom_btn);
        zoomButton.setSelected(true);
        zoomButton.setOnClickListener(zoomClickListener);
        totalTimeText.setOnClickListener(zoomClickListener);

        backOnTopButton = (ImageView)findViewById(R.id.back_on_top);
        backOnTopButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                exitFullScreen();
            }
        });

        handler = new Handler(this);

        playButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // videoView is null until playVideo runs, so this click must not come earlier. The
                // selected state marks "not playing", and start/pause set it again explicitly.
                v.setSelected(!v.isSelected());
                if (videoView.isPlaying()) {
                    pausePlayback();
                } else {
                    startPlayback();
                }
            }
        });

        progressSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    // Only the time text follows the drag. The player is sought once, when the
                    // touch is released.
                    long newposition = Math.round(totalSeconds * progress / 100.0f);
                    passedSeconds=newposition;
                    passedTimeText.setText(formatTime(passedSeconds));
                }
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
                handler.removeMessages(2);
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
                int selectProgress = seekBar.getProgress();
                // Dragging removed the tick in onStartTrackingTouch. If the bar moved, it seeks
                // and the tick resumes only through message 7 or the next showController.
                // Otherwise the tick restarts at once.
                if (selectProgress != progressPercent) {
                    progressPercent = selectProgress;
                    // Maps the percentage back onto the total, e.g. total 200 at 37% → 74.
                    long newposition = Math.round(totalSeconds * selectProgress / 100.0f);
                    videoView.seekTo((int) newposition);
                } else {
                    handler.sendEmptyMessage(2);
                }
            }
        });
    }

    /**
     * 设置视频内容和视频Id等
     *
     * @param id          视频Id
     * @param data        视频内容
     * @param isFromLocal 是不是本地的视频
     */
    public void setContent(long id, PostsContentResponse data, boolean isFromLocal) {
        // Content may be null. getTotalTime then falls back to videoView, or shows "--:--" when
        // there is none.
        this.content=data;
        this.videoId=id;
        this.fromLocal=isFromLocal;
        getTotalTime();
    }

    public void playVideo() {
        if(content!=null){
            videoView= GlobleVideoPlayer.getVideoView();
            // The shared BVideoView can have only one parent, so it is detached from any other
            // container before being added here. That previous parent must be a FrameLayout.
            if(videoView.getParent()==null){
                videoViewContainer.addView(videoView);
            }else if(videoView.getParent()!=videoViewContainer){
                ((FrameLayout)videoView.getParent()).removeView(videoView);
                videoViewContainer.addView(videoView);
            }
            centerPlayButton.setVisibility(View.GONE);
            bufferProgress.setVisibility(View.VISIBLE);
            de.greenrobot.event.EventBus.getDefault().post(new VideoStatusEvent(content,8));
            // Local videos play contentPath. Remote videos play the HLS path and also pass
            // contentPath.
            if(fromLocal){
                GlobleVideoPlayer.play(videoId, content.getContentPath(),
                        content.getContentPath(), handler);
            }else{
                GlobleVideoPlayer.play(videoId, content.getContentHlsPath(),
                        content.getContentPath(), handler);
            }
        }
    }

    public void refreshCover(){
        if(content!=null){
            showCover(content.getContentType(),
                    content.getContentCover(), fromLocal,(Context)null);
        }
    }

    /**
     * Requires content to be set.
     */
    public void showCover(int opusType, String cover, boolean fromLocal, Context context) {
        loadCover(content.getContentType(),
                content.getContentCover(), this.fromLocal,R.color.black,context);
    }

    public void loadCover(int opusType, String cover, boolean fromLocal, int placeHolder, Context context) {
        if (StringUtils2.isNotEmpty(cover)) {
            //如果preview里的内容是该cover就不再set
            if (previewImage.getTag() == null || !previewImage.getTag().toString().equals(cover)) {
                previewImage.setImageResource(R.color.b1);
                previewImage.setTag(cover);
            }
            if (activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                ImageLoader.loadImage(previewImage, fromLocal ? "file://" + cover : cover,
                        !fromLocal ? "?imageView2/2/w/640" : null, ScalingUtils.ScaleType.FIT_CENTER);
            } else {
                ImageLoader.loadImage(previewImage, fromLocal ? "file://" + cover : cover,
                        !fromLocal ? "?imageView2/1/w/640" : null, ScalingUtils.ScaleType.CENTER_CROP);
            }
        } else {
            previewImage.setImageResource(R.color.b1);
            previewImage.setTag(null);
        }
        // INVISIBLE keeps the preview's space in the layout for types other than 0.
        previewImage.setVisibility(opusType == 0 ? VISIBLE : INVISIBLE);
        centerPlayButton.setVisibility(View.VISIBLE);
        bufferProgress.setVisibility(View.GONE);
        hideController();
    }

    public void startPlayback() {
        if(videoView!=null){
            // An idle shared player is started. In any other state it is resumed.
            if(GlobleVideoPlayer.playerStatus== GlobleVideoPlayer.PLAYER_STATUS.PLAYER_IDLE){
                videoView.start();
            }else{
                videoView.resume();
            }
            playButton.setSelected(false);
        }
    }

    public void pausePlayback() {
        if(videoView!=null){
            videoView.pause();
        }
        playButton.setSelected(true);
    }

    public void showController() {
        if(controllerAllowed){
            controllerVisible=true;
            // The flag is set first because getProgressAndPassedTime does nothing while the
            // controller is hidden. This call also starts the 200 ms tick.
            getProgressAndPassedTime();
            controllerContainer.setVisibility(View.VISIBLE);
            if(activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE){
                backOnTopButton.setVisibility(View.VISIBLE);
            }else{
                if(backOnTopButton.getVisibility()==View.VISIBLE){
                    backOnTopButton.setVisibility(GONE);
                }
            }
            if(showCloseButton){
                closeBtn.setVisibility(View.VISIBLE);
            }
        }
    }

    public void hideController() {
        controllerVisible=false;
        controllerContainer.setVisibility(View.GONE);

        // Stops the progress tick so hidden views are not updated.
        handler.removeMessages(2);
        if(activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT){
            if(backOnTopButton.getVisibility()==View.VISIBLE){
                backOnTopButton.setVisibility(View.GONE);
            }
        }else{
            backOnTopButton.setVisibility(View.GONE);
        }
        if(showCloseButton){
            closeBtn.setVisibility(GONE);
        }
    }

    private String formatTime(long time) {
        String formatTime  ;
        if(time<=0){
            formatTime = "00:00";
        }else{
            // Minutes are not capped at 59 and may exceed two digits, e.g. 125 → "02:05" and 6000
            // → "100:00". Non-positive input gives "00:00".
            int m = (int)(time / 60);
            int s = (int)(time-60*m);

            StringBuilder stringBuilder = new StringBuilder();
            if (m < 10) {
                stringBuilder.append("0");
            }
            stringBuilder.append(m);
            stringBuilder.append(":");
            if (s < 10) {
                stringBuilder.append("0");
            }
            stringBuilder.append(s);
            formatTime = stringBuilder.toString();
        }
        return formatTime;
    }

    public AlertDialog createMobileDataDialog(){
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setMessage("正在使用移动网络,播放视频会消耗流量,确认继续?");
        builder.setTitle("温馨提示");
        builder.setPositiveButton("继续播放",new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                confirmPlay();
                // Confirming starts playback just as a Wi-Fi tap would.
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        return builder.create();
    }

    public void confirmPlay(){
        // Stops the shared audio player before the video starts.
        GlobleAudioPlayer.stop();
        playVideo();
    }

    private View.OnClickListener zoomClickListener=new OnClickListener() {
        @Override
        public void onClick(View v) {
            // The direction comes from the activity's requested orientation, not from the button's
            // selected state. The total time text shares this listener.
            if(zoomButton.getVisibility()==VISIBLE){
                if(activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE){
                    exitFullScreen();
                }else{
                    enterFullScreen();
                }
            }
        }
    };

    public void setIsAllowControllerVisible(boolean isAllowControllerVisible){
        this.controllerAllowed=isAllowControllerVisible;
        // When disallowed, showController becomes a no-op and the back button stays hidden,
        // including in enterFullScreen.
        if(!isAllowControllerVisible){
            hideController();
            backOnTopButton.setVisibility(GONE);
        }
    }
}
