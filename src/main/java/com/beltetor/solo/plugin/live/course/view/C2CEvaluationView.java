/*
 * Renders one course evaluation: the reviewer's icon and nickname, a star rating, the content, the
 * course description and the post time. bind fills these views from an EvaluationResponse. A
 * highlighted evaluation gets an orange background, and tapping the reviewer's icon opens that
 * user's detail page.
 */
package com.beltetor.solo.plugin.live.course.view;

import android.content.Context;
import android.graphics.Typeface;
import android.support.constraint.ConstraintLayout;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.rockerhieu.emojicon.EmojiconTextView;
import com.beltetor.library.util.DisplayUtils;
import com.beltetor.solo.live.models.http.EvaluationResponse;
import com.beltetor.solo.plugin.live.R;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.widgetlibrary.usericon.UserIconWidget;
import com.beltetor.solo.widgetlibrary.usericon.UserIconWidgetVO;
import com.beltetor.solo.utils.DateParseUtil;

/**
 * 评论item的view
 */

public class C2CEvaluationView extends ConstraintLayout{

    private UserIconWidget userIcon;
    private EmojiconTextView userNick;
    private SimpleRatingBar rateBar;
    private TextView postTime;
    private EmojiconTextView content;
    private EmojiconTextView courseDesc;

    public C2CEvaluationView(Context context) {
        super(context);
        initViews();
    }

    public C2CEvaluationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public C2CEvaluationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        inflate(getContext(), R.layout.c2c_view_evaluation_view, this);
        userIcon = (UserIconWidget) findViewById(R.id.user_icon);
        userNick = (EmojiconTextView) findViewById(R.id.tv_user_nick);
        rateBar = (SimpleRatingBar) findViewById(R.id.rate_bar);
        postTime = (TextView) findViewById(R.id.tv_post_time);
        content = (EmojiconTextView) findViewById(R.id.tv_content);
        courseDesc = (EmojiconTextView) findViewById(R.id.tv_course_desc);
        // The padding is 20 dp on the left and right, 10 dp at the top and 30 dp at the bottom.
        int leftPadding = DisplayUtils.dp2px(20);
        setPadding(leftPadding, DisplayUtils.dp2px(10), leftPadding, DisplayUtils.dp2px(30));
    }

    public void bind(final EvaluationResponse evaluation) {
        // Only a value of 1 sets the orange background; other values leave the current background
        // as it is.
        if (evaluation.getIsHighLight() == 1) {
            setBackgroundColor(DisplayUtils.getColorValue(getContext(), com.beltetor.solo.host.R.color.evaluation_orange));
        }

        // A null grade leaves the rating bar unchanged.
        if (evaluation.getGrade() != null) {
            rateBar.setRating(evaluation.getGrade());
        }

        // Without reviewer data, the icon, nickname and click listener are not set.
        if (evaluation.getUserIconResponse() != null) {
            userIcon.showIcon(new UserIconWidgetVO(null, evaluation.getUserIconResponse().getIconPath(), (String) null));
            userNick.setText(evaluation.getUserIconResponse().getUserNick());
            userIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    v.getContext().startActivity(IntentUtils.getUserDetailIntentById(evaluation.getUserIconResponse().getUserId(), v.getContext()));
                }
            });
        }

        content.setText(evaluation.getContent());
        courseDesc.setText(evaluation.getDesc());

        // The post time is the parsed creation time followed by a two-character suffix, and the
        // bold span on the last two characters covers exactly that suffix.
        SpannableString str = new SpannableString(String.format("%s发布", DateParseUtil.parse2mean(evaluation.getGmtCreate())));
        str.setSpan(new StyleSpan(Typeface.BOLD), str.length() - 2, str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        postTime.setText(str);
    }
}
