/*
 * Fills a course schedule cell with a name, a sold/limit count, an alias, a price and a link to
 * the course table. All of it comes from a CourseItemScheduleResponse carried in
 * CourseConfig.data. bindCell chooses the text layout by sku type, styles the price, and then
 * shows the table link only when a sku id exists.
 */
package com.beltetor.solo.plugin.live.course.viewHolder;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.TextView;

import com.beltetor.library.util.DisplayUtils;
import com.beltetor.library.util.StringUtils2;
import com.beltetor.solo.live.models.http.CourseItemScheduleResponse;
import com.beltetor.solo.live.models.model.CourseConfig;
import com.beltetor.solo.plugin.live.R;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.viewholder.TuoViewHolder;

/**
 * 课程的购买信息
 * layoutId = R.layout.view_course_schedule
 *
 */
@TuoViewHolder(layoutId = R.layout.view_course_schedule)
public class CourseDetailSchedule extends CourseDetailBaseCell {

    private TextView tvSeq;

    private TextView tvDesc;

    private TextView tvSecondDesc;

    private TextView tvPrice;

    private TextView tvScheduleTable;

    public CourseDetailSchedule(View itemView) {
        super(itemView);
        tvSeq = (TextView) itemView.findViewById(R.id.tv_seq);
        tvDesc = (TextView) itemView.findViewById(R.id.tv_desc);
        tvSecondDesc = (TextView) itemView.findViewById(R.id.tv_second_desc);
        tvPrice = (TextView) itemView.findViewById(R.id.tv_price);
        tvScheduleTable = (TextView) itemView.findViewById(R.id.tv_schedule_table);
    }

    @Override
    protected void bindCell(int position, final CourseConfig data, final Context context) {
        // The cast assumes the config holds a schedule; any other type throws ClassCastException.
        final CourseItemScheduleResponse schedule = (CourseItemScheduleResponse) data.data;
        //区别两种授课类型，设置不同的显示文字
        if (schedule.getSkuType() != null) {
            // Type 1 shows the readable name with a sales count. A null sold count prints as 0, so
            // a limit of 20 gives "已售0件/20件". The alias goes into tvSeq only when it is non-empty.
            if (schedule.getSkuType() == 1) {//日程描述
                tvDesc.setText(schedule.getScheduleReadableName());
                tvSecondDesc.setText(String.format("已售%d件/%d件", schedule.getSoldOutQuantity() == null ? 0 : schedule.getSoldOutQuantity(), schedule.getLimitQuantity()));
                if (StringUtils2.isNotEmpty(schedule.getScheduleAliasName())) {
                    tvSeq.setText(String.format("%s", schedule.getScheduleAliasName()));
                }
            } else if (schedule.getSkuType() == 2) {
                // Type 2 hides the sequence and shows the alias above the readable name. A null
                // type or any other value leaves these texts unchanged.
                tvSeq.setVisibility(View.GONE);
                tvDesc.setText(schedule.getScheduleAliasName());
                tvSecondDesc.setText(schedule.getScheduleReadableName());
            }
        }
        // A missing UMP price yields an empty string. The span below is then skipped, because the
        // range 0..1 does not fit in empty text.
        SpannableString ss = new SpannableString(schedule.getUmpPrice() != null ? schedule.getUmpPrice().getCourseItemPrice(true) : "");
        if (ss.length() > 0) {
            // Only the first character of the price gets the sp_11 size; the rest keeps the view's
            // text size.
            ss.setSpan(new AbsoluteSizeSpan(DisplayUtils.getDimensionPx(com.beltetor.solo.host.R.dimen.sp_11)), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        tvPrice.setText(ss);

        if (schedule.getSkuId() != null) {
            tvScheduleTable.setVisibility(View.VISIBLE);
            tvScheduleTable.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The intent is built from the sku id and course item id of the schedule
                    // captured at bind time.
                    context.startActivity(IntentUtils.getCourseTableIntent(v.getContext(), schedule.getSkuId(), schedule.getCourseItemId()));
                }
            });
        } else {
            tvScheduleTable.setVisibility(View.GONE);
            // Clearing the listener keeps a recycled cell with no sku id from opening the table of
            // an earlier item.
            tvScheduleTable.setOnClickListener(null);
        }
    }
}
