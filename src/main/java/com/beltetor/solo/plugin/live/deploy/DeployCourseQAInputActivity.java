/*
 * Edits one question and answer pair. When the teacherQA extra is present its fields prefill the
 * form. On "完成" both fields must be non-empty, and a new TeacherQAModel is returned under
 * "teacherQA" with RESULT_OK.
 */
package com.beltetor.solo.plugin.live.deploy;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.beltetor.library.util.StringUtils2;
import com.beltetor.solo.live.models.model.TeacherQAModel;
import com.beltetor.solo.live.widget.LiveActionBar;
import com.beltetor.solo.plugin.live.R;
import com.beltetor.solo.utils.ToastHelper;

@Route(path = "/live/deploy_course_qa_input")
public class DeployCourseQAInputActivity extends LiveActionBar {

    private EditText etv_answer;
    private EditText etv_question;
    private TeacherQAModel teacherQAModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_deploy_course_qa_input);

        etv_answer = (EditText) this.findViewById(R.id.etv_answer);
        etv_question = (EditText) this.findViewById(R.id.etv_question);

        // The intent has no extras when a new entry is being added, so teacherQAModel stays null.
        if (getIntent().getExtras() != null) {
            teacherQAModel = (TeacherQAModel) getIntent().getExtras().get("teacherQA");
        }
        if (teacherQAModel != null) {
            if (!TextUtils.isEmpty(teacherQAModel.getAnswer())) {
                etv_answer.setText(teacherQAModel.getAnswer());
            }

            if (!TextUtils.isEmpty(teacherQAModel.getQuestion())) {
                etv_question.setText(teacherQAModel.getQuestion());
            }
        }
        setRightText("完成", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Question is checked before answer, so only the first empty field is reported.
                if (ToastHelper.showErrorIf(StringUtils2.isEmpty(etv_question.getText().toString()), "请输入问题")) {
                    return;
                }
                if (ToastHelper.showErrorIf(StringUtils2.isEmpty(etv_answer.getText().toString()), "请输入答案")) {
                    return;
                }
                // A new model is always built. When editing, it copies position, id and
                // operateType and sets added to false, so the caller replaces the entry in place.
                // A new entry leaves those fields at their defaults.
                TeacherQAModel model = new TeacherQAModel();
                model.setAnswer(etv_answer.getText().toString());
                model.setQuestion(etv_question.getText().toString());
                if (teacherQAModel != null) {
                    model.setAdded(false);
                    model.setPosition(teacherQAModel.getPosition());
                    model.setId(teacherQAModel.getId());
                    model.setOperateType(teacherQAModel.getOperateType());
                }
                Intent intent = new Intent();
                intent.putExtra("teacherQA", model);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }
}
