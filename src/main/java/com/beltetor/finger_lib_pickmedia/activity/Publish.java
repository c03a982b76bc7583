/*
 * Shows a live camera preview, records one portrait video clip with MediaRecorder into a fresh
 * folder under app-specific external storage, and hands the clip, or a video picked from the
 * device, to the Preview activity as a Draft. onResume resets the controls and calls startCamera,
 * which builds folderPath and videoPath, opens the camera that matches cameraFacing, picks a
 * preview size, and inserts a CameraView whose surface callbacks start the preview. The record
 * button starts the recorder and then posts messages to handler. handleMessage runs the one-second
 * timer and the stop, pause and delete paths, and each path ends in resetUi. The activity and the
 * inner CameraView share the flags recording, stopped, transcodePending and previewing, along with
 * previewCamera, openedCamera and cameraParameters.
 */
package com.beltetor.finger_lib_pickmedia.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.beltetor.finger_lib_common_base.BaseActivity;
import com.beltetor.finger_lib_pickmedia.R;
import com.beltetor.finger_lib_pickmedia.UtilsCheckDeploy;
import com.beltetor.finger_lib_pickmedia.event.PlayerReleaseEvent;
import com.beltetor.finger_lib_pickmedia.utils.FfmpegHelper;
import com.beltetor.finger_lib_pickmedia.utils.SoundPlayer;
import com.beltetor.finger_lib_pickmedia.utils.TimeFormatter;
import com.beltetor.library.AppActivityTracker;
import com.beltetor.library.util.ClickUtil;
import com.beltetor.library.util.DeviceUtils;
import com.beltetor.library.util.DisplayUtils;
import com.beltetor.library.util.EventBusUtils;
import com.beltetor.library.util.FileUtils;
import com.beltetor.library.util.StringUtils2;
import com.beltetor.media.globle.Draft;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.RuntimePermissions;

/**
 * 视频拍摄
 */

@RuntimePermissions
public class Publish extends BaseActivity implements Handler.Callback, View.OnClickListener {

    /**
     * Log tag for the camera and autofocus error messages below.
     */
    public static String TAG = "com.beltetor.finger_lib_pickmedia.activity.Publish";

    //操作类小控件
    private ImageView recordBtn;        //录制button
    /**
     * Set to the elapsed whole seconds on each MSG_SHOW_TIME tick and back to 0 by resetUi.
     */
    private ProgressBar progressBar;
    /**
     * Shows elapsed time against a fixed "5:00" limit, which matches maxRecordSeconds of 300.
     */
    private TextView timeText;
    /**
     * While selected, a countdown sound plays when recording starts. MSG_START_RECORD clears and
     * disables it, and resetUi enables it again.
     */
    private ImageButton countDownBtn;   //倒计时
    /**
     * Selected means the torch was switched on through flashBtnClicked. It is disabled while the
     * front camera is in use.
     */
    private ImageButton flashBtn;
    private ImageButton changeCameraBtn;
    /**
     * Visible only while a recording is running, and it opens the delete confirmation.
     */
    private ImageButton deleteBtn;
    /**
     * Visible only while idle, and it opens the system picker for an existing video.
     */
    private ImageButton localFileBtn;
    /**
     * Minimum-time marker whose left margin is set to one thirtieth of the screen width in
     * initViews.
     */
    private View minTimeView;

    //其他类界面布局
    private FrameLayout cameraParent;
    /**
     * Bottom control area; initViews sets its height from the screen size.
     */
    private RelativeLayout operateArea;   //button回复，删除，倒计时操作区
    /**
     * Hidden on SmartBar devices, where closeBtn is shown instead.
     */
    private RelativeLayout operateAreaView;

    /**
     * Hashtag from the launching intent. It is added to every Draft only when not empty, so a
     * missing extra adds none.
     */
    private String tagName;
    /**
     * Set by changeCameraClicked. It chooses the recorder orientation hint and is stored in the
     * recorded Draft.
     */
    private boolean isFrontCamera;
    private boolean allowAudio;
    private boolean allowVideo;
    /**
     * Forwarded to Preview. When true, openPreview also adds FLAG_ACTIVITY_FORWARD_RESULT.
     */
    private boolean selectVideo;
    /**
     * Built on the first delete click and reused afterwards.
     */
    private AlertDialog deleteDialog;
    /**
     * Created in initViews on the UI thread with this activity as its callback, so every recording
     * state change runs on the main looper.
     */
    private Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Posts a PlayerReleaseEvent to event-bus subscribers before any camera UI is built.
        EventBusUtils.post(new PlayerReleaseEvent());

        tagName = getIntent().getStringExtra("tagName");
        setContentView(R.layout.publish);
        // Must follow setContentView, because initViews looks up views in that layout and later
        // calls such as resetUi depend on those fields.
        initViews();
        // Each of these flags defaults to false when its extra is absent.
        this.allowAudio = getIntent().getBooleanExtra("isAllowAudio", false);
        this.allowVideo = getIntent().getBooleanExtra("isAllowVideo", false);
        this.selectVideo = getIntent().getBooleanExtra("isSelectVideo", false);
        //首次需要先申请语音权限，其他权限
        PublishPermissions.requestRecordAudioPermission(this);
    }

    @Override
    public void onClick(View v) {
        if (v == localFileBtn) {
            localFileBtnClicked();
        } else if (v == deleteBtn) {
            if (deleteDialog == null) {
                deleteDialog = createDeleteDialog();
            }
            deleteDialog.show();
        } else if (v == recordBtn) {
            // ClickUtil.isValidClick screens repeated taps, so one burst of taps does not start a
            // recording and stop it straight away.
            if (ClickUtil.isValidClick()) recordBtnClicked();
        }
    }

    /**
     * Must run before resetUi, because resetUi reads the button fields assigned here.
     */
    private void initViews() {
        closeBtn = (ImageView) findViewById(R.id.smartbar_sucks);
        operateAreaView = (RelativeLayout) findViewById(R.id.publish_operate_area);

        // On SmartBar devices the operate area gives way to a close button that finishes the
        // activity. Elsewhere the close button keeps the visibility set in the layout.
        if (DisplayUtils.hasSmartBar()) {
            operateAreaView.setVisibility(View.GONE);
            closeBtn.setVisibility(View.VISIBLE);
            closeBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }

        recordBtn = (ImageView) findViewById(R.id.publish_record_btn);
        recordBtn.setOnClickListener(this);
        progressBar = (ProgressBar) findViewById(R.id.publish_record_process);
        progressBar.setProgress(0);
        timeText = (TextView) findViewById(R.id.publish_time_count);
        minTimeView = findViewById(R.id.publish_record_min_time);
        countDownBtn = (ImageButton) findViewById(R.id.publish_countdown_btn);
        flashBtn = (ImageButton) findViewById(R.id.publish_flash_btn);
        changeCameraBtn = (ImageButton) findViewById(R.id.publish_change_camera_btn);
        deleteBtn = (ImageButton) findViewById(R.id.publish_delete_btn);
        deleteBtn.setOnClickListener(this);
        localFileBtn = (ImageButton) findViewById(R.id.publish_local_btn);
        localFileBtn.setOnClickListener(this);

        int screenW = DisplayUtils.getScreenWidth();
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) minTimeView.getLayoutParams();
        // For example, a 1080-pixel-wide screen gives a 36-pixel margin.
        layoutParams.leftMargin = screenW / 30;
        minTimeView.setLayoutParams(layoutParams);

        operateArea = (RelativeLayout) findViewById(R.id.publish_operate);
        FrameLayout.LayoutParams operateAreaLayoutParams = (FrameLayout.LayoutParams) operateArea.getLayoutParams();
        // The area takes the screen height, minus the banner, minus a screen-width-tall region,
        // plus the progress bar height. Example: 1920 − 100 − 1080 + 10 = 750 px.
        int operateAreaHeight = DisplayUtils.getScreenHeight() - getResources().getDimensionPixelSize(R.dimen.publish_banner_height) - screenW + getResources().getDimensionPixelSize(R.dimen.publish_processbar_height);
        operateAreaLayoutParams.height = operateAreaHeight;
        operateAreaLayoutParams.gravity = Gravity.BOTTOM;
        operateArea.setLayoutParams(operateAreaLayoutParams);

        // Binds to the current looper, the main one here, so handleMessage can update views
        // directly.
        handler = new Handler(this);
    }

    /**
     * Picks a camera id for cameraFacing, frees the previous camera, opens the new one, rotates
     * its display for portrait and caches its parameters. Any exception, such as the camera being
     * busy, returns false, and startCamera then shows a toast.
     */
    private boolean openCamera() {
        try {
            // Camera.getNumberOfCameras and getCameraInfo exist only above API 8, so older devices
            // keep cameraId as it is.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.FROYO) {
                int cameraCount = Camera.getNumberOfCameras();
                Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
                // The loop does not break, so the last matching index wins. cameraId also survives
                // between calls, so when no camera matches it keeps its earlier value, and the
                // initial -1 means the default camera.
                for (int camIdx = 0; camIdx < cameraCount; camIdx++) {
                    Camera.getCameraInfo(camIdx, cameraInfo);
                    if (cameraInfo.facing == cameraFacing) {
                        cameraId = camIdx;
                    }
                }
            }

            // CameraView's constructor copies each opened camera into previewCamera, so this frees
            // the camera opened last time before a new open.
            releaseCamera();
            if (cameraId >= 0) {
                //打开相机
                openedCamera = Camera.open(cameraId);
            } else {
                openedCamera = Camera.open();
            }

            // Turns the landscape sensor image to portrait for the preview. Recorded files get
            // their rotation from the orientation hint in startRecorder.
            openedCamera.setDisplayOrientation(90);
            // Later reads and writes go to this shared object: flash, preview size and the
            // recorder frame size.
            cameraParameters = openedCamera.getParameters();
            return true;
        } catch (Exception e) {
            return false;
        }
    }


    //sd卡空间是否足够
    private void prepareStorage() {
        // Only sets up the output paths; the storage check itself happens in getCacheDirectories.
        getCacheDirectories();
    }

    /**
     * Builds folderPath as <external Movies dir>/<currentTimeMillis> and videoPath as that folder
     * plus "/video.mp4". Each call yields a new folder, so every resume, camera switch or delete
     * records into fresh paths.
     */
    private void getCacheDirectories() {
        if (getExternalFilesDir(null) != null) {
            StringBuilder path = new StringBuilder();
            // When getExternalFilesDir(DIRECTORY_MOVIES) gives null, a Movies folder is created by
            // hand under the root external files dir.
            if (getExternalFilesDir(Environment.DIRECTORY_MOVIES) != null) {
                path.append(getExternalFilesDir(Environment.DIRECTORY_MOVIES).getAbsolutePath());
            } else {
                File parent = new File(getExternalFilesDir(null).getAbsolutePath() + File.separator + Environment.DIRECTORY_MOVIES);
                parent.mkdirs();
                path.append(parent.getAbsolutePath());
            }
            path.append(File.separator);
            path.append(System.currentTimeMillis());
            folderPath = path.toString();
            // If UtilsCheckDeploy rejects the folder, the controls are deselected and the activity
            // finishes before videoPath is reassigned.
            boolean isSdcardValid = UtilsCheckDeploy.checkSdCardUsable(folderPath);
            if (!isSdcardValid) {
                changeCameraBtn.setEnabled(false);
                recordBtn.setSelected(false);
                flashBtn.setSelected(false);
                localFileBtn.setSelected(false);
                deleteBtn.setSelected(false);
                finish();
                return;
            }
            path.append(File.separator).append("video.mp4");
            videoPath = path.toString();
        } else {
            // With no external files dir, the paths keep their previous values and startCamera
            // still goes on to open the camera.
            Toast.makeText(this, "找不到可用的存储空间", Toast.LENGTH_SHORT).show();
        }
    }

    //打开相机
    private void startCamera() {
        // Paths are prepared before the camera opens, so videoPath is set by the time
        // startRecorder reads it.
        prepareStorage();

        boolean open = openCamera();
        if (open && openedCamera != null) {
            configurePreview();
            int screenWidth = DisplayUtils.getScreenWidth();
            cameraParent = ((FrameLayout) findViewById(R.id.camera_view_parent));

            // Preview sizes are landscape while the display is turned 90°, so height = width ×
            // previewWidth / previewHeight. Example: a 640×480 preview on a 1080-wide screen gives
            // 1080 × 640 / 480 = 1440.
            int height = (int) (screenWidth * (previewWidth / (previewHeight * 1.0f)));//窗口比例

            FrameLayout.LayoutParams cameraViewLayoutParams = new FrameLayout.LayoutParams(screenWidth, height);

            // Removes the old CameraView at index 0 so the views don't stack when the camera is
            // restarted.
            if (cameraParent.getChildAt(0) instanceof SurfaceView) {
                cameraParent.removeViewAt(0);
            }

            // The constructor stores openedCamera as previewCamera and reloads cameraParameters.
            // The preview starts only once the new surface reports a change.
            cameraView = new CameraView(this, openedCamera);
            cameraView.setLayoutParams(cameraViewLayoutParams);
            cameraParent.addView(cameraView, 0);
        } else {
            // Uses the application context from AppActivityTracker for this toast.
            Toast.makeText(AppActivityTracker.getApplication(), "相机被其他应用占用", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        resetUi();
        startCamera();

        // The guard stops a second acquire while the lock is held; onPause releases it and clears
        // the field.
        if (wakeLock == null) {
            //保持屏幕常亮
            wakeLock = ((PowerManager) getSystemService(Context.POWER_SERVICE)).newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, Publish.class.getName());
            wakeLock.acquire();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (!stopped) {
            // The message is handled after onPause returns, on the main looper.
            handler.sendEmptyMessage(MSG_PAUSE_RECORD);
        } else {
            releaseCamera();
        }
        if (wakeLock != null) {
            wakeLock.release();
            wakeLock = null;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (cameraView != null) {
            cameraParent.removeView(cameraView);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mediaRecorder != null) {
            mediaRecorder.release();
            mediaRecorder = null;
        }
    }

    //前、后摄像头切换
    public void changeCameraClicked(View view) {
        //后置和前置的切换
        cameraFacing = cameraFacing == 0 ? 1 : 0;
        if (isFrontCameraSelected()) {
            //当前使用前置摄像头，如果闪光灯打开了，关闭他
            if (flashBtn.isSelected()) {
                // Only changes the cached parameters; startCamera reloads them for the new camera
                // straight after.
                cameraParameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
            }
            flashBtn.setSelected(false);
            isFrontCamera = true;
            flashBtn.setEnabled(false);
        } else {
            flashBtn.setEnabled(true);
            isFrontCamera = false;
        }
        // If no preview is running, the releaseCamera call inside openCamera frees the old camera
        // instead.
        if (previewing) {
            releaseCamera();
        }
        startCamera();
    }

    /**
     * Toggles torch mode. Turning it on needs getFlashMode to be non-null, so a camera with no
     * flash support leaves the button unselected.
     */
    public void flashBtnClicked(View view) {
        try {
            if (cameraParameters == null)
                return;

            if (view.isSelected()) {
                cameraParameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                view.setSelected(false);
            } else {
                if (cameraParameters.getFlashMode() != null) {
                    cameraParameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                    view.setSelected(true);
                }
            }
            // The parameters are applied even when nothing changed. Any failure is only printed.
            openedCamera.setParameters(cameraParameters);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    //录制状态和录制结束
    private int recordState = 0;

    /**
     * In state 0 it starts the recorder and switches the controls. In state 1 it asks to stop, but
     * only after minRecordSeconds: a tap at 7 seconds with the minimum of 10 is ignored.
     */
    public void recordBtnClicked() {
        try {
            if (recordState == 0) {
                if (openedCamera == null)
                    return;

                // startRecorder unlocks the camera and starts MediaRecorder. The UI changes only
                // if that succeeds.
                boolean started = startRecorder();
                if (started) {
                    localFileBtn.setVisibility(View.GONE);
                    deleteBtn.setVisibility(View.VISIBLE);
                    recordState = 1;
                    recordBtn.setImageResource(R.drawable.publish_record_btn_read);
                    recordBtn.setSelected(false);
                    changeCameraBtn.setEnabled(false);
                    flashBtn.setEnabled(false);
                    // 倒计时
                    if (countDownBtn.isSelected()) {
                        SoundPlayer.playCountdown();
                    }
                    // An empty message has arg1 of 0, so the timer starts at 0:00. Both messages
                    // run in posting order on the main looper.
                    handler.sendEmptyMessage(MSG_SHOW_TIME);
                    handler.sendEmptyMessage(MSG_START_RECORD);
                } else {
                    Toast.makeText(this, "录制失败，请退出重试", Toast.LENGTH_SHORT).show();
                }
            } else if (recordState == 1) {
                //还未达到最小录制时间
                if (recordedSeconds < minRecordSeconds) {
                    return;
                }
                handler.sendEmptyMessage(MSG_STOP_RECORD);
                // Stopping goes through MSG_STOP_RECORD, which saves the clip and opens Preview.
                recordBtn.setImageResource(R.drawable.publish_record_btn_init);
            }
        } catch (Throwable e) {
            Log.e(TAG, "相机操作异常", e);
        }
    }

    private boolean isFrontCameraSelected() {
        // 1 equals Camera.CameraInfo.CAMERA_FACING_FRONT, and 0 is the back camera.
        return cameraFacing == 1;
    }

    public void countDownBtnClicked(View view) {
        //录制中不允许切换倒计时
        if (recordState == 1) {
            return;
        }
        countDownBtn.setSelected(!countDownBtn.isSelected());
    }

    public void closeBtnClicked(View view) {
        finish();
    }


    /**
     * Confirming removes any pending timer tick before posting MSG_RESET_RECORD, so a stale tick
     * cannot update the progress or post another tick after the reset.
     */
    public AlertDialog createDeleteDialog() {
        AlertDialog.Builder localBuilder = new AlertDialog.Builder(this);
        localBuilder.setMessage("确认要删除吗？");
        localBuilder.setTitle("提示");
        localBuilder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                handler.removeMessages(MSG_SHOW_TIME);
                handler.sendEmptyMessage(MSG_RESET_RECORD);
                dialog.dismiss();
            }
        });
        localBuilder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        return localBuilder.create();
    }

    @Override
    public boolean handleMessage(Message message) {
        switch (message.what) {
            // arg1 holds the elapsed seconds. While recordState is 1, each tick posts the next one
            // with arg1 + 1 after 1000 ms. Tick 300 passes 300 − 1 = 299 and posts a single
            // MSG_STOP_RECORD, because hasMessages stops a duplicate.
            case MSG_SHOW_TIME:
                progressBar.setProgress(message.arg1);
                recordedSeconds = message.arg1;
                if (recordedSeconds > maxRecordSeconds - 1) {
                    if (!handler.hasMessages(MSG_STOP_RECORD))
                        handler.sendEmptyMessage(MSG_STOP_RECORD);
                } else {
                    if (recordedSeconds >= minRecordSeconds) {
                        // From the minimum time on, the button image changes to show that stopping
                        // is allowed.
                        recordBtn.setImageResource(R.drawable.publish_record_btn_recording);
                    }
                    timeText.setText(TimeFormatter.formatSeconds(message.arg1) + " | 5:00");
                    if (recordState == 1) {
                        Message msg = handler.obtainMessage(MSG_SHOW_TIME, message.arg1 + 1, 0);
                        handler.sendMessageDelayed(msg, 1000);
                    }
                }
                break;
            case MSG_START_RECORD:
                // Sets recording and transcodePending and stamps the start time. The recorder
                // itself was already started by startRecorder.
                beginRecording();
                timerRunning = true;
                countDownBtn.setEnabled(false);
                countDownBtn.setSelected(false);
                break;
            case MSG_PAUSE_RECORD:
                // Discard path used by onPause. It stops and frees the recorder, frees the camera,
                // deletes the clip folder and resets the UI.
                timerRunning = false;
                if (recording) {
                    recording = false;
                    try {
                        // stop can throw a RuntimeException, for example when too little was
                        // recorded. The release still follows.
                        mediaRecorder.stop();
                    } catch (RuntimeException e) {
                        e.printStackTrace();
                    }
                    mediaRecorder.release();
                    // Nulling the recorder makes startRecorder create a new one on the next
                    // recording.
                    mediaRecorder = null;
                }
                releaseCamera();
                recordBtn.setImageResource(R.drawable.publish_record_btn_init);
                onRecordFinished();
                FileUtils.deleteFolder(folderPath);
                resetUi();
                break;
            case MSG_STOP_RECORD:
                // Keep path: it frees the recorder and camera, shows a progress dialog, and
                // saveDraft opens Preview and finishes this activity.
                timerRunning = false;
                if (recording && mediaRecorder != null) {
                    recording = false;
                    try {
                        mediaRecorder.stop();
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                    }
                    mediaRecorder.release();
                    mediaRecorder = null;
                }
                releaseCamera();
                recordBtn.setImageResource(R.drawable.publish_record_btn_init);
                showProgress("", "正在转码", false); //加载进行等待中, 转码, 预览
                onRecordFinished();
                // releaseCamera has already freed and cleared previewCamera; this covers a camera
                // still held if it did not.
                if (previewCamera != null) {
                    previewCamera.release();
                }
                saveDraft();
                resetUi();
                break;
            case MSG_RESET_RECORD:
                // Delete path: reset keeps the same MediaRecorder instance for reuse. Then the
                // folder is deleted, the UI is reset, and startCamera opens the camera with a new
                // folder and path.
                timerRunning = false;
                if (recording) {
                    recording = false;
                    mediaRecorder.reset();
                }
                releaseCamera();
                recordBtn.setImageResource(R.drawable.publish_record_btn_init);

                onRecordFinished();

                FileUtils.deleteFolder(folderPath);

                resetUi();
                startCamera();
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * Builds a Draft for the recorded file. The id is the current time in milliseconds, and
     * FfmpegHelper reads the duration and aspect ratio from videoPath, so the recorder must
     * already be stopped.
     */
    private void saveDraft() {
        Draft draft = new Draft();
        draft.setOpusId(System.currentTimeMillis());
        draft.setFolderPath(this.folderPath);
        draft.setLocalSelectFilePath(videoPath);
        draft.setIsLiveRecording(true);
        if (StringUtils2.isNotEmpty(tagName)) {
            draft.getHashtags().add(tagName);
        }
        draft.setOpusType(0);
        draft.setGmtCreate(new Date());
        draft.setIsFromFrontCamera(this.isFrontCamera);
        draft.setTime(FfmpegHelper.getDurationMillis(this.videoPath));
        draft.setProportion(FfmpegHelper.getAspectRatio(this.videoPath));

        openPreview(draft);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_FOR_LOCAL_FILE:
                    Uri uri = data.getData();
                    String selectedFile = FileUtils.getPathFromUri(this, uri);
                    //非mp4格式提示不支持该格式文件,视频文件时间小于10s不允许上传
                    if (StringUtils2.isNotEmpty(selectedFile)) {
                        // The check runs only for a non-empty path. It is a case-sensitive suffix
                        // match against mp4, mpg4, 3gp and avi; an empty path skips it and goes to
                        // the duration check.
                        if (!selectedFile.endsWith("mp4") && !selectedFile.endsWith("mpg4") && !selectedFile.endsWith("3gp") && !selectedFile.endsWith("avi")) {
                            Toast.makeText(this, "只支持mp4文件格式", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }

                    int durationMillisInt = FfmpegHelper.getDurationMillisInt(selectedFile);
                    // Clips under 10000 ms are refused. For example, a 9500 ms file shows the
                    // toast and returns.
                    if (durationMillisInt < 10000) {
                        Toast.makeText(this, "视频频文件时间小于10s不允许上传", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    Draft draft = new Draft();
                    // Marked as not a live recording, and it stores no folder path or camera
                    // facing.
                    draft.setIsLiveRecording(false);
                    draft.setLocalSelectFilePath(selectedFile);
                    if (StringUtils2.isNotEmpty(tagName)) {
                        draft.getHashtags().add(tagName);
                    }
                    draft.setOpusType(0);
                    draft.setOpusId(System.currentTimeMillis());
                    draft.setGmtCreate(new Date());
                    draft.setTime(FfmpegHelper.getDurationMillis(selectedFile));
                    draft.setProportion(FfmpegHelper.getAspectRatio(selectedFile));
                    openPreview(draft);
                    break;
            }
        }
    }

    /**
     * Starts Preview with the Draft and no transition, frees the camera and finishes, so this
     * screen leaves the back stack.
     */
    private void openPreview(Draft opusInfo) {
        Intent intent = new Intent();
        intent.setClass(this, Preview.class);
        intent.putExtra("isSelectVideo", selectVideo);
        intent.putExtra("opusInfo", opusInfo);
        // With FORWARD_RESULT, a result Preview sets goes to the activity that started this one.
        if (selectVideo) {
            intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
        }
        startActivity(intent);
        overridePendingTransition(0, 0);
        releaseCamera();
        finish();
    }

    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(0, R.anim.out_to_down);

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the grant results to PublishPermissions, which calls the annotated methods below.
        PublishPermissions.onPublishPermissionResult(this, requestCode, grantResults);
    }

    @OnPermissionDenied(Manifest.permission.RECORD_AUDIO)
    void showAudioPermissionDenied() {
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this);
        builder.setTitle("权限警告");
        builder.setMessage("获取权限失败，请授予应用权限后重试");
        builder.setPositiveButton("退出", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        builder.show();
    }

    @OnPermissionDenied(Manifest.permission.READ_EXTERNAL_STORAGE)
    void showStoragePermissionDenied() {
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this);
        builder.setTitle("权限警告");
        builder.setMessage("获取权限失败，请授予应用权限后重试");
        builder.setPositiveButton("退出", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        builder.show();
    }

    @NeedsPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
    void localFileBtnClicked() {
        Intent intent = new Intent();
        intent.setType("video/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(intent, REQUEST_CODE_FOR_LOCAL_FILE);
    }

    /**
     * The current preview surface, replaced on each startCamera and removed in onStop.
     */
    private CameraView cameraView;
    // 预览界面持有的相机
    private Camera previewCamera;
    // 最近一次打开的相机
    private Camera openedCamera;
    /**
     * True between startPreview and stopPreview or releaseCamera. It keeps the preview from being
     * started or stopped twice.
     */
    private boolean previewing = false;

    /**
     * Defaults used for the view height when chooseBestPreviewSize finds no sizes and returns
     * early.
     */
    private int previewWidth = 480;
    private int previewHeight = 640;

    /**
     * Created with the activity. The pause and stop paths release and null it, and startRecorder
     * creates it again.
     */
    private MediaRecorder mediaRecorder = new MediaRecorder();
    Camera.Parameters cameraParameters = null;

    /**
     * -1 makes openCamera use Camera.open() with no id.
     */
    int cameraId = -1;
    /**
     * Starts at -1, which sends chooseBestPreviewSize into its first-use search for 640×480.
     */
    int previewSizeIndex = -1;
    int cameraFacing = Camera.CameraInfo.CAMERA_FACING_BACK;

    private boolean timerRunning = false;
    boolean recording = false;
    long recordStartTime = 0;
    long recordedSeconds = 0;

    private PowerManager.WakeLock wakeLock;
    private static final int MSG_SHOW_TIME = 1;
    private static final int MSG_STOP_RECORD = 4;
    private static final int MSG_START_RECORD = 9;
    private static final int MSG_PAUSE_RECORD = 10;
    private static final int MSG_RESET_RECORD = 201;
    private ImageView closeBtn;
    /**
     * Seconds before a tap on the record button can stop a recording.
     */
    private int minRecordSeconds = 10;
    /**
     * The timer sends MSG_STOP_RECORD on the tick where 300 is reached.
     */
    private int maxRecordSeconds = 300;


    private static final int REQUEST_CODE_FOR_LOCAL_FILE = 129;


    boolean recordRequested = false;

    /**
     * Set by beginRecording and cleared by resetUi. onRecordFinished acts only while it is true.
     */
    boolean transcodePending = false;

    private void configurePreview() {
        chooseBestPreviewSize();
    }

    private void chooseBestPreviewSize() {
        // The sizes are sorted in place by DeviceUtils.PreviewSizeComparator. An exact 640×480 is
        // chosen first; otherwise the middle entry. Example: 7 sizes with no match give index 3,
        // and 1 size gives index 0.
        List<Camera.Size> sizes = DeviceUtils.getPreviewSizes(openedCamera);
        if (sizes == null || sizes.size() <= 0) {
            return;
        }
        Collections.sort(sizes, new DeviceUtils.PreviewSizeComparator());
        Camera.Size bestSize = null;
        if (previewSizeIndex == -1) {
            //首次进入
            boolean sizeMatched = false;
            for (int i = 0; i < sizes.size(); i++) {
                Camera.Size s = sizes.get(i);
                if (s != null && s.width == 640 && s.height == 480) {
                    bestSize = s;
                    sizeMatched = true;
                    break;
                }
            }
            if (!sizeMatched) {
                int mid = sizes.size() / 2;
                if (mid >= sizes.size()) {
                    mid = sizes.size() - 1;
                }
                bestSize = sizes.get(mid);
            }
        } else {
            if (previewSizeIndex >= sizes.size()) {
                previewSizeIndex = sizes.size() - 1;
            }
            bestSize = sizes.get(previewSizeIndex);
        }
        // The chosen size goes into the shared cameraParameters, so startCamera's aspect math and
        // the recorder frame size both use it.
        if (bestSize != null) {
            previewWidth = bestSize.width;
            previewHeight = bestSize.height;
            //记录设置
            cameraParameters.setPreviewSize(previewWidth, previewHeight);
            openedCamera.setParameters(cameraParameters);
        }
    }

    @NeedsPermission(Manifest.permission.RECORD_AUDIO)
    void recordAudioWithPermission() {
    }

    /**
     * Camera preview surface. The constructor stores the camera as previewCamera, the surface
     * callbacks attach and start the preview, and a tap focuses and meters on the touched area.
     */
    class CameraView extends SurfaceView implements SurfaceHolder.Callback {

        private SurfaceHolder holder;

        public CameraView(Context context, Camera camera) {
            super(context);
            previewCamera = camera;

            cameraParameters = previewCamera.getParameters();
            holder = getHolder();
            holder.addCallback(this);
            // Ignored from API 11 on. Earlier versions need this type for a camera preview
            // surface.
            holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }

        Camera.AutoFocusCallback autoFocusCallback = new Camera.AutoFocusCallback() {
            @Override
            public void onAutoFocus(boolean success, Camera camera) {
                // After a successful focus, cancelAutoFocus releases the lock so a later tap can
                // focus again.
                if (success) {
                    previewCamera.cancelAutoFocus();
                }
            }
        };

        /**
         * Uses one area with weight 1000 for both focus and metering. It fetches fresh parameters
         * into a local that hides the shared cameraParameters field.
         */
        public void focusArea(Rect focusRect) {
            try {
                List<Camera.Area> focusAreas = new ArrayList<Camera.Area>();
                focusAreas.add(new Camera.Area(focusRect, 1000));
                Camera.Parameters cameraParameters = previewCamera.getParameters();
                cameraParameters.setFocusAreas(focusAreas);
                cameraParameters.setMeteringAreas(focusAreas);
                previewCamera.setParameters(cameraParameters);
                previewCamera.autoFocus(autoFocusCallback);
            } catch (Exception e) {
                e.printStackTrace();
                Log.i(TAG, "Unable to autofocus");
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if ((event.getAction()) == MotionEvent.ACTION_DOWN) {
                float x = event.getX();
                float y = event.getY();
                // A 200-pixel box centred on the touch and clipped to the view, so a touch at (50,
                // 50) gives a box from (0, 0) to (150, 150).
                Rect touchRect = new Rect((int) Math.max(x - 100, 0), (int) Math.max(y - 100, 0), (int) Math.min(x + 100, getWidth()), (int) Math.min(y + 100, getHeight()));
                // Maps view pixels linearly onto the camera's −1000…1000 area grid. On a 1080-wide
                // view, left 440 becomes 440 × 2000 / 1080 − 1000 = −186.
                Rect targetRect = new Rect(touchRect.left * 2000 / getWidth() - 1000, touchRect.top * 2000 / getHeight() - 1000, touchRect.right * 2000 / getWidth() - 1000, touchRect.bottom * 2000 / getHeight() - 1000);
                focusArea(targetRect);
            }

            // Returning false leaves the event unconsumed, so only the ACTION_DOWN of each gesture
            // reaches this view.
            return false;
        }

        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            try {
                // The preview is stopped before the new holder is attached. If attaching fails
                // with IOException, the camera is freed and cleared.
                stopPreview();
                if (previewCamera != null) {
                    previewCamera.setPreviewDisplay(holder);
                }
            } catch (IOException exception) {
                if (previewCamera != null) {
                    previewCamera.release();
                    previewCamera = null;
                }
            }
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
            // A size change restarts the preview, and autoFocus(null) runs one focus pass with no
            // callback.
            if (previewing) {
                stopPreview();
            }

            startPreview();
            previewCamera.autoFocus(null);
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            try {
                // A RuntimeException here, for example from a camera that was already released, is
                // ignored.
                this.holder.addCallback(null);
                previewCamera.setPreviewCallback(null);
            } catch (RuntimeException e) {
            }
        }

        public void startPreview() {
            try {
                if (!previewing) {
                    if (previewCamera != null) {
                        // previewing is set before the call, so the guard treats the preview as
                        // started even if startPreview throws and the toast is shown.
                        previewing = true;
                        previewCamera.startPreview();
                    }
                }
            } catch (Exception e) {
                Toast.makeText(Publish.this, "无法启动相机", Toast.LENGTH_SHORT).show();
            }
        }

        public void stopPreview() {
            if (previewing) {
                if (previewCamera != null) {
                    previewing = false;
                    previewCamera.stopPreview();
                }
            }
        }
    }

    /**
     * True once a recording has gone through onRecordFinished, and false at first and after each
     * successful startRecorder. onPause reads it to choose between discarding a clip and only
     * releasing the camera.
     */
    private boolean stopped = false;

    private void onRecordFinished() {
        // Runs once per recording: transcodePending must be set by beginRecording, and stopped
        // must not be set yet.
        if (transcodePending && !stopped) {
            stopped = true;
            recordRequested = true;
            if (recording) {
                recording = false;
                markStopped();
            }
        }
    }

    private void markStopped() {
        stopped = true;
    }

    private void beginRecording() {
        // The recording guard makes a second MSG_START_RECORD leave the start time unchanged.
        if (!recording) {
            transcodePending = true;
            recordStartTime = System.currentTimeMillis();
            recording = true;
        }
    }

    /**
     * Both are set by getCacheDirectories. videoPath is the recorder output and the Draft source.
     */
    private String folderPath, videoPath;

    /**
     * Unlocks the camera, attaches it and its orientation, sets the sources before the profile or
     * format, then the output file, then prepare and start, in the order MediaRecorder needs. On
     * any exception it resets the recorder, locks the camera again and returns false.
     */
    private boolean startRecorder() {
        boolean result = false;
        try {
            // 暂停时录制器会被释放，需重新创建
            if (mediaRecorder == null) {
                mediaRecorder = new MediaRecorder();
            }
            // The unlock must come before setCamera so the recorder can use the camera; the catch
            // locks it again.
            openedCamera.unlock();
            mediaRecorder.setCamera(openedCamera);
            if (isFrontCamera) {
                // The hint is written into the file: 270° for the front camera and 90° for the
                // back one, matching the portrait preview.
                mediaRecorder.setOrientationHint(270);
            } else {
                mediaRecorder.setOrientationHint(90);
            }
            CamcorderProfile profile = null;
            // The first available profile wins, in the order 1080P, 720P, 480P, HIGH.
            if (CamcorderProfile.hasProfile(CamcorderProfile.QUALITY_1080P)) {
                profile = CamcorderProfile.get(CamcorderProfile.QUALITY_1080P);
            } else if (CamcorderProfile.hasProfile(CamcorderProfile.QUALITY_720P)) {
                profile = CamcorderProfile.get(CamcorderProfile.QUALITY_720P);
            } else if (CamcorderProfile.hasProfile(CamcorderProfile.QUALITY_480P)) {
                profile = CamcorderProfile.get(CamcorderProfile.QUALITY_480P);
            } else if (CamcorderProfile.hasProfile(CamcorderProfile.QUALITY_HIGH)) {
                profile = CamcorderProfile.get(CamcorderProfile.QUALITY_HIGH);
            }
            if (profile != null) {
                profile.fileFormat = MediaRecorder.OutputFormat.MPEG_4;
                // The profile's frame size is replaced with the current preview size, so a 640×480
                // preview records 640×480 whatever profile was chosen.
                profile.videoFrameWidth = cameraParameters.getPreviewSize().width;
                profile.videoFrameHeight = cameraParameters.getPreviewSize().height;
                mediaRecorder.setAudioSource(MediaRecorder.AudioSource.DEFAULT);
                mediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
                mediaRecorder.setProfile(profile);
            } else {
                mediaRecorder.setAudioSource(MediaRecorder.AudioSource.DEFAULT);
                mediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
                mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
                mediaRecorder.setVideoSize(cameraParameters.getPreviewSize().width, cameraParameters.getPreviewSize().height);
                mediaRecorder.setAudioEncodingBitRate(44100);
                // Used when no profile exists: 1024 × 1024 × 2 = 2,097,152 bits per second at 24
                // fps, with AAC audio and H.264 video.
                mediaRecorder.setVideoEncodingBitRate(1024 * 1024 * 2);
                mediaRecorder.setVideoFrameRate(24);
                mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
                mediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
            }

            mediaRecorder.setOutputFile(videoPath);
            mediaRecorder.prepare();
            mediaRecorder.start();
            result = true;
            // Clearing stopped makes a later onPause discard this clip through MSG_PAUSE_RECORD.
            stopped = false;
        } catch (Exception e) {
            recording = false;
            Log.e(TAG, "相机操作异常", e);
            // reset returns the recorder to its idle state so the next attempt can configure it
            // again.
            mediaRecorder.reset();
            try {
                openedCamera.lock();
            } catch (RuntimeException lockError) {
                Log.e(TAG, "相机操作异常", lockError);
            }
        }
        return result;
    }

    /**
     * Callers include openCamera, onPause, every end-of-recording path and openPreview. With no
     * camera held it does nothing. Only previewCamera is cleared.
     */
    public void releaseCamera() {
        // Stops the preview if it is running and frees the held camera.
        if (previewCamera != null) {
            if (previewing) {
                previewing = false;
                previewCamera.stopPreview();
            }
            previewCamera.release();
            previewCamera = null;
        }
    }

    /**
     * Returns the controls, flags and counters to idle. It runs on each resume and at the end of
     * the pause, stop and delete paths; setting recordState to 0 also ends the timer chain.
     */
    private void resetUi() {
        flashBtn.setSelected(false);
        countDownBtn.setSelected(false);
        countDownBtn.setEnabled(true);
        deleteBtn.setVisibility(View.GONE);
        changeCameraBtn.setEnabled(true);
        flashBtn.setEnabled(true);
        localFileBtn.setVisibility(View.VISIBLE);
        recordBtn.setImageResource(R.drawable.publish_record_btn_init);
        recordState = 0;
        progressBar.setProgress(0);
        timerRunning = false;
        transcodePending = false;
        recording = false;
        recordStartTime = 0;
        recordedSeconds = 0;
        // Matches the TimeFormatter text that MSG_SHOW_TIME writes, starting again from zero.
        timeText.setText("0:00 | 5:00");
        if (deleteDialog != null && deleteDialog.isShowing()) {
            deleteDialog.dismiss();
        }
    }
}
