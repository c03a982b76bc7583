/*
 * A FrameLayout widget that inflates a player layout with a cover, a centre play button, a
 * play/pause button, a seek bar and time labels. When setDataSource is called, it borrows the
 * shared VideoView from PreviewGlobalVideoPlayer. Its own Handler is given to the shared player,
 * so prepared, reset and progress messages come back through handleMessage, and progress is polled
 * every 200 ms while the controller is visible. Callers must call setParent and setData before
 * playback, because reset, the PREPARED message and setDataSource use the activity and the
 * OpusInfo. A tap loads the video when the shared status is idle, toggles the controller when
 * prepared, and is ignored while preparing.
 */
package com.beltetor.solo.selfwidget;

import android.app.Activity;
import android.content.Context;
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
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.library.image.FrescoImageUtil;
import com.beltetor.library.util.StringUtils2;
import com.beltetor.purchase.homework.bo.OpusInfo;
import com.beltetor.solo.host.R;

/**
 * 注意区分VideoView和PreviewVideoMediaPlayer：
 * VideoView为最上层组件，承载视频的播放，包括暂停，重置，停止等控制操作
 * PreviewVideoMediaPlayer亦为VideoView的容器，承载了VideoView控制器和封面等UI的展示。
 */
public class PreviewVideoMediaPlayer extends FrameLayout implements Handler.Callback, View.OnTouchListener{

	private static final String TAG = PreviewVideoMediaPlayer.class.getName();
	private VideoView videoView;
	private ImageView playBtn;
	private ImageView centerPlayBtn;
	private SeekBar progressBar;
	private TextView passedTimeText;
	private TextView totalTimeText;
	private LinearLayout mediaControllerContainer;
	private FrameLayout videoViewContainer;
    private SimpleDraweeView preview;
	private Handler handler;
	/**
	 * Whole seconds from getDuration / 1000; zero means not yet known and skips the percentage
	 * step.
	 */
	private long totalTime = 0;
	private long passedTime = 0;
	/**
	 * Current playback position in whole seconds (milliseconds / 1000).
	 */
	private int currentPostion = 0;
	/**
	 * Seek bar value as a percentage of totalTime, the same 100 base the seek listener uses.
	 */
	private int progress = 0;
    /**
     * Polling continues only while this is true, so setting it false ends the progress loop.
     */
    public boolean isControllerVisible = false;
	private boolean isFromLocal = true;//是否来源于本地预览数据

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Only finger lift toggles the controller; returning true consumes the whole gesture. This
		// applies only where this object is registered as a touch listener.
		if(event.getAction()==MotionEvent.ACTION_UP){
			if(isControllerVisible){
				hideController();
                isControllerVisible = false;
            }else{
                showController();
                isControllerVisible = true;
            }
		}
		return true;
	}

	public PreviewVideoMediaPlayer(Context context) {
		super(context);
		initLayout(context);
	}

	public PreviewVideoMediaPlayer(Context context, AttributeSet attrs) {
		super(context, attrs);
		initLayout(context);
	}

    /**
     * Returns the widget to its pre-play look: times zeroed, play button selected (play state),
     * and the cover and centre button shown with the controller hidden through showCover.
     */
    public void reset() {
        passedTime = 0;
        currentPostion = 0;
        progress = 0;
        playBtn.setSelected(true);
        progressBar.setProgress(progress);
        playBtn.setSelected(true);
        passedTimeText.setText("00:00");
        totalTimeText.setText("--:--");
        totalTime = 0;
        showCover();
        // Clears keep-screen-on and needs parent from setParent.
        parent.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    private Activity parent;

    /**
     * The activity whose window keeps the screen on while a video is prepared.
     */
    public void setParent(Activity activity) {
        parent = activity;
    }

	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
            case PreviewGlobalVideoPlayer.GET_PROGRESS_AND_PASSED_TIME:{//获取进度条
				getProgressAndPassedTime();
				break;
            }
            case PreviewGlobalVideoPlayer.RESET:{//重置播放器
			reset();
				break;
            }
            case PreviewGlobalVideoPlayer.PREPARED:{//视频文件打开成功后显示按钮
				// An unselected play button shows the pause state.
				playBtn.setSelected(false);
				preview.setVisibility(View.GONE);
				// Keeps the screen awake during playback; reset clears the flag.
				parent.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
				break;
            }
            case PreviewGlobalVideoPlayer.SHOW_CONTROLLER: {
		// Toggles the controller, then falls through to default, which only breaks.
		if (isControllerVisible) {
		    hideController();
		} else {
		    showController();
		}
        }
        default:
			break;
		}
		return true;
	}

	/**
	 * 获取进度条，已播放时间数据
	 */
	private void getProgressAndPassedTime() {
		// Runs only while the controller is shown; each call schedules the next, so hiding the
		// controller ends the loop.
		if(isControllerVisible && videoView!=null) {
			getTotalTime();
			currentPostion = videoView.getCurrentPosition() / 1000;
			passedTime = currentPostion;
			if (totalTime!=0) {
				// Example: 45 s into a 180 s clip gives round(45 * 100 / 180) = 25.
				progress = Math.round(currentPostion * 100f / totalTime);
		    }
		    if (isControllerVisible) {
				updateProgress();
		    }
		    // Schedules the next tick in 200 ms; hideController and onDetachedFromWindow remove
		    // pending ticks.
		    handler.sendEmptyMessageDelayed(PreviewGlobalVideoPlayer.GET_PROGRESS_AND_PASSED_TIME, 200);
		}
	}

	/**
	 * 更新进度条
	 */
	private void updateProgress(){
		passedTimeText.setText(parseNum(passedTime));
		progressBar.setProgress(progress);
	}

	private void getTotalTime() {
		if(videoView==null)
			return;
		// Seconds of duration; zero or less (unknown, or under one second) leaves totalTime and
		// the label as they are.
		int duration =  videoView.getDuration() / 1000;
        if(duration<=0)
            return;
		totalTime = duration;
		totalTimeText.setText(parseNum(totalTime));
	}
	
	private void initLayout(Context context){
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflates into this FrameLayout itself, so the layout's views become this widget's
		// children.
		View rootView = inflater.inflate(R.layout.self_video_media_player, this);
		View controlViewRoot = rootView.findViewById(R.id.meidia_controller_container);
		View zoomBtn = controlViewRoot.findViewById(R.id.zoom_btn);
		zoomBtn.setVisibility(GONE);
		setOnTouchListener(new OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				if(event.getAction() == MotionEvent.ACTION_UP) {
					// The shared status decides the tap: PREPARED toggles the controller,
					// PREPARING is ignored, and IDLE resets the UI and reloads the current data.
					if(PreviewGlobalVideoPlayer.currentStatus == PreviewGlobalVideoPlayer.PLAYER_STATUS.PLAYER_PREPARED) {
						if (isControllerVisible) {
							hideController();
						} else {
							showController();
						}
					}else if(PreviewGlobalVideoPlayer.currentStatus == PreviewGlobalVideoPlayer.PLAYER_STATUS.PLAYER_PREPARING){
						return true;
					}else{//初始状态点击从新加载
						reset();
						// Reloading uses the data given to setData.
						setDataSource();
					}
				}
				return true;
			}
		});
		videoViewContainer = (FrameLayout) rootView.findViewById(R.id.video_view_container);
		passedTimeText = (TextView) rootView.findViewById(R.id.passed_time);
		totalTimeText = (TextView) rootView.findViewById(R.id.total_time);
		progressBar = (SeekBar) rootView.findViewById(R.id.progress);
		playBtn = (ImageView) rootView.findViewById(R.id.play_btn);
		mediaControllerContainer = (LinearLayout) rootView.findViewById(R.id.meidia_controller_container);
		preview = (SimpleDraweeView) rootView.findViewById(R.id.preview);
		centerPlayBtn = (ImageView) rootView.findViewById(R.id.center_play_btn);
		// Uses this object as callback, so every message the shared player posts lands in
		// handleMessage on the creating thread's looper.
		handler = new Handler(this);
		playBtn.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// Flips the selection first; pause or start then set it again to match the new
				// state.
				v.setSelected(!v.isSelected());
				if (videoView.isPlaying()) {
					pause();
				} else {
					start();
				}
			}
		});
		progressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
			    if (fromUser) {
					// Shows the target time while dragging but does not seek yet; 40% of 180 s
					// gives 72 s, shown as 01:12.
					long time = Math.round(totalTime * progress / 100f);
					passedTime = time;
					passedTimeText.setText(parseNum(passedTime));
			    }
			}

			public void onStartTrackingTouch(SeekBar seekBar) {
				// Stops polling so ticks don't move the thumb during the drag.
				handler.removeMessages(PreviewGlobalVideoPlayer.GET_PROGRESS_AND_PASSED_TIME);
			}

			public void onStopTrackingTouch(SeekBar seekBar) {
				int p = seekBar.getProgress();
				if (p != progress) {
					progress = p;
					// Seeks only if the percentage changed; seconds times 1000 gives the
					// milliseconds seekTo expects, so 40% of 180 s is 72000 ms.
					long time = Math.round(totalTime * progress / 100f * 1000);
					videoView.seekTo((int) time);
				}
				videoView.getCurrentPosition();
				// Restarts polling after the drag.
				handler.sendEmptyMessage(PreviewGlobalVideoPlayer.GET_PROGRESS_AND_PASSED_TIME);
			}
		});
	}

	/**
	 * Holds the paths, cover and type; it must be set through setData before setDataSource runs.
	 */
	private OpusInfo data;//本地预览或者作品均为同一对象来源

	public void setData(OpusInfo data,boolean isFromLocal){
		this.data = data;
		this.isFromLocal = isFromLocal;
	}

	/**
	 * 将全局唯一的videoView装入自己的容器，并重新设定数据源
	 */
	public void setDataSource(){
		// Moves the shared view into this container. A view has only one parent, so if another
		// container holds it, that container is reset and the view removed from it first.
		videoView = PreviewGlobalVideoPlayer.getInstance();
		if (videoView.getParent() == null) {//为空，表示没有被装入过容器
			videoViewContainer.addView(videoView);
		} else if (videoView.getParent() != videoViewContainer) {//不为空，但不是自己幕下的PreviewVideoMediaPlayer
			((PreviewVideoMediaPlayer) videoView.getTag()).reset();//重置前一个容器状态
			FrameLayout old = (FrameLayout) videoView.getParent();
			old.removeView(videoView);

			videoViewContainer.addView(videoView);
		}
		// Records this widget as the owner, so the next widget to claim the view can reset it.
		videoView.setTag(this);
		centerPlayBtn.setVisibility(View.GONE);

		//设置数据
		if(isFromLocal){//判断本地从草稿箱获取还是直接预览
			// For local data, drafts play the opus path and other local picks play the selected
			// file path; remote data always plays the opus path.
			if(data.isFromDraft()) {//本地录制的视频
				PreviewGlobalVideoPlayer.setDataSource(data.getOpusPath(), handler);
			}else{
				PreviewGlobalVideoPlayer.setDataSource(data.getLocalSelectFilePath(), handler);
			}
		}else {//非本地数据
			PreviewGlobalVideoPlayer.setDataSource(data.getOpusPath(), handler);
		}
	}

	/**
	 * 显示封面
	 */
    public void showCover() {
		if(data==null)
			return;
        // Delegates with the stored data's type, cover path and source flag; nothing happens
        // before setData.
        showCover(data.getOpusType().intValue(), data.getCoverPath(),isFromLocal);
    }

	/**
	 * 显示封面，本地地址需加上file://前缀
	 */
    public void showCover(int opusType, String path,boolean isFromLocal) {
        if (StringUtils2.isNotEmpty(path)) {
            // Sets the placeholder colour only when the cover path changes, so showing the same
            // cover again doesn't flash it; the tag keeps the unprefixed path.
            if(preview.getTag()==null || !preview.getTag().toString().equals(path)) {
				preview.setImageResource(R.color.b1);
				preview.setTag(path);
			}
			if(isFromLocal){
				path = "file://" + path;
			}
            FrescoImageUtil.load(preview, path);
        } else {
		preview.setImageResource(R.color.b1);
		     preview.setTag(null);
        }
        //只有opusType为0时显示封面图
        if (opusType == 0) {
            preview.setVisibility(View.VISIBLE);
        } else {
            preview.setVisibility(View.INVISIBLE);
        }
		// The centre play button appears with the cover; hideController also stops polling.
		centerPlayBtn.setVisibility(View.VISIBLE);
		hideController();
	}

    public void hideCover() {
	preview.setVisibility(View.GONE);
    }

	public void start() {
		// Acts on the shared view directly, so setDataSource must have run first to set videoView.
		videoView.start();
		playBtn.setSelected(false);
	}

	public void pause() {
		videoView.pause();
		playBtn.setSelected(true);
	}

	public void stop() {
		// Acts only when something is loading or playing. It sends RESET, clears the shared
		// Handler and detaches the view, then resets this widget's UI.
		if (PreviewGlobalVideoPlayer.currentStatus!=PreviewGlobalVideoPlayer.PLAYER_STATUS.PLAYER_IDLE){
			PreviewGlobalVideoPlayer.stopAndRelease();
            reset();
		}
	}

	/**
	 * 结束播放，但不进行重置操作，由其它播放器从新设定datasource的时候，直接重置，所以不重置状态
	 */
	public void stopWithoutReset(){
		if (PreviewGlobalVideoPlayer.currentStatus!=PreviewGlobalVideoPlayer.PLAYER_STATUS.PLAYER_IDLE){
			// Only playback stops and polling ends; the view stays in this container and the
			// Handler stays registered.
			PreviewGlobalVideoPlayer.stop();
		}
	}

	public void showController(){
		isControllerVisible =true;
		// Polls once right away, so the times are current when the bar appears.
		getProgressAndPassedTime();
		mediaControllerContainer.setVisibility(View.VISIBLE);
	}
	
	public void hideController(){
        isControllerVisible = false;
		mediaControllerContainer.setVisibility(View.GONE);
		// Ends the polling loop.
		handler.removeMessages(PreviewGlobalVideoPlayer.GET_PROGRESS_AND_PASSED_TIME);
	}
	
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Removes any stale tick before restarting, so only one polling loop runs after reattach.
		if (isControllerVisible) {
			handler.removeMessages(PreviewGlobalVideoPlayer.GET_PROGRESS_AND_PASSED_TIME);
			getProgressAndPassedTime();
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		// Drops pending ticks so the Handler doesn't update a detached widget.
		handler.removeMessages(PreviewGlobalVideoPlayer.GET_PROGRESS_AND_PASSED_TIME);
		super.onDetachedFromWindow();
	}

	/**
	 * Formats seconds as mm:ss, and zero or less gives 00:00. For example, 125 gives m=2, s=5,
	 * "02:05". Minutes over 99 just widen, so 6000 gives "100:00".
	 */
	private String parseNum(long num) {
		if (num <= 0)
			return "00:00";
		int m = (int) (num / 60);
		int s = (int) (num - m * 60);
		StringBuilder str = new StringBuilder();
		if (m < 10)
			str.append("0");
		str.append(m).append(":");
		if (s < 10)
			str.append("0");
		str.append(s);
		return str.toString();
	}
}
