/*
 * Uploads the files of one parent task one at a time by driving a message-based state machine on
 * an Android Handler. Each pending sub-task first gets a file token from FileTokenManager; it is
 * then either skipped because the server already has the file, or uploaded with that token.
 * Network callbacks only post messages, and the handler decides the next step. Token and upload
 * retries are counted per run, and running out of either ends the whole run through MSG_ERROR.
 * Callers set the parent task, call start, and may call cancel at any point to stop further steps.
 */
package com.beltetor.solo.service.upload;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.cloudupload.callback.ProgressInfo;
import com.cloudupload.callback.ResponseInfo;
import com.cloudupload.callback.UploadListener;
import com.cloudupload.callback.UploadTask;
import com.cloudupload.client.UploadClient;
import com.cloudupload.core.UploadExecutor;
import com.cloudupload.util.io.FileUtil;
import com.beltetor.library.net.OkHttpUtils;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.library.util.CollectionUtils;
import com.beltetor.library.util.Logger2;
import com.beltetor.finger_lib_upload.FileTokenRequest;
import com.beltetor.finger_lib_upload.FileTokenResponse;
import com.beltetor.solo.manager.FileTokenManager;
import com.beltetor.solo.utils.OkHttpRequestCallBack;

import java.io.File;
import java.util.List;

public class UploadWorker {

    private static final int MSG_DISPATCH = 100;
    private static final int MSG_START_UPLOAD = 101;
    private static final int MSG_TOKEN_FAILED = 102;
    private static final int MSG_UPLOAD = 103;
    private static final int MSG_UPLOAD_FAILED = 104;
    private static final int MSG_UPLOAD_SUCCESS = 105;
    private static final int MSG_ERROR = 106;
    private static final String TOKEN_ERROR_MESSAGE = "获取上传Token失败";
    private static final String UPLOAD_ERROR_MESSAGE = "文件上传失败";
    /**
     * With a limit of 3 and the check count + 1 < limit, failures at counts 0 and 1 retry, and the
     * failure at count 2 gives up, so at most three attempts are made.
     */
    private static int MAX_TOKEN_RETRY = 3;
    private static int MAX_UPLOAD_RETRY = 3;

    private UploadParentTask parentTask;
    private Context context;
    private UploadStateListener listener;
    private Handler handler;
    private FileTokenManager uploadManager;
    private OkHttpRequestCallBack<List<FileTokenResponse>> tokenCallback;
    private UploadTask uploader;
    /**
     * Both counters are reset only in start, so failures accumulate across all sub-tasks of a run
     * rather than per file.
     */
    private int tokenRetryCount = 0;
    private int uploadRetryCount;
    private boolean cancelled;

    public UploadWorker(Context context, UploadStateListener listener) {
        this.context = context;
        this.listener = listener;
        this.uploadManager = FileTokenManager.getInstance();
        // The Handler takes the current thread's Looper, so the worker must be built on a looper
        // thread, and every message branch runs on that thread.
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                // After cancel, every message except MSG_ERROR is dropped. MSG_ERROR still marks
                // the parent failed but no longer calls the listener.
                if (cancelled && msg.what != MSG_ERROR) {
                    return true;
                }
                if (msg.what == MSG_DISPATCH) {
                    dispatchNextSubTask();
                } else {
                    if (msg.what == MSG_ERROR) {
                        parentTask.setStatus(-1);
                        if (!cancelled) {
                            Log.e(UploadWorker.class.getName(), msg.obj.toString());
                            listener.onError(UPLOAD_ERROR_MESSAGE);
                        }
                    } else {
                        if (cancelled) {
                            return true;
                        }
                        final UploadSubTask subTask = (UploadSubTask) msg.obj;
                        if (msg.what == MSG_START_UPLOAD) {
                            // Moving the sub-task to status 1 means findPendingSubTask no longer
                            // returns it, so it cannot be dispatched twice.
                            subTask.setStatus(1);
                            requestFileToken(subTask);
                        } else if (msg.what == MSG_TOKEN_FAILED) {
                            if (tokenRetryCount + 1 < MAX_TOKEN_RETRY) {
                                tokenRetryCount++;
                                requestFileToken(subTask);
                            } else {
                                Message.obtain(handler, MSG_ERROR, TOKEN_ERROR_MESSAGE).sendToTarget();
                            }
                        } else if (msg.what == MSG_UPLOAD) {
                            uploadFile(subTask);
                        } else if (msg.what == MSG_UPLOAD_FAILED) {
                            if (uploadRetryCount + 1 < MAX_UPLOAD_RETRY) {
                                uploadRetryCount++;
                                uploadFile(subTask);
                            } else {
                                Message.obtain(handler, MSG_ERROR, UPLOAD_ERROR_MESSAGE).sendToTarget();
                            }
                        } else if (msg.what == MSG_UPLOAD_SUCCESS) {
                            // Success forces the counters to the full file size, so the parent's
                            // aggregate progress counts this file as complete even without a final
                            // progress callback.
                            subTask.setStatus(2);
                            subTask.setUploadedProgress(100);
                            subTask.setUploadedByteSize(subTask.getFileByteSize());
                            listener.onSubTaskUpdated(subTask);
                            // The run finishes only when no sub-task is left at status 0;
                            // otherwise the next sub-task is dispatched through a fresh message.
                            if (findPendingSubTask() == null) {
                                listener.onParentTaskFinished(parentTask);
                            } else {
                                Message.obtain(handler, MSG_DISPATCH).sendToTarget();// 寻找下一个子任务
                            }
                        }
                    }
                }
                return true;
            }
        });
    }

    public void setParentTask(UploadParentTask parentTask) {
        this.parentTask = parentTask;
    }

    /**
     * Every sub-task is reset to pending, so a restart uploads everything again from the first
     * file. Missing or empty input is reported through MSG_ERROR instead of being dispatched.
     */
    public void start() {
        cancelled = false;
        if (parentTask == null || CollectionUtils.isEmpty(parentTask.getSubTaskList())) {
            Message.obtain(handler, MSG_ERROR, "上传任务参数异常").sendToTarget();
        } else {
            tokenRetryCount = 0;
            uploadRetryCount = 0;
            for (UploadSubTask subTask : parentTask.getSubTaskList()) {
                subTask.setStatus(0);
                subTask.setUploadedProgress(0);
                subTask.setUploadedByteSize(0l);
            }

            handler.sendEmptyMessage(MSG_DISPATCH);
        }
    }

    /**
     * The flag is set first so that messages already queued are dropped. HTTP requests tagged with
     * this worker and the current upload are then cancelled, and any exception here is swallowed.
     */
    public void cancel() {
        try {
            cancelled = true;
            OkHttpUtils.getInstance().cancel(this);
            if (uploader != null) {
                uploader.cancel();
            }
        } catch (Exception e) {
        }
    }

    private void dispatchNextSubTask() {
        //找到一个等待中的子任务，没有就说明任务完成
        UploadSubTask pendingSubTask = findPendingSubTask();
        if (pendingSubTask != null) {
            Message.obtain(handler, MSG_START_UPLOAD, pendingSubTask).sendToTarget();
        } else {
            Message.obtain(handler, MSG_UPLOAD_SUCCESS, pendingSubTask).sendToTarget();
        }
    }

    /**
     * Returns the first sub-task in list order whose status is 0, which makes the upload order the
     * order the sub-tasks were added.
     */
    private UploadSubTask findPendingSubTask() {
        for (UploadSubTask subTask : parentTask.getSubTaskList()) {
            if (subTask.getStatus() == 0) {
                return subTask;
            }
        }
        return null;
    }

    /**
     * Sends a one-item token request built from the sub-task's fields, tagged with this worker so
     * that cancel can abort it. Every outcome comes back as a handler message carrying the
     * sub-task.
     */
    private void requestFileToken(final UploadSubTask subTask) {
        FileTokenRequest tokenRequest = new FileTokenRequest();
        tokenRequest.setFileType(subTask.getFileType());
        tokenRequest.setFileHash(subTask.getFileHash());
        tokenRequest.setFileName(subTask.getFileName());
        tokenRequest.setRelateFileName(subTask.getRelateFileName());
        tokenRequest.setIsCover(subTask.getIsCover());
        List<FileTokenRequest> list = CollectionUtils.newListOfNonNull(new FileTokenRequest[]{tokenRequest});
        tokenCallback = new OkHttpRequestCallBack<List<FileTokenResponse>>() {
            @Override
            public void onBizSuccess(List<FileTokenResponse> responseData) {
                onTokenResponse(responseData);
            }

            @Override
            public void onBizFailure(TuoResult result) {
                Message.obtain(handler, MSG_TOKEN_FAILED, subTask).sendToTarget();
            }

            @Override
            public void onSystemFailure(String code, String msg) {
                Message.obtain(handler, MSG_TOKEN_FAILED, subTask).sendToTarget();
            }

            public void onTokenResponse(List<FileTokenResponse> tokenResponseList) {
                // Anything other than exactly one response item counts as a token failure and goes
                // through the retry path.
                if (CollectionUtils.isEmpty(tokenResponseList) || tokenResponseList.size() != 1) {
                    Message.obtain(handler, MSG_TOKEN_FAILED, subTask).sendToTarget();
                } else {
                    FileTokenResponse fileTokenResponse = tokenResponseList.get(0);
                    subTask.setFileTokenResponse(fileTokenResponse);
                    // An isExist value of 1 means the server already has the file, so the upload
                    // is skipped and treated as success. The token response is still stored for
                    // later use of its file path.
                    if (fileTokenResponse.getIsExist() != null && fileTokenResponse.getIsExist() == 1) {
                        Message.obtain(handler, MSG_UPLOAD_SUCCESS, subTask).sendToTarget();
                    } else {
                        Message.obtain(handler, MSG_UPLOAD, subTask).sendToTarget();
                    }
                }
            }
        };
        uploadManager.requestFileTokens(context, subTask.getBizType(), list, tokenCallback, this);
    }

    /**
     * Uploads the local file's contents to the token's file path using the token. The reference to
     * the returned task is kept so that cancel can stop it.
     */
    private void uploadFile(final UploadSubTask subTask) {
        UploadClient uploadConfiguration = new UploadClient();
        FileTokenResponse fileTokenResponse = subTask.getFileTokenResponse();
        if (fileTokenResponse == null) {
            Message.obtain(handler, MSG_TOKEN_FAILED, subTask);
            return;
        }
        uploadConfiguration.setToken(fileTokenResponse.getFileToken());
        try {
            uploader = UploadExecutor.upload(uploadConfiguration, fileTokenResponse.getFilePath(), FileUtil.read(new File(subTask.getLocalFilePath())), null, new UploadListener() {
                // Percent example: 512 of 2048 bytes gives 25. The listener is called only when
                // this whole-number value changes, while the byte count is updated on every call.
                @Override
                public void onProgress(long uploadedSize, long filesize) {
                    subTask.setUploadedByteSize(uploadedSize);
                    int progress = (int) (uploadedSize * 100f / filesize);
                    if (progress != subTask.getUploadedProgress()) {
                        subTask.setUploadedProgress(progress);
                        listener.onSubTaskUpdated(subTask);
                    }
                }

                // Any call here counts as a finished upload and goes through the shared success
                // path.
                @Override
                public void onResponse(ResponseInfo error) {
                    Message.obtain(handler, MSG_UPLOAD_SUCCESS, subTask).sendToTarget();
                }

                // The upload library's failure report is logged and then routed to the upload
                // retry counter.
                @Override
                public void onProgressInfo(ProgressInfo uploadException) {
                    Logger2.log("CommonUploader::", uploadException.toString());
                    Message.obtain(handler, MSG_UPLOAD_FAILED, subTask).sendToTarget();
                }
            });
        } catch (Throwable e) {
            // Exceptions while starting the upload, such as failing to read the local file, skip
            // retries and end the run.
            Message.obtain(handler, MSG_ERROR, "文件上传异常").sendToTarget();
        }
    }

    /**
     * onSubTaskUpdated is called both from the handler on success and directly from the upload
     * progress callback.
     */
    public interface UploadStateListener {

        void onParentTaskFinished(UploadParentTask parentTask);

        void onSubTaskUpdated(UploadSubTask subTask);

        void onError(String errorMessage);

    }

}
