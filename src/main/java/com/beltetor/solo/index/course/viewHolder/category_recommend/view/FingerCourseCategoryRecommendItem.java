/*
 * Custom FrameLayout that inflates a title-and-badge item layout into itself and offers one bind
 * call to fill both parts. Each of the three constructors runs initView, so the child views exist
 * whether the item is built in code or from XML.
 */
package com.beltetor.solo.index.course.viewHolder.category_recommend.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.library.image.FrescoImageUtil;
import com.beltetor.solo.R;

public class FingerCourseCategoryRecommendItem extends FrameLayout {

    private TextView titleView;
    private SimpleDraweeView badgeView;

    public FingerCourseCategoryRecommendItem(@NonNull Context context) {
        super(context);
        initView();
    }

    public FingerCourseCategoryRecommendItem(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public FingerCourseCategoryRecommendItem(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Inflates with this as the parent and attaches, so the layout's children become children of
     * this FrameLayout and the lookups below find them.
     */
    private void initView() {
        inflate(getContext(), R.layout.finger_view_course_category_recommend_item, this);
        titleView = (TextView) findViewById(R.id.tv_name);
        badgeView = (SimpleDraweeView) findViewById(R.id.sdv_badge);
    }

    /**
     * Works only after construction; sets the title text and hands the icon URL to the image
     * loader for the badge.
     */
    public void bind(String title, String iconURL) {
        titleView.setText(title);
        FrescoImageUtil.load(badgeView, iconURL);
    }
}
