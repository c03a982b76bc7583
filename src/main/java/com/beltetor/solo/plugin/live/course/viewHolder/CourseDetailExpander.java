/*
 * Renders one lesson row of a course outline from a CourseConfig wrapping a
 * CourseItemContentResponse. The row shows a bold lesson-number prefix, the basic description, the
 * duration in minutes and, when the lesson has content, a collapsible content block. The expand
 * state lives on the response model, not on the view. Clicks on the title, arrow or placeholder
 * icon toggle that state and post an event for the row, and bindCell then draws whichever state
 * the model holds.
 */
package com.beltetor.solo.plugin.live.course.viewHolder;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.beltetor.library.util.EventBusUtils;
import com.beltetor.solo.R;
import com.beltetor.solo.live.models.http.CourseItemContentResponse;
import com.beltetor.solo.live.models.model.CourseConfig;
import com.beltetor.solo.plugin.live.course.event.EvaluationEventData;
import com.beltetor.solo.utils.NumberFormatter;
import com.beltetor.solo.viewholder.TuoViewHolder;

@TuoViewHolder(layoutId = R.layout.vh_course_expander)
public class CourseDetailExpander extends CourseDetailBaseCell {
    public static final int INITIAL_EXPANDER_COUNT_LIMIT = 5;

    private TextView tvTitle;
    private ImageView ivArrow;
    private ImageView ivNothing;

    private TextView tvTime;
    private TextView tvContent;

    private View.OnClickListener expandListener;

    public CourseDetailExpander(View itemView) {
        super(itemView);

        tvTitle = (TextView) itemView.findViewById(com.beltetor.solo.plugin.live.R.id.tv_title);
        ivArrow = (ImageView) itemView.findViewById(com.beltetor.solo.plugin.live.R.id.iv_arrow);
        ivNothing = (ImageView) itemView.findViewById(com.beltetor.solo.plugin.live.R.id.iv_nothing);
        tvTime = (TextView) itemView.findViewById(com.beltetor.solo.plugin.live.R.id.tv_time);
        tvContent = (TextView) itemView.findViewById(com.beltetor.solo.plugin.live.R.id.tv_content);

        // Shared by the title, arrow and placeholder icon. It reads the item from the tag set in
        // bindCell and flips the expand flag on the model. The view is not changed here: an event
        // carries the row's current position so the list can rebind that row.
        expandListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CourseItemContentResponse courseItemContentResponse = (CourseItemContentResponse) v.getTag(com.beltetor.solo.plugin.live.R.id.tag_item);
                int position = getAdapterPosition();
                courseItemContentResponse.setExpand(!courseItemContentResponse.isExpand());
                EvaluationEventData evaluationEventData = new EvaluationEventData();
                evaluationEventData.value = position;
                EventBusUtils.post(evaluationEventData);
            }
        };
    }


    @Override
    protected void bindCell(int position, CourseConfig data, Context context) {
        CourseItemContentResponse response = (CourseItemContentResponse) data.data;

        // The bold span is set before the description is appended, and SPAN_EXCLUSIVE_EXCLUSIVE
        // keeps text added at its end out of the span, so only the lesson prefix is bold.
        SpannableStringBuilder sp = new SpannableStringBuilder(String.format("第%s课 | ", NumberFormatter.toChineseNumber(response.getSequence().intValue())));
        sp.setSpan(new StyleSpan(Typeface.BOLD), 0, sp.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        sp.append(response.getBasicDesc());
        tvTitle.setText(sp);
        // The planning time is integer-divided by 60, so 5430 gives 90 and any value under 60
        // gives 0.
        tvTime.setText(String.format("时长 %d分钟", response.getPlanningTime() / 60));

        // Rows without content cannot expand; listeners are removed because a recycled view may
        // still carry the listener and tags of an expandable row.
        if (TextUtils.isEmpty(response.getContent())) {
            ivArrow.setVisibility(View.GONE);
            ivNothing.setVisibility(View.GONE);
            tvContent.setVisibility(View.GONE);
            tvTitle.setSingleLine(false);
            tvTitle.setOnClickListener(null);
            ivArrow.setOnClickListener(null);
            ivNothing.setOnClickListener(null);
        } else {
            tvContent.setText(response.getContent());
            // Expanded shows the content, lets the title wrap and points the arrow up; collapsed
            // hides the content, keeps the title on one line and points the arrow down.
            tvContent.setVisibility(response.isExpand() ? View.VISIBLE : View.GONE);
            tvTitle.setSingleLine(!response.isExpand());
            ivArrow.setImageResource(response.isExpand() ? com.beltetor.solo.plugin.live.R.drawable.c2c_ic_arrow_up : com.beltetor.solo.plugin.live.R.drawable.c2c_ic_arrow_down);
            ivArrow.setVisibility(View.VISIBLE);
            ivNothing.setVisibility(View.VISIBLE);

            // The shared listener reads the item from the tag of the clicked view, so each of the
            // three clickable views carries it.
            ivArrow.setTag(com.beltetor.solo.plugin.live.R.id.position, position);
            ivArrow.setTag(com.beltetor.solo.plugin.live.R.id.tag_item, response);
            ivArrow.setOnClickListener(expandListener);

            tvTitle.setTag(com.beltetor.solo.plugin.live.R.id.position, position);
            tvTitle.setTag(com.beltetor.solo.plugin.live.R.id.tag_item, response);
            tvTitle.setOnClickListener(expandListener);

            ivNothing.setTag(com.beltetor.solo.plugin.live.R.id.position, position);
            ivNothing.setTag(com.beltetor.solo.plugin.live.R.id.tag_item, response);
            ivNothing.setOnClickListener(expandListener);
        }
    }
}
