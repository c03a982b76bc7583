/*
 * Shows how many schedule time slots can be picked, and on tap posts a ButtonStatusEvent with
 * value 2 on the event bus. The click listener is set once in the constructor because it does not
 * depend on the bound data.
 */
package com.beltetor.solo.plugin.live.course.viewHolder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.beltetor.library.util.EventBusUtils;
import com.beltetor.solo.R;
import com.beltetor.solo.plugin.live.course.event.ButtonStatusEvent;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolder;

/**
 * 课程详情的时刻表
 * vh_course_detail_shecdule_pick
 *
 */
@TuoViewHolder(layoutId = R.layout.vh_course_detail_shecdule_pick)
public class CourseDetailSchedulePickerViewHolder extends BaseWaterfallViewHolder {

    private TextView tvDesc;

    /**
     * @param itemView 布局文件的根view
     */
    public CourseDetailSchedulePickerViewHolder(View itemView) {
        super(itemView, false);
        tvDesc = (TextView) itemView.findViewById(com.beltetor.solo.plugin.live.R.id.tv_desc);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBusUtils.post(new ButtonStatusEvent(2));
            }
        });
    }

    //赋值，这里可以获取到在viewAdapter.add的各种类型的数据
    @Override
    public void bindData(int position, Object data, Context context) {
        // The data is formatted with %d, so it must be an integer type such as Integer or Long. A
        // value of 3 gives "3时段可选"; any other type makes String.format throw.
        tvDesc.setText(String.format("%d时段可选", data));
    }
}
