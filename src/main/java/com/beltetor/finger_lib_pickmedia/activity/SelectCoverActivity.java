/*
 * Lets the user pick one video frame as a cover image and returns its file path to the caller. On
 * creation it runs an FFmpeg command that extracts numbered JPEG frames of the draft's video into
 * a per-opus directory, and shows progress in a dialog. The FFmpeg callbacks post to a main-thread
 * Handler, which either fills a strip of ten thumbnails or finishes the screen on failure. Taps
 * and horizontal drags on the strip move a slider whose position maps to a frame index from 1 to
 * maxSecond, and updatePreview shows that frame and records it in clipPicPath. Confirm returns
 * clipPicPath under the "clipPicPath" extra; cancel, back and destroy stop FFmpeg.
 */
package com.beltetor.finger_lib_pickmedia.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.github.hiteshsondhi88.libffmpeg.ExecuteBinaryResponseHandler;
import com.github.hiteshsondhi88.libffmpeg.FFmpeg;
import com.beltetor.finger_lib_common_base.BaseActivity;
import com.beltetor.finger_lib_pickmedia.R;
import com.beltetor.finger_lib_pickmedia.utils.FfmpegHelper;
import com.beltetor.solo.utils.FfmpegUtils;
import com.beltetor.library.image.FrescoImageUtil;
import com.beltetor.library.util.DisplayUtils;
import com.beltetor.media.globle.Draft;

import java.io.File;

/**
 * 需要 opusInfo 参数 (Draft)
 * ActivityResult  clipPicPath
 */
public class SelectCoverActivity extends BaseActivity {
    /**
     * Read from the "opusInfo" extra; its local file path is the video source and its opus id
     * names the frame directory.
     */
    private Draft draft;
    private SimpleDraweeView coverPreview;
    private SimpleDraweeView buttonPreview;
    private LinearLayout coversLayout;
    private RelativeLayout moveContainer;
    private RelativeLayout buttonContainer;
    private ImageView cancelView;
    private ImageView confirmView;
    /**
     * Path of the frame currently shown, which confirm returns; it stays null until a frame is
     * first shown.
     */
    private String clipPicPath;

    private final String coverPrefix = "cover";
    public final static String COVER_CLIP_DIR = File.separator + "coverClip";
    /**
     * Set lazily by whichever of getCoverDirPath or getCoverPath runs first, then reused by both;
     * onCreate calls getCoverDirPath before any frame lookup, so frames are read from the same
     * directory FFmpeg writes to.
     */
    private File coverDir;

    /**
     * Slider width in pixels; the slider's left edge can travel over screenWidth - buttonWidth
     * pixels, and that span maps onto the frame range.
     */
    private int buttonWidth;
    private int screenWidth;
    private float currentPosition;
    private long videoDuration;

    private MediaMetadataRetriever mediaMetadataRetriever;
    private FFmpeg ffmpeg;
    private ImagePipeline imagePipeline;
    private ImageRequest imageRequest;

    private GestureDetector gestureDetector;
    private ProgressDialog progressDialog;
    private final int MSG_COVERS_READY = 0;
    private final int MSG_CLIP_FAILED = 1;
    /**
     * Highest frame index in use: 100 by default, cut to the whole-second duration for videos up
     * to 60 s, and raised after extraction to the largest frame number found on disk.
     */
    private int maxSecond = 100;

    /**
     * Bound to the main looper, so messages posted from the FFmpeg callbacks touch views on the UI
     * thread; either message first closes the progress dialog.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }

            if (msg.what == MSG_COVERS_READY) {
                // Starts on the middle frame, e.g. frame 22 when maxSecond is 45, shown in both
                // the slider and the large preview.
                clipPicPath = getCoverPath(maxSecond/2);
                FrescoImageUtil.load(buttonPreview, clipPicPath);
                FrescoImageUtil.load(coverPreview, clipPicPath);

                // Ten square thumbnails, each a tenth of the screen width, fill the strip.
                int wh = DisplayUtils.getScreenWidth() / 10;
                for (int i = 1; i <= 10; i++) {
                    SimpleDraweeView simpleDraweeView = new SimpleDraweeView(SelectCoverActivity.this);
                    coversLayout.addView(simpleDraweeView);
                    ViewGroup.LayoutParams layoutParams = simpleDraweeView.getLayoutParams();
                    layoutParams.height = wh;
                    layoutParams.width = wh;
                    simpleDraweeView.setLayoutParams(layoutParams);

                    PipelineDraweeControllerBuilder draweeController = Fresco.newDraweeControllerBuilder();
                    // Thumbnail i samples frame maxSecond * i / 10, never below 1: with maxSecond
                    // 45, i = 1 gives 4, i = 2 gives 9 and i = 10 gives 45.
                    String coverPath = getCoverPath(Math.max(1, (int) (maxSecond * 1d / 10 * i)));
                    Uri coverUri = Uri.fromFile(new File(coverPath));
                    simpleDraweeView.setController(draweeController.setUri(coverUri).build());
                }
            } else if (msg.what == MSG_CLIP_FAILED) {
                Toast.makeText(SelectCoverActivity.this, "封面截取失败，请重试", Toast.LENGTH_SHORT).show();
                FfmpegUtils.stopIfRunning(ffmpeg);
                finish();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_select_cover);
        getSupportActionBar().hide();

        draft = (Draft) getIntent().getSerializableExtra("opusInfo");
        coverPreview = (SimpleDraweeView) findViewById(R.id.sdv_current);
        buttonPreview = (SimpleDraweeView) findViewById(R.id.sdv_button);
        coversLayout = (LinearLayout) findViewById(R.id.ll_covers);

        moveContainer = (RelativeLayout) findViewById(R.id.rel_move_container);
        buttonContainer = (RelativeLayout) findViewById(R.id.rel_button);

        cancelView = (ImageView) findViewById(R.id.iv_cancel);
        confirmView = (ImageView) findViewById(R.id.iv_confirm);

        // Sets the large preview's height to the screen width.
        ViewGroup.LayoutParams layoutParams = coverPreview.getLayoutParams();
        layoutParams.height = DisplayUtils.getScreenWidth();
        coverPreview.setLayoutParams(layoutParams);

        // Must run before the gesture and FFmpeg callbacks, which use the imagePipeline it
        // assigns.
        initHierarchy();

        videoDuration = FfmpegHelper.getDurationMillisInt(draft.getLocalSelectFilePath());
        // Videos of at most 60 000 ms use their whole-second length as the frame range, e.g. 45
        // 300 ms gives maxSecond 45; longer videos keep the default of 100.
        if (videoDuration <= 60 * 1000) {
            maxSecond = (int) (videoDuration / 1000);
        }

        // No layout has happened yet in onCreate, so the container is measured with unspecified
        // specs, and buttonWidth is its wrapped width.
        buttonContainer.measure(0, 0);
        screenWidth = DisplayUtils.getScreenWidth();
        buttonWidth = buttonContainer.getMeasuredWidth();
        this.currentPosition = screenWidth / 2;

        gestureDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // Clamps the tap so the whole slider stays on screen, then centres the slider on
                // it.
                float rawX = e.getRawX();
                if (rawX + buttonWidth / 2 > screenWidth) {
                    rawX = screenWidth - buttonWidth / 2;
                }
                if (rawX - buttonWidth / 2 < 0) {
                    rawX = buttonWidth / 2;
                }

                buttonContainer.setX(rawX - buttonWidth / 2);

                float left = buttonContainer.getLeft() + buttonContainer.getTranslationX();
                float realWidth = 1.0f * screenWidth - buttonWidth;
                // Maps the left edge onto 1..maxSecond+1: with screenWidth 1080, buttonWidth 120
                // and maxSecond 45, a left edge of 480 gives 480 / 960 * 45 + 1 = 23.5, shown as
                // frame 23; the right end gives 46, which updatePreview clamps to 45.
                currentPosition = left / realWidth * maxSecond + 1;
                updatePreview((int) currentPosition);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // GestureDetector reports distanceX as previous minus current x, so subtracting it
                // gives the slider's next left and right edges; a move that would push either edge
                // off screen is dropped.
                float currentPotionX = buttonContainer.getLeft() + buttonContainer.getTranslationX() - distanceX;
                float currentPositionRight = buttonContainer.getRight() + buttonContainer.getTranslationX() - distanceX;
                if (currentPotionX < 0 || currentPositionRight > screenWidth) {
                    return false;
                }

                // Drops jumps of more than 40% of the screen width between two scroll events.
                if (Math.abs(distanceX) > screenWidth * 0.4) {
                    return false;
                }

                buttonContainer.setX(buttonContainer.getX() - distanceX);

                float realWidth = 1.0f * screenWidth - buttonWidth;
                currentPosition = currentPotionX / realWidth * maxSecond + 1;
                Log.e("coverSelect", " currentX = " + currentPosition);
                // prefetch the neighbouring frame in the scroll direction
                if (distanceX > 0) {
                    // A positive distanceX means the finger moves left, towards earlier frames, so
                    // the previous frame is warmed; otherwise the next one is.
                    Uri beforeUri = Uri.fromFile(new File(getCoverPath((int) currentPosition - 1)));
                    imagePipeline.prefetchToBitmapCache(ImageRequest.fromUri(beforeUri), this);
                } else {
                    Uri afterUri = Uri.fromFile(new File(getCoverPath((int) currentPosition + 1)));
                    imagePipeline.prefetchToBitmapCache(ImageRequest.fromUri(afterUri), this);
                }
                updatePreview((int) currentPosition);
                return false;
            }
        });

        moveContainer.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Every touch on the strip goes to the gesture detector and is consumed, whatever
                // the detector returns.
                gestureDetector.onTouchEvent(event);
                return true;
            }
        });

        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FfmpegUtils.stopIfRunning(ffmpeg);
                setResult(RESULT_CANCELED);
                finish();
            }
        });

        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FfmpegUtils.stopIfRunning(ffmpeg);
                Intent intent = new Intent();
                // Returns the path of the frame last shown, or null if none has been shown yet.
                intent.putExtra("clipPicPath", clipPicPath);
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        // Horizontal bar with a maximum of 100, matching the whole percentages parsed in
        // onProgress; cancelling it only closes the dialog.
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setCancelable(true);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setTitle("正在加载");
        progressDialog.setMax(100);
        progressDialog.show();

        // The output path holds a %03d placeholder, so FFmpeg numbers its frames cover001.jpg,
        // cover002.jpg and so on; this call also fixes coverDir before any frame lookup.
        String cmd = FfmpegHelper.buildFrameExtractCommand(draft.getLocalSelectFilePath(), getCoverDirPath(), videoDuration, maxSecond);
        ffmpeg = FfmpegUtils.loadFFmpeg(this);
        FfmpegUtils.runCommand(ffmpeg, cmd, new ExecuteBinaryResponseHandler() {
            @Override
            public void onSuccess(String message) {
                // Extraction counts as complete only when the frame numbered maxSecond exists;
                // otherwise the failure message is sent.
                File file = new File(getCoverPath(maxSecond));
                if (file.exists()) {
                    // Each extracted file is prefetched to Fresco's disk cache, and the number in
                    // each "cover" name is parsed, e.g. "cover047.jpg" gives 47.
                    File[] files = coverDir.listFiles();
                    for (File imageFile : files) {
                        String name = imageFile.getName();
                        imagePipeline.prefetchToDiskCache(ImageRequest.fromUri(Uri.fromFile(imageFile)), this);
                        // the highest extracted frame index becomes the upper bound
                        if (name.contains(coverPrefix)) {
                            if (Integer.parseInt(name.substring(coverPrefix.length(), name.indexOf("."))) > maxSecond) {
                                maxSecond = Integer.parseInt(name.substring(coverPrefix.length(), name.indexOf(".")));
                            }
                        }
                    }
                    handler.sendEmptyMessage(MSG_COVERS_READY);
                } else {
                    handler.sendEmptyMessage(MSG_CLIP_FAILED);
                }
            }

            @Override
            public void onFailure(String s) {
                handler.sendEmptyMessage(MSG_CLIP_FAILED);
            }

            @Override
            public void onProgress(String message) {
                // Strips a percent sign and any decimals from the reported progress, e.g. "37.5%"
                // becomes 37, before setting the bar.
                String progress = FfmpegUtils.extractTime(message, videoDuration);
                if (progress != null) {
                    if (progress.contains("%")) {
                        progress = progress.replace("%", "");
                    }
                    if (progress.contains(".")) {
                        progress = progress.split("\\.")[0];
                    }

                    if (progress != null) {
                        progressDialog.setProgress(Integer.valueOf(progress));
                    }
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        FfmpegUtils.stopIfRunning(ffmpeg);
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Stops extraction, drops queued messages so handleMessage does not run after destruction,
        // closes the dialog and frees Fresco's memory caches.
        FfmpegUtils.stopIfRunning(ffmpeg);
        handler.removeCallbacksAndMessages(null);
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        Fresco.getImagePipeline().clearMemoryCaches();
        super.onDestroy();
    }

    /**
     * Returns the file for frame position, zero-padded to three digits, e.g. 5 gives
     * .../cover005.jpg; it does not check that the file exists.
     */
    private String getCoverPath(int position) {
        if (coverDir == null) {
            File directory = Environment.getExternalStorageDirectory();
            coverDir = new File(directory, File.separator + COVER_CLIP_DIR);
            if (!coverDir.exists()) {
                coverDir.mkdirs();
            }
        }

        return coverDir.getAbsolutePath() + File.separator + coverPrefix + String.format("%03d.jpg", position);
    }

    /**
     * Builds the per-opus frame directory under the app's movies folder and returns an FFmpeg
     * output pattern ending in cover%03d.jpg, not a single file.
     */
    private String getCoverDirPath() {
        if (coverDir == null) {
            String tempPath = getExternalFilesDir(Environment.DIRECTORY_MOVIES).getAbsolutePath();
            tempPath += File.separator + draft.getOpusId();

            coverDir = new File(tempPath, File.separator + COVER_CLIP_DIR);
            if (!coverDir.exists()) {
                coverDir.mkdirs();
            }
        }

        return coverDir.getAbsolutePath() + File.separator + coverPrefix + "%03d.jpg";
    }

    /**
     * Clamps time to 1..maxSecond, records that frame as clipPicPath for confirm, and loads it
     * into both the slider and the large preview through one shared request.
     */
    private void updatePreview(int time) {
        if (time > maxSecond) {
            time = maxSecond;
        }

        if (time < 1) {
            time = 1;
        }

        String currentPicPath = getCoverPath(time);
        clipPicPath = currentPicPath;

        imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.fromFile(new File(currentPicPath))).setLocalThumbnailPreviewsEnabled(true).build();

        buttonPreview.setController(Fresco.newDraweeControllerBuilder().setImageRequest(imageRequest).build());
        coverPreview.setController(Fresco.newDraweeControllerBuilder().setImageRequest(imageRequest).build());
    }

    /**
     * Both previews get a light black placeholder and a 100 ms fade; the same builder is reused
     * for the second hierarchy.
     */
    private void initHierarchy() {
        imagePipeline = Fresco.getImagePipeline();

        GenericDraweeHierarchyBuilder hierarchyBuilder = new GenericDraweeHierarchyBuilder(getResources());
        coverPreview.setHierarchy(hierarchyBuilder.setPlaceholderImage(getResources().getDrawable(R.color.lightBlack)).setFadeDuration(100).build());
        buttonPreview.setHierarchy(hierarchyBuilder.setPlaceholderImage(getResources().getDrawable(R.color.lightBlack)).setFadeDuration(100).build());
    }
}
