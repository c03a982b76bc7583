/*
 * Collects a teacher-qualification application (name, phone, introduction and one sample work) and
 * submits it through LiveApiClient.createTeacher. The work comes either from an existing post,
 * chosen on a routed screen, or from a local or recorded video held in videoInfo. The container's
 * context menu offers these choices only while neither is set. A post is submitted at once with
 * its post id. A video first goes through UploadWorker as a two-part upload (cover, then video),
 * and the finished task's remote paths are copied into the request. One shared certifyCallback
 * handles the response for both paths.
 */
package com.beltetor.solo.plugin.live.apply;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.finger_lib_pickmedia.activity.Preview;
import com.beltetor.library.analytics.AnalyticsManager;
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
import com.beltetor.solo.event.EventCatalog;
import com.beltetor.solo.event.WaterfallEvent;
import com.beltetor.solo.live.api.LiveApiClient;
import com.beltetor.solo.live.models.http.TeacherCreateRequest;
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
import com.beltetor.solo.widgetlibrary.phoneedittext.PhoneEditText;
import com.beltetor.solo.widgetlibrary.textareawithcounter.TextAreaWithCounter;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 讲师资格申请页面
 */


@Route(path = "/live/certify")
public class TeacherCertifyActivity extends CommonActionBar {

    /**
     * Context menu item ids for the three ways of supplying a work. onContextItemSelected maps
     * them to request codes 129 (local pick), 128 (recording) and 130 (post chooser).
     */
    private static final int SELECT_LOCAL = 1;
    private static final int RECORD = 2;
    private static final int SELECT_FROM_POST = 3;

    private EditText etv_name;
    private PhoneEditText etv_mobile;
    private TextAreaWithCounter etv_desc;
    private TextView btn_commit;
    private RelativeLayout rl_post_container;

    /**
     * Built lazily on the first upload error and reused afterwards. Its retry button restarts
     * commonUploader and reopens the progress dialog.
     */
    private ErrorDialog errorDialog;
    /**
     * The two work selections. New choices are offered only while both fields are null, and each
     * preview's close button clears its own field.
     */
    private VideoInfo videoInfo;
    private PostWaterfallResponse postWaterfallResponse;
    /**
     * Created once on the first upload and kept for the activity's life. startUpload gives it a
     * fresh parent task each time, and onDestroy cancels it.
     */
    private UploadWorker commonUploader;

    /**
     * A single close button shared by both preview types. addCloseView creates it once and adds
     * the same instance again each time a preview is shown.
     */
    private ImageView iv_close;
    private UploadProgressDialog progressDialog;
    /**
     * Built lazily by getCertifyCallback. Both the direct post submit and the submit after an
     * upload use it.
     */
    private OkHttpRequestCallBack<Void> certifyCallback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_teacher_certification);
        setLeftImage(com.beltetor.solo.host.R.drawable.publish_return, null);
        setCenterText("讲师资格申请");

        etv_name = (EditText) findViewById(R.id.etv_name);
        etv_mobile = (PhoneEditText) findViewById(R.id.etv_mobile);
        etv_desc = (TextAreaWithCounter) findViewById(R.id.etv_desc);
        btn_commit = ((TextView) findViewById(R.id.btn_commit));
        rl_post_container = (RelativeLayout) findViewById(R.id.rl_post_container);

        findViewById(R.id.tv_agreement).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(IntentUtils.getAgreementIntent(TeacherCertifyActivity.this));
            }
        });

        // Registering the container lets showContextMenu open the menu built in
        // onCreateContextMenu. The click handler opens it only when nothing is selected, so a tap
        // on a shown preview does nothing here.
        registerForContextMenu(rl_post_container);
        rl_post_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (videoInfo == null && postWaterfallResponse == null) {
                    rl_post_container.showContextMenu();
                }
            }
        });

        btn_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //输入检测
                ArrayList<String> errorTips = checkInput();
                if (CollectionUtils.isNotEmpty(errorTips)) {
                    AlertDialogFactory.createCancelableDialog(TeacherCertifyActivity.this, errorTips.get(0), false).show();
                } else if (postWaterfallResponse != null) {
                    TeacherCreateRequest request = assemblyTeacherCreateRequest();
                    request.setOwnPostsId(postWaterfallResponse.getPostsInfoResponse().getPostsId());
                    LiveApiClient.getInstance().createTeacher(TeacherCertifyActivity.this, request, getCertifyCallback(), TeacherCertifyActivity.this);
                } else if (videoInfo != null) {
                    // Off Wi-Fi the user must confirm the data cost first. The upload task is
                    // built here only to read its total size. For example, 5,242,880 bytes /
                    // 1,048,576 formats as "5.00" M. Confirm starts the upload; cancel leaves the
                    // form as it is.
                    if (!DeviceUtils.isWifiConnected()) {
                        float fileMb = assemblyUploadTask().getTotalFileByteSize() * 1.0f / (1024 * 1024f);
                        String message = "您当前未使用wifi网络,继续上传将消耗约" + String.format("%.2f", fileMb) + "M流量";
                        AlertDialogFactory.createDialogWithMessage(TeacherCertifyActivity.this, message, new CustomAlertDialog.CustomDialogClickListener() {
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
                        // Without this return the upload would start before the user answered the
                        // dialog.
                        return;
                    }
                    startUpload();
                }
            }
        });

    }

    /**
     * Builds a new parent task from the current videoInfo on every call, so a video picked again
     * after closing the old one is the one sent. The progress dialog is not shown when the
     * activity is already finishing.
     */
    private void startUpload() {
        initProgressDialog();
        if (!isFinishing()) {
            progressDialog.show();
        }
        initCommonUploader();
        commonUploader.setParentTask(assemblyUploadTask());
        commonUploader.start();
    }

    /**
     * Created once. Confirming its cancel stops the uploader and closes both the progress dialog
     * and any open error dialog.
     */
    private void initProgressDialog() {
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
    }


    /**
     * Fills only the form fields and the session user id. Each caller adds the media fields
     * itself: the post id, or the cover, video and proportion.
     */
    private TeacherCreateRequest assemblyTeacherCreateRequest() {
        TeacherCreateRequest request = new TeacherCreateRequest();
        request.setUserId(UserSession.getInstance().getTokenUserId());
        request.setMobile(etv_mobile.getText().toString());
        request.setIntroduction(etv_desc.getText().toString());
        request.setRealName(etv_name.getText().toString());
        return request;
    }

    /**
     * Progress updates from each sub-task go to the progress dialog. When the whole task ends, the
     * upload dialog is swapped for a "submitting" progress and the request is sent. An error shows
     * the retry dialog instead.
     */
    private void initCommonUploader() {
        if (commonUploader == null) {
            commonUploader = new UploadWorker(TeacherCertifyActivity.this, new UploadWorker.UploadStateListener() {
                @Override
                public void onParentTaskFinished(UploadParentTask uploadParentTask) {                    //上传视频封面和视频文件结束的回调
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }

                    showProgress("正在提交信息");
                    TeacherCreateRequest request = assemblyTeacherCreateRequest();
                    List<UploadSubTask> subTaskList = uploadParentTask.getSubTaskList();

                    for (UploadSubTask uploadSubTask : subTaskList) {
                        // Sub-tasks are told apart by the file types set in assemblyUploadTask: 2
                        // marks the cover and 0 the video. The video's local file is also read for
                        // its aspect ratio, which is sent as the proportion.
                        if (uploadSubTask.getFileType() == 2) {
                            request.setCover(uploadSubTask.getFileTokenResponse().getFilePath());
                        } else if (uploadSubTask.getFileType() == 0) {
                            request.setVideoShow(uploadSubTask.getFileTokenResponse().getFilePath());
                            request.setProportion(FfmpegUtils.getVideoAspectRatio(uploadSubTask.getLocalFilePath()));
                        }
                    }
                    LiveApiClient.getInstance().createTeacher(TeacherCertifyActivity.this, request, getCertifyCallback(), TeacherCertifyActivity.this);
                }

                @Override
                public void onError(String errorCode) {
                    // Later errors reuse this dialog and only change its title to the new error
                    // code. Retry calls start again without setting a new parent task, so the same
                    // files are uploaded again.
                    if (errorDialog == null) {
                        errorDialog = new ErrorDialog(TeacherCertifyActivity.this, "重试", "上传失败", "请点击重试按钮重新上传", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                commonUploader.start();
                                progressDialog.show();
                                errorDialog.dismiss();
                            }
                        });
                    }
                    errorDialog.setTitleText(errorCode);
                    progressDialog.dismiss();
                    // The error dialog is not shown on an activity that is finishing.
                    if (!isFinishing()) {
                        errorDialog.show();
                    }
                }

                @Override
                public void onSubTaskUpdated(UploadSubTask uploadSubTask) {
                    if (progressDialog != null) {
                        progressDialog.updateProgress(uploadSubTask);
                    }
                }

            });
        }

    }

    /**
     * The cover sub-task is added before the video sub-task. Each one takes its local path, size,
     * hash and name from its own file, plus biz type 3. The Wi-Fi warning reads its total size
     * from a task built here.
     */
    private UploadParentTask assemblyUploadTask() {
        UploadParentTask task = new UploadParentTask();
        String coverPath = videoInfo.getCoverPath();
        String videoPath = videoInfo.getVideoPath();

        UploadSubTask coverSubTask = new UploadSubTask();
        coverSubTask.setLocalFilePath(coverPath);
        coverSubTask.setFileByteSize(FileUtils.getFileSize(coverPath));
        coverSubTask.setFileHash(FileHashUtils.getFileHash(coverPath));
        coverSubTask.setFileType(2);
        coverSubTask.setFileName(FileUtils.getFileName(coverPath));
        coverSubTask.setBizType(3);
        task.addSubUploadTask(coverSubTask);

        UploadSubTask videoSubTask = new UploadSubTask();
        videoSubTask.setLocalFilePath(videoPath);
        videoSubTask.setFileByteSize(FileUtils.getFileSize(videoPath));
        videoSubTask.setFileHash(FileHashUtils.getFileHash(videoPath));
        videoSubTask.setFileType(0);
        videoSubTask.setFileName(FileUtils.getFileName(videoPath));
        videoSubTask.setBizType(3);
        task.addSubUploadTask(videoSubTask);

        return task;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Asks OkHttpUtils to cancel calls keyed to this activity and stops any running upload, so
        // their callbacks don't act on a destroyed screen.
        OkHttpUtils.getInstance().cancel(this);
        if (commonUploader != null) {
            commonUploader.cancel();
        }
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        // While a work is selected the menu is left empty, so nothing appears and a second work
        // can't be added.
        if (videoInfo != null || postWaterfallResponse != null) {
            return;
        }
        menu.add(1, SELECT_LOCAL, 1, "本地视频");
        menu.add(2, RECORD, 2, "录制");
        menu.add(3, SELECT_FROM_POST, 3, "我的视频帖");
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case SELECT_LOCAL:
                // These request codes must match the branches in onActivityResult: 129 for a local
                // pick, 128 for a recording and 130 for the post chooser.
                startActivityForResult(IntentUtils.getVideoPickIntent(this), 129);
                break;
            case RECORD:
                startActivityForResult(IntentUtils.getPublishVideoIntent(this), 128);
                break;
            case SELECT_FROM_POST:
                Router.buildPostcard("/live/select_video_post").navigation(this, 130);
                break;
        }
        return super.onContextItemSelected(item);
    }

    /**
     * Collects every failing rule instead of stopping at the first one. An empty list means the
     * form may be submitted.
     */
    public ArrayList<String> checkInput() {
        ArrayList<String> errorTip = new ArrayList<>();

        if (etv_name.length() == 0) {
            errorTip.add("姓名不能为空");
        }
        if (etv_mobile.length() == 0) {
            errorTip.add("手机号码不能为空");
        }
        if (!etv_mobile.formatCheck()) {
            errorTip.add("请输入正确的手机号");
        }
        if (etv_desc.getText().length() == 0) {
            errorTip.add("基本简介不能为空");
        }
        if (videoInfo == null && postWaterfallResponse == null) {
            errorTip.add("请上传你的作品");
        }
        return errorTip;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results other than RESULT_OK are ignored, so backing out of a picker leaves the current
        // selection unchanged.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 128) {
                VideoInfo videoInfo = (VideoInfo) data.getSerializableExtra("videoInfo");
                addVideo(videoInfo);
            } else if (requestCode == 130) {
                PostWaterfallResponse response = (PostWaterfallResponse) data.getSerializableExtra("selectPost");
                addPosts(response);
            } else if (requestCode == 129) {
                // Local pick flow: the URI is turned into a path, checked by extension and by
                // length, then wrapped in an OpusInfo for the Preview screen. Preview reports back
                // under 128, the same code as recording, so both paths end in addVideo.
                String selectedPath = FileUtils.getPathFromUri(this, data.getData());
                if (StringUtils2.isNotEmpty(selectedPath) && !selectedPath.endsWith("mp4") && !selectedPath.endsWith("mpg4") && !selectedPath.endsWith("3gp") && !selectedPath.endsWith("avi")) {
                    Toast.makeText(this, "只支持mp4文件格式", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The length limit is 10,000 ms. A 9,500 ms clip is rejected with a toast; a
                // 10,000 ms clip passes.
                if (FfmpegUtils.getDurationMsInt(selectedPath) < 10 * 1000) {
                    Toast.makeText(this, "视频频文件时间小于10s不允许上传", Toast.LENGTH_SHORT).show();
                    return;
                }
                OpusInfo opusInfo = new OpusInfo();
                opusInfo.setIsLiveRecording(false);
                opusInfo.setLocalSelectFilePath(selectedPath);
                opusInfo.setOpusType(0);
                // The current time in milliseconds is used as the opus id.
                opusInfo.setOpusId(System.currentTimeMillis());
                opusInfo.setGmtCreate(new Date());
                opusInfo.setTime(FfmpegUtils.getDurationMillis(selectedPath));
                opusInfo.setProportion(FfmpegUtils.getVideoAspectRatio(selectedPath));

                Intent intent = new Intent();
                intent.setClass(this, Preview.class);
                intent.putExtra("isSelectVideo", true);
                intent.putExtra("opusInfo", opusInfo);
                startActivityForResult(intent, 128);
            }
        }
    }

    /**
     * Takes the first post content with type 0, and only then stores the post. A post without such
     * content leaves the selection empty and shows an error toast. Otherwise the content's cover
     * fills the container, and the close button clears the post and removes both views.
     */
    private void addPosts(final PostWaterfallResponse response) {
        PostsContentResponse postContentResponse = null;
        for (PostsContentResponse contentResponse : response.getPostsInfoResponse().getPostsContents()) {
            if (contentResponse.getContentType() == 0) {
                postContentResponse = contentResponse;
                postWaterfallResponse = response;
                break;
            }
        }

        if (postContentResponse == null) {
            ToastHelper.showErrorToast("请选择含有视频的帖子");
            return;
        }
        final SimpleDraweeView postCoverView = new SimpleDraweeView(this);
        // -1 is ViewGroup.LayoutParams.MATCH_PARENT for both width and height, so the cover fills
        // the container.
        postCoverView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        rl_post_container.addView(postCoverView);
        FrescoImageUtil.loadImage(postCoverView, postContentResponse.getContentCover(),"?imageView2/1/w/640/q/100");

        iv_close = addCloseView(rl_post_container, iv_close);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                postWaterfallResponse = null;
                rl_post_container.removeView(postCoverView);
                rl_post_container.removeView(iv_close);
            }
        });
    }

    /**
     * Stores the video and shows its local cover, decoded at screen width with a 16:9 height. For
     * example, a width of 1080 gives (1080 / 16) * 9 = 607.5, cast to 607 px.
     */
    private void addVideo(VideoInfo videoInfo) {
        this.videoInfo = videoInfo;
        final SimpleDraweeView coverView = new SimpleDraweeView(this);
        coverView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        rl_post_container.addView(coverView);
        FrescoImageUtil.loadLocalResized(coverView, videoInfo.getCoverPath(), DisplayUtils.getScreenWidth(), (int) ((DisplayUtils.getScreenWidth() / 16f) * 9));

        iv_close = addCloseView(rl_post_container, iv_close);

        // The empty handler means taps on the cover are handled by the cover view itself.
        coverView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The outer class is named here because the videoInfo parameter shadows the field.
                TeacherCertifyActivity.this.videoInfo = null;
                rl_post_container.removeView(coverView);
                rl_post_container.removeView(iv_close);
            }
        });
    }


    /**
     * The parameters shadow the fields, so callers must store the returned view back into
     * iv_close. On first use it builds the button, sized by dimension dp_50 with padding dp_10 and
     * aligned to the parent's right. It is added to the container on every call; both close
     * handlers remove it before another preview can be shown.
     */
    private ImageView addCloseView(RelativeLayout rl_post_container, ImageView iv_close) {

        if (iv_close == null) {
            iv_close = new ImageView(this);
            iv_close.setImageResource(R.drawable.video_close_btn);
            int size = DisplayUtils.getDimensionPx(com.beltetor.solo.host.R.dimen.dp_50);
            int padding = DisplayUtils.getDimensionPx(com.beltetor.solo.host.R.dimen.dp_10);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(size, size);
            lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
            iv_close.setPadding(padding, padding, padding, padding);
            iv_close.setLayoutParams(lp);
        }
        rl_post_container.addView(iv_close);
        return iv_close;
    }

    /**
     * Built once and shared. On success it posts WaterfallEvent(9), shows a success toast, sends
     * the submitSuccess analytics event and finishes the activity. Both failure overrides run the
     * base handling and then hide the progress.
     */
    private OkHttpRequestCallBack<Void> getCertifyCallback() {
        if (certifyCallback == null) {
            certifyCallback = new OkHttpRequestCallBack<Void>() {
                @Override
                public void onBizSuccess(Void result) {
                    onCertifySuccess(result);
                }

                public void onCertifySuccess(Void s) {
                    EventBusUtils.post(new WaterfallEvent(9));
                    ToastHelper.showSuccessToast("提交成功，等待审核");
                    AnalyticsManager.dispatchEvent(TeacherCertifyActivity.this, EventCatalog.submitSuccess);
                    finish();
                }

                @Override
                public void onBizFailure(TuoResult tuoResult) {
                    super.onBizFailure(tuoResult);
                    hideProgress();
                }

                @Override
                public void onSystemFailure(String errorCode, String errorMessage) {
                    super.onSystemFailure(errorCode, errorMessage);
                    hideProgress();
                }
            };
            // A before-callback listener also hides the progress shown by onParentTaskFinished.
            certifyCallback.addBeforeCallbackListener(new BaseOkHttpCallback.BeforeCallbackListener() {
                @Override
                public void execute(TuoResult tuoResult) {
                    hideProgress();
                }
            });
        }
        return certifyCallback;
    }

}
