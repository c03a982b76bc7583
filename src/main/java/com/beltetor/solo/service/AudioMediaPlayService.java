/*
 * Plays the audio of a Draft through the static GlobleAudioPlayer and keeps a foreground
 * notification with cover art and play, pause and remove buttons in step with it. onStart reads
 * the Draft from the "opusInfo" extra and runs initMediaPlayer, which registers lock-screen remote
 * control, refreshes the notification and starts playback. start and pause then drive the player
 * and refresh the remote state and the notification. EventBus handlers pause playback on counter,
 * phone and training events, and every resume they trigger requires the auto-continue preference.
 * getInstance reaches the running service between onCreate and onDestroy.
 */
package com.beltetor.solo.service;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.media.RemoteControlClient;
import android.os.Build;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;

import com.beltetor.finger_lib_pickmedia.event.PlayerReleaseEvent;
import com.beltetor.library.image.FrescoImageUtil;
import com.beltetor.library.util.DisplayUtils;
import com.beltetor.library.util.EventBusUtils;
import com.beltetor.library.util.Logger2;
import com.beltetor.library.util.StringUtils2;
import com.beltetor.media.globle.Draft;
import com.beltetor.media.globle.GlobleAudioPlayer;
import com.beltetor.solo.broadcast.NotificationBroadcast;
import com.beltetor.solo.event.MessageWithoutParamsEvent;
import com.beltetor.solo.event.UploadFinishEvent;
import com.beltetor.solo.event.PhoneStateEvent;
import com.beltetor.solo.event.CounterEvent;
import com.beltetor.solo.host.R;
import com.beltetor.solo.utils.AppPreferences;
import com.beltetor.solo.utils.ToastHelper;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.utils.NotificationColorUtils;

import de.greenrobot.event.EventBus;

import java.util.Random;

/**
 * 音频播放服务
 */
public class AudioMediaPlayService extends Service implements AudioManager.OnAudioFocusChangeListener {
    /**
     * 播放器状态常量
     */
    public static final int PLAYBACK_STATE_BUFFERING = 11;
    public static final int PLAYBACK_STATE_PAUSED = 2;
    public static final int PLAYBACK_STATE_PLAYING = 3;
    public static final int PLAYBACK_STATE_STOPPED = 4;
    /**
     * 播放器事件常量
     */
    public static final int EVENT_TYPE_TRACK_CHANGED = 5;
    public static final int EVENT_TYPE_SEEK = 6;
    public static final int EVENT_TYPE_VOLUME = 7;
    public static final int EVENT_TYPE_STOP = 8;
    public static final int EVENT_TYPE_PREPARED = 9;
    public static final int EVENT_TYPE_COMPLETED = 10;
    public static final int EVENT_TYPE_ERROR = 12;
    /**
     * Actions of the broadcasts that the notification's play, pause and remove buttons send; a
     * receiver is matched by these exact strings.
     */
    public static final String NOTIFICATION_PLAY_ACTION = "notification.play";
    public static final String NOTIFICATION_PAUSE_ACTION = "notification.pause";
    public static final String NOTIFICATION_REMOVE_ACTION = "notification.remove";
    /**
     * Set in onCreate and cleared in onDestroy only while it still points at the dying instance,
     * so an older instance's teardown never clears a newer one.
     */
    private static AudioMediaPlayService sInstance;
    /**
     * Current opus. It is null before onStart delivers one and after release, and
     * updateNotification does nothing while it is null.
     */
    private Draft draft;
    private Intent contentIntent;
    private ComponentName mediaButtonReceiver;
    private RemoteControlClient remoteControlClient;
    private AudioManager audioManager;
    /**
     * Request code of the last content PendingIntent, kept so that the next one can differ from
     * it.
     */
    private int notificationRequestCode;
    /**
     * Whether the last initMediaPlayer call got playback going; start retries initialisation while
     * it is false.
     */
    private boolean playerPrepared;
    /**
     * Stays false until the first updateNotification call, which shows the pause button on the
     * first notification even before playback has started.
     */
    private boolean wasPlaying;

    /**
     * Synchronized on the class, the same lock onDestroy holds while clearing the instance;
     * returns null when no service is alive.
     */
    public static synchronized AudioMediaPlayService getInstance() {
        return sInstance;
    }

    public long getCurrentOpusId() {
        if (draft != null && draft.getOpusId() != null) {
            return draft.getOpusId();
        }
        // -1 means no draft, or a draft without an id yet, is loaded.
        return -1;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Logger2.debug("TAG_AUDIO", "AudioMediaPlayService->onCreate ");
        sInstance = this;
        // Subscribes the onEvent methods below; onDestroy unregisters them from the default
        // EventBus.
        EventBusUtils.register(this);
    }

    /**
     * Each start command replaces the draft and runs initMediaPlayer again, so a new opusInfo
     * extra is played through GlobleAudioPlayer.play. Without the extra, only an error toast
     * appears, and the previous draft and state stay.
     */
    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
        Logger2.debug("TAG_AUDIO", "AudioMediaPlayService->onStart ");
        if (intent == null || intent.getSerializableExtra("opusInfo") == null) {
            showPlayError();
        } else {
            draft = (Draft) intent.getSerializableExtra("opusInfo");
            this.playerPrepared = this.initMediaPlayer();
        }
    }

    /**
     * Gets the AudioManager, registers remote control on API 14 and above, and refreshes the
     * notification before asking the player to play. Returns false when the draft or its path is
     * null, or when play throws; a throw also shows the error toast.
     */
    private boolean initMediaPlayer() {
        this.audioManager = (AudioManager) this.getSystemService(AUDIO_SERVICE);
        if (AudioMediaPlayService.isIceCreamSandwichOrAbove()) {
            this.registerRemoteControl();
        }
        this.updateNotification();
        boolean preparing = false;
        try {
            if (this.draft != null && this.draft.getOpusPath() != null) {
                // The return value of play counts as success. A false result is not toasted here,
                // only by start when it retries.
                preparing = GlobleAudioPlayer.play(this.draft);
            }
        } catch (Exception error) {
            error.printStackTrace();
            this.showPlayError();
        }
        if (preparing) {
            Logger2.debug("TAG_AUDIO", "AudioMediaPlayService->initMediaPlayer 初始化成功");
        } else {
            Logger2.debug("TAG_AUDIO", "AudioMediaPlayService->initMediaPlayer 初始化失败");
        }
        return preparing;
    }

    private void showPlayError() {
        ToastHelper.showErrorToast("播放出错了，请重试~");
    }

    public void reset() {
        Logger2.debug("TAG_AUDIO", "AudioMediaPlayService->reset ");
        GlobleAudioPlayer.stop();
        GlobleAudioPlayer.release();
        this.stopSelf();
    }

    /**
     * Initialises lazily: if the last preparation failed, it retries once and gives up with a
     * toast. Otherwise it resumes the player, refreshes the lock-screen metadata and state, and
     * redraws the notification.
     */
    public void start() {
        Logger2.debug("TAG_AUDIO", "AudioMediaPlayService->start ");
        if (!this.playerPrepared) {
            this.playerPrepared = this.initMediaPlayer();
            if (!this.playerPrepared) {
                Logger2.debug("TAG_AUDIO", "AudioMediaPlayService->start 初始化播放器失败，直接返回");
                this.showPlayError();
                return;
            }
        }
        GlobleAudioPlayer.start();
        if (AudioMediaPlayService.isIceCreamSandwichOrAbove()) {
            // This also requests audio focus, but only when a remote control client exists; focus
            // is requested nowhere else.
            this.updateRemoteMetadata();
            if (this.remoteControlClient != null) {
                this.remoteControlClient.setPlaybackState(3);// RemoteControlClient.PLAYSTATE_PLAYING = 3
            }
        }
        this.updateNotification();
    }

    /**
     * Pauses the shared player, reports the paused state to the lock-screen client and redraws the
     * notification, which then shows the play button.
     */
    public void pause() {
        Logger2.debug("TAG_AUDIO", "AudioMediaPlayService->pause ");
        GlobleAudioPlayer.pause();
        if (AudioMediaPlayService.isIceCreamSandwichOrAbove()) {
            if (this.remoteControlClient != null) {
                this.remoteControlClient.setPlaybackState(2);// RemoteControlClient.PLAYSTATE_PAUSED = 2
            }
        }
        this.updateNotification();
    }

    public void seekTo(int position) {
        GlobleAudioPlayer.seekTo(position);
    }

    public int getCurrentPosition() {
        return GlobleAudioPlayer.getCurrentPosition();
    }

    public int getDuration() {
        return GlobleAudioPlayer.getDuration();
    }

    /**
     * Clearing draft first makes getCurrentOpusId return -1 and keeps updateNotification from
     * drawing anything afterwards.
     */
    public void release() {
        this.draft = null;
        this.reset();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Tears down in order: resets the player, removes the notification through
     * stopForeground(true), unsubscribes from EventBus, then releases audio focus and the
     * remote-control registrations.
     */
    @SuppressLint("NewApi")
    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger2.debug("TAG_AUDIO", "AudioMediaPlayService onDestroy");
        this.reset();
        stopForeground(true);
        EventBus.getDefault().unregister(this);
        if (this.audioManager != null) {
            this.audioManager.abandonAudioFocus(this);
            if (this.remoteControlClient != null) {
                this.audioManager.unregisterRemoteControlClient(this.remoteControlClient);
            }
            if (this.mediaButtonReceiver != null) {
                this.audioManager.unregisterMediaButtonEventReceiver(this.mediaButtonReceiver);
            }
        }
        // Comparing before clearing lets an instance created by a later onCreate keep its
        // registration.
        synchronized (AudioMediaPlayService.class) {
            if (sInstance == this) {
                sInstance = null;
            }
        }
    }

    public Draft getDraft() {
        return this.draft;
    }

    /**
     * 训练计时器事件:暂停流程下，只有计数器暂停时才需要暂停音频播放
     */
    public void onEvent(CounterEvent counterEvent) {
        // A third value of 8 pauses a playing player. A value of 3 resumes a paused player only
        // with auto-continue on. Other values change nothing.
        if (counterEvent.getThird() == 8 && GlobleAudioPlayer.isPlaying()) {
            this.pause();
        }
        if (counterEvent.getThird() == 3 && GlobleAudioPlayer.isPaused() && this.isAutoContinuePlayEnabled()) {
            this.start();
        }
    }

    /**
     * 电话媒体播放器事件
     */
    public void onEvent(PhoneStateEvent phoneStateEvent) {
        // States 10001, 1 and 2 pause a playing player; state 0 resumes a paused player only with
        // auto-continue on.
        if ((phoneStateEvent.getState() == 10001
                || phoneStateEvent.getState() == 1
                || phoneStateEvent.getState() == 2) && GlobleAudioPlayer.isPlaying()) {
            this.pause();
        }
        if (phoneStateEvent.getState() == 0 && GlobleAudioPlayer.isPaused() && this.isAutoContinuePlayEnabled()) {
            this.start();
        }
    }

    /**
     * 暂停音频播放
     */
    public void onEvent(MessageWithoutParamsEvent event) {
        // Only the TrainingStart message type pauses; other types are ignored, and no message
        // resumes playback.
        if (event.getMessageType() == MessageWithoutParamsEvent.MessageType.TrainingStart) {
            this.pause();
        }
    }

    public void onEvent(UploadFinishEvent event) {
        // Resumes a paused player only when the event has haveMore false and auto-continue is on.
        if (!event.haveMore) {
            if (this.isAutoContinuePlayEnabled()) {
                if (GlobleAudioPlayer.isPaused()) {
                    this.start();
                }
            }
        }
    }

    public void onEvent(PlayerReleaseEvent playerReleaseEvent) {
        this.release();
    }

    /**
     * Defaults to false, so event-driven resumes stay off until the preference is set.
     */
    private boolean isAutoContinuePlayEnabled() {
        return AppPreferences.getPrefBoolean(this.getBaseContext(), "autoAudioContinuePlayKey", false);
    }

    /**
     * Only a permanent focus loss while playing stops the service, and its onDestroy then resets
     * the player; transient losses and gains are only logged.
     */
    @Override
    public void onAudioFocusChange(int focusChange) {

        Logger2.info(getClass().getSimpleName(), "focusChange:   " + focusChange);

        if (focusChange == AudioManager.AUDIOFOCUS_LOSS && this.isPlaying()) {
            this.stopSelf();
        }

    }

    /**
     * Rebuilds the whole custom notification on each call. It picks text and icon colours for the
     * system notification theme, sets the button PendingIntents, a fresh content intent and the
     * play or pause visibility, then posts the notification once the cover bitmap is ready.
     */
    @SuppressLint("NewApi")
    private void updateNotification() {
        final AudioMediaPlayService me = this;
        // A local-file draft or a missing draft gets no notification, so the service never calls
        // startForeground for them.
        if (this.draft == null || this.draft.isFromLocalFile()) {
            return;
        }
        final RemoteViews expandedBar = new RemoteViews(this.getPackageName(), R.layout.self_notification_audio_player);
        // Uses white text and light icons when NotificationColorUtils reports near-white
        // notification text, and the dark variants otherwise.
        if (NotificationColorUtils.isNotificationTextNearWhite(this)) {
            expandedBar.setTextColor(R.id.opus_desc, getResources().getColor(R.color.white));
            expandedBar.setTextColor(R.id.opus_user_nick, getResources().getColor(R.color.white));
            expandedBar.setImageViewResource(R.id.remove_btn, R.drawable.out_player_remove_btn);
            expandedBar.setImageViewResource(R.id.play_btn, R.drawable.out_player_play_btn);
            expandedBar.setImageViewResource(R.id.pause_btn, R.drawable.out_player_pause_btn);
        } else {
            expandedBar.setTextColor(R.id.opus_desc, getResources().getColor(R.color.primaryTextColor));
            expandedBar.setTextColor(R.id.opus_user_nick, getResources().getColor(R.color.primaryTextColor));
            expandedBar.setImageViewResource(R.id.remove_btn, R.drawable.out_player_remove_btn_dark);
            expandedBar.setImageViewResource(R.id.play_btn, R.drawable.out_player_play_btn_dark);
            expandedBar.setImageViewResource(R.id.pause_btn, R.drawable.out_player_pause_btn_dark);
        }

        Intent playInternt = new Intent(NOTIFICATION_PLAY_ACTION);
        // The play, pause and remove broadcasts share request code 0 but differ by action, so the
        // system keeps three distinct PendingIntents.
        PendingIntent playPendingIntent = PendingIntent.getBroadcast(me, 0, playInternt, PendingIntent.FLAG_UPDATE_CURRENT);
        expandedBar.setOnClickPendingIntent(R.id.play_btn, playPendingIntent);

        PendingIntent pausePendingIntent = PendingIntent.getBroadcast(me, 0, new Intent(NOTIFICATION_PAUSE_ACTION), PendingIntent.FLAG_UPDATE_CURRENT);
        expandedBar.setOnClickPendingIntent(R.id.pause_btn, pausePendingIntent);

        // A new request code per call keeps the activity PendingIntent from matching the previous
        // one, which with flags 0 would keep its old extras. If the draw equals the last code, say
        // 42 and 42, it draws once more.
        Random random = new Random();
        int rand = random.nextInt(Integer.MAX_VALUE);
        if (rand == this.notificationRequestCode) {
            rand = random.nextInt(Integer.MAX_VALUE);
        }
        this.notificationRequestCode = rand;
        // Without a post id, the notification body gets no click action and contentIntent keeps
        // its previous value.
        if (this.draft.getPostId() != null) {
            this.contentIntent = IntentUtils.getPostDetailIntent(getBaseContext(), this.draft.getPostId());
            PendingIntent pendingIntent = PendingIntent.getActivity(me, this.notificationRequestCode, this.contentIntent, 0);
            expandedBar.setOnClickPendingIntent(R.id.notification_player, pendingIntent);
        }

        Intent removeIntent = new Intent(NOTIFICATION_REMOVE_ACTION);
        PendingIntent removePendingintent = PendingIntent.getBroadcast(getApplicationContext(), 0, removeIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        expandedBar.setOnClickPendingIntent(R.id.remove_btn, removePendingintent);

        // On the first call wasPlaying is false, so the else branch shows pause. After that, pause
        // shows while the player is playing and play shows otherwise.
        if (!GlobleAudioPlayer.isPlaying() && wasPlaying) {
            expandedBar.setViewVisibility(R.id.play_btn, View.VISIBLE);
            expandedBar.setViewVisibility(R.id.pause_btn, View.GONE);
        } else {
            wasPlaying = true;
            expandedBar.setViewVisibility(R.id.play_btn, View.GONE);
            expandedBar.setViewVisibility(R.id.pause_btn, View.VISIBLE);
        }

        /**
         * 加载图片，更新通知栏
         */
        if (this.draft == null || TextUtils.isEmpty(this.draft.getCoverPath())) {
            this.updateNotificationCover(null, expandedBar);
        } else {
            // The cover is fetched asynchronously at 72 dp square, and both callbacks post the
            // notification, so nothing appears until the fetch ends.
            FrescoImageUtil.fetchBitmap(this.draft.getCoverPath(), new FrescoImageUtil.BitmapCallback() {
                @Override
                public void onSuccess(Bitmap bitmap) {
                    me.updateNotificationCover(bitmap, expandedBar);
                }

                @Override
                public void onError() {
                    me.updateNotificationCover(null, expandedBar);
                }
            }, DisplayUtils.dp2px(72.0F), DisplayUtils.dp2px(72.0F));
        }
    }

    /**
     * Uses the fetched bitmap as the cover, or the app icon when the fetch failed or no cover path
     * was set; the app icon is also the large icon.
     */
    private void updateNotificationCover(Bitmap src, final RemoteViews expandedBar) {
        Bitmap coverSmlBitmap;
        Bitmap icon = BitmapFactory.decodeResource(this.getResources(), R.drawable.beltetor_host_app_icon);
        if (src != null) {
            coverSmlBitmap = src;
        } else {
            coverSmlBitmap = icon;
        }
        expandedBar.setImageViewBitmap(R.id.opus_cover, coverSmlBitmap);

        final String id = "audio_play_001";
        final String name = "音频播放";
        final String description = "音频播放";
        createNotificationChannel(name, description, id);
        Notification notification = new NotificationCompat.Builder(this, id)
                // 设置大屏幕的通知的显示图片
                .setLargeIcon(icon)
                // 设置通知消息图标
                .setSmallIcon(R.drawable.icon_notification_small)
                // 设置通知标题
                .setContentTitle("Finger音频文件正在播放中")
                // 设置通知拓展条
                .setContent(expandedBar)
                .build();
        // 通知不可被清除
        notification.flags |= Notification.FLAG_NO_CLEAR;
        // The fixed id makes each refresh replace the same notification while the service stays in
        // the foreground.
        startForeground(111111, notification);
    }

    /**
     * Channels exist only from Android O; on older versions NotificationCompat ignores the channel
     * id.
     */
    private void createNotificationChannel(String name, String description, String id) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(id, name, NotificationManager.IMPORTANCE_DEFAULT);
            channel.setDescription(description);
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
        }
    }

    /**
     * Whether or not the platform version is Jelly Bean or above.
     */
    public static boolean isJellyBeanOrAbove() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN; // 16
    }

    /**
     * Registers the media-button receiver and a RemoteControlClient whose PendingIntent targets
     * it, but only when no client exists yet; every call resets the transport control flags. A
     * failure is only logged and can leave remoteControlClient null, which start and pause check.
     */
    @SuppressLint("NewApi")
    private void registerRemoteControl() {
        this.mediaButtonReceiver = new ComponentName(this.getApplicationContext(), new NotificationBroadcast().getClassName());
        try {
            if (this.remoteControlClient == null) {
                this.audioManager.registerMediaButtonEventReceiver(this.mediaButtonReceiver);
                Intent intent = new Intent(Intent.ACTION_MEDIA_BUTTON);
                intent.setComponent(this.mediaButtonReceiver);
                PendingIntent mediaPendingIntent = PendingIntent.getBroadcast(this, 0, intent, 0);
                this.remoteControlClient = new RemoteControlClient(mediaPendingIntent);
                this.audioManager.registerRemoteControlClient(this.remoteControlClient);
            }
            this.remoteControlClient.setTransportControlFlags(60);
        } catch (Exception e) {
            Log.e("registerRemoteClient", e.getMessage());
        }
    }

    @SuppressLint("NewApi")
    private void updateRemoteMetadata() {
        if (this.remoteControlClient == null) {
            return;
        }
        // Starts a fresh metadata edit and applies it right away. The artwork, fetched at 180 dp
        // square, arrives later in its own edit, which keeps the other fields.
        final RemoteControlClient.MetadataEditor metadataEditor = this.remoteControlClient.editMetadata(true);
        FrescoImageUtil.fetchBitmap(this.draft.getCoverPath(), new FrescoImageUtil.BitmapCallback() {
            @Override
            public void onSuccess(Bitmap bitmap) {
                remoteControlClient.editMetadata(false).putBitmap(RemoteControlClient.MetadataEditor.BITMAP_KEY_ARTWORK, bitmap).apply();
            }

            @Override
            public void onError() {
            }
        }, DisplayUtils.dp2px(180.0F), DisplayUtils.dp2px(180.0F));
        metadataEditor.apply();
        // Registers this service for onAudioFocusChange on the music stream.
        this.audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);

    }

    public static boolean isIceCreamSandwichOrAbove() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH;  // 14
    }

    private String getDescriptionOrDefault(String description) {
        return StringUtils2.isNotEmpty(description) ? description : "暂无描述~";
    }

    public boolean isPlaying() {
        return GlobleAudioPlayer.isPlaying();
    }

    public boolean isPaused() {
        return GlobleAudioPlayer.isPaused();
    }

    public boolean isBuffering() {
        return GlobleAudioPlayer.isIdle();
    }

    public boolean isPrepared() {
        return GlobleAudioPlayer.isPreparing();
    }
}
