/*
 * Shows a chapter title row in a training plan with the day number, the chapter name and the total
 * training time. bindData casts the item to TrainingChapterResponse. For the day and the time, it
 * writes empty text when the value is null, so a recycled row never keeps the previous chapter's
 * values in those two fields.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.beltetor.solo.R;
import com.beltetor.solo.dto.TrainingChapterResponse;
import com.beltetor.solo.utils.DateUtils;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallViewHolder2;

@TuoViewHolder(layoutId = R.layout.vh_train_chapter_title)
public class TrainingPlanChapterTitleVH extends WaterfallViewHolder2 {
    private TextView tv_chapter_order;
    private TextView tv_chapter_name;
    private TextView tv_chapter_time;

    public TrainingPlanChapterTitleVH(View itemView, Context context) {
        super(itemView);
        tv_chapter_order = (TextView) itemView.findViewById(R.id.tv_chapter_order);
        tv_chapter_name = (TextView) itemView.findViewById(R.id.tv_chapter_name);
        tv_chapter_time = (TextView) itemView.findViewById(R.id.tv_chapter_time);
    }

    @Override
    public void bindData(int position, Object data, Context context) {
        TrainingChapterResponse mData = (TrainingChapterResponse) data;
        // A null sequence clears the day text; 5 gives "第5天".
        if (mData.getSequence() != null) {
            tv_chapter_order.setText(String.format("第%s天", mData.getSequence()));
        } else {
            tv_chapter_order.setText("");
        }
        // The name is set as given, without the null checks applied to the other two fields.
        tv_chapter_name.setText(mData.getName());
        // A null total time clears the duration text; otherwise
        // DateUtils.formatDuration sets the duration text.
        if (mData.getTotalTime() != null) {
            // The formatted duration follows the "训练时长" prefix with no separator.
            tv_chapter_time.setText(String.format("训练时长%s", DateUtils.formatDuration(mData.getTotalTime())));
        } else {
            tv_chapter_time.setText("");
        }
    }
}
