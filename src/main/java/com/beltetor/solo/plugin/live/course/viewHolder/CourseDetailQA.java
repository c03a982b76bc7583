package com.beltetor.solo.plugin.live.course.viewHolder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.beltetor.solo.live.models.http.TeacherQAResponse;
import com.beltetor.solo.live.models.model.CourseConfig;
import com.beltetor.solo.plugin.live.R;
import com.beltetor.solo.viewholder.TuoViewHolder;

/**
 * One question and its answer from the teacher's Q&A module of the course detail.
 */
@TuoViewHolder(layoutId = R.layout.view_double_text)
public class CourseDetailQA extends CourseDetailBaseCell {
    private TextView tvQuestion;
    private TextView tvAnswer;

    public CourseDetailQA(View itemView) {
        super(itemView);
        tvQuestion = (TextView) itemView.findViewById(R.id.tv_title);
        tvAnswer = (TextView) itemView.findViewById(R.id.tv_desc);
    }

    @Override
    protected void bindCell(int position, CourseConfig data, Context context) {
        TeacherQAResponse qa = (TeacherQAResponse) data.data;
        tvQuestion.setText(qa.getQuestion() == null ? "" : "问：" + qa.getQuestion());
        tvAnswer.setText(qa.getAnswer() == null ? "" : "答：" + qa.getAnswer());
    }
}
