/*
 * Lets the user pick a cover frame from a recorded video. onCreate builds the views and sets
 * MAX_COUNT from the video duration. It then runs an FFmpeg command through n that writes numbered
 * JPEG frames into dir, showing progress in a dialog. When the command finishes, the FFmpeg
 * callback posts a success or failure message to mHandler, which fills the preview views and a
 * strip of ten thumbnails. Afterwards, tapping or dragging rel_button maps its horizontal position
 * to a frame index for switchImage. Confirming returns the last shown frame path as "clipPicPath".
 */
package com.beltetor.solo.view.deploy;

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

import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.b.g;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.github.hiteshsondhi88.libffmpeg.e;
import com.github.hiteshsondhi88.libffmpeg.f;
import com.beltetor.library.b.d;
import com.beltetor.library.common.Description;
import com.beltetor.library.image.b;
import com.beltetor.purchase.homework.bo.OpusInfo;
import com.beltetor.solo.host.R;
import com.beltetor.solo.utils.ar;
import com.beltetor.solo.utils.az;
import com.beltetor.solo.utils.n;
import com.beltetor.solo.view.base.CommonActionBar;

import java.io.File;

@Description(name = "【交流】帖子编辑-视频录制-封面设置")
public class SelectCoverActivity extends CommonActionBar {

    /**
     * Subfolder name for the extracted frames; it already starts with a separator.
     */
    public static final String CLIP_PATH = File.separator + "coverClip";

    /**
     * Frame files are named prefix plus a three-digit index, e.g. cover045.jpg; the completion
     * callback parses the index back out of that name.
     */
    private final String prefix = "cover";

    /**
     * Message codes the FFmpeg callbacks send to mHandler.
     */
    private final int WHAT_SUCCESS = 0;

    private final int WHAT_FAILED = 1;

    private com.facebook.imagepipeline.request.ImageRequest request;

    private g pipeline;

    private GestureDetector gestureDetector;

    private MediaMetadataRetriever retriever;

    /**
     * Highest frame index. It stays 100 for videos over a minute; otherwise it becomes the whole
     * seconds of duration, and it may be raised after extraction.
     */
    private int MAX_COUNT = 100;

    private int screenWidth;
    private int buttonWidth;

    /**
     * Holds a frame index derived from the button position, not a pixel value, once a gesture has
     * run.
     */
    private float currentX;
    private OpusInfo draft;
    private ProgressDialog loadingDialog;
    private long duration;
    private SimpleDraweeView sdv_button, sdv_current;
    private LinearLayout ll_covers;
    private RelativeLayout rel_move_container, rel_button;
    private ImageView iv_cancel, iv_confirm;
    private f mFFmpeg;

    /**
     * Bound to the main looper, so the results from the FFmpeg callbacks touch views only on the
     * UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        public void handleMessage(Message msg) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            if (msg.what == WHAT_SUCCESS) {
                // Starts on the middle frame, e.g. MAX_COUNT 100 gives cover050.jpg.
                currentPath = generatePath(MAX_COUNT / 2);
                b.a(sdv_button, currentPath);
                b.a(sdv_current, currentPath);

                // The ten thumbnails share d.a() equally. Thumbnail i shows frame MAX_COUNT/10*i
                // truncated, e.g. MAX_COUNT 45 gives 4, 9, 13, 18, 22, 27, 31, 36, 40, 45.
                int imageWidth = d.a() / 10;
                for (int i = 1; i <= 10; i++) {
                    SimpleDraweeView simpleDraweeView = new SimpleDraweeView(SelectCoverActivity.this);
                    ll_covers.addView(simpleDraweeView);
                    ViewGroup.LayoutParams lp = simpleDraweeView.getLayoutParams();
                    lp.height = imageWidth;
                    lp.width = imageWidth;
                    simpleDraweeView.setLayoutParams(lp);

                    com.facebook.drawee.b.a controller = com.facebook.drawee.backends.pipeline.c.b().a(Uri.fromFile(new File(generatePath((int) (MAX_COUNT * 1.0 / 10 * i)))))
                        .r();
                    simpleDraweeView.setController(controller);
                }
            } else if (msg.what == WHAT_FAILED) {
                // On failure the FFmpeg handle goes to n.a and the screen closes without setting a
                // result.
                ar.i("封面截取失败，请重试");
                n.a(mFFmpeg);
                finish();
            }
        }
    };

    /**
     * Path returned on confirm: the middle frame after success, then whatever switchImage last
     * chose.
     */
    private String currentPath;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_select_cover);
        hideActionBar();

        draft = (OpusInfo) getIntent().getSerializableExtra("opusInfo");

        sdv_current = (SimpleDraweeView) findViewById(R.id.sdv_current);
        sdv_button = (SimpleDraweeView) findViewById(R.id.sdv_button);
        ll_covers = (LinearLayout) findViewById(R.id.ll_covers);
        rel_move_container = (RelativeLayout) findViewById(R.id.rel_move_container);
        rel_button = (RelativeLayout) findViewById(R.id.rel_button);
        iv_cancel = (ImageView) findViewById(R.id.iv_cancel);
        iv_confirm = (ImageView) findViewById(R.id.iv_confirm);

        // The preview height is set to the same value later stored as screenWidth.
        ViewGroup.LayoutParams params = sdv_current.getLayoutParams();
        params.height = d.a();
        sdv_current.setLayoutParams(params);

        // Must run after the views are found, since it sets their hierarchies, and before any
        // gesture, since the gestures use pipeline.
        initFresco();

        // The duration is compared with 60*1000 and divided by 1000, so it is handled as
        // milliseconds; 45000 gives MAX_COUNT 45.
        duration = az.c(draft.getLocalSelectFilePath());
        if (duration <= 60 * 1000) {
            MAX_COUNT = (int) (duration / 1000);
        }

        // Measuring with a zero spec (UNSPECIFIED) gives the button its natural width before
        // layout has run.
        rel_button.measure(0, 0);
        screenWidth = d.a();
        buttonWidth = rel_button.getMeasuredWidth();

        currentX = screenWidth / 2;

        gestureDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // The button's left edge lands on the tap point, clamped so the whole button stays
                // on screen. With screenWidth 1080, buttonWidth 120 and rawX 1050, x becomes 1020
                // and the left edge 960.
                float x = e.getRawX() + buttonWidth / 2;
                if (x + buttonWidth / 2 > screenWidth) {
                    x = screenWidth - buttonWidth / 2;
                }
                if (x - buttonWidth / 2 < 0) {
                    x = buttonWidth / 2;
                }
                rel_button.setX(x - buttonWidth / 2);

                float currentRelativeLeft = rel_button.getLeft() + rel_button.getTranslationX();
                // Maps the left edge over the travel range to 1..MAX_COUNT+1, e.g. left 480 of 960
                // with MAX_COUNT 100 gives 51. switchImage clamps 101 back to 100.
                currentX = currentRelativeLeft / (screenWidth * 1.0f - buttonWidth) * (MAX_COUNT) + 1;
                switchImage((int) currentX);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceX is old minus new position, so subtracting it gives the proposed new
                // edges.
                float currentRelativeLeft = rel_button.getLeft() + rel_button.getTranslationX() - distanceX;//屏幕上的x值为负数时
                float currentRelativeRight = rel_button.getRight() + rel_button.getTranslationX() - distanceX;//屏幕上的x值大于screenWidth时

                // The move is ignored if it would push the button off screen, or if it is a
                // leftward jump of more than 40% of the screen width.
                if (currentRelativeLeft < 0 || currentRelativeRight > screenWidth || distanceX > screenWidth * 0.4) {
                    return false;
                }
                rel_button.setX(rel_button.getX() - distanceX);

                currentX = currentRelativeLeft / (screenWidth * 1.0f - buttonWidth) * (MAX_COUNT) + 1;
                Log.e("coverSelect", " currentX = " + currentX);
                // A positive distanceX means the button moves left, so the frame below is
                // requested; otherwise the frame above is.
                if (distanceX > 0) {
                    pipeline.e(ImageRequest.a(Uri.fromFile(new File(generatePath((int) currentX - 1)))), this);
                } else {
                    pipeline.e(ImageRequest.a(Uri.fromFile(new File(generatePath((int) currentX + 1)))), this);
                }
                switchImage((int) currentX);
                return false;
            }
        });

        rel_move_container.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true keeps the whole touch stream (down, move, up) coming to this
                // container, which GestureDetector needs to recognise taps and scrolls.
                gestureDetector.onTouchEvent(event);
                return true;
            }
        });

        iv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                n.a(mFFmpeg);
                setResult(RESULT_CANCELED);
                finish();
            }
        });
        iv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                n.a(mFFmpeg);
                Intent intent = new Intent();
                intent.putExtra("clipPicPath", currentPath);

                setResult(RESULT_OK, intent);
                finish();
            }
        });

        // The dialog shows extraction progress on a 0–100 scale and is dismissed by mHandler
        // whatever the outcome.
        loadingDialog = new ProgressDialog(this);
        loadingDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        loadingDialog.setCancelable(true);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setTitle("正在加载");
        loadingDialog.setMax(100);
        loadingDialog.show();

        // generatePath() is called here before any indexed call, so it fixes dir under the app's
        // movie folder for this opus. The literal %03d pattern is passed into the command for
        // frame numbering.
        String cmd = az.a(draft.getLocalSelectFilePath(), generatePath(), duration, MAX_COUNT);

        mFFmpeg = n.a(this);
        n.a(mFFmpeg, cmd, new e() {
            @Override
            public void a(String s) {
                // Success requires the frame numbered MAX_COUNT to exist; otherwise failure is
                // posted.
                final File endFile = new File(generatePath(MAX_COUNT));
                if (endFile.exists()) {
                    for (File file : dir.listFiles()) {
                        String name = file.getName();
                        pipeline.f(ImageRequest.a(Uri.fromFile(file)), this);

                        if (name.contains(prefix)) {
                            // "cover045.jpg" yields "045", which parses to 45. MAX_COUNT is raised
                            // to the highest index found.
                            int num = Integer.parseInt(name.substring(prefix.length(), name.indexOf(".")));
                            if (num > MAX_COUNT) {
                                MAX_COUNT = Integer.parseInt(name.substring(prefix.length(), name.indexOf(".")));
                            }
                        }
                    }
                    mHandler.sendEmptyMessage(WHAT_SUCCESS);
                } else {
                    mHandler.sendEmptyMessage(WHAT_FAILED);
                }
            }

            @Override
            public void c(String s) {
                mHandler.sendEmptyMessage(WHAT_FAILED);
            }

            @Override
            public void b(String s) {
                // Text such as "42.7%" becomes "42" and sets progress 42.
                String progressTxt = n.a(s, duration);
                if (progressTxt != null) {
                    if (progressTxt.contains("%")) {
                        progressTxt = progressTxt.replace("%", "");
                    }
                    if (progressTxt.contains(".")) {
                        progressTxt = progressTxt.split("\\.")[0];
                    }
                    if (progressTxt != null) {
                        loadingDialog.setProgress(Integer.valueOf(progressTxt));
                    }
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        n.a(mFFmpeg);
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        n.a(mFFmpeg);
        // Dropping pending success or failure messages stops the handler from touching views after
        // destruction.
        mHandler.removeCallbacksAndMessages(null);
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        com.facebook.drawee.backends.pipeline.c.d().c();
        super.onDestroy();
    }

    /**
     * Shared by both generatePath overloads; whichever runs first fixes the folder for the
     * activity's life.
     */
    private File dir;

    /**
     * Returns the path of frame num, e.g. 7 gives cover007.jpg. It only falls back to external
     * storage if dir was never set.
     */
    private String generatePath(int num) {
        if (dir == null) {
            File path = Environment.getExternalStorageDirectory();
            dir = new File(path, File.separator + CLIP_PATH);
            if (!dir.exists()) {
                dir.mkdirs();
            }
        }
        return dir.getAbsolutePath() + File.separator + prefix + String.format("%03d.jpg", num);
    }

    /**
     * Returns the FFmpeg output pattern rather than a concrete file.
     */
    private String generatePath() {
        if (dir == null) {
            String path = getExternalFilesDir(Environment.DIRECTORY_MOVIES).getAbsolutePath() + File.separator + draft.getOpusId();
            dir = new File(path, File.separator + CLIP_PATH);
            if (!dir.exists()) {
                dir.mkdirs();
            }
        }

        return dir.getAbsolutePath() + File.separator + prefix + "%03d.jpg";
    }

    private void switchImage(int num) {
        // Clamps the index to 1..MAX_COUNT so out-of-range positions from the gestures still map
        // to an existing frame.
        if (num > MAX_COUNT) {
            num = MAX_COUNT;
        }
        if (num < 1) {
            num = 1;
        }
        String path = generatePath(num);
        currentPath = path;
        // The same request feeds both the button thumbnail and the large preview, so they always
        // show the same frame.
        request = ImageRequestBuilder.a(Uri.fromFile(new File(path))).c(true).p();
        sdv_button.setController(((com.facebook.drawee.backends.pipeline.e) com.facebook.drawee.backends.pipeline.c.b().b(request)).r());
        sdv_current.setController(((com.facebook.drawee.backends.pipeline.e) com.facebook.drawee.backends.pipeline.c.b().b(request)).r());
    }

    private void initFresco() {
        pipeline = com.facebook.drawee.backends.pipeline.c.d();

        com.facebook.drawee.generic.b builder = new com.facebook.drawee.generic.b(getResources());
        // Both views get the lightBlack drawable from builder.d and the value 100 from a(100).
        sdv_current.setHierarchy(builder.d(getResources().getDrawable(R.color.lightBlack)).a(100).t());
        sdv_button.setHierarchy(builder.d(getResources().getDrawable(R.color.lightBlack)).a(100).t());
    }
}
