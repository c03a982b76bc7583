/*
 * Renders the user-centre header from a HeaderViewVO: avatar, nickname, tag image, description,
 * following, follower and visitor counts, and unread markers. The nickname colour depends on VIP
 * status and whether a tag icon is present. Click listeners for the profile area and the three
 * count containers are set again on every bind, so they capture the current VO and context. A
 * holder parameter, together with the session profile's teacher and organization flags, decides
 * which identity entries are visible.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rockerhieu.emojicon.EmojiconTextView;
import com.beltetor.library.analytics.AnalyticsManager;
import com.beltetor.library.image.FrescoImageUtil;
import com.beltetor.library.util.DisplayUtils;
import com.beltetor.solo.dto.LevelResponse;
import com.beltetor.solo.dto.UserCounter;
import com.beltetor.solo.dto.UserProfile;
import com.beltetor.solo.event.EventCatalog;
import com.beltetor.solo.host.R;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.utils.NumberFormatter;
import com.beltetor.solo.view.base.UserSession;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;
import com.beltetor.solo.widgetlibrary.usericon.UserIconWidget;
import com.beltetor.solo.widgetlibrary.usericon.UserIconWidgetVO;

/**
 * The factory inflates this holder by the name in UserCenterHeadViewHolder_Info, without a parent
 * since addToViewGroup is not set here.
 */
@TuoViewHolder(layoutId = R.layout.vh_teacher_center_head)
public class UserCenterHeadViewHolder extends BaseWaterfallViewHolder {

    protected UserIconWidget widgetUserIcon;
    protected EmojiconTextView tvUserNick;
    protected TextView tvDesc;
    protected TextView tvFollowingCount;
    protected TextView tvFollowerCount;
    protected TextView tvVisitorCount;
    protected RelativeLayout rlUserInfo;
    protected ImageView unReadFollower;
    protected ImageView unReadVisitor;
    private SimpleDraweeView sdvTag;

    protected LinearLayout llFollowingContainer;
    protected LinearLayout llFollowerContainer;
    protected LinearLayout llVisitorContainer;

    private LinearLayout llProfile;//个人中心身份
    private LinearLayout llTeacher;
    private LinearLayout llOrganization;
    private View vProfileSplit;

    /**
     * Looks up all child views once. Only the two identity entries get listeners here; the rest
     * are bound per item in bindData.
     */
    public UserCenterHeadViewHolder(View itemView) {
        super(itemView);
        widgetUserIcon = (UserIconWidget) itemView.findViewById(R.id.widget_user_icon);
        tvUserNick = (EmojiconTextView) itemView.findViewById(R.id.tv_user_nick);
        tvDesc = (TextView) itemView.findViewById(R.id.tv_desc);
        tvFollowingCount = (TextView) itemView.findViewById(R.id.tv_following_count);
        tvFollowerCount = (TextView) itemView.findViewById(R.id.tv_follower_count);
        tvVisitorCount = (TextView) itemView.findViewById(R.id.tv_visitor_count);

        rlUserInfo = (RelativeLayout) itemView.findViewById(R.id.rl_user_info);
        unReadFollower = (ImageView) itemView.findViewById(R.id.iv_unread_follower);
        unReadVisitor = (ImageView) itemView.findViewById(R.id.iv_unread_visitor);
        sdvTag = (SimpleDraweeView) itemView.findViewById(R.id.sdv_tag);
        llFollowingContainer = (LinearLayout) itemView.findViewById(R.id.ll_following_container);
        llFollowerContainer = (LinearLayout) itemView.findViewById(R.id.ll_follower_container);
        llVisitorContainer = (LinearLayout) itemView.findViewById(R.id.ll_visitor_container);

        llProfile = (LinearLayout) itemView.findViewById(R.id.ll_profile);
        llTeacher = (LinearLayout) itemView.findViewById(R.id.ll_teacher_center);
        llOrganization = (LinearLayout) itemView.findViewById(R.id.ll_group_center);
        vProfileSplit = itemView.findViewById(R.id.v_spliteLine);

        llOrganization.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // Opens the teacher centre screen using the context field from the base holder.
        llTeacher.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(IntentUtils.getUserCenterTeacherIntent(context));
            }
        });

    }

    /**
     * data must be a HeaderViewVO. The listeners created below replace the ones set on the
     * previous bind.
     */
    @Override
    public void bindData(final int position, Object data, final Context context) {
        final HeaderViewVO headerViewVO = (HeaderViewVO) data;

        tvUserNick.setText(headerViewVO.userNick);

        UserIconWidgetVO userIconWidgetVO = headerViewVO.userIconWidgetVO;

        // VIP only when the status is present and equals 1; a null VO or status counts as not VIP.
        boolean isVip = userIconWidgetVO != null && userIconWidgetVO.getVipStatus() != null && userIconWidgetVO.getVipStatus().intValue() == 1;
        widgetUserIcon.setVip(isVip);
        widgetUserIcon.showIcon(userIconWidgetVO);

        // Gold is used only for a VIP with a tag icon path. A VIP without one and every non-VIP
        // get white.
        if (isVip) {
            //vip
            if (userIconWidgetVO != null && userIconWidgetVO.getTagIconPath() != null) {
                //vip 带勋章
                tvUserNick.setTextColor(DisplayUtils.getColorValue(context, R.color.gold));
            } else {
                tvUserNick.setTextColor(DisplayUtils.getColorValue(context, R.color.white));
            }
        } else {
            //非vip
            tvUserNick.setTextColor(DisplayUtils.getColorValue(context, R.color.white));
        }
        FrescoImageUtil.loadScaledToWidth(sdvTag, userIconWidgetVO.getTagIconPath(), 15);
        tvDesc.setText(headerViewVO.userDesc);
        Long newFollowerCount = headerViewVO.userCounter.getNewFollowerCount();
        // A null or zero count hides the marker with GONE, so it takes no space.
        unReadFollower.setVisibility(((newFollowerCount != null && newFollowerCount.longValue() > 0) ? View.VISIBLE : View.GONE));
        Long unReadVisitCount = headerViewVO.userCounter.getUnReadVisitCount();
        unReadVisitor.setVisibility(((unReadVisitCount != null && unReadVisitCount.longValue() > 0) ? View.VISIBLE : View.GONE));

        tvFollowingCount.setText(NumberFormatter.formatLargeCount(headerViewVO.userCounter.getFollowingCount()));
        // The separator prefix makes the follower count read as a continuation of the following
        // count in one line.
        tvFollowerCount.setText(" / " + NumberFormatter.formatLargeCount(headerViewVO.userCounter.getFollowerCount()));
        tvVisitorCount.setText(NumberFormatter.formatLargeCount(headerViewVO.userCounter.getVisitorCount()));


        // Opens the signed-in user's own detail page, using the session's token user id rather
        // than anything from the VO.
        rlUserInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = IntentUtils.getUserDetailIntentById(UserSession.getInstance().getTokenUserId(), context);
                AnalyticsManager.dispatchEvent(context, EventCatalog.myCenterInfoClick, "点击模块", "个人主页");
                context.startActivity(intent);
            }
        });

        llFollowingContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsManager.dispatchEvent(context, EventCatalog.myCenterInfoClick, "点击模块", "关注量");
                context.startActivity(IntentUtils.getFollowingIntent(context, UserSession.getInstance().getTokenUserId()));
            }
        });
        llVisitorContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsManager.dispatchEvent(context, EventCatalog.myCenterInfoClick, "点击模块", "来访量");
                context.startActivity(IntentUtils.getMyVisitorListIntent(context));
            }
        });
        llFollowerContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsManager.dispatchEvent(context, EventCatalog.myCenterInfoClick, "点击模块", "粉丝量");
                // The new-follower count is read from the captured VO at click time, so it matches
                // the item bound when this listener was set.
                context.startActivity(IntentUtils.getFansIntent(context, UserSession.getInstance().getTokenUserId(), headerViewVO.userCounter.getNewFollowerCount()));
            }
        });

        //是否展示双重身份
        Object param = getParam("is_show_profiles");
        UserProfile userProfile = UserSession.getInstance().getProfile();
        // The profile rows appear only when the holder parameter is a Boolean true. A missing or
        // non-Boolean value falls to the else branch and hides all four views.
        if (param != null && param instanceof Boolean && (Boolean) param) {//要展示双重身份
            // Both identities show the container, both entries and the split line between them;
            // the split line appears only in this case.
            if (userProfile.isTeacher() && userProfile.isOrganization()) {
                llProfile.setVisibility(View.VISIBLE);
                llTeacher.setVisibility(View.VISIBLE);
                vProfileSplit.setVisibility(View.VISIBLE);
                llOrganization.setVisibility(View.VISIBLE);
            } else if (userProfile.isTeacher() && !userProfile.isOrganization()) {
                llProfile.setVisibility(View.VISIBLE);
                llTeacher.setVisibility(View.VISIBLE);
                vProfileSplit.setVisibility(View.GONE);
                llOrganization.setVisibility(View.GONE);

            } else if (!userProfile.isTeacher() && userProfile.isOrganization()) {
                llProfile.setVisibility(View.VISIBLE);
                llTeacher.setVisibility(View.GONE);
                vProfileSplit.setVisibility(View.GONE);
                llOrganization.setVisibility(View.VISIBLE);
            } else {
                llProfile.setVisibility(View.GONE);
                llTeacher.setVisibility(View.GONE);
                vProfileSplit.setVisibility(View.GONE);
                llOrganization.setVisibility(View.GONE);
            }

        } else {//不展示双重身份
            llProfile.setVisibility(View.GONE);
            llTeacher.setVisibility(View.GONE);
            vProfileSplit.setVisibility(View.GONE);
            llOrganization.setVisibility(View.GONE);
        }

    }


    /**
     * Input for bindData, filled by the caller. bindData reads the icon VO, counter, nickname and
     * description.
     */
    public static class HeaderViewVO {
        public UserIconWidgetVO userIconWidgetVO;
        public UserCounter userCounter;
        public String userNick;
        public String userDesc;
        public LevelResponse levelResponse;
    }
}
