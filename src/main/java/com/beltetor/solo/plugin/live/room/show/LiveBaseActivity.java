/*
 * Base activity for live rooms that owns the big and small video views, the Zego stream presenter
 * and the chat view, and routes publish, play and link requests between them. Subclasses call
 * initView first, which builds the views and ZegoLivePresenter, then initZego so startLive has the
 * channel, title and role. On Android M and later, a publish for a new stream id first stores the
 * id in mStreamId and goes through checkPermission; once camera and microphone are granted the
 * call is replayed, and the now-equal id sends it down the streaming branch. Creation also
 * registers for events, keeps the screen on and sets FLAG_SECURE.
 */
package com.beltetor.solo.plugin.live.room.show;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.beltetor.chatview.utils.MessageBusUtils;
import com.beltetor.chatview.view.chatroom.view.ChatRoomView;
import com.beltetor.library.util.EventBusUtils;
import com.beltetor.library.util.Logger2;
import com.beltetor.media.util.XposedDetector;
import com.beltetor.media.view.XposedWarningDialog;
import com.beltetor.solo.live.models.model.CourseItemZegoStreamQuality;
import com.beltetor.solo.plugin.live.R;
import com.beltetor.solo.plugin.live.dialog.AlertDialogFactory;
import com.beltetor.solo.plugin.live.room.callback.LiveControl;
import com.beltetor.solo.plugin.live.room.callback.LiveRoomView;
import com.beltetor.solo.plugin.live.room.events.StringEvent;
import com.beltetor.solo.plugin.live.room.presenters.BaseLivePresenter;
import com.beltetor.solo.plugin.live.room.presenters.ZegoLivePresenter;
import com.beltetor.solo.plugin.live.room.widget.BigVideoView;
import com.beltetor.solo.plugin.live.room.widget.SmallVideoView;
import com.beltetor.solo.plugin.live.widget.LivePlainCustomAlertDialog;
import com.beltetor.solo.view.common.helper.ChatRoomFactory;
import com.beltetor.solo.view.base.TuoActivity;

public abstract class LiveBaseActivity extends TuoActivity implements LiveControl,
        ZegoLivePresenter.ZegoLiveListener {

    protected RelativeLayout rlContainer;
    protected BigVideoView bigVideoView;
    protected SmallVideoView smallVideoView;
    public LiveRoomView liveChatPresenter;
    /**
     * Latest extended quality report from the Zego listener; it is only stored, not shown.
     */
    protected CourseItemZegoStreamQuality streamQuality;

    private TextView tvStreamQuality;
    private ZegoLivePresenter zegoLivePresenter;
    private XposedWarningDialog xposedWarningDialog;

    protected abstract int getContentViewId();

    protected abstract LiveRoomView getLiveChatPresenter();

    protected abstract ChatRoomView getChatRoomView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The warning only shows when Xposed is found and its hooks cannot be turned off; the
        // dialog is created once, cannot be cancelled, and the activity carries on behind it.
        if(XposedDetector.isXposedInstalled(this) && !XposedDetector.disableXposedHooks()){
            if(xposedWarningDialog == null){
                xposedWarningDialog = new XposedWarningDialog(this);
                xposedWarningDialog.setCancelable(false);
            }
            xposedWarningDialog.show();
        }
        EventBusUtils.register(this);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // FLAG_SECURE keeps the window content out of screenshots and non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        getSupportActionBar().hide();
    }

    /**
     * setContentView must come before the findViewById calls; setBigView links the small view to
     * the big one, and both views report to the same ZegoLivePresenter that the stream methods
     * below use.
     */
    protected void initView() {
        setContentView(getContentViewId());
        liveChatPresenter = getLiveChatPresenter();
        rlContainer = (RelativeLayout) findViewById(R.id.rl_container);
        tvStreamQuality = (TextView) findViewById(R.id.tv_stream_quality);
        bigVideoView = (BigVideoView) findViewById(R.id.video_view_big);
        smallVideoView = (SmallVideoView) findViewById(R.id.video_view_small);
        smallVideoView.setBigView(bigVideoView);

        zegoLivePresenter = new ZegoLivePresenter(this);
        bigVideoView.setViewLiveCallback(zegoLivePresenter);
        smallVideoView.setViewLiveCallback(zegoLivePresenter);
    }

    protected void initOrientation(Integer landStatus) {
        // A null landStatus counts as portrait; only ORIENTATION_LANDSCAPE changes anything,
        // locking the screen to landscape and re-measuring the small view after setLand.
        int videoOrientation = landStatus == null ? Configuration.ORIENTATION_PORTRAIT : landStatus;
        if (videoOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            smallVideoView.setLand(true);
            smallVideoView.measure(0, 0);
        }

        // Stores the display rotation, a Surface rotation value rather than a Configuration
        // orientation.
        currentOrientation = getWindowManager().getDefaultDisplay().getRotation();
    }

    private boolean isAnchor;
    private String channelId;
    private String streamTitle;
    /**
     * Stream id last sent through the permission check; a later call with the same id skips the
     * check, which is what ends the replay from checkPermission.
     */
    private String mStreamId;

    /**
     * Only stores values; startLive later hands channelId, streamTitle and isAnchor to initLive,
     * so this has to run before startLive.
     */
    protected void initZego(String channelId, String streamTitle, boolean isAnchor) {
        this.channelId = channelId;
        this.streamTitle = streamTitle;
        this.isAnchor = isAnchor;
    }

    // 推流获取的设备方向
    private int currentOrientation;

    @Override
    public void startLive(final String streamId, final boolean publish, final CompletionListener listener) {
        // Example: on Android M an anchor publishing "s1" for the first time sets mStreamId to
        // "s1" and asks for permission; the replay then sees equal ids and logs in. The replay
        // passes a null listener, so the listener from the first call is not invoked on this path.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && publish
                && !streamId.equals(mStreamId)) {
            mStreamId = streamId;
            checkPermission();
        } else {
            // Rotation is re-read just before login so the stream uses the device orientation at
            // start time.
            currentOrientation = getWindowManager().getDefaultDisplay().getRotation();

            zegoLivePresenter.initLive(streamId, channelId, streamTitle, isAnchor, currentOrientation, new ZegoLivePresenter
                    .LoginCallback() {

                @Override
                public void onLoggedIn() {
                    // The stream starts only after initLive reports login, and any stream already
                    // on the big view is stopped first so the view can take the new one.
                    if (!bigVideoView.isEmptyStream()) {
                        //如果之前播过，先停止旧流
                        zegoLivePresenter.stopStream(bigVideoView);
                    }
                    zegoLivePresenter.startLive(streamId, publish, bigVideoView);

                    if (listener != null) {
                        listener.onComplete();
                    }
                }
            });
        }
    }

    @Override
    public void startLink(final String streamId, final boolean isPublishing) {
        // Same permission gate as startLive, but the link stream goes to the small view and no
        // login step comes first.
        Logger2.log("TAG_LIVE", "startLink [streamId: " + streamId + " isPublishing: " + isPublishing + "]");
        //申请权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && isPublishing
                && !streamId.equals(mStreamId)) {
            mStreamId = streamId;
            checkPermission();
        } else {
            if (!smallVideoView.isEmptyStream()) {
                //如果之前播过，先停止旧流
                zegoLivePresenter.stopStream(smallVideoView);
            }
            zegoLivePresenter.startLive(streamId, isPublishing, smallVideoView);
        }
    }

    /**
     * The mStreamId parameter shadows the field of that name, which this method leaves unchanged.
     */
    @Override
    public void stopLink(String mStreamId, boolean anchor) {
        Logger2.log("TAG_LIVE", "startLink [streamId: " + mStreamId + " isPublishing: " + anchor + "]");
        // Order matters: a stream on the big view is swapped first, and if the swap moves it into
        // the small view, the check below then hides that view and stops the stream.
        if (bigVideoView.getStreamID().equals(mStreamId)) {
            smallVideoView.swapLiveViews(bigVideoView);
        }

        if (smallVideoView.getStreamID().equals(mStreamId)) {
            smallVideoView.hide();
            zegoLivePresenter.stopStream(smallVideoView);
        }
    }

    @Override
    public void initChat(String peerId, String peerSig, final BaseLivePresenter.ResultCallback callback) {
        //初始化聊天室
        if (getChatRoomView() == null) {
            // Without a chat view it logs and returns, and the callback is never called.
            Logger2.log("TAG_LIVE", "LiveBaseActivity --> 获取聊天组件失败");
            return;
        }
        getChatRoomView().init(peerId, peerSig, ChatRoomView.ChatViewType.MODE_C2C, ChatRoomFactory.getUserInfoProvider());
        liveChatPresenter.bindChatRoom(getChatRoomView(), callback);
        Logger2.log("TAG_LIVE", "LiveBaseActivity initChat --> Success");
    }

    @Override
    public void beforeCloseLive() {
        // Streams are stopped before chat teardown; the chat view is destroyed only when a chat
        // presenter exists.
        zegoLivePresenter.stopAllStreams();
        if (liveChatPresenter != null) {
            liveChatPresenter.release();
            getChatRoomView().destroyRoom(true, false);
        }
    }

    @Override
    public void onDisConnect() {
        closeLive();
    }

    @Override
    public void closeLive() {
        finish();
    }

    /**
     * By default there is no delayed preview and the delay is zero; onPublishDelayCallBack does
     * nothing here.
     */
    @Override
    public boolean delayPublishPreview() {
        return false;
    }

    @Override
    public int getDelayPublishTime() {
        return 0;
    }

    @Override
    public void onPublishDelayCallBack(int delayTime) {

    }

    public void checkPermission() {
        // Camera and microphone must both already be granted to replay the stored call; otherwise
        // both are requested together under code 101, answered in onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this,
                Manifest.permission.RECORD_AUDIO)
                == PackageManager.PERMISSION_GRANTED) {
            //当前打开了摄像头，麦克风权限

            if (isAnchor) {
                startLive(mStreamId, true, null);
            } else {
                startLink(mStreamId, true);
            }
        } else {
            //请求权限
            ActivityCompat.
                    requestPermissions(this,
                            new String[]{Manifest.permission.CAMERA,
                                    Manifest.permission.RECORD_AUDIO},
                            101);
        }
    }

    /**
     * Index 0 is camera and 1 is audio, matching the order of the request array; on success the
     * replay is posted to a Handler so it runs after this callback returns.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        // 请求被中断时结果为空
        if (requestCode == 101 && grantResults.length >= 2) {
            //摄像头、麦克风权限
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED
                    && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                //申请权限成功
                //授权之后再推流
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        if (isAnchor) {
                            startLive(mStreamId, true, null);
                        } else {
                            startLink(mStreamId, true);
                        }
                    }
                });

            } else {
                //申请权限失败
                if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                    // Each denied permission gets its own toast.
                    Toast.makeText(this, "请开启摄像头权限", Toast.LENGTH_LONG).show();
                }
                if (grantResults[1] == PackageManager.PERMISSION_DENIED) {
                    Toast.makeText(this, "请开启录音权限", Toast.LENGTH_LONG).show();
                }

                // The stream is not retried here; the app's system settings page opens instead.
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.parse("package:" + getPackageName()));
                startActivity(intent);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        hideSoftKeyboard(this);
        if (getChatRoomView() != null) {
            getChatRoomView().resumeHistoryLoad();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (getChatRoomView() != null) {
            getChatRoomView().pauseHistoryLoad();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);
        MessageBusUtils.unregister(this);
    }

    /**
     * Equal ids mean the small view shows the same stream as the big one, so only its state is
     * reset and no stream is stopped; otherwise the small view's own stream is stopped.
     */
    protected void prepareForConnect() {
        //拉流拉到小屏幕位置
        if (smallVideoView.getStreamID().equals(bigVideoView.getStreamID())) {
            //之前是主播，流拉到大屏幕
            //数据重置
            smallVideoView.reset();
        } else {
            //之前是观众，流拉到小屏幕
            zegoLivePresenter.stopStream(smallVideoView);
        }
    }

    protected void pausePublish() {
        zegoLivePresenter.stopPublishing();
    }

    protected void resumePublish(boolean isAnchor, boolean isPublishing) {
        // Republishes the stream id the big view holds, into the big view.
        zegoLivePresenter.publishStream(bigVideoView.getStreamID(), bigVideoView, isAnchor, isPublishing);
    }

    protected void enableFrontCam(boolean enabled) {
        zegoLivePresenter.setFrontCamera(enabled);
    }

    protected void enableBeauty(boolean enabled) {
        zegoLivePresenter.setBeautifying(enabled);
    }

    protected void enableBetterQuality(boolean enable) {
        zegoLivePresenter.switchBitrate(enable);
    }

    @Override
    public void updateStreamQuality(int quality) {
        // 0 or 1 shows good with a green dot, 2 or 3 bad with a red dot; any other value leaves
        // the label as it was.
        if (quality == 0 || quality == 1) {
            tvStreamQuality.setText("网络质量：好");
            Drawable drawable = ContextCompat.getDrawable(this, com.beltetor.solo.host.R.drawable.dot_6dp_green);
            // setCompoundDrawables draws nothing without bounds, so bounds are set to the
            // drawable's minimum size first.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvStreamQuality.setCompoundDrawables(drawable, null, null, null);
            tvStreamQuality.setCompoundDrawablePadding(10);

        } else if (quality == 2 || quality == 3) {
            tvStreamQuality.setText("网络质量：差");
            Drawable drawable = ContextCompat.getDrawable(this, com.beltetor.solo.host.R.drawable.dot_6dp_red);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvStreamQuality.setCompoundDrawables(drawable, null, null, null);
            tvStreamQuality.setCompoundDrawablePadding(10);
        }
    }

    @Override
    public void updateStreamQuality(CourseItemZegoStreamQuality extInfo) {
        this.streamQuality = extInfo;
    }

    public TextView getStreamQuality() {
        return tvStreamQuality;
    }

    /**
     * Set after the first dialog is shown, so the permission dialog appears at most once per
     * activity instance.
     */
    private boolean isShowDeviceError = false;

    /**
     * Every StringEvent is handled the same way and its content is not read; after the first event
     * the dialog is still built but not shown.
     */
    public void onEvent(StringEvent event) {
        Dialog dialog = AlertDialogFactory.createLivePlainDialog(this,
                "\n直播需要摄像头、麦克风权限\n",
                "去系统中设置",
                "取消",
                new LivePlainCustomAlertDialog.ButtonListener() {
                    @Override
                    public void onConfirm(LivePlainCustomAlertDialog dialog) {
                        dialog.dismiss();
                        Intent intent = new Intent();
                        // NEW_TASK lets the settings page open in its own task.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                        intent.setData(Uri.fromParts("package", getPackageName(), null));
                        startActivity(intent);
                    }

                    @Override
                    public void onCancel(LivePlainCustomAlertDialog dialog) {
                        dialog.dismiss();
                    }
                }
                );
        if (!isShowDeviceError) {
            dialog.show();
            isShowDeviceError = true;
        }
    }
}
