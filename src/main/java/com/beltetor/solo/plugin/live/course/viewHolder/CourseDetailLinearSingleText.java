/*
 * Renders a course template as one paragraph: a bold title, then a bar, then the plain
 * description. getLinearContainer builds a vertical LinearLayout that holds a single TextView and
 * keeps that TextView in tv_desc. bindCell first runs the base class's binding and then writes the
 * assembled text into tv_desc. It therefore relies on getLinearContainer having run first.
 */
package com.beltetor.solo.plugin.live.course.viewHolder;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beltetor.library.util.DisplayUtils;
import com.beltetor.library.util.StringUtils2;
import com.beltetor.solo.R;
import com.beltetor.solo.live.models.http.CourseItemCommonTemplateResponse;
import com.beltetor.solo.live.models.model.CourseConfig;
import com.beltetor.solo.viewholder.TuoViewHolder;

/**
 * 只有一个text的情况
 */
@TuoViewHolder(layoutId = R.layout.vh_course_linear_base)
public class CourseDetailLinearSingleText extends CourseLinearDetailBase {
    /**
     * Null until getLinearContainer creates it.
     */
    private TextView tv_desc;

    public CourseDetailLinearSingleText(View itemView) {
        super(itemView);
    }

    @Override
    protected View getLinearContainer(Context context) {
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        tv_desc = new TextView(context);
        tv_desc.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        tv_desc.setTextColor(DisplayUtils.getColorValue(com.beltetor.solo.host.R.color.color_1));
        // setLineHeight exists only from API 28, so older devices keep the default line spacing.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
            tv_desc.setLineHeight(DisplayUtils.dp2px(25));
        }
        linearLayout.addView(tv_desc);
        return linearLayout;
    }


    @Override
    protected void bindCell(int position, CourseConfig courseConfig, Context context) {
        super.bindCell(position, courseConfig, context);
        // Any other data type leaves tv_desc showing whatever text it had before.
        if (courseConfig.data instanceof CourseItemCommonTemplateResponse) {
            CourseItemCommonTemplateResponse template = (CourseItemCommonTemplateResponse) courseConfig.data;
            SpannableStringBuilder ssb = new SpannableStringBuilder("");
            if (StringUtils2.isNotEmpty(template.getTitle())) {
                ssb = ssb.append(template.getTitle() + " ");

                if (StringUtils2.isNotEmpty(template.getDescription())) {
                    ssb.append("|");
                }
                StyleSpan spanBold = new StyleSpan(Typeface.DEFAULT_BOLD.getStyle());
                // The span stops one char short of the end. With the title Piano and a
                // description, the text is "Piano |" (7 chars), so only "Piano " is bold. With no
                // description the text is "Piano ", so only "Piano" is bold, and the append below
                // adds a second trailing space.
                ssb.setSpan(spanBold, 0, ssb.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                ssb.append(" ");
            }
            // A description with no title is shown alone, unbolded and without the bar.
            if (StringUtils2.isNotEmpty(template.getDescription())) {
                ssb.append(template.getDescription());
            }
            tv_desc.setText(ssb);
        }
    }

}
