/*
 * Adapts one goods response to the fields CourseDialogViewHolder displays: cover image, title and
 * a colored recent perform time. The image and title fall back to empty strings when the goods or
 * its name is missing. The description picks one of two colors from the goods status and the
 * perform record status.
 */
package com.beltetor.solo.view.base.course;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import com.beltetor.library.AppActivityTracker;
import com.beltetor.library.util.StringUtils2;
import com.beltetor.solo.dto.goods.GoodsInfoDetailResponse;
import com.beltetor.solo.dto.goods.GoodsPerformRecordResponse;
import com.beltetor.solo.host.R;
import com.beltetor.solo.view.base.CourseDialogViewHolder;

public class CourseDialogItem implements CourseDialogViewHolder.CourseDialogItem {

    private GoodsInfoDetailResponse goods;

    public CourseDialogItem(GoodsInfoDetailResponse goods) {
        this.goods = goods;
    }

    @Override
    public String getImageUrl() {
        // A null goods gives an empty URL instead of null.
        if (goods != null)
            return goods.getCoverPath();
        return "";
    }

    @Override
    public String getTitle() {
        if (goods != null)
            return StringUtils2.isNotEmpty(goods.getName()) ? goods.getName() : "";
        return "";
    }

    @Override
    public Spannable getDescription() {
        // Unlike the getters above, this reads goods without a null check.
        GoodsPerformRecordResponse recordResponse = goods.getGoodsPerformRecord();
        if (recordResponse == null || recordResponse.getRecentPerformTime() == null) {
            return new SpannableString("");
        }

        SpannableString span = new SpannableString(recordResponse.getRecentPerformTime());
        // color_4 is used only when the goods status is 1 and the perform status is 2; any null or
        // other value gives color_12. For example, status 1 with perform status 2 gives color_4,
        // while status 1 with a null perform status gives color_12.
        if (goods.getStatus() == null || recordResponse.getPerformStatus() == null || !(goods.getStatus() == 1
                && recordResponse.getPerformStatus() == 2)) {
            // The span always covers the whole perform time text, from 0 to its length.
            span.setSpan(new ForegroundColorSpan(AppActivityTracker.getApplication().getResources().getColor(R.color.color_12)), 0,
                    recordResponse.getRecentPerformTime().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            span.setSpan(new ForegroundColorSpan(AppActivityTracker.getApplication().getResources().getColor(R.color.color_4)), 0,
                    recordResponse.getRecentPerformTime().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return span;
    }

}
