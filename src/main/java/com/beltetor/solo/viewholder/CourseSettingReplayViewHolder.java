/*
 * Binds one replay-schedule row in a course settings list from a CourseItemSkuResponse. The row
 * shows the sequence, name, price, sold and limit counts, and a selection check. A row whose
 * IsCanSetRecordSku equals 1 shows as a usable replay; any other value, including null, greys the
 * row out as invalid. The click listener and the selection state come from holder params supplied
 * by the list's owner.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.beltetor.solo.R;
import com.beltetor.solo.live.models.http.CourseItemSkuResponse;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;
import com.beltetor.solo.widgetlibrary.CheckableImageView;

@TuoViewHolder(layoutId = R.layout.vh_course_setting_replay)
public class CourseSettingReplayViewHolder extends BaseWaterfallViewHolder {
    private TextView seq;
    private TextView status;
    private TextView desc;
    private TextView price;
    private TextView soldCount;
    private CheckableImageView select;

    public CourseSettingReplayViewHolder(View itemView) {
        super(itemView);

        seq = (TextView) itemView.findViewById(com.beltetor.solo.host.R.id.tv_seq);
        status = (TextView) itemView.findViewById(com.beltetor.solo.host.R.id.tv_status);
        desc = (TextView) itemView.findViewById(com.beltetor.solo.host.R.id.tv_desc);
        price = (TextView) itemView.findViewById(com.beltetor.solo.host.R.id.tv_price);
        soldCount = (TextView) itemView.findViewById(com.beltetor.solo.host.R.id.tv_sold_count);
        select = (CheckableImageView) itemView.findViewById(com.beltetor.solo.host.R.id.iv_select);
    }

    @Override
    public void bindData(int position, Object data, Context context) {
        // An unchecked cast: any other data type throws ClassCastException.
        CourseItemSkuResponse vo = (CourseItemSkuResponse) data;

        seq.setText(vo.getScheduleSequenceDesc());
        // The listener is read from the "onClickListener" param and cast on every bind, so a param
        // of another type throws.
        itemView.setOnClickListener((View.OnClickListener) getParam("onClickListener"));
        boolean isEffective = vo.getIsCanSetRecordSku() != null && vo.getIsCanSetRecordSku() == 1;
        if (isEffective) {
            status.setText("回放");
            status.setBackgroundResource(com.beltetor.solo.host.R.color.courseClassColor);
            // Resource 0 clears the background, so a recycled row that was invalid loses its grey
            // fill.
            itemView.setBackgroundResource(0);
        } else {
            status.setText("失效");
            status.setBackgroundResource(com.beltetor.solo.host.R.color.secondaryTextColor);
            itemView.setBackgroundResource(com.beltetor.solo.host.R.color.splitLineColor);
        }
        // The check defaults to false when no "isSelected" param is present.
        select.setChecked(getParam("isSelected", false));
        desc.setText(vo.getScheduleName());
        price.setText(vo.getUmpPrice().getCourseItemPrice(true));

        // Formats the sold and limit counts with %d, so both must be integer types. For example, 3
        // and 10 give "已售3/10".
        soldCount.setText(String.format("已售%d/%d", vo.getSoldOutQuantity(), vo.getLimitQuantity()));
    }
}
