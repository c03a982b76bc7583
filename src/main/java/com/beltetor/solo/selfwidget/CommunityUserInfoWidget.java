/*
 * A composite view that inflates a fixed layout into itself and shows a post author's header:
 * avatar, nickname, level badge, description, relative time and a praise control. All three
 * constructors run init, which caches the child views, so setters and getters work right after
 * construction. The setters fill views from the data passed in. The praise views are handed out
 * through getters for callers to wire up, and animatePraise gives tap feedback.
 */
package com.beltetor.solo.selfwidget;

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
import com.beltetor.solo.host.R;
import com.beltetor.solo.widgetlibrary.usericon.UserIconWidget;
import com.beltetor.solo.utils.DateParseUtil;
import com.beltetor.solo.widgetlibrary.util.FrescoUtil;

import java.util.Date;

public class CommunityUserInfoWidget extends FrameLayout {

    private UserIconWidget userIcon;
    private EmojiconTextView tvUserNick;
    private SimpleDraweeView lvIcon;
    private EmojiconTextView tvDesc;
    private EmojiconTextView tvTime;
    private LinearLayout llPraise;
    private ImageView ivPraise;
    private TextView tvPraiseCount;

    public CommunityUserInfoWidget(@NonNull Context context) {
        super(context);
        init();
    }

    public CommunityUserInfoWidget(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CommunityUserInfoWidget(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Attaches the layout as children of this FrameLayout; the lookups below depend on those
        // ids being present in it.
        inflate(getContext(), R.layout.self_community_user_info_widget, this);
        userIcon = (UserIconWidget) findViewById(R.id.user_icon);
        tvUserNick = (EmojiconTextView) findViewById(R.id.tv_user_nick);
        lvIcon = (SimpleDraweeView) findViewById(R.id.lv_icon);
        tvDesc = (EmojiconTextView) findViewById(R.id.tv_desc);
        tvTime = (EmojiconTextView) findViewById(R.id.tv_time);
        llPraise = (LinearLayout) findViewById(R.id.ll_praise);
        ivPraise = (ImageView) findViewById(R.id.iv_praise);
        tvPraiseCount = (TextView) findViewById(R.id.tv_praise_count);
    }

    public void setUser(UserOutlineResponse userOutlineResponse) {
        // Expects a non-null response whose level response is also non-null, since both are
        // dereferenced directly.
        userIcon.showIcon(userOutlineResponse.parseToUserIconWidgetVO());
        tvUserNick.setText(userOutlineResponse.getUserNick());
        // The level badge is fetched by its icon path through FrescoUtil into lvIcon, with the
        // remaining arguments passed as they stand.
        FrescoUtil.displayImageWidthWarpContent(getContext(), lvIcon, userOutlineResponse.getLevelResponse().getIconPath(), 14, "?imageView2/1/w/100");
    }

    public void setDesc(CharSequence desc) {
        tvDesc.setText(desc);
    }

    public void setTime(Date time) {
        // The date is turned into display text by DateParseUtil rather than shown as a raw
        // timestamp.
        tvTime.setText(DateParseUtil.parse2mean(time));
    }

    public UserIconWidget getUserIcon() {
        return userIcon;
    }

    public EmojiconTextView getTvDesc() {
        return tvDesc;
    }

    public LinearLayout getLlPraise() {
        return llPraise;
    }

    public ImageView getIvPraise() {
        return ivPraise;
    }

    public TextView getTvPraiseCount() {
        return tvPraiseCount;
    }

    public void animatePraise() {
        // Scales from 100% to 130% on both axes around the view's center. With no fill-after, the
        // view snaps back to normal size when the 300 ms run ends, giving a brief pulse.
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0F, 1.3F, 1.0F, 1.3F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
        scaleAnimation.setDuration(300);
        llPraise.startAnimation(scaleAnimation);
    }
}
