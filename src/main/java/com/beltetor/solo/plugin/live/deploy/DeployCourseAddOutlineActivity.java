package com.beltetor.solo.plugin.live.deploy;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.beltetor.library.common.Description;
import com.beltetor.library.util.CollectionUtils;
import com.beltetor.library.util.StringUtils2;
import com.beltetor.solo.live.models.model.AttachmentOpus;
import com.beltetor.solo.live.models.model.CourseItemContentModel;
import com.beltetor.solo.live.widget.LiveActionBar;
import com.beltetor.solo.plugin.live.R;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.utils.ToastHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 添加/编辑一节课的大纲: the lesson title, what it teaches, its planned length and its
 * attachments. The edited content goes back to the outline list with the index it was opened
 * with ("courseItemContent", "index").
 */
@Description(name = "【讲师】发课-添加大纲")
@Route(path = "/live/deploy_course_add_outline")
public class DeployCourseAddOutlineActivity extends LiveActionBar {

    private static final int REQUEST_ATTACHMENT = 1;
    /**
     * lesson lengths offered, in minutes
     */
    private static final int[] DURATIONS = new int[]{15, 30, 45, 60, 90, 120};

    private EditText etTitle;
    private EditText etContent;
    private TextView tvDuration;
    private TextView tvAttachment;

    private CourseItemContentModel content;
    private int index;
    /**
     * planned length in seconds, null until picked
     */
    private Long planningTime;
    private List<AttachmentOpus> attachments = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_deploy_course_add_outline);
        index = getIntent().getIntExtra("index", -1);
        Serializable extra = getIntent().getSerializableExtra("courseItemContent");
        content = extra instanceof CourseItemContentModel ? (CourseItemContentModel) extra : new CourseItemContentModel();
        setCenterText(content.getId() == null && StringUtils2.isEmpty(content.getBasicDesc()) ? "添加大纲" : "编辑大纲");

        etTitle = (EditText) findViewById(R.id.et_title);
        etContent = (EditText) findViewById(R.id.et_content);
        tvDuration = (TextView) findViewById(R.id.tv_duration);
        tvAttachment = (TextView) findViewById(R.id.tv_attachment);

        etTitle.setText(content.getBasicDesc());
        etContent.setText(content.getContent());
        planningTime = content.getPlanningTime();
        if (CollectionUtils.isNotEmpty(content.getAttachmentOpus())) {
            attachments = new ArrayList<>(content.getAttachmentOpus());
        }
        showDuration();
        showAttachments();

        // A lesson whose time is fixed on the server (already scheduled) keeps its length.
        boolean timeEditable = content.getId() == null || content.isCanTimeEdit();
        tvDuration.setEnabled(timeEditable);
        tvDuration.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickDuration();
            }
        });
        tvAttachment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(IntentUtils.getAttachmentIntent(v.getContext(), new ArrayList<>(attachments)), REQUEST_ATTACHMENT);
            }
        });
        setRightText("完成", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    private void pickDuration() {
        String[] items = new String[DURATIONS.length];
        for (int i = 0; i < DURATIONS.length; i++) {
            items[i] = DURATIONS[i] + "分钟";
        }
        new AlertDialog.Builder(this)
                .setTitle("课程时长")
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        planningTime = DURATIONS[which] * 60L;
                        showDuration();
                    }
                })
                .show();
    }

    private void showDuration() {
        if (planningTime != null) {
            tvDuration.setText(String.format("%d分钟", planningTime / 60));
        } else {
            tvDuration.setText(null);
            tvDuration.setHint("请选择课程时长");
        }
    }

    private void showAttachments() {
        tvAttachment.setText(attachments.isEmpty() ? "添加附件" : String.format("已添加%d个附件", attachments.size()));
    }

    private void submit() {
        String title = etTitle.getText().toString().trim();
        if (ToastHelper.showErrorIf(TextUtils.isEmpty(title), "请输入本节课标题")) {
            return;
        }
        if (ToastHelper.showErrorIf(planningTime == null, "请选择课程时长")) {
            return;
        }
        CourseItemContentModel result = new CourseItemContentModel();
        result.setId(content.getId());
        result.setOperateType(content.getOperateType());
        result.setIndex(content.getIndex());
        result.setCanTimeEdit(content.isCanTimeEdit());
        result.setConflictDesc(content.getConflictDesc());
        result.setBasicDesc(title);
        result.setContent(etContent.getText().toString().trim());
        result.setPlanningTime(planningTime);
        result.setAttachment(content.getAttachment());
        result.setAttachmentOpus(attachments);
        Intent intent = new Intent();
        intent.putExtra("courseItemContent", result);
        intent.putExtra("index", index);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_ATTACHMENT && resultCode == RESULT_OK && data != null) {
            Serializable list = data.getSerializableExtra("attachmentArray");
            attachments = list instanceof List ? new ArrayList<>((List<AttachmentOpus>) list) : new ArrayList<AttachmentOpus>();
            showAttachments();
        }
    }
}
