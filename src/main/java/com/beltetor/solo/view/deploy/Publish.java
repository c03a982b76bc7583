/*
 * Runs a camera screen that records a video of up to 300 seconds with MediaRecorder, or takes one
 * picked from local storage, then packs it into an OpusInfo and opens Preview. onCreate reads the
 * intent extras, lays out the views and asks for the microphone permission. onResume opens the
 * camera, picks a preview size and attaches a CameraView surface. Recording is driven through the
 * Handler: what 1 is a one-second tick, 9 marks recording as started, 4 stops and hands off to
 * Preview, 10 abandons on pause and 201 discards and restarts. Shared flags such as recordStatus,
 * recording, isRecordingStarted and isRecordingSaved tie these steps together, and resetAllWidget
 * returns them all to their idle values.
 */
package com.beltetor.solo.view.deploy;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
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

import com.beltetor.library.a_2;
import com.beltetor.library.b.f;
import com.beltetor.library.b.n;
import com.beltetor.library.common.Description;
import com.beltetor.purchase.homework.bo.OpusInfo;
import com.beltetor.solo.host.R;
import com.beltetor.solo.service.AudioMediaPlayService;
import com.beltetor.solo.utils.an;
import com.beltetor.solo.utils.ar;
import com.beltetor.solo.utils.az;
import com.beltetor.solo.utils.k;
import com.beltetor.solo.utils.l;
import com.beltetor.solo.view.base.CustomAlertDialog;
import com.beltetor.solo.view.base.TuoActivity;
import com.beltetor.solo.view.deploy.utils.UtilsCheckDeploy;
import com.umeng.analytics.MobclickAgent;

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
 * Activity that owns both the camera and the MediaRecorder for the post-editing video step; it is
 * its own Handler.Callback, so every recording state change passes through handleMessage on the
 * main thread.
 */
@Description(name = "【交流】帖子编辑-录制视频")
@RuntimePermissions
public class Publish extends TuoActivity implements Handler.Callback {

    /**
     * Log tag shared by the camera and recorder error logs; it is the fully qualified class name.
     */
    public static String TAG = Publish.class.getName();

    private RelativeLayout top;
    /**
     * smartBarSucks replaces the top operation area as a close control when
     * com.beltetor.library.b.d.m() returns true; recordBtn starts and stops recording.
     */
    private ImageView recordBtn, smartBarSucks;  // 发布的按钮
    private ProgressBar progressBar;
    private TextView timeCount;
    private View minProgress;
    private RelativeLayout publishOperate;
    /**
     * countDownBtn, flashBtn and changeCameraBtn call countDownBtnClicked, flashBtnClicked and
     * changeCameraClicked, which take a View and so are bound outside onClick; deleteBtn and
     * localFileBtn go through onClick.
     */
    private ImageButton countDownBtn, flashBtn, changeCameraBtn, deleteBtn, localFileBtn; // 倒数 闪光灯 切换摄像头 删除 本地
    private String tagName;
    /**
     * folderPath is a new per-session directory under Movies and videoPath is folderPath plus
     * /video.mp4; both are rebuilt on every initCameraLayout call.
     */
    private String folderPath, videoPath;  //视频文件保存路径



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The static accessor may return null when no audio service instance exists, so it is
        // checked before stopping playback.
        if (AudioMediaPlayService.a() != null) {
            AudioMediaPlayService.a().h();  //停止音频播放
        }
        tagName = getIntent().getStringExtra("tagName");
        setContentView(R.layout.publish);
        loadViews();
        // The two allow flags are only stored here; isSelectVideo later decides whether Preview
        // forwards its result.
        isAllowAudio = getIntent().getBooleanExtra("isAllowAudio", false);
        isAllowVideo = getIntent().getBooleanExtra("isAllowVideo", false);
        isSelectVideo = getIntent().getBooleanExtra("isSelectVideo", false);
        // The generated dispatcher calls onAudioGranted if RECORD_AUDIO is already held and
        // otherwise requests it; a refusal ends in onAudioDenied.
        PublishPermissionsDispatcher.onAudioGrantedWithCheck(this);
    }

    /**
     * view点击
     */
    @Override
    public void onClick(View v) {
        // Dispatch compares identity against the view fields, so it only works after loadViews has
        // assigned them.
        if (v == localFileBtn) {
            localFileBtnClicked(); // 本地文件上传
        } else if (v == deleteBtn) {
            // The delete dialog is built lazily once and reused; resetAllWidget dismisses it if it
            // is still showing.
            if (deleteDialog == null) {
                deleteDialog = createDeleteDialog();
            }
            deleteDialog.show();
        } else if (v == recordBtn) {
            // Record clicks are dropped while com.beltetor.library.b.b.b() returns false.
            if (!com.beltetor.library.b.b.b())
                return;
            recordBtnClicked();
        }
    }

    private void loadViews() {
        smartBarSucks = (ImageView) findViewById(R.id.smartbar_sucks);
        top = (RelativeLayout) findViewById(R.id.publish_operate_area);

        // When d.m() is true the top bar is hidden and the smartBarSucks image becomes the only
        // way out, closing the activity.
        if (com.beltetor.library.b.d.m()) {
            top.setVisibility(View.GONE);
            smartBarSucks.setVisibility(View.VISIBLE);
            smartBarSucks.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
        }

        recordBtn = (ImageView) findViewById(R.id.publish_record_btn);
        recordBtn.setOnClickListener(this);
        progressBar = (ProgressBar) findViewById(R.id.publish_record_process);
        progressBar.setProgress(0);
        timeCount = (TextView) findViewById(R.id.publish_time_count);
        minProgress = findViewById(R.id.publish_record_min_time);
        countDownBtn = (ImageButton) findViewById(R.id.publish_countdown_btn);
        flashBtn = (ImageButton) findViewById(R.id.publish_flash_btn);
        changeCameraBtn = (ImageButton) findViewById(R.id.publish_change_camera_btn);
        deleteBtn = (ImageButton) findViewById(R.id.publish_delete_btn);
        deleteBtn.setOnClickListener(this);
        localFileBtn = (ImageButton) findViewById(R.id.publish_local_btn);
        localFileBtn.setOnClickListener(this);
        int screenWidthPx = com.beltetor.library.b.d.a();
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) minProgress.getLayoutParams();
        // Moves the minimum-time marker to 1/30 of the screen width, the same fraction that the
        // 10-second minimum is of the 300-second maximum; a 1080 px wide screen gives a 36 px
        // margin.
        params.leftMargin = screenWidthPx / 30;
        minProgress.setLayoutParams(params);

        publishOperate = (RelativeLayout) findViewById(R.id.publish_operate);
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) publishOperate.getLayoutParams();
        // The control panel takes the height left below the banner and the preview, plus the
        // progress bar height; for example 1920 from d() minus a 100 banner minus 1080 width plus
        // a 20 bar gives 760 px.
        lp.height = com.beltetor.library.b.d.d() - getResources().getDimensionPixelSize(R.dimen.publish_banner_height) - screenWidthPx + getResources().getDimensionPixelSize(R.dimen.publish_processbar_height);
        lp.gravity = Gravity.BOTTOM;
        publishOperate.setLayoutParams(lp);
        // The Handler is bound to this activity as its callback; onPause and the record logic send
        // messages to it, so it has to exist before onResume runs.
        handler = new Handler(this);
    }

    /**
     * cameraDevice is set by setCamera and used for recording and parameters; CameraView copies
     * the same object into mCamera, which stopPreview releases.
     */
    private Camera cameraDevice;
    /**
     * Cached parameter set of the open camera; flash and preview-size changes are written into it
     * and pushed back with setParameters.
     */
    Camera.Parameters cameraParameters = null;
    private FrameLayout cameraViewParent;
    private CameraView cameraView;
    private boolean isAllowAudio;
    private boolean isAllowVideo;


    /**
     * 相机是否已经开启
     */
    private boolean isPreviewOn = false;
    /**
     * 预览尺寸
     */
    private int previewWidth = 480;
    /**
     * Default preview of 480 by 640, kept only if initCommonPreviewSize cannot pick a size; these
     * values drive the surface height in initCameraLayout.
     */
    private int previewHeight = 640;

    /**
     * Holds the same Camera instance as cameraDevice once a CameraView is built; stopPreview
     * releases it and sets it to null.
     */
    private Camera mCamera; // 相机类

    /**
     * 设置系统相机
     * 用于打开里相机 ，设置相机的方向，获取摄像头的分辨率
     *
     * @return 是否成功
     */
    private boolean setCamera() {
        // Returns true only if Camera.open and getParameters both succeed; any exception, such as
        // the camera being held by another app, yields false.
        boolean havaCamera = false;
        try {
            // Camera.getNumberOfCameras and getCameraInfo exist only from API level 9, hence the
            // check against 8.
            if (Build.VERSION.SDK_INT > 8) {
                int numCameras = Camera.getNumberOfCameras();
                Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
                for (int i = 0; i < numCameras; i++) {
                    Camera.getCameraInfo(i, cameraInfo);
                    // Picks the last camera index whose facing equals cameraSelection; if none
                    // matches, defaultCameraId keeps its previous value, and at -1 the default
                    // Camera.open() is used.
                    if (cameraInfo.facing == cameraSelection) {
                        defaultCameraId = i;
                    }
                }
            }
            // Releases any camera still held in mCamera before opening another, since a camera
            // cannot be opened twice.
            stopPreview();
            havaCamera = true;

            if (defaultCameraId >= 0) {
                cameraDevice = Camera.open(defaultCameraId);
            } else {
                cameraDevice = Camera.open();
            }
            // 设置相机方向
            cameraDevice.setDisplayOrientation(90);
            cameraParameters = cameraDevice.getParameters();
        } catch (Exception e) {
            havaCamera = false;
        }
        return havaCamera;
    }


    /**
     * Recreated in startRecordVideo whenever a previous stop, pause or delete has released it and
     * set it to null.
     */
    private MediaRecorder recorder = new MediaRecorder();

    /**
     * 录像前准备
     */
    private void initVideoRecorder() {
        // Only builds a new output folder and file path; the recorder itself is configured in
        // startRecordVideo.
        generateFilePath();
    }

    /**
     * 功能：生成新文件夹路径
     */
    private void generateFilePath() {
        // 设置文件保存的路径
        if (getExternalFilesDir(null) != null) {
            //防止出现androd_data/data/packagename/file/moives/file文件
            //优先使用/file/moives目录，如果获取不到该目录，在没法使用根目录
            StringBuilder stringBuilder;
            // Prefers the app-specific Movies directory and otherwise creates a Movies folder by
            // hand under the app's external files root.
            if (getExternalFilesDir(Environment.DIRECTORY_MOVIES) != null) {
                stringBuilder = new StringBuilder(getExternalFilesDir(Environment.DIRECTORY_MOVIES).getAbsolutePath());
            } else {
                File file = new File(getExternalFilesDir(null).getAbsolutePath() + File.separator + Environment.DIRECTORY_MOVIES);
                file.mkdirs();
                stringBuilder = new StringBuilder(file.getAbsolutePath());
            }
            stringBuilder.append(File.separator);
            // Each session gets its own folder named by the current time in milliseconds, so
            // consecutive recordings do not overwrite each other.
            stringBuilder.append(System.currentTimeMillis());
            folderPath = stringBuilder.toString();
            // If UtilsCheckDeploy.a reports failure, the controls are disabled and the activity
            // closes without setting videoPath.
            Boolean isSuccess = UtilsCheckDeploy.a(folderPath);
            if (!isSuccess) { // 创建文件失败，禁用所有已经显示的操作按钮
                changeCameraBtn.setEnabled(false);
                recordBtn.setSelected(false);
                flashBtn.setSelected(false);
                localFileBtn.setSelected(false);
                deleteBtn.setSelected(false);
                finish();
            } else {
                stringBuilder.append(File.separator);
                stringBuilder.append("video.mp4");
                videoPath = stringBuilder.toString();
            }
        } else {
            // Without any external files directory neither path is set and only the message is
            // shown.
            ar.a("找不到可用的存储空间");
        }
    }

    /**
     * defaultCameraId is not reset between setCamera calls; defaultScreenResolution at -1 means
     * the preview size is chosen automatically.
     */
    int defaultCameraId = -1; // 默认摄像头
    int defaultScreenResolution = -1; // 默认分辨率
    /**
     * Holds a Camera.CameraInfo facing value; 0 is CAMERA_FACING_BACK, so the back camera is used
     * first.
     */
    int cameraSelection = 0;

    /**
     * 功能：初始化布局
     */
    private void initCameraLayout() {
        // Called from onResume, on a camera switch and after a delete, so each of these starts a
        // fresh folder and reopens the camera.
        initVideoRecorder();
        boolean result = setCamera();
        if (result && cameraDevice != null) {
            // 加载cameraView，用于更新surfaceView控件
            initPreviewSize();
            int screenWidth;
            screenWidth = com.beltetor.library.b.d.a();
            cameraViewParent = (FrameLayout) findViewById(R.id.camera_view_parent);
            FrameLayout.LayoutParams mSurfaceViewLayoutParams;
            // With the display rotated, height is width times previewWidth / previewHeight; a
            // 640x480 preview on a 1080 px screen gives a 1440 px tall surface.
            int surfaceViewWidth = screenWidth, surfaceViewHeight = (int) (screenWidth * (previewWidth / (previewHeight * 1.0f)));
            mSurfaceViewLayoutParams = new FrameLayout.LayoutParams(surfaceViewWidth, surfaceViewHeight);
            // Removes a surface left from a previous call so that only one CameraView sits at
            // index 0 under the overlay controls.
            if (cameraViewParent.getChildAt(0) instanceof SurfaceView) {
                cameraViewParent.removeViewAt(0);
            }
            cameraView = new CameraView(this, cameraDevice);
            cameraView.setLayoutParams(mSurfaceViewLayoutParams);
            cameraViewParent.addView(cameraView, 0);
        } else {
            Toast.makeText(a_2.a(), "相机被其他应用占用", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 处理录制进度与录制状态的消息
     */
    private Handler handler;

    /**
     * surfaceView
     */
    class CameraView extends SurfaceView implements SurfaceHolder.Callback {
        /**
         * The holder whose callbacks bind the camera preview to this surface.
         */
        private SurfaceHolder surfaceHolder;

        public CameraView(Context context, Camera camera) {
            super(context);
            // Sets the outer mCamera field, which is how the activity-wide preview helpers reach
            // this camera.
            mCamera = camera;
            cameraParameters = mCamera.getParameters();
            surfaceHolder = getHolder();
            surfaceHolder.addCallback(this);
            // Push buffers were required for camera preview on old Android releases; later
            // releases ignore this setting.
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }

        /**
         * Manual focus with the given rectangle Calculates the focus areas and
         * invokes camera to focus on those areas.
         */
        public void focusOnRect(Rect tfocusRect) {
            try {
                List<Camera.Area> focusList = new ArrayList<Camera.Area>();
                // A focus area uses camera coordinates from -1000 to 1000 and a weight from 1 to
                // 1000; the single area gets the maximum weight.
                Camera.Area focusArea = new Camera.Area(tfocusRect, 1000);
                focusList.add(focusArea);
                Camera.Parameters param = mCamera.getParameters();
                param.setFocusAreas(focusList);
                // The same rectangle is also used for metering, so exposure follows the touched
                // point.
                param.setMeteringAreas(focusList);
                mCamera.setParameters(param);
                // Request for auto-focus. The [autoFocusCallback] method is
                // invoked when camera reports its auto-focus status.
                mCamera.autoFocus(autoFocusCallback);
            } catch (Exception e) {
                // Devices without focus-area support throw from setParameters or autoFocus; the
                // failure is only logged.
                e.printStackTrace();
                Log.i(TAG, "Unable to autofocus");
            }
        }

        // This method is invoked once the user has focused on a specific portion
        // If the camera was able to lock focus successfully, the camera is auto focused
        Camera.AutoFocusCallback autoFocusCallback = new Camera.AutoFocusCallback() {
            @Override
            public void onAutoFocus(boolean success, Camera camera) {
                if (success) {
                    // After a successful focus the lock is released so the camera can keep
                    // adjusting.
                    mCamera.cancelAutoFocus();
                }
            }
        };

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                float x = event.getX();
                float y = event.getY();

                int focusRadius = 100;
                // Builds a 200 px square around the touch, clipped to the view bounds.
                Rect touchRect = new Rect((int) Math.max(x - focusRadius, 0), (int) Math.max(y - focusRadius, 0), (int) Math.min(x + focusRadius, getWidth()), (int) Math.min(y + focusRadius, getHeight()));
                // Now we normalize our touches with respect to the current
                // surface view size
                Rect targetFocusRect = new Rect(touchRect.left * 2000 / getWidth() - 1000, touchRect.top * 2000 / getHeight() - 1000, touchRect.right * 2000 / getWidth() - 1000, touchRect.bottom * 2000 / getHeight()
                        - 1000);
                focusOnRect(targetFocusRect); // sets the focus area and calls autoFocus
            }

            // Returning false leaves the event unconsumed, so only ACTION_DOWN reaches this
            // handler and no later events of the gesture do.
            return false;
        }

        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            try {
                // Any running preview is stopped before the camera is pointed at the new surface.
                stopPreviewIfRunning();
                if (mCamera != null) {
                    mCamera.setPreviewDisplay(holder);
                }
            } catch (IOException e) {
                // If the surface cannot be attached, the camera is released and mCamera cleared so
                // later calls skip it.
                if (null != mCamera) {
                    mCamera.release();
                    mCamera = null;
                }
            }
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            if (mCamera == null)
                return;
            // A size or format change restarts the preview; isPreviewOn is left true here, so
            // startPreviewIfNeeded only restarts it when the flag was false.
            if (isPreviewOn)
                mCamera.stopPreview();
            startPreviewIfNeeded();
            // Runs one focus pass as soon as the preview is showing; a null callback ignores the
            // result.
            mCamera.autoFocus(null);
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            try {
                surfaceHolder.addCallback(null);
                // Throws if the camera was already released by stopPreview, which the catch
                // absorbs.
                mCamera.setPreviewCallback(null);
            } catch (RuntimeException e) {
                // The camera has probably just been released, ignore.
            }
        }

        public void startPreviewIfNeeded() {
            try {
                if (!isPreviewOn && mCamera != null) {
                    // The flag is set before startPreview, so a failing start still leaves it
                    // true; the error is shown and reported through MobclickAgent.
                    isPreviewOn = true;
                    mCamera.startPreview();
                }
            } catch (Exception e) {
                Toast.makeText(Publish.this, "无法启动相机", Toast.LENGTH_SHORT).show();
                MobclickAgent.reportError(getApplicationContext(), e);
            }
        }

        public void stopPreviewIfRunning() {
            if (isPreviewOn && mCamera != null) {
                isPreviewOn = false;
                mCamera.stopPreview();
            }
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every return to the screen starts from the idle state, including after a pause that
        // abandoned a recording.
        resetAllWidget();
        // Opens the camera again because onPause or a later step released it.
        initCameraLayout();
        // The screen stays bright while the screen is in front; the lock is taken once per resume
        // and released in onPause.
        if (mWakeLock == null) {
            PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
            mWakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, Publish.class.getName());
            mWakeLock.acquire();
        }
    }

    private boolean isRecordingSaved = false;

    @Override
    protected void onPause() {
        super.onPause();
        // An unsaved session is abandoned through message 10, which also releases the recorder; a
        // saved one only needs the camera released.
        if (!isRecordingSaved) {
            handler.sendEmptyMessage(10);
        } else {
            stopPreview();
        }
        if (mWakeLock != null) {
            mWakeLock.release();
            mWakeLock = null;
        }
    }


    @Override
    protected void onStop() {
        super.onStop();
        // The surface is removed when the activity is no longer visible; onResume adds a new one
        // through initCameraLayout.
        if (cameraView != null) {
            cameraViewParent.removeView(cameraView);
        }
    }

    /**
     * 功能：前置、后置 摄像头切换
     */
    public void changeCameraClicked(View view) {
        // Toggles between the back (0) and front (1) facing values; setCamera uses the new value
        // when it reopens the camera.
        cameraSelection = cameraSelection == Camera.CameraInfo.CAMERA_FACING_BACK ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
        if (isFrontCamera()) {
            // The torch is switched off and the flash button disabled for the front camera, and
            // isFromFrontCamera later selects the 270-degree recording hint.
            if (flashBtn.isSelected()) {
                cameraParameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
            }
            flashBtn.setSelected(false);
            isFromFrontCamera = true;
            flashBtn.setEnabled(false);
        } else {
            flashBtn.setEnabled(true);
            isFromFrontCamera = false;
        }
        // The current camera is released before initCameraLayout opens the other one.
        if (isPreviewOn) {
            stopPreview();
        }
        initCameraLayout();
    }

    /**
     * 功能：开闭闪光灯
     */
    public void flashBtnClicked(View view) {
        try {
            if (cameraParameters != null) {
                if (view.isSelected()) {
                    cameraParameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                    view.setSelected(false);
                } else {
                    // Flash mode is null when the camera has no flash, so the torch is only turned
                    // on when a mode is reported.
                    if (cameraParameters.getFlashMode() != null) {
                        cameraParameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                        view.setSelected(true);
                    }
                }
                // The new flash mode only takes effect once the cached parameters are written back
                // to the device.
                cameraDevice.setParameters(cameraParameters);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 录制状态：0 未录制，1 正在录制
     */
    private int recordStatus = 0;

    /**
     * 功能：点击录制按钮，或者 停止录制
     */
    public void recordBtnClicked() {
        try {
            if (recordStatus == 0) { // 点击开始录制
                if (cameraDevice != null) {
                    // Recording starts before the UI is switched, so a failed start leaves every
                    // control as it was.
                    boolean result = startRecordVideo();
                    if (result) {
                        localFileBtn.setVisibility(View.GONE);
                        deleteBtn.setVisibility(View.VISIBLE);
                        recordStatus = 1; // 正在录制中
                        recordBtn.setImageResource(R.drawable.publish_record_btn_read);
                        recordBtn.setSelected(false);
                        changeCameraBtn.setEnabled(false);
                        flashBtn.setEnabled(false);
                        // When the countdown button is selected, an.a() is called at the moment
                        // recording starts.
                        if (countDownBtn.isSelected()) {
                            an.a();
                        }
                        // Message 1 with arg1 0 starts the per-second tick loop and message 9
                        // marks the session as started.
                        handler.sendEmptyMessage(1);
                        handler.sendEmptyMessage(9);
                    } else {
                        ar.a("录制失败，请退出重试");
                    }
                }
            } else if (recordStatus == 1) { // 点击结束录制
                // A stop request is ignored until at least recordingMinimumTime seconds (10) have
                // been counted by the tick loop.
                if (totalTime >= recordingMinimumTime) {
                    handler.sendEmptyMessage(4); // 停止录制
                    recordBtn.setImageResource(R.drawable.publish_record_btn_init);
                }
            }
        } catch (Throwable e) {
            Log.e(TAG, "相机操作异常", e);
        }
    }

    /**
     * 功能：是否是前景摄像头
     */
    private boolean isFrontCamera() {
        return cameraSelection == Camera.CameraInfo.CAMERA_FACING_FRONT;
    }

    /**
     * 功能：从本地视频获取
     */
    private void localFileBtnClicked() {
        Intent intent = new Intent();
        intent.setType("video/*"); // 视频
        intent.setAction(Intent.ACTION_GET_CONTENT);
        // Request code 0x81 is matched in onActivityResult to accept the picked video.
        startActivityForResult(intent, 0x81);
    }

    /**
     * 倒数
     */
    public void countDownBtnClicked(View view) {
        // 是否开启定时器
        if (recordStatus != 1) {
            // The countdown can only be toggled while not recording; message 9 later disables and
            // clears it.
            countDownBtn.setSelected(!countDownBtn.isSelected() ? true : false);
        }
    }

    private AlertDialog deleteDialog;

    public AlertDialog createDeleteDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("确认要删除吗？");
        builder.setTitle("提示");
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // 停止录制，删除当前录制的资源,回到录制首页，其他标志位恢复
                handler.removeMessages(1);
                handler.sendEmptyMessage(201);
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        return builder.create();
    }

    /**
     * 视频录制的最长时间
     */
    private int recordingMaxTime = 300;
    /**
     * 最少录制时间
     */
    private int recordingMinimumTime = 10;

    private boolean rec = false;

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // Each tick carries the elapsed seconds in arg1 and stores it in totalTime, which
                // recordBtnClicked checks.
                progressBar.setProgress(msg.arg1);
                totalTime = msg.arg1;
                // Triggers at 300 seconds; hasMessages prevents queuing a second stop, and
                // returning early ends the tick loop.
                if (totalTime > recordingMaxTime - 1) {
                    if (!handler.hasMessages(4)) {
                        handler.sendEmptyMessage(4);
                    }
                    return true;
                } else if (totalTime >= recordingMinimumTime) {
                    recordBtn.setImageResource(R.drawable.publish_record_btn_recording);
                }
                // 发送Message更新UI:
                timeCount.setText(k.a(msg.arg1) + " | 5:00");
                if (recordStatus == 1) {
                    // The loop goes on only while recordStatus is 1, scheduling the next second
                    // with arg1 plus one after 1000 ms.
                    Message newMsg = handler.obtainMessage(1, msg.arg1 + 1, 0);
                    handler.sendMessageDelayed(newMsg, 1000);
                }
                break;
            case 4:  // 结束录制
                rec = false;
                // The recorder is stopped and released only if recording was flagged; an
                // IllegalStateException from stop is logged and release still runs.
                if (recording) {
                    if (recorder != null) {
                        recording = false;
                        try {
                            recorder.stop();
                        } catch (IllegalStateException e) {
                            e.printStackTrace();
                        }
                        recorder.release();
                        recorder = null;
                    }
                }
                // The camera is released before opening Preview, so the next screen can use it.
                stopPreview();
                recordBtn.setImageResource(R.drawable.publish_record_btn_init);
                // 显示共用的对话框
                showProgress("", "正在转码", false);
                // Must run before the draft is built so that isRecordingSaved is true and onPause
                // then only releases the camera.
                saveRecording();
                if (mCamera != null)
                    mCamera.release();
                // Builds the OpusInfo from videoPath and closes this activity through
                // redirectToPreview.
                assemblyDraftAndRedirectToPreview();
                resetAllWidget();

                break;
            case 9:
                // Sets isRecordingStarted and recording, which saveRecording requires before it
                // marks the session saved.
                initiateRecording();
                rec = true;
                countDownBtn.setEnabled(false);
                countDownBtn.setSelected(false);
                break;
            case 10: // 页面暂停
                rec = false;
                // A recorder stop can throw a RuntimeException when too little data was captured,
                // so it is caught and logged and the release still happens.
                if (recording) {
                    recording = false;
                    try {
                        recorder.stop();
                    } catch (RuntimeException e) {
                        e.printStackTrace();
                    }
                }
                if (recorder != null) {
                    recorder.release();
                    recorder = null;
                }
                stopPreview();
                recordBtn.setImageResource(R.drawable.publish_record_btn_init);
                saveRecording();
                // Calls f.a on the session folder after the recorder is released and the session
                // marked saved.
                f.a(folderPath);
                resetAllWidget();
                break;
            case 201: // 删除正在录制过程中的资源
                rec = false;
                if (recording) {
                    recording = false;
                    // reset discards the recorder's configuration without finalizing the output
                    // file before it is released.
                    recorder.reset();
                }
                if (recorder != null) {
                    recorder.release();
                    recorder = null;
                }
                stopPreview();
                recordBtn.setImageResource(R.drawable.publish_record_btn_init);
                saveRecording();
                f.a(folderPath);
                resetAllWidget();
                // Reopens the camera under a new folder path so a new recording can start right
                // away.
                initCameraLayout();
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * 功能：组成草稿并且重定向到发布预览页面
     */
    private void assemblyDraftAndRedirectToPreview() {
        // 组成opusInfo，传递到预览页面
        OpusInfo opusInfo = new OpusInfo();
        // The current time in milliseconds serves as the draft id.
        opusInfo.setOpusId(System.currentTimeMillis());
        opusInfo.setFolderPath(folderPath);
        opusInfo.setLocalSelectFilePath(videoPath);
        opusInfo.setIsLiveRecording(true);
        // A tag passed in with the intent is attached as a hashtag only when n.b accepts it.
        if (n.b(tagName)) {
            opusInfo.getHashtags().add(tagName);
        }
        opusInfo.setOpusType(0);
        // 记录创建时间
        opusInfo.setGmtCreate(new Date());
        opusInfo.setIsFromFrontCamera(isFromFrontCamera);
        // Duration and proportion are read from the finished file at videoPath by az.e and az.f.
        opusInfo.setTime(az.e(videoPath));
        opusInfo.setProportion(az.f(videoPath));
        redirectToPreview(opusInfo);
    }

    /**
     * 保存录制文件
     */
    private void saveRecording() {
        // Acts once per session: it needs a started recording and no earlier save, and sets
        // isRecordingSaved so later calls do nothing.
        if (isRecordingStarted && !isRecordingSaved) {
            isRecordingSaved = true;
            // 录制完成
            recordFinish = true;
            if (recording) {
                recording = false;
                releaseResources();
            }
        }
    }

    /**
     * 标记录制已保存
     */
    private void releaseResources() {
        // Only sets the saved flag; the recorder itself is released in handleMessage.
        isRecordingSaved = true;
    }

    /**
     * 是否正在录制
     */
    boolean recording = false;

    boolean recordFinish = false;
    boolean isRecordingStarted = false;

    /**
     * Repeated calls while already recording do nothing, so firstTime keeps its first value.
     */
    private void initiateRecording() {
        if (!recording) {
            isRecordingStarted = true;
            firstTime = System.currentTimeMillis();
            recording = true;
        }
    }

    /**
     * 功能：重置所有按钮状态及录制标志位
     */
    private void resetAllWidget() {
        // Returns every control and every session flag to the idle state; used on resume and after
        // stop, pause and delete.
        flashBtn.setSelected(false);
        countDownBtn.setSelected(false);
        countDownBtn.setEnabled(true);
        deleteBtn.setVisibility(View.GONE);
        changeCameraBtn.setEnabled(true);
        flashBtn.setEnabled(true);
        localFileBtn.setVisibility(View.VISIBLE);
        recordBtn.setImageResource(R.drawable.publish_record_btn_init);
        recordStatus = 0;
        progressBar.setProgress(0);
        rec = false;
        isRecordingStarted = false;
        recording = false;
        firstTime = 0;
        totalTime = 0;
        timeCount.setText("0:00 | 5:00");
        if (deleteDialog != null && deleteDialog.isShowing()) {
            deleteDialog.dismiss();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only results for request 0x81 with RESULT_OK are handled; a cancelled pick is ignored.
        if (resultCode == RESULT_OK && requestCode == 0x81) {
            // The local videoPath shadows the field, so a picked file never changes the recording
            // path.
            String videoPath = f.a(this, data.getData());
            if (n.b(videoPath)) { // 判断文件类型是不是mp4
                // Suffixes are compared case-sensitively, so a name ending in MP4 is refused; the
                // check only applies when n.b accepts the path.
                if (!videoPath.endsWith("mp4") && !videoPath.endsWith("mpg4") && !videoPath.endsWith("3gp") && !videoPath.endsWith("avi")) {
                    Toast.makeText(this, "只支持mp4文件格式", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            // 从本地选取视频文件时长应该大于10s
            long timeLength = az.c(videoPath);
            // Files whose az.c value is below 10000 are refused; the message ties this limit to
            // ten seconds.
            if (timeLength < 10000) {
                Toast.makeText(this, "视频频文件时间小于10s不允许上传", Toast.LENGTH_SHORT).show();
                return;
            }
            // 创建opusInfo，然后传递到预览页面
            OpusInfo opusInfo = new OpusInfo();
            // Marked as not live, and no folder path or camera facing is set, unlike a recorded
            // draft.
            opusInfo.setIsLiveRecording(false);
            opusInfo.setLocalSelectFilePath(videoPath);
            // 记录hashtags
            if (n.b(tagName)) {
                opusInfo.getHashtags().add(tagName);
            }
            opusInfo.setOpusType(0);
            opusInfo.setOpusId(System.currentTimeMillis());
            // 记录创建时间
            opusInfo.setGmtCreate(new Date());
            // 记录视频时长 ， 分辨率
            opusInfo.setTime(az.e(videoPath));
            opusInfo.setProportion(az.f(videoPath));
            // 重定向到预览页面
            redirectToPreview(opusInfo);
        }
    }

    /**
     * 功能：将当前Activity重定向到预览页面
     */
    private void redirectToPreview(OpusInfo opusInfo) {
        Intent intent = new Intent();
        intent.setClass(this, Preview.class);
        intent.putExtra("isSelectVideo", isSelectVideo);
        intent.putExtra("opusInfo", opusInfo);
        // With forward-result set, the result Preview returns goes to the activity that started
        // this one.
        if (isSelectVideo) {
            intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
        }
        startActivity(intent);
        // Zero animations make the switch to Preview instant; the camera is released before
        // finishing.
        this.overridePendingTransition(0, 0);
        stopPreview();
        this.finish();
    }

    private boolean isSelectVideo;

    @Override
    public void onBackPressed() {
        this.finish();
        overridePendingTransition(0, R.anim.out_to_down);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the result to the generated dispatcher, which calls onAudioGranted or
        // onAudioDenied.
        PublishPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @NeedsPermission(Manifest.permission.RECORD_AUDIO)
    void onAudioGranted() {
    }

    @OnPermissionDenied(Manifest.permission.RECORD_AUDIO)
    void onAudioDenied() {
        // The confirm button closes the screen, and the cancel callback does nothing.
        l.a(this, "权限警告", "获取权限失败，请授予应用权限后重试", null, "退出", new CustomAlertDialog.a() {
            @Override
            public void onConfirmClicked(CustomAlertDialog dialog) {
                finish();
            }

            @Override
            public void onCancelClicked(CustomAlertDialog dialog) {

            }
        }).show();
    }

    /**
     * Set by changeCameraClicked; it selects the 270-degree recording hint and is stored in the
     * draft.
     */
    private boolean isFromFrontCamera;

    /**
     * firstTime is set when recording starts; totalTime holds the last tick's elapsed seconds.
     */
    long firstTime = 0;
    long totalTime = 0;

    /**
     * 开始录制
     *
     * @return 是否成功开始录制
     */
    private boolean startRecordVideo() {
        try {
            if (recorder == null) {
                recorder = new MediaRecorder();
            }
            // The camera must be unlocked before MediaRecorder can take it over; on failure it is
            // locked again below.
            cameraDevice.unlock();
            recorder.setCamera(cameraDevice);
            if (isFromFrontCamera) {
                // The front camera needs 270 degrees and the back camera 90 so that playback is
                // upright in portrait.
                recorder.setOrientationHint(270);
            } else {
                recorder.setOrientationHint(90);
            }
            CamcorderProfile profile = null;
            // Tries 1080p, then 720p, then 480p, then the highest profile the device has.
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
                // The profile size is replaced by the current preview size so that the recorder
                // matches the frames the camera delivers.
                profile.videoFrameWidth = cameraParameters.getPreviewSize().width;
                profile.videoFrameHeight = cameraParameters.getPreviewSize().height;
                // Sources must be set before setProfile, which then sets format, encoders and
                // bitrates.
                recorder.setAudioSource(MediaRecorder.AudioSource.DEFAULT);
                recorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
                recorder.setProfile(profile);
            } else {
                recorder.setAudioSource(MediaRecorder.AudioSource.DEFAULT);
                recorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
                // Without a profile each setting is set by hand; the output format comes before
                // the size and encoder settings, as MediaRecorder requires.
                recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
                recorder.setVideoSize(cameraParameters.getPreviewSize().width, cameraParameters.getPreviewSize().height);
                recorder.setAudioEncodingBitRate(44100);
                recorder.setVideoEncodingBitRate(2 * 1024 * 1024);
                recorder.setVideoFrameRate(24);
                recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC); // 音频编码方式
                recorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
            }
            recorder.setOutputFile(videoPath);

            recorder.prepare();
            recorder.start();

            // A new recording is not yet saved, so onPause will abandon it through message 10.
            isRecordingSaved = false;

        } catch (Exception e) {
            recording = false;
            if (recorder != null) {
                // The recorder is reset so it can be configured again, and the camera is locked
                // back to resume normal use.
                recorder.reset();
            }
            try {
                cameraDevice.lock();
            } catch (RuntimeException lockError) {
                Log.e(TAG, "相机操作异常", lockError);
            }
            Log.e(TAG, "相机操作异常", e);
            return false;
        }
        return true;
    }

    /**
     * The camera is released whenever mCamera is set. Afterwards mCamera is null and the
     * flag is false, so repeated calls do nothing.
     */
    public void stopPreview() {
        if (mCamera != null) {
            if (isPreviewOn) {
                mCamera.stopPreview();
            }
            // The flag is cleared even if the preview was not running, so startPreviewIfNeeded can
            // start it on a newly opened camera.
            isPreviewOn = false;
            mCamera.release();
            mCamera = null;
        }
    }

    /**
     * Closes the screen with no other steps; onPause and onStop still release the camera and the
     * surface.
     */
    public void closeBtnClicked(View view) {
        finish();
    }

    /**
     * Screen-bright wake lock held from onResume to onPause.
     */
    private PowerManager.WakeLock mWakeLock;

    /**
     * 功能：注意：在 setCamera()方法执行之后调用
     */
    private void initPreviewSize() {
        // Only delegates; cameraDevice and cameraParameters must already be set by setCamera.
        initCommonPreviewSize();
    }

    /**
     * 功能：设置分辨率
     */
    private void initCommonPreviewSize() {
        List<Camera.Size> resolutionList = com.beltetor.library.b.c.a(cameraDevice);
        if (resolutionList != null && resolutionList.size() > 0) {
            // Sorted with the comparator from com.beltetor.library.b.c.a before a position is
            // picked by index.
            Collections.sort(resolutionList, new com.beltetor.library.b.c.a());
            Camera.Size previewSize = null;
            if (defaultScreenResolution == -1) {
                boolean hasSize = false;
                for (int i = 0; i < resolutionList.size(); i++) {
                    Camera.Size size = resolutionList.get(i);
                    // 640x480 is preferred when the camera lists it exactly.
                    if (size != null && size.width == 640 && size.height == 480) {
                        previewSize = size;
                        hasSize = true;
                        break;
                    }
                }
                if (!hasSize) {
                    // Otherwise the middle entry is used; seven sizes give index 3.
                    int mediumResolution = resolutionList.size() / 2;
                    if (mediumResolution >= resolutionList.size())
                        mediumResolution = resolutionList.size() - 1;
                    previewSize = resolutionList.get(mediumResolution);
                }
            } else {
                // A configured index beyond the list is clamped to the last entry and stored back.
                if (defaultScreenResolution >= resolutionList.size())
                    defaultScreenResolution = resolutionList.size() - 1;
                previewSize = resolutionList.get(defaultScreenResolution);
            }
            if (previewSize != null) {
                previewWidth = previewSize.width;
                previewHeight = previewSize.height;
                // The chosen size is sent to the camera and stored in previewWidth and
                // previewHeight, which set the surface height.
                cameraParameters.setPreviewSize(previewWidth, previewHeight);
                cameraDevice.setParameters(cameraParameters);
            }
        }
    }

}
