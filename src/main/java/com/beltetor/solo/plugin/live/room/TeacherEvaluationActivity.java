/*
 * Lets a teacher write and post one reply to an evaluation identified by evaluationId. The
 * action-bar "回复" (reply) button opens a confirmation warning that a posted reply cannot be
 * edited. Confirming builds a request from the typed text and the current session user id and
 * submits it for that evaluation. A shared callback, created before the views, posts a BareEvent
 * and closes the screen on success.
 */
package com.beltetor.solo.plugin.live.room;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.beltetor.library.util.DisplayUtils;
import com.beltetor.library.util.EventBusUtils;
import com.beltetor.solo.event.BareEvent;
import com.beltetor.solo.live.models.http.TeacherEvaluationRequest;
import com.beltetor.solo.live.widget.EditTextWithTextCount;
import com.beltetor.solo.plugin.live.R;
import com.beltetor.solo.plugin.live.dialog.AlertDialogFactory;
import com.beltetor.solo.plugin.live.room.api.LiveRoomHttpApi;
import com.beltetor.solo.query.LiveQuery;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.view.base.CommonActionBar;
import com.beltetor.solo.view.base.CustomAlertDialog;
import com.beltetor.solo.view.base.UserSession;

/**
 * 教师评价及回复
 */
@Route(path = "/live/teacher_evaluation")
public class TeacherEvaluationActivity extends CommonActionBar {
    /**
     * Evaluation being replied to, sent as relationEvaluationId in the query; annotated for
     * ARouter injection from the "/live/teacher_evaluation" route.
     */
    @Autowired
    public long evaluationId;
    private EditTextWithTextCount edtcTeacherReplyEdit;
    /**
     * Built once in initCallback and handed to every submission. It must exist before the reply
     * button can submit, hence initCallback runs before initView.
     */
    private OkHttpRequestCallBack<Void> callback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_teacher_evaluation);
        initCallback();
        initView();
    }

    private void initView() {
        edtcTeacherReplyEdit = (EditTextWithTextCount) findViewById(R.id.edtc_teacher_reply_edit);
        edtcTeacherReplyEdit.setHint("请输入回复...");
        edtcTeacherReplyEdit.setBackgroundColor(DisplayUtils.getColorValue(com.beltetor.solo.host.R.color.white));
        edtcTeacherReplyEdit.setTextColor(DisplayUtils.getColorValue(com.beltetor.solo.host.R.color.blackColor));
        edtcTeacherReplyEdit.setHintTextColor(DisplayUtils.getColorValue(com.beltetor.solo.host.R.color.grayFillColor));
        edtcTeacherReplyEdit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        // Caps the reply at 600 characters through the counting edit text.
        edtcTeacherReplyEdit.setInputLimit(600);
        setCenterText("讲师回复");
        setRightText("回复", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialogFactory.createDialogWithTitleOnly(TeacherEvaluationActivity.this, "注意", "发布后，将无法修改回复内容", new CustomAlertDialog.CustomDialogClickListener() {
                    @Override
                    public void onConfirmClicked(CustomAlertDialog customAlertDialog) {
                        // The text is read only when the confirmation is accepted, so edits made
                        // while the dialog is open are included.
                        TeacherEvaluationRequest request = new TeacherEvaluationRequest();
                        request.setContent(edtcTeacherReplyEdit.getText().toString());
                        request.setTeacherUserId(UserSession.getInstance().getTokenUserId());
                        LiveQuery liveQuery = new LiveQuery();
                        liveQuery.relationEvaluationId = evaluationId;
                        LiveRoomHttpApi.getInstance().submitTeacherEvaluation(TeacherEvaluationActivity.this, liveQuery, request,
                                callback, TeacherEvaluationActivity.this);
                        customAlertDialog.dismiss();
                    }

                    @Override
                    public void onCancelClicked(CustomAlertDialog customAlertDialog) {
                        customAlertDialog.dismiss();
                    }
                }).show();
            }
        });
        setLeftImage(com.beltetor.solo.host.R.drawable.white_return, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initCallback() {
        // Declared raw, so onBizSuccess receives Object and casts it to Void. On success it posts
        // a plain BareEvent, without data, for listeners elsewhere, then closes the screen.
        callback = new OkHttpRequestCallBack() {
            @Override
            public void onBizSuccess(Object content) {
                onSubmitSuccess((Void) content);
            }

            public void onSubmitSuccess(Void content) {
                EventBusUtils.post(new BareEvent());
                finish();
            }
        };
    }
}
