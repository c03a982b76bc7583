/*
 * Shows a course's plain-text description. The item view itself is an EmojiconTextView created
 * from the annotation, and the constructor styles it once with black 13sp text and 20dp padding on
 * the sides and bottom. bindCell copies the description content into it.
 */
package com.beltetor.solo.plugin.live.course.viewHolder;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;

import com.rockerhieu.emojicon.EmojiconTextView;
import com.beltetor.library.util.DisplayUtils;
import com.beltetor.solo.host.R;
import com.beltetor.solo.live.models.http.CourseItemDescriptionResponse;
import com.beltetor.solo.live.models.model.CourseConfig;
import com.beltetor.solo.viewholder.TuoViewHolderWithView;

/**
 * 课程详情的纯文本描述
 */
@TuoViewHolderWithView(view = EmojiconTextView.class)
public class CourseDetailTextOnly extends CourseDetailBaseCell {

    private EmojiconTextView emojiconTextView;

    public CourseDetailTextOnly(View itemView) {
        super(itemView);
        emojiconTextView = (EmojiconTextView) itemView;
        emojiconTextView.setTextColor(DisplayUtils.getColorValue(R.color.blackColor));
        emojiconTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        emojiconTextView.setPadding(DisplayUtils.getDimensionPx(R.dimen.dp_20), 0, DisplayUtils.getDimensionPx(R.dimen.dp_20), DisplayUtils.getDimensionPx(R.dimen.dp_20));
    }

    //赋值到控件
    @Override
    protected void bindCell(int position, final CourseConfig data, Context context) {
        // The cast assumes a CourseItemDescriptionResponse, and data.data must not be null.
        CourseItemDescriptionResponse description = (CourseItemDescriptionResponse) data.data;

        if (!TextUtils.isEmpty(description.getContent())) {
            emojiconTextView.setText(String.valueOf(description.getContent()));
        } else {
            // Empty or null content clears the text, so a recycled view shows nothing from an
            // earlier item.
            emojiconTextView.setText(null);
        }
    }
}
