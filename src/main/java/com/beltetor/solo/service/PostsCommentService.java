package com.beltetor.solo.service;

import android.content.Intent;

import com.beltetor.finger_lib_common_base.config.EnvironmentUtils;
import com.beltetor.solo.view.base.UserSession;
import com.beltetor.uploader.OneShotUploadService;
import com.beltetor.uploader.bean.UploadParentTask;
import com.beltetor.uploader.bean.UploadSubTask;
import com.beltetor.uploader.util.network.ServerConfig;

import java.util.ArrayList;

/**
 * 帖子评论配图上传。The pictures in the "selectPicture" extra are uploaded in order; the task is
 * tagged with this class so PostCommentEditActivity picks its own UploaderEvents out of the bus and
 * sends the comment with the remote paths once the task completes.
 */
public class PostsCommentService extends OneShotUploadService {

    public static final String EXTRA_SELECT_PICTURE = "selectPicture";

    @Override
    public ServerConfig.ServerUrlProvider getServerUrlProvider() {
        return new ServerConfig.ServerUrlProvider() {
            @Override
            public String getServerUrl() {
                return EnvironmentUtils.getServerHost();
            }
        };
    }

    @Override
    public UploadParentTask getTask(Intent intent) {
        UploadParentTask uploadParentTask = new UploadParentTask();
        uploadParentTask.setTag(PostsCommentService.class);
        // IntentUtils puts the list in as a Serializable.
        Object extra = intent != null ? intent.getSerializableExtra(EXTRA_SELECT_PICTURE) : null;
        if (extra instanceof ArrayList) {
            ArrayList<String> pictures = (ArrayList<String>) extra;
            for (String path : pictures) {
                UploadSubTask uploadSubTask = new UploadSubTask(path);
                // 2: picture
                uploadSubTask.setFileType(2);
                uploadParentTask.addSubUploadTask(uploadSubTask);
            }
        }
        return uploadParentTask;
    }

    @Override
    public Long getUploadUserId() {
        return UserSession.getInstance().getTokenUserId();
    }

    @Override
    public String getAuthorizationAccessToken() {
        return UserSession.getInstance().getAuthResponse().getOAuth2AccessToken().getAccess_token();
    }
}
