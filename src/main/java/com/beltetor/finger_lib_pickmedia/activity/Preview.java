/*
 * Previews a picked or recorded draft, video or audio, and lets the user confirm it, redo it, or
 * leave. For a local video that has no output yet, two ffmpeg jobs are chained through a Handler
 * state machine: the first compresses the video with a watermark, and the second captures a cover
 * frame. Each job's callback sends a message, and the current stage decides the next step until
 * finishSetup writes the paths into the draft and enables the next button. Audio drafts get an
 * audio player whose cover comes from bundled drawables, the camera or the gallery. Both the back
 * key and the close button lead to a context menu that saves, redoes or exits. Confirming hands
 * the draft on through an EventBus event or an activity result.
 */
package com.beltetor.finger_lib_pickmedia.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.github.hiteshsondhi88.libffmpeg.ExecuteBinaryResponseHandler;
import com.github.hiteshsondhi88.libffmpeg.FFmpeg;
import com.google.android.exoplayer2.source.MediaSource;
import com.beltetor.finger.util.android7.FileUriCompat;
import com.beltetor.finger_lib_common_base.BaseActivity;
import com.beltetor.finger_lib_pickmedia.PreviewAudioStyleMediaPlayer;
import com.beltetor.finger_lib_pickmedia.R;
import com.beltetor.finger_lib_pickmedia.VideoInfo;
import com.beltetor.finger_lib_pickmedia.event.OpusInfoEvent;
import com.beltetor.finger_lib_pickmedia.event.DraftEvent;
import com.beltetor.finger_lib_pickmedia.utils.DraftUtils;
import com.beltetor.finger_lib_pickmedia.utils.FfmpegHelper;
import com.beltetor.library.AppActivityTracker;
import com.beltetor.solo.constants.TuoConstants;
import com.beltetor.solo.utils.BitFlags;
import com.beltetor.solo.utils.FfmpegUtils;
import com.beltetor.solo.view.deploy.PublishAudio;
import com.beltetor.library.image.FrescoImageUtil;
import com.beltetor.library.util.CollectionUtils;
import com.beltetor.library.util.DeviceUtils;
import com.beltetor.library.util.DisplayUtils;
import com.beltetor.library.util.FileUtils;
import com.beltetor.library.util.StringUtils2;
import com.beltetor.media.KeyedTag;
import com.beltetor.media.VideoPlayerManager;
import com.beltetor.media.globle.Draft;
import com.beltetor.media.globle.GlobleAudioPlayer;
import com.beltetor.media.listener.PlayerListener;
import com.beltetor.media.util.MediaSourceFactory;
import com.beltetor.media.view.TuoVideoView;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.RuntimePermissions;

/**
 * 预览界面，支持视频与音频的预览
 */
@RuntimePermissions
public class Preview extends BaseActivity implements View.OnClickListener, PlayerListener {

    /**
     * Used both as a stage value meaning no pipeline step is pending and as a Handler message code
     * that stops any running ffmpeg job.
     */
    private static final int emptyState = -1;

    /**
     * Used only as a message code: each ffmpeg callback sends it, and the Handler then runs the
     * step that matches the current stage.
     */
    private static final int idleState = 0;

    /**
     * Request code for the camera and id of the "拍照" item in the photo menu; in the close menu the
     * same id means "保存修改".
     */
    private static final int ACTION_TAKE_PHOTO = 1;

    /**
     * Request code for the gallery pick; in the close menu the same id means re-record or
     * re-select.
     */
    private static final int ACTION_PICK_PHOTO = 2;

    /**
     * Request code for SelectCoverActivity; as a menu id it is "取消" in the photo menu and "直接退出"
     * in the close menu.
     */
    private static final int ACTION_SELECT_COVER = 3;

    /**
     * Checked with List.contains, so an extension must match one of these lowercase strings
     * exactly.
     */
    private static final List<String> ALLOWED_IMAGE_EXTENSIONS = new ArrayList<String>(
            Arrays.asList("jpg", "jpeg", "png"));

    /**
     * Child of the audio cover strip that opens the photo context menu instead of applying a
     * cover.
     */
    private SimpleDraweeView localPhotoSelectView;

    /**
     * Bound only for video drafts, so it stays null for audio.
     */
    private SimpleDraweeView videoCoverView;

    /**
     * Bundled audio covers; each is tagged with its drawable id, which applyCoverView turns into
     * the draft's cover.
     */
    private SimpleDraweeView defaultCoverAudio006View;
    private SimpleDraweeView defaultCoverAudio007View;
    private SimpleDraweeView defaultCoverAudio008View;
    private SimpleDraweeView defaultCoverAudio009View;
    private SimpleDraweeView defaultCoverAudio010View;
    /**
     * Loaded in onCreate and shared by every ffmpeg command; onDestroy and the exit actions stop
     * it.
     */
    private FFmpeg compressor;

    private ImageView closeButton;
    private TextView nextStepText;
    private LinearLayout effectIconLayout;
    /**
     * Bound only for video drafts; onClick compares the clicked view against it to open cover
     * selection.
     */
    private RelativeLayout videoCoverContainer;

    /**
     * Read from the "opusInfo" extra; every later method relies on it, since onCreate finishes
     * early without it.
     */
    private Draft draft;
    /**
     * Source length in milliseconds, passed to FfmpegUtils.extractTime to turn ffmpeg progress
     * into a percentage.
     */
    private double audioDuration;
    /**
     * Per-opus working directory under the app's Movies dir; it holds the compressed video, cover,
     * watermark and log.
     */
    private String folderPath;
    /**
     * Target of compression; compressMedia replaces it with the source path when the output is
     * missing or under 0.3 MB.
     */
    private String opusPath;
    /**
     * Shared by all cover flows: the frame capture target for video, and the last chosen camera
     * file, gallery file or resource URI for audio.
     */
    private String coverPath;
    private String watermarkPath;
    private TuoVideoView videoView;
    private PreviewAudioStyleMediaPlayer audioPlayer;

    /**
     * From the "isSelectVideo" extra; when true, the next button returns a VideoInfo as the
     * activity result instead of posting an event.
     */
    private boolean selectVideoMode;
    private String logPath = null;

    /**
     * Stage values read by the Handler on each idleState message: readyState leads to
     * compressVideo, compressingState to compressMedia, processingState to finishSetup.
     */
    private int readyState = 3;

    private int compressingState = 1;

    private int processingState = 2;

    /**
     * Current pipeline stage; only the pipeline steps, onCreate and onDestroy change it.
     */
    private int stage = emptyState;

    /**
     * Size read by FfmpegHelper and passed into the compress command; a zero first element is
     * taken to mean the file could not be read.
     */
    private int[] videoSize = new int[2];

    /**
     * Created while the activity is built on the main thread, so ffmpeg callbacks hop back to that
     * thread before touching views. Every step sends idleState on both success and failure, so the
     * chain always advances.
     */
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case emptyState:
                    // Stops the current job but leaves stage unchanged.
                    FfmpegUtils.stopIfRunning(compressor);
                    break;
                case idleState:
                    // Example: onCreate sets readyState and sends idleState, so compressVideo
                    // runs. It sets compressingState, so its callback leads to compressMedia. That
                    // sets processingState, so the next callback leads to finishSetup.
                    if (stage == readyState) {
                        compressVideo(draft.getIsLiveRecording(), videoSize);
                    } else if (stage == compressingState) {
                        compressMedia();
                    } else if (stage == processingState) {
                        finishSetup();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Last pipeline step: resets stage so later idle messages do nothing, writes the three working
     * paths into the draft, and enables the next button that initViews left disabled.
     */
    private void finishSetup() {
        stage = emptyState;
        FrescoImageUtil.load(videoCoverView, coverPath);
        draft.setCoverPath(coverPath);
        draft.setFolderPath(folderPath);
        draft.setOpusPath(opusPath);
        nextStepText.setTextColor(getResources().getColor(R.color.h));
        nextStepText.setText("完成");
        nextStepText.setEnabled(true);

        // Replacing the source path means that later reloads in onPlayerStop play opusPath, which
        // after a fallback is the source file itself.
        draft.setLocalSelectFilePath(opusPath);
        // Same listener that initViews already set; setting it again here has no other effect.
        nextStepText.setOnClickListener(Preview.this);
    }

    /**
     * Runs after compression whether it succeeded or failed; it checks only the output file, not
     * the callback result.
     */
    private void compressMedia() {
        String command;
        // Example: a 0.2 MB output, or none at all, fails this check; the cover is then captured
        // from the original file and opusPath points at that file.
        if (!FileUtils.fileExists(opusPath) || (FileUtils.getFileSizeMb(opusPath) < 0.3d)) {
            opusPath = draft.getLocalSelectFilePath();
            command = FfmpegHelper.buildFrameCaptureCommand(opusPath, coverPath, true);
            // If a log exists, a copy with a "_compress" suffix is kept before the frame capture
            // runs.
            if (StringUtils2.isNotBlank(logPath) && FileUtils.fileExists(logPath)) {
                try {
                    FileUtils.copyFile(new File(logPath), new File(logPath + "_compress"));
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } else {
            // The output looked usable, so the frame is captured from the compressed file.
            command = FfmpegHelper.buildFrameCaptureCommand(opusPath, coverPath, false);
        }
        // Set before running so the callback's idleState message leads to finishSetup.
        stage = processingState;
        FfmpegUtils.runCommand(compressor, command, new ExecuteBinaryResponseHandler() {
            @Override
            public void onSuccess(String s) {
                messageHandler.sendEmptyMessage(idleState);
            }

            @Override
            public void onFailure(String s) {
                // A failed capture still finishes setup, so the next button is enabled even
                // without a captured cover.
                super.onFailure(s);
                messageHandler.sendEmptyMessage(idleState);
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (videoView != null) {
            videoView.pause();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.preview);
        // Loaded first so that the pipeline started below has an ffmpeg instance to run on.
        compressor = FfmpegUtils.loadFFmpeg(this);
        Serializable serializable = getIntent().getSerializableExtra("opusInfo");
        // Casts a Serializable extra to Boolean; a missing extra leaves the field null, and the
        // later checks allow for that.
        fromPostPublish = (Boolean) getIntent().getSerializableExtra("isFromPostPublish");
        selectVideoMode = getIntent().getBooleanExtra("isSelectVideo", false);
        // Without a draft the screen cannot work, so it shows a toast and finishes before any view
        // is bound.
        if (serializable != null) {
            draft = (Draft) serializable;
        } else {
            Toast.makeText(this, "找不到预览文件", Toast.LENGTH_SHORT).show();
            Preview.this.finish();
            return;
        }

        initViews();

        // An existing post id or the post-publish flag selects mode 0; every other draft gets mode
        // 1.
        if (draft.getPostId() != null) {
            setupCloseBehavior(0);
        } else if (fromPostPublish != null && fromPostPublish) {
            setupCloseBehavior(0);
        } else {
            setupCloseBehavior(1);
        }

        // Compression runs only for a local video with no output yet; drafts that already have an
        // opusPath go straight to playback.
        if (StringUtils2.isEmpty(draft.getOpusPath()) && draft.isVideo() && draft.getIsLocalCnt()) {
            nextStepText.setText("压缩进度:0.00%");
            nextStepText.setTextColor(DisplayUtils.getColorValue(R.color.e));

            Long opusId = draft.getOpusId();
            // Example: opusId 42 gives <app Movies dir>/42, holding vk.log, video.mp4 or
            // video.avi, cover.jpg and watermark.png.
            folderPath = getExternalFilesDir(Environment.DIRECTORY_MOVIES).getAbsolutePath() + File.separator + opusId;
            logPath = folderPath + File.separator + "vk.log";
            // Cleared and recreated so that a leftover output from an earlier attempt for the same
            // opus cannot pass the size check in compressMedia.
            FileUtils.deleteFolder(folderPath);
            new File(folderPath).mkdir();

            stage = compressingState;

            // Any source whose path ends in "3gp" gets an .avi target; every other source gets
            // .mp4.
            if (draft.getLocalSelectFilePath().endsWith("3gp")) {
                opusPath = folderPath + "/video.avi";
            } else {
                opusPath = folderPath + "/video.mp4";
            }

            // Read from the source, because progress is measured against the input length.
            audioDuration = FfmpegHelper.getDurationMillisInt(draft.getLocalSelectFilePath());

            coverPath = folderPath + "/cover.jpg";

            videoSize = FfmpegHelper.getVideoSize(draft.getLocalSelectFilePath());
            // On a failed size read, or on the failed watermark copy below, a toast is shown and
            // no message is sent, so the pipeline never starts.
            if (videoSize[0] == 0) {
                Toast.makeText(this, "获取视频信息失败,请检查文件格式", Toast.LENGTH_SHORT).show();
                return;
            }

            watermarkPath = folderPath + File.separator + "watermark.png";
            // The bundled asset is copied into the working folder so the ffmpeg command can read
            // it as a normal file.
            boolean copyWatermark = FileUtils.copyAsset(AppActivityTracker.getApplication(), "watermark_480.png", watermarkPath);

            if (!copyWatermark) {
                Toast.makeText(this, "视频压缩失败", Toast.LENGTH_SHORT).show();
                return;
            }

            // Queued rather than called directly, so compression starts on the main looper after
            // onCreate returns.
            stage = readyState;
            messageHandler.sendEmptyMessage(idleState);
        } else if (draft.isAudio() && draft.getIsLiveRecording()) {
            draft.setFolderPath(draft.getLocalSelectFilePath());
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    /**
     * Both values register a context menu on the close button; any value other than 1 also makes a
     * click kill ffmpeg and finish. The back key and onPreviewCloseBtnClicked open the context
     * menu either way.
     */
    private void setupCloseBehavior(int showContextMenu) {
        if (showContextMenu == 1) {
            registerForContextMenu(closeButton);
        } else {
            registerForContextMenu(closeButton);
            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    FfmpegUtils.stopIfRunning(compressor);
                    finish();
                }
            });
        }
    }

    /**
     * Moves stage to compressingState before running, so the callback's idle message leads to
     * compressMedia.
     */
    private void compressVideo(boolean isRecording, int[] videoSize) {
        stage = compressingState;
        String command = FfmpegHelper.buildFfmpegCommand(isRecording, videoSize,
                draft.getLocalSelectFilePath(), opusPath, watermarkPath);

        FfmpegUtils.runCommand(compressor, command, new ExecuteBinaryResponseHandler() {
            @Override
            public void onProgress(String s) {
                // Progress lines that extractTime cannot read return null and leave the text
                // unchanged.
                String compressProgress = FfmpegUtils.extractTime(s, audioDuration);
                if (compressProgress != null) {
                    nextStepText.setText("压缩进度:" + compressProgress);
                }
            }

            @Override
            public void onSuccess(String s) {
                messageHandler.sendEmptyMessage(idleState);
            }

            @Override
            public void onFailure(String s) {
                // Failure also advances to compressMedia, which falls back to the source file when
                // the output is missing or small.
                messageHandler.sendEmptyMessage(idleState);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Only audio drafts with a bound player are affected; each resume presses the player's
        // play button.
        if (draft.isAudio() && audioPlayer != null) {
            audioPlayer.clickPlayButton();
        }
    }

    /**
     * Swaps the layout's media placeholder for a video or audio player, sets up covers and adjusts
     * for smart bar devices; onCreate calls it only after draft is set.
     */
    private void initViews() {
        {
            localPhotoSelectView = (SimpleDraweeView) findViewById(R.id.local_photo_select);
            // Each cover view is tagged with its drawable id; applyCoverView and getResourceUri
            // later cast this tag to Integer.
            localPhotoSelectView.setTag(R.drawable.local_photo_select);

            defaultCoverAudio006View = (SimpleDraweeView) findViewById(R.id.default_cover_audio_006);
            defaultCoverAudio006View.setTag(R.drawable.default_cover_audio_006);
            defaultCoverAudio007View = (SimpleDraweeView) findViewById((R.id.default_cover_audio_007));
            defaultCoverAudio007View.setTag(R.drawable.default_cover_audio_007);
            defaultCoverAudio008View = (SimpleDraweeView) findViewById(R.id.default_cover_audio_008);
            defaultCoverAudio008View.setTag(R.drawable.default_cover_audio_008);
            defaultCoverAudio009View = (SimpleDraweeView) findViewById((R.id.default_cover_audio_009));
            defaultCoverAudio009View.setTag(R.drawable.default_cover_audio_009);
            defaultCoverAudio010View = (SimpleDraweeView) findViewById(R.id.default_cover_audio_010);
            defaultCoverAudio010View.setTag(R.drawable.default_cover_audio_010);

            closeButton = (ImageView) findViewById(R.id.preview_close_btn);
            nextStepText = (TextView) findViewById(R.id.preview_next_step_text);
        }

        View mediaPlayer = findViewById(R.id.media_player_holder);
        if (null != draft && draft.isVideo()) {
            // The player replaces the placeholder at the same index and takes its id, so lookups
            // by that id find the new player.
            ViewGroup parentView = (ViewGroup) mediaPlayer.getParent();
            int index = parentView.indexOfChild(mediaPlayer);
            parentView.removeView(mediaPlayer);

            videoView = new TuoVideoView(this);
            videoView.setAllowPlayWithMobileNet(true);
            videoView.setOnPlayerStateChangedListener(this);

            videoView.setId(mediaPlayer.getId());
            int width = DisplayUtils.getScreenWidth();
            // A square player, as wide as the screen, placed below the operate area.
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(width, width);
            lp.addRule(RelativeLayout.BELOW, R.id.preview_operate_area);
            videoView.setLayoutParams(lp);
            videoView.setVisibility(View.VISIBLE);
            parentView.addView(videoView, index);

            videoView.setPlayer(VideoPlayerManager.create(this));
            videoView.setSupportZoom(false);

            String path;
            // A fresh local pick plays the source file; a reopened draft or remote content plays
            // opusPath.
            if (draft.getIsLocalCnt()) {
                if (draft.isFromDraft()) {
                    path = draft.getOpusPath();
                } else {
                    path = draft.getLocalSelectFilePath();
                }
            } else {
                path = draft.getOpusPath();
            }
            MediaSource mediaSource = createMediaSource(path);
            videoView.setMediaSource(new KeyedTag(mediaSource, path));
            videoView.setAutoPlay(true);
            videoView.setVisibility(View.VISIBLE);
            // The next button starts enabled only when an output already exists or the draft was
            // reopened; otherwise finishSetup enables it after compression.
            if (draft.isFromDraft() || StringUtils2.isNotBlank(draft.getOpusPath())) {
                videoSize = FfmpegHelper.getVideoSize(draft.getOpusPath());
                nextStepText.setEnabled(true);
            } else {
                videoSize = FfmpegHelper.getVideoSize(draft.getLocalSelectFilePath());
                nextStepText.setEnabled(false);
            }
            videoCoverContainer = (RelativeLayout) findViewById(R.id.video_cover_container);
            videoCoverContainer.setVisibility(View.VISIBLE);
            videoCoverContainer.setOnClickListener(this);
            videoCoverView = (SimpleDraweeView) findViewById(R.id.sdv_video_cover);
            if (StringUtils2.isNotEmpty(draft.getCoverPath())) {
                FrescoImageUtil.load(videoCoverView, draft.getCoverPath());
            } else {
                // With no cover yet, the view gets a controller that has no image set.
                com.facebook.drawee.controller.AbstractDraweeController controller =
                        ((com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder) Fresco.newDraweeControllerBuilder().setAutoPlayAnimations(true)).build();
                videoCoverView.setController(controller);
            }
        } else if (null != draft) {
            ViewGroup parentView = (ViewGroup) mediaPlayer.getParent();
            parentView.removeView(mediaPlayer);
            audioPlayer = new PreviewAudioStyleMediaPlayer(this, PreviewAudioStyleMediaPlayer.PREVIEW_STYLE);
            audioPlayer.setId(mediaPlayer.getId());
            parentView.addView(audioPlayer, 0);
            audioPlayer.resetPlayer();
            audioPlayer.setDraft(draft, draft.getIsLocalCnt());
            audioPlayer.refreshCover();
        }
        nextStepText.setOnClickListener(this);

        if (draft.isAudio()) {
            effectIconLayout = (LinearLayout) findViewById(R.id.effect_icon);
            initEffectIcons(effectIconLayout);

            // Cover order of preference: a resource id together with a path, then a path alone,
            // then a random bundled cover.
            if (draft.getCoverPathResId() != null && draft.getCoverPath() != null) {
                audioPlayer.setCoverResource(draft.getCoverPathResId());
            } else if (draft.getCoverPath() != null) {
                audioPlayer.setCoverUrl(draft.getCoverPath(), draft.getIsLocalCnt());
            } else {
                // nextInt(count - 1) + 1 never picks child 0; with 6 children it yields 1 to 5.
                // The strip needs at least two children, since nextInt rejects a bound of 0.
                int randomCoverIndex = new Random().nextInt(effectIconLayout.getChildCount() - 1) + 1;
                applyCoverView((ImageView) effectIconLayout.getChildAt(randomCoverIndex));
            }
        } else {
            // Video drafts have no audio cover strip, so its children are removed.
            ViewGroup audioCoverContainer = (ViewGroup) findViewById(R.id.audio_cover_container);
            audioCoverContainer.removeAllViews();
        }

        // Smart bar devices get a flat header: a different close icon, plain text, and the audio
        // player's BELOW rule cleared with an anchor of 0. audioPlayer is set only for audio
        // drafts, which this check requires.
        if (DisplayUtils.hasSmartBar() && draft.isAudio()) {
            closeButton.setImageResource(R.drawable.smartbar_sucks_publish_return);
            nextStepText.setTextColor(DisplayUtils.getColorValue(R.color.primaryTextColor));
            nextStepText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            ((RelativeLayout.LayoutParams) audioPlayer.getLayoutParams()).addRule(RelativeLayout.BELOW, 0);
            findViewById(R.id.preview_operate_area).setBackgroundResource(R.color.transparent);
        }
    }

    /**
     * Every child of the strip is cast to SimpleDraweeView, so any other view type there would
     * fail the cast.
     */
    private void initEffectIcons(LinearLayout effectIconLayout) {
        for (int i = 0; i < effectIconLayout.getChildCount(); i++) {
            final SimpleDraweeView cover = (SimpleDraweeView) effectIconLayout.getChildAt(i);
            setupCoverView(cover);
            cover.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The local photo child opens its context menu; any other child becomes the
                    // cover at once.
                    if (v.getId() == R.id.local_photo_select) {
                        openContextMenu(v);
                    } else {
                        applyCoverView(cover);
                    }
                }
            });
        }

    }

    /**
     * Matched by identity against the bound fields; a child that matches none of them gets no
     * image here.
     */
    private void setupCoverView(SimpleDraweeView cover) {
        if (cover == localPhotoSelectView) {
            setCoverImage(cover, R.drawable.local_photo_select);
            registerForContextMenu(cover);
        } else if (cover == defaultCoverAudio006View) {
            setCoverImage(cover, R.drawable.default_cover_audio_006);
        } else if (cover == defaultCoverAudio007View) {
            setCoverImage(cover, R.drawable.default_cover_audio_007);
        } else if (cover == defaultCoverAudio008View) {
            setCoverImage(cover, R.drawable.default_cover_audio_008);
        } else if (cover == defaultCoverAudio009View) {
            setCoverImage(cover, R.drawable.default_cover_audio_009);
        } else if (cover == defaultCoverAudio010View) {
            setCoverImage(cover, R.drawable.default_cover_audio_010);
        }
    }

    /**
     * Setting the tag again keeps it in step with the image that is loaded.
     */
    private void setCoverImage(SimpleDraweeView cover, int resid) {
        cover.setTag(resid);
        FrescoImageUtil.loadResId(cover, resid);
    }

    /**
     * Stores the cover as both a resource URI and a resource id, and marks the draft options with
     * COVER_IMAGE_FROM_PROJECT_RES.
     */
    private void applyCoverView(ImageView cover) {
        coverPath = getResourceUri(cover);
        draft.setCoverPath(coverPath);
        draft.setCoverPathResId((Integer) cover.getTag());
        draft.setOptions(BitFlags.addFlags(draft.getOptions(), TuoConstants.OPUS_OPTIONS.COVER_IMAGE_FROM_PROJECT_RES));
        // audioPlayer is set for audio drafts, which are the only drafts that show the cover
        // strip.
        audioPlayer.setCoverResource((Integer) cover.getTag());
    }

    private String getResourceUri(ImageView cover) {
        int resid = (Integer) cover.getTag();
        return "android.resource://" + getResources().getResourcePackageName(resid) + "/"
                + getResources().getResourceTypeName(resid) + "/"
                + getResources().getResourceEntryName(resid);
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v,
            ContextMenu.ContextMenuInfo menuInfo) {

        // Two menus share this method: the photo menu for the local photo child, and the close
        // menu for any other view, such as the close button.
        if (v.getId() == R.id.local_photo_select) {
            // Each photo-menu item carries the view as its action view, which
            // onContextItemSelected uses to tell the two menus apart.
            menu.add(0, ACTION_TAKE_PHOTO, 1, "拍照").setActionView(v);
            menu.add(0, ACTION_PICK_PHOTO, 2, "从相册选取").setActionView(v);
            menu.add(0, ACTION_SELECT_COVER, 3, "取消").setActionView(v);
            menu.setHeaderTitle("选择图片");
        } else {
            // Close-menu items reuse the ACTION_ constants with other meanings; 4 is its cancel
            // item.
            if (draft.isFromDraft()) {
                menu.add(0, ACTION_TAKE_PHOTO, 1, "保存修改");
                menu.add(0, ACTION_SELECT_COVER, 2, "直接退出");
                menu.add(0, 4, 3, "取消");
            } else if (draft.getIsLiveRecording()) {
                menu.add(0, ACTION_PICK_PHOTO, 2, "重新录制");
                menu.add(0, ACTION_SELECT_COVER, 3, "直接退出");
                menu.add(0, 4, 4, "取消");
            } else {
                menu.add(0, ACTION_PICK_PHOTO, 2, "重新选择");
                menu.add(0, ACTION_SELECT_COVER, 3, "直接退出");
                menu.add(0, 4, 4, "取消");
            }
        }

        super.onCreateContextMenu(menu, v, menuInfo);
    }

    /**
     * Rejects a blank path, file name or extension; otherwise the extension must be in
     * ALLOWED_IMAGE_EXTENSIONS, so png passes and gif fails.
     */
    private static boolean isValidImagePath(String selectedImagePath) {
        if (StringUtils2.isBlank(selectedImagePath)) {
            return false;
        }
        String fileName = FileUtils.getFileName(selectedImagePath);
        if (StringUtils2.isBlank(fileName)) {
            return false;
        }
        String ext = FileUtils.getFileExtension(fileName);
        if (StringUtils2.isBlank(ext)) {
            return false;
        }
        return ALLOWED_IMAGE_EXTENSIONS.contains(ext);
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        View actionView = item.getActionView();
        // In the photo menu, ACTION_SELECT_COVER is the cancel item and does nothing.
        if (actionView != null && actionView.getId() == R.id.local_photo_select) {
            if (item.getItemId() == ACTION_TAKE_PHOTO) {
                // The camera is opened only through the permission helper, which leads to
                // takePhotoWithPermission.
                PreviewCameraPermissions.requestCameraPermission(this);
            } else if (item.getItemId() == ACTION_PICK_PHOTO) {
                // The gallery result is read back in onActivityResult under ACTION_PICK_PHOTO.
                Intent intent = new Intent(Intent.ACTION_PICK, null);
                intent.setDataAndType(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        "image/*");
                startActivityForResult(intent, ACTION_PICK_PHOTO);
            }
        } else {
            // Every close-menu item except cancel falls through to the kill and finish below.
            switch (item.getItemId()) {
                // Save changes: the draft is saved and synced, then the screen closes.
                case ACTION_TAKE_PHOTO:
                    DraftUtils.saveDraft(draft);
                    DraftUtils.syncDraft(draft);
                    stopVideoViewIfNeeded();
                    break;
                case ACTION_PICK_PHOTO:
                    // Queues an ffmpeg stop on the Handler; stopIfRunning after the switch also
                    // stops it right away.
                    messageHandler.sendEmptyMessage(emptyState);
                    FileUtils.deleteFile(draft.getFolderPath());
                    Intent intent = new Intent();
                    // opusType 0 returns to Publish, and any other value returns to PublishAudio;
                    // the first hashtag, if there is one, is passed as "tagName".
                    if (draft.getOpusType() == 0) {
                        intent.setClass(this, Publish.class);
                    } else {
                        intent.setClass(this, PublishAudio.class);
                    }
                    if (CollectionUtils.isNotEmpty(draft.getHashtags())) {
                        intent.putExtra("tagName", draft.getHashtags().get(0));
                    }
                    startActivity(intent);
                    stopVideoViewIfNeeded();
                    break;
                case ACTION_SELECT_COVER:
                    messageHandler.sendEmptyMessage(emptyState);
                    FileUtils.deleteFile(draft.getFolderPath());
                    stopVideoViewIfNeeded();
                    break;
                default:
                    // Cancel (id 4) and any unknown id return without stopping ffmpeg or
                    // finishing.
                    return super.onContextItemSelected(item);
            }

            FfmpegUtils.stopIfRunning(compressor);
            Preview.this.finish();
        }
        return super.onContextItemSelected(item);
    }

    private void stopVideoViewIfNeeded() {
        if (videoView != null) {
            videoView.stop();
        }
    }

    /**
     * Shows a warning on devices that DeviceUtils flags, then starts the camera with a fixed
     * output file.
     */
    private void takePhoto() {
        if (DeviceUtils.isHmNote()) {
            Toast.makeText(this, "请确保相机没有打开HDR模式，否则部分机型会影响应用正常运行", Toast.LENGTH_SHORT).show();
        }
        Intent intentPicture = new Intent(
                MediaStore.ACTION_IMAGE_CAPTURE);

        /*
         * 添加此代码的将会调用Camera得到大图，否则会得到详略图
         */
        try {
            File outDir = new File(getImageClipDir());
            // Named by the current time in milliseconds so that each shot gets its own file.
            File outFile = new File(outDir, System.currentTimeMillis() + ".jpg");
            // coverPath is set before the camera starts so that onActivityResult can store it. If
            // building the URI throws, the camera does not start.
            coverPath = outFile.getAbsolutePath();
            intentPicture.putExtra(MediaStore.EXTRA_OUTPUT, FileUriCompat.getUriForFile(this, outFile));
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        // The result comes back under ACTION_TAKE_PHOTO; the camera writes to coverPath, so
        // onActivityResult reads nothing from the result intent.
        startActivityForResult(intentPicture, ACTION_TAKE_PHOTO);
    }

    /**
     * Uses mkdir, so only the single imageClip level is created; the path is returned even if
     * creation fails.
     */
    private String getImageClipDir() {
        File sdDir = Environment.getExternalStorageDirectory();// 获取根目录
        File file = new File(sdDir, "/imageClip");
        if (!file.exists()) {
            file.mkdir();
        }
        return file.getAbsolutePath();
    }

    /**
     * Same effect as the back key: shows the close menu.
     */
    public void onPreviewCloseBtnClicked(View v) {
        openContextMenu(closeButton);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stage is reset and queued messages are dropped so that no pipeline step runs after
        // destruction.
        stage = emptyState;
        FfmpegUtils.stopIfRunning(compressor);
        messageHandler.removeCallbacksAndMessages(null);
        // A video draft releases its own player; in every other case, including a missing draft,
        // the global audio player is released.
        if (draft != null && draft.isVideo() && videoView != null) {
            videoView.release();
        } else {
            GlobleAudioPlayer.release();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cover results matter only for audio drafts; for video, only the cover selector's result
        // is used.
        if (draft.isAudio()) {
            if (resultCode == Activity.RESULT_OK) {
                switch (requestCode) {
                    case ACTION_TAKE_PHOTO:
                        // coverPath already holds the file that takePhoto asked the camera to
                        // write.
                        draft.setCoverPath(coverPath);
                        draft.setCoverPathResId(null);
                        // Clearing options also drops the project-resource flag that
                        // applyCoverView set.
                        draft.setOptions(null);
                        break;
                    case ACTION_PICK_PHOTO:
                        Uri selectedImageUri = data.getData();
                        // The file path comes from the "_data" column; if the cursor or the column
                        // is missing, coverPath keeps its earlier value.
                        Cursor cursor = getContentResolver().query(selectedImageUri, null, null, null, null);
                        if (cursor != null) {
                            int dataIndex = cursor.getColumnIndex("_data");
                            if (dataIndex >= 0 && cursor.moveToFirst()) {
                                coverPath = cursor.getString(dataIndex);
                            }
                            cursor.close();
                        }
                        draft.setCoverPath(coverPath);
                        draft.setCoverPathResId(null);
                        draft.setOptions(null);
                        break;
                    default:
                        break;
                }

                // Runs for every OK result in audio mode; an invalid path falls back to a random
                // bundled cover, which sets the resource flag again.
                if (!isValidImagePath(coverPath)) {
                    Toast.makeText(Preview.this, "无效的图像文件格式，请重新选择", Toast.LENGTH_SHORT).show();
                    int randomCoverIndex = new Random().nextInt(effectIconLayout.getChildCount() - 1) + 1;
                    applyCoverView((ImageView) effectIconLayout.getChildAt(randomCoverIndex));
                } else {
                    if (draft.isAudio()) {
                        audioPlayer.setCoverUrl(draft.getCoverPath(), draft.getIsLocalCnt());
                    }
                }
            }
        } else if (draft.isVideo()) {
            if (resultCode == Activity.RESULT_OK && requestCode == ACTION_SELECT_COVER) {
                // SelectCoverActivity returns the chosen image under "clipPicPath".
                String clipPicPath = data.getStringExtra("clipPicPath");
                draft.setCoverPath(clipPicPath);
                if (videoCoverView != null) {
                    FrescoImageUtil.load(videoCoverView, clipPicPath);
                }
            }
        }
    }

    /**
     * Boxed so that a missing extra can be stored as null; onCreate overwrites the false default.
     */
    private Boolean fromPostPublish = false;

    @Override
    public void onBackPressed() {
        // Back never closes the screen directly; it opens the close menu.
        openContextMenu(closeButton);
    }

    @Override
    public void onClick(View v) {
        // An existing post just closes; otherwise exactly one of the three branches below hands
        // the draft on before the screen finishes.
        if (v == nextStepText) {
            if (draft.getPostId() != null) {
                finish();
                return;
            }
            if (fromPostPublish != null && fromPostPublish) {
                // In the post-publish flow, the draft goes back through EventBus as a DraftEvent
                // with 0.
                EventBus.getDefault().post(new DraftEvent(draft, 0));
            } else if (selectVideoMode) {
                VideoInfo videoInfo = new VideoInfo();
                videoInfo.setIsFromLocal(draft.isFromLocalFile());
                videoInfo.setIsRecordByCamera(draft.getIsLiveRecording());
                videoInfo.setVideoPath(draft.getOpusPath());
                // The aspect ratio and video path are both read from the draft's opusPath.
                videoInfo.setProportion(FfmpegHelper.getAspectRatio(draft.getOpusPath()));
                videoInfo.setTotalTimeMills(draft.getTime());
                videoInfo.setCoverPath(draft.getCoverPath());
                videoInfo.setKeyId(String.valueOf(draft.getOpusId()));
                Intent intent = new Intent();
                intent.putExtra("videoInfo", videoInfo);
                setResult(Activity.RESULT_OK, intent);
            } else {
                draft.setProportion(FfmpegHelper.getAspectRatio(draft.getOpusPath()));
                EventBus.getDefault().post(new OpusInfoEvent(draft));
            }
            overridePendingTransition(R.anim.in_from_down, R.anim.out_to_up);
            if (videoView != null) {
                videoView.stop();
            }
            finish();
        } else if (videoCoverContainer == v) {
            // Only local content can change its cover, and it needs a cover or output path, which
            // finishSetup writes after compression.
            if (draft.getIsLocalCnt()) {
                if (StringUtils2.isNotEmpty(draft.getCoverPath())
                        || StringUtils2.isNotEmpty(draft.getOpusPath())) {
                    Intent selectCoverDialog = new Intent(this, SelectCoverActivity.class);
                    selectCoverDialog.putExtra("opusInfo", ((Draft) draft));
                    startActivityForResult(selectCoverDialog, ACTION_SELECT_COVER);
                } else {
                    Toast.makeText(this, "请等待压缩完成", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(this, "只能修改本地视频的封面", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Builds a playback source for the given path or URI string through MediaSourceFactory.
     */
    private MediaSource createMediaSource(String uri) {
        MediaSourceFactory mediaSourceFactory =
                new MediaSourceFactory(this, getPackageName(), null);
        return mediaSourceFactory.createMediaSource(Uri.parse(uri));
    }

    /**
     * Only the two stop callbacks do anything; the other player callbacks are empty.
     */
    @Override
    public void onPlayerLoading() {

    }

    @Override
    public void onPlayerSeekTo(long time) {

    }

    @Override
    public void onPlayerReady() {

    }

    @Override
    public void onPlayerReplay() {

    }

    @Override
    public void onPlayerError(String error) {

    }

    @Override
    public void onPlayerStart() {

    }

    @Override
    public void onPlayerResume() {

    }

    @Override
    public void onPlayerPause() {

    }

    @Override
    public void onPlayerStop() {
        // After a stop, the player is reloaded with the draft's local select path, which
        // finishSetup sets to the output.
        MediaSource mediaSource = createMediaSource(draft.getLocalSelectFilePath());
        videoView.updateMediaSource(new KeyedTag(mediaSource, draft.getLocalSelectFilePath()));
    }

    @Override
    public void onPlayerStopByAccident() {
        // Same reload as onPlayerStop.
        MediaSource mediaSource = createMediaSource(draft.getLocalSelectFilePath());
        videoView.updateMediaSource(new KeyedTag(mediaSource, draft.getLocalSelectFilePath()));
    }

    /**
     * Annotated for PermissionsDispatcher; within this class it is reached only through the
     * PreviewCameraPermissions helper.
     */
    @NeedsPermission("android.permission.CAMERA")
    void takePhotoWithPermission() {
        takePhoto();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the permission result to the camera permission helper.
        PreviewCameraPermissions.onCameraPermissionResult(this, requestCode, grantResults);
    }

    @OnPermissionDenied("android.permission.CAMERA")
    void showCameraPermissionDenied() {
        //not having the camera permission, should refuse to enter
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("权限警告");
        builder.setMessage("获取相机权限失败，请授予应用权限后重试");
        // The only button finishes the whole preview, not just the dialog.
        builder.setPositiveButton("退出", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Preview.this.finish();
            }
        });
        builder.show();
    }

}
