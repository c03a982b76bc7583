/*
 * Binds one question-and-answer row, showing both texts with Q and A prefixes and an edit-mode
 * checkbox. Tapping the row opens the answer input screen with this model and its row index,
 * started for a result from the hosting activity.
 */
package com.beltetor.solo.plugin.live.deploy.viewHolder;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beltetor.solo.live.models.model.TeacherQAModel;
import com.beltetor.solo.plugin.live.R;
import com.beltetor.solo.plugin.live.deploy.DeployCourseQAActivity;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.viewholder.BaseOperateViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolder;

@TuoViewHolder(layoutId = R.layout.view_deploy_qa_item)
public class DeployQAItemViewHolder extends BaseOperateViewHolder<TeacherQAModel> {
    private TextView tv_question;
    private TextView tv_answer;
    private CheckBox ckb_choose;
    private LinearLayout ll_qa;

    public DeployQAItemViewHolder(View itemView, Context context) {
        super(itemView, context);
        tv_answer = (TextView) itemView.findViewById(R.id.tv_answer);
        ckb_choose = (CheckBox) itemView.findViewById(R.id.ckb_choose);
        tv_question = (TextView) itemView.findViewById(R.id.tv_question);
        ll_qa = (LinearLayout) itemView.findViewById(R.id.ll_qa);
    }

    @Override
    public void bind(final TeacherQAModel qa, final int position, final Context context) {
        tv_question.setText(String.format("Q: %s" , qa.getQuestion()));
        tv_answer.setText(String.format("A: %s" , qa.getAnswer()));

        // Unlike the attachment row, GONE is used here, so the text area widens when not in edit
        // mode.
        ckb_choose.setVisibility(qa.isEdit()?View.VISIBLE : View.GONE);
        ckb_choose.setChecked(qa.isSelect());
        // The listener is replaced on every bind so it captures this row's model and position
        // rather than those of a recycled row.
        ll_qa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = IntentUtils.getQaInputIntent(context);
                // The row index is written onto the model before it is put in the intent, so the
                // edit screen receives both together.
                qa.setPosition(position);
                // The model must be storable as an intent extra. The context must be a
                // DeployCourseQAActivity because of the cast below, and 18 is the request code its
                // result will carry.
                intent.putExtra("teacherQA",qa);
                ((DeployCourseQAActivity)context).startActivityForResult(intent, 18);
            }
        });
    }
}
