/*
 * Shows who sent an effect gift: setUserInfo fills an icon and a colored line made of the
 * nickname, fixed text and gift name. playEffectAnimation then runs a timed animation that hides
 * the view when it ends. The view also intercepts touches meant for its children.
 */
package com.beltetor.solo.plugin.live.room.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beltetor.solo.dto.UserOutlineResponse;
import com.beltetor.solo.plugin.live.R;
import com.beltetor.solo.utils.SpanStringUtils;
import com.beltetor.solo.widgetlibrary.usericon.UserIconWidget;
import com.beltetor.solo.widgetlibrary.usericon.UserIconWidgetVO;

/**
 * @description:  特效时显示在屏幕前的个人信息
 */
public class EffectUserInfoView extends RelativeLayout {
    private UserIconWidget iconView;
    private TextView nickView;

    public EffectUserInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        inflate(context, R.layout.effect_userinfo_view, this);
        iconView = (UserIconWidget) findViewById(R.id.icon_user_info_effect);
        nickView = (TextView) findViewById(R.id.tv_user_info_effect);
    }

    public EffectUserInfoView setUserInfo(UserOutlineResponse userOutlineResponse, String giftName) {

        // Only the icon path is passed to the icon widget and the other two fields are null; a
        // null userOutlineResponse throws NullPointerException here.
        iconView.showIcon(new UserIconWidgetVO(null, userOutlineResponse.getIconPath(), null));
        SpanStringUtils builder = new SpanStringUtils();
        // Nickname and fixed text are white and the gift name uses liveNameColor; returning this
        // lets callers chain playEffectAnimation.
        builder.append((CharSequence) userOutlineResponse.getUserNick()).setForegroundColor(getResources().getColor(R.color.white))
                .append((CharSequence) "打赏了一个特效道具 ").setForegroundColor(getResources().getColor(R.color.white))
                .append((CharSequence) giftName).setForegroundColor(getResources().getColor(R.color.liveNameColor));
        nickView.setText(builder.create());
        return this;
    }

    public void playEffectAnimation(long duration) {
        // The animation resource comes from the host module's R class; the given duration replaces
        // the resource's own, and the interpolator is linear.
        Animation animation = AnimationUtils.loadAnimation(getContext(), com.beltetor.solo.host.R.anim.effect_user_info);
        animation.setDuration(duration);
        animation.setInterpolator(new LinearInterpolator());
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The view hides itself when the animation ends, and nothing in this class makes
                // it visible again.
                setVisibility(GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        startAnimation(animation);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning true intercepts every touch, so child views never receive one and the events
        // go to this view's onTouchEvent.
        return true;
    }
}
