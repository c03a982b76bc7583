/*
 * Records microphone audio into a file on a background task, converts it to MP3 with a native
 * method, and opens a preview screen with a Draft that describes the result. It can instead take a
 * local mp3, wav or m4a file, converting the last two to MP3 through AudioConverterUtil. The UI
 * thread and RecordTask share the volatile isRecord flag, which keeps the capture loop running,
 * and isNeedEncode, which tells the task to encode or to delete its files. Handler messages drive
 * the rest: 1 is a one-second tick, 9 is the five-minute auto-stop, 6 shows the encoding progress,
 * 4 opens the preview and 5 reports failure. findAudioRecord must produce audioRecord before
 * startRecord runs.
 */
package com.beltetor.solo.view.deploy;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.beltetor.finger_lib_pickmedia.activity.Preview;
import com.beltetor.finger_lib_pickmedia.utils.TimeFormatter;
import com.beltetor.library.util.DisplayUtils;
import com.beltetor.library.util.FileUtils;
import com.beltetor.library.util.StringUtils2;
import com.beltetor.library.common.Description;
import com.beltetor.media.globle.Draft;
import com.beltetor.solo.host.R;
import com.beltetor.solo.selfwidget.EffectPopop;
import com.beltetor.solo.service.AudioMediaPlayService;
import com.beltetor.solo.utils.AudioConverterUtil;
import com.beltetor.solo.utils.CountdownSoundPlayer;
import com.beltetor.solo.utils.DialogHelper2;
import com.beltetor.solo.utils.FfmpegUtils;
import com.beltetor.solo.utils.ToastHelper;
import com.beltetor.solo.view.base.CustomAlertDialog;
import com.beltetor.solo.view.base.TuoActivity;
import com.beltetor.solo.view.deploy.utils.UtilsCheckDeploy;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Date;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.RuntimePermissions;

@Description(name = "【交流】帖子编辑-录制音频")
@RuntimePermissions
public class PublishAudio extends TuoActivity implements Handler.Callback {

    public static String TAG = PublishAudio.class.getName();
    /**
     * Sample rates that findAudioRecord tries from first to last; the first configuration that
     * initializes is kept.
     */
    private static int[] mSampleRates = new int[]{44100, 22050, 16000, 11025, 8000};
    private static int channelConfig = AudioFormat.CHANNEL_IN_STEREO;
    private static int audioFormat = AudioFormat.ENCODING_PCM_16BIT;
    private boolean isAllowVideo;
    private boolean isAllowAudio;
    /**
     * Becomes true once the tick counter passes 10, so the record button ignores stop taps for
     * about the first 11 seconds.
     */
    private boolean canStop = false;
    private ImageView recordBtn;
    private ImageButton localBtn;
    private ImageButton deleteBtn;
    private ImageButton countDownBtn;
    private TextView timeCount;
    private ProgressBar progressBar;
    private Handler handler;
    private int audioSource = MediaRecorder.AudioSource.MIC;
    /**
     * Set to the timestamp taken when recording starts; it is also the base name of the wav and
     * mp3 files and becomes the draft id.
     */
    private long liveRecordOpusId;
    /**
     * Minimum buffer size for the configuration findAudioRecord chose; RecordTask also uses it as
     * the size of each read.
     */
    private int bufferSizeInBytes = 0;
    private int playBufSize = 0;
    /**
     * Volatile because the UI thread clears it while RecordTask's loop reads it on a background
     * thread.
     */
    private volatile boolean isRecord = false;// 设置正在录制的状态
    private AudioRecord audioRecord;
    private RecordTask recordTask;
    /**
     * Set by RecordTask for each recording; mp3Path is also set when a local file is picked or
     * converted.
     */
    public String wavePath;
    public String mp3Path;
    public AlertDialog deleteAlertDialog;
    private ImageView micImage;
    private View minProgress;
    private EffectPopop effectPopop;
    private LinearLayout operateContainer;
    private RelativeLayout publishOperate;
    private String tagName;
    /**
     * False after a delete or close, so RecordTask deletes its files instead of converting them;
     * startRecord and the task's delete branch set it back to true.
     */
    private boolean isNeedEncode = true;
    private ImageView smartBarSucks;
    private RelativeLayout top;

    static {
        // Loads the native library that implements the native convert method.
        System.loadLibrary("mp3lame");
    }

    public void setProgressbar(int currentProcess) {
        super.setDialogProgress(currentProcess);
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any existing shared player instance is released before the layout is set up.
        AudioConverterUtil.load(this, null);
        if (AudioMediaPlayService.getInstance() != null) {
            AudioMediaPlayService.getInstance().release();
        }
        tagName = getIntent().getStringExtra("tagName");
        setContentView(R.layout.publish_audio);
        loadViews();
        isAllowVideo = getIntent().getBooleanExtra("isAllowVideo", false);
        isAllowAudio = getIntent().getBooleanExtra("isAllowAudio", false);
        if (!isAllowVideo) {
        }
        // The generated dispatcher requests RECORD_AUDIO; a grant does nothing more, and a denial
        // shows a dialog that closes the screen.
        PublishAudioPermissionsDispatcher.onAudioGrantedWithPermissionCheck(this);
    }

    /**
     * Sizes the layout from the screen width, binds the views, and checks that app-specific music
     * storage is usable.
     */
    private void loadViews() {
        int screenWidth = DisplayUtils.getScreenWidth();

        smartBarSucks = (ImageView) findViewById(R.id.smartbar_sucks);
        top = (RelativeLayout) findViewById(R.id.publish_operate_area);
        publishOperate = (RelativeLayout) findViewById(R.id.publish_operate);
        if (DisplayUtils.hasSmartBar()) {
            top.setVisibility(View.GONE);
            smartBarSucks.setVisibility(View.VISIBLE);
            smartBarSucks.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
            //如果有虚拟键，按钮位置下移同等高度
            publishOperate.getLayoutParams().height = DisplayUtils.getScreenHeight() - screenWidth + getResources().getDimensionPixelSize(R.dimen.publish_processbar_height);
        } else {
            // Without a smart bar, the banner height is also subtracted, so a 120 px banner makes
            // the example above 760 px.
            publishOperate.getLayoutParams().height = DisplayUtils.getScreenHeight() - getResources().getDimensionPixelSize(R.dimen.publish_banner_height) - screenWidth + getResources().getDimensionPixelSize(R.dimen.publish_processbar_height);
        }
        micImage = (ImageView) findViewById(R.id.publish_audio_mic_pic);
        ViewGroup.LayoutParams micImageParam = micImage.getLayoutParams();
        // The mic image is a square as wide as the screen.
        micImageParam.height = screenWidth;
        micImageParam.width = screenWidth;
        micImage.setLayoutParams(micImageParam);
        countDownBtn = (ImageButton) findViewById(R.id.publish_countdown_btn);

        minProgress = findViewById(R.id.publish_record_min_time);

        operateContainer = (LinearLayout) findViewById(R.id.operate_container);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) minProgress.getLayoutParams();
        // For example, a 1080 px wide screen gives the minimum-time marker a 36 px left margin.
        params.leftMargin = screenWidth / 30;
        minProgress.setLayoutParams(params);
        timeCount = (TextView) findViewById(R.id.publish_time_count);
        progressBar = (ProgressBar) findViewById(R.id.publish_record_process);
        recordBtn = (ImageView) findViewById(R.id.publish_record_btn);
        localBtn = (ImageButton) findViewById(R.id.publish_local_btn);
        deleteBtn = (ImageButton) findViewById(R.id.publish_delete_btn);
        handler = new Handler(this);
        // Returns null when external storage is unavailable, and the screen then closes with an
        // error toast.
        File file = getExternalFilesDir(Environment.DIRECTORY_MUSIC);
        if (file == null) {
            ToastHelper.showErrorToast("获取存储空间失败，请授予存储权限和充足的存储空间");
            finish();
        } else {
            // Builds a probe path named after the current time, lets UtilsCheckDeploy test it, and
            // deletes it once the check passes.
            String uri = new StringBuilder(file.getAbsolutePath()).append(File.separator).append(System.currentTimeMillis()).toString();
            Boolean isSuccess = UtilsCheckDeploy.checkSdCardUseable(uri);
            if (!isSuccess) {
                localBtn.setSelected(false);
                deleteBtn.setSelected(false);
                finish();
            } else {
                FileUtils.deleteFolder(uri);
            }
        }
    }

    protected void onResume() {
        super.onResume();
        deleteBtn.setVisibility(View.GONE);
        localBtn.setVisibility(View.VISIBLE);
        progressBar.setProgress(0);
        // The screen stays on while the activity is in the foreground; onPause clears the flag.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    public void onCountDownClicked(View view) {
        countDownBtn.setSelected(!countDownBtn.isSelected());
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen during a recording cancels the task and throws the recording away
        // instead of encoding it.
        if (recordTask != null && isRecord) {
            recordTask.cancel(true);
            stopRecordAndDelete();
        }
        reset();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * The first tap finds a working recorder if none exists and starts recording. A later tap
     * stops only when canStop is set, and that stop lets RecordTask encode the result. Any
     * Throwable is logged rather than rethrown.
     */
    public void recordBtnClicked(View view) {
        try {
            if (!isRecord) {
                if (audioRecord == null) {
                    findAudioRecord();
                    // No sample rate, format and channel combination initialized, so the user is
                    // pointed to local upload instead.
                    if (audioRecord == null) {
                        Toast.makeText(getApplicationContext(), "抱歉您的设备暂不支持音频的录制，可选择从本地上传音频文件", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                startRecord();
                localBtn.setVisibility(View.GONE);
                deleteBtn.setVisibility(View.VISIBLE);
                recordBtn.setSelected(false);
                recordBtn.setImageResource(R.drawable.publish_record_btn_read);
            } else {
                if (canStop) {
                    stopRecord();
                    recordBtn.setImageResource(R.drawable.publish_record_btn_init);
                }
            }
        } catch (Throwable e) {
            Log.e(TAG, "相机操作异常", e);
        }
    }

    /**
     * Request code 1 is not checked in onActivityResult, which reacts only to the result code.
     */
    public void localFileBtnClicked(View view) {
        Intent intent = new Intent();
        intent.setType("audio/mpeg;audio/wav;audio/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        try {
            startActivityForResult(intent, 1);
        } catch (Exception e) {
            // If no activity can handle ACTION_GET_CONTENT, the same intent is retried with
            // ACTION_PICK.
            intent.setAction(Intent.ACTION_PICK);
            startActivityForResult(intent, 1);
        }
    }

    private void startRecord() {
        // When the countdown toggle is set, CountdownSoundPlayer.playCountdown() runs once and the toggle is cleared, so it
        // applies to a single recording only.
        if (countDownBtn.isSelected()) {
            CountdownSoundPlayer.playCountdown();
            countDownBtn.setSelected(false);
        }
        // The countdown toggle stays disabled until reset runs.
        countDownBtn.setEnabled(false);
        recordTask = new RecordTask();
        // Starts the tick chain at arg1 0; handleMessage then reposts it every second with arg1
        // raised by one.
        Message message = handler.obtainMessage(1, 0, 0);
        handler.sendMessage(message);
        // 5 * 60 * 1000 = 300000 ms, which matches the "5:00" limit shown by the timer; message 9
        // stops the recording then.
        handler.sendEmptyMessageDelayed(9, 5 * 60 * 1000);
        isNeedEncode = true;
        if (audioRecord != null && audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
            if (audioRecord.getRecordingState() != AudioRecord.RECORDSTATE_STOPPED) {
                //正在录音
                audioRecord.stop();

            }
            audioRecord.release();
        }
        audioRecord.startRecording();
        // The flag must be true before execute, or the background loop in record would exit at
        // once and leave an empty file.
        isRecord = true;
        recordTask.execute();
    }

    /**
     * Cancels the auto-stop and the ticks, then clears isRecord so the capture loop ends.
     * isNeedEncode is left as it is, so the task goes on to encode.
     */
    private void stopRecord() {
        recordBtn.setImageResource(R.drawable.publish_record_btn_init);
        handler.removeMessages(9);
        handler.removeMessages(1);
        if (audioRecord != null && isRecord) {
            //正在录音
            isRecord = false;
            audioRecord.stop();
            audioRecord.release();
            audioRecord = null;
        }

    }

    /**
     * Same as stopRecord, except that isNeedEncode is cleared so the task deletes rather than
     * encodes. The files already on disk are removed right away.
     */
    private void stopRecordAndDelete() {
        handler.removeMessages(9);
        handler.removeMessages(1);
        if (audioRecord != null && isRecord) {
            //正在录音
            isNeedEncode = false;
            isRecord = false;
            audioRecord.stop();
            audioRecord.release();
            audioRecord = null;
            deleteFile();
        }

    }

    /**
     * Deletes the mp3 and the wav if they exist. Any exception is ignored, including the
     * NullPointerException that new File throws while either path is still null.
     */
    private void deleteFile() {
        try {
            File file = new File(mp3Path);
            if (file.exists()) {
                file.delete();
            }
            File waveFile = new File(wavePath);
            if (waveFile.exists()) {
                waveFile.delete();
            }
        } catch (Exception e) {
        }
    }

    @Override
    public boolean handleMessage(Message message) {
        int progress = message.arg1;
        switch (message.what) {
            case 1:
                progressBar.setProgress(progress);
                // Example: ticks 0 to 10 leave stopping disabled, and arg1 11, about 11 seconds
                // in, enables it and switches the button image.
                if (progress > 10) {
                    canStop = true;
                    recordBtn.setImageResource(R.drawable.publish_record_btn_recording);
                }
                timeCount.setText(TimeFormatter.formatSeconds(progress) + " | " + "5:00");
                message = handler.obtainMessage(1, progress + 1, 0);
                //延时1000毫秒
                handler.sendMessageDelayed(message, 1000);
                break;
            case 4:
                // Runs after RecordTask reports a successful encode, using the id and mp3 path
                // that the task set.
                Draft opusInfo = new Draft();
                //设置时间搓
                opusInfo.setOpusId(liveRecordOpusId);
                opusInfo.setOpusPath(mp3Path);
                opusInfo.setLocalSelectFilePath(mp3Path);
                opusInfo.setOpusType(1);
                opusInfo.setGmtCreate(new Date());
                opusInfo.setIsLiveRecording(true);
                // The duration is measured from the encoded mp3 rather than taken from the tick
                // count.
                opusInfo.setTime(FfmpegUtils.getDurationMillis(mp3Path));
                // The tag from the launching intent is attached only when it is not empty.
                if (StringUtils2.isNotEmpty(tagName)) {
                    opusInfo.getHashtags().add(tagName);
                }
                Intent intent = new Intent();
                intent.putExtra("opusInfo", opusInfo);
                intent.setClass(this, Preview.class);
                startActivity(intent);
                // Passing 0 for both animations opens the preview without a transition before this
                // screen finishes.
                overridePendingTransition(0, 0);
                hideProgress();
                finish();
                break;
            case 5:
                //录音失败
                ToastHelper.showToast(this, "录音失败,请重试");
                hideProgress();
                break;
            case 6:
                //开始转码
                showProgress("", getApplicationContext().getString(R.string.encoding), true);
                deleteBtn.setVisibility(View.GONE);
                break;
            case 9:
                // Sent by the five-minute limit, so recording ends as if the user had tapped stop,
                // and the result is encoded.
                stopRecord();
                break;
        }
        return true;
    }

    /**
     * Restores the idle UI and clears isRecord and canStop; the recorder itself is not touched, so
     * callers stop it first when needed.
     */
    public void reset() {
        isRecord = false;
        canStop = false;
        countDownBtn.setEnabled(true);
        if (deleteAlertDialog != null && deleteAlertDialog.isShowing()) {
            deleteAlertDialog.dismiss();
        }

        countDownBtn.setEnabled(true);
        recordBtn.setImageResource(R.drawable.publish_record_btn_init);
        progressBar.setProgress(0);
        timeCount.setText("0:00 | 5:00");
        deleteBtn.setVisibility(View.GONE);
        localBtn.setVisibility(View.VISIBLE);
    }

    public void deleteBtnClicked(View view) {
        // The confirmation dialog is built on first use and reused afterwards.
        if (deleteAlertDialog == null) {
            createDeleteDialog();
        }
        deleteAlertDialog.show();
    }

    private void createDeleteDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("确认要删除吗？");
        builder.setTitle("提示");
        builder.setPositiveButton("确认",
                new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Confirming stops the tick chain, discards the recording and its files,
                        // and returns the UI to idle.
                        handler.removeMessages(1);
                        stopRecordAndDelete();
                        reset();
                    }
                });
        builder.setNegativeButton("取消",
                new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        deleteAlertDialog = builder.create();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        if (resultCode == RESULT_OK) {
            String ex = FileUtils.getPathFromUri(this, data.getData());
            if (ex.endsWith("mp3")) {
                mp3Path = ex;
                returnLastActivity();

            } else if (ex.endsWith("wav")) {
                File wav = new File(ex);
                AudioConverterUtil.with(this).setFile(wav)
                        .setFormat(AudioConverterUtil.AudioFormat.MP3)
                        .setCallback(new AudioConverterUtil.ConvertCallback() {
                            @Override
                            public void onSuccess(File file) {
                                // The converter's output file becomes the draft path, and the
                                // preview opens only after a successful conversion.
                                mp3Path = file.getAbsolutePath();
                                returnLastActivity();
                            }

                            @Override
                            public void onFailure(Exception e) {
                                // Oops! Something went wrong
                                Toast.makeText(PublishAudio.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onFinish() {
                                // Called after either success or failure, so the progress dialog
                                // shown in onStart is always hidden.
                                hideProgress();
                            }

                            @Override
                            public void onStart(String duration) {
                                // Conversion started
                                showProgress("", "正在转码...", false);
                            }
                        })
                        .convert();
            } else if (ex.endsWith("m4a")) {
                File m4a = new File(ex);
                AudioConverterUtil.with(this).setFile(m4a)
                        .setFormat(AudioConverterUtil.AudioFormat.MP3)
                        .setCallback(new AudioConverterUtil.ConvertCallback() {
                            @Override
                            public void onSuccess(File file) {
                                mp3Path = file.getAbsolutePath();
                                returnLastActivity();
                            }

                            @Override
                            public void onFailure(Exception e) {
                                // Oops! Something went wrong
                                Toast.makeText(PublishAudio.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onFinish() {
                                hideProgress();
                            }

                            @Override
                            public void onStart(String duration) {
                                // Conversion started
                                showProgress("", "正在转码...", false);
                            }
                        })
                        .convert();
            }else{
                Toast.makeText(this, "请选择mp3或者wav格式文件", Toast.LENGTH_SHORT).show();
            }
        } else if (resultCode != RESULT_CANCELED) {
            Toast.makeText(getApplicationContext(), "请选择mp3或者wav格式文件", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Like message 4, but for a picked file: the id is the current time and the draft is not
     * marked as a live recording.
     */
    private void returnLastActivity() {
        Draft opusInfo = new Draft();
        //设置时间搓
        opusInfo.setOpusId(System.currentTimeMillis());
        opusInfo.setOpusPath(mp3Path);
        opusInfo.setLocalSelectFilePath(mp3Path);
        opusInfo.setIsLiveRecording(false);
        opusInfo.setOpusType(1);
        opusInfo.setGmtCreate(new Date());
        if (StringUtils2.isNotEmpty(tagName)) {
            opusInfo.getHashtags().add(tagName);
        }
        opusInfo.setTime(FfmpegUtils.getDurationMillis(mp3Path));
        Intent intent = new Intent();
        intent.setClass(this, Preview.class);
        intent.putExtra("opusInfo", opusInfo);
        startActivity(intent);
        overridePendingTransition(0, 0);
        hideProgress();
        finish();
    }


    /**
     * 本地方法,将wav文件转码为mp3
     * 传入参数是原文件路径以及目标文件路径（包括文件名称）
     */
    public native void convert(String wavPath, String mp3Path);

    /**
     * The popup is created once, sized from the operate container's measured height, then shown at
     * the bottom of the content view each time.
     */
    public void onEffectClicked(View view) {
        if (effectPopop == null) {
            int height = operateContainer.getMeasuredHeight();
            effectPopop = new EffectPopop(this, height);
        }
        effectPopop.showAtLocation(getWindow().getDecorView().findViewById(android.R.id.content), Gravity.BOTTOM, 0, 0);
    }

    /**
     * A recording still in progress is stopped without encoding, so RecordTask deletes its files,
     * and the screen closes.
     */
    public void closeBtnClicked(View view) {
        if (isRecord) {
            isNeedEncode = false;
            isRecord = false;
            audioRecord.stop();
            audioRecord.release();
            audioRecord = null;
        }
        finish();
    }

    /**
     * Tries each rate first with 16-bit and then 8-bit samples, and each of those first in stereo
     * and then in mono, so 44100 Hz 16-bit stereo is tried first. The first recorder that reaches
     * STATE_INITIALIZED stays in audioRecord along with its bufferSizeInBytes. Any exception ends
     * the search at once.
     */
    public void findAudioRecord() {
        for (int rate : mSampleRates) {
            for (short audioFormat : new short[]{AudioFormat.ENCODING_PCM_16BIT, AudioFormat.ENCODING_PCM_8BIT}) {
                for (short channelConfig : new short[]{AudioFormat.CHANNEL_IN_STEREO, AudioFormat.CHANNEL_IN_MONO}) {
                    try {
                        bufferSizeInBytes = AudioRecord.getMinBufferSize(rate, channelConfig, audioFormat);

                        if (bufferSizeInBytes != AudioRecord.ERROR_BAD_VALUE) {
                            // check if we can instantiate and have a success
                            audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, rate, channelConfig, audioFormat, bufferSizeInBytes);

                            if (audioRecord.getState() == AudioRecord.STATE_INITIALIZED) {
                                return;
                            }
                            // A recorder that failed to initialize is released before the next
                            // combination is tried.
                            audioRecord.release();
                            audioRecord = null;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // NOTE: delegate the permission handling to generated method
        PublishAudioPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * Granting the permission starts nothing; recording begins only when the record button is
     * tapped.
     */
    @NeedsPermission(Manifest.permission.RECORD_AUDIO)
    void onAudioGranted() {

    }

    @OnPermissionDenied(Manifest.permission.RECORD_AUDIO)
    void onAudioDenied() {
        // The dialog cannot be cancelled, and its confirm button closes the activity.
        DialogHelper2.showNonCancelableAlertDialog(this, "权限警告", "获取权限失败，请授予应用权限后重试",
                null, "退出", new CustomAlertDialog.CustomDialogClickListener() {
                    @Override
                    public void onConfirmClicked(CustomAlertDialog customAlertDialog) {
                        PublishAudio.this.finish();
                    }

                    @Override
                    public void onCancelClicked(CustomAlertDialog customAlertDialog) {

                    }
                }).show();
    }

    /**
     * Copies raw PCM bytes from the recorder into a .wav file while isRecord holds. Afterwards it
     * either encodes the file to mp3 or deletes both files, and it reports back through the
     * handler.
     */
    private class RecordTask extends AsyncTask {
        //实现录音的任务类

        protected Object doInBackground(Object[] params) {
            return record(params);
        }


        protected Integer record(Object[] params) {
            // -1 means failure, 0 means encoded and 1 means discarded; onPostExecute sends message
            // 4 for 0, message 5 for -1, and nothing for 1.
            Integer result = -1;
            long now = System.currentTimeMillis();
            liveRecordOpusId = now;
            // Both paths use the same timestamp, so a recording's wav and mp3 share a base name
            // with the draft id.
            wavePath = getExternalFilesDir(Environment.DIRECTORY_MUSIC).getAbsolutePath() + File.separator + now + ".wav";
            mp3Path = getExternalFilesDir(Environment.DIRECTORY_MUSIC).getAbsolutePath() + File.separator + now + ".mp3";
            File file = new File(wavePath);//外存的pcm数据
            byte[] audiodata = new byte[bufferSizeInBytes];//分配内存空间
            FileOutputStream fos = null;//文件输出流
            // A local copy keeps the loop reading from this instance even after a stop sets the
            // field to null.
            AudioRecord recorder = audioRecord;
            try {
                if (file.exists()) {
                    file.delete();
                }
                fos = new FileOutputStream(file);
                while (isRecord) {
                    int readsize = recorder.read(audiodata, 0, bufferSizeInBytes);//读录音数据
                    // A read of zero or less writes nothing, and the loop simply checks isRecord
                    // again.
                    if (readsize > 0) {
                        // 添加录音数据
                        fos.write(audiodata, 0, readsize);
                    }
                }
                // Closing here flushes the PCM data before the native converter reads the file;
                // the second close in finally is then harmless.
                fos.close();
                if (isNeedEncode) {
                    // 开始转码
                    handler.sendEmptyMessage(6);
                    // The result is set to 0 once this call returns, so the task treats the return
                    // as the end of the conversion.
                    convert(wavePath, mp3Path);
                    result = 0;
                } else {
                    result = 1;
                    deleteFile();
                    // Restores the default so the next recording is encoded unless it is discarded
                    // again.
                    isNeedEncode = true;
                }
            } catch (Exception e) {
                Log.e(TAG, "录音失败", e);
            } finally {
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (Exception e) {
                    }
                }
            }
            return result;
        }

        @Override
        protected void onPostExecute(Object o) {
            super.onPostExecute(o);
            // The result is always an Integer from record, so the cast and the comparisons unbox
            // it.
            Integer result = (Integer) o;
            if (0 == result)
                handler.sendEmptyMessage(4);
            else if (-1 == result)
                handler.sendEmptyMessage(5);
        }
    }


}
