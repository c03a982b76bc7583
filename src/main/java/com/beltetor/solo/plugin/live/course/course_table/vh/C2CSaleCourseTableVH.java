/*
 * Binds one course-table row from a CourseItemBaseContentSkuScheduleResponse: a title made from
 * the lesson ordinal, start date, weekday and time range, a description, and a status label, icon
 * and two connector lines. bindData builds the text, then reads the optional params KEY_PRE_STATUS
 * and KEY_IS_LAST through getParam to colour the top line from the previous row's status and to
 * hide the bottom line on the last row. Both line updates go through setLineColor, which also sets
 * the shared status icon, so the later call decides which icon is shown.
 */
package com.beltetor.solo.plugin.live.course.course_table.vh;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.beltetor.finger.util.ChineseNumberUtils;
import com.beltetor.library.util.DisplayUtils;
import com.beltetor.solo.plugin.live.R;
import com.beltetor.solo.plugin.live.course.dto.CourseItemBaseContentSkuScheduleResponse;
import com.beltetor.solo.utils.DateUtils;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolder;

import java.text.SimpleDateFormat;
import java.util.Date;

@TuoViewHolder(layoutId = R.layout.c2c_vh_sale_course_table)
public class C2CSaleCourseTableVH extends BaseWaterfallViewHolder {

    /**
     * Keys looked up with getParam in bindData: KEY_IS_LAST hides the bottom line only when it
     * maps to Boolean true, and KEY_PRE_STATUS must map to an Integer because bindData casts it.
     */
    public static final String KEY_IS_LAST="IS_LAST";
    public static final String KEY_PRE_STATUS="PRE_STATUS";

    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.v_line_top)
    View vLineTop;
    @BindView(R.id.iv_status_image)
    ImageView ivStatusImage;
    @BindView(R.id.v_line_bottom)
    View vLineBottom;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_desc)
    TextView tvDesc;


    public C2CSaleCourseTableVH(View v) {
        super(v);
    }

    /**
     * Models of any other type are ignored, so the views keep whatever the previous binding set;
     * position is zero-based and is turned into the lesson ordinal as position + 1.
     */
    @Override
    public void bindData(int position, Object m, Context context) {

        if (m instanceof CourseItemBaseContentSkuScheduleResponse) {

            CourseItemBaseContentSkuScheduleResponse courseItemBaseContentSkuScheduleResponse = (CourseItemBaseContentSkuScheduleResponse) m;
            // The start time is formatted directly with no null check, so this row needs a
            // non-null planningStartTime.
            Date date = courseItemBaseContentSkuScheduleResponse.getPlanningStartTime();
            // The pattern gives two-digit month and day in the default time zone, for example
            // "03月05日".
            SimpleDateFormat formatter = new SimpleDateFormat("MM月dd日");
            String dateString = formatter.format(date);
            // Only the month's leading zero is removed: "03月05日" becomes "3月05日", and the day
            // keeps its zero.
            if (dateString.startsWith("0")) {
                dateString = dateString.substring(1, dateString.length());
            }

            String timeStatus = "（" + DateUtils.getChineseWeekday(date) + "）";
            String timeRange = DateUtils.getTimeRange(date);

            // The parts are joined with single spaces in this order: lesson ordinal, date,
            // parenthesised weekday, time range.
            String title = "第"+ ChineseNumberUtils.toChineseNumber(position + 1)+"课"+" "+dateString+" "+timeStatus+" " + timeRange;
            tvTitle.setText(title);

            tvDesc.setText(courseItemBaseContentSkuScheduleResponse.getBasicDesc());

            // A null status clears the label, icon and lines left by the last binding on this
            // recycled view.
            if (courseItemBaseContentSkuScheduleResponse.getStatus() != null) {
                Integer status = courseItemBaseContentSkuScheduleResponse.getStatus();

                int colorGreen = DisplayUtils.getColorValue(context,R.color.color_live_green);
                int colorGrey = DisplayUtils.getColorValue(context,R.color.color_12);

                // Only status 1 gets green text; 2, -1, -100 and unknown codes all use the grey
                // colour.
                if (status == 1) {
                    tvStatus.setTextColor(colorGreen);
                }else{
                    tvStatus.setTextColor(colorGrey);
                }

                // 2 and -1 both show the replay label, 1 and -100 both show the live label, and
                // any other code, such as 0, shows the not-started label.
                switch (status) {
                    case 2:
                        tvStatus.setText("回放");
                        break;
                    case -1:
                        tvStatus.setText("回放");
                        break;
                    case 1:
                        tvStatus.setText("直播中");
                        break;
                    case -100:
                        tvStatus.setText("直播中");
                        break;
                    default:
                        tvStatus.setText("未开播");
                        break;
                }

                // The top line takes the previous row's status; with no KEY_PRE_STATUS it turns
                // transparent and leaves the icon as it was.
                if (getParam(KEY_PRE_STATUS) != null) {
                    setLineColor((Integer) getParam(KEY_PRE_STATUS), vLineTop);
                } else {
                    setLineColor(null, vLineTop);
                }

                // Runs after the top-line call so the icon ends up showing this row's status;
                // swapping the two calls would make the icon follow the previous row.
                setLineColor(status, vLineBottom);

                // Visibility is set on both branches because a recycled view may still be hidden
                // from an earlier last-row binding.
                if (getParam(KEY_IS_LAST) instanceof Boolean && (Boolean) getParam(KEY_IS_LAST) == true) {
                    vLineBottom.setVisibility(View.GONE);
                } else {
                    vLineBottom.setVisibility(View.VISIBLE);
                }
            } else {
                tvStatus.setText("");
                ivStatusImage.setBackground(null);
                setLineColor(null, vLineTop);
                setLineColor(null, vLineBottom);
            }

        }
    }

    /**
     * Sets the line colour and, for a non-null status, the shared icon: null gives a transparent
     * line and keeps the icon; 1, 2 and -100 give green; any other code, such as -1 or 0, gives
     * grey. It reads the holder's own context field, not the context passed to bindData.
     */
    private void setLineColor(Integer status, View line) {
        int colorGreen = DisplayUtils.getColorValue(context,R.color.color_live_green);
        int colorGrey = DisplayUtils.getColorValue(context,R.color.color_12);
        int minColor = DisplayUtils.getColorValue(context,R.color.transparent);

        // Both drawables are loaded on every call, including the null-status path that uses
        // neither.
        Drawable greenStatusImage = DisplayUtils.getDrawableValue(R.drawable.c2c_ic_sale_course_table_status_green);
        Drawable greyStatusImage = DisplayUtils.getDrawableValue(R.drawable.c2c_ic_sale_course_table_status_grey);

        if (status == null) {
            line.setBackgroundColor(minColor);
        } else {
            if (status != 1 && status != 2 && status != -100) {
                ivStatusImage.setBackground(greyStatusImage);
                line.setBackgroundColor(colorGrey);
            } else {
                ivStatusImage.setBackground(greenStatusImage);
                line.setBackgroundColor(colorGreen);
            }
        }
    }

}
