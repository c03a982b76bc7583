/*
 * Uploads the files of one parent task one at a time. For each sub-task still in INIT state, it
 * requests an upload token from the server, then streams the local file to the returned path
 * through IO.put, or skips the transfer when the server reports the file already exists. Every
 * step is posted as a Message to a single Handler, so steps run one after another on that
 * handler's thread and share the redo counters, the current executor and the cancel flag. The
 * caller sets the parent task, calls startUpload and hears back through UploaderCallback; stop
 * sets the cancel flag so later step messages are dropped.
 */
package com.beltetor.finger_lib_upload.upload;

import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.Observer;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.Log;

import com.beltetor.finger.retrofit_data.FingerResult;
import com.beltetor.finger_lib_upload.FileTokenRequest;
import com.beltetor.finger_lib_upload.FileTokenResponse;
import com.beltetor.finger_lib_upload.UploadFileManager;
import com.beltetor.finger_lib_upload.oldqiniu.Authorizer;
import com.beltetor.finger_lib_upload.oldqiniu.CallBack;
import com.beltetor.finger_lib_upload.oldqiniu.CallRet;
import com.beltetor.finger_lib_upload.oldqiniu.IO;
import com.beltetor.finger_lib_upload.oldqiniu.InputStreamAt;
import com.beltetor.finger_lib_upload.oldqiniu.UploadCallRet;
import com.beltetor.finger_lib_upload.oldqiniu.UploadTaskExecutor;
import com.beltetor.library.util.CollectionUtils;
import com.beltetor.library.util.Logger2;
import com.beltetor.library.net.OkHttpUtils;

import java.io.File;
import java.util.List;

public class CommonUploader {
    private Context context;
    private boolean isCancel;


    private static int REQUEST_UPLOAD_TOKEN_MAX_REDO_COUNT = 3;
    private static int UPLOAD_FILE_MAX_REDO_COUNT = 3;
    private static final String ERROR_GET_UPLOAD_TOKEN = "获取上传Token失败";
    private static final String ERROR_UPLOAD_FILE = "文件上传失败";
    private static final int WHAT_FETCH_TASK = 100;
    private static final int WHAT_REUQEST_UPLOAD_TOKEN = 101;
    private static final int WHAT_REUQEST_UPLOAD_TOKEN_REDO = 102;
    private static final int WHAT_UPLOAD_FILE = 103;
    private static final int WHAT_UPLOAD_FILE_REDO = 104;
    private static final int WHAT_SUCCESS = 105;
    private static final int WHAT_ERROR = 106;
    private UploaderCallback uploaderCallback;
    private UploadParentTask uploadParentTask;
    private UploadFileManager uploadFileManager;
    /**
     * Counts token retries across all sub-tasks of one run; only startUpload resets it.
     */
    private int requestUploadTokenRedoCount = 0;
    /**
     * Executor of the file transfer in progress, kept so stop can cancel it.
     */
    private UploadTaskExecutor qiniuTaskExecutor;
    private Observer<FingerResult<List<FileTokenResponse>>> observer;
    private int uploadFileRedoCount;
    private Handler handler;

    public CommonUploader(Context context, UploaderCallback uploaderCallback) {
        this.context = context;
        this.uploaderCallback = uploaderCallback;
        uploadFileManager = UploadFileManager.getInstance();
        // The Handler binds to the Looper of the thread running the constructor, so that thread
        // must have one, such as the main thread.
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (msg.what == WHAT_FETCH_TASK) {
                    fetchTask();
                } else if (msg.what == WHAT_ERROR) {
                    // Any error marks the whole parent task as failed. The caller gets the generic
                    // ERROR_UPLOAD_FILE text, and the specific message is only logged.
                    if (uploadParentTask != null) {
                        uploadParentTask.setStatus(UPLOAD_TASK_STATUS.ERROR);
                    }
                    if (!isCancel) {
                        Log.e(CommonUploader.class.getName(), msg.obj.toString());
                        uploaderCallback.onFailure(ERROR_UPLOAD_FILE);
                    }
                } else {
                    // After stop, sub-task messages that are still arriving are ignored, so a late
                    // response starts no further step.
                    if (isCancel) {
                        return true;
                    }
                    UploadSubTask subTask = (UploadSubTask) msg.obj;
                    if (msg.what == WHAT_REUQEST_UPLOAD_TOKEN) {
                        subTask.setStatus(UPLOAD_TASK_STATUS.UPLOADING);
                        requestUploadToken(subTask);
                    } else if (msg.what == WHAT_REUQEST_UPLOAD_TOKEN_REDO) {
                        // With a maximum of 3, redo counts 0 and 1 pass this test and retry, so a
                        // third redo message posts the token error.
                        if (requestUploadTokenRedoCount + 1 < REQUEST_UPLOAD_TOKEN_MAX_REDO_COUNT) {
                            requestUploadTokenRedoCount++;
                            requestUploadToken(subTask);
                        } else {
                            Message.obtain(handler, WHAT_ERROR, ERROR_GET_UPLOAD_TOKEN).sendToTarget();
                        }
                    } else if (msg.what == WHAT_UPLOAD_FILE) {
                        uploadFile(subTask);
                    } else if (msg.what == WHAT_UPLOAD_FILE_REDO) {
                        if (uploadFileRedoCount + 1 < UPLOAD_FILE_MAX_REDO_COUNT) {
                            uploadFileRedoCount++;
                            uploadFile(subTask);
                        } else {
                            Message.obtain(handler, WHAT_ERROR, ERROR_UPLOAD_FILE).sendToTarget();
                        }
                        uploadFile(subTask);
                    } else if (msg.what == WHAT_SUCCESS) {
                        subTask.setStatus(UPLOAD_TASK_STATUS.SUCCESS);
                        // Setting uploaded bytes to the full size lets the parent's overall
                        // progress reach 100 even when the transfer was skipped because the file
                        // already existed.
                        subTask.setUploadedProgress(100);
                        subTask.setUploadedByteSize(subTask.getFileByteSize());
                        uploaderCallback.onProgressUpdate(subTask);
                        // Only one sub-task is in flight at a time: the next one is fetched only
                        // after the current one succeeds.
                        if (getInitSubTask() == null) {
                            //文件上传任务结束
                            uploaderCallback.onSuccess(uploadParentTask);
                        } else {
                            Message.obtain(handler, WHAT_FETCH_TASK).sendToTarget();
                        }
                    }
                }
                return true;
            }
        });
    }

    /**
     * Must be called before startUpload; a null or empty task makes startUpload report an error.
     */
    public void setUploadParentTask(UploadParentTask uploadParentTask) {
        this.uploadParentTask = uploadParentTask;
    }

    public interface UploaderCallback {
        void onProgressUpdate(UploadSubTask subTask);

        void onSuccess(UploadParentTask task);

        void onFailure(String errorMsg);
    }

    /**
     * 任务开始
     */
    public void startUpload() {
        isCancel = false;
        if (uploadParentTask == null || CollectionUtils.isEmpty(uploadParentTask.getSubTaskList())) {
            Message.obtain(handler, WHAT_ERROR, "上传任务参数异常").sendToTarget();
        } else {
            requestUploadTokenRedoCount = 0;
            // Every sub-task is reset to INIT, so a restart sends all files again, including ones
            // finished in an earlier run.
            for (UploadSubTask subUploadTask : uploadParentTask.getSubTaskList()) {
                subUploadTask.setStatus(UPLOAD_TASK_STATUS.INIT);
                subUploadTask.setUploadedProgress(0);
                subUploadTask.setUploadedByteSize(0);
            }
            // Posting the message instead of calling fetchTask directly means the first step runs
            // on the handler's thread after this method returns.
            handler.sendEmptyMessage(WHAT_FETCH_TASK);
        }
    }

    /**
     * 停止上传
     */
    public void stop() {
        // Exceptions from cancelling are swallowed, so stop never throws.
        try {
            isCancel = true;
            // Asks OkHttpUtils to cancel, passing this uploader as the argument.
            OkHttpUtils.getInstance().cancel(this);
            if (qiniuTaskExecutor != null) {
                qiniuTaskExecutor.cancel();
            }
        } catch (Exception e) {
        }
    }

    /**
     * These codes match the status numbers noted on UploadParentTask and UploadSubTask.
     */
    public interface UPLOAD_TASK_STATUS {
        int ERROR = -1;
        int INIT = 0;
        int UPLOADING = 1;
        int SUCCESS = 2;
    }

    /**
     * 取出下一个未执行的子任务
     */
    private void fetchTask() {
        UploadSubTask subUploadTask = getInitSubTask();
        if (subUploadTask != null) {
            Message.obtain(handler, WHAT_REUQEST_UPLOAD_TOKEN, subUploadTask).sendToTarget();
        } else {
            Message.obtain(handler, WHAT_SUCCESS, subUploadTask).sendToTarget();
        }
    }

    /**
     * 获取第一个未执行的子任务，没有则返回null
     */
    private UploadSubTask getInitSubTask() {
        // Scans in list order, so sub-tasks upload in the order they were added; the parent task
        // must be non-null.
        for (UploadSubTask subUploadTask : uploadParentTask.getSubTaskList()) {
            if (subUploadTask.getStatus() == UPLOAD_TASK_STATUS.INIT) {
                return subUploadTask;
            }
        }
        return null;
    }

    /**
     * 获取七牛token
     */
    private void requestUploadToken(final UploadSubTask uploadSubTask) {
        FileTokenRequest fileTokenRequest = new FileTokenRequest();
        fileTokenRequest.setFileType(uploadSubTask.getFileType());
        fileTokenRequest.setFileHash(uploadSubTask.getFileHash());
        fileTokenRequest.setFileName(uploadSubTask.getFileName());
        fileTokenRequest.setRelateFileName(uploadSubTask.getRelateFileName());
        fileTokenRequest.setIsCover(uploadSubTask.getIsCover());
        // Each request asks for exactly one token, for this sub-task's file only.
        List<FileTokenRequest> fileTokens = CollectionUtils.newListOfNonNull(fileTokenRequest);
        observer = new Observer<FingerResult<List<FileTokenResponse>>>() {
            @Override
            public void onChanged(@Nullable FingerResult<List<FileTokenResponse>> apiResult) {
                if (apiResult.isSuccess()) {
                    List<FileTokenResponse> fileTokenResponses = apiResult.getRes();
                    // Anything other than exactly one response counts as a failed request and goes
                    // through the token retry path.
                    if (CollectionUtils.isEmpty(fileTokenResponses) || fileTokenResponses.size() != 1) {
                        Message.obtain(handler, WHAT_REUQEST_UPLOAD_TOKEN_REDO, uploadSubTask).sendToTarget();
                    } else {
                        FileTokenResponse response = fileTokenResponses.get(0);
                        uploadSubTask.setFileTokenResponse(response);
                        // An isExist value of 1 skips the transfer and marks the sub-task done
                        // using the returned token response.
                        if (response.getIsExist() != null && response.getIsExist() == 1) {
                            //本地上传文件对应的文件，在服务端已经存在
                            Message.obtain(handler, WHAT_SUCCESS, uploadSubTask).sendToTarget();
                        } else {
                            Message.obtain(handler, WHAT_UPLOAD_FILE, uploadSubTask).sendToTarget();
                        }
                    }
                } else if (apiResult.isFailure()) {
                    Message.obtain(handler, WHAT_REUQEST_UPLOAD_TOKEN_REDO, uploadSubTask).sendToTarget();
                }
            }
        };
        // The context must implement LifecycleOwner, or this cast throws ClassCastException.
        uploadFileManager.getUploadFileTokens(uploadSubTask.getBizType(), fileTokens, (LifecycleOwner) context, observer);
    }

    /**
     * 文件上传
     */
    private void uploadFile(final UploadSubTask uploadSubTask) {
        Authorizer auth = new Authorizer();
        FileTokenResponse fileTokenResponse = uploadSubTask.getFileTokenResponse();
        // Without a token response there is nothing to upload with, so a new token is requested
        // instead.
        if (fileTokenResponse == null) {
            Message.obtain(handler, WHAT_REUQEST_UPLOAD_TOKEN_REDO, uploadSubTask).sendToTarget();
            return;
        }
        auth.setUploadToken(fileTokenResponse.getFileToken());
        try {
            // The returned executor replaces the previous one, so stop cancels only the latest
            // transfer.
            qiniuTaskExecutor = IO.put(auth, fileTokenResponse.getFilePath(), InputStreamAt.FileInput.fromFile(new File(uploadSubTask.getLocalFilePath())), null, new CallBack() {
                @Override
                public void onProcess(long current, long total) {
                    uploadSubTask.setUploadedByteSize(current);
                    // For example, 512 of 2048 bytes gives 25; the callback fires only when this
                    // whole percentage changes.
                    int uploadedProgress = (int) (current * 100f / total);
                    if (uploadedProgress != uploadSubTask.getUploadedProgress()) {
                        uploadSubTask.setUploadedProgress(uploadedProgress);
                        uploaderCallback.onProgressUpdate(uploadSubTask);
                    }
                }

                @Override
                public void onSuccess(UploadCallRet ret) {
                    //文件上传成功
                    Message.obtain(handler, WHAT_SUCCESS, uploadSubTask).sendToTarget();
                }

                @Override
                public void onFailure(CallRet ret) {
                    //文件上传失败
                    Logger2.log("CommonUploader::", ret.toString());
                    // A failed transfer goes straight to the error path without using the file
                    // retry counter.
                    Message.obtain(handler, WHAT_ERROR, "文件上传失败").sendToTarget();
                }
            });
        } catch (Throwable e) {
            Message.obtain(handler, WHAT_ERROR, "文件上传异常").sendToTarget();
        }
    }

}
