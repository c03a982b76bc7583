/*
 * Runs the instructor's course publishing form. On create it fetches form-init data for courseId,
 * seeds the DraftManager singleton's draft from it (offering a saved draft for new courses), and
 * renders that draft into the widgets. Clicks open pickers, editors and sub-screens that update
 * the same draft, and fillForm, refreshBlockStatus and onActivityResult repaint from it. The
 * preview button checks the required fields in a fixed order before routing on. Click handlers and
 * fillForm read courseItemFormInitResponse, which is set only once the init request succeeds.
 */
package com.beltetor.solo.plugin.live.deploy;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.beltetor.finger_lib_upload.SimpleOpus;
import com.beltetor.library.common.Description;
import com.beltetor.library.net.BaseOkHttpCallback;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.library.util.CollectionUtils;
import com.beltetor.library.util.DisplayUtils;
import com.beltetor.library.util.EventBusUtils;
import com.beltetor.library.util.StringUtils2;
import com.beltetor.solo.live.api.LiveApiClient;
import com.beltetor.solo.live.models.http.CourseItemFormInitResponse;
import com.beltetor.solo.live.models.http.CourseItemResponse;
import com.beltetor.solo.live.models.model.CreateCourseItemModel;
import com.beltetor.solo.live.models.model.TeacherQAModel;
import com.beltetor.solo.live.widget.DeployBlock;
import com.beltetor.solo.guide.GuideManager;
import com.beltetor.solo.plugin.live.R;
import com.beltetor.solo.plugin.live.dialog.AlertDialogFactory;
import com.beltetor.solo.plugin.live.deploy.draft.DraftManager;
import com.beltetor.solo.plugin.live.deploy.draft.NotEditFieldChecker;
import com.beltetor.solo.plugin.live.deploy.courseitem.CourseItemRequestMapper;
import com.beltetor.solo.plugin.live.deploy.dialog.DeployCoursePicker;
import com.beltetor.solo.plugin.live.deploy.dialog.DeployInstrumentPicker;
import com.beltetor.solo.plugin.live.deploy.event.DeployCourseComplete;
import com.beltetor.solo.plugin.live.widget.LivePlainCustomAlertDialog;
import com.beltetor.solo.router.Router;
import com.beltetor.solo.selfwidget.ExpandSettingItemView;
import com.beltetor.solo.utils.ApiUrlBuilder;
import com.beltetor.solo.utils.DialogHelper2;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.utils.ToastHelper;
import com.beltetor.solo.view.base.CustomAlertDialog;
import com.beltetor.solo.view.userdetail.EditIcon;

import java.util.ArrayList;
import java.util.List;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.RuntimePermissions;

/**
 * The PermissionsDispatcher annotations here and on requestCamera and onCameraPermissionDenied
 * mark the camera-permission entry point and its never-ask-again handler for code generation.
 */
@Description(name = "【讲师】发布课程")
@Route(path = "/live/deploy_course_main")
@RuntimePermissions
public class DeployCourseMainActivity extends DeployBaseActivity implements View.OnClickListener {
    /**
     * Injected by ARouter from the route extras and passed to getCourseItemFormInit. Whether the
     * response then carries a CourseItemResponse decides edit mode in restoreDraft.
     */
    @Autowired
    protected long courseId;

    private Button btnPreview;
    private EditText etvTitle;
    private ExpandSettingItemView instrumentItem;
    private ExpandSettingItemView attributeItem;
    private ExpandSettingItemView labelItem;
    private ExpandSettingItemView targetItem;
    private DeployBlock coverBlock;
    private DeployBlock videoBlock;
    private DeployBlock outlineBlock;
    private DeployBlock classBlock;
    private DeployBlock picBlock;
    private DeployBlock questionBlock;

    /**
     * Both pickers are created on their first click and reused afterwards, so each open refills
     * them from the current draft rather than rebuilding them.
     */
    private DeployInstrumentPicker instrumentPicker;
    private DeployCoursePicker attributeDialog;
    /**
     * Set in the init callback before restoreDraft and checkNotEditFields run, both of which read
     * it.
     */
    private CourseItemFormInitResponse courseItemFormInitResponse;

    /**
     * Shared by the instrument picker and the attribute dialog. After either one closes, the whole
     * form is repainted from the draft, so whatever the picker left in the draft becomes visible.
     */
    private DialogInterface.OnDismissListener dismissListener = new DialogInterface.OnDismissListener() {
        @Override
        public void onDismiss(DialogInterface dialogInterface) {
            fillForm();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_deploy_main);

        setLeftImage(com.beltetor.solo.host.R.drawable.course_icon_close);
        setCenterText("发布课程");

        // Registration is needed for onEvent(DeployCourseComplete) to be delivered, and it is
        // paired with the unregister call in onDestroy.
        EventBusUtils.register(this);
        instrumentItem = (ExpandSettingItemView) findViewById(R.id.item_instrument);
        attributeItem = (ExpandSettingItemView) findViewById(R.id.item_attribute);
        labelItem = (ExpandSettingItemView)findViewById(R.id.item_label);
        targetItem = (ExpandSettingItemView)findViewById(R.id.item_target);

        coverBlock = (DeployBlock)findViewById(R.id.block_cover);
        videoBlock = (DeployBlock)findViewById(R.id.block_video);
        outlineBlock = (DeployBlock)findViewById(R.id.block_outline);
        classBlock = (DeployBlock)findViewById(R.id.block_class);
        picBlock = (DeployBlock)findViewById(R.id.block_pic);
        questionBlock = (DeployBlock)findViewById(R.id.block_question);
        btnPreview = (Button)findViewById(R.id.btn_preview);
        etvTitle = (EditText) findViewById(R.id.etv_title);
        // The title is written to the draft only when the field loses focus. For that reason
        // onClick and refreshBlockStatus call clearFocus first, so a title still being typed is
        // flushed into the draft before the draft is read.
        etvTitle.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (!hasFocus) {
                    DraftManager.getInstance().setCourseItemName(etvTitle.getText().toString());
                }
            }
        });

        // Every tappable row, block and the preview button share this activity as their listener,
        // and onClick tells them apart by identity.
        setOnClickListener(instrumentItem, attributeItem, labelItem, targetItem,
                coverBlock, videoBlock, outlineBlock, classBlock, picBlock, questionBlock, btnPreview);

        // Three question-sized blocks fit across the screen after a 50dp allowance. For example,
        // on a 1080px-wide screen where dp_50 resolves to 150px, each block is (1080 - 150) / 3 =
        // 310px wide.
        questionBlock.getLayoutParams().width = (DisplayUtils.getScreenWidth() - DisplayUtils.getDimensionPx(com.beltetor.solo.host.R.dimen.dp_50)) / 3;
        videoBlock.setBackground(com.beltetor.solo.host.R.drawable.cor_rect_3_gray_model);
        coverBlock.setBackground(com.beltetor.solo.host.R.drawable.cor_rect_3_gray_model);
        videoBlock.showCornerHint();
        outlineBlock.showCornerMark();
        picBlock.showCornerHint();
        questionBlock.showCornerHint();

        // The class block stays disabled until the draft has outline content, and
        // refreshBlockStatus is what switches it on.
        classBlock.setEnableStatus(false);
        isCurrentActivityVisible = true;

        // The progress indicator is hidden by the after-callback listener attached to this request
        // below.
        showProgress();
        LiveApiClient.getInstance().getCourseItemFormInit(this, Long.valueOf(courseId), new OkHttpRequestCallBack() {
            @Override
            public void onBizSuccess(Object obj) {
                handleFormInit((CourseItemFormInitResponse)obj);
            }

            // The response is stored first because both restoreDraft and checkNotEditFields read
            // it from the field. restoreDraft must run before the lock check so that the widgets
            // are already filled.
            public void handleFormInit(CourseItemFormInitResponse courseItemFormInitResponse) {
                DeployCourseMainActivity.this.courseItemFormInitResponse = courseItemFormInitResponse;

                restoreDraft();

                checkNotEditFields();

            }

            // The form cannot be built without init data, so after the base handling of a business
            // failure the screen closes.
            @Override
            public void onBizFailure(TuoResult result) {
                super.onBizFailure(result);
                finish();
            }

            // A system failure shows a retry toast and also closes the screen.
            @Override
            public void onSystemFailure(String errorCode, String ErrorDisplay) {
                super.onSystemFailure(errorCode, ErrorDisplay);
                ToastHelper.showErrorToast("获取发布数据失败，请重试");
                finish();
            }
        }.addAfterCallbackListener(new BaseOkHttpCallback.AfterCallbackListener() {
            @Override
            public void execute(TuoResult tuoResult) {
                hideProgress();
            }
        }));

        // The help button opens an H5 page whose URL is the base URL plus the
        // deploy_course_web_help string resource.
        setWebHelpListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(IntentUtils.getHtml5IntentByUrl(
                        ApiUrlBuilder.newBaseUrlBuilder().append(getString(R.string.deploy_course_web_help)).toString(), view.getContext()
                ));
            }
        });

        GuideManager.getInstance(this).showReleaseCourseGuide();

        // Camera permission is checked on entry, and the answer comes back through
        // onRequestPermissionsResult into the same helper.
        CameraPermissionHelper.checkCameraPermission(this);
    }

    /**
     * 检查不能编辑的选项，并做相应反馈
     */
    private void checkNotEditFields() {
        // Applies only in edit mode, when the response includes a CourseItemResponse. Only the
        // instrument (courseCategoryId) is locked here; the attribute fields are checked each time
        // the attribute dialog opens.
        if (courseItemFormInitResponse.getCourseItemResponse() != null) {
            CourseItemResponse courseItemResponse = courseItemFormInitResponse.getCourseItemResponse();
            List<String> fields = courseItemResponse.getCourseItemNotEditFields();
            if (NotEditFieldChecker.getInstance().isNotEditable(fields, "courseCategoryId")) { // 课程乐器不可编辑
                instrumentItem.onNotEdition();
            }
        }
    }

    /**
     * Maps the init response into a draft model and marks it as edit mode when a
     * CourseItemResponse exists. A previously saved draft is offered only for new courses that
     * have one. Both dialog buttons end in fillForm, and confirm first swaps in the saved draft,
     * so the form is filled once whichever path is taken.
     */
    private void restoreDraft() {
        CreateCourseItemModel meta = CourseItemRequestMapper.toCreateCourseItemModel(courseItemFormInitResponse);
        if (courseItemFormInitResponse.getCourseItemResponse() != null) {
            meta.setEditMode(true);
        }

        DraftManager.getInstance().startDraft(meta);

        if (!meta.isEditMode() && DraftManager.getInstance().hasDraft()) {
            CustomAlertDialog dialog = AlertDialogFactory.createDialogWithMessage(this, "是否加载上次编辑的草稿？", new CustomAlertDialog.CustomDialogClickListener() {
                @Override
                public void onConfirmClicked(CustomAlertDialog customAlertDialog) {
                    DraftManager.getInstance().loadDraft();
                    fillForm();
                    customAlertDialog.dismiss();
                }

                @Override
                public void onCancelClicked(CustomAlertDialog customAlertDialog) {
                    fillForm();
                    customAlertDialog.dismiss();
                }
            });
            dialog.show();
        } else {

            fillForm();
        }
    }

    /**
     * Copies the current draft into the widgets. Fields that are null or empty in the draft leave
     * their row untouched, except the attribute row, which is cleared.
     */
    private void fillForm() {
        final CreateCourseItemModel model = DraftManager.getInstance().getDraft();

        etvTitle.setText(model.getName());

        if (model.getCoverOpus() != null) {
            coverBlock.setOpus(model.getCoverOpus());
        }
        if (model.getVideoCoverOpus() != null) {
            videoBlock.setOpus(model.getVideoCoverOpus());
        }

        // Scans the equipment list linearly for the draft's category id. A category named X with
        // equipment Y shows "X/Y"; with no equipment it shows just "X". An id with no match leaves
        // the row unchanged.
        if (model.getCourseCategoryId() != null) {
            for (int i = 0; i < courseItemFormInitResponse.getEquipmentReactList().size(); ++i) {
                if (model.getCourseCategoryId().equals(courseItemFormInitResponse.getEquipmentReactList().get(i).getCourseCategoryId())) {
                    String instrument = courseItemFormInitResponse.getEquipmentReactList().get(i).getCourseCategoryName();
                    instrumentItem.removeCenterHint();
                    instrumentItem.setRightContent(StringUtils2.isEmpty(model.getEquipment()) ? instrument :
                            String.format("%s/%s", instrument, model.getEquipment()));
                }
            }
        }


        // The attribute row is shown only when both stage and course type are set. A learning
        // direction, when present, goes in the middle, as "stage/direction/type"; otherwise the
        // row reads "stage/type".
        if (model.getStageTitle() != null && model.getCourseTypeDes() != null) {
            if (StringUtils2.isNotEmpty(model.getLearningDirection())) {
                attributeItem.setRightContent(String.format("%s/%s/%s", model.getStageTitle(), model.getLearningDirection(), model.getCourseTypeDes()));
            } else {
                attributeItem.setRightContent(String.format("%s/%s", model.getStageTitle(), model.getCourseTypeDes()));
            }
            attributeItem.removeCenterHint();
        } else {
            attributeItem.setRightContent(null);
        }

        if (model.getTags() != null) {
            // The full tag list is joined with "/", so the tags [a, b] display as "a/b".
            labelItem.setRightContent(CollectionUtils.joinRange(model.getTags(), 0, model.getTags().size(), "/"));
            labelItem.removeCenterHint();
        }

        if (!TextUtils.isEmpty(model.getStudyTarget())) {
            targetItem.removeCenterHint();
            targetItem.setRightContent(model.getStudyTarget());
        }

        // The blocks' highlight state and counts come from the same draft, so they are refreshed
        // together with the rows.
        refreshBlockStatus();
    }

    /**
     * Attaches this activity as the click listener of each given view, in order.
     */
    @Override
    public void setOnClickListener(View... views) {
        for (int i = 0; i < views.length; ++i) {
            views[i].setOnClickListener(this);
        }
    }

    @Override
    public void onCreateContextMenu(final ContextMenu menu, final View v, final ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);

        // The delete item (group 0, id 5) is offered only when pickType is 1, the same type that
        // onClick passes to pickVideo for the video block.
        if (pickType == 1) {
            menu.add(0, 5, 3, "删除").setActionView(v);
        }
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // Delete hides the video block's cover and clears both the video and video-cover opus in
        // the draft. Any other menu item is left to the base class.
        if (item.getGroupId() == 0) {
            switch (item.getItemId()) {
                case 5:
                    videoBlock.hideCoverAndClose();
                    DraftManager.getInstance().setVideoOpus((SimpleOpus)null, (SimpleOpus)null);
                    break;
                default:
                    return super.onContextItemSelected(item);
            }
            return true;
        } else {
            return super.onContextItemSelected(item);
        }
    }



    @Override
    public void onBackPressed() {
        // Back never leaves directly. It shows an unsaved-course prompt, and only the confirm
        // button finishes the screen.
        CustomAlertDialog dialog = AlertDialogFactory.createDialogWithMessage(this, "课程还未保存，确定退出？", new CustomAlertDialog.CustomDialogClickListener() {
            @Override
            public void onConfirmClicked(CustomAlertDialog customAlertDialog) {
                customAlertDialog.dismiss();
                finish();
            }

            @Override
            public void onCancelClicked(CustomAlertDialog customAlertDialog) {
                customAlertDialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public void onClick(View view) {
        // Clearing focus first fires the title focus listener, so the draft read on the next line
        // already holds the latest title.
        etvTitle.clearFocus();

        CreateCourseItemModel model = DraftManager.getInstance().getDraft();

        if (view == instrumentItem) {
            if (instrumentPicker == null) {
                instrumentPicker = new DeployInstrumentPicker(this);
                instrumentPicker.setOnDismissListener(dismissListener);
            }
            // The picker is refilled on every open with the draft's current category and equipment
            // so that it shows the existing selection.
            instrumentPicker.fillInstruments(courseItemFormInitResponse, model.getCourseCategoryId(), model.getEquipment());
            instrumentPicker.show();
        } else if (view == attributeItem) {
            // showErrorIf is used as a guard: when the condition holds the click stops there. A
            // null or 0 category id both count as no instrument chosen.
            if (ToastHelper.showErrorIf(model.getCourseCategoryId() == null || model.getCourseCategoryId() == 0, "请选择乐器")) {
                return;
            }
            if (attributeDialog == null) {
                attributeDialog = new DeployCoursePicker(this, courseItemFormInitResponse);
                attributeDialog.setOnDismissListener(dismissListener);
            }
            attributeDialog.fillForm(model, courseItemFormInitResponse);
            attributeDialog.show();

            // 检查不能修改的内容
            CourseItemResponse courseItemResponse = courseItemFormInitResponse.getCourseItemResponse();
            // In edit mode the dialog's stage, type and direction controls are locked according to
            // the not-editable field list. Note the argument order: direction, type, stage.
            if (courseItemResponse != null) {
                List<String> fields = courseItemResponse.getCourseItemNotEditFields();
                boolean stageDisabled = NotEditFieldChecker.getInstance().isNotEditable(fields, "stageTitle");
                boolean typeDisabled = NotEditFieldChecker.getInstance().isNotEditable(fields, "courseTypeDes");
                boolean directionDisabled = NotEditFieldChecker.getInstance().isNotEditable(fields, "learningDirection");
                attributeDialog.applyNotEdition(directionDisabled, typeDisabled, stageDisabled);
            }
        } else if (view == labelItem) {
            if (ToastHelper.showErrorIf(model.getCourseCategoryId() == null || model.getCourseCategoryId() == 0, "请选择乐器")) {
                return;
            }

            // Opens the tag editor with the tag list of the equipment entry that matches the
            // chosen category, under request 5. If no entry matches, nothing opens.
            for (int i = 0; i < courseItemFormInitResponse.getEquipmentReactList().size(); ++i) {
                if (courseItemFormInitResponse.getEquipmentReactList().get(i).getCourseCategoryId().equals(model.getCourseCategoryId())) {
                    startActivityForResult(IntentUtils.getEditLabelIntent(this, (ArrayList<String>)courseItemFormInitResponse.getEquipmentReactList().get(i).getCourseTagList()), 5);
                    return;
                }
            }


        } else if (view == targetItem) {
            // The entered study target comes back in onActivityResult under request 6, carried in
            // the "defaultInput" extra.
            startActivityForResult(IntentUtils.getInputIntent(this, "学习目标", model.getStudyTarget(), "简述学员通过课程，能够掌握到的歌曲、技巧等实质性成果。", 0, 600), 6);
        } else if (view == coverBlock) {
            // Cover picks use type 0 and video picks use type 1. The photo then goes to
            // receivePhoto for cropping, and the video goes to receiveVideo.
            pickPic(coverBlock, 0);
        } else if (view == videoBlock) {
            pickVideo(videoBlock, 1);
        } else if (view == outlineBlock) {
            // In edit mode the outline editor is told whether lessons may be added or deleted and
            // whether their order may change. A new course gets the default editor. Changes show
            // up through refreshBlockStatus in onResume.
            if (courseItemFormInitResponse.getCourseItemResponse() != null) {
                startActivityForResult(
                        IntentUtils.getDeployOutlinesIntent(
                                this,
                                courseItemFormInitResponse.getCourseItemResponse().isAddOrDeleteCourseItemContent(),
                                courseItemFormInitResponse.getCourseItemResponse().isCanAdjustSequence()
                        ),
                        4);
            } else {
                startActivityForResult(
                        IntentUtils.getDeployOutlinesDefaultIntent(this),
                        4);
            }
        } else if (view == classBlock) {
            // Class editing requires at least one outline lesson. In edit mode the course item id
            // is passed along so the class screen opens on the existing course.
            if (ToastHelper.showErrorIf(CollectionUtils.isEmpty(model.getCourseItemContentModels()), "请先填写课程大纲")) {
                return;
            }
            if (courseItemFormInitResponse != null && courseItemFormInitResponse.getCourseItemResponse() != null) {
                Router.buildPostcard("/live/course_sku_detail").withLong("courseId", courseItemFormInitResponse.getCourseItemResponse().getCourseItemId()).navigation();
            } else {
                Router.buildPostcard("/live/course_sku_detail").navigation();
            }
        } else if (view == picBlock) {
            Router.buildPostcard("/live/deploy_course_description").navigation();
        } else if (view == questionBlock) {
            Router.buildPostcard("/live/deploy_course_qa").navigation();
        } else if (view == btnPreview) {
            // 检查必填项
            if (ToastHelper.showErrorIf(etvTitle.getText().length() < 4 || etvTitle.getText().length() > 30, "标题字数应为4-30个字")) {
                return;
            }
            if (ToastHelper.showErrorIf(model.getCoverOpus() == null, "请选择封面")) {
                return;
            }
            if (ToastHelper.showErrorIf(model.getCourseCategoryId() == null, "请选择乐器")) {
                return;
            }
            if (ToastHelper.showErrorIf(StringUtils2.isEmpty(model.getStageTitle()), "请选择课程属性")) {
                return;
            }
            if (ToastHelper.showErrorIf(CollectionUtils.isEmpty(model.getTags()), "请选择课程标签")) {
                return;
            }

            if (ToastHelper.showErrorIf(CollectionUtils.isEmpty(model.getCourseItemContentModels()), "请填写课程大纲")) {
                return;
            }
            if (ToastHelper.showErrorIf(StringUtils2.isEmpty(model.getStudyTarget()), "请填写学习目标")) {
                return;
            }

            // Classes are required unless the server's isAllowNotAddSchedule flag is present and
            // non-zero. A null flag counts as not allowed.
            boolean allowNotAddSchedule = courseItemFormInitResponse.getIsAllowNotAddSchedule() != null && courseItemFormInitResponse.getIsAllowNotAddSchedule() != 0;
            if (!allowNotAddSchedule && ToastHelper.showErrorIf(CollectionUtils.isEmpty(model.getCourseItemClassModels()), "请添加班次")) {
                return;
            }

            // When DraftManager reports the context ready, it prepares it and then shows a pricing
            // notice first. "知道了" (cancel) continues to the preview, while "查看详情" (confirm) opens
            // the pricing H5 page instead. Otherwise the preview opens directly.
            if (DraftManager.getInstance().isContextReady(this)) {
                DraftManager.getInstance().prepareContext(this);
                LivePlainCustomAlertDialog dialog = new LivePlainCustomAlertDialog.Builder(this)
                        .setConfirmText("查看详情")
                        .setCancelText("知道了")
                        .setDialogTitle(getString(R.string.deploy_price_dialog_title))
                        .setDialogMessage(getString(R.string.deploy_price_dialog))
                        .setButtonListener(new LivePlainCustomAlertDialog.DismissingListener() {
                            @Override
                            public void onCancel(LivePlainCustomAlertDialog dialog) {
                                super.onCancel(dialog);
                                Router.buildPostcard("/live/deploy_course_item_preview").navigation();
                            }

                            @Override
                            public void onConfirm(LivePlainCustomAlertDialog dialog) {
                                super.onConfirm(dialog);
                                startActivity(IntentUtils.getHtml5IntentByUrl(ApiUrlBuilder.newBaseUrlBuilder().append(
                                        DeployCourseMainActivity.this.getString(R.string.deploy_price_notification)).toString(), DeployCourseMainActivity.this)
                                );
                            }
                        })
                        .build();
                dialog.show();
            } else {
                Router.buildPostcard("/live/deploy_course_item_preview").navigation();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Sub-screens reached by router or for a result may have changed the draft, so the blocks
        // are recounted every time the screen returns.
        refreshBlockStatus();
    }

    /**
     * Each block switches to its highlight colour and white icon with a count when its draft list
     * is non-empty, and back to its normal icon and hint when it is empty. The class block's
     * enabled state follows the outline list.
     */
    private void refreshBlockStatus() {
        etvTitle.clearFocus();

        CreateCourseItemModel model = DraftManager.getInstance().getDraft();

        // outline
        if (CollectionUtils.isNotEmpty(model.getCourseItemContentModels())) {
            outlineBlock.setHighlightStyle(DisplayUtils.getColorValue(com.beltetor.solo.host.R.color.courseOutlineColor), com.beltetor.solo.host.R.drawable.course_icon_outline_white);
            outlineBlock.setHint(String.format("已有%d课时", model.getCourseItemContentModels().size()));
            classBlock.setEnableStatus(true);
        } else {
            outlineBlock.setNormalStatus(com.beltetor.solo.host.R.drawable.course_icon_outline);
            outlineBlock.setHint("教学内容及章节安排");
            classBlock.setEnableStatus(false);
        }

        // class
        if (CollectionUtils.isNotEmpty(model.getCourseItemClassModels())) {
            classBlock.setHighlightStyle(DisplayUtils.getColorValue(com.beltetor.solo.host.R.color.courseClassColor), com.beltetor.solo.host.R.drawable.course_icon_class_white);
            classBlock.setHint(String.format("已有%d班次", model.getCourseItemClassModels().size()));
        } else {
            classBlock.setNormalStatus(com.beltetor.solo.host.R.drawable.course_icon_class);
            classBlock.setHint("售卖课程的规格信息");
        }

        // desc
        if (CollectionUtils.isNotEmpty(model.getCourseItemDescriptionModels())) {
            picBlock.setHighlightStyle(DisplayUtils.getColorValue(com.beltetor.solo.host.R.color.coursePicColor), com.beltetor.solo.host.R.drawable.course_icon_pic_white);
            picBlock.setHint(String.format("已编辑"));
        } else {
            picBlock.setHint("对课程补充说明");
            picBlock.setNormalStatus(com.beltetor.solo.host.R.drawable.course_icon_pic);
        }

        // teacher qa
        List<TeacherQAModel> qas = model.getTeacherQAModels();
        // Q&A entries with operateType 2 are treated as deleted and not counted. For example,
        // three entries with one deleted show "已有2组", and when every entry is deleted the block
        // reverts to its normal state.
        int qaCount = 0;
        if (CollectionUtils.isNotEmpty(qas)) {
            qaCount = qas.size();
            for (TeacherQAModel qa : qas) {
                if (qa.getOperateType() == 2) { // deleted qa
                    qaCount -= 1;
                }
            }
        }
        if (qaCount > 0) {
            questionBlock.setHighlightStyle(DisplayUtils.getColorValue(com.beltetor.solo.host.R.color.courseQuestionColor), com.beltetor.solo.host.R.drawable.course_icon_question_white);
            questionBlock.setHint(String.format("已有%d组", qaCount));
        } else {
            questionBlock.setHint("消除学员报名顾虑");
            questionBlock.setNormalStatus(com.beltetor.solo.host.R.drawable.course_icon_question);
        }

    }

    @Override
    protected void receivePhoto(String path, int type) {
        // Sends the picked photo to the EditIcon cropper at 854×480. The cropped path returns
        // under request 19 and becomes the cover.
        Intent intent = new Intent();
        intent.putExtra("picturePath", path);
        // 裁图大小
        intent.putExtra("scaleWidth", 854);
        intent.putExtra("scaleHeight", 480);
        intent.setClass(this, EditIcon.class);
        startActivityForResult(intent, 19);
    }

    @Override
    protected void receiveVideo(String path, String thumbPath, int type) {
        // The video opus gets type 2 and its thumbnail cover gets type 3. Note that setVideoOpus
        // takes the cover first and the video second.
        SimpleOpus videoOpus = new SimpleOpus(path, Integer.valueOf(2));
        SimpleOpus coverOpus = new SimpleOpus(thumbPath, Integer.valueOf(3));
        videoBlock.setOpus(videoOpus);
        DraftManager.getInstance().setVideoOpus(coverOpus, videoOpus);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 6 carries the new study target, which is written both to the row and to the
        // draft.
        if (resultCode == RESULT_OK && requestCode == 6) {
            targetItem.setRightContent(data.getStringExtra("defaultInput"));
            DraftManager.getInstance().setStudyTarget(data.getStringExtra("defaultInput"));
        }
        // After the tag editor (request 5) the tags are read back from the draft, not from the
        // returned intent. An empty list clears the row.
        if (resultCode == RESULT_OK && requestCode == 5) {
            List<String> tags = DraftManager.getInstance().getDraft().getTags();
            if (CollectionUtils.isNotEmpty(tags)) {
                labelItem.setRightContent(CollectionUtils.joinRange(tags , 0,  tags.size(), "/"));
            } else {
                labelItem.setRightContent(null);
            }
        }
        // Request 19 is the cropped cover, read from "clipPicPath". It is wrapped with type 2,
        // shown on the cover block and stored in the draft.
        if (resultCode == RESULT_OK && requestCode == 19) {
            //裁图
            String path = data.getStringExtra("clipPicPath");
            SimpleOpus coverOpus = new SimpleOpus(path, Integer.valueOf(2));
            coverBlock.setOpus(coverOpus);
            DraftManager.getInstance().setCoverOpus(coverOpus);
        }

        // Forwarded afterwards so the base class still receives every result, including the ones
        // handled above.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // Unregistered before the base teardown, pairing the registration made in onCreate.
        EventBusUtils.unregister(this);
        super.onDestroy();
    }


    /**
     * Closes this form whenever a DeployCourseComplete event is posted.
     */
    public void onEvent(DeployCourseComplete event) {
        finish();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The permission result is forwarded to the same helper that started the check in
        // onCreate.
        CameraPermissionHelper.handlePermissionResult(this, requestCode, grantResults);
    }

    /**
     * Has no body; the annotation only marks it as the camera-permission entry point.
     */
    @NeedsPermission(Manifest.permission.CAMERA)
    void requestCamera() {

    }

    @OnNeverAskAgain(Manifest.permission.CAMERA)
    void onCameraPermissionDenied() {
        // When camera permission is permanently refused, a non-cancelable dialog is shown whose
        // only action, "退出", closes the screen.
        DialogHelper2.showNonCancelableAlertDialog(
                this, "权限警告", "获取相机权限失败，请授予应用权限后重试",
                null, "退出", new CustomAlertDialog.CustomDialogClickListener() {
                    @Override
                    public void onConfirmClicked(CustomAlertDialog customAlertDialog) {
                        finish();
                    }

                    @Override
                    public void onCancelClicked(CustomAlertDialog customAlertDialog) {

                    }
                }).show();
    }

}
