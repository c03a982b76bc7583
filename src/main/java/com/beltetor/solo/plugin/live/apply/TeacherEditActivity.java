/*
 * Lets a teacher edit an introduction and attach one showcase item, either one of their posts or a
 * video, then sends the result through LiveApiClient.updateTeacherCenter. onCreate fills the form
 * from the serialized teacher detail passed in the intent. The videoInfo and postWaterfallResponse
 * fields hold the current attachment, and at most one is set, because picking is only offered
 * while both are null. A new attachment comes from a context menu on the container; its results
 * return through onActivityResult and are drawn by addPosts or addVideo. On confirm, a local or
 * changed video is first uploaded by an UploadWorker and the server paths it returns are submitted
 * when the parent task finishes; otherwise the request is sent at once.
 */
package com.beltetor.solo.plugin.live.apply;

import android.content.Intent;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.finger_lib_pickmedia.activity.Preview;
import com.beltetor.library.image.FrescoImageUtil;
import com.beltetor.library.net.BaseOkHttpCallback;
import com.beltetor.library.net.OkHttpUtils;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.library.util.CollectionUtils;
import com.beltetor.library.util.DeviceUtils;
import com.beltetor.library.util.DisplayUtils;
import com.beltetor.library.util.EventBusUtils;
import com.beltetor.library.util.FileHashUtils;
import com.beltetor.library.util.FileUtils;
import com.beltetor.library.util.StringUtils2;
import com.beltetor.purchase.homework.bo.OpusInfo;
import com.beltetor.solo.dto.PostWaterfallResponse;
import com.beltetor.solo.dto.PostsContentResponse;
import com.beltetor.solo.dto.PostsInfoResponse;
import com.beltetor.solo.event.WaterfallEvent;
import com.beltetor.solo.live.api.LiveApiClient;
import com.beltetor.solo.live.models.http.TeacherCenterUpdateRequest;
import com.beltetor.solo.live.models.http.TeacherDetailResponse;
import com.beltetor.solo.plugin.live.R;
import com.beltetor.solo.plugin.live.dialog.AlertDialogFactory;
import com.beltetor.solo.router.Router;
import com.beltetor.solo.service.upload.UploadParentTask;
import com.beltetor.solo.service.upload.UploadSubTask;
import com.beltetor.solo.service.upload.UploadWorker;
import com.beltetor.solo.utils.FfmpegUtils;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.utils.ToastHelper;
import com.beltetor.solo.view.base.CommonActionBar;
import com.beltetor.solo.view.base.CustomAlertDialog;
import com.beltetor.solo.view.base.UploadProgressDialog;
import com.beltetor.solo.view.base.UserSession;
import com.beltetor.finger_lib_pickmedia.VideoInfo;
import com.beltetor.solo.widgetlibrary.dialog.ErrorDialog;
import com.beltetor.solo.widgetlibrary.textareawithcounter.TextAreaWithCounter;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@Route(path = "/live/teacher_edit")
public class TeacherEditActivity extends CommonActionBar {

    /**
     * Context menu item ids; onContextItemSelected maps them to the request codes 129, 128 and 130
     * that onActivityResult handles.
     */
    private static final int SELECT_LOCAL = 1;
    private static final int RECORD = 2;
    private static final int SELECT_FROM_POST = 3;
    private TextAreaWithCounter etv_desc;
    private RelativeLayout rl_post_container;
    private ImageView iv_close;
    /**
     * Teacher data passed in by the caller under the extra "teacherResponse". It is read at
     * creation, and again for the original proportion when nothing is uploaded.
     */
    private TeacherDetailResponse teacherDetailResponse;
    /**
     * Current video attachment, or null when none. The close button clears it, and it is the
     * source of both upload subtasks.
     */
    private VideoInfo videoInfo;
    /**
     * Current post attachment. When set it wins over any video at submit time, and only its post
     * id is sent.
     */
    private PostWaterfallResponse postWaterfallResponse;
    private OkHttpRequestCallBack<Void> updateCallback;

    private UploadProgressDialog progressDialog;
    private ErrorDialog errorDialog;
    /**
     * Set once the user removes an attachment and never reset. It makes any later video upload
     * even if it is not local, and it makes an attachment mandatory in checkInput.
     */
    private boolean hasEditedVideo = false;
    /**
     * Created lazily by initCommonUploader and kept, so that retry and cancel act on the same
     * worker; onDestroy cancels it.
     */
    private UploadWorker commonUploader;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_teacher_edit);
        setLeftText("取消", null);
        setCenterText("编辑讲师信息");
        etv_desc = (TextAreaWithCounter) findViewById(R.id.etv_desc);
        rl_post_container = (RelativeLayout) findViewById(R.id.rl_post_container);
        // The extra is required, because the next line reads the introduction from it directly.
        teacherDetailResponse = (TeacherDetailResponse) getIntent().getSerializableExtra("teacherResponse");
        etv_desc.append(teacherDetailResponse.getIntroduction());
        // A positive own post id takes precedence over a video show. With neither, the container
        // stays empty and clicking it offers the picker.
        if (teacherDetailResponse.getOwnPostsId() != null && teacherDetailResponse.getOwnPostsId() > 0) {
            PostWaterfallResponse postWaterfallResponse = new PostWaterfallResponse();
            PostsInfoResponse postsInfoResponse = new PostsInfoResponse();
            postsInfoResponse.setPostsId(teacherDetailResponse.getOwnPostsId());
            postWaterfallResponse.setPostsInfoResponse(postsInfoResponse);
            PostsContentResponse postsContentResponse = new PostsContentResponse();
            postsContentResponse.setContent(teacherDetailResponse.getCover());
            // Content type 2 makes addPosts load getContent, which here holds the teacher's cover,
            // instead of getContentCover.
            postsContentResponse.setContentType(2);
            postWaterfallResponse.setPostsShotcut(CollectionUtils.newListOfNonNull(postsContentResponse));
            this.postWaterfallResponse = postWaterfallResponse;
            addPosts(postWaterfallResponse);
        } else if (StringUtils2.isNotEmpty(teacherDetailResponse.getVideoShow())) {
            // The existing video is marked as not local, so submitting without edits resends its
            // current server paths rather than uploading it again.
            VideoInfo videoInfo = new VideoInfo();
            videoInfo.setCoverPath(teacherDetailResponse.getCover());
            videoInfo.setVideoPath(teacherDetailResponse.getVideoShow());
            videoInfo.setIsFromLocal(false);
            videoInfo.setKeyId("TeacherPreview_" + teacherDetailResponse.getTeacherId());
            this.videoInfo = videoInfo;
            addVideo(videoInfo);
        }

        // Registering gives the container a long-press context menu. The click listener below also
        // opens it, but only while no attachment is shown.
        registerForContextMenu(rl_post_container);
        rl_post_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (videoInfo == null && postWaterfallResponse == null) {
                    rl_post_container.showContextMenu();
                }
            }
        });
        setRightText("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //input check
                ArrayList<String> errorMsg = checkInput();
                // Only the first message is shown; see checkInput for when each one is produced.
                if (CollectionUtils.isNotEmpty(errorMsg)) {
                    AlertDialogFactory.createCancelableDialog(TeacherEditActivity.this, errorMsg.get(0), false).show();
                    return;
                }
                // Three submit paths. A selected post sends only its id. A video that is local, or
                // any video after an attachment was removed, is uploaded first and submitted from
                // onParentTaskFinished. Otherwise the request goes out now with the current video
                // paths, if any, and the proportion loaded at start.
                if (postWaterfallResponse != null) {
                    TeacherCenterUpdateRequest teacherCenterUpdateRequest = assemblyTeacherUpdateRequest();
                    teacherCenterUpdateRequest.setOwnPostsId(postWaterfallResponse.getPostsInfoResponse().getPostsId());
                    LiveApiClient.getInstance().updateTeacherCenter(TeacherEditActivity.this, teacherCenterUpdateRequest, getUpdateCallback(), TeacherEditActivity.this);
                } else if (videoInfo != null && (hasEditedVideo || videoInfo.getIsFromLocal())) {
                    //若未连接wifi则提示用户
                    if (!DeviceUtils.isWifiConnected()) {
                        // bytes to MB
                        float totalSizeM = 1.0f * assemblyUploadTask().getTotalFileByteSize() / 1048576f;
                        // Without wifi the user must first confirm an estimated cost. The estimate
                        // assembles a full upload task, which also hashes both files, and divides
                        // the total bytes by 1048576; for example, 15728640 bytes shows as 15.00M.
                        String message = "您当前未使用wifi网络,继续上传将消耗约" + String.format("%.2f", totalSizeM) + "M流量";
                        AlertDialogFactory.createDialogWithMessage(TeacherEditActivity.this, message, new CustomAlertDialog.CustomDialogClickListener() {
                            @Override
                            public void onConfirmClicked(CustomAlertDialog dialog) {
                                startUpload();
                                dialog.dismiss();
                            }

                            @Override
                            public void onCancelClicked(CustomAlertDialog dialog) {
                                dialog.dismiss();
                            }
                        }).show();

                    } else {
                        startUpload();
                    }
                } else {
                    TeacherCenterUpdateRequest teacherCenterUpdateRequest = assemblyTeacherUpdateRequest();
                    if (videoInfo != null) {
                        teacherCenterUpdateRequest.setCover(videoInfo.getCoverPath());
                        teacherCenterUpdateRequest.setVideoShow(videoInfo.getVideoPath());
                    }
                    // The proportion is copied from the loaded detail because no new video file is
                    // measured on this path.
                    teacherCenterUpdateRequest.setProportion(teacherDetailResponse.getProportion());
                    LiveApiClient.getInstance().updateTeacherCenter(TeacherEditActivity.this, teacherCenterUpdateRequest, getUpdateCallback(), TeacherEditActivity.this);
                }
            }
        });
    }

    /**
     * Shows the progress dialog and uploads the cover and video of videoInfo, which must be
     * non-null. The dialog is created once, and its cancel button stops the worker and closes any
     * error dialog.
     */
    private void startUpload() {
        if (progressDialog == null) {
            progressDialog = new UploadProgressDialog(this, "作品上传中", new UploadProgressDialog.UploadCancelListener() {
                @Override
                public void onConfirm() {
                    if (commonUploader != null) {
                        commonUploader.cancel();
                    }
                    progressDialog.dismiss();
                    if (errorDialog != null) {
                        errorDialog.dismiss();
                    }
                }
            });
        }
        // The show is skipped while the activity is finishing, but the upload still starts.
        if (!isFinishing()) {
            progressDialog.show();
        }

        // The worker must exist before the parent task is set. A fresh task is assembled on every
        // start, so sizes and hashes are read again.
        initCommonUploader();
        this.commonUploader.setParentTask(assemblyUploadTask());
        this.commonUploader.start();
    }

    /**
     * Builds a two-part upload with the cover first and the video second, reading each file's
     * size, hash and name from the paths in videoInfo. The file types 2 and 0 are what
     * onParentTaskFinished uses to tell the returned cover path from the video path.
     */
    private UploadParentTask assemblyUploadTask() {
        UploadParentTask parentTask = new UploadParentTask();
        //封面
        String coverPath = videoInfo.getCoverPath();
        String videoPath = videoInfo.getVideoPath();
        UploadSubTask coverSubTask = new UploadSubTask();
        coverSubTask.setLocalFilePath(coverPath);
        coverSubTask.setFileByteSize(FileUtils.getFileSize(coverPath));
        coverSubTask.setFileHash(FileHashUtils.getFileHash(coverPath));
        coverSubTask.setFileType(2);
        coverSubTask.setFileName(FileUtils.getFileName(coverPath));
        coverSubTask.setBizType(3);
        parentTask.addSubUploadTask(coverSubTask);
        // 视频
        UploadSubTask videoSubTask = new UploadSubTask();
        videoSubTask.setLocalFilePath(videoPath);
        videoSubTask.setFileByteSize(FileUtils.getFileSize(videoPath));
        videoSubTask.setFileHash(FileHashUtils.getFileHash(videoPath));
        videoSubTask.setFileType(0);
        videoSubTask.setFileName(FileUtils.getFileName(videoPath));
        videoSubTask.setBizType(3);

        parentTask.addSubUploadTask(videoSubTask);
        return parentTask;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels pending HTTP calls for this activity and any running upload, so their callbacks
        // do not act on a destroyed screen.
        OkHttpUtils.getInstance().cancel(this);
        if (commonUploader != null) {
            commonUploader.cancel();
        }
    }


    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        // With an attachment present no items are added, so only an empty container offers
        // choices. This also covers the long-press path, which the click guard does not.
        if (videoInfo != null || postWaterfallResponse != null) {
            return;
        }
        menu.add(1, SELECT_LOCAL, 1, "本地视频");
        menu.add(2, RECORD, 2, "录制");
        menu.add(3, SELECT_FROM_POST, 3, "我的视频帖");
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // A local pick goes through path checks and a preview first (129), recording returns a
        // VideoInfo directly (128), and choosing a post returns a post (130).
        switch (item.getItemId()) {
            case SELECT_LOCAL:
                startActivityForResult(IntentUtils.getVideoPickIntent(this), 129);
                break;
            case RECORD:
                startActivityForResult(IntentUtils.getPublishVideoIntent(this), 128);
                break;
            case SELECT_FROM_POST:
                Router
                        .buildPostcard("/live/select_video_post")
                        .navigation(TeacherEditActivity.this, 130);
                break;
        }
        return super.onContextItemSelected(item);
    }


    /**
     * Collects validation messages in order. An empty introduction always fails, while a missing
     * attachment fails only after the user has removed one, so a teacher who never had an
     * attachment can still save.
     */
    public ArrayList<String> checkInput() {
        ArrayList<String> errorMsg = new ArrayList<>();
        if (etv_desc.getText().length() == 0) {
            errorMsg.add("个人介绍不能为空");
        }
        if (hasEditedVideo) {
            if (videoInfo == null && postWaterfallResponse == null) {
                errorMsg.add("请上传你的作品");
            }
        }
        return errorMsg;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed picker leaves the current attachment as it is.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == 128) {
            // Both recording and the preview opened below return here under 128, and the video is
            // marked local so that it will be uploaded.
            VideoInfo videoInfo = (VideoInfo) data.getSerializableExtra("videoInfo");
            videoInfo.setIsFromLocal(true);
            addVideo(videoInfo);
        } else if (requestCode == 130) {
            PostWaterfallResponse postWaterfallResponse = (PostWaterfallResponse) data.getSerializableExtra("selectPost");
            addPosts(postWaterfallResponse);
        } else if (requestCode == 129) {
            // The chosen path must end in mp4, mpg4, 3gp or avi and must last at least 10000 ms;
            // for example, a 9500 ms clip is rejected with a toast, while a 10000 ms clip
            // continues.
            String srcFilePath = FileUtils.getPathFromUri(this, data.getData());
            //判断是否为视频
            if (StringUtils2.isNotEmpty(srcFilePath) && (!srcFilePath.endsWith("mp4") && !srcFilePath.endsWith("mpg4") && !srcFilePath.endsWith("3gp") && !srcFilePath.endsWith("avi"))) {
                Toast.makeText(this, "只支持mp4文件格式", Toast.LENGTH_SHORT).show();
                return;
            }
            int durationMs = FfmpegUtils.getDurationMsInt(srcFilePath);
            if (durationMs < 10000) {
                Toast.makeText(this, "视频频文件时间小于10s不允许上传", Toast.LENGTH_SHORT).show();
                return;
            }

            OpusInfo opusInfo = new OpusInfo();
            opusInfo.setIsLiveRecording(false);
            opusInfo.setLocalSelectFilePath(srcFilePath);
            opusInfo.setOpusType(0);
            opusInfo.setIsFromLocalFile(true);
            opusInfo.setOpusId(System.currentTimeMillis());//特殊的id，不从服务端获取
            opusInfo.setGmtCreate(new Date());
            opusInfo.setTime(FfmpegUtils.getDurationMillis(srcFilePath));
            opusInfo.setProportion(FfmpegUtils.getVideoAspectRatio(srcFilePath));
            // The local file is not attached directly. Preview is opened with request code 128,
            // and the VideoInfo it returns is handled by the branch above.
            Intent intent = new Intent();
            intent.setClass(this, Preview.class);
            intent.putExtra("isSelectVideo", true);
            intent.putExtra("opusInfo", opusInfo);
            startActivityForResult(intent, 128);
        }
    }

    /**
     * Attaches a post and shows its first shortcut entry as the cover, filling the container. A
     * post with no shortcut entries is refused with a toast and leaves state unchanged. An entry
     * of content type 2 loads its content as the image; any other type loads its content cover.
     */
    private void addPosts(PostWaterfallResponse postWaterfallResponse) {
        final List<PostsContentResponse> postsContentResponses = postWaterfallResponse.getPostsShotcut();
        if (CollectionUtils.isEmpty(postsContentResponses)) {
            ToastHelper.showErrorToast("请选择含有视频、音频或图片的帖子");
            return;
        }
        this.postWaterfallResponse = postWaterfallResponse;
        final SimpleDraweeView coverView = new SimpleDraweeView(this);
        coverView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        rl_post_container.addView(coverView);
        PostsContentResponse postsContentResponse = postsContentResponses.get(0);
        FrescoImageUtil.loadImage(coverView
                , postsContentResponse.getContentType().intValue() == 2 ? postsContentResponse.getContent() : postsContentResponse.getContentCover()
                , "?imageView2/1/w/640/q/100");
        // Added after the cover view, so the close button draws above it.
        iv_close = addCloseView(rl_post_container, iv_close);
        coverView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // Removing the attachment marks it as edited, which forces an attachment in checkInput and
        // lets a click open the picker again.
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hasEditedVideo = true;
                TeacherEditActivity.this.postWaterfallResponse = null;
                rl_post_container.removeView(coverView);
                rl_post_container.removeView(iv_close);
            }
        });
    }

    private void addVideo(VideoInfo videoInfo) {
        this.videoInfo = videoInfo;
        final SimpleDraweeView coverView = new SimpleDraweeView(this);
        coverView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        rl_post_container.addView(coverView);
        // A local cover is decoded at screen width with a 16:9 height; for example, width 1080
        // gives 1080 / 16 * 9 = 607.5, cast to 607. A remote cover uses the same resize suffix as
        // posts.
        if (videoInfo.getIsFromLocal()) {
            FrescoImageUtil.loadLocalResized(coverView, videoInfo.getCoverPath(), DisplayUtils.getScreenWidth(), (int) (DisplayUtils.getScreenWidth() / 16f * 9f));
        } else {
            FrescoImageUtil.loadImage(coverView, videoInfo.getCoverPath(), "?imageView2/1/w/640/q/100");
        }
        iv_close = addCloseView(rl_post_container, iv_close);
        coverView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hasEditedVideo = true;
                TeacherEditActivity.this.videoInfo = null;
                rl_post_container.removeView(coverView);
                rl_post_container.removeView(iv_close);
            }
        });
    }

    /**
     * Creates the close button only on first use, as a 50dp square at the container's right edge
     * with 10dp padding, and always adds it to rootLayout. A view can have only one parent, so the
     * passed view must already be detached; the close handlers remove it before any new attachment
     * can be added.
     */
    private ImageView addCloseView(RelativeLayout rootLayout, ImageView closeView) {
        if (closeView == null) {
            closeView = new ImageView(this);
            closeView.setImageResource(R.drawable.video_close_btn);

            int closeWidth = DisplayUtils.getDimensionPx(com.beltetor.solo.host.R.dimen.dp_50);
            int closePadding = DisplayUtils.getDimensionPx(com.beltetor.solo.host.R.dimen.dp_10);
            RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(closeWidth, closeWidth);
            relativeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
            closeView.setPadding(closePadding, closePadding, closePadding, closePadding);
            closeView.setLayoutParams(relativeParams);

        }
        rootLayout.addView(closeView);
        return closeView;
    }

    /**
     * Built once and shared by all three submit paths. Before any result is handled, the progress
     * shown by onParentTaskFinished is hidden. On success a WaterfallEvent is posted, a toast is
     * shown and the activity finishes.
     */
    private OkHttpRequestCallBack<Void> getUpdateCallback() {
        if (updateCallback == null) {
            updateCallback = new OkHttpRequestCallBack<Void>() {
                @Override
                public void onBizSuccess(Void bizResult) {
                    handleUpdateSuccess(bizResult);
                }

                public void handleUpdateSuccess(Void bizResult) {
                    EventBusUtils.post(new WaterfallEvent(8));
                    ToastHelper.showSuccessToast("更新成功");
                    finish();
                }

            };
            updateCallback.addBeforeCallbackListener(new BaseOkHttpCallback.BeforeCallbackListener() {
                @Override
                public void execute(TuoResult result) {
                    hideProgress();
                }
            });
        }
        return updateCallback;
    }

    private void initCommonUploader() {
        if (commonUploader == null) {
            // The listener forwards per-file progress to the dialog, submits once every file has
            // finished, and offers a retry on error.
            commonUploader = new UploadWorker(this, new UploadWorker.UploadStateListener() {

                @Override
                public void onSubTaskUpdated(UploadSubTask subTask) {
                    if (progressDialog != null) {
                        progressDialog.updateProgress(subTask);
                    }
                }

                @Override
                public void onParentTaskFinished(UploadParentTask topPostTask) {
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    showProgress("正在提交信息");
                    TeacherCenterUpdateRequest teacherCenterUpdateRequest = assemblyTeacherUpdateRequest();
                    // Maps each uploaded file back by type. The image supplies the cover path, and
                    // the video supplies the video path plus an aspect ratio measured from the
                    // local file.
                    for (UploadSubTask subTask : topPostTask.getSubTaskList()) {
                        // 2: image, 0: video
                        if (subTask.getFileType() == 2) {
                            teacherCenterUpdateRequest.setCover(subTask.getFileTokenResponse().getFilePath());
                        } else if (subTask.getFileType() == 0) {
                            teacherCenterUpdateRequest.setVideoShow(subTask.getFileTokenResponse().getFilePath());
                            teacherCenterUpdateRequest.setProportion(FfmpegUtils.getVideoAspectRatio(subTask.getLocalFilePath()));
                        }

                    }
                    LiveApiClient.getInstance().updateTeacherCenter(TeacherEditActivity.this, teacherCenterUpdateRequest, getUpdateCallback(), TeacherEditActivity.this);
                }

                @Override
                public void onError(String error) {
                    // The error dialog is built once. Retry restarts the same worker, whose parent
                    // task is already set, and reopens the progress dialog.
                    if (errorDialog == null) {
                        errorDialog = new ErrorDialog(TeacherEditActivity.this, "重试", "上传失败", "请点击重试按钮重新上传", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                commonUploader.start();
                                progressDialog.show();
                                errorDialog.dismiss();
                            }
                        });
                    }
                    // The title is replaced with the latest error text on every failure.
                    errorDialog.setTitleText(error);
                    progressDialog.dismiss();
                    if (!isFinishing()) {
                        errorDialog.show();
                    }

                }
            });
        }
    }

    /**
     * Base request shared by every submit path, holding the session user id and the current
     * introduction; callers add the post or video fields.
     */
    private TeacherCenterUpdateRequest assemblyTeacherUpdateRequest() {
        TeacherCenterUpdateRequest request = new TeacherCenterUpdateRequest();
        request.setUserId(UserSession.getInstance().getTokenUserId());
        request.setIntroduction(etv_desc.getText().toString());
        return request;
    }
}
