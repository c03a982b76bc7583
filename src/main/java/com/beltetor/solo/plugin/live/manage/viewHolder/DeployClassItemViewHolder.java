/*
 * Shows one deployable class shift from a CourseItemClassModel: the description, the price in
 * yuan, the sold count, a 1-based shift label and the edit-mode controls. bind writes the index,
 * and sometimes a derived schedule name, back into the model, so the model also carries display
 * state. For multi-lesson live shifts without a name, the description comes from
 * getSkuScheduleSpecs, which groups the period dates by clock time.
 */
package com.beltetor.solo.plugin.live.manage.viewHolder;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.beltetor.solo.live.models.model.CourseItemClassModel;
import com.beltetor.solo.live.util.LiveDisplayUtils;
import com.beltetor.solo.plugin.live.R;
import com.beltetor.solo.viewholder.BaseOperateViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 部署课表item
 */
@TuoViewHolder(layoutId = R.layout.view_deploy_class_item)
public class DeployClassItemViewHolder extends BaseOperateViewHolder<CourseItemClassModel> {

    /**
     * The model from the last bind. Its index is set in bind and read back for the shift label.
     */
    private CourseItemClassModel mRequest;

    private TextView tv_desc;
    private TextView tv_price;
    private TextView tv_quality;
    private TextView tv_class_index;
    private TextView tv_class_edit;
    private ImageView iv_arrow_right;
    private CheckBox ckb_choose;
    private View v_split_line;


    public DeployClassItemViewHolder(View itemView, Context context) {
        super(itemView, context);

        tv_desc = (TextView) itemView.findViewById(R.id.tv_desc);
        tv_price = (TextView) itemView.findViewById(R.id.tv_price);
        tv_quality = (TextView) itemView.findViewById(R.id.tv_quality);
        tv_class_index = (TextView) itemView.findViewById(R.id.tv_class_index);
        tv_class_edit = (TextView) itemView.findViewById(R.id.tv_class_edit);
        iv_arrow_right = (ImageView) itemView.findViewById(R.id.iv_arrow_right);
        ckb_choose = (CheckBox) itemView.findViewById(R.id.ckb_choose);
        v_split_line = itemView.findViewById(R.id.v_split_line);


    }

    @Override
    public void bind(CourseItemClassModel model, int index, Context context) {
        if (model == null) {
            return;
        }
        mRequest = model;
        // The position is stored on the model itself, so code holding the model knows its row. The
        // label below reads it back from there.
        mRequest.setIndex(index);
        // Type 2 always shows the fixed replay text. Type 1 builds its text in the branches below.
        // Other types leave tv_desc and tv_class_edit unchanged.
        if (mRequest.getSkuType() == 2) {
            tv_desc.setText("精彩课程回放");
            tv_class_edit.setText("更换回放视频");
        } else if (mRequest.getSkuType() == 1) {
            tv_class_edit.setText("编辑");

            // An existing schedule name wins. A name built from the pick date is written back into
            // the model, so later binds take this first branch. With no pick date, or no period
            // dates for a multi-lesson shift, the text is left as it was.
            if (model.getScheduleName() != null) {
                tv_desc.setText(model.getScheduleName());
            } else if (model.isSingleClass()) {
                if (model.getPickDate() != null) {
                    tv_desc.setText(LiveDisplayUtils.formatShortDateTime(model.getPickDate()));
                    model.setScheduleName(tv_desc.getText().toString());
                }
            } else if (model.getPickDate() != null && model.getPeriodDates() != null) {
                tv_desc.setText(getSkuScheduleSpecs(mRequest.getCourseItemContentCount(),
                        model.getPickDate(),
                        model.getPeriodDates()));
                model.setScheduleName(tv_desc.getText().toString());
            }
        }

        // umpPrice is treated as a count of hundredths and shown with two decimals after the RMB
        // string, so 12345 shows as 123.45.
        if (model.getUmpPrice() != null) {
            tv_price.setText(String.format("%s%.2f",
                    context.getString(R.string.RMB), model.getUmpPrice() * 1.0 / 100));
        } else {
            tv_price.setText("");
        }

        // The sold text appears only when limitQuantity is non-null, even for type 2, which never
        // prints the limit. For example, 3 sold with a limit of 20 on type 1 shows 已售3/20.
        if (model.getLimitQuantity() != null) {
            if (model.getSkuType() == 1) {
                tv_quality.setText(String.format("已售%d/%d", model.getSoldOutQuantity(), model.getLimitQuantity()));
            } else if (model.getSkuType() == 2) {
                tv_quality.setText(String.format("已售%d", model.getSoldOutQuantity()));
            }

        } else {
            tv_quality.setText("");
        }

        tv_class_index.setText(String.format("班次%d", mRequest.getIndex() + 1));
        // Edit mode shows the checkbox and hides the arrow and the edit label. Normal mode does
        // the opposite.
        ckb_choose.setVisibility(model.isEdit() ? View.VISIBLE : View.GONE);
        iv_arrow_right.setVisibility(model.isEdit() ? View.GONE : View.VISIBLE);
        tv_class_edit.setVisibility(model.isEdit() ? View.GONE : View.VISIBLE);

        ckb_choose.setChecked(model.isSelect());

        // INVISIBLE rather than GONE keeps the line's space on the first row, so all rows stay the
        // same height.
        if (index == 0) {
            v_split_line.setVisibility(View.INVISIBLE);
        } else {
            v_split_line.setVisibility(View.VISIBLE);
        }

    }


    /**
     * Builds text such as "3月4日起 每…19:00开课". Each date is keyed by its HH:mm time, and its weekday
     * number is added to that key's list. Each group prints its weekday names followed by the
     * time, and groups are separated by full-width commas. HashMap iteration order is unspecified,
     * so with several distinct times the group order is not fixed.
     */
    private static String getSkuScheduleSpecs(Integer skuNum, Date firstCourseDate, List<Date> dates) {
        Map<String, List<Integer>> weekdaysMap = new HashMap<>();
        Calendar firstCalendar = Calendar.getInstance();
        firstCalendar.setTime(firstCourseDate);
        StringBuilder sb = new StringBuilder();

        // skuNum is unboxed here, so it must be non-null. 每 is added only when there are more
        // lessons than listed dates, for example 10 lessons over 2 weekly dates.
        boolean needAppendDays = skuNum > dates.size() ? true : false;
        sb.append(String.format("%d月%d日起 ", firstCalendar.get(Calendar.MONTH) + 1,
                firstCalendar.get(Calendar.DAY_OF_MONTH)));
        if (needAppendDays) {
            sb.append("每");
        }
        for (Date scheduleTime : dates) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(scheduleTime.getTime());
            // SimpleDateFormat and Calendar.getInstance both use the default time zone, so the
            // time key and the weekday describe the same local moment.
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
            String timekey = sdf.format(scheduleTime);
            List<Integer> weeDays;
            if (weekdaysMap.get(timekey) == null) {
                weeDays = new ArrayList<>();
            } else {
                weeDays = weekdaysMap.get(timekey);
            }
            weeDays.add(calendar.get(Calendar.DAY_OF_WEEK));
            weekdaysMap.put(timekey, weeDays);
        }

        for (String timekey : weekdaysMap.keySet()) {
            for (Integer weeDayNum : weekdaysMap.get(timekey)) {
                sb.append(LiveDisplayUtils.getWeekdayName(weeDayNum));
            }
            sb.append(timekey);
            sb.append("，");
        }
        // Removes the trailing comma after the last group. With an empty date list, no comma was
        // added and nothing is deleted.
        if (sb.lastIndexOf("，") != -1) {
            sb.deleteCharAt(sb.lastIndexOf("，"));
        }
        sb.append("开课");
        return sb.toString();
    }


}
