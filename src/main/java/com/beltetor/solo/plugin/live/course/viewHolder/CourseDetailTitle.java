/*
 * Binds the title block of a course detail page: the name, a lesson-count suffix, the share
 * button, the current and struck-through original price, the sold count and the attribute line.
 * The constructor looks up the text views once, and bindData casts the row object to a
 * CourseItemDetailNewResponse and fills the views in a fixed order. The lesson-count wording
 * depends on the response type and on whether it has a first-content SKU, and the price views are
 * only touched when a UMP price is present. Tapping share posts a ButtonStatusEvent with code 6 on
 * the event bus instead of acting here.
 */
package com.beltetor.solo.plugin.live.course.viewHolder;

import android.content.Context;
import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.beltetor.finger.util.TypefaceUtils;
import com.beltetor.library.util.CollectionUtils;
import com.beltetor.library.util.DisplayUtils;
import com.beltetor.library.util.EventBusUtils;
import com.beltetor.solo.R;
import com.beltetor.solo.live.models.http.CourseItemDetailNewResponse;
import com.beltetor.solo.plugin.live.course.event.ButtonStatusEvent;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolder;

@TuoViewHolder(layoutId = R.layout.vh_course_title)
public class CourseDetailTitle extends BaseWaterfallViewHolder {

    private TextView tv_title;
    private TextView tv_joined_user;
    private TextView tv_price;
    private TextView tv_share;
    /**
     * Struck through in the constructor, and shown by bindData only when the discounted value
     * differs from the list price.
     */
    private TextView tv_origin_price;
    private TextView tv_attribute;
    private TextView tv_total_count;

    public CourseDetailTitle(View view) {
        super(view);
        tv_title = (TextView) view.findViewById(com.beltetor.solo.plugin.live.R.id.tv_title);
        tv_price = (TextView) view.findViewById(com.beltetor.solo.plugin.live.R.id.tv_price);
        tv_share = (TextView) view.findViewById(com.beltetor.solo.plugin.live.R.id.tv_share);
        tv_joined_user = (TextView) view.findViewById(com.beltetor.solo.plugin.live.R.id.tv_joined_user);
        tv_attribute = (TextView) view.findViewById(com.beltetor.solo.plugin.live.R.id.tv_attribute);
        tv_origin_price = (TextView) view.findViewById(com.beltetor.solo.plugin.live.R.id.tv_origin_price);
        tv_total_count = (TextView) view.findViewById(com.beltetor.solo.plugin.live.R.id.tv_total_count);
        //添加中划线
        tv_origin_price.getPaint().setFlags(tv_origin_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }

    @Override
    public void bindData(int position, final Object data, Context context) {
        // The cast assumes the adapter passes this holder a CourseItemDetailNewResponse, and any
        // other type throws ClassCastException.
        final CourseItemDetailNewResponse courseDetailResponse = (CourseItemDetailNewResponse) data;

        tv_title.setText(courseDetailResponse.getName());

        // getType() is boxed, so the null check comes first to avoid an unboxing
        // NullPointerException. Types 1 and 2 get the 课程 (course) wording, and every other type,
        // including null, gets the replay wording below.
        if (courseDetailResponse.getType() != null && (courseDetailResponse.getType() == 2 || courseDetailResponse.getType() == 1)) {
            if (courseDetailResponse.getHasFirstContentSku() != null && courseDetailResponse.getHasFirstContentSku()) {
                // With a count of 5 the text is "/首节（共5节课程）", ten characters. The spans below run
                // from index 3 to 10, so only the bracketed "（共5节课程）" is recoloured and set to
                // 12dp, and "/首节" keeps the view's own style.
                String content = String.format("/首节（共%d节课程）", courseDetailResponse.getCourseItemContentCount());
                SpannableString str = new SpannableString(content);
                str.setSpan(new ForegroundColorSpan(DisplayUtils.getColorValue(context, com.beltetor.solo.plugin.live.R.color.color_12)), 3, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                str.setSpan(new AbsoluteSizeSpan(12, true), 3, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tv_total_count.setText(str);
            } else {
                // Without a first-content SKU, the plain "/含N节课程" text is set with no spans.
                tv_total_count.setText(String.format("/含%d节课程", courseDetailResponse.getCourseItemContentCount()));
            }
        } else {

            // This is the replay wording. The colour span here starts at index 3 and no size span
            // is added.
            if (courseDetailResponse.getHasFirstContentSku() != null && courseDetailResponse.getHasFirstContentSku()) {
                String content = String.format("/首节（共%d节回放）", courseDetailResponse.getCourseItemContentCount());
                SpannableString str = new SpannableString(content);
                str.setSpan(new ForegroundColorSpan(DisplayUtils.getColorValue(context, com.beltetor.solo.plugin.live.R.color.color_12)), 3, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tv_total_count.setText(str);
            } else {
                String contentText = String.format("/含%d节回放课", courseDetailResponse.getCourseItemContentCount());
                SpannableString str = new SpannableString(contentText);
                tv_total_count.setText(str);
            }

        }


        // Preview responses hide the share button, and otherwise a new listener is attached on
        // each bind.
        if (courseDetailResponse.isPreview()) {
            tv_share.setVisibility(View.GONE);
        } else {
            tv_share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventBusUtils.post(new ButtonStatusEvent(6));
                }
            });
        }

        if (courseDetailResponse.getUmpPrice() != null) {
            // Spaces are stripped from the formatted price before styling, so the span indexes
            // below count only the characters that remain.
            SpannableString str = new SpannableString(courseDetailResponse.getUmpPrice().getCourseItemPrice(true).replace(" ", ""));
            // For a string like "¥99.00" the dot is at index 3, so ".00" is drawn at 20dp and
            // index 0 at 13dp, while the digits before the dot keep the view's size. With no dot,
            // only the first-character span is applied.
            if (str.toString().indexOf(".") != -1) {
                str.setSpan(new AbsoluteSizeSpan(20, true), str.toString().indexOf("."), str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // Assumes the price text has at least one character, because this span always covers
            // index 0 to 1.
            str.setSpan(new AbsoluteSizeSpan(13, true), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            tv_price.setTypeface(TypefaceUtils.getHurmeTypeface(context));
            tv_price.setText(str);

            // 减免后的价格与原价不同时显示原价
            if (!courseDetailResponse.getUmpPrice().getValue().equals(courseDetailResponse.getPrice().getValue())) {
                tv_origin_price.setVisibility(View.VISIBLE);
                tv_origin_price.setText(String.format("门市价：%s", courseDetailResponse.getPrice().getCourseItemPrice(true)));
            }
        }
        // A null sold period is shown as 0, and longValue() keeps the argument a long for %d.
        tv_joined_user.setText(String.format(("已售%d课时"), courseDetailResponse.getSoldOutPeriod() == null ? 0L : courseDetailResponse.getSoldOutPeriod().longValue()));
        // Attributes are joined over their full range with " | ", so ["A", "B"] gives "A | B".
        // With no attributes the attribute text is left as it was.
        if (CollectionUtils.isNotEmpty(courseDetailResponse.getAttributes())) {
            tv_attribute.setText(CollectionUtils.joinRange(courseDetailResponse.getAttributes(), 0, courseDetailResponse.getAttributes().size(), " | "));
        }
    }
}
