/*
 * A fixed-size text option for a selector that shows a CourseIdNamePair's name and binds its id as
 * the item's data. It always measures at exactly 65 by 26 dp regardless of the parent. On
 * selection changes it lets the base class update its state first, then swaps the text color and
 * background.
 */
package com.beltetor.solo.plugin.live.course.view;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;

import com.beltetor.library.util.DisplayUtils;
import com.beltetor.solo.host.R;
import com.beltetor.solo.live.models.model.CourseIdNamePair;
import com.beltetor.solo.live.widget.ISelectorDefaultTextImpl;

public class ISelectorSkuImpl extends ISelectorDefaultTextImpl {
    private CourseIdNamePair courseIdNamePair;

    public ISelectorSkuImpl(Context context, CourseIdNamePair courseIdNamePair) {
        super(context);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        setGravity(Gravity.CENTER);
        setText(courseIdNamePair.getName());
        this.courseIdNamePair = courseIdNamePair;
        // The id, not the whole pair, is what bindData receives.
        bindData(courseIdNamePair.getId());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(MeasureSpec.makeMeasureSpec(DisplayUtils.getDimensionPx(R.dimen.dp_65), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(DisplayUtils.getDimensionPx(R.dimen.dp_26), MeasureSpec.EXACTLY));
    }

    @Override
    public void onSelect() {
        super.onSelect();
        setTextColor(DisplayUtils.getColorValue(R.color.white));
        // Selected state uses white text on the red filled background.
        setBackgroundResource(R.drawable.cor_rect_1_red_fill);
    }

    @Override
    public void onNormal() {
        super.onNormal();
        // Normal state uses black text on the gray background.
        setTextColor(DisplayUtils.getColorValue(R.color.blackColor));
        setBackgroundResource(R.drawable.cor_rect_1_gray_model);
    }
}
