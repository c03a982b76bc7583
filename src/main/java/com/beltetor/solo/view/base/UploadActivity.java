/*
 * Drives file uploads for an activity. A subclass builds an UploadParentTask, and this class runs
 * it through one reused UploadWorker while showing progress, error and mobile-data confirmation
 * dialogs. startUpload records the business type, prepares the dialog and worker, and asks
 * assemblyUploadTask for the task. It then starts the task, asks the user first when wifi is off,
 * or goes straight to doAfterUpload when there are no sub-tasks. The resolveOpus helpers turn
 * local SimpleOpus files into sub-tasks, and the worker callbacks update progress, log analytics
 * and end in doAfterUpload on success.
 */
package com.beltetor.solo.view.base;

import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;

import com.beltetor.library.analytics.AnalyticsManager;
import com.beltetor.library.util.ClickUtil;
import com.beltetor.library.util.CollectionUtils;
import com.beltetor.library.util.DeviceUtils;
import com.beltetor.library.util.FileHashUtils;
import com.beltetor.library.util.FileUtils;
import com.beltetor.solo.event.EventCatalog;
import com.beltetor.solo.live.models.common.SimpleOpus;
import com.beltetor.solo.service.upload.UploadParentTask;
import com.beltetor.solo.service.upload.UploadSubTask;
import com.beltetor.solo.service.upload.UploadWorker;
import com.beltetor.solo.utils.DialogHelper2;
import com.beltetor.solo.view.base.pick.BasePickActivity;
import com.beltetor.solo.widgetlibrary.dialog.ErrorDialog;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public abstract class UploadActivity extends BasePickActivity {
    /**
     * 公共上传器
     */
    private UploadWorker commonUploader;
    /**
     * Created lazily on the first upload error and reused after that; its retry button restarts
     * the shared uploader.
     */
    private ErrorDialog errorDialog;
    /**
     * Rebuilt only when it is missing or when the requested title differs from progressTitle.
     */
    private UploadProgressDialog progressDialog;
    private String progressTitle;
    /**
     * The worker callbacks read this field when they fire, so they log with the analyzer from the
     * latest startUpload call.
     */
    private Object uploadAnalyzer;
    private String tempFilePath;
    /**
     * Sentinel business type used when a startUpload overload leaves out bizType; it is also the
     * starting value of uploadBizType.
     */
    private final int BIZ_TYPE_NONE = Integer.MIN_VALUE + 1;//默认的业务策略类型

    /**
     * Keys under which the resolveOpus overloads store the task type and the resource index in a
     * sub-task's extra map.
     */
    public final String KEY_TASK = "task";
    public final String KEY_INDEX = "index";

    /**
     * 上传资源的业务类型
     */
    private int uploadBizType = BIZ_TYPE_NONE;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Builds a path to an imageClip folder under the app-specific external pictures directory,
        // then creates it with any missing parents if it is absent.
        tempFilePath = getExternalFilesDir(Environment.DIRECTORY_PICTURES) +
                File.separator + "imageClip";

        File cache = new File(tempFilePath);
        if (!cache.exists()) {
            cache.mkdirs();
        }
    }

    /**
     * 弹出对话窗，执行上传操作{@linkplain #startUpload(String, int, Object)}
     *
     * @param title 上传进度对话窗标题
     */
    public void startUpload(String title) {
        startUpload(title, BIZ_TYPE_NONE);
    }

    /**
     * 弹出对话窗，执行上传操作{@linkplain #startUpload(String, int, Object)}
     *
     * @param title    上传进度对话窗标题
     * @param analyzer 埋点统计参数
     */
    public void startUpload(String title, Object analyzer) {
        startUpload(title, BIZ_TYPE_NONE, analyzer);
    }

    /**
     * 弹出对话窗，执行上传操作{@linkplain #startUpload(String, int, Object)}
     *
     * @param title   上传进度对话窗标题
     * @param bizType 业务策略类型
     */
    public void startUpload(String title, int bizType) {
        startUpload(title, bizType, null);
    }

    /**
     * 开始执行上传
     *
     * @param title    上传进度对话窗标题
     * @param bizType  业务策略类型
     * @param analyzer 埋点统计参数
     */
    public void startUpload(String title, int bizType, Object analyzer) {
        // Returns silently on rapid repeat taps, so a double tap cannot assemble and start two
        // uploads.
        if (ClickUtil.isFastClick()) {//限制连点
            return;
        }
        // Stored before assembly because the default resolveOpus overload reads uploadBizType
        // while assemblyUploadTask runs.
        uploadBizType = bizType;
        showProgress();//圈圈开显示
        //初始化通用上传器
        initCommonUploader(title, analyzer);
        //组装上传任务
        UploadParentTask parentTask = assemblyUploadTask();
        hideProgress();//圈圈隐藏显示
        // A null task means there is nothing to run, so neither a dialog nor doAfterUpload
        // follows.
        if (parentTask != null) {
            if (CollectionUtils.isNotEmpty(parentTask.getSubTaskList())) {
                //上传任务组装完毕,将任务放入上传器，准备进行上传
                commonUploader.setParentTask(parentTask);
                // On wifi the upload starts at once; on any other connection the user must confirm
                // first.
                if (DeviceUtils.isWifiConnected()) {//处于wifi，默认不再弹出用户确认上传当前任务的对话窗
                    commonUploader.start();
                    progressDialog.show();
                } else {//非wifi，弹出用户确认上传当前任务的对话窗
                    //待上传任务的文件大小
                    String sizeStr = String.format("%.2f", parentTask.getTotalFileByteSize() * 1.0f / (1024 * 1024));
                    String msg = "您当前未使用wifi网络,继续上传将消耗约" + sizeStr + "M流量";
                    //定义提示弹出框按钮操作回调
                    CustomAlertDialog mAlertDialog = DialogHelper2.showAlertDialogDefaultTitle(UploadActivity.this, msg, new CustomAlertDialog.CustomDialogClickListener() {
                        @Override
                        public void onConfirmClicked(CustomAlertDialog builder) {
                            commonUploader.start();
                            progressDialog.show();
                            builder.dismiss();
                        }

                        @Override
                        public void onCancelClicked(CustomAlertDialog builder) {
                            // Declining only closes the prompt; the task stays set on the uploader
                            // but is not started.
                            builder.dismiss();
                        }
                    });
                    mAlertDialog.show();
                }
            } else {//如果没有上传任务，则直接执行上传完成步骤
                // An empty sub-task list completes at once, so the subclass can finish its flow
                // without any transfer.
                doAfterUpload(parentTask);
            }
        }
    }

    /**
     * 初始化通用上传器
     */
    private void initCommonUploader(final String title, final Object analyzer) {
        // Reusing the dialog keeps its title in step with the caller, because a different title
        // replaces the old dialog.
        if (progressDialog == null || !TextUtils.equals(progressTitle, title)) {//初始化上传进度对话窗
            progressTitle = title;
            progressDialog = new UploadProgressDialog(this, title, new UploadProgressDialog.UploadCancelListener() {
                @Override
                public void onConfirm() {//用户点击上传取消按钮
                    // Stops the worker and closes the progress dialog; nothing else is done here.
                    commonUploader.cancel();//取消上传
                    progressDialog.dismiss();//隐藏上传进度对话窗
                }
            });
            // Back presses cannot dismiss it, so the cancel button is the user's way out while the
            // upload runs.
            progressDialog.setCancelable(false);
        }
        uploadAnalyzer = analyzer;
        // The worker is created once per activity and reused, so later uploads only swap the
        // parent task set in startUpload.
        if (commonUploader == null) {//通用文件上传器
            commonUploader = new UploadWorker(this, new UploadWorker.UploadStateListener() {
                @Override
                public void onParentTaskFinished(UploadParentTask task) {
                    // Success analytics are sent only when an analyzer was supplied, and a failed
                    // dispatch is printed without blocking the completion handling below.
                    if (uploadAnalyzer != null)
                        try {
                            AnalyticsManager.dispatchEvent(UploadActivity.this, EventCatalog.submitVerify, "INSTRUMENT_CATEGORY",uploadAnalyzer, "IS_SUCCESS", "1", "FAILURES_MSG", "成功");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    if (progressDialog != null) {
                        progressDialog.dismiss();//隐藏上传进度对话窗
                    }
                    // Hands the finished parent task to the subclass after the dialog has closed.
                    doAfterUpload(task);//执行上传完成后操作，回调给子类
                }

                @Override
                public void onSubTaskUpdated(UploadSubTask task) {
                    if (progressDialog != null) {
                        progressDialog.updateProgress(task);//动态更新进度对也窗
                    }
                }

                @Override
                public void onError(String errMsg) {//上传出错
                    // Failures are logged with the worker's message under the same event as
                    // success, marked with "0" instead of "1".
                    if (uploadAnalyzer != null)
                        try {
                            AnalyticsManager.dispatchEvent(UploadActivity.this, EventCatalog.submitVerify, "INSTRUMENT_CATEGORY",uploadAnalyzer, "IS_SUCCESS", "0", "FAILURES_MSG", errMsg);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    // Built only once; later errors reuse it and just change its title.
                    if (errorDialog == null) {//弹出上传错误信息提示对话窗（有点low的实现方式）
                        String commit_btn_text = "重试";
                        String dialog_title_text = "上传失败";
                        String dialog_content_text = "请点击重试按钮重新上传";
                        errorDialog = new ErrorDialog(UploadActivity.this, commit_btn_text, dialog_title_text, dialog_content_text, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Retry restarts the same worker, which still holds the parent
                                // task set in startUpload.
                                commonUploader.start();
                                progressDialog.show();
                                errorDialog.dismiss();
                            }
                        });
                    }
                    // The title shows the worker's error message in place of the default title
                    // text.
                    errorDialog.setTitleText(errMsg);
                    progressDialog.dismiss();
                    // Skips showing the dialog while the activity is finishing.
                    if (!isFinishing()) {
                        errorDialog.show();
                    }
                }
            });
        }
    }

    /**
     * 执行上传完成后操作
     */
    protected void doAfterUpload(UploadParentTask uploadParentTask) {

    }

    /**
     * 发起上传任务时的任务组装
     */
    protected UploadParentTask assemblyUploadTask() {
        // The default returns null, which makes startUpload stop after hiding its progress
        // indicator; subclasses override this to build their task.
        return null;
    }

    /**
     * 将Opus中的上传文件加入到上传队列中，默认业务策略
     */
    public void resolveOpus(UploadParentTask uploadParentTask, SimpleOpus fileOpus) {
        // Only local content flagged as needing upload becomes a sub-task; a null or non-local
        // opus is skipped silently.
        if (fileOpus != null && fileOpus.isLocalContent()) {
            if (fileOpus.isNeedUpload()) {
                //需要上传，则生成子任务加入待上传队列
                long curTime = System.currentTimeMillis();
                // The same timestamp is written to the opus and to the sub-task, so the two carry
                // one sequence value.
                fileOpus.setTaskSeq(curTime);
                //组装子任务
                UploadSubTask subUploadTask = new UploadSubTask();
                subUploadTask.setTaskSeq(curTime);
                //子任务初始化
                generateSubTaskByPath(subUploadTask, fileOpus.getLocalPath(), fileOpus.getType());
                // Uses the business type recorded by the most recent startUpload call.
                subUploadTask.setBizType(uploadBizType);
                //加入到上传队列中
                uploadParentTask.addSubUploadTask(subUploadTask);
            }
        }
    }

    /**
     * @param bizType          业务策略类型
     */
    public void resolveOpus(UploadParentTask uploadParentTask, SimpleOpus fileOpus, int bizType, Map<String, Object> extMap) {
        // Unlike the default overload, this one sets no task sequence and takes bizType and the
        // extra map from the caller.
        if (fileOpus != null && fileOpus.isLocalContent()) {
            if (fileOpus.isNeedUpload()) {
                //组装子任务
                UploadSubTask subUploadTask = new UploadSubTask();
                //子任务初始化
                generateSubTaskByPath(subUploadTask, fileOpus.getLocalPath(), fileOpus.getType());
                subUploadTask.setExtMap(extMap);
                subUploadTask.setBizType(bizType);
                //加入到上传队列中
                uploadParentTask.addSubUploadTask(subUploadTask);
            }
        }
    }

    /**
     * 资源文件中解析出待上传子任务
     *
     * @param taskType         被上传资源的任务类型
     * @param bizType          上传文件的业务策略类型
     */
    public void resolveOpus(UploadParentTask uploadParentTask, SimpleOpus fileOpus, int taskType, int bizType) {
        // The resource index defaults to 0.
        resolveOpus(uploadParentTask, fileOpus, taskType, bizType, 0);
    }

    /**
     * 资源文件中解析出待上传子任务
     *
     * @param taskType         被上传资源的任务类型
     * @param bizType          上传文件的业务策略类型
     * @param index            被上传的资源所处的索引号
     */
    public void resolveOpus(UploadParentTask uploadParentTask, SimpleOpus fileOpus,int taskType, int bizType, int index) {
        // A fresh map is built on each call, so sub-tasks made here never share extra data.
        Map<String, Object> extMap = new HashMap<>();
        extMap.put(KEY_TASK, taskType);
        extMap.put(KEY_INDEX, index);
        resolveOpus(uploadParentTask, fileOpus, bizType, extMap);
    }

    /**
     * 资源文件中解析出待上传子任务
     *
     * @param taskType         被上传资源的任务类型
     * @param bizType          上传文件的业务策略类型
     * @param extMap 额外参数
     */
    public void resolveOpus(UploadParentTask uploadParentTask, SimpleOpus fileOpus, int taskType, int bizType, Map<String, Object> extMap) {
        // Writes into the caller's map, overwriting any task and index entries already there; the
        // index is always 0 here.
        extMap.put(KEY_TASK, taskType);
        extMap.put(KEY_INDEX, 0);
        resolveOpus(uploadParentTask, fileOpus, bizType, extMap);
    }

    /**
     * 通过给定的文件属性，生成上传子任务的公共属性
     *
     * @param localFilePath 待上传的本地文件路径
     * @param fileType      上传文件的类型
     */
    protected void generateSubTaskByPath(UploadSubTask subTask, String localFilePath, Integer fileType) {
        // Size, hash and name are all read from the file at the given path when the sub-task is
        // assembled.
        subTask.setLocalFilePath(localFilePath);
        subTask.setFileByteSize(FileUtils.getFileSize(localFilePath));
        subTask.setFileHash(FileHashUtils.getFileHash(localFilePath));
        subTask.setFileType(fileType);
        subTask.setFileName(FileUtils.getFileName(localFilePath));
    }
}
