/*
 * Shows a small floating video window that sits over a larger BaseVideoView and can swap its video
 * with it. show resets the window and then either runs a one-second countdown or goes straight to
 * the normal state with the pull-right button. In the countdown, a Timer task posts messages to
 * the handler, and the finish message cancels the timers and calls showNormal. The pull buttons
 * slide a blurred background out and back in, hiding and then restoring the TextureView. Tapping
 * the window body while the video is visible swaps textures, tags and view modes with bigView; the
 * close button asks for confirmation before calling the stored listener.
 */
package com.beltetor.solo.plugin.live.room.widget;

import android.animation.Animator;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.library.image.FrescoImageUtil;
import com.beltetor.solo.live.widget.MakeSureDialog;
import com.beltetor.solo.plugin.live.R;
import com.beltetor.solo.plugin.live.room.util.AnimationEndListener;
import com.beltetor.solo.plugin.live.room.util.BezierInterpolator;
import com.beltetor.solo.plugin.live.room.util.ScreenUtil;

import java.util.Timer;
import java.util.TimerTask;

public class SmallVideoView extends BaseVideoView implements View.OnClickListener {
    /**
     * Built on the first close tap and reused afterwards; its click handler reads the
     * closeListener field at click time, so it notifies whichever listener the latest show stored.
     */
    MakeSureDialog closeDialog;
    private BaseVideoView bigView;
    private Context hostContext;
    private TextureView textureView;
    private TextView countText, closingText;
    private ImageView closeButton, pullRightButton, pullLeftButton;
    private SimpleDraweeView backgroundImage;

    /**
     * Message what codes: 0 carries a countdown digit in arg1 and 1 ends the countdown;
     * cancelTimers removes both from the queue.
     */
    private int countMessage = 0;
    private int finishMessage = 1;
    /**
     * The countdown posts remainingSeconds from this value down to 0 and then the finish code;
     * with 3, the digits 3, 2, 1 and 0 appear at 0, 1, 2 and 3 seconds, and the window turns
     * normal at about 4 seconds.
     */
    private int countdownStart = 3;
    private int remainingSeconds = 0;
    private Timer timer = null;
    private TimerTask timerTask = null;

    /**
     * Kept from show so that showNormal and the slide-in animation can restore the close button
     * without the caller passing it again.
     */
    private boolean closeVisible = false;
    /**
     * Set through setLand and read by onMeasure, so it takes effect on the next measure pass.
     */
    private boolean landscape; //横屏
    private int viewWidth;
    /**
     * Set by showClosing and cleared only by show; while it is true, the slide-in animation leaves
     * the pull-right button hidden.
     */
    private boolean closing = false;
    private OnCloseConfirmListener closeListener;

    public SmallVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public SmallVideoView(Context context) {
        this(context, null);
    }

    private void initViews(Context context) {
        this.hostContext = context;
        inflate(context, R.layout.view_live_small_video, this);
        textureView = (TextureView) findViewById(R.id.textureView);
        countText = (TextView) findViewById(R.id.tv_count);
        closingText = (TextView) findViewById(R.id.tv_closing);
        closeButton = (ImageView) findViewById(R.id.iv_close);
        pullRightButton = (ImageView) findViewById(R.id.iv_pull_right);
        pullLeftButton = (ImageView) findViewById(R.id.iv_pull_left);
        backgroundImage = (SimpleDraweeView) findViewById(R.id.iv_bg);

        // The window starts hidden until show or showNormal makes it visible.
        setVisibility(GONE);

        closeButton.setOnClickListener(this);
        pullRightButton.setOnClickListener(this);
        pullLeftButton.setOnClickListener(this);
        // Clicks on the window body itself also come to onClick and reach the swap branch.
        setOnClickListener(this);
    }

    /**
     * 显示小窗口
     *
     * @param hasCountdown 是否有倒数
     * @param closable     是否显示关闭按钮
     * @param background   背景图地址
     * @param listener     确认关闭的监听
     */
    public void show(boolean hasCountdown, boolean closable, String background, OnCloseConfirmListener listener) {
        // Stops the timer and queued messages from an earlier show, so an old countdown cannot
        // keep posting digits into this one.
        cancelTimers();
        closing = false;
        closeVisible = closable;
        closeListener = listener;
        setVisibility(VISIBLE);
        countText.setVisibility(VISIBLE);
        closingText.setVisibility(GONE);
        pullRightButton.setVisibility(GONE);
        pullLeftButton.setVisibility(GONE);
        textureView.setVisibility(VISIBLE);
        // Clears any offset left by a slide animation so the background starts at its resting
        // place.
        backgroundImage.setTranslationX(0);
        backgroundImage.setTranslationY(0);
        setBackground(background);

        if (closable) {
            closeButton.setVisibility(VISIBLE);
        } else {
            closeButton.setVisibility(GONE);
        }

        if (hasCountdown) {
            backgroundImage.setVisibility(VISIBLE);
            remainingSeconds = countdownStart;
            timer = new Timer();
            // The task runs on the Timer's own thread, so it only posts messages; the handler
            // makes the view changes.
            timerTask = new TimerTask() {
                @Override
                public void run() {
                    // Each tick posts the current value and then decrements it; once the value is
                    // below 0, every further tick posts the finish code until the handler cancels
                    // the timer.
                    if (remainingSeconds >= 0) {
                        Message.obtain(handler, countMessage, remainingSeconds, 0).sendToTarget();
                        remainingSeconds--;
                    } else {
                        Message.obtain(handler, finishMessage, remainingSeconds).sendToTarget();
                    }
                }
            };
            // The first tick is immediate, with a delay of 0, and the rest follow every 1000 ms.
            timer.schedule(timerTask, 0, 1000);
        } else {
            backgroundImage.setVisibility(GONE);
            pullRightButton.setVisibility(VISIBLE);
        }
    }

    private void showCloseDialog() {
        if (closeDialog == null) {
            closeDialog = new MakeSureDialog(hostContext, R.style.liveHeadDialog, "注意", "您正在关闭连麦视讯,确定关闭?", new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Switches to the closing look before notifying the listener; the listener may
                    // be null after hide.
                    showClosing();
                    closeDialog.dismiss();
                    if (closeListener != null) {
                        closeListener.onConfirm();

                    }
                }
            });
        }
        closeDialog.show();
    }

    public void hide() {
        // Clearing the listener means a later confirmation in the reused dialog calls nothing.
        remainingSeconds = 0;
        closeListener = null;
        cancelTimers();
        setVisibility(GONE);
    }

    public void setBigView(BaseVideoView bigView) {
        this.bigView = bigView;
    }

    /**
     * Also reached from the countdown's finish message; it leaves textureView and closingText as
     * they are.
     */
    public void showNormal() {
        setVisibility(VISIBLE);
        pullRightButton.setVisibility(VISIBLE);
        countText.setVisibility(GONE);
        backgroundImage.setVisibility(GONE);
        if (closeVisible) {
            closeButton.setVisibility(VISIBLE);
        } else {
            closeButton.setVisibility(GONE);
        }
    }

    public void showClosing() {
        closing = true;
        backgroundImage.setVisibility(VISIBLE);
        closingText.setVisibility(VISIBLE);
        countText.setVisibility(GONE);
    }

    public void showBackground() {
        backgroundImage.setVisibility(VISIBLE);
    }

    public void hideBackground() {
        backgroundImage.setVisibility(GONE);
    }

    /**
     * Each step checks for null first, so calling this with no countdown running does nothing;
     * queued messages are removed too, because a tick may already be waiting when the timer is
     * cancelled.
     */
    private void cancelTimers() {
        if (handler != null) {
            handler.removeMessages(countMessage);
            handler.removeMessages(finishMessage);
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    private void slideOutRight() {
        // Hiding the video also stops onClick from swapping views while the window is pushed
        // aside.
        textureView.setVisibility(GONE);
        // For a 300 px wide window, the background moves from translationX 0 to 300, past the
        // right edge, over 500 ms.
        viewWidth = getRight() - getLeft();
        pullRightButton.setVisibility(GONE);
        closeButton.setVisibility(GONE);
        closingText.setVisibility(GONE);
        showBackground();
        backgroundImage.animate().translationXBy(0).translationX(viewWidth).setDuration(500).setInterpolator(new BezierInterpolator(0, 0, 0.58d, 1))
                .setListener(new AnimationEndListener() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        // Once the slide finishes, only the pull-left button remains to bring the
                        // window back.
                        hideBackground();
                        pullLeftButton.setVisibility(VISIBLE);
                    }
                }).start();
    }

    private void slideInLeft() {
        // This is the negative width, for example -300 for a 300 px window; the background is
        // animated back to translationX 0.
        viewWidth = getLeft() - getRight();
        pullLeftButton.setVisibility(GONE);
        showBackground();
        backgroundImage.animate().translationXBy(viewWidth).translationX(0).setDuration(500).setInterpolator(new BezierInterpolator(0, 0, 0.58d, 1))
                .setListener(new AnimationEndListener() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        hideBackground();
                        // Restores what slideOutRight hid: the close button only if show allowed
                        // it, pull-right only when not closing, and the video last.
                        if (closeVisible) {
                            closeButton.setVisibility(VISIBLE);
                        }
                        if (!closing) {
                            pullRightButton.setVisibility(VISIBLE);
                        }

                        textureView.setVisibility(VISIBLE);
                    }
                }).start();
    }

    public void setBackground(String url) {
        if (url != null) {
            // A fixed query suffix is appended before loading; a null url leaves the current image
            // in place.
            String imgUrl = url + "?imageMogr2/blur/40x8";
            FrescoImageUtil.load(backgroundImage, imgUrl);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_close) {
            showCloseDialog();
        } else if (v.getId() == R.id.iv_pull_right) {
            slideOutRight();
        } else if (v.getId() == R.id.iv_pull_left) {
            slideInLeft();
        } else if (textureView.getVisibility() == VISIBLE) {
            // bigView comes from setBigView and must be set before the first tap, because
            // swapLiveViews dereferences it.
            swapLiveViews(bigView);
        }
    }

    /**
     * 交换大小窗口视频
     */
    public void swapLiveViews(BaseVideoView bigView) {
        // Both tags are copied into locals before they are exchanged at the end; each side's mode,
        // parsed from its own tag, decides which callback method receives the other side's
        // TextureView.
        String bigTag = bigView.getLiveTag();
        String smallTag = this.liveTag;

        TextureView friendView = bigView.getTextureView();
        TextureView selfView = getTextureView();
        int bigMode = parseOrdinal(bigTag);
        int smallMode = parseOrdinal(smallTag);

        // The big view's callback gets this window's TextureView, and below, this window's
        // callback gets the big view's one; a null callback, or a mode that matches neither check,
        // skips that side.
        if (isModeHundred(bigMode)) {
            if (bigView.getViewLiveCallback() != null) {
                bigView.getViewLiveCallback().onTextureViewReady(selfView);
            }
        } else if (isModeZero(bigMode)) {
            if (bigView.getViewLiveCallback() != null) {
                bigView.getViewLiveCallback().onStreamTextureReady(parseStreamId(bigTag), selfView);
            }
        }

        if (isModeHundred(smallMode)) {
            if (getViewLiveCallback() != null) {
                getViewLiveCallback().onTextureViewReady(friendView);
            }
        } else if (isModeZero(smallMode)) {
            if (getViewLiveCallback() != null) {
                getViewLiveCallback().onStreamTextureReady(parseStreamId(smallTag), friendView);
            }
        }

        // Tags and view modes are exchanged last, so a second swap parses the exchanged tags and
        // reverses the first.
        bigView.setLiveTag(smallTag);
        this.liveTag = bigTag;

        int bigViewMode = bigView.getZegoVideoViewMode();
        bigView.setZegoVideoViewMode(this.zegoVideoViewMode);

        this.setZegoVideoViewMode(bigViewMode);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        int height = 0;
        // Ignores the parent's specs and forces an exact size; for example, a live width of 1080
        // gives a height of (int)(1080*0.467)=504 and a width of (int)(504*1.257)=633.
        if (landscape) {
            height = (int) (ScreenUtil.getLiveWidth(getContext()) * 0.467f);
            width = (int) (height * 1.257f);
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        } else {
            // In portrait, a live height of 1920 gives a width of (int)(1920*0.467)=896 and a
            // height of (int)(896*1.257)=1126.
            width = (int) (ScreenUtil.getLiveHeight(getContext()) * 0.467f);
            height = (int) (width * 1.257f);
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setLand(boolean land) {
        this.landscape = land;
    }

    @Override
    public TextureView getTextureView() {
        return textureView;
    }

    /**
     * The no-argument Handler constructor binds to the Looper of the thread that constructs the
     * view; this field is set before the constructor body runs initViews.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == countMessage) {
                // arg1 holds the digit posted by the timer task.
                countText.setText(msg.arg1 + "");
            } else if (msg.what == finishMessage) {
                // Cancelling first stops the timer and drops any finish messages still queued
                // before the normal state is shown.
                cancelTimers();
                showNormal();
            }
        }
    };

    public interface OnCloseConfirmListener {
        void onConfirm();
    }

}
