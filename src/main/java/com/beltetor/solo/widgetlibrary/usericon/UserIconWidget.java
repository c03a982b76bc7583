/*
 * Draws a circular user avatar with a medal badge in the bottom-right corner. Both images are
 * loaded through Fresco. Border, badge visibility and defaults come from XML attributes, and the
 * badge is resized during measuring so that it follows the avatar's width. Images are shown either
 * from drawable resource ids or from a value object holding image paths. In the value-object path,
 * the VIP flag set beforehand decides the avatar's border.
 */
package com.beltetor.solo.widgetlibrary.usericon;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.solo.widgetlibrary.R;
import com.beltetor.solo.widgetlibrary.util.DisplayUtilDoNotUseEverAgin;
import com.beltetor.solo.widgetlibrary.util.FrescoUtil;
import com.beltetor.solo.widgetlibrary.util.StringUtils;

public class UserIconWidget extends FrameLayout {

    /**
     * Defaults to true, so the badge is allowed unless XML or a setter turns it off.
     */
    private boolean isShowMedalIcon = true;

    private boolean isShowBorder;

    private int borderWidth;

    private int borderColor;

    private SimpleDraweeView userIcon;

    private SimpleDraweeView medalIcon;

    /**
     * Badge sizes are converted to pixels once, in init, for reuse on every measure pass.
     */
    private int dp10;
    private int dp15;
    private int dp20;

    public UserIconWidget(Context context) {
        super(context);
        init(context, null);
    }

    public UserIconWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public UserIconWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Replaces the avatar's rounding with a fresh circle using this border; a width of 0 draws no
     * visible border.
     */
    public void setBorderWidth(int borderWidth, int borderColor) {
        this.borderWidth = borderWidth;
        this.borderColor = borderColor;

        GenericDraweeHierarchy hierarchy = userIcon.getHierarchy();
        RoundingParams roundingParams = RoundingParams.asCircle();
        roundingParams.setBorder(borderColor, borderWidth);
        hierarchy.setRoundingParams(roundingParams);
        userIcon.setHierarchy(hierarchy);
    }

    public void setIsShowMedalIcon(boolean isShowMedalIcon) {
        this.isShowMedalIcon = isShowMedalIcon;
        medalIcon.setVisibility(isShowMedalIcon ? VISIBLE : GONE);
    }

    /**
     * Read only by showIcon(UserIconWidgetVO), so it must be set before that call to affect the
     * border.
     */
    private boolean isVip;

    public void setVip(boolean vip) {
        isVip = vip;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Width excludes horizontal padding before it is compared with the thresholds below.
        int realWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        // At 60dp of content width or more the badge is 20dp, from 40dp up to 60dp it is 15dp, and
        // below 40dp it is 10dp; e.g. a 48dp avatar gets a 15dp badge.
        if (realWidth >= DisplayUtilDoNotUseEverAgin.dp2px(getContext(), 60)) {
            //认定为大图标
            medalIcon.getLayoutParams().height = dp20;
            medalIcon.getLayoutParams().width = dp20;
        } else if (realWidth >= DisplayUtilDoNotUseEverAgin.dp2px(getContext(), 40)) {
            //认定为中图标
            medalIcon.getLayoutParams().height = dp15;
            medalIcon.getLayoutParams().width = dp15;
        } else {
            //认定为小图标
            medalIcon.getLayoutParams().height = dp10;
            medalIcon.getLayoutParams().width = dp10;
        }
    }

    private void init(Context context, AttributeSet attrs) {
        dp10 = DisplayUtilDoNotUseEverAgin.dp2px(context, 10);
        dp15 = DisplayUtilDoNotUseEverAgin.dp2px(context, 15);
        dp20 = DisplayUtilDoNotUseEverAgin.dp2px(context, 20);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.UserIconWidget);
            isShowMedalIcon = a.getBoolean(R.styleable.UserIconWidget_uiw_isShowMedalIcon, true);
            isShowBorder = a.getBoolean(R.styleable.UserIconWidget_uiw_isShowBorder, false);
            // The border defaults to 2dp and white, but it is drawn only when isShowBorder is
            // true.
            borderWidth = a.getDimensionPixelSize(R.styleable.UserIconWidget_uiw_borderWidth, DisplayUtilDoNotUseEverAgin.dp2px(getContext(),2));
            borderColor = a.getColor(R.styleable.UserIconWidget_uiw_borderColor, Color.WHITE);
            a.recycle();
        }

        userIcon = new SimpleDraweeView(context);
        // CENTER_CROP fills the circle without distortion, cropping the overflow.
        GenericDraweeHierarchy hierarchy = new GenericDraweeHierarchyBuilder(context.getResources()).setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP).build();
        hierarchy.setPlaceholderImage(context.getResources().getDrawable(R.drawable.ic_default_avatar),
                ScalingUtils.ScaleType.CENTER_CROP);

        RoundingParams roundingParams = RoundingParams.asCircle();
        // Without this, the circle is drawn with no border.
        if (isShowBorder) {
            roundingParams.setBorder(borderColor, borderWidth);
        }
        hierarchy.setRoundingParams(roundingParams);
        userIcon.setHierarchy(hierarchy);

        medalIcon = new SimpleDraweeView(context);

        userIcon.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // The starting size is 15dp in the bottom-right corner; onMeasure replaces the size later.
        LayoutParams medalParams = new LayoutParams(dp15, dp15, Gravity.BOTTOM | Gravity.RIGHT);
        medalIcon.setLayoutParams(medalParams);

        // The layout editor cannot load images, so solid backgrounds mark the two areas in
        // previews.
        if (isInEditMode()) {
            userIcon.setBackgroundResource(android.R.color.black);
            medalIcon.setBackgroundResource(android.R.color.holo_red_dark);
        }

        // The badge is added last, so it draws on top of the avatar.
        addView(userIcon);
        addView(medalIcon);

    }

    /**
     * A null avatar falls back to the default drawable; the badge appears only when it is enabled
     * and its id is non-null and greater than 0.
     */
    public void showIcon(@DrawableRes Integer userIcon, @Nullable @DrawableRes Integer medalIcon) {
        FrescoUtil.displayImage(this.userIcon, userIcon != null ? userIcon : R.drawable.ic_default_avatar);
        if (isShowMedalIcon && medalIcon != null && medalIcon > 0) {
            this.medalIcon.setVisibility(VISIBLE);
            FrescoUtil.displayImage(this.medalIcon, medalIcon.intValue());
        } else {
            this.medalIcon.setVisibility(GONE);
        }


    }

    public void showIcon(UserIconWidgetVO userIconWidgetVO) {
        if (userIconWidgetVO == null) {
            return;
        }
        // VIP users get a 2dp gold border and others a 0dp transparent one, which overrides any
        // border set from XML.
        if (isVip) {
            setBorderWidth(getContext().getResources().getDimensionPixelSize(R.dimen.dp_2), ContextCompat.getColor(getContext(), R.color.goldColor));
        } else {
            setBorderWidth(getContext().getResources().getDimensionPixelSize(R.dimen.dp_0), ContextCompat.getColor(getContext(), android.R.color.transparent));
        }
        // A fixed query suffix is added to every non-blank path; a null or blank path shows the
        // default avatar.
        if (StringUtils.isNotBlank(userIconWidgetVO.getUserIconPath())) {
            FrescoUtil.displayImage(this.userIcon, userIconWidgetVO.getUserIconPath() + "?imageView2/1/w/100");
        } else {
            FrescoUtil.displayImage(this.userIcon, R.drawable.ic_default_avatar);
        }

        // Badges are hidden when disabled or when the medal path is null or blank.
        if (isShowMedalIcon && !StringUtils.isBlank(userIconWidgetVO.getMedalIconPath())) {
            this.medalIcon.setVisibility(VISIBLE);
            FrescoUtil.displayImage(this.medalIcon, userIconWidgetVO.getMedalIconPath());
        } else {
            this.medalIcon.setVisibility(GONE);
        }
    }

}
