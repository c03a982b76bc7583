/*
 * Binds an IncPointMissionItem into a fixed-height row of three text views. The constructor keeps
 * the amount view's original colors, so bindData can restore them. This matters for a recycled row
 * that was colored green for an earlier, positive amount.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;
import android.widget.TextView;

import com.beltetor.library.util.DisplayUtils;
import com.beltetor.solo.R;
import com.beltetor.solo.dto.IncPointMissionItem;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;

/**
 * The layout named here is the one IncPointMissionViewHolder_Info returns.
 */
@TuoViewHolder(layoutId = R.layout.incpoint_missionlistitem_rl)
public class IncPointMissionViewHolder extends BaseWaterfallViewHolder {

    public TextView pointMissionName_tv;
    public TextView pointMissionCreateTime_tv;
    public TextView pointMissionData_tv;
    private ColorStateList defaultDataTextColors;

    public IncPointMissionViewHolder(View v, Context context) {
        super(v);
        // Forces the row to 70 dp converted to pixels, whatever the layout says. The view must
        // already carry layout params.
        v.getLayoutParams().height = DisplayUtils.dp2px(70);
        pointMissionName_tv = (TextView) v.findViewById(com.beltetor.solo.host.R.id.tv_pointMissionName);
        pointMissionCreateTime_tv = (TextView) v.findViewById(com.beltetor.solo.host.R.id.tv_pointMissionDate);
        pointMissionData_tv = (TextView) v.findViewById(com.beltetor.solo.host.R.id.tv_pointMissionData);
        // Kept as a ColorStateList, so restoring brings back every state color, not just one
        // value.
        defaultDataTextColors = pointMissionData_tv.getTextColors();
    }

    @Override
    public void bindData(int position, Object item, Context context) {
        final IncPointMissionItem pointMissionItem = (IncPointMissionItem) item;
        pointMissionName_tv.setText(pointMissionItem.getLogDesc());
        pointMissionCreateTime_tv.setText(pointMissionItem.getGmtCreateStr());
        // The shown text comes from the amount string, while the color choice below uses the
        // numeric amount.
        pointMissionData_tv.setText(pointMissionItem.getAmountModifiedStr());
        // Only positive amounts get the green color. Zero and negative amounts use the layout's
        // original text color.
        if (pointMissionItem.getAmountModified() > 0) {
            pointMissionData_tv.setTextColor(DisplayUtils.getColorValue(com.beltetor.solo.host.R.color.growGreenColor));
        } else {
            pointMissionData_tv.setTextColor(defaultDataTextColors);
        }
    }

}
