/*
 * Binds the header card of the user's own center page from a HeaderViewVO: nickname, avatar,
 * description, the following, follower and visitor counters, and unread markers for new followers
 * and visits. The constructor looks up every child view once. bindData then sets the text,
 * visibility and click listeners again on each call, so a recycled holder shows the latest value
 * object. Each click first sends an analytics event tagged with the clicked block and then starts
 * the matching screen, using the session's token user id where a user is needed.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rockerhieu.emojicon.EmojiconTextView;
import com.beltetor.library.analytics.AnalyticsManager;
import com.beltetor.solo.dto.UserCounter;
import com.beltetor.solo.event.EventCatalog;
import com.beltetor.solo.host.R;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.utils.NumberFormatter;
import com.beltetor.solo.view.base.UserSession;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;
import com.beltetor.solo.widgetlibrary.usericon.UserIconWidget;
import com.beltetor.solo.widgetlibrary.usericon.UserIconWidgetVO;

@TuoViewHolder(layoutId = R.layout.vh_teacher_center_head_old)
public class UserCenterHeaderOldViewHolder extends BaseWaterfallViewHolder {

    protected UserIconWidget widgetUserIcon;
    protected EmojiconTextView tvUserNick;
    protected TextView tvDesc;
    protected TextView tvFollowingCount;
    protected TextView tvFollowerCount;
    protected TextView tvVisitorCount;
    protected RelativeLayout rlUserInfo;
    protected ImageView unReadFollower;
    protected ImageView unReadVisitor;
    protected LinearLayout llFollowingContainer;
    protected LinearLayout llFollowerContainer;
    protected LinearLayout llVisitorContainer;

    /**
     * The value object bindData expects. userCounter must be non-null because bindData reads it
     * without a check. The two unread counts are null-checked, so a null there only hides the
     * marker.
     */
    public static class HeaderViewVO {
        public UserIconWidgetVO userIconWidgetVO;
        public String userNick;
        public String userDesc;
        public UserCounter userCounter;
    }

    public UserCenterHeaderOldViewHolder(View itemView) {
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
        llFollowingContainer = (LinearLayout) itemView.findViewById(R.id.ll_following_container);
        llFollowerContainer = (LinearLayout) itemView.findViewById(R.id.ll_follower_container);
        llVisitorContainer = (LinearLayout) itemView.findViewById(R.id.ll_visitor_container);
    }

    @Override
    public void bindData(int position, Object vo, final Context context) {
        // The cast throws ClassCastException if the adapter binds any other type at this position.
        final HeaderViewVO headerViewVO = (HeaderViewVO) vo;

        tvUserNick.setText(headerViewVO.userNick);
        widgetUserIcon.showIcon(headerViewVO.userIconWidgetVO);

        tvDesc.setText(headerViewVO.userDesc);

        // A marker appears only for a strictly positive count. Null, 0 or a negative value hide it
        // with GONE, so it takes no layout space.
        Long newFollow = headerViewVO.userCounter.getNewFollowerCount();
        unReadFollower.setVisibility(newFollow != null && newFollow > 0 ? View.VISIBLE : View.GONE);
        Long newVisit = headerViewVO.userCounter.getUnReadVisitCount();
        unReadVisitor.setVisibility(newVisit != null && newVisit > 0 ? View.VISIBLE : View.GONE);
        tvFollowingCount.setText(NumberFormatter.formatLargeCount(headerViewVO.userCounter.getFollowingCount()));
        // The prefix is joined to the formatted follower figure, so this text view never shows the
        // bare number.
        tvFollowerCount.setText(" / " + NumberFormatter.formatLargeCount(headerViewVO.userCounter.getFollowerCount()));
        tvVisitorCount.setText(NumberFormatter.formatLargeCount(headerViewVO.userCounter.getVisitorCount()));

        // Listeners are replaced on every bind. The anonymous classes capture the context passed
        // to this bind, which is also used to start the target activity.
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
                // Passes the new-follower count read at click time from the captured value object,
                // which may be null.
                context.startActivity(IntentUtils.getFansIntent(context, UserSession.getInstance().getTokenUserId(), headerViewVO.userCounter.getNewFollowerCount()));
            }
        });
    }
}
