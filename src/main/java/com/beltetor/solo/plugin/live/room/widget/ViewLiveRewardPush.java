/*
 * Shows queued reward notices one at a time as a banner that slides in from the left. addReward
 * appends to pendingRewards and calls showNext, which fills the views from the oldest notice and
 * starts slideInAnimation unless a notice is already on screen. When the slide ends, hideRunnable
 * is posted for three seconds later; it clears showing and calls showNext again, so the queue
 * drains one notice per cycle. Once the queue is empty, the banner fades out over two seconds and
 * is then made INVISIBLE.
 */
package com.beltetor.solo.plugin.live.room.widget;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.Transformation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.library.image.FrescoImageUtil;
import com.beltetor.library.util.DisplayUtils;
import com.beltetor.library.util.StringUtils2;
import com.beltetor.solo.dto.UserOutlineResponse;
import com.beltetor.solo.live.models.http.CommonConfirmedAmountRewardResponse;
import com.beltetor.solo.plugin.live.R;
import com.beltetor.solo.plugin.live.room.dto.LiveRewardNotice;
import com.beltetor.solo.plugin.live.room.util.BezierInterpolator;
import com.beltetor.solo.widgetlibrary.usericon.UserIconWidget;

import java.util.LinkedList;

public class ViewLiveRewardPush extends RelativeLayout {

    private UserIconWidget userIcon;

    private TextView nickView;

    private TextView descView;

    private SimpleDraweeView rewardIcon;

    /**
     * Width offered by the parent in the last measure pass. It stays 0 until the first onMeasure,
     * and until then the slide starts at x 0 and shows no movement.
     */
    private int screenWidth;

    private AlphaAnimation fadeOutAnimation;

    private Animation slideInAnimation;

    private Interpolator interpolator;

    /**
     * True from the moment a notice is put on screen until hideRunnable runs. It keeps showNext
     * from replacing a notice that is still sliding in or being held.
     */
    private boolean showing = false;

    private LinkedList<LiveRewardNotice> pendingRewards = new LinkedList<>();

    private Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            showing = false;
            showNext();
        }
    };

    public ViewLiveRewardPush(Context context) {
        this(context, null);
    }

    public ViewLiveRewardPush(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView(context);
    }

    private void initView(final Context context) {
        inflate(context, R.layout.self_reward_float, this);
        userIcon = (UserIconWidget) findViewById(R.id.user_icon);
        nickView = (TextView) findViewById(R.id.tv_user_nick);
        descView = (TextView) findViewById(R.id.tv_desc);
        rewardIcon = (SimpleDraweeView) findViewById(R.id.iv_reward);

        fadeOutAnimation = new AlphaAnimation(1.0f, 0);
        fadeOutAnimation.setDuration(2000);
        fadeOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                setVisibility(INVISIBLE);
            }


            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        slideInAnimation = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                super.applyTransformation(interpolatedTime, t);
                // Moves the view from one full width left of its place to its place:
                // interpolatedTime 0 gives x = -screenWidth, 0.5 gives -screenWidth/2, and 1 gives
                // 0.
                setX(-screenWidth * (1 - interpolatedTime));
            }
        };
        interpolator = new BezierInterpolator(0.68, 0.08, 0.39, 1.29);
        slideInAnimation.setInterpolator(interpolator);
        slideInAnimation.setDuration(300);
        slideInAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Holds the notice on screen for three seconds after it lands, before the next one
                // is tried.
                postDelayed(hideRunnable, 3000);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Read before super.onMeasure so the width is known the next time showNext places the view
        // off screen.
        screenWidth = MeasureSpec.getSize(widthMeasureSpec);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void addReward(UserOutlineResponse user, CommonConfirmedAmountRewardResponse reward) {
        LiveRewardNotice rewardNotice = new LiveRewardNotice();
        rewardNotice.setReward(reward);
        rewardNotice.setUser(user);
        rewardNotice.setContent(reward.getText());
        pendingRewards.addLast(rewardNotice);
        showNext();
    }


    private void showNext() {
        // Only hideRunnable can reach the fade branch, because addReward always adds a notice
        // before calling here.
        if (pendingRewards.size() > 0) {
            if (showing) {
                return;
            }
            showing = true;
            final LiveRewardNotice rewardNotice = pendingRewards.removeFirst();
            userIcon.showIcon(rewardNotice.getUser().parseToUserIconWidgetVO());
            nickView.setText(rewardNotice.getUser().getUserNick());
            String content = "打赏了" + rewardNotice.getContent();
            SpannableString spString = new SpannableString(content);
            // The span ends at the length of the fixed prefix, so only that prefix is tinted and
            // the reward text after it keeps the default colour.
            spString.setSpan(new ForegroundColorSpan(DisplayUtils.getColorValue(com.beltetor.solo.host.R.color.liveYellow)), 0, StringUtils2.normalize("打赏了").length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            descView.setText(spString);
            FrescoImageUtil.load(rewardIcon, rewardNotice.getReward().getPic());
            // Placed off screen before becoming visible so the banner does not appear at its
            // resting spot before the slide begins.
            setX(-screenWidth);
            setVisibility(VISIBLE);
            startAnimation(slideInAnimation);
        } else {
            startAnimation(fadeOutAnimation);
        }
    }
}
