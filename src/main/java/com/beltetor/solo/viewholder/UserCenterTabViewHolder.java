/*
 * Shows the entry row for scores, posts, live, assets and exchange code on the user's own center
 * page, with a count badge on the post entry. Clicks go through onClick, which starts the matching
 * screen by comparing view identity. The badge count comes from the locally stored post list on
 * each bind and after a LogoutEvent, or from the index of an IndexFlagEvent. The holder registers
 * with EventBus on bind and calls EventBusUtils.clearSticky when it is detached.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.view.View;

import com.beltetor.library.util.CollectionUtils;
import com.beltetor.library.util.EventBusUtils;
import com.beltetor.solo.event.LogoutEvent;
import com.beltetor.solo.event.IndexFlagEvent;
import com.beltetor.solo.host.R;
import com.beltetor.solo.selfwidget.NotificationNumView;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.utils.PostLocalStorage;
import com.beltetor.finger_lib_common_base.config.EnvironmentUtils;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;
import com.beltetor.solo.view.discover.Html5Activity;

/**
 * 我的页面-乐谱、帖子、直播、资产及兑换码入口
 */
@TuoViewHolder(layoutId = R.layout.vh_user_center_tab)
public class UserCenterTabViewHolder extends BaseWaterfallViewHolder implements View.OnClickListener {
    private View musicContainer;
    private View postContainer;

    private View liveContainer;
    private View priceContainer;
    private View codeContainer;
    /**
     * Null-checked before every use, so a layout without this badge view still binds.
     */
    private NotificationNumView tvPostPoint;

    public UserCenterTabViewHolder(View itemView) {
        super(itemView);
        musicContainer = itemView.findViewById(R.id.rl_music_container);
        postContainer = itemView.findViewById(R.id.rl_post_container);
        liveContainer = itemView.findViewById(R.id.rl_live_container);
        priceContainer = itemView.findViewById(R.id.rl_price_container);
        codeContainer = itemView.findViewById(R.id.rl_exchange_code);

        musicContainer.setOnClickListener(this);
        postContainer.setOnClickListener(this);
        liveContainer.setOnClickListener(this);
        priceContainer.setOnClickListener(this);
        codeContainer.setOnClickListener(this);

        tvPostPoint = (NotificationNumView) itemView.findViewById(R.id.tv_post_point);
    }

    @Override
    public void bindData(int position, Object vo, Context context) {
        EventBusUtils.registerSticky(this);
        setPostUploadPoint();
    }

    private void setPostUploadPoint() {
        // Loads the stored list twice, once for the emptiness test and once for the size. An empty
        // list yields 0, which hides the badge.
        if (tvPostPoint != null)
            setPoint(CollectionUtils.isNotEmpty(PostLocalStorage.loadPostInfoList()) ? PostLocalStorage.loadPostInfoList().size() : 0, tvPostPoint);
    }

    @Override
    public void onClick(View v) {
        if (musicContainer == v) {
            context.startActivity(IntentUtils.getMusicScoreMineIntent(context));
        } else if (postContainer == v) {
            context.startActivity(IntentUtils.getUserCenterPostIntent(context));
        } else if (liveContainer == v) {
            context.startActivity(IntentUtils.getUserCenterLivingIntent(context));
        } else if (priceContainer == v) {
            context.startActivity(IntentUtils.getPropertyIntent(context));
        } else if (codeContainer == v) {
            // The page address is the current server host with a fixed path appended, so it
            // follows whatever host EnvironmentUtils reports.
            Html5Activity.startH5(EnvironmentUtils.getServerHost() + "/activity/vip-exam/excode.html");
        }
    }

    public void onEventMainThread(LogoutEvent logoutEvent) {
        setPostUploadPoint();
    }

    /**
     * A count above 0 sets the number and shows the view. A count of 0 or less hides it with GONE.
     */
    private void setPoint(long count, NotificationNumView view) {
        if (count > 0) {
            view.setNumber(count);
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * Uses the event index directly as the count. For example, index 2 shows 2, and index 0 hides
     * the badge.
     */
    public void onEvent(IndexFlagEvent event) {
        if (tvPostPoint != null)
            setPoint(event.getIndex(), tvPostPoint);

    }

    /**
     * Both detach callbacks call clearSticky for this holder, so detaching the item and detaching
     * the whole RecyclerView end the same way.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBusUtils.clearSticky(this);
    }

    @Override
    public void onRecyclerViewDetachedFromWindow() {
        super.onRecyclerViewDetachedFromWindow();
        EventBusUtils.clearSticky(this);
    }
}
