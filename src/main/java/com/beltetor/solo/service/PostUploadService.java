package com.beltetor.solo.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.beltetor.library.util.CollectionUtils;
import com.beltetor.library.util.EventBusUtils;
import com.beltetor.library.util.FileHashUtils;
import com.beltetor.library.util.FileUtils;
import com.beltetor.library.util.StringUtils2;
import com.beltetor.solo.dto.LocalPostInfo;
import com.beltetor.solo.dto.PostInfoRequest;
import com.beltetor.solo.dto.UploadData;
import com.beltetor.solo.event.LocalPostEvent;
import com.beltetor.solo.manager.PostManager;
import com.beltetor.solo.service.upload.UploadParentTask;
import com.beltetor.solo.service.upload.UploadSubTask;
import com.beltetor.solo.service.upload.UploadWorker;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.utils.PostLocalStorage;
import com.beltetor.solo.utils.PostUploadMapper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * 帖子上传队列。Works through the posts PostLocalStorage keeps (PostPreviewActivity saves them,
 * the upload list restarts them): the files of one post go up through an UploadWorker, then the post
 * is published with the uploaded paths, then the next post follows. Every step is posted as a
 * LocalPostEvent with the post's status: 1 uploading (with progress), 3 publishing, 4 published,
 * -1 a file failed, -2 publishing failed. A post that failed stays in storage with its status.
 * Each start of the service goes through every stored post once.
 */
public class PostUploadService extends Service implements UploadWorker.UploadStateListener {

    private UploadWorker worker;
    private LocalPostInfo current;
    private boolean running;
    private final Set<Long> attempted = new HashSet<>();

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        worker = new UploadWorker(this, this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        attempted.clear();
        if (!running) {
            uploadNext();
        } else if (current != null) {
            attempted.add(current.getLocalUniquePostId());
        }
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        if (worker != null) {
            worker.cancel();
        }
        running = false;
        super.onDestroy();
    }

    private void uploadNext() {
        current = null;
        ArrayList<LocalPostInfo> posts = PostLocalStorage.loadPostInfoList();
        if (CollectionUtils.isNotEmpty(posts)) {
            for (LocalPostInfo post : posts) {
                if (post.getLocalUniquePostId() != null && !attempted.contains(post.getLocalUniquePostId())) {
                    current = post;
                    break;
                }
            }
        }
        if (current == null) {
            running = false;
            stopSelf();
            return;
        }
        running = true;
        attempted.add(current.getLocalUniquePostId());

        ArrayList<UploadData> uploadDataList = PostLocalStorage.loadBizRelationUploadData(current.getLocalUniquePostId());
        if (CollectionUtils.isEmpty(uploadDataList) && CollectionUtils.isNotEmpty(current.getLocalPostsContents())) {
            uploadDataList = PostUploadMapper.buildUploadDataList(current);
            PostLocalStorage.saveBizRelationUploadData(this, current.getLocalUniquePostId(), uploadDataList);
        }
        if (CollectionUtils.isEmpty(uploadDataList)) {
            // Nothing to upload: the post goes straight to publishing.
            publish(null);
            return;
        }

        UploadParentTask parentTask = new UploadParentTask();
        for (UploadData uploadData : uploadDataList) {
            UploadSubTask subTask = new UploadSubTask();
            subTask.setLocalFilePath(uploadData.getLocalPath());
            subTask.setFileType(uploadData.getFileType());
            subTask.setFileName(uploadData.getFileName());
            subTask.setFileHash(FileHashUtils.getFileHash(uploadData.getLocalPath()));
            subTask.setFileByteSize(FileUtils.getFileSize(uploadData.getLocalPath()));
            Map<String, String> params = uploadData.getParams();
            if (params != null && !params.isEmpty()) {
                String isCover = params.get("isCover");
                subTask.setIsCover(StringUtils2.isNotEmpty(isCover) ? Integer.valueOf(isCover) : 0);
                subTask.setRelateFileName(params.get("relateFileName"));
            }
            parentTask.addSubUploadTask(subTask);
        }
        current.setUploadProgress(0);
        notifyStatus(1);
        worker.setParentTask(parentTask);
        worker.start();
    }

    @Override
    public void onSubTaskUpdated(UploadSubTask subTask) {
        if (current == null) {
            return;
        }
        UploadParentTask parentTask = subTask.getParentTask();
        int progress = 0;
        if (parentTask != null && parentTask.getTotalFileByteSize() > 0) {
            progress = Math.min(100, parentTask.getTotalUploadedProgress());
        }
        current.setUploadProgress(progress);
        notifyStatus(1);
    }

    @Override
    public void onParentTaskFinished(UploadParentTask parentTask) {
        publish(parentTask);
    }

    @Override
    public void onError(String errorMessage) {
        if (current != null) {
            notifyStatus(-1);
            PostLocalStorage.updatePostLocalStatus(current);
        }
        uploadNext();
    }

    private void publish(UploadParentTask parentTask) {
        final LocalPostInfo post = current;
        notifyStatus(3);
        PostInfoRequest request = PostUploadMapper.toPostInfoRequestWithTask(parentTask, post);
        OkHttpRequestCallBack<Long> callBack = new OkHttpRequestCallBack<Long>() {
            @Override
            public void onBizSuccess(Long postId) {
                PostLocalStorage.removeUploadDataForPost(PostUploadService.this, post);
                PostLocalStorage.removePostInfo(PostUploadService.this, post);
                post.setPostLocalStatus(4);
                EventBusUtils.post(new LocalPostEvent(post));
                uploadNext();
            }

            @Override
            public void onBizFailure(com.beltetor.library.net.result.TuoResult result) {
                super.onBizFailure(result);
                publishFailed(post);
            }

            @Override
            public void onSystemFailure(String url, String msg) {
                super.onSystemFailure(url, msg);
                publishFailed(post);
            }
        };
        PostManager.getInstance().addPost(this, callBack, request, post.getPostsId());
    }

    private void publishFailed(LocalPostInfo post) {
        post.setPostLocalStatus(-2);
        PostLocalStorage.updatePostLocalStatus(post);
        EventBusUtils.post(new LocalPostEvent(post));
        uploadNext();
    }

    private void notifyStatus(int status) {
        current.setPostLocalStatus(status);
        EventBusUtils.post(new LocalPostEvent(current));
    }
}
