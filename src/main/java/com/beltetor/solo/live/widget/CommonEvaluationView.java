/*
 * A RelativeLayout showing one evaluation: rating, author icon and nickname, content, an optional
 * follow-up, a tag, a time line and an optional lecturer reply. The constructor inflates
 * view_course_evaluation into itself and looks up each child once. bindEvaluation then fills them
 * from one EvaluationResponse and sets click listeners that read that response when clicked.
 */
package com.beltetor.solo.live.widget;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rockerhieu.emojicon.EmojiconTextView;
import com.beltetor.solo.host.R;
import com.beltetor.solo.live.models.http.EvaluationResponse;
import com.beltetor.solo.router.Router;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.widgetlibrary.usericon.UserIconWidget;
import com.beltetor.solo.widgetlibrary.usericon.UserIconWidgetVO;
import com.beltetor.solo.utils.DateParseUtil;
import com.beltetor.solo.widgetlibrary.util.DisplayUtilDoNotUseEverAgin;

/**
 * 评价View
 */
public class CommonEvaluationView extends RelativeLayout {

    private TextView tvTime;
    private RatingBar rbStudent;

    private UserIconWidget userIcon;
    private EmojiconTextView etvNick;

    private TextView tvLabel;
    private TextView tvContent;
    private TextView tvSubContent;
    private LinearLayout llTeacherReply;
    private LinearLayout llTeacherReplyDesc;
    private TextView tvTeacherReply;
    private RelativeLayout containerLayout;

    public CommonEvaluationView(Context context) {
        this(context, null);
    }

    public CommonEvaluationView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonEvaluationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        inflate(context, R.layout.view_course_evaluation, this);

        tvTime = (TextView) findViewById(R.id.tv_time);
        rbStudent = (RatingBar) findViewById(R.id.rb_student);
        // The rating bar is hidden on API 19 and below and shown on later versions.
        if (Build.VERSION.SDK_INT <= 19) {
            rbStudent.setVisibility(GONE);
        } else {
            rbStudent.setVisibility(VISIBLE);
        }
        userIcon = (UserIconWidget) findViewById(R.id.user_icon);
        etvNick = (EmojiconTextView) findViewById(R.id.etv_nick);
        tvLabel = (TextView) findViewById(R.id.tv_label_string);
        tvTeacherReply = (TextView) findViewById(R.id.tv_teacher_reply);
        llTeacherReply = (LinearLayout) findViewById(R.id.ll_teacher_reply);
        tvContent = (TextView) findViewById(R.id.tv_evaluation_content);
        llTeacherReplyDesc = (LinearLayout) findViewById(R.id.ll_teacher_reply_desc);
        tvSubContent = (TextView) findViewById(R.id.tv_evaluation_sub_content);
        containerLayout = (RelativeLayout) findViewById(R.id.ll_view_course_evaluation_container);
    }

    public void bindEvaluation(final EvaluationResponse response) {
        // Only a value of 1 sets the background; any other value leaves the container's background
        // as it is.
        if (response.getIsHighLight() == 1) {//优质评论高亮显示背景色
            containerLayout.setBackgroundColor(DisplayUtilDoNotUseEverAgin.getColor(getContext(), R.color.evaluation_orange));
        }
        // A null grade leaves the rating at its previous value.
        if (response.getGrade() != null) {
            rbStudent.setRating(response.getGrade());
        }

        // The icon, nickname and profile click change only when user info is present; without it
        // they keep what they held.
        if (response.getUserIconResponse() != null) {
            userIcon.showIcon(new UserIconWidgetVO(null,response.getUserIconResponse().getIconPath(),null));
            etvNick.setText(response.getUserIconResponse().getUserNick());
            userIcon.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    //跳转个人Detail页面
                    getContext().startActivity(IntentUtils.getUserDetailIntentById(response.getUserIconResponse().getUserId(), getContext()));
                }
            });

        }
        tvContent.setText(response.getContent());//内容
        // Visibility and text of the follow-up rest on the same null check, so a hidden line keeps
        // its old text.
        tvSubContent.setVisibility(response.getAdditionalEvaluation() != null ? VISIBLE : GONE);//状态显示
        if (response.getAdditionalEvaluation() != null) {
            tvSubContent.setText("[用户追评]" + response.getAdditionalEvaluation().getContent());
        }
        tvLabel.setText(response.getTagDesc());//标签
        // The creation time is formatted as month-day hour:minute, followed by a space and the
        // description, or an empty string when there is none.
        tvTime.setText(DateParseUtil.dateFormate(response.getGmtCreate(), "MM-dd HH:mm") + " " + (response.getDesc() == null ? "" : response.getDesc()));
        //是否可以回复
        llTeacherReply.setVisibility(response.getIsCanReply() == 1 ? VISIBLE : GONE);
        // The reply entry shows only when getIsCanReply() is 1, and the reply text only when a
        // reply exists.
        llTeacherReplyDesc.setVisibility(response.getTeacherReply() != null ? VISIBLE : GONE);
        if (response.getTeacherReply() != null) {
            tvTeacherReply.setText("讲师回复：" + response.getTeacherReply().getContent());
        }
        // The listener is set even when the reply entry is gone. It opens the reply page with this
        // evaluation's id.
        llTeacherReply.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转回复页面
                Router.buildPostcard("/live/teacher_evaluation").withLong("evaluationId", response.getEvaluationId()).navigation();
            }
        });
    }
}
