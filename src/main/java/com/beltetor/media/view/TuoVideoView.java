/*
 * Hosts a video player inside a frame layout and connects it to a play button, a playback control
 * view, an error panel, a cover image and touch gestures. A caller sets a VideoPlayer with
 * setPlayer and a source with setMediaSource. Once both are set, the play button appears, and with
 * autoPlay it is clicked at once. A play-button click goes through startPlay, which may stop at a
 * mobile-data prompt, and then through togglePlay, which prepares the source on the first click
 * and resumes or pauses on later clicks. The player reports back through the PlaybackCallback
 * methods, which update the button, cover, shutter and error panel and pass each event on to an
 * optional PlayerListener, while window mode changes go through WindowModeHelper to a
 * PlayerModeListener.
 */
package com.beltetor.media.view;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.drawable.AnimationDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.support.v4.view.GestureDetectorCompat;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.util.Assertions;
import com.beltetor.media.KeyedTag;
import com.beltetor.media.R;
import com.beltetor.media.VideoCallback;
import com.beltetor.media.broadcast.NetworkStateReceiver;
import com.beltetor.media.listener.PlaybackCallback;
import com.beltetor.media.listener.PlayerListener;
import com.beltetor.media.controller.ScreenListener;
import com.beltetor.media.controller.TuoPlaybackControlView;
import com.beltetor.media.controller.VisibilityListener;
import com.beltetor.media.fullscreen.PlayerModeListener;
import com.beltetor.media.fullscreen.WindowModeHelper;
import com.beltetor.media.gesture.ControllerGestureListener;
import com.beltetor.media.gesture.GestureHandler;
import com.beltetor.media.player.VideoPlayer;
import com.beltetor.media.storage.PlaybackTimeStore;
import com.beltetor.media.storage.WatchedRecord;
import com.beltetor.media.util.NetworkUtils;
import com.beltetor.media.util.XposedDetector;

/**
 * Acts as its own click, key, touch, playback and controller listener, so every callback lands on
 * this one object and works on the same fields.
 */
@TargetApi(16)
public class TuoVideoView extends FrameLayout implements View.OnClickListener, View.OnKeyListener, View.OnTouchListener, PlaybackCallback, VisibilityListener,
    ScreenListener {

  private final String logTag = "TuoPlayerView";
  /**
   * 自动播放
   */
  private boolean autoPlay;
  /**
   * 是否支持循环
   */
  private boolean supportReplay = true;
  /**
   * 是否支持手势
   */
  private boolean gestureEnabled = false;
  /**
   * 移动网络下是否可以播放
   */
  private boolean allowPlayWithMobileNet = false;
  /**
   * 视频读取状态.false:未开始读取,true:已经读取了source
   */
  private boolean sourceLoaded;
  /**
   * 视频resize模式
   */
  private int resizeMode;
  /**
   * Child views looked up in the inflated layout. contentFrame and coverView are null-checked in
   * some places, but the play, close and error views are used without checks, so any layout given
   * through player_layout_id must define them.
   */
  private final AspectRatioFrameLayout contentFrame;
  private final View shutterView;
  private final TuoPlaybackControlView controller;
  private final ImageView playButton;
  private final ImageView closeButton;
  private final LinearLayout errorLayout;
  private final TextView errorMessage;
  private final Button errorButton;
  private final SimpleDraweeView coverView;

  /**
   * Null until setPlayer is called. The error retry button, replay, seekTo and the stop callbacks
   * call it without a null check, so they need a player already set.
   */
  private VideoPlayer player;
  private AnimationDrawable loadingAnimation;
  /**
   * Its getKey value identifies the video in WatchedRecord and PlaybackTimeStore.
   */
  private KeyedTag mediaSource;
  /**
   * Set to 0 in the constructor when no control view was created.
   */
  private int controllerShowTimeoutMs;
  /**
   * The constructor forces this to false when the layout has no controller placeholder, whatever
   * the XML attribute says.
   */
  private boolean useController = true;
  private Context context;

  private NetworkStateReceiver networkReceiver;
  /**
   * 移动网络播放提示
   */
  private PlayerAlertDialog mobileDataDialog;
  /**
   * 播放暂停动作触发状态
   */
  private PlayerListener playerStateListener;
  /**
   * 屏幕状态改变
   */
  private PlayerModeListener playerModeListener;
  /**
   * 手势操作回调类
   */
  private GestureHandler gestureHelper;
  /**
   * 手势操作识别类
   */
  private GestureDetectorCompat gestureDetector;
  /**
   * 窗口模式class
   */
  private WindowModeHelper windowModeHelper;
  /**
   * 播放前的回调事件
   */
  private VideoCallback beforePlayListener;
  /**
   * 播放器重新播放状态
   */
  private boolean replayPending = false;


  /**
   * 是否hook窗口显示
   */
  private boolean warningShown;

  /**
   * 警告弹框
   */
  private XposedWarningDialog warningDialog;

  public TuoVideoView(Context context) {
    this(context, null);
  }

  public TuoVideoView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  /**
   * Builds the view in a fixed order: it sets the host window flags and the warning first, then
   * reads the XML attributes, inflates the layout and looks up the children, swaps in the control
   * view, and finally creates the gesture and window-mode helpers.
   */
  public TuoVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    this.context = context;
    //防止播放器窗口录屏 checke是否被截屏
    if (this.context instanceof Activity) {
      Activity activity = (Activity) this.context;
      // The warning appears when XposedDetector reports an install and disableXposedHooks returns
      // false. It cannot be cancelled, and warningShown turns setAutoPlay into a no-op from then
      // on.
      if (XposedDetector.isXposedInstalled(activity) && !XposedDetector.disableXposedHooks()) {
        if (warningDialog == null) {
          warningDialog = new XposedWarningDialog(getContext());
          warningDialog.setCancelable(false);
        }
        warningShown = true;
        warningDialog.show();
      }
      // Keeps the screen on and sets FLAG_SECURE on the whole host Activity window, so the system
      // keeps its content out of screenshots and off non-secure displays.
      activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
      activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
    }

    // Key events reach onKey only while this view holds focus.
    this.setOnKeyListener(this);

    int playerLayoutId = R.layout.view_palyer;
    // Default of 5000 ms, replaced by the show_timeout attribute when XML attributes are present.
    int controllerShowTimeoutMs = 5000;
    if (attrs != null) {
      // Attributes are read with no default style, and recycle runs in finally even if a read
      // throws. When attrs is null, useController stays true and resizeMode keeps its field
      // default.
      TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.PlayerView, 0, 0);
      try {
        playerLayoutId = a.getResourceId(R.styleable.PlayerView_player_layout_id, playerLayoutId);
        useController = a.getBoolean(R.styleable.PlayerView_use_controller, true);
        resizeMode = a.getInt(R.styleable.PlayerView_resize_mode, AspectRatioFrameLayout.RESIZE_MODE_FIT);
        controllerShowTimeoutMs = a.getInt(R.styleable.PlayerView_show_timeout, controllerShowTimeoutMs);
      } finally {
        a.recycle();
      }
    }
    // Inflated with this view as the parent, so the layout's views become direct children of this
    // FrameLayout.
    LayoutInflater.from(context).inflate(playerLayoutId, this);

    //view_container
    setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);

    //content_frame:主播放窗口
    contentFrame = (AspectRatioFrameLayout) findViewById(R.id.v_content_frame);
    if (contentFrame != null) {
      // Uses applyResizeMode because the resizeMode field already holds the value read above.
      applyResizeMode(contentFrame, resizeMode);
    }

    //shutter 快门
    shutterView = findViewById(R.id.v_shutter);

    //play:控制窗口播放
    playButton = (ImageView) findViewById(R.id.iv_play);
    // Selection records whether the button is in the playing state; togglePlay flips it and uses
    // the new value to choose between resume and pause.
    playButton.setSelected(false);
    playButton.setOnClickListener(this);

    //close
    closeButton = (ImageView) findViewById(R.id.iv_close);
    closeButton.setOnClickListener(this);

    //error:播放错误窗
    errorLayout = (LinearLayout) findViewById(R.id.ll_error);
    errorButton = (Button) findViewById(R.id.bt_error);
    errorButton.setOnClickListener(this);
    errorMessage = (TextView) findViewById(R.id.tv_error_msg);
    //cover:封面显示
    coverView = (SimpleDraweeView) findViewById(R.id.sdv_cover);

    // The placeholder only reserves a slot. The new control view takes its layout params and child
    // index, so it keeps the same position and drawing order. Without a placeholder, controller
    // stays null, useController becomes false and the timeout becomes 0.
    View controllerPlaceholder = findViewById(R.id.v_controller_placeholder);
    TuoPlaybackControlView customController = null;
    if (controllerPlaceholder != null) {
      customController = new TuoPlaybackControlView(context, attrs);
      customController.setScreenListener(this);
      customController.setVisibilityListener(this);
      customController.setLayoutParams(controllerPlaceholder.getLayoutParams());
      ViewGroup parent = ((ViewGroup) controllerPlaceholder.getParent());
      int controllerIndex = parent.indexOfChild(controllerPlaceholder);
      parent.removeView(controllerPlaceholder);
      parent.addView(customController, controllerIndex);
    }
    this.controller = customController;
    this.controllerShowTimeoutMs = customController != null ? controllerShowTimeoutMs : 0;
    this.useController = customController != null && useController;

    hideController();
    // Two separate GestureHandler objects are created. The one wrapped by gestureDetector only
    // receives GestureDetector callbacks. gestureHelper receives the manual scroll calls from
    // onTouch and is the only one given a callback and an enabled flag here.
    gestureDetector = new GestureDetectorCompat(this.context, new GestureHandler(this.context, this));
    gestureHelper = new GestureHandler(this.context, this);
    // The gesture callback gets controller as it is, which may be null.
    gestureHelper.setCallback(new ControllerGestureListener(controller));
    // Gestures start disabled. Only the fullscreen path in onZoomRequested turns them on.
    gestureHelper.setEnabled(gestureEnabled);
    // onTouch returns View.onTouchEvent's result through super, which bypasses this class's
    // override. When that result is false, the framework then calls the overridden onTouchEvent.
    setOnTouchListener(this);
    //view container
    windowModeHelper = new WindowModeHelper(this.context, this);
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    // The connectivity receiver is registered on each attach only while mobile-data playback is
    // not allowed. Detach unregisters any receiver that was registered.
    if (!allowPlayWithMobileNet) {
      networkReceiver = new NetworkStateReceiver();
      IntentFilter intentFilter = new IntentFilter();
      intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
      getContext().registerReceiver(networkReceiver, intentFilter);
    }
  }

  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    if (networkReceiver != null) {
      getContext().unregisterReceiver(networkReceiver);
      networkReceiver = null;
    }
  }

  /**
   * 设置播放屏幕状态变化监听
   *
   * @param playerModeListener
   */
  public void setOnPlayerModeChangedListener(PlayerModeListener playerModeListener) {
    this.playerModeListener = playerModeListener;
  }

  /**
   * 设置播放器状态监听
   *
   * @param playerStateListener
   */
  public void setOnPlayerStateChangedListener(PlayerListener playerStateListener) {
    this.playerStateListener = playerStateListener;
  }

  public void setOnBeforePlayListener(VideoCallback beforePlayListener) {
    this.beforePlayListener = beforePlayListener;
  }

  @Override
  public void onZoomRequested() {
    // Reports mode 1 after enterFullscreen. setWindowMode reports 2 and onEnterFullscreen reports
    // 0. The close button is visible only in the mode reported as 2.
    closeButton.setVisibility(View.GONE);
    setGestureEnable(true);
    windowModeHelper.enterFullscreen();
    if (playerModeListener != null) {
      playerModeListener.playerModeChanged(1);
    }
  }

  @Override
  public void onExitFullscreen() {
    // Leaving fullscreen goes to floating mode, with a close button and mode 2, not back to mode
    // 0.
    setWindowMode(null);
  }

  /**
   * Public entry to floating mode. The params are passed unchanged to
   * WindowModeHelper.enterFloating, and gestures are turned off.
   */
  public void setWindowMode(ViewGroup.LayoutParams params) {
    closeButton.setVisibility(View.VISIBLE);
    setGestureEnable(false);
    windowModeHelper.enterFloating(params);
    if (playerModeListener != null) {
      playerModeListener.playerModeChanged(2);
    }
  }

  @Override
  public void onEnterFullscreen() {
    // Hides the close button and turns gestures off, then asks the helper to exit fullscreen, the
    // reverse of onZoomRequested.
    closeButton.setVisibility(View.GONE);
    setGestureEnable(false);
    windowModeHelper.exitFullscreen();
    if (playerModeListener != null) {
      playerModeListener.playerModeChanged(0);
    }
  }

  @Override
  public int getLastWindowModeState() {
    return windowModeHelper.getPreviousMode();
  }

  public int getPlayerWindowMode() {
    return windowModeHelper.getMode();
  }

  /**
   * 获得视频resize模式
   *
   * @return
   */
  public int getFrameMode() {
    return resizeMode;
  }

  /**
   * Sets the resize mode of the content frame.
   *
   * @param resizeMode The resize mode.
   */
  public void setResizeMode(int resizeMode) {
    // checkState fails when the inflated layout has no content frame.
    Assertions.checkState(contentFrame != null);
    this.resizeMode = resizeMode;
    contentFrame.setResizeMode(resizeMode);
  }

  /**
   * Changes only the given frame and leaves the resizeMode field alone, so getFrameMode does not
   * reflect calls made through here.
   */
  public void applyResizeMode(AspectRatioFrameLayout contentFrame, int resizeMode) {
    contentFrame.setResizeMode(resizeMode);
  }

  /**
   * 显示暂停页面
   */
  public void maybeShowController(boolean showForever) {
    // Does nothing without an enabled controller and a player. In player states -1, 5 and 4 the
    // timeout is set to 0 and the controls are always shown. In any other state the configured
    // timeout is set, and the controls appear only when showForever is true. Example: state 3 with
    // showForever false only sets the timeout to 5000 ms by default and leaves visibility alone.
    if (useController && player != null) {
      int playbackState = player.getPlayerState();
      boolean showIndefinitely = playbackState == -1 || playbackState == 5 || playbackState == 4;
      controller.setShowTimeoutMs(showIndefinitely ? 0 : controllerShowTimeoutMs);
      if (showForever || showIndefinitely) {
        controller.show();
      }
    }
  }

  public TuoPlaybackControlView getController() {
    return controller;
  }

  /**
   * Returns whether the playback controls are enabled.
   */
  public boolean getUseController() {
    return useController;
  }

  /**
   * Sets whether playback controls are enabled. If set to false the playback controls are never
   * visible and are disconnected from the player.
   *
   * @param useController True to use the controller, false otherwise.
   */
  public void setUseController(boolean useController) {
    // Enabling requires a control view. Passing the current value returns early, so the player is
    // not re-attached.
    Assertions.checkState(!useController || controller != null);
    if (this.useController == useController) {
      return;
    }
    this.useController = useController;
    if (useController) {
      // player may still be null here and is passed through unchanged.
      controller.setPlayer(player);
    } else if (controller != null) {
      controller.hide();
      controller.setPlayer(null);
    }
  }

  /**
   * Sets the playback controls timeout.
   *
   * @param controllerShowTimeoutMs The duration in milliseconds.
   */
  public void setControllerShowTimeoutMs(int controllerShowTimeoutMs) {
    Assertions.checkState(controller != null);
    // Takes effect only at the next maybeShowController call, which passes it to the control view.
    this.controllerShowTimeoutMs = controllerShowTimeoutMs;
  }

  /**
   * Sets the {@link VisibilityListener}.
   *
   * @param listener The listener to be notified about visibility changes, or null to remove the
   *                 current listener.
   */
  public void setControllerVisibilityListener(VisibilityListener listener) {
    Assertions.checkState(controller != null);
    controller.setVisibilityListener(listener);
  }

  public void setMediaSource(KeyedTag mediaSource) {
    this.mediaSource = mediaSource;
    // May start playback, since showPlayButton clicks the button when autoPlay is on and a player
    // is set.
    showPlayButton();
  }

  /**
   * 仅替换播放源，不刷新播放按钮
   */
  public void updateMediaSource(KeyedTag mediaSource) {
    this.mediaSource = mediaSource;
  }

  public Object getMediaSource() {
    return this.mediaSource;
  }

  /**
   * Passing the player that is already set only refreshes the play button. A new player must not
   * be null: this view becomes its listener, and its view is inserted at index 0 so it draws
   * beneath contentFrame's other children.
   */
  public void setPlayer(VideoPlayer player) {
    if (this.player == player) {
      showPlayButton();
      return;
    }
    this.player = player;
    player.setListener(this);
    contentFrame.addView(player.getView(), 0); //将主播放窗口加入到contentFrame中

    if (useController) {
      controller.setPlayer(player);
    }

    if (shutterView != null) {
      // The shutter covers the video surface until onRenderedFirstFrame hides it.
      shutterView.setVisibility(View.VISIBLE);
    }
    showPlayButton();
  }

  /**
   * 提供给外部调用视频播放，获取player实例(TuoVideoView内部已经设置相关)
   *
   * @return
   */
  public VideoPlayer getPlayer() {
    return player;
  }

  public boolean isAllowPlayWithMobileNet() {
    return allowPlayWithMobileNet;
  }

  public void setAllowPlayWithMobileNet(boolean allowPlayWithMobileNet) {
    this.allowPlayWithMobileNet = allowPlayWithMobileNet;
  }

  /**
   * These setters need a control view and call it without a check.
   */
  public void setSupportZoom(boolean supportZoom) {
    controller.setSupportZoom(supportZoom);
  }

  public void setSupportAutoReplay(boolean supportAutoReplay) {
    controller.setSupportAutoReplay(supportAutoReplay);
  }

  public void setGestureEnable(boolean gestureEnabled) {
    this.gestureEnabled = gestureEnabled;
    if (gestureHelper != null) {
      gestureHelper.setEnabled(this.gestureEnabled);
    }
  }

  public void setSupportReplay(boolean supportReplay) {
    this.supportReplay = supportReplay;
  }

  /**
   * 设置是否自动开启播放：调用此方法
   */
  public void setAutoPlay(boolean autoPlay) {
    // Once the warning has been shown this returns early, so autoPlay stays false and
    // showPlayButton never clicks automatically.
    if (warningShown) {
      return;
    }
    this.autoPlay = autoPlay;
    showPlayButton();
  }

  public void setAutoReplay(boolean autoReplay) {
    controller.setReplyStatus(autoReplay);
  }

  /**
   * The image request waits for the next global layout so coverView has a real size. The listener
   * removes itself first so it runs only once. The decode size is 1.5 times the view size; for
   * example, a 400x300 view asks for 600x450. Returns true when a request was scheduled and false
   * for a null uri.
   */
  public boolean setCoverUri(final Uri uri) {
    if (uri != null) {
      coverView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
          coverView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
          ImageRequest request = ImageRequestBuilder
              .newBuilderWithSource(uri)
              .setResizeOptions(new ResizeOptions((int) (coverView.getWidth() * 1.5d), (int) (coverView.getHeight() * 1.5d)))
              .build();
          DraweeController controller = Fresco
              .newDraweeControllerBuilder()
              .setOldController(coverView.getController())
              .setImageRequest(request)
              .build();
          coverView.setController(controller);
          coverView.setVisibility(View.VISIBLE);
        }
      });
      return true;
    }
    return false;
  }

  /**
   * 释放播放器
   */
  public void release() {
    // Only the player is released; receivers, dialogs and views are left as they are.
    if (player != null) {
      player.release();
    }
  }

  /**
   * 继续播放
   */
  public void resume() {
    if (player != null) {
      player.start();
    }
    // The controller is shown whether or not a player exists.
    maybeShowController(true);
  }

  /**
   * 暂停播放
   */
  public void pause() {
    if (player != null) {
      player.pause();
    }
    maybeShowController(true);
  }

  /**
   * 停止播放
   */
  public void stop() {
    this.stop(false, true);
  }

  /**
   * 停止、暂停播放
   *
   * @param resetPosition 是否重置播放位置
   */
  public void stop(boolean resetPosition) {
    this.stop(resetPosition, true);
  }

  /**
   * When resetPosition is true, seekTo(0) runs before destroy(false). destroy(false) runs in both
   * cases. With resetState false, as the close button passes, the controller is not shown
   * afterwards.
   */
  public void stop(boolean resetPosition, boolean resetState) {
    if (player != null) {
      if (resetPosition) {
        player.seekTo(0);
      }
      player.destroy(false);
    }
    if (resetState) {
      maybeShowController(true);
    }
  }

  /**
   * 返回播放、暂停btn
   *
   * @return
   */
  public ImageView getPlayButton() {
    return playButton;
  }

  private void hideController() {
    if (controller != null) {
      controller.hide();
    }
  }

  /**
   * Needs both a player and a source. With autoPlay, performClick goes through onClick into
   * startPlay, so the mobile-data check still applies.
   */
  private void showPlayButton() {
    if (player != null && mediaSource != null) {
      playButton.setVisibility(View.VISIBLE);
      if (autoPlay) {
        playButton.performClick();
      }
    }
  }

  /**
   * INVISIBLE rather than GONE keeps the cover's layout space, so a later setCoverUri still
   * measures a real size.
   */
  private void hideCover() {
    if (coverView != null) {
      coverView.setImageResource(android.R.color.transparent);
      coverView.setVisibility(View.INVISIBLE);
    }
  }

  /**
   * In player states -1 and 5, only up and cancel are handled, and they end a scroll. In other
   * states, down seeds gestureHelper with the current position and duration before the scroll
   * begins. Move scrolls relative to the view width and returns true, so it never reaches
   * gestureDetector. Down, up and cancel are also fed to gestureDetector.
   */
  @Override
  public boolean onTouch(View v, MotionEvent event) {
    if (player == null) {
      return super.onTouchEvent(event);
    }
    int state = player.getPlayerState();
    if (state == -1 || state == 5) {
      if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
        gestureHelper.onScrollEnd();
      }
    } else {
      int x = (int) event.getX();
      int y = (int) event.getY();

      switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
          gestureHelper.setStartPosition(player.getPosition());
          gestureHelper.setDuration(player.getDuration());
          gestureHelper.onScrollBegin(x, y);
          break;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
          gestureHelper.onScrollEnd();
          break;
        case MotionEvent.ACTION_MOVE:
          gestureHelper.onScroll(x, y, getWidth());
          return true;
      }
      gestureDetector.onTouchEvent(event);
    }
    return super.onTouchEvent(event);
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    // Claiming ACTION_DOWN makes this view receive the rest of the gesture, which onTouch needs
    // for move and up events. Without a player, no touch is claimed.
    return player != null && event.getActionMasked() == MotionEvent.ACTION_DOWN;
  }

  @Override
  public void onClick(View v) {
    if (playButton == v) {
      startPlay();
    } else if (errorButton == v) {
      errorLayout.setVisibility(GONE);
      // The retry button prepares the same source again, and it needs player to be set.
      player.prepare(mediaSource);
    } else if (closeButton == v) {
      // The close button resets the position to 0 but does not show the controller.
      stop(true, false);
    }
  }

  public void startPlay() {
    // Conditions short-circuit, so getKey runs only on a mobile network with mobile playback not
    // allowed, and mediaSource must be set in that case. When the key is not recorded as played,
    // the prompt is shown and playback does not start. The dialog is built once and reused.
    if (NetworkUtils.isMobileNetwork(context) && !allowPlayWithMobileNet && !WatchedRecord.getInstance().isPlayed(mediaSource.getKey())) {
      if (mobileDataDialog == null) {
        createMobileDataDialog();
      }
      mobileDataDialog.show();
      return;
    }
    if (beforePlayListener != null) {
      // beforePlayListener.release runs before every toggle, whether it pauses or plays.
      beforePlayListener.release();
    }
    togglePlay();
  }

  public void replay() {
    // The flag makes the next onPlayerResume also report onPlayerReplay. It needs player to be
    // set.
    replayPending = true;
    player.seekTo(0);
    resume();
  }

  /**
   * 移动到指定位置
   *
   * @param position
   */
  public void seekTo(long position) {
    // The long is cast to int, so positions above Integer.MAX_VALUE milliseconds, about 24.8 days,
    // wrap around.
    player.seekTo((int) position);
  }

  /**
   * The selection flips before any checks, so it also flips when the player or source is missing.
   * The first call prepares the source and sets sourceLoaded. Later calls prepare again in state 5
   * when supportReplay is on. Otherwise they resume if the button is now selected and pause if
   * not. Example: after loading, a selected button becomes unselected and pause runs.
   */
  private void togglePlay() {
    hideCover();
    playButton.setSelected(!playButton.isSelected());
    if (player != null && mediaSource != null) {
      if (!sourceLoaded) {
        player.prepare(mediaSource);
        sourceLoaded = true;
      } else {
        if (player.getPlayerState() == 5 && supportReplay) {
          player.prepare(mediaSource);
          return;
        }
        if (playButton.isSelected()) {
          resume();
        } else {
          pause();
        }
      }
    } else {
      if (player == null) {
        Log.e(logTag, "player = null!");
      }
      if (this.mediaSource == null) {
        Log.e(logTag, "MediaSource = null!");
      }
    }
  }

  private void createMobileDataDialog() {
    mobileDataDialog = new PlayerAlertDialog.Builder(context).setCancelText("取消").setConfirmText("确定").setMessage("使用4G/3G播放视频？").setListener(
        new PlayerAlertDialog.OnDialogClickListener() {
          @Override
          public void onConfirm() {
            // Confirming marks everything as played in WatchedRecord, then clicks play again,
            // which runs startPlay once more.
            WatchedRecord.getInstance().setAllPlayed(true);
            mobileDataDialog.dismiss();
            playButton.performClick();
          }

          @Override
          public void onCancel() {
            mobileDataDialog.dismiss();
          }
        }).create();
  }

  @Override
  public void onVisibilityChange(int visibility) {
    // The play button follows the control view's visibility.
    playButton.setVisibility(visibility);
  }

  @Override
  public boolean onKey(View v, int keyCode, KeyEvent event) {
    if (event.getAction() == KeyEvent.ACTION_DOWN) {
      // Back in landscape is consumed and switches the screen mode through the controller. Back in
      // portrait and all other keys return false and pass on.
      if (keyCode == KeyEvent.KEYCODE_BACK && getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
        controller.toggleScreenMode();
        return true;
      }
    }
    return false;
  }

  @Override
  public void onPlayerStart() {
    hideCover();
    playButton.setSelected(true);
    playButton.setVisibility(View.GONE);
    if (playerStateListener != null) {
      playerStateListener.onPlayerStart();
    }
  }

  @Override
  public void onPlayerStop() {
    // When the player saves progress, a finished video's stored position is reset to 0 for its
    // key.
    if (player.isSaveProgress()) {
      PlaybackTimeStore.getInstance(getContext()).savePosition(this.mediaSource.getKey(), 0L);
    }
    if (supportReplay) {
      hideController();
      // With auto replay the button is clicked, and since the state is then 5, togglePlay prepares
      // the source again. Otherwise the button shows the replay icon.
      if (controller.getReplyStatus()) {
        playButton.performClick();
      } else {
        playButton.setImageResource(R.drawable.ic_replay);
        playButton.setVisibility(View.VISIBLE);
      }
    }
    if (playerStateListener != null) {
      playerStateListener.onPlayerStop();
    }
  }

  @Override
  public void onPlayerStopByAccident() {
    // Same reset as a normal stop, but the replay icon is shown whatever supportReplay is set to.
    if (player.isSaveProgress()) {
      PlaybackTimeStore.getInstance(getContext()).savePosition(this.mediaSource.getKey(), 0L);
    }
    hideController();
    playButton.setImageResource(R.drawable.ic_replay);
    playButton.setVisibility(View.VISIBLE);
    if (playerStateListener != null) {
      playerStateListener.onPlayerStopByAccident();
    }
  }

  @Override
  public void onPlayerResume() {
    playButton.setSelected(true);
    if (playerStateListener != null) {
      playerStateListener.onPlayerResume();
      // replayPending is cleared only when a listener is set, so without one the flag remains
      // true.
      if (replayPending && playerStateListener != null) {
        replayPending = false;
        playerStateListener.onPlayerReplay();
      }
    }
  }

  @Override
  public void onPlayerPause() {
    maybeShowController(true);
    playButton.setSelected(false);
    if (playerStateListener != null) {
      playerStateListener.onPlayerPause();
    }
  }

  @Override
  public void onPlayerLoading() {
    // R.drawable.loading must be an AnimationDrawable, or this cast fails. The same field is later
    // stopped by ready and error.
    playButton.setImageResource(R.drawable.loading);
    loadingAnimation = (AnimationDrawable) playButton.getDrawable();
    loadingAnimation.start();
    if (playerStateListener != null) {
      playerStateListener.onPlayerLoading();
    }
  }

  @Override
  public void onPlayerReady() {
    if (loadingAnimation != null) {
      loadingAnimation.stop();
    }
    // Puts the play-button image back after the loading animation.
    playButton.setImageResource(R.drawable.s_play_button);
    if (playerStateListener != null) {
      playerStateListener.onPlayerReady();
    }
  }

  @Override
  public void onProgressUpdate() {
    // Needs a control view and calls it without a check.
    controller.updateProgress();
  }

  @Override
  public void onPlayerSeekTo(long startPosition) {
    if (playerStateListener != null) {
      playerStateListener.onPlayerSeekTo(startPosition);
    }
  }

  @Override
  public void onPlayerError(String throwable) {
    if (loadingAnimation != null) {
      loadingAnimation.stop();
    }
    // Only the exact text "Response code: 404" counts as a missing video. In that case the retry
    // button is hidden and the listener gets the replaced message. Any other error shows the retry
    // button and passes the original text on.
    if (throwable.equals("Response code: 404")) {
      throwable = "视频丢失";
      errorMessage.setText("视频丢失");
      errorButton.setVisibility(GONE);
    } else {
      errorMessage.setText("视频加载失败");
      errorButton.setVisibility(VISIBLE);
    }
    errorLayout.setVisibility(VISIBLE);
    if (playerStateListener != null) {
      playerStateListener.onPlayerError(throwable);
    }
  }

  @Override
  public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
    if (contentFrame != null) {
      // Display ratio is width times pixel ratio over height, with 1 when the height is 0.
      // Example: 1440x1080 with a pixel ratio of 1.333 gives 1440*1.333/1080 ≈ 1.777.
      float aspectRatio = height == 0 ? 1 : (width * pixelWidthHeightRatio) / height;
      contentFrame.setAspectRatio(aspectRatio);
    }
  }

  @Override
  public void onRenderedFirstFrame() {
    if (shutterView != null) {
      // INVISIBLE reveals the video beneath the shutter while keeping the shutter's layout.
      shutterView.setVisibility(View.INVISIBLE);
    }
  }
}
