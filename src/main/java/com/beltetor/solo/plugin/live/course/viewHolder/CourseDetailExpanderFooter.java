/*
 * A fixed-height, centered text row that tells how many more lessons are folded away and, when
 * tapped, posts an EvaluationEventData on the event bus. The constructor styles the bare text view
 * once. bindCell reads the lesson list from courseConfig.data, shows its size and keeps the list
 * as the view's tag. The click handler then serializes that tag to JSON and sends it together with
 * the holder's current adapter position.
 */
package com.beltetor.solo.plugin.live.course.viewHolder;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.beltetor.library.util.DisplayUtils;
import com.beltetor.library.util.EventBusUtils;
import com.beltetor.solo.live.models.model.CourseConfig;
import com.beltetor.solo.plugin.live.R;
import com.beltetor.solo.plugin.live.course.event.EvaluationEventData;
import com.beltetor.solo.viewholder.TuoViewHolderWithView;

import java.util.List;

@TuoViewHolderWithView(view = AppCompatTextView.class)
public class CourseDetailExpanderFooter extends CourseDetailBaseCell {

    public CourseDetailExpanderFooter(final View itemView) {
        super(itemView);
        // The row is built in code, so it gets RecyclerView params here: full width and 60dp
        // converted to pixels.
        itemView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, DisplayUtils.dp2px(60)));
        AppCompatTextView textView = (AppCompatTextView) itemView;
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setTextColor(DisplayUtils.getColorValue(context, R.color.color_1));
        textView.setGravity(Gravity.CENTER);
    }

    @Override
    protected void bindCell(int position, CourseConfig courseConfig, Context context) {
        // This cast is unchecked, so data must be a List of CourseConfig; a list of 3 shows
        // 展开剩余3节课程, and null data fails at size().
        List<CourseConfig> list = (List<CourseConfig>) courseConfig.data;
        ((AppCompatTextView) itemView).setText(String.format("展开剩余%d节课程", list.size()));
        itemView.setTag(list);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EvaluationEventData evaluationEventData = new EvaluationEventData();
                evaluationEventData.enabled = true;
                // The tapped footer's place in the list, which the list replaces by these lessons.
                evaluationEventData.value = getAdapterPosition();
                // The list comes from the tag rather than a captured variable, so a tap sends
                // whatever the most recent bind stored on this view.
                evaluationEventData.text = JSON.toJSONString(v.getTag());
                EventBusUtils.post(evaluationEventData);
            }
        });
    }

}
