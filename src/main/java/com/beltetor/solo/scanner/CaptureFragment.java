/*
 * Hosts the camera preview and finder overlay for barcode scanning and owns the camera's life
 * cycle. onCreateView opens the camera and registers for surface events. surfaceCreated then sizes
 * the preview and creates a CaptureHandler, which starts decoding. Frames are requested one at a
 * time through requestPreviewFrame and decoded on another thread. A hit comes back through
 * handleResult, which beeps and passes the text to the ScanCallback, after which scanning waits
 * until restartPreviewAndDecode is called.
 */
package com.beltetor.solo.scanner;

import android.app.Fragment;
import android.content.pm.ActivityInfo;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import com.google.zxing.Result;

import java.util.List;

public class CaptureFragment extends Fragment implements SurfaceHolder.Callback {

    private static final String EXTRA_IS_NEED_CORNER = "is_need_corner";  //是否需要边角
    private static final String EXTRA_CORNER_COLOR = "corner_color"; //边角颜色
    private static final String EXTRA_IS_RED_SCAN_LINE = "is_red_scan_line"; //是否红色扫描线

    private final String TAG = CaptureFragment.class.getName();

    private Camera camera;

    /**
     * Null until the surface exists. The decoder gets it through getHandler() and discards its
     * outcome while it is null.
     */
    private CaptureHandler handler;
    private FinderView finderView;
    private SurfaceView surfaceView;

    private PreviewCallback previewCallback;
    private AutoFocusManager autoFocusManager;
    private BeepManager beepManager;

    private boolean surfaceReady = false;
    /**
     * True only between resumePreview() and stopPreview(). Frame requests are ignored while it is
     * false.
     */
    private boolean previewing = false;
    private boolean needCorner = true;  //是否需要边角
    private int cornerColor = R.color.colorRed;  //默认边角颜色，红色
    private boolean redScanLine = true;

    private ScanCallback scanListener;

    public CaptureFragment() {}

    /**
     * A corner colour of -1 leaves FinderView's paint colour unchanged.
     */
    public static CaptureFragment newInstance() {
        return newInstance(true, -1, true);
    }

    /**
     * @param needCorner    默认是需要绘制边角的；
     * @param cornerColor   默认边角颜色，红色：R.color.colorRed；
     * @param isRedScanLine 默认是红色线条
     */
    public static CaptureFragment newInstance(boolean needCorner, int cornerColor, boolean isRedScanLine) {
        CaptureFragment instance = new CaptureFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(EXTRA_IS_NEED_CORNER, needCorner);
        bundle.putInt(EXTRA_CORNER_COLOR, cornerColor);
        bundle.putBoolean(EXTRA_IS_RED_SCAN_LINE, isRedScanLine);
        instance.setArguments(bundle);
        return instance;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Needs the arguments set by newInstance. getArguments() is read without a null check.
        readArguments();

        View view = inflater.inflate(R.layout.frg_capture, container, false);
        surfaceView = (SurfaceView) view.findViewById(R.id.surface_view);
        finderView = (FinderView) view.findViewById(R.id.finder_view);
        finderView.setNeedCorner(needCorner);
        finderView.setCornerColor(cornerColor);
        finderView.setIsRedScanLine(redScanLine);

        // Portrait is forced because the preview is shown rotated 90 degrees and DecodeHandler
        // rotates each frame by the same amount.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        beepManager = new BeepManager(getActivity());
        previewCallback = new PreviewCallback(this);
        // Clears any camera and handler left from an earlier view before a new camera is opened.
        releaseCamera();
        camera = openCamera();
        configureCamera();
        surfaceView.getHolder().addCallback(this);
        // Does nothing when the BeepManager constructor already built the player.
        beepManager.ensureMediaPlayer();
        return view;
    }

    private void readArguments() {
        needCorner = getArguments().getBoolean(EXTRA_IS_NEED_CORNER, true);
        cornerColor = getArguments().getInt(EXTRA_CORNER_COLOR, R.color.colorRed);
        redScanLine = getArguments().getBoolean(EXTRA_IS_RED_SCAN_LINE, true);
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();

    }

    /**
     * On failure scanListener.onError() is called only if a listener was set before onCreateView
     * ran. Null is returned, and the later camera steps check for it and skip their work.
     */
    private Camera openCamera() {
        Camera camera = null;
        try {
            camera = Camera.open();
        } catch (Exception e) {
            e.printStackTrace();
            if (scanListener != null) {
                scanListener.onError();
            }
        }
        return camera;
    }

    private void configureCamera() {
        if (camera != null) {
            Camera.Parameters parameters = camera.getParameters();
            String supportFocusModeAuto = Camera.Parameters.FOCUS_MODE_AUTO;
            parameters.setFocusMode(supportFocusModeAuto);
            camera.setParameters(parameters);
        }
    }

    /**
     * The handler quits first because quitSynchronously() calls stopPreview(), which still uses
     * the camera. The preview callback is cleared before release so no frame is delivered to a
     * released camera.
     */
    private void releaseCamera() {
        previewing = false;

        if (handler != null) {
            handler.quitSynchronously();
            handler = null;
        }
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    /**
     * previewing is not set here. resumePreview(), called from the CaptureHandler constructor,
     * sets it and starts auto focus.
     */
    private void startPreview(Camera camera, SurfaceHolder surfaceHolder) {
        try {
            camera.setPreviewDisplay(surfaceHolder);
            camera.setDisplayOrientation(90);  //90度显示
            camera.startPreview();
        } catch (Exception e) {
            e.printStackTrace();
            if (scanListener != null) {
                scanListener.onError();
            }
        }
    }

    /**
     * Synchronized with stopPreview() so the previewing flag and autoFocusManager change together.
     * Each resume creates a new AutoFocusManager, which stopPreview() stops and drops.
     */
    public synchronized void resumePreview() {
        if (camera != null && !previewing) {
            camera.startPreview();
            previewing = true;
            autoFocusManager = new AutoFocusManager(camera);
        }
    }

    public synchronized void stopPreview() {
        if (autoFocusManager != null) {
            autoFocusManager.stop();
            autoFocusManager = null;
        }
        if (camera != null && previewing) {
            camera.stopPreview();
            previewCallback.setHandler(null, 0);
            previewing = false;
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (holder == null) {
            Log.e(getActivity().getClass().getSimpleName(), "*** WARNING *** surfaceCreated() gave us a null surface!");
        }
        // surfaceReady keeps the preview size from being set twice. surfaceChanged clears it, so
        // the next surfaceCreated reconfigures. Nothing is configured if the camera failed to open.
        if (!surfaceReady && camera != null) {
            surfaceReady = true;
            Camera.Parameters parameters = camera.getParameters();
            // Passing true swaps width and height, so a 1080x1920 surface asks for a 1920x1080
            // preview size.
            Camera.Size previewSize = findBestPreviewSize(true, surfaceView.getWidth(), surfaceView.getHeight(), parameters.getSupportedPreviewSizes());
            parameters.setPreviewSize(previewSize.width, previewSize.height);
            camera.setParameters(parameters);
            startPreview(camera, holder);
        }

        // The handler survives later surfaceCreated calls, so only one CaptureHandler and decode
        // thread exist until releaseCamera() runs.
        if (handler == null) {
            handler = new CaptureHandler(this);
        }

    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        surfaceReady = false;
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }


    public Handler getHandler() {
        return handler;
    }

    public FinderView getFinderView() {
        return finderView;
    }

    /**
     * Null before the camera opens or after it is released. DecodeHandler then postpones its crop
     * calculation.
     */
    public Camera.Size getPreviewSize() {
        return camera == null ? null : camera.getParameters().getPreviewSize();
    }

    /**
     * The one-shot callback yields at most one frame per call, so a new request is needed after
     * every decode attempt that finds nothing.
     */
    public void requestPreviewFrame(Handler handler, int message) {
        if (camera != null && previewing) {
            previewCallback.setHandler(handler, message);
            camera.setOneShotPreviewCallback(previewCallback);
        }
    }

    /**
     * <p>A valid barcode has been found, so give an indication of success and pass the result on.</p>
     *
     * @param result The contents of the barcode.
     */
    public void handleResult(Result result) {
        beepManager.playBeepAndVibrate();
        if (scanListener != null) {
            scanListener.onScanSuccess(result.getText());
        }
    }

    public void setScanListener(ScanCallback scanListener) {
        this.scanListener = scanListener;
    }

    public void restartPreviewAndDecode() {
        // Calls handleMessage directly on the caller's thread instead of posting. CaptureHandler
        // then requests a frame only if its state is SUCCESS.
        handler.handleMessage(Message.obtain(handler, 5));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the handler, decode thread and camera before closing the beep player.
        releaseCamera();
        beepManager.close();
    }

    /**
     * 先找与请求宽高完全相同的尺寸，找不到则取宽高比最接近的尺寸
     *
     * @param displayOrientationIsPortrait 如果是竖屏的话为true，横屏就是false
     * @param screenWidth                  屏幕宽度
     * @param screenHeight                 屏幕高度
     * @param supportPreviewSizes          待匹配尺寸列表
     * @return 匹配到的尺寸；列表为空时返回null
     */
    public static Camera.Size findBestPreviewSize(boolean displayOrientationIsPortrait, int screenWidth, int screenHeight, List<Camera.Size> supportPreviewSizes) {
        // Example: portrait, a 1080x1920 surface, and sizes 1280x720 and 640x480. No size matches
        // 1920x1080 exactly, so the ratio pass compares 1.778 with 1.778 and 1.333 and returns
        // 1280x720.
        int requestedWidth = displayOrientationIsPortrait ? screenHeight : screenWidth;
        int requestedHeight = displayOrientationIsPortrait ? screenWidth : screenHeight;
        //如果宽高合适的话，直接返回，不用再进行后面的算法了
        for (Camera.Size size : supportPreviewSizes) {
            if (size.width == requestedWidth && size.height == requestedHeight) {
                return size;
            }
        }

        // Adjust surface size with the closest aspect-ratio
        float reqRatio = ((float) requestedWidth) / requestedHeight;
        float curRatio, deltaRatio;
        float deltaRatioMin = Float.MAX_VALUE;
        Camera.Size retSize = null;
        for (Camera.Size size : supportPreviewSizes) {
            curRatio = ((float) size.width) / size.height;
            deltaRatio = Math.abs(reqRatio - curRatio);
            // The comparison is strict, so on equal ratios the earlier size in the list wins. An
            // empty list leaves retSize null.
            if (deltaRatio < deltaRatioMin) {
                deltaRatioMin = deltaRatio;
                retSize = size;
            }
        }
        return retSize;
    }

}
