/*
 * A layout shown when a video ends, offering replay, the next lesson and a toggle for automatic
 * switching. The next-lesson area moves through the states LOADING, SUCCESS, LOCK and FAIL as the
 * show and set methods are called. The current state is passed to onNext so the listener can
 * choose what to do. When automatic switching is on, startCountdown runs the ring and a 5 s timer
 * together, then posts CountDownFinishEvent; any tap on replay or next, or turning the switch off,
 * cancels both. Hiding the view with GONE resets it to the loading appearance.
 */
package com.beltetor.solo.plugin.pro.course_detail.view;

import android.content.Context;
import android.graphics.Paint;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beltetor.library.util.EventBusUtils;
import com.beltetor.solo.plugin.pro.R;
import com.beltetor.solo.plugin.pro.chapter.data.local.AutoNextSettings;
import com.beltetor.solo.plugin.pro.course_detail.event.CountDownFinishEvent;

/**
 * VIP视频播放完成布
 */

public class VipVideoFinishView extends RelativeLayout {

    TextView lessonNameView;
    LinearLayout replayLayout;
    LinearLayout nextLayout;
    CountDownProgress progressBar;

    ImageView nextIcon;
    IOSLoadingView loadingView;

    /**
     * Sets both the ring's animation length and the length of the text countdown timer.
     */
    public static final long COUNTDOWN_MILLIS = 5000L;

    ImageView failIcon;
    TextView nextText;
    TextView retryText;
    LinearLayout tipsLayout;
    TextView tipsText;
    TextView switchText;
    /**
     * Holds only the timer from the latest startCountdown call; this is the one cancelCountdown
     * stops.
     */
    CountDownTimer countDownTimer;

    private Context context;
    /**
     * Set by the show and set methods, reset to LOADING by setVisibility(GONE), and handed to
     * onNext.
     */
    private State state = State.LOADING;
    private boolean autoSwitchEnabled;
    private OnActionListener listener;

    public VipVideoFinishView(Context context) {
        this(context, null);
    }

    public VipVideoFinishView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VipVideoFinishView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Read once when the view is built; after that, only a tap on switchText changes it, and
        // the tap also writes it back to the settings.
        autoSwitchEnabled = AutoNextSettings.getInstance().isEnabled();
        initView(context);
    }

    public boolean isAutoSwitchEnabled() {
        return autoSwitchEnabled;
    }

    public void setLessonName(String name) {
        lessonNameView.setText(name);
    }

    /**
     * One listener receives replay, next and retry; setting a new one replaces the previous one.
     */
    public void setOnReplayClickListener(OnActionListener onReplayClickListener) {
        this.listener = onReplayClickListener;
    }

    private void initView(Context context) {
        this.context = context;
        // Inflating with this as the root attaches the layout's children to this RelativeLayout,
        // so the ids below are found within it.
        View view = LayoutInflater.from(context).inflate(R.layout.vip_v_video_finish, this);
        lessonNameView = (TextView) view.findViewById(R.id.tv_name);
        replayLayout = (LinearLayout) view.findViewById(R.id.ll_reply);
        replayLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The countdown is stopped first so that the timer cannot post
                // CountDownFinishEvent after the user has chosen replay.
                cancelCountdown();

                if (listener != null) {
                    listener.onReplay();
                }
            }
        });

        nextLayout = (LinearLayout) view.findViewById(R.id.ll_next);
        progressBar = (CountDownProgress) view.findViewById(R.id.progress_bar);
        nextIcon = (ImageView) view.findViewById(R.id.iv_next);
        nextIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stopping the countdown here keeps a running timer from also triggering the
                // automatic switch after the manual next.
                cancelCountdown();

                if (listener != null) {
                    listener.onNext(state);
                }
            }
        });

        loadingView = (IOSLoadingView) view.findViewById(R.id.loading_view);
        failIcon = (ImageView) view.findViewById(R.id.iv_fail);
        nextText = (TextView) view.findViewById(R.id.tv_next);
        retryText = (TextView) view.findViewById(R.id.tv_retry);
        retryText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry leaves any countdown running.
                if (listener != null) {
                    listener.onRetry();
                }
            }
        });

        tipsLayout = (LinearLayout) view.findViewById(R.id.ll_tips);
        tipsText = (TextView) view.findViewById(R.id.tv_tips);

        switchText = (TextView) view.findViewById(R.id.tv_switch);
        switchText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //设置下划线

        switchText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                //更改状态
                if (autoSwitchEnabled) {//如果当前是打开的，把他关了
                    showAutoSwitchOff();
                } else {
                    showAutoSwitchOn();
                }
                // The show method runs with the old value before the flip. For example, if it was
                // on, the countdown is cancelled, then false is stored and persisted.
                autoSwitchEnabled = !autoSwitchEnabled;
                AutoNextSettings.getInstance().setEnabled(autoSwitchEnabled);
            }
        });
    }


    /**
     * 隐藏下一课区域
     */
    public void hideNextLayout() {
        // The area stays hidden until setVisibility(GONE) makes it visible again.
        nextLayout.setVisibility(GONE);
    }


    public interface OnActionListener {
        void onReplay();

        void onNext(State state);

        void onRetry();
    }

    /**
     * 手动关闭自动切换
     */
    private void showAutoSwitchOff() {
        // The countdown is cancelled before the ring is hidden, so no CountDownFinishEvent
        // follows.
        cancelCountdown();
        progressBar.setVisibility(INVISIBLE);
        tipsText.setText("自动切换课程已关闭");
        switchText.setText("重新开启");
    }

    /**
     * 手动打开自动切换
     */
    private void showAutoSwitchOn() {
        // Restarts the full 5 s countdown from the beginning; the tips text is replaced by the
        // countdown's first tick.
        startCountdown();
        progressBar.setVisibility(VISIBLE);
        switchText.setText("关闭此功能");
    }


    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);

        // Only GONE triggers the reset; VISIBLE and INVISIBLE pass straight through to the parent.
        if (visibility == GONE) {
            state = State.LOADING;
            nextLayout.setVisibility(VISIBLE);
            progressBar.setVisibility(INVISIBLE);
            nextIcon.setImageResource(R.drawable.vip_ic_video_next_video_transparent);

            loadingView.setVisibility(VISIBLE);
            failIcon.setVisibility(GONE);
            nextText.setText("正在准备下一课");
            retryText.setVisibility(GONE);
            tipsLayout.setVisibility(GONE);
        }
    }


    /**
     * 显示下一课加载失败
     */
    public void showFailState() {
        // The spinner's visibility is left untouched here, so hideLoadingView is a separate step.
        state = State.FAIL;
        nextText.setText("下一课加载失败");
        failIcon.setImageResource(R.drawable.vip_ic_video_fail);
        failIcon.setVisibility(VISIBLE);
        retryText.setVisibility(VISIBLE);
    }


    public void hideFailViews() {
        failIcon.setVisibility(GONE);
        retryText.setVisibility(GONE);
    }


    /**
     * 设置下一课程还没有解锁
     */
    public void showLockState() {
        // Unlike showFailState, this leaves the retry text as it is.
        state = State.LOCK;
        nextText.setText("新内容未解锁");
        failIcon.setImageResource(R.drawable.vip_ic_video_lock);
        failIcon.setVisibility(VISIBLE);
    }


    public void hideFailIcon() {
        failIcon.setVisibility(GONE);
    }


    /**
     * 显示获取中的loadinng
     */
    public void showLoadingState() {
        state = State.LOADING;
        nextText.setText("正在准备下一课");
        loadingView.setVisibility(VISIBLE);
    }


    public void hideLoadingView() {
        loadingView.setVisibility(GONE);
    }


    /**
     * 设置下一步图标：1为下一课程，其他为进入练习
     */
    public void setNextIconUi(int mode) {
        // Any mode other than 1 selects the practice icon and text, so mode 2 shows the practice
        // option.
        state = State.SUCCESS;

        if (mode == 1) {
            nextIcon.setImageResource(R.drawable.vip_ic_video_next_video);
            nextText.setText("下一课程");
        } else {
            nextIcon.setImageResource(R.drawable.vip_ic_video_next_traning);
            nextText.setText("进入练习");
        }
        hideFailViews();

        // When switching is on, the tips text is left as it is until a countdown tick overwrites
        // it; this method does not start the countdown.
        if (!autoSwitchEnabled) {
            tipsText.setText("自动切换课程已关闭");
            switchText.setText("重新开启");
        }
        tipsLayout.setVisibility(VISIBLE);
    }


    /**
     * 开始倒计时
     */
    public void startCountdown() {
        progressBar.setVisibility(VISIBLE);
        progressBar.setCountdownTime(COUNTDOWN_MILLIS);
        // The ring's finish callback is empty; the timer below posts the switch event instead.
        progressBar.startProgress(new CountDownProgress.CountdownFinishListener() {
            @Override
            public void onFinish() {

            }
        });

        countDownTimer = new CountDownTimer(COUNTDOWN_MILLIS, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                Log.e("VipVideoFinishView", String.valueOf(millisUntilFinished));
                // The first tick comes right away, with a little under 5000 ms left. For example,
                // 4998 plus 1000 is 5998, which shows 5; later ticks show 4, 3, 2 and 1.
                tipsText.setText(String.format("将在%d秒后自动切换到下一个内容", (millisUntilFinished + 1000) / 1000));
            }

            @Override
            public void onFinish() {
                // This view does not act on the event itself; it only posts it.
                EventBusUtils.post(new CountDownFinishEvent());
            }
        }.start();
    }


    /**
     * The null checks let this run before any countdown has started or before the ring is found.
     */
    public void cancelCountdown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

        if (progressBar != null) {
            progressBar.cancelAnimation();
        }
    }


    /**
     * LOADING is both the initial state and the state after a GONE reset; SUCCESS is set by
     * setNextIconUi.
     */
    public enum State {
        LOADING,
        SUCCESS,
        LOCK,
        FAIL
    }
}
