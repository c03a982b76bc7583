/*
 * Stacks a circular, centre-cropped avatar and a medal badge in the bottom-right corner, both
 * Fresco SimpleDraweeViews. init reads optional XML attributes for badge visibility and border,
 * builds both children and adds the avatar first so the badge draws above it. onMeasure picks the
 * badge size from the widget's width, and setUser or setImages load the pictures and show or hide
 * the badge. setVip only stores a flag, so it must come before setUser to affect the border.
 */
package com.beltetor.solo.plugin.community.detail.widget;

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
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.solo.widgetlibrary.R;
import com.beltetor.solo.widgetlibrary.usericon.UserIconWidgetVO;
import com.beltetor.solo.widgetlibrary.util.DisplayUtilDoNotUseEverAgin;
import com.beltetor.solo.widgetlibrary.util.FrescoUtil;
import com.beltetor.solo.widgetlibrary.util.StringUtils;

public class CommunityUserIconWidget extends FrameLayout {

    /**
     * Gates the badge in setImages and setUser; true unless the XML attribute or
     * setIsShowMedalIcon turns it off.
     */
    private boolean showMedalIcon = true;
    private boolean showBorder;

    private SimpleDraweeView avatarView;
    private SimpleDraweeView medalView;
    private int borderWidth;

    private int borderColor;
    /**
     * Read only by setUser, which picks a gold 2dp border or a zero-width transparent one from it.
     */
    private boolean vip;

    public CommunityUserIconWidget(Context context) {
        super(context);
        init(context, null);
    }

    public CommunityUserIconWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public CommunityUserIconWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private int smallSize;// 小环Size
    private int mediumSize;// 中环Size
    private int largeSize;// 大环Size

    /**
     * Replaces the rounding with a fresh circle plus this border; a width of 0 leaves no visible
     * ring.
     */
    public void setBorder(int width, int color){
        borderWidth = width;
        borderColor = color;
        GenericDraweeHierarchy hierarchy = avatarView.getHierarchy();
        RoundingParams params = RoundingParams.asCircle();
        params.setBorder(color, width);
        hierarchy.setRoundingParams(params);
        avatarView.setHierarchy(hierarchy);
    }

    public void setIsShowMedalIcon(boolean isShow){
        showMedalIcon = isShow;
        // Showing takes effect at once, even before any badge image has been loaded.
        medalView.setVisibility(isShow? VISIBLE:GONE);
    }

    public void setVip(boolean vip){
        this.vip = vip;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The children have already been measured by super.onMeasure, so a changed badge size is
        // applied on a later measure pass.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // At a density of 3, 60dp is 180px and 40dp is 120px: a 200px width with no padding gets
        // the 20dp (60px) badge, 150px gets 15dp (45px), and 100px gets 10dp (30px).
        int width = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        if (width >= DisplayUtilDoNotUseEverAgin.dp2px(getContext(), 60f)){
            //大环
            medalView.getLayoutParams().height = largeSize;
            medalView.getLayoutParams().width = largeSize;
        }else if(width >= DisplayUtilDoNotUseEverAgin.dp2px(getContext(), 40f)) {
            //中环
            medalView.getLayoutParams().height = mediumSize;
            medalView.getLayoutParams().width = mediumSize;
        }else {
            medalView.getLayoutParams().height = smallSize;
            medalView.getLayoutParams().width = smallSize;
        }
    }

    private void init(Context context, AttributeSet attrs) {
        // Computed first because the badge params below use mediumSize, which stays the size until
        // the first measure.
        smallSize = DisplayUtilDoNotUseEverAgin.dp2px(context, 10);
        mediumSize = DisplayUtilDoNotUseEverAgin.dp2px(context, 15);
        largeSize = DisplayUtilDoNotUseEverAgin.dp2px(context, 20);

        // Without attrs, the field defaults stand: no border, width 0, colour 0, badge shown.
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.UserIconWidget);
            showMedalIcon = a.getBoolean(R.styleable.UserIconWidget_uiw_isShowMedalIcon, true);
            showBorder = a.getBoolean(R.styleable.UserIconWidget_uiw_isShowBorder, false);
            borderWidth = a.getDimensionPixelSize(R.styleable.UserIconWidget_uiw_borderWidth, DisplayUtilDoNotUseEverAgin.dp2px(getContext(), 2));
            borderColor = a.getColor(R.styleable.UserIconWidget_uiw_borderColor, Color.WHITE);
            a.recycle();
        }


        avatarView = new SimpleDraweeView(context);
        GenericDraweeHierarchy hierarchy = new GenericDraweeHierarchyBuilder(context.getResources())
                    .setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP)
                    .build();
        hierarchy.setPlaceholderImage(context.getResources().getDrawable(com.beltetor.solo.plugin.community.R.drawable.ic_default_avatar), ScalingUtils.ScaleType.CENTER_CROP);
        RoundingParams params = RoundingParams.asCircle();
        if(showBorder) {
            params.setBorder(borderColor, borderWidth);
        }
        hierarchy.setRoundingParams(params);
        avatarView.setHierarchy(hierarchy);
        medalView = new SimpleDraweeView(context);
        LayoutParams avatarViewLayoutParams = new LayoutParams(-1, -1);
        avatarView.setLayoutParams(avatarViewLayoutParams);
        LayoutParams medalViewViewLayoutParams = new LayoutParams(mediumSize, mediumSize, Gravity.RIGHT | Gravity.BOTTOM);
        medalView.setLayoutParams(medalViewViewLayoutParams);
        // Coloured backgrounds make both children visible in the layout preview, where no images
        // load.
        if (isInEditMode()) {
            avatarView.setBackgroundResource(android.R.color.black);
            medalView.setBackgroundResource(android.R.color.holo_red_dark);
        }
        addView(avatarView);
        addView(medalView);
    }

    public void setImages(final @DrawableRes Integer avatarResId, final @DrawableRes @Nullable Integer medalIconResId) {
        // A null avatar id falls back to the default avatar; the badge shows only when allowed and
        // the id is positive.
        FrescoUtil.displayImage(avatarView, avatarResId != null ? avatarResId : R.drawable.ic_default_avatar);
        if(showMedalIcon && medalIconResId != null && medalIconResId>0){
            medalView.setVisibility(VISIBLE);
            FrescoUtil.displayImage(medalView, medalIconResId);
        }else{
            medalView.setVisibility(GONE);
        }
    }



    public void setUser(UserIconWidgetVO user){
        if(user==null){
            // A null user changes nothing, so border, images and badge stay as they were.
            return;
        }
        if(vip){
            setBorder(getContext().getResources().getDimensionPixelSize(R.dimen.dp_2), ContextCompat.getColor(getContext(), R.color.goldColor));
        }else{
            // The non-VIP branch sets a zero-width transparent border, so a reused widget loses a
            // gold ring it drew for an earlier VIP user.
            setBorder(getContext().getResources().getDimensionPixelSize(R.dimen.dp_0), ContextCompat.getColor(getContext(), android.R.color.transparent));
        }

        if(StringUtils.isNotBlank(user.getUserIconPath())){
            // The same '?imageView2/1/w/100' suffix is appended here and to the level icon in
            // CommunityUserInfoWidget.
            FrescoUtil.displayImage(avatarView, user.getUserIconPath() + "?imageView2/1/w/100");
        }else{
            FrescoUtil.displayImage(avatarView, R.drawable.ic_default_avatar);
        }

        if(showMedalIcon && !StringUtils.isBlank(user.getMedalIconPath())){
            medalView.setVisibility(VISIBLE);
            FrescoUtil.displayImage(medalView, user.getMedalIconPath());
        }else{
            medalView.setVisibility(GONE);
        }
    }

}
