/*
 * Uploads the images of a new score and then creates the score on the server. start() packs the
 * image list and the ScoreCreateRequest into the intent. getTask turns each image into a sub task
 * under one parent task, and the request rides along as the tag. When all files finish, the first
 * remote path becomes the cover and the rest become numbered page contents sent with
 * addMusicScore; the outcome is posted as a PicScoreUploadEvent. Error and cancel post failure
 * events instead. uploadServiceTodo links getTask to onUploadComplete, which relies on sub tasks
 * staying in the order they were added.
 */
package com.beltetor.solo.plugin.score.upload;

import android.content.Context;
import android.content.Intent;

import com.beltetor.finger_lib_upload.SimpleOpus;
import com.beltetor.library.util.CollectionUtils;
import com.beltetor.library.util.EventBusUtils;
import com.beltetor.solo.plugin.score.learn.ScoreHttpManager;
import com.beltetor.solo.plugin.score.upload.event.PicScoreUploadEvent;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.finger_lib_common_base.config.EnvironmentUtils;
import com.beltetor.solo.view.base.UserSession;
import com.beltetor.solo.view.learn_music.dto.playback.PlaybackItem;
import com.beltetor.solo.view.learn_music.dto.response.MusicWaterfallResponse;
import com.beltetor.solo.vip.dto.MusicContentResponse;
import com.beltetor.uploader.OneShotUploadService;
import com.beltetor.uploader.bean.UploadParentTask;
import com.beltetor.uploader.bean.UploadSubTask;
import com.beltetor.uploader.util.network.ServerConfig;

import java.util.ArrayList;

public class PicScoreUploadService extends OneShotUploadService {
    private static final String EXTRA_PIC_LIST = "EXTRA_PIC_LIST";
    private static final String EXTRA_REQUEST = "EXTRA_REQUEST";

    /**
     * Set in getTask and read by index in onUploadComplete to copy each page's ext map; index i
     * here matches sub task i.
     */
    ArrayList<SimpleOpus> uploadServiceTodo;

    @Override
    public ServerConfig.ServerUrlProvider getServerUrlProvider() {
        // The upload server is the current environment's host from EnvironmentUtils.
        return new ServerConfig.ServerUrlProvider() {
            @Override
            public String getServerUrl() {
                return EnvironmentUtils.getServerHost();
            }
        };
    }

    @Override
    public UploadParentTask getTask(Intent intent) {
        ScoreCreateRequest request = (ScoreCreateRequest) intent.getSerializableExtra(EXTRA_REQUEST);
        UploadParentTask uploadParentTask = new UploadParentTask();
        uploadParentTask.setBizType(10);
        // The tag carries the request through to onUploadComplete, where it is completed and
        // submitted.
        uploadParentTask.setTag(request);

        uploadServiceTodo = (ArrayList<SimpleOpus>) intent.getSerializableExtra(EXTRA_PIC_LIST);

        // One sub task per image, in list order, so index 0 is the cover.
        for (SimpleOpus opus : uploadServiceTodo) {
            UploadSubTask uploadSubTask = new UploadSubTask(opus.getLocalPath());
            uploadSubTask.setFileType(2);
            uploadParentTask.addSubUploadTask(uploadSubTask);
        }
        return uploadParentTask;
    }

    @Override
    public void onUploadComplete(UploadParentTask uploadParentTask) {
        super.onUploadComplete(uploadParentTask);
        ScoreCreateRequest request = (ScoreCreateRequest) uploadParentTask.getTag();

        ArrayList<UploadSubTask> uploadSubTask = uploadParentTask.getSubTaskList();
        ArrayList<MusicContentResponse> musicContentResponses = new ArrayList<>();
        MusicContentResponse contentResponse;
        // the first uploaded file is the cover, the rest are the score pages
        for (int i = 0; i < uploadSubTask.size(); i++) {
            UploadSubTask subTask = uploadSubTask.get(i);
            if (i == 0) {
                request.setCoverPic(subTask.getRemoteFilePath());
            } else {
                contentResponse = new MusicContentResponse();
                // Sequence is shifted by one so the first page is 0. For [cover, A, B], the cover
                // path goes to setCoverPic, A gets sequence 0 and B gets 1, each with the ext map
                // from the same index in uploadServiceTodo.
                contentResponse.setSequence(i - 1);
                contentResponse.setContentPath(subTask.getRemoteFilePath());
                contentResponse.setExtMap(uploadServiceTodo.get(i).getExtMap());
                musicContentResponses.add(contentResponse);
            }
        }
        // If only the cover uploaded and there are no pages, no score is created and a failure
        // event is posted.
        if (CollectionUtils.isNotEmpty(musicContentResponses)) {
            request.setMusicContents(musicContentResponses);
            ScoreHttpManager.getInstance().addMusicScore(this, request, new OkHttpRequestCallBack<MusicWaterfallResponse>() {
                @Override
                public void onBizSuccess(MusicWaterfallResponse musicWaterfallResponse) {
                    // The new score's id is posted for the editor's onEvent, and a PlaybackItem
                    // built from the same music info is posted as well.
                    long musicId = musicWaterfallResponse.getMusicInfoResponse().getMusicId();
                    EventBusUtils.post(new PicScoreUploadEvent(true, musicId));
                    EventBusUtils.post(new PlaybackItem(musicWaterfallResponse.getMusicInfoResponse(), 0));
                }
            });
        } else {
            EventBusUtils.post(new PicScoreUploadEvent(false, "上传失败"));
        }
    }

    @Override
    public void onUploadError(UploadParentTask uploadParentTask, Throwable throwable) {
        super.onUploadError(uploadParentTask, throwable);
        // The editor hides its progress on this failure event and stays open.
        EventBusUtils.post(new PicScoreUploadEvent(false, "上传图片出错"));
    }

    @Override
    public void onUploadCancel(UploadParentTask uploadParentTask) {
        super.onUploadCancel(uploadParentTask);
        EventBusUtils.post(new PicScoreUploadEvent(false, "取消上传"));
    }

    @Override
    public Long getUploadUserId() {
        return UserSession.getInstance().getTokenUserId();
    }

    @Override
    public String getAuthorizationAccessToken() {
        // The upload is authorised with the current session's OAuth2 access token.
        return UserSession.getInstance().getAuthResponse().getOAuth2AccessToken().getAccess_token();
    }

    /**
     * Entry point used by the editor; the list must start with the cover image, followed by the
     * pages in order.
     */
    public static final void start(Context context, ArrayList<SimpleOpus> simpleOpuses, ScoreCreateRequest request) {
        Intent intent = new Intent(context, PicScoreUploadService.class);
        intent.putExtra(EXTRA_PIC_LIST, simpleOpuses);
        intent.putExtra(EXTRA_REQUEST, request);
        context.startService(intent);
    }
}
