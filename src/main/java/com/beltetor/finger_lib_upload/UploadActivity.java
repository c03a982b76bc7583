/*
 * Abstract activity that turns picked media into an upload batch and runs it with a progress
 * dialog. startUpload asks the subclass's assemblyUploadTask for an UploadParentTask, usually
 * built with the resolveOpus helpers. It then starts CommonUploader, first confirming mobile-data
 * use when off Wi-Fi, or calls doAfterUpload at once when there is nothing to send. The uploader
 * and its dialogs are created on the first startUpload and shared by later calls. The uploader
 * callback dismisses progress, reports an analytics event when a category name was given, and
 * offers a retry dialog on failure.
 */
package com.beltetor.finger_lib_upload;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AlertDialog;

import com.beltetor.finger_lib_upload.upload.CommonUploader;
import com.beltetor.finger_lib_upload.upload.UploadParentTask;
import com.beltetor.finger_lib_upload.upload.UploadSubTask;
import com.beltetor.library.analytics.AnalyticsManager;
import com.beltetor.library.analytics.TrackEvent;
import com.beltetor.library.util.ClickUtil;
import com.beltetor.library.util.DeviceUtils;
import com.beltetor.library.util.FileHashUtils;
import com.beltetor.library.util.FileUtils;
import com.beltetor.library.util.CollectionUtils;
import com.beltetor.solo.widgetlibrary.dialog.ErrorDialog;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public abstract class UploadActivity extends BasePickActivity {


    public final String KEY_TASK = "task";
    public final String KEY_INDEX = "index";
    /**
     * Sentinel meaning no business type was given; it is the default uploadBizType.
     */
    private final int BIZ_TYPE_NONE = -2147483647;
    private CommonUploader commonUploader;
    private ErrorDialog errorDialog;
    private UploadProgressDialog progressDialog;
    /**
     * Stored by startUpload and read by the two-argument resolveOpus as each subtask's business
     * type, so assembly must run after it is set, as startUpload does.
     */
    private int uploadBizType = BIZ_TYPE_NONE;
    private String tempFilePath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Folder under the app's external pictures directory, created when missing.
        tempFilePath = getExternalFilesDir(Environment.DIRECTORY_PICTURES) + File.separator + "imageClip";
        File file = new File(tempFilePath);
        if (!file.exists()) {
            file.mkdirs();
        }
    }

    public void startUpload(String content) {
        startUpload(content, BIZ_TYPE_NONE);
    }

    public void startUpload(String content, Object categoryName) {
        startUpload(content, BIZ_TYPE_NONE, categoryName);
    }

    public void startUpload(String content, int uploadBizType) {
        startUpload(content, uploadBizType, null);
    }

    public void startUpload(String content, int uploadBizType, Object categoryName) {
        // Repeated taps within ClickUtil's interval are ignored.
        if (ClickUtil.isFastClick()) {
            return;
        }
        this.uploadBizType = uploadBizType;
        showProgress();
        initCommonUploader(content, categoryName);
        // A null task, the default, ends the call after the progress is hidden.
        UploadParentTask uploadParentTask = assemblyUploadTask();
        hideProgress();
        if (uploadParentTask == null) {
            return;
        }
        // Only a task with subtasks goes to the uploader; an empty one is treated as finished and
        // goes straight to doAfterUpload.
        if (CollectionUtils.isNotEmpty( uploadParentTask.getSubTaskList())) {
            commonUploader.setUploadParentTask(uploadParentTask);
            if (!DeviceUtils.isWifiConnected()) {
                // Estimated traffic in MiB, for example 5,242,880 bytes becomes 5.00 in the
                // message.
                float trafficMB = uploadParentTask.getTotalFileByteSize() * 1.0f / (1024 * 1024);
                String msg = "您当前未使用wifi网络,继续上传将消耗约" + String.format("%.2f", trafficMB) + "M流量";
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage(msg);
                builder.setPositiveButton("继续上传", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        commonUploader.startUpload();
                        progressDialog.show();
                    }
                });

                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                // The upload waits for the positive button; cancelling leaves the task set on the
                // uploader without starting it.
                builder.show();
                return;
            }
            commonUploader.startUpload();
            progressDialog.show();
        } else {
            doAfterUpload(uploadParentTask);
        }

    }

    private void initCommonUploader(final String content, final Object categoryName) {
        //只需初始化一次
        if (progressDialog == null) {
            // The dialog's cancel action stops the uploader and closes the dialog; as with the
            // uploader below, the content and categoryName of the first call stay captured for the
            // activity's lifetime.
            progressDialog = new UploadProgressDialog(this, content, () -> {
                commonUploader.stop();
                progressDialog.dismiss();
            });
            progressDialog.setCancelable(false);
        }
        if (commonUploader == null) {
            commonUploader = new CommonUploader(this, new CommonUploader.UploaderCallback() {
                @Override
                public void onSuccess(UploadParentTask uploadParentTask) {
                    // Analytics are sent only when a category name was given; an exception there
                    // is logged and does not block doAfterUpload.
                    if (categoryName != null) {
                        try {
                            AnalyticsManager.dispatchEvent(UploadActivity.this,
                                    new TrackEvent("e_teacher_submit_verify", "【讲师入驻】提交审核"), "INSTRUMENT_CATEGORY", categoryName,
                                    "IS_SUCCESS", "1", "FAILURES_MSG", "成功");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    doAfterUpload(uploadParentTask);
                }

                @Override
                public void onProgressUpdate(UploadSubTask subUploadTask) {
                    if (progressDialog != null) {
                        progressDialog.uploadProgress(subUploadTask);
                    }
                }

                @Override
                public void onFailure(String errorMsg) {
                    if (categoryName != null) {
                        try {
                            AnalyticsManager.dispatchEvent(UploadActivity.this,
                                    new TrackEvent("e_teacher_submit_verify", "【讲师入驻】提交审核"), "INSTRUMENT_CATEGORY", categoryName,
                                    "IS_SUCCESS", "0", "FAILURES_MSG", errorMsg);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    if (errorDialog == null) {
                        // Built once; its retry button restarts the same parent task still held by
                        // the uploader and reopens progress.
                        errorDialog = new ErrorDialog(UploadActivity.this, "重试", "上传失败", "请点击重试按钮重新上传", view -> {
                            commonUploader.startUpload();
                            progressDialog.show();
                            errorDialog.dismiss();
                        });
                    }
                    errorDialog.setTitleText(errorMsg);
                    progressDialog.dismiss();
                    // Not shown while the activity is finishing.
                    if (!isFinishing()) {
                        errorDialog.show();
                    }

                }
            });
        }
    }

    public void resolveOpus(UploadParentTask parentTask, SimpleOpus simpleOpus, int index, int sourceType) {
        resolveOpus(parentTask, simpleOpus, index, sourceType, 0);
    }

    /**
     * KEY_TASK gets index and KEY_INDEX gets subIndex, so a sub-item of entry 2 at position 1 is
     * tagged task=2, index=1.
     */
    public void resolveOpus(UploadParentTask parentTask, SimpleOpus simpleOpus, int index, int sourceType, int subIndex) {
        Map<String, Object> extInfo = new HashMap<>();
        extInfo.put(KEY_TASK, index);
        extInfo.put(KEY_INDEX, subIndex);
        resolveOpus(parentTask, simpleOpus, sourceType, extInfo);
    }

    /**
     * Writes into the caller's map, overwriting any KEY_TASK and KEY_INDEX already there, with
     * KEY_INDEX always 0.
     */
    public void resolveOpus(UploadParentTask parentTask, SimpleOpus simpleOpus, int index, int sourceType, Map<String, Object> extInfo) {
        extInfo.put(KEY_TASK, index);
        extInfo.put(KEY_INDEX, 0);
        resolveOpus(parentTask, simpleOpus, sourceType, extInfo);
    }

    public void resolveOpus(UploadParentTask parentTask, SimpleOpus simpleOpus, int sourceType, Map<String, Object> extInfo) {
        // Only local items flagged for upload become subtasks; null, remote or items not needing
        // upload are skipped silently.
        if (simpleOpus != null && simpleOpus.isLocalContent() && simpleOpus.isNeedUpload()) {
            UploadSubTask suploadSubTask = new UploadSubTask();
            generateSubTaskByPath(suploadSubTask, simpleOpus.getLocalPath(), simpleOpus.getType());
            suploadSubTask.setExtMap(extInfo);
            suploadSubTask.setBizType(sourceType);
            parentTask.addSubUploadTask(suploadSubTask);

        }
    }

    public void resolveOpus(UploadParentTask parentTask, SimpleOpus simpleOpus) {
        if (simpleOpus != null && simpleOpus.isLocalContent() && simpleOpus.isNeedUpload()) {
            // One millisecond timestamp is stored on both the opus and its subtask so they can be
            // paired later.
            long taskSeq = System.currentTimeMillis();
            simpleOpus.setTaskSeq(taskSeq);
            UploadSubTask suploadSubTask = new UploadSubTask();
            suploadSubTask.setTaskSeq(taskSeq);
            generateSubTaskByPath(suploadSubTask, simpleOpus.getLocalPath(), simpleOpus.getType());
            suploadSubTask.setBizType(uploadBizType);
            parentTask.addSubUploadTask(suploadSubTask);
        }
    }

    /**
     * Fills size, hash, type and name of the subtask from the file at path.
     */
    protected void generateSubTaskByPath(UploadSubTask suploadSubTask, String path, Integer type) {
        suploadSubTask.setLocalFilePath(path);
        suploadSubTask.setFileByteSize(FileUtils.getFileSize(path));
        suploadSubTask.setFileHash(FileHashUtils.getFileHash(path));
        suploadSubTask.setFileType(type);
        suploadSubTask.setFileName(FileUtils.getFileName(path));
    }

    /**
     * Subclasses build the batch here; returning null cancels startUpload.
     */
    protected UploadParentTask assemblyUploadTask() {
        return null;
    }

    //上传成功后调用
    protected void doAfterUpload(UploadParentTask task) {
    }
}
