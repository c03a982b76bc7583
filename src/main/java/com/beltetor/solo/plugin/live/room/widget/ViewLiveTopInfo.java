/*
 * Builds the top bar of a live room: the teacher's avatar, name and follow button, a head count,
 * and either a reward total or a share-point figure. Inflating only loads the layout; the child
 * views are looked up in bindTeacher, showRewardTotal and showSharePoints. Those calls must
 * therefore run before setNumInRoom, increaseNumInRoom, setRewardText or onAnimateChanged can
 * reach the views they use. Clicks on the teacher block and on the total block are routed through
 * onClick to the TopInfoListener set by setTopInfoClickListener.
 */
package com.beltetor.solo.plugin.live.room.widget;

import android.animation.Animator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rockerhieu.emojicon.EmojiconTextView;
import com.beltetor.library.util.EventBusUtils;
import com.beltetor.solo.dto.Money;
import com.beltetor.solo.dto.UserOutlineResponse;
import com.beltetor.solo.manager.UserApi;
import com.beltetor.solo.plugin.live.R;
import com.beltetor.solo.plugin.live.room.callback.LiveStateView;
import com.beltetor.solo.plugin.live.room.events.IndexedValueEvent;
import com.beltetor.solo.plugin.live.room.show.CourseLiveActivity;
import com.beltetor.solo.plugin.live.room.show.EntertainLiveActivity;
import com.beltetor.solo.plugin.live.room.util.AnimationEndListener;
import com.beltetor.solo.utils.AtTextSpans;
import com.beltetor.solo.utils.ColorSpanConfig;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.view.base.UserSession;
import com.beltetor.solo.widgetlibrary.usericon.UserIconWidget;

public class ViewLiveTopInfo extends RelativeLayout implements View.OnClickListener, LiveStateView.AnimateListener {

    private Context context;

    private UserIconWidget hostIcon;

    private EmojiconTextView hostName;

    private TextView numInRoomView;

    private RelativeLayout teacherInfoLayout;

    private LinearLayout rewardCountLayout;

    private TextView rewardCountView;

    private TextView careButton;

    /**
     * Built on the first bindTeacher call and reused afterwards, so the id it posts after a
     * successful follow is that of the teacher passed first.
     */
    private OkHttpRequestCallBack<Void> followCallback = null;

    private TopInfoListener topInfoListener;

    /**
     * Kept even while numInRoomView is still null, so a count set before bindTeacher is not lost
     * and is shown on the next update.
     */
    private Long numInRoom = 0L;

    public ViewLiveTopInfo(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ViewLiveTopInfo(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        inflate(context, R.layout.view_live_top_info, this);
    }

    /**
     * Swaps the reward-total block for the sign hint. The click listener passed in is set on the
     * hint image only.
     */
    public void setSignHintListener(OnClickListener listener) {
        findViewById(R.id.ll_reward_count).setVisibility(GONE);
        findViewById(R.id.iv_sign_hint).setVisibility(VISIBLE);
        findViewById(R.id.iv_sign_hint).setOnClickListener(listener);
    }

    public void bindTeacher(final UserOutlineResponse teacher) {
        teacherInfoLayout = (RelativeLayout) findViewById(R.id.rl_teacher_info);
        teacherInfoLayout.setVisibility(VISIBLE);
        teacherInfoLayout.setOnClickListener(this);
        hostIcon = (UserIconWidget) findViewById(R.id.head_icon);
        hostName = (EmojiconTextView) findViewById(R.id.host_name);
        numInRoomView = (TextView) findViewById(R.id.num_in_room);
        careButton = (TextView) findViewById(R.id.tv_add_care);
        hostIcon.showIcon(teacher.parseToUserIconWidgetVO());
        hostName.setText(teacher.getUserNick());
        if (followCallback == null) {
            followCallback = new OkHttpRequestCallBack<Void>() {
                @Override
                public void onBizSuccess(Void aVoid) {
                    EventBusUtils.post(new IndexedValueEvent(IndexedValueEvent.defaultSeat, teacher.getUserId()));
                }
            };
        }
        careButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                String pageName = null;
                // The page name comes from the type of the hosting activity and stays null for any
                // other host.
                if (context instanceof CourseLiveActivity) {
                    pageName = "课程直播间";
                } else if (context instanceof EntertainLiveActivity) {
                    pageName = "娱乐直播间";
                }
                UserApi.getInstance().followUserFromPage(context, UserSession.getInstance().getTokenUserId(), teacher.getUserId(), pageName, followCallback, context);
            }
        });

        // For the current user's own profile, or when the relationship or id is missing, the
        // button keeps whatever visibility the layout gave it.
        if (teacher.getUserId() == UserSession.getInstance().getTokenUserId() || teacher.getRelationship() == null || teacher.getUserId() == null) {
            return;
        }
        // BOTH and FOLLOWING hide the button, NONE and FOLLOWER show it, and any other value
        // leaves it unchanged.
        switch (teacher.getRelationship()) {
            case BOTH:
            case FOLLOWING: {
                careButton.setVisibility(GONE);
                break;
            }
            case NONE:
            case FOLLOWER: {
                careButton.setVisibility(VISIBLE);
                break;
            }
            default: {
                break;
            }
        }
    }

    public void showRewardTotal(Money rewardAmount) {
        rewardCountLayout = (LinearLayout) findViewById(R.id.ll_reward_count);
        rewardCountLayout.setVisibility(VISIBLE);
        rewardCountLayout.setOnClickListener(this);
        rewardCountView = (TextView) findViewById(R.id.tv_reward_count);
        if (rewardAmount != null) {

            // The span starts at 5, the length of the fixed prefix plus its space, and runs over
            // the price text. A price text of 12.50 gives the range 5 to 10.
            ColorSpanConfig price = new ColorSpanConfig(context, 5, rewardAmount.getPriceDesc().length() + 5, com.beltetor.solo.host.R.color.money);
            AtTextSpans.setColorSpan(rewardCountView, String.format("累计打赏 %s", rewardAmount.getPriceDesc()), price);
        } else {
            // With no amount, a zero price is built from the currency string resource and tinted
            // the same way.
            String priceText = context.getString(com.beltetor.solo.host.R.string.RMB) + "0.00";
            ColorSpanConfig price = new ColorSpanConfig(context, 5, priceText.length() + 5, com.beltetor.solo.host.R.color.money);
            AtTextSpans.setColorSpan(rewardCountView, "累计打赏 " + priceText, price);
        }
    }

    public void showSharePoints(Long sharePoint) {
        rewardCountLayout = (LinearLayout) findViewById(R.id.ll_reward_count);
        rewardCountLayout.setVisibility(VISIBLE);
        rewardCountLayout.setOnClickListener(this);
        rewardCountView = (TextView) findViewById(R.id.tv_reward_count);
        if (sharePoint != null) {

            // Here the prefix with its space is 4 characters long, so 1234 points tint the range 4
            // to 8.
            ColorSpanConfig sharePonitColorSpan = new ColorSpanConfig(context, 4, String.valueOf(sharePoint).length() + 4, com.beltetor.solo.host.R.color.money);
            AtTextSpans.setColorSpan(rewardCountView, String.format("分贝值 %s", String.valueOf(sharePoint)), sharePonitColorSpan);
        } else {
            // A null value shows 0 and tints only that one character, the range 4 to 5.
            ColorSpanConfig sharePonitColorSpan = new ColorSpanConfig(context, 4, 5, com.beltetor.solo.host.R.color.money);
            AtTextSpans.setColorSpan(rewardCountView, "分贝值 0", sharePonitColorSpan);
        }
    }

    public void setNumInRoom(Long numInRoom) {
        if (numInRoom != null) {
            this.numInRoom = numInRoom;
        }
        // The view exists only after bindTeacher; before that the count is stored but nothing is
        // drawn.
        if (this.numInRoomView != null && this.numInRoom != null) {
            this.numInRoomView.setText(this.numInRoom + "人");
        }
    }

    public void increaseNumInRoom() {
        // Unboxes, adds one and reboxes. The field starts at 0 and setNumInRoom never stores null,
        // so the increment always has a value to work on.
        this.numInRoom++;
        if (this.numInRoomView != null && this.numInRoom != null) {
            this.numInRoomView.setText(this.numInRoom + "人");
        }
    }

    public void setRewardText(CharSequence charSequence) {
        if (rewardCountView != null) {
            rewardCountView.setText(charSequence);
        }
    }

    @Override
    public void onAnimateChanged(boolean isShown) {
        // Cancelling first stops a running grow or shrink before the new one starts from the
        // current scale.
        careButton.animate().cancel();
        if (isShown) {
            careButton.setVisibility(VISIBLE);
            // scaleX(1f) and scaleY(1f) replace the By values set just before them, so the button
            // grows from its current scale to full size over one second.
            careButton.animate().scaleXBy(0f).scaleX(1f).scaleYBy(0f).scaleY(1f).setDuration(1000).setListener(new AnimationEndListener() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                }
            }).start();
        } else {
            careButton.animate().scaleXBy(1f).scaleX(0f).scaleYBy(1f).scaleY(0f).setDuration(1000).setListener(new AnimationEndListener() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // The button is removed from the layout only after the shrink finishes, so it
                    // stays visible while it shrinks.
                    careButton.setVisibility(GONE);
                }
            }).start();
        }
    }


    @Override
    public void onClick(View view) {
        // topInfoListener is called without a null check, so it must be set before either block
        // can be clicked.
        if (view == teacherInfoLayout) {
            topInfoListener.onTeacherInfoClick();
        } else if (view == rewardCountLayout) {
            topInfoListener.onRewardClick();
        }
    }

    public void setTopInfoClickListener(TopInfoListener listener) {
        this.topInfoListener = listener;
    }

    public interface TopInfoListener {
        void onTeacherInfoClick();

        void onRewardClick();
    }
}
