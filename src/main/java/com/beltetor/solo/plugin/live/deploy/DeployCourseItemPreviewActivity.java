/*
 * Shows a preview of the drafted course item, then uploads its media and submits it. onCreate
 * reads the draft from DraftManager, maps it to a request and sends it through LiveApiClient. On
 * success it sends the same request through LiveRoomHttpApi, and that reply feeds the picker
 * dialog and the detail fragment, which is marked as a preview. The save and publish buttons set
 * isPublish to 0 or 1 before calling startUpload, and doAfterUpload maps the draft again and posts
 * it to createCourseItemId. assemblyUploadTask and doAfterUpload walk the same opus fields in the
 * same order. The activity registers on the event bus in onCreate and unregisters in onDestroy.
 */
package com.beltetor.solo.plugin.live.deploy;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.beltetor.finger_lib_upload.UploadActivity;
import com.beltetor.finger_lib_upload.upload.UploadParentTask;
import com.beltetor.library.common.Description;
import com.beltetor.library.net.BaseOkHttpCallback.AfterCallbackListener;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.library.util.CollectionUtils;
import com.beltetor.library.util.EventBusUtils;
import com.beltetor.solo.live.api.LiveApiClient;
import com.beltetor.solo.live.models.http.CourseItemDetailNewResponse;
import com.beltetor.solo.live.models.http.CourseItemSpecsResponse;
import com.beltetor.solo.live.models.http.CreateCourseItemRequest;
import com.beltetor.solo.live.models.model.AttachmentOpus;
import com.beltetor.solo.live.models.model.CourseItemContentModel;
import com.beltetor.solo.live.models.model.CourseItemDescriptionModel;
import com.beltetor.solo.live.models.model.CreateCourseItemModel;
import com.beltetor.solo.plugin.live.R;
import com.beltetor.solo.plugin.live.course.event.ButtonStatusEvent;
import com.beltetor.solo.plugin.live.course.fragment.CourseItemDetailFragment;
import com.beltetor.solo.plugin.live.course.view.CoursePickerDialog;
import com.beltetor.solo.plugin.live.deploy.event.DeployCourseComplete;
import com.beltetor.solo.plugin.live.deploy.courseitem.CourseItemRequestMapper;
import com.beltetor.solo.plugin.live.deploy.draft.DraftManager;
import com.beltetor.solo.plugin.live.dialog.AlertDialogFactory;
import com.beltetor.solo.plugin.live.room.api.LiveRoomHttpApi;
import com.beltetor.solo.live.views.dialog.ConfirmDialogHelper;
import com.beltetor.solo.router.Router;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.view.base.CustomAlertDialog;

/**
 * 预览本次开通的课程
 */
@Route(path = "/live/deploy_course_item_preview")
@Description(name = "【讲师】预览课程")
public class DeployCourseItemPreviewActivity extends UploadActivity {
    private CourseItemDetailFragment detailFragment;
    /**
     * The draft model from DraftManager; the buttons change its isPublish flag, and both the
     * upload task and the final request are read from it.
     */
    private CreateCourseItemModel courseItemModel;
    /**
     * The preview request, mapped with the flag true; the final submission maps a fresh request
     * with false.
     */
    private CreateCourseItemRequest courseRequest;
    /**
     * Stays null until the specs reply arrives, so onEvent checks it before use.
     */
    private CoursePickerDialog specsView;

    private TextView saveButton;
    private TextView publishButton;
    private LinearLayout buttonContainer;
    /**
     * Passed unchanged to startUpload on every submission.
     */
    private int uploadType = 5;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_deploy_course_preview);
        setCenterText("课程预览");

        saveButton = (TextView) findViewById(R.id.btn_save);
        publishButton = (TextView) findViewById(R.id.btn_publish);
        buttonContainer = (LinearLayout) findViewById(R.id.ll_btn_container);

        courseItemModel = DraftManager.getInstance().getDraft();

        // Hidden by the after-callback listener, which is attached to the outer LiveApiClient
        // callback and not to the nested LiveRoomHttpApi request.
        showProgress();
        courseRequest = CourseItemRequestMapper.toCreateCourseItemRequest(courseItemModel, true);

        LiveApiClient.getInstance().createCourseItem(this, courseRequest, new OkHttpRequestCallBack() {
            @Override
            public void onBizSuccess(Object response) {
                showDetail((CourseItemDetailNewResponse) response);
            }

            // Chains the second request from inside the first success handler; detailResponse is
            // final so the nested anonymous callback can capture it.
            public void showDetail(final CourseItemDetailNewResponse detailResponse) {
                LiveRoomHttpApi.getInstance().createCourseItem(DeployCourseItemPreviewActivity.this, courseRequest, new OkHttpRequestCallBack() {

                    @Override
                    public void onBizSuccess(Object response) {
                        showSpecs((CourseItemSpecsResponse) response);
                    }

                    public void showSpecs(CourseItemSpecsResponse response) {
                        specsView = new CoursePickerDialog(DeployCourseItemPreviewActivity.this, null, response);
                        // This is the same object as detailResponse, so setPreview and
                        // setScheduleCount change the first reply before it is put in the bundle.
                        CourseItemDetailNewResponse courseResponse = detailResponse;
                        courseResponse.setPreview(true);
                        // The schedule count shown in the preview comes from the specs reply's
                        // content count, widened to long.
                        courseResponse.setScheduleCount((long) response.getContentCount());
                        detailFragment = new CourseItemDetailFragment();
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("courseResponse", courseResponse);
                        detailFragment.setArguments(bundle);
                        getSupportFragmentManager()
                                .beginTransaction()
                                .add(R.id.fl_container, detailFragment)
                                .commit();
                        // Runs the queued add at once, so the fragment is attached before this
                        // callback returns.
                        getSupportFragmentManager().executePendingTransactions();

                    }
                });
            }
        }.addAfterCallbackListener(new AfterCallbackListener() {
            @Override
            public void execute(TuoResult response) {
                hideProgress();
            }
        }), this);

        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A draft that already has a course item id gets a confirmation dialog before
                // saving, and only the confirm path sets the flag and submits. A draft without an
                // id is saved straight away.
                boolean inPrePublish = courseItemModel.getCourseItemId() != null;
                if (inPrePublish) {
                    AlertDialogFactory.createDialogWithMessage(v.getContext(),
                            "保存到待发布后，你可以在「课程管理」中编辑发布。", new CustomAlertDialog.CustomDialogClickListener() {
                                @Override
                                public void onConfirmClicked(CustomAlertDialog dialog) {
                                    //保存
                                    courseItemModel.setIsPublish(0);
                                    submitCourse();
                                }

                                @Override
                                public void onCancelClicked(CustomAlertDialog dialog) {
                                    dialog.dismiss();
                                }
                            })
                            .show();
                } else {
                    //保存
                    courseItemModel.setIsPublish(0);
                    submitCourse();
                }
            }
        });
        publishButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //发布
                courseItemModel.setIsPublish(1);
                submitCourse();
            }
        });
        EventBusUtils.register(this);
    }

    /**
     * Reacts only to action 2, and only once the specs reply has created the picker dialog; any
     * other action is ignored.
     */
    public void onEvent(ButtonStatusEvent event) {
        if (event.getAction() == 2 && specsView != null) {
            specsView.showForMode(2);
        }
    }

    /**
     * The caller must set isPublish first, because doAfterUpload maps the model and the success
     * route reads that flag.
     */
    private void submitCourse() {
        startUpload("发布课程", uploadType);
    }

    @Override
    protected void doAfterUpload(UploadParentTask mainTask) {
        showProgress();

        // Passes the opus fields to resolveSubTask in the order assemblyUploadTask added them.
        // Null or empty lists are skipped.
        mainTask.resolveSubTask(courseItemModel.getCoverOpus());
        mainTask.resolveSubTask(courseItemModel.getVideoOpus());
        mainTask.resolveSubTask(courseItemModel.getVideoCoverOpus());

        if (CollectionUtils.isNotEmpty(courseItemModel.getCourseItemDescriptionModels())) {
            for (CourseItemDescriptionModel descriptionModel : courseItemModel.getCourseItemDescriptionModels()) {
                mainTask.resolveSubTask(descriptionModel.getDescriptionOpus());
            }
        }
        if (CollectionUtils.isNotEmpty(courseItemModel.getCourseItemContentModels())) {
            for (CourseItemContentModel model : courseItemModel.getCourseItemContentModels()) {
                if (CollectionUtils.isNotEmpty(model.getAttachmentOpus())) {
                    for (AttachmentOpus attachmentOpus : model.getAttachmentOpus()) {
                        mainTask.resolveSubTask(attachmentOpus);
                    }
                }
            }
        }

        // Mapped only after every opus has been through resolveSubTask, with the flag false unlike
        // the preview request.
        CreateCourseItemRequest request = CourseItemRequestMapper.toCreateCourseItemRequest(courseItemModel, false);
        LiveApiClient.getInstance().createCourseItemId(this, request, new OkHttpRequestCallBack() {
            @Override
            public void onBizSuccess(Object response) {
                onDeploySuccess((Long) response);
            }

            public void onDeploySuccess(Long courseItemId) {
                //发布成功
                DraftManager.getInstance().clearDraft();
                // isPreDeploy is true for a save (isPublish 0) and false for a publish (isPublish
                // 1).
                Router.buildPostcard("/live/deploy_course_success")
                        .withLong("courseItemId", courseItemId)
                        .withBoolean("isPreDeploy", courseItemModel.getIsPublish() == 0)
                        .navigation();
                // The draft is cleared before navigating, and the completion event is posted after
                // finish.
                finish();
                notifyDeployComplete();
            }

            @Override
            public void onBizFailure(TuoResult response) {
                // Status 7676 shows the server message, rendered as HTML, in a confirm dialog, and
                // shows nothing when the message is empty. Every other failure goes to the default
                // handling.
                if (7676 == response.getStatus()) {
                    if (!TextUtils.isEmpty(response.getMsg())) {
                        new ConfirmDialogHelper().showMessage(DeployCourseItemPreviewActivity.this, Html.fromHtml(response.getMsg()));
                    }
                } else {
                    super.onBizFailure(response);
                }

            }
        }.addAfterCallbackListener(new AfterCallbackListener() {
            @Override
            public void execute(TuoResult response) {
                hideProgress();
            }
        }), this);


    }

    private void notifyDeployComplete() {
        EventBusUtils.post(new DeployCourseComplete());
    }

    @Override
    protected void onDestroy() {
        EventBusUtils.unregister(this);
        super.onDestroy();
    }

    @Override
    public void onFullScreen(boolean isFullScreen) {
        // In full screen the save and publish buttons are hidden, and they come back when full
        // screen ends.
        buttonContainer.setVisibility(isFullScreen ? View.GONE : View.VISIBLE);
    }

    @Override
    public UploadParentTask assemblyUploadTask() {
        // Collects the cover, video and video-cover opus, then each description opus, then every
        // attachment of each content model. The description list is checked for emptiness first,
        // while the content list is iterated directly.
        UploadParentTask mainTaskFather = new UploadParentTask();

        resolveOpus(mainTaskFather, courseItemModel.getCoverOpus());
        resolveOpus(mainTaskFather, courseItemModel.getVideoOpus());
        resolveOpus(mainTaskFather, courseItemModel.getVideoCoverOpus());

        if (CollectionUtils.isNotEmpty(courseItemModel.getCourseItemDescriptionModels())) {
            for (int j = 0; j < courseItemModel.getCourseItemDescriptionModels().size(); j++) {
                resolveOpus(mainTaskFather, courseItemModel.getCourseItemDescriptionModels().get(j).getDescriptionOpus());
            }
        }
        for (int i = 0; i < courseItemModel.getCourseItemContentModels().size(); i++) {
            CourseItemContentModel course = courseItemModel.getCourseItemContentModels().get(i);
            if (CollectionUtils.isNotEmpty(course.getAttachmentOpus())) {
                for (int j = 0; j < course.getAttachmentOpus().size(); j++) {
                    resolveOpus(mainTaskFather, course.getAttachmentOpus().get(j));
                }
            }
        }
        return mainTaskFather;
    }
}
