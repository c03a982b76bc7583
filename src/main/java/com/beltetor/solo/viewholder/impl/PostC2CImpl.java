/*
 * Maps a CourseItemInfoResponse onto the PostC2CViewHolder provider: course cover, category, name,
 * lesson count, teacher avatar and nick, a styled price per lesson, and an action button. The
 * isFromPostPublish flag picks the button label and also decides whether a click listener exists,
 * so the two choices stay in step. The category, name and nick getters return "" for empty values.
 */
package com.beltetor.solo.viewholder.impl;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.beltetor.library.util.DisplayUtils;
import com.beltetor.library.util.StringUtils2;
import com.beltetor.solo.host.R;
import com.beltetor.solo.live.models.http.CourseItemInfoResponse;
import com.beltetor.solo.router.Router;
import com.beltetor.solo.viewholder.PostC2CViewHolder;
import com.beltetor.solo.widgetlibrary.usericon.UserIconWidgetVO;

public class PostC2CImpl implements PostC2CViewHolder.IProvider {
    private CourseItemInfoResponse mdata;
    private boolean isFromPostPublish = false;

    public PostC2CImpl(CourseItemInfoResponse data, boolean isFromPostPublish) {
        if (data == null) {
            throw new RuntimeException("PostC2CImpl ---- CourseItemInfoResponse can not be null");
        }
        this.mdata = data;
        this.isFromPostPublish = isFromPostPublish;
    }

    @Override
    public String getCover() {
        return mdata.getCover();
    }

    @Override
    public String getCourseType() {
        return StringUtils2.isEmpty(mdata.getCourseCategoryName()) ? "" : mdata.getCourseCategoryName();
    }

    @Override
    public String getTitle() {
        return StringUtils2.isEmpty(mdata.getName()) ? "" : mdata.getName();
    }

    @Override
    public String getDesc() {
        // Puts the lesson count into the "共%d節" pattern, so 8 becomes "共8节".
        return String.format("共%d节", mdata.getCourseItemContentCount());
    }

    @Override
    public UserIconWidgetVO getUserIcon() {
        UserIconWidgetVO userIconWidgetVO = new UserIconWidgetVO();
        // Only the teacher's icon path is set on the new widget object.
        userIconWidgetVO.setUserIconPath(mdata.getTeacherUserMiniResponse().getIconPath());
        return userIconWidgetVO;
    }

    @Override
    public String getUserName() {
        return StringUtils2.isEmpty(mdata.getTeacherUserMiniResponse().getUserNick()) ? "" : mdata.getTeacherUserMiniResponse().getUserNick();
    }

    @Override
    public SpannableString getPrice() {
        // Without a UMP price, an empty SpannableString is returned.
        if (mdata.getUmpPrice()!= null){
            SpannableString price = new SpannableString(String.format("¥%s/节", mdata.getUmpPrice().getCourseItemPrice(false)));
            // Both spans stop two characters before the end, so the "/节" suffix is left unstyled.
            // For a price text "99" the string "¥99/节" has length 5, and the colour and the 18sp
            // size cover indices 0 to 3, which is "¥99".
            price.setSpan(new ForegroundColorSpan(DisplayUtils.getColorValue(R.color.color_4)), 0, price.length() - 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            price.setSpan(new AbsoluteSizeSpan(DisplayUtils.sp2px(18f)), 0, price.length() - 2, Spanned.SPAN_INCLUSIVE_INCLUSIVE);

            return price;
        }else {
            return new SpannableString("");
        }

    }

    @Override
    public String getButtonText() {
        return !isFromPostPublish ? "去看看" : "立即报名";
    }

    @Override
    public View.OnClickListener getItemClick() {
        // In the post-publish case no listener is returned, so callers get null. Otherwise a tap
        // opens the course shop detail route with this course id and a fixed courseStatus of 1.
        return !isFromPostPublish ? new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Router.buildPostcard("/live/teach_shop_detail").withLong("courseId" , mdata.getCourseItemId()).withLong("courseStatus" , 1).navigation() ;
            }
        } : null;
    }
}
