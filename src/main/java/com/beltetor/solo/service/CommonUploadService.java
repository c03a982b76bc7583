/*
 * Uploads locally queued posts one after another. For the current post, it hashes each saved file
 * and asks the server for upload tokens. It then uploads the files that received a token in
 * sequence through UploadExecutor, and finally creates the post through PostManager. On success,
 * the post is removed from preferences and the next queued post starts. Per-file UploadData events
 * drive onEvent, which counts down the post's pending uploads and creates the post when the count
 * reaches zero. Progress and results reach the user through a notification updated by handler
 * messages and through PostStatusEvent, and any error saves a negative status and stops the
 * service.
 */
package com.beltetor.solo.service;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;

import com.lidroid.xutils.exception.HttpException;
import com.cloudupload.callback.ProgressInfo;
import com.cloudupload.callback.ResponseInfo;
import com.cloudupload.callback.UploadListener;
import com.cloudupload.client.UploadClient;
import com.cloudupload.core.UploadExecutor;
import com.cloudupload.util.io.FileUtil;
import com.beltetor.solo.R;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.finger_lib_upload.FileTokenRequest;
import com.beltetor.finger_lib_upload.FileTokenResponse;
import com.beltetor.solo.dto.LocalPostInfo;
import com.beltetor.solo.dto.LocalPostsContent;
import com.beltetor.solo.dto.UploadData;
import com.beltetor.solo.event.PostStatusEvent;
import com.beltetor.solo.manager.PostManager;
import com.beltetor.solo.manager.UploadFileManager;
import com.beltetor.solo.utils.BizCallback;
import com.beltetor.library.util.CollectionUtils;
import com.beltetor.library.util.EventBusUtils;
import com.beltetor.library.util.FileHashUtils;
import com.beltetor.library.util.FileUtils;
import com.beltetor.solo.utils.PostNotificationHelper;
import com.beltetor.solo.utils.PostConvertUtil;
import com.beltetor.solo.utils.PreferenceUtils;
import com.beltetor.library.util.StringUtils2;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class CommonUploadService extends Service implements Handler.Callback {

    /**
     * completedPercent sums the shares of the files already uploaded for the current post and is
     * reset by uploadFiles. progress is the overall percentage, capped at 100, that the handler
     * shows.
     */
    private int completedPercent;
    private int progress;
    private BizCallback<List<FileTokenResponse>> fileTokenCallback;
    private BizCallback<Long>postCallback;
    /**
     * Set by a successful post creation and passed to the notification helper.
     */
    private Long postId;
    /**
     * The post being processed; it is replaced when the queue moves to the next post.
     */
    private LocalPostInfo localPostInfo;

    private NotificationCompat.Builder notificationBuilder;
    private NotificationManagerCompat notificationManager;

    private static CommonUploadService instance;

    /**
     * Set in onCreate and cleared in onDestroy, so this returns null while no service exists.
     */
    public static synchronized CommonUploadService getInstance() {
        return instance;
    }

    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }

    @Override
    public IBinder onBind(Intent intent) {

        // Only started with startService; binding returns no interface.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Takes the first pending post from preferences. If there is none, the service stops at
        // once without creating callbacks or registering for events.
        localPostInfo = PreferenceUtils.getNextLocalPost();
        if (localPostInfo == null) {
            this.stopSelf();
        } else {
            // One callback is reused for every post. On success it stores the id, removes the post
            // and its upload data from preferences, and sends message 4 with a prebuilt
            // notification. It then sets status 4 and either starts the next queued post or stops
            // the service.
            postCallback = new BizCallback<Long>(this) {
                @Override
                public void onBizSuccess(Long data) {
                    postId = data;
                    PreferenceUtils.removeLocalPost(getApplicationContext(), localPostInfo);
                    PreferenceUtils.removePostUploadData(getApplicationContext(), localPostInfo);
                    handler.obtainMessage(4, PostNotificationHelper.buildUploadNotification(notificationBuilder, CommonUploadService.this.getBaseContext(), localPostInfo, 4, postId)).sendToTarget();
                    localPostInfo.setPostLocalStatus(4);
                    de.greenrobot.event.EventBus.getDefault().post(new PostStatusEvent(localPostInfo));
                    LocalPostInfo temp = PreferenceUtils.getNextLocalPost();
                    if (temp == null) {
                        CommonUploadService.this.stopSelf();
                    } else {
                        localPostInfo = temp;
                        uploadFiles(localPostInfo);
                    }
                }

                @Override
                public void onBizFailure(TuoResult data) {
                    // Both business and system failures of post creation go through handleError
                    // with code -2.
                    handleError(-2);
                }

                @Override
                public void onSystemFailure(String url, String strMsg) {
                    handleError(-2);
                }
            };
            uploadFiles(localPostInfo);
            // Registration delivers the UploadData events posted during uploads to onEvent.
            de.greenrobot.event.EventBus.getDefault().register(this);
        }
    }

    /**
     * 上传文件，去获取所有文件修改过的fileToken
     */
    private void uploadFiles(final LocalPostInfo localPostInfo) {
        completedPercent = 0;
        // The file list is stored in preferences under the post's local unique id.
        final ArrayList<UploadData> uploadDataList = PreferenceUtils.getUploadDataList(localPostInfo.getLocalUniquePostId().longValue());
        List<FileTokenRequest> fileTokenRequestList = new ArrayList();
        if (CollectionUtils.isNotEmpty(uploadDataList)) {
            for (UploadData ud : uploadDataList) {
                // The hash is computed fresh from the local file, because the server's token
                // responses are matched back to files by this hash.
                ud.setFileHash(FileHashUtils.getFileHash(ud.getLocalPath()));
                FileTokenRequest fileTokenRequest = new FileTokenRequest();
                fileTokenRequest.setFileType(ud.getFileType());
                fileTokenRequest.setFileName(ud.getFileName());
                fileTokenRequest.setFileHash(ud.getFileHash());
                if (!CollectionUtils.isEmpty(ud.getParams())) {
                    // The isCover value is parsed from its string parameter with Integer.valueOf,
                    // and relateFileName is copied as is; without parameters, isCover is 0.
                    fileTokenRequest.setIsCover(Integer.valueOf(ud.getParams().get("isCover")));
                    fileTokenRequest.setRelateFileName(ud.getParams().get("relateFileName"));
                } else {
                    fileTokenRequest.setIsCover(0);
                }
                fileTokenRequestList.add(fileTokenRequest);
            }
            // The list is saved again so the new hashes are kept with it.
            PreferenceUtils.saveUploadDataList(localPostInfo.getLocalUniquePostId(), uploadDataList);
        }

        fileTokenCallback = new BizCallback<List<FileTokenResponse>>(getApplicationContext()) {
            @Override
            public void onBizSuccess(List<FileTokenResponse> data) {
                // Each response is paired with every file whose non-empty hash equals its own.
                // Every match gets the server's key path, but the token is only set when isExist
                // equals 0. Notification setup and uploading start only if the response list is
                // non-empty.
                if (CollectionUtils.isNotEmpty(data)) {
                    for (FileTokenResponse fileTokenResponse : data) {
                        for (UploadData uploadData : uploadDataList) {
                            if (StringUtils2.isNotEmpty(uploadData.getFileHash()) && StringUtils2.isNotEmpty(fileTokenResponse.getFileHash())) {
                                if (fileTokenResponse.getFileHash().equals(uploadData.getFileHash())) {
                                    uploadData.setKeyPath(fileTokenResponse.getFilePath());
                                    if (fileTokenResponse.getIsExist().equals(0)) {
                                        uploadData.setUploadToken(fileTokenResponse.getFileToken());
                                    }
                                }
                            }
                            PreferenceUtils.saveUploadDataList(localPostInfo.getLocalUniquePostId(), uploadDataList);
                        }
                    }
                    initNotification(localPostInfo);
                    startUpload(localPostInfo, false);
                }
            }

            @Override
            public void onBizFailure(TuoResult data) {
                handleError(-1);

            }

            @Override
            public void onSystemFailure(String url, String strMsg) {
                handleError(-1);
            }
        };
        // A post with no files skips the token request and goes straight to post creation.
        if (CollectionUtils.isNotEmpty(uploadDataList)) {
            UploadFileManager.getInstance().getUploadFileTokens(getApplicationContext(), fileTokenRequestList, fileTokenCallback);
        } else {
            initNotification(localPostInfo);
            createPost(localPostInfo);
        }

    }

    /**
     * 开始上传，顺序上传七牛，递归方式实现
     */
    public void startUpload(final LocalPostInfo localPostInfo, boolean isFromUpload) {
        // Preferences decide which file is next. A null result ends the chain here, and post
        // creation is then triggered from onEvent once the pending count reaches zero.
        final UploadData uploadData = PreferenceUtils.getNextUploadData(localPostInfo.getLocalUniquePostId());

        if (uploadData != null) {
            //如果文件已上传成功，则直接从下一个文件开始上传
            if (StringUtils2.isEmpty(uploadData.getUploadToken())) {
                // The file counts as done: status 2 is saved and posted, so onEvent still counts
                // it down, and the chain moves on to the next file.
                uploadData.setUploadStatus(2);
                EventBusUtils.post(uploadData);
                PreferenceUtils.saveUploadData(getApplicationContext(), localPostInfo.getLocalUniquePostId(), uploadData);
                startUpload(localPostInfo, true);
            } else {
                final UploadClient putExtra = new UploadClient();
                putExtra.setToken(uploadData.getUploadToken());

                try {
                    // The upload goes to the key path returned by the token request and is
                    // authorised with that file's token.
                    UploadExecutor.upload(putExtra, uploadData.getKeyPath(), FileUtil.read(new File(uploadData.getLocalPath())),
                            null, new UploadListener() {
                                //次方法会多次调用
                                @Override
                                public void onProgress(long current, long total) {
                                    // This is the percentage of the current file; for example, 512
                                    // of 2048 bytes gives 25. Work is done only when that value
                                    // changes, so repeated callbacks with the same percentage send
                                    // nothing.
                                    int nowProgress = (int) (100 * current / total);
                                    if (nowProgress != uploadData.getProgress()) {
                                        uploadData.setProgress(nowProgress);
                                        uploadData.setUploadStatus(1);
                                        // The overall value is the finished shares plus this
                                        // file's percentage weighted by its share of the total
                                        // size. For example, 40 finished plus 50 percent of a 0.3
                                        // share gives 40 + 15 = 55.
                                        progress = completedPercent + new Float(nowProgress * uploadData.getRelationSizePercent()).intValue();
                                        progress = progress <= 100 ? progress : 100;
                                        Message msg = new Message();
                                        msg.what = 1;
                                        // Message 1 makes the handler redraw the progress
                                        // notification.
                                        handler.sendMessage(msg);
                                        de.greenrobot.event.EventBus.getDefault().post(uploadData);
                                    }
                                }

                                @Override
                                public void onResponse(ResponseInfo ret) {
                                    uploadData.setUploadStatus(2);
                                    // Adds the file's whole share, so a share of 0.3 adds 30.
                                    // Rounding can push the sum past 100, which the cap below
                                    // handles.
                                    completedPercent = new Float(uploadData.getRelationSizePercent() * 100).intValue() + completedPercent;
                                    //由于保留两位小数，相加得百分比，容易造成误差，当进度大于100时，直接拼上100；
                                    progress = completedPercent;
                                    progress = progress <= 100 ? progress : 100;
                                    CommonUploadService.this.handler.sendEmptyMessage(1);
                                    de.greenrobot.event.EventBus.getDefault().post(uploadData);
                                    PreferenceUtils.saveUploadData(getApplicationContext(), localPostInfo.getLocalUniquePostId(), uploadData);
                                    // The local copy is deleted only after the status has been
                                    // saved; then the next file is started.
                                    deleteLocalFile(uploadData);
                                    startUpload(localPostInfo, true);

                                }

                                @Override
                                public void onProgressInfo(ProgressInfo ret) {
                                    // This callback is handled as an upload failure, the same as
                                    // any throwable from starting the upload.
                                    handleError(-1);

                                }
                            }
                    );
                } catch (Throwable e) {
                    handleError(-1);
                }
            }
        }

    }

    /**
     * 处理上传过程中的错误
     */
    private void handleError(int errorEventType) {
        // The error code is stored as the post's status and saved, then sent as the handler
        // message code, so -1 and -2 each get their own failure notification before the service
        // stops.
        localPostInfo.setPostLocalStatus(errorEventType);
        PreferenceUtils.saveLocalPost(localPostInfo);
        Message msg = new Message();
        msg.what = errorEventType;
        handler.sendMessage(msg);
        de.greenrobot.event.EventBus.getDefault().post(new PostStatusEvent(localPostInfo));
        stopSelf();
    }

    /**
     * Posts are reloaded from preferences, and only the one whose local id matches the file's
     * relation id is updated. Each status 2 event decrements that post's upload count and saves
     * the list, so a post with 3 files reaches 0 on its third completed file and is created then.
     * A negative count stops the service. Every matching event also publishes the current progress
     * with status 1.
     */
    public void onEvent(UploadData uploadData) {
        List<LocalPostInfo> postsInfoResponses = PreferenceUtils.getLocalPosts();
        if (CollectionUtils.isNotEmpty(postsInfoResponses)) {
            for (LocalPostInfo localPostInfo : postsInfoResponses) {
                if (String.valueOf(localPostInfo.getLocalUniquePostId()).equals(uploadData.getRelationBizId())) {
                    if (uploadData.getUploadStatus() == 2) {
                        Integer uploadCount = localPostInfo.getUploadCount().decrementAndGet();
                        updateContents(uploadData, localPostInfo);
                        PreferenceUtils.saveLocalPosts((ArrayList<LocalPostInfo>) postsInfoResponses);
                        if (uploadCount == 0) {
                            createPost(localPostInfo);
                        } else if (uploadCount < 0) {
                            stopSelf();
                            return;
                        }
                    }
                    localPostInfo.setUploadProgress(progress);
                    localPostInfo.setPostLocalStatus(1);
                    de.greenrobot.event.EventBus.getDefault().post(new PostStatusEvent(localPostInfo));
                }
            }
        }
    }

    /**
     * 上传文件结束，创建帖子；
     */
    private void createPost(LocalPostInfo localPostInfo) {
        // This becomes the current post, so the post callback and the handler act on it. The user
        // sees the finish notification and status 3 before the create request is sent.
        this.localPostInfo = localPostInfo;
        handler.sendEmptyMessage(3);
        localPostInfo.setPostLocalStatus(3);
        de.greenrobot.event.EventBus.getDefault().post(new PostStatusEvent(localPostInfo));
        PostManager.getInstance().addPost(getApplicationContext(), postCallback, PostConvertUtil.convertLocalPost2PostRequest(localPostInfo), localPostInfo.getPostsId());

    }

    //更新文章内容
    private void updateContents(UploadData uploadData, LocalPostInfo localPostInfo) {
        // A content whose unique file name equals the uploaded file's name gets the key path as
        // its content path, and also as its cover when its content type is 2. Separately, when the
        // upload has parameters, the content named by relateFileName gets the key path as its
        // cover.
        if (CollectionUtils.isNotEmpty(localPostInfo.getLocalPostsContents())) {
            for (LocalPostsContent lpc : localPostInfo.getLocalPostsContents()) {
                if (lpc.getLocalUniqueContentFileName() != null) {
                    if (lpc.getLocalUniqueContentFileName().equals(uploadData.getFileName())) {
                        lpc.setContentPath(uploadData.getKeyPath());
                        if (lpc.getContentType().equals(2)) {
                            lpc.setContentCover(uploadData.getKeyPath());
                        }
                    }
                }
                if (!CollectionUtils.isEmpty(uploadData.getParams())) {
                    if (lpc.getLocalUniqueContentFileName() != null) {
                        if (uploadData.getParams().get("relateFileName").equals(lpc.getLocalUniqueContentFileName())) {
                            lpc.setContentCover(uploadData.getKeyPath());
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        de.greenrobot.event.EventBus.getDefault().unregister(this);
        // The lock matches the one used by the static synchronized getInstance. Clearing only when
        // the field still points to this service keeps a newer instance from being wiped.
        synchronized (CommonUploadService.class) {
            if (instance == this) {
                instance = null;
            }
        }
    }

    /**
     * Created without a Looper argument, so it is bound to the looper of the thread that
     * constructs the service, and all notification updates run there.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // The manager and builder are created lazily, because a message can arrive before
            // initNotification. For example, a failed token request calls handleError(-1) first.
            if (notificationManager == null) {
                notificationManager = NotificationManagerCompat.from(getBaseContext());
            }
            if (notificationBuilder == null) {
                notificationBuilder = new NotificationCompat.Builder(getBaseContext()).setSmallIcon(R.drawable.icon)
                        .setContentTitle(localPostInfo.getPostsTitle())
                        .setLargeIcon(BitmapFactory.decodeResource(getBaseContext().getResources(),
                                R.drawable.icon));
            }

            // Codes: 1 updates progress, 3 shows the finish text, 4 posts the notification carried
            // in msg.obj, and -1 and -2 build failure notifications. All use notification id 0, so
            // each one replaces the last.
            switch (msg.what) {
                case 1:
                    notificationBuilder.setProgress(100, progress, false);
                    notificationBuilder.setContentText(getResources().getString(R.string.uploadNotificationProgessDesc) + progress + "%");
                    notificationManager.notify(0, notificationBuilder.build());
                    break;
                case 3:
                    notificationBuilder.setProgress(0, 0, false);
                    notificationBuilder.setContentText(getResources().getString(R.string.uploadNotificationFinishDesc));
                    notificationManager.notify(0, notificationBuilder.build());
                    break;
                case 4:
                    notificationManager.notify(0, (Notification) msg.obj);
                    break;
                case -1:
                    notificationManager.notify(0, PostNotificationHelper.buildUploadNotification(notificationBuilder, CommonUploadService.this.getBaseContext(), localPostInfo, -1, postId));
                    break;
                case -2:
                    notificationManager.notify(0, PostNotificationHelper.buildUploadNotification(notificationBuilder, CommonUploadService.this.getBaseContext(), localPostInfo, -2, postId));
                    break;
            }
        }
    };

    //初始化上传过程中的通知
    private void initNotification(LocalPostInfo localPostInfo) {
        this.localPostInfo = localPostInfo;
        // The builder is rebuilt for each post so the notification title shows the current post's
        // title.
        notificationBuilder = new NotificationCompat.Builder(getBaseContext()).setSmallIcon(R.drawable.icon)
                .setContentTitle(localPostInfo.getPostsTitle())
                .setLargeIcon(BitmapFactory.decodeResource(getBaseContext().getResources(),
                        R.drawable.icon));
        notificationManager = NotificationManagerCompat.from(getBaseContext());
    }

    //删除本地文件
    private void deleteLocalFile(UploadData uploadData) {
        // File type 0 deletes a temporary file derived from the local path. Type 1 deletes the
        // local file itself, but only for a live recording, and other types keep their files.
        if (uploadData.getFileType().equals(0)) {
            FileUtils.deleteFile(FileUtils.getTempPath(uploadData.getLocalPath()));
        } else if (uploadData.getFileType().equals(1) && uploadData.getIsLiveRecording()) {
            FileUtils.deleteFile(uploadData.getLocalPath());
        }
    }

}
