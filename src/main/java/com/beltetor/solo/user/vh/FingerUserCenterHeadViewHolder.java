/*
 * Renders the user-center header in two modes. When bindData gets a UserCenterHeadData, it shows
 * the nickname, the avatar with its VIP flag, the tag icon, the following and follower counts, an
 * unread-follower marker and the user id. It also wires taps to the profile page, the following
 * list and the fans list. Any other object switches to a signed-out look: prompt texts, a hidden
 * id row, and a whole-row tap that opens the login route. The displayed user id and every
 * navigation id come from UserSession, not from the bound data.
 */
package com.beltetor.solo.user.vh;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rockerhieu.emojicon.EmojiconTextView;
import com.beltetor.library.image.FrescoImageUtil;
import com.beltetor.solo.R;
import com.beltetor.solo.dto.LevelResponse;
import com.beltetor.solo.dto.UserCounter;
import com.beltetor.solo.router.Router;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.utils.NumberFormatter;
import com.beltetor.solo.view.base.UserSession;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolder;
import com.beltetor.solo.widgetlibrary.usericon.UserIconWidget;
import com.beltetor.solo.widgetlibrary.usericon.UserIconWidgetVO;

@TuoViewHolder(layoutId = R.layout.finger_vh_user_center_head)
public class FingerUserCenterHeadViewHolder extends BaseWaterfallViewHolder {

    protected UserIconWidget widgetUserIcon;
    protected EmojiconTextView tvUserNick;
    protected TextView tvFollowingCount;
    protected TextView tvFollowerCount;
    protected LinearLayout llUserId;
    protected TextView tvUserId;
    protected ImageView unReadFollower;
    protected RelativeLayout rlUserInfo;
    private SimpleDraweeView sdvTag;
    protected LinearLayout llFollowingContainer;
    protected LinearLayout llFollowerContainer;


    /**
     * Views are looked up once per holder here, so bindData only sets content and listeners.
     */
    public FingerUserCenterHeadViewHolder(View itemView) {
        super(itemView);
        widgetUserIcon = (UserIconWidget) itemView.findViewById(R.id.widget_user_icon);
        tvUserNick = (EmojiconTextView) itemView.findViewById(R.id.tv_user_nick);
        tvFollowingCount = (TextView) itemView.findViewById(R.id.tv_following_count);
        tvFollowerCount = (TextView) itemView.findViewById(R.id.tv_follower_count);
        llUserId = (LinearLayout) itemView.findViewById(R.id.ll_usesr_id);
        tvUserId = (TextView) itemView.findViewById(R.id.tv_user_id);
        rlUserInfo = (RelativeLayout) itemView.findViewById(R.id.rl_user_info);
        unReadFollower = (ImageView) itemView.findViewById(R.id.iv_unread_follower);
        sdvTag = (SimpleDraweeView) itemView.findViewById(R.id.sdv_tag);
        llFollowingContainer = (LinearLayout) itemView.findViewById(R.id.ll_following_container);
        llFollowerContainer = (LinearLayout) itemView.findViewById(R.id.ll_follower_container);
    }

    @Override
    public void bindData(int position, Object object, final Context context) {
        if (object instanceof UserCenterHeadData) {
            final UserCenterHeadData data = (UserCenterHeadData) object;
            tvUserNick.setText(data.nickname);
            UserIconWidgetVO avatar = data.userIcon;

            // VIP defaults to false and becomes true only when the avatar exists and its status
            // equals 1. A null avatar, a null status, or a value such as 0 or 2 all show as
            // non-VIP.
            boolean VipStatus = false;
            if (avatar != null && avatar.getVipStatus() != null) {
                VipStatus = avatar.getVipStatus() == 1;
            }

            widgetUserIcon.setVip(VipStatus);
            widgetUserIcon.showIcon(avatar);
            // Without an avatar, the tag image controller is cleared, so a recycled holder does
            // not keep an earlier user's tag.
            if (avatar != null) {
                FrescoImageUtil.loadScaledToWidth(sdvTag, avatar.getTagIconPath(), 15);
            } else {
                sdvTag.setController(null);
            }
            // data.counter must be non-null here. The marker shows only for a non-null count above
            // zero: 3 shows it, while 0 or null hides it.
            unReadFollower.setVisibility(data.counter.getNewFollowerCount() != null && data.counter.getNewFollowerCount() > 0 ? View.VISIBLE : View.GONE);

            // The following text starts with a " / " separator, then the count formatted by
            // NumberFormatter, then the suffix.
            String followingCount = " / " +
                    NumberFormatter.formatLargeCount(data.counter.getFollowingCount()) +
                    "关注";
            tvFollowingCount.setText(followingCount);
            String followerCount = NumberFormatter.formatLargeCount(data.counter.getFollowerCount()) + "粉丝";
            tvFollowerCount.setText(followerCount);

            // The signed-in branch shows the id row again and removes the whole-row login listener
            // that a signed-out bind may have set on this recycled holder.
            llUserId.setVisibility(View.VISIBLE);
            itemView.setOnClickListener(null);
            tvUserId.setText(String.valueOf(UserSession.getInstance().getTokenUserId()));
            rlUserInfo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the profile route, passing the session user's id as the long extra
                    // userId.
                    Router.buildPostcard("/user/user_center_show").withLong("userId", UserSession.getInstance().getTokenUserId()).navigation();
                }
            });
            llFollowingContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    context.startActivity(IntentUtils.getFollowingIntent(context, UserSession.getInstance().getTokenUserId()));
                }
            });
            llFollowerContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The new-follower count is read when the tap happens, not at bind time; a
                    // null count is sent as 0.
                    Long newFollowerCount = data.counter.getNewFollowerCount();
                    context.startActivity(IntentUtils.getFansIntent(context, UserSession.getInstance().getTokenUserId(), newFollowerCount != null ? newFollowerCount : 0L));
                }
            });
        } else {
            // This branch sets only the nickname, the follower text, the id row visibility and the
            // row listener. The other views and the section listeners keep what an earlier bind
            // left.
            tvUserNick.setText("点击注册/登录");
            tvFollowerCount.setText("感受完整的Finger课堂");
            llUserId.setVisibility(View.GONE);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Router.buildPostcard("/user/main_login").navigation();
                }
            });
        }
    }

    /**
     * Plain data holder filled by the caller. bindData reads nickname, userIcon and counter, and
     * requires counter to be non-null; subtitle and level are not read by this holder.
     */
    public static class UserCenterHeadData {
        public String nickname;
        public String subtitle;
        public UserIconWidgetVO userIcon;
        public UserCounter counter;
        public LevelResponse level;
    }
}
