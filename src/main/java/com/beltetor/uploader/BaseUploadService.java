/*
 * An abstract IntentService that uploads the files of an UploadParentTask to object storage
 * through the Qiniu SDK, with the task, access token, user id and server URL supplied by
 * subclasses. handleTask builds an RxJava chain: sub-tasks become token requests, the server
 * answers with one token response per file, and the three lists are zipped by index into items
 * that UploadSubscriber uploads one after another. Lifecycle hooks post UploaderEvents on the
 * default EventBus. onDestroy sets isCancel, which stops uploads that are still running.
 */
package com.beltetor.uploader;

import android.app.IntentService;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.CallSuper;

import com.qiniu.android.common.FixedZone;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;
import com.beltetor.uploader.bean.UploadParentTask;
import com.beltetor.uploader.bean.UploadSubTask;
import com.beltetor.uploader.bean.UploadTokenRequest;
import com.beltetor.uploader.bean.UploadTokenResponse;
import com.beltetor.uploader.bean.UploaderEvent;
import com.beltetor.uploader.token.UploadTokenManager;
import com.beltetor.uploader.util.CollectionUtils;
import com.beltetor.uploader.util.LogUtils;
import com.beltetor.uploader.util.network.ApiClient;
import com.beltetor.uploader.util.network.ServerConfig;
import com.beltetor.uploader.util.network.ServerConfig.ServerUrlProvider;
import com.beltetor.uploader.util.network.http.HttpResult;

import java.io.Serializable;
import java.util.ArrayList;

import de.greenrobot.event.EventBus;
import rx.Observable;
import rx.functions.Func1;
import rx.functions.Func3;
import rx.schedulers.Schedulers;

public abstract class BaseUploadService extends IntentService {

    public static final String TAG = "UploadService";

    /**
     * Read through UploadSubscriberCancelChecker while uploads run. Only onDestroy sets it and
     * nothing here resets it, so a destroyed service keeps reporting cancel.
     */
    boolean isCancel = false;

    /**
     * Shared with UploadSubscriber, which calls put on it for each file that the token response
     * says still needs uploading.
     */
    UploadManager uploadManager;

    public BaseUploadService(String name) {
        super(name);
        // This must run before the next statement, which reads ServerConfig.getServerUrl() to
        // build the upload host.
        ServerConfig.setProvider(getServerUrlProvider());
        // The storage here is the server's own (it grants the upload tokens), so the SDK uploads to
        // the server's host instead of asking the storage's cloud for one.
        uploadManager = new UploadManager(new Configuration.Builder()
                .zone(new FixedZone(new String[]{Uri.parse(ServerConfig.getServerUrl()).getAuthority()})).build());
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        UploadParentTask task = null;
        //检测有队列化上传时,多task处理
        while ((task = getTask(intent)) != null) {
            handleTask(task);
        }
        stopSelf();
    }

    /**
     * @return 从uploadParentTask获取远端文件地址
     */
    protected String getRemoteFilePathFromParentTaskByLocalFilePath(UploadParentTask uploadParentTask, String localFilePath) {
        // Returns the remote path of the first sub-task whose local path equals localFilePath, or
        // null for an empty list or no match. UploadSubscriber.uploadItem fills that path once the
        // file is uploaded or found to exist.
        ArrayList<UploadSubTask> subTaskList = uploadParentTask.getSubTaskList();
        if (CollectionUtils.isCollectionEmpty(subTaskList)) {
            return null;
        }
        for (UploadSubTask uploadSubTask : subTaskList) {
            if (uploadSubTask.getLocalFilePath().equals(localFilePath)) {
                return uploadSubTask.getRemoteFilePath();
            }
        }
        return null;
    }


    /**
     * Returns the next task for this intent, or null when none remain.
     */
    public abstract UploadParentTask getTask(Intent intent);

    /**
     * Handed to the shared ApiClient at the start of every handleTask.
     */
    public abstract String getAuthorizationAccessToken();

    /**
     * Sent with the token request, together with the task's biz type.
     */
    public abstract Long getUploadUserId();

    /**
     * Called from the BaseUploadService constructor, so it runs before any subclass field
     * initializer.
     */
    public abstract ServerUrlProvider getServerUrlProvider();

    /**
     * Each hook logs and posts an UploaderEvent whose first argument marks the stage: 0 start, 1
     * progress, 2 complete, -1 error, -2 cancel. Overrides must call super so the event is still
     * posted.
     */
    @CallSuper
    public void onUploadStart(UploadParentTask parentTask) {
        LogUtils.logError(TAG, "onUploadStart");
        EventBus.getDefault().post(new UploaderEvent(0, parentTask));
    }

    @CallSuper
    public void onUploadProgressChange(UploadParentTask parentTask, double percent) {
        LogUtils.logError(TAG, "onUploadProgressChange:" + percent);
        // percent is the whole-task fraction computed by UploadSubscriberProgressHandler, from 0
        // to 1.
        EventBus.getDefault().post(new UploaderEvent(1, parentTask, percent));
    }

    @CallSuper
    public void onUploadComplete(UploadParentTask parentTask) {
        LogUtils.logError(TAG, "onUploadComplete");
        EventBus.getDefault().post(new UploaderEvent(2, parentTask));
    }

    @CallSuper
    public void onUploadError(UploadParentTask parentTask, Throwable e) {
        LogUtils.logErrorWithThrowable(TAG, "onUploadError", e);
        // The throwable is only logged; the posted event carries just the task.
        EventBus.getDefault().post(new UploaderEvent(-1, parentTask));
    }

    @CallSuper
    public void onUploadCancel(UploadParentTask parentTask) {
        LogUtils.logError(TAG, "onUploadCancel");
        EventBus.getDefault().post(new UploaderEvent(-2, parentTask));
    }


    protected void handleTask(final UploadParentTask parentTask) {
        // Set before onUploadStart and the chain below, so the token is already on ApiClient when
        // the token request runs.
        ApiClient.getInstance().setToken(getAuthorizationAccessToken());

        onUploadStart(parentTask);

        //上传源Observable
        Observable<ArrayList<UploadSubTask>> srcObserver = Observable.just(parentTask).subscribeOn(Schedulers.immediate()).
                unsubscribeOn(Schedulers.immediate()).observeOn(Schedulers.immediate()).flatMap(new Func1<UploadParentTask, Observable<ArrayList<UploadSubTask>>>() {
            @Override
            public Observable<ArrayList<UploadSubTask>> call(UploadParentTask uploadParentTask) {
                // Emits the whole sub-task list as one item. zip subscribes srcObserver directly
                // and through each chain derived from it, so this runs once per subscription while
                // the token request runs once.
                return Observable.just(uploadParentTask.getSubTaskList());
            }
        });

        //tokenRequestsObservable
        Observable<ArrayList<UploadTokenRequest>> tokenRequestsObservable = srcObserver.
                flatMap(new Func1<ArrayList<UploadSubTask>, Observable<ArrayList<UploadTokenRequest>>>() {
                    @Override
                    public Observable<ArrayList<UploadTokenRequest>> call(ArrayList<UploadSubTask> uploadSubTasks) {
                        // Builds one request per sub-task in the same order, so request i
                        // describes sub-task i. An empty sub-task list gives an empty request
                        // list.
                        ArrayList<UploadTokenRequest> uploadTokenRequests = new ArrayList<UploadTokenRequest>();
                        for (UploadSubTask uploadSubTask : uploadSubTasks) {
                            UploadTokenRequest request = new UploadTokenRequest();
                            request.setFileType(uploadSubTask.getFileType());
                            request.setFileName(uploadSubTask.getFileName());
                            request.setFileHash(uploadSubTask.getFileHash());
                            request.setLocalFilePath(uploadSubTask.getLocalFilePath());
                            uploadTokenRequests.add(request);
                        }
                        return Observable.just(uploadTokenRequests);
                    }
                });


        //uploadTokenResponsesObservable
        Observable<ArrayList<UploadTokenResponse>> uploadTokenResponsesObservable = tokenRequestsObservable.
                flatMap(new Func1<ArrayList<UploadTokenRequest>, Observable<HttpResult<ArrayList<UploadTokenResponse>>>>() {
                    @Override
                    public Observable<HttpResult<ArrayList<UploadTokenResponse>>> call(ArrayList<UploadTokenRequest> uploadTokenRequests) {
                        return UploadTokenManager.getInstance().requestUploadTokens(getUploadUserId(),
                                parentTask.getBizType(), uploadTokenRequests);
                    }
                }).flatMap(new Func1<HttpResult<ArrayList<UploadTokenResponse>>, Observable<ArrayList<UploadTokenResponse>>>() {
                    @Override
                    public Observable<ArrayList<UploadTokenResponse>> call(HttpResult<ArrayList<UploadTokenResponse>> result) {
                        // A non-zero status or an empty result fails the chain, and
                        // UploadSubscriber.onError reports it with onUploadError. Example: status
                        // 0 with two responses passes, while status 1 fails whatever the list
                        // holds.
                        if (result.getStatus() != 0 || CollectionUtils.isCollectionEmpty(result.getRes())) {//状态判断
                            return Observable.error(new RuntimeException("get uploadToken error:" + result.getMsg()));
                        }
                        return Observable.just(result.getRes());
                    }
                });

        //组合观察
        Observable<ArrayList> zipObserver = Observable.zip(srcObserver, tokenRequestsObservable, uploadTokenResponsesObservable, new Func3<ArrayList<UploadSubTask>, ArrayList<UploadTokenRequest>, ArrayList<UploadTokenResponse>, ArrayList<ArrayList>>() {
            @Override
            public ArrayList<ArrayList> call(ArrayList<UploadSubTask> uploadSubTasks, ArrayList<UploadTokenRequest> uploadTokenRequests, ArrayList<UploadTokenResponse> uploadTokenResponses) {
                ArrayList<ArrayList> group = new ArrayList<>();
                // Pairs the three lists by index, counting by sub-tasks, so response i must belong
                // to sub-task i. A response list shorter than the sub-task list makes get(i)
                // throw.
                for (int i = 0; i < uploadSubTasks.size(); i++) {
                    ArrayList item = CollectionUtils.toNonNullList(new Serializable[]{uploadSubTasks.get(i), uploadTokenRequests.get(i), uploadTokenResponses.get(i)});
                    group.add(item);
                }
                return group;
            }
        }).flatMap(new Func1<ArrayList<ArrayList>, Observable<ArrayList>>() {
            @Override
            public Observable<ArrayList> call(ArrayList<ArrayList> sourceList) {
                // Splits the group so UploadSubscriber.onNext receives one three-element item per
                // sub-task, in order.
                return Observable.from(sourceList);
            }
        });

        //返回值执行上传
        zipObserver.subscribe(new UploadSubscriber(this, parentTask));


        LogUtils.logError("marlow----", "marlow----");


    }

    @Override
    public void onDestroy() {
        // Set before super.onDestroy so the cancel checks of any upload still running report true.
        // UploadSubscriber then turns that cancelled response into onUploadCancel.
        isCancel = true;
        super.onDestroy();
    }
}
