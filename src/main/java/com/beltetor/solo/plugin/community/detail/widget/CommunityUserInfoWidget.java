/*
 * Inflates a user-info layout into itself and fills its avatar, nickname, level icon, description
 * and relative time through setters. Getters hand the praise views to callers, who attach the
 * handlers and counts, and playPraiseAnimation pulses the praise area.
 */
package com.beltetor.solo.plugin.community.detail.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rockerhieu.emojicon.EmojiconTextView;
import com.beltetor.solo.dto.UserOutlineResponse;
import com.beltetor.solo.plugin.community.R;
import com.beltetor.solo.utils.DateParseUtil;
import com.beltetor.solo.widgetlibrary.util.FrescoUtil;

import java.util.Date;

public class CommunityUserInfoWidget extends FrameLayout {

    private CommunityUserIconWidget userIcon;
    private EmojiconTextView nickView;
    private SimpleDraweeView levelIcon;
    private EmojiconTextView descView;
    private EmojiconTextView timeView;
    private LinearLayout praiseLayout;
    private ImageView praiseIcon;
    private TextView praiseCountView;

    public CommunityUserInfoWidget(@NonNull Context context) {
        super(context);
        initViews();
    }

    public CommunityUserInfoWidget(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public CommunityUserInfoWidget(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        // Inflating with this as root attaches the layout's children directly; every id below must
        // exist in that layout with the cast type, or the cast fails or the field is null.
        inflate(getContext(), R.layout.community_user_info_widget, this);
        userIcon = (CommunityUserIconWidget) findViewById(R.id.user_icon);
        nickView = (EmojiconTextView) findViewById(R.id.tv_user_nick);
        levelIcon = (SimpleDraweeView) findViewById(R.id.lv_icon);
        descView = (EmojiconTextView) findViewById(R.id.tv_desc);
        timeView = (EmojiconTextView) findViewById(R.id.tv_time);
        praiseLayout = (LinearLayout) findViewById(R.id.ll_praise);
        praiseIcon = (ImageView) findViewById(R.id.iv_praise);
        praiseCountView = (TextView) findViewById(R.id.tv_praise_count);
    }

    public void setUser(UserOutlineResponse user) {
        // The user and its level response are both dereferenced, so neither may be null. The icon
        // widget's vip flag is not set here, so its border follows whatever setVip set earlier.
        userIcon.setUser(user.parseToUserIconWidgetVO());
        nickView.setText(user.getUserNick());
        FrescoUtil.displayImageWidthWarpContent(getContext(), levelIcon, user.getLevelResponse().getIconPath(), 14, "?imageView2/1/w/100");

    }

    public void setDesc(CharSequence desc) {
        descView.setText(desc);
    }

    public void setTime(Date time) {
        timeView.setText(DateParseUtil.parse2mean(time));
    }

    public CommunityUserIconWidget getUserIcon() {
        return userIcon;
    }

    public EmojiconTextView getTvDesc() {
        return descView;
    }

    public LinearLayout getLlPraise() {
        return praiseLayout;
    }

    public ImageView getIvPraise() {
        return praiseIcon;
    }

    public TextView getTvPraiseCount() {
        return praiseCountView;
    }

    public void playPraiseAnimation(){
        // Scales from 1.0 to 1.3 around the centre over 300ms; without setFillAfter, the view
        // returns to its normal size when the animation ends.
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0F, 1.3F, 1.0F, 1.3F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
        scaleAnimation.setDuration(300L);
        praiseLayout.startAnimation(scaleAnimation);
    }
}
