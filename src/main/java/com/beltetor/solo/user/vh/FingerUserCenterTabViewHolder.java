/*
 * Shows four shortcut tiles (orders, publications, collections and music scores), each opening a
 * route on tap, plus an unpaid-order count badge. The constructor looks up the tiles and wires
 * them to one shared onClick. bindData ignores its object and refreshes the badge from the
 * wait-pay order count in the session profile's user counter.
 */
package com.beltetor.solo.user.vh;

import android.content.Context;
import android.view.View;

import com.beltetor.solo.R;
import com.beltetor.solo.dto.User;
import com.beltetor.solo.router.Router;
import com.beltetor.solo.selfwidget.NotificationNumView;
import com.beltetor.solo.view.base.UserSession;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolder;

@TuoViewHolder(layoutId = R.layout.finger_vh_user_center_tab)
public class FingerUserCenterTabViewHolder extends BaseWaterfallViewHolder implements View.OnClickListener {

    private View orderContainer;
    private View publishContainer;
    private View collectionContainer;
    private View scoreContainer;
    private NotificationNumView tvOrderPoint;

    public FingerUserCenterTabViewHolder(View itemView) {
        super(itemView);
        orderContainer = itemView.findViewById(R.id.rl_order_container);
        publishContainer = itemView.findViewById(R.id.rl_publish_container);
        collectionContainer = itemView.findViewById(R.id.rl_collection_container);
        scoreContainer = itemView.findViewById(R.id.rl_score_container);
        orderContainer.setOnClickListener(this);
        publishContainer.setOnClickListener(this);
        collectionContainer.setOnClickListener(this);
        scoreContainer.setOnClickListener(this);
        tvOrderPoint = (NotificationNumView) itemView.findViewById(R.id.tv_order_point);
    }

    @Override
    public void bindData(int position, Object object, final Context context) {
        setOrderPoint();
    }

    /**
     * Each link from the session down to the count is null-checked. When any link is null or the
     * lookup throws, the badge is left as it was rather than hidden.
     */
    private void setOrderPoint() {
        try {
            if (tvOrderPoint != null && UserSession.getInstance().getProfile() != null && UserSession.getInstance().getProfile().getUser() != null) {
                User user = UserSession.getInstance().getProfile().getUser();
                if (user.getUserCounter() != null && user.getUserCounter().getWaitPayOrderCount() != null) {
                    setPoint(user.getUserCounter().getWaitPayOrderCount(), tvOrderPoint);
                }
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onClick(View v) {
        if (orderContainer == v) {
            Router.buildPostcard("/user/order").navigation();
        } else if (publishContainer == v) {
            Router.buildPostcard("/user/publish").navigation();
        } else if (collectionContainer == v) {
            Router.buildPostcard("/user/collection").navigation();
        } else if (scoreContainer == v) {
            Router.buildPostcard("/tools/music_score_mine").navigation();
        }
    }


    /**
     * A positive count shows the number, so 2 shows 2; zero or a negative count hides the badge
     * with GONE, so it takes no layout space.
     */
    private void setPoint(long count, NotificationNumView view) {
        if (count > 0) {
            view.setNumber(count);
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }

}
