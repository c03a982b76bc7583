/*
 * Row that shows an attachment count as X followed by the number and, on tap, a toast saying
 * attachments can be downloaded from the class screen after sign-up.
 */
package com.beltetor.solo.plugin.live.course.viewHolder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.beltetor.solo.plugin.live.R;
import com.beltetor.solo.utils.ToastHelper;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolder;

@TuoViewHolder(layoutId = R.layout.c2c_vh_course_detail_attchment_count)
public class CourseDetailAttachmentCountViewHolder extends BaseWaterfallViewHolder {
    private TextView tvDesc;

    public CourseDetailAttachmentCountViewHolder(View itemView) {
        super(itemView);
        tvDesc = (TextView)itemView.findViewById(R.id.tv_desc);
    }

    @Override
    public void bindData(int position, Object data, Context context) {
        // Data must be a Long, so 3 shows as X3; the click listener is set again on every bind.
        tvDesc.setText(String.format("X%d", (Long)data));
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ToastHelper.showTitleToast("报名后可在\"上课界面\"下载");
            }
        });
    }
}
