/*
 * Renders the reward button row under a post and opens a prop dialog for gifting to the bound
 * post. bindData copies the reward info into fields and registers the holder on the event bus. For
 * reward type 0 it greys out the button when the logged-in user wrote the post. A tap builds or
 * reuses a PropDialog tied to mBizId and shows it. A later GiftOrderEvent shows a success toast
 * and closes that dialog, and a login event re-checks the button. The holder unregisters from the
 * bus when it or its RecyclerView detaches from the window.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.beltetor.library.util.ClickUtil;
import com.beltetor.library.util.EventBusUtils;
import com.beltetor.solo.R;
import com.beltetor.solo.dto.BaseRewardInfo;
import com.beltetor.solo.event.CommonStateEvent;
import com.beltetor.solo.event.GiftOrderEvent;
import com.beltetor.solo.manager.RewardManager;
import com.beltetor.solo.utils.DialogHelper2;
import com.beltetor.solo.utils.ToastHelper;
import com.beltetor.solo.view.base.CustomAlertDialog;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallEventBusRecyclerViewHolder;
import com.beltetor.solo.view.base.UserSession;
import com.beltetor.solo.view.prop.PropDialog;

@TuoViewHolder(layoutId = R.layout.vh_post_reward)
public class RewardViewHolder extends WaterfallEventBusRecyclerViewHolder implements View.OnClickListener {
    private RewardManager manager;
    private ImageView btn_reward;
    private TextView tv_reward_hint;
    private TextView tv_rewardTotalAmount;
    private String postTitle;
    private Context context;

    private PropDialog mPropDialog;
    private long mBizId;
    private Integer rewardType;
    private Long biz_userId;

    private CustomAlertDialog dialog;

    private Long totalPerson = 0L;
    private Double totalAmount;


    public RewardViewHolder(View itemView, Context context) {
        super(itemView);
        this.context = context;
        tv_reward_hint = (TextView) itemView.findViewById(com.beltetor.solo.host.R.id.tv_reward_hint);
        btn_reward = (ImageView) itemView.findViewById(com.beltetor.solo.host.R.id.btn_reward);
        tv_rewardTotalAmount = (TextView) itemView.findViewById(com.beltetor.solo.host.R.id.tv_rewardTotalAmount);
        manager = RewardManager.getInstance();
        btn_reward.setOnClickListener(this);
        postTitle = getParam("postTitle") != null ? (String) getParam("postTitle") : "";
    }

    @Override
    public void bindData(final int position, Object data, Context context) {
        // Registration runs on every bind and before the null check, so the holder gets login and
        // gift events even when bound with no data; both detach callbacks undo it.
        EventBusUtils.register(this);
        if (data == null) {
            return;
        }
        BaseRewardInfo baseRewardInfo = (BaseRewardInfo) data;
        mBizId = baseRewardInfo.getBizId();
        // Clearing the dialog makes the next tap build a fresh one for the newly bound mBizId
        // instead of reusing one made for an earlier post.
        mPropDialog = null;
        rewardType = baseRewardInfo.getRewardType();
        biz_userId = baseRewardInfo.getUserId();
        if (baseRewardInfo.getRewardType() == 0) {
            changeBtnStatus();
        }

        tv_rewardTotalAmount.setText("赏一赏，神清气爽~");
    }

    @Override
    public void onClick(View v) {
        // Drops taps that ClickUtil treats as a rapid double click.
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        if (v == btn_reward) {
            // The dialog is created on the first tap after each bind and then reused. It keeps the
            // mBizId of the post that is currently bound.
            if (mPropDialog == null) {
                mPropDialog = DialogHelper2.createPropDialog(context, mBizId, 0);
            }
            // A second show is skipped while the dialog is already on screen.
            if (mPropDialog.isShowing()) {
                return;
            }
            mPropDialog.show();
        }
    }

    public void onEvent(CommonStateEvent commonStateEvent) {
        if (commonStateEvent.getState() == CommonStateEvent.CommonState.LoginFromNeedLogin) {
            changeBtnStatus();
        }
    }

    /**
     * Greys out and disables the button only when a user is logged in and the session's token user
     * id matches the bound post's user id. In every other case, including a null biz_userId, the
     * button is coloured and clickable.
     */
    private void changeBtnStatus() {
        if (biz_userId != null && UserSession.getInstance().isLoggedIn()
                && UserSession.getInstance().getTokenUserId() == biz_userId) {
            btn_reward.setImageResource(com.beltetor.solo.host.R.drawable.post_reward_icon_gray);
            btn_reward.setClickable(false);
        } else {
            btn_reward.setImageResource(com.beltetor.solo.host.R.drawable.post_reward_icon);
            btn_reward.setClickable(true);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBusUtils.unregister(this);
    }

    @Override
    public void onRecyclerViewDetachedFromWindow() {
        super.onRecyclerViewDetachedFromWindow();
        EventBusUtils.unregister(this);
    }

    /**
     * Reached through the event bus after registration in bindData. Shows the reward success toast
     * and closes the dialog if this holder created one.
     */
    public void onEvent(GiftOrderEvent giftOrderEvent) {
        ToastHelper.showRewardSuccess(null);
        if (mPropDialog != null) {
            mPropDialog.dismiss();
        }
    }
}
