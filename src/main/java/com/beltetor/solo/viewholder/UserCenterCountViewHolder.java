/*
 * Shows the signed-in user's five counters (points, purse, visitors, following and followers) from
 * a UserProfile, with dots on visitors and followers when there is unread activity. Every counter
 * view shares this holder's onClick, which tells them apart by identity, opens the matching screen
 * and records an analytics event. The new-follower count travels from bindData to onClick as the
 * fans view's tag.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.view.View;

import com.beltetor.library.analytics.AnalyticsManager;
import com.beltetor.solo.dto.UserCounter;
import com.beltetor.solo.dto.UserProfile;
import com.beltetor.solo.event.EventCatalog;
import com.beltetor.solo.host.R;
import com.beltetor.solo.selfwidget.ItemCountView;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.utils.NumberFormatter;
import com.beltetor.solo.view.base.UserSession;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;

/**
 * No addToViewGroup is set here, so the factory inflates with whatever default the annotation
 * declares.
 */
@TuoViewHolder(layoutId = R.layout.vh_user_center_count)
public class UserCenterCountViewHolder extends BaseWaterfallViewHolder implements View.OnClickListener {
    private ItemCountView pointCount;
    private ItemCountView moneyCount;
    private ItemCountView subCount;
    private ItemCountView fansCount;
    private ItemCountView visitorCount;
    /**
     * Counter of the last bound profile.
     */
    private UserCounter counter;

    public UserCenterCountViewHolder(View itemView) {
        super(itemView);
        pointCount = (ItemCountView) itemView.findViewById(R.id.point_count);
        moneyCount = (ItemCountView) itemView.findViewById(R.id.esi_moneyCount);
        visitorCount = (ItemCountView) itemView.findViewById(R.id.visitor_count);
        subCount = (ItemCountView) itemView.findViewById(R.id.sub_count);
        fansCount = (ItemCountView) itemView.findViewById(R.id.fans_count);

        pointCount.setOnClickListener(this);
        moneyCount.setOnClickListener(this);
        visitorCount.setOnClickListener(this);
        subCount.setOnClickListener(this);
        fansCount.setOnClickListener(this);
    }

    @Override
    public void bindData(int position, Object data, Context context) {
        UserProfile profile = (UserProfile) data;
        counter = profile.getUser().getUserCounter();

        pointCount.setCount(counter.getPointCount().longValue());
        // A missing purse amount shows as "0.0" rather than a price string.
        moneyCount.setCount(counter.getPurseAmount() == null ? "0.0" : counter.getPurseAmount().getPrice());
        visitorCount.setCount(counter.getVisitorCount().longValue());
        subCount.setCount(counter.getFollowingCount().longValue());
        // Only the follower count goes through NumberFormatter; the other counts are passed as raw
        // longs.
        fansCount.setCount(NumberFormatter.formatLargeCount(counter.getFollowerCount().longValue()));

        Long newFollowerCount = counter.getNewFollowerCount();
        // Stored on the view so onClick can pass it to the fans screen without holding the
        // profile.
        fansCount.setTag(newFollowerCount);

        // A null unread visit count is treated the same as zero: no dot.
        if (counter.getUnReadVisitCount() != null && counter.getUnReadVisitCount() > 0) {
            visitorCount.setShowDot(true);
        } else {
            visitorCount.setShowDot(false);
        }

        if (counter.getNewFollowerCount() > 0) {
            fansCount.setShowDot(true);
        } else {
            fansCount.setShowDot(false);
        }

    }

    @Override
    public void onClick(View v) {
        if (v == pointCount) {
            context.startActivity(IntentUtils.getIncPointIntent(context));
            sendUmenAnalyse("积分");
        } else if (v == moneyCount) {
            context.startActivity(IntentUtils.getMyPurseIntent(context));
            sendUmenAnalyse("零钱包");
        } else if (v == visitorCount) {
            context.startActivity(IntentUtils.getMyVisitorListIntent(context));
            sendUmenAnalyse("来访量");
        } else if (v == subCount) {
            context.startActivity(IntentUtils.getFollowingIntent(context, UserSession.getInstance().getTokenUserId()));
            sendUmenAnalyse("关注量");
        } else if (v == fansCount) {
            // Falls back to 0 when the tag is not a Long, for example before any bind.
            Long newFollowerCount = 0l;
            if (v.getTag() instanceof Long) {
                newFollowerCount = (Long) v.getTag();
            }
            context.startActivity(IntentUtils.getFansIntent(context, UserSession.getInstance().getTokenUserId(), newFollowerCount));
            sendUmenAnalyse("粉丝量");
        }
    }

    /**
     * Sends the shared click event with the clicked module's label as the value.
     */
    private void sendUmenAnalyse(String module) {
        AnalyticsManager.dispatchEvent(context, EventCatalog.myCenterInfoClick, "点击模块", module);
    }
}
