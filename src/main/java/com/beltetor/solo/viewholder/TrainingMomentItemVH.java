/*
 * Shows one training feedback entry (avatar, nickname, time, optional comment and completion
 * label) and lets the user open the poster's profile or toggle a praise on it. bindData stores the
 * TrainingFeedBackResponse in response, which the click handler, the praise callbacks and
 * freshPraiseView all read. A praise tap checks login, builds the two BizCallbacks on first use
 * and calls TrainingManager. On success, the callback updates response, redraws the praise views
 * and may post a FeedBackEvent.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rockerhieu.emojicon.EmojiconTextView;
import com.beltetor.solo.R;
import com.beltetor.solo.manager.TrainingManager;
import com.beltetor.solo.dto.TrainingFeedBackResponse;
import com.beltetor.solo.event.FeedBackEvent;
import com.beltetor.solo.utils.BizCallback;
import com.beltetor.library.util.ClickUtil;
import com.beltetor.solo.utils.DateUtils;
import com.beltetor.solo.utils.DialogUtil;
import com.beltetor.library.util.EventBusUtils;
import com.beltetor.solo.utils.ImageLoader;
import com.beltetor.solo.utils.IntentFactory;
import com.beltetor.library.util.StringUtils2;
import com.beltetor.solo.view.base.TuoApplication;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallViewHolder2;

@TuoViewHolder(layoutId = R.layout.vh_train_moment_item)
public class TrainingMomentItemVH extends WaterfallViewHolder2 implements View.OnClickListener {
    public EmojiconTextView etv_comment;
    public EmojiconTextView etv_user_nick;
    public TextView tv_time;
    public SimpleDraweeView sdv_user_icon;
    protected TextView tv_moment_finish;
    protected TrainingFeedBackResponse response;
    /**
     * When true, bindData hides the comment even if the response has content. It starts false and
     * nothing in this class changes it.
     */
    protected boolean isHideContent = false;
    private Context ctx;

    private ImageView iv_moment_praise;
    private TextView tv_praise;

    private final String strFinishSet = "完成本套训练";
    private final String strFinishChapter = "完成本次训练";
    private final String strFinishDayTraining = "完成第%s天训练";

    private BizCallback<Long> sendPraiseCallBack;
    private BizCallback<Long> deletePraiseCallBack;

    public TrainingMomentItemVH(View itemView, Context context) {
        super(itemView);
        ctx = context;
        etv_comment = (EmojiconTextView) itemView.findViewById(R.id.etv_comment);
        etv_user_nick = (EmojiconTextView) itemView.findViewById(R.id.etv_user_nick);
        tv_time = (TextView) itemView.findViewById(R.id.tv_time);
        sdv_user_icon = (SimpleDraweeView) itemView.findViewById(R.id.sdv_user_icon);
        tv_moment_finish = (TextView) itemView.findViewById(R.id.tv_moment_finish);
        etv_user_nick.setOnClickListener(this);
        iv_moment_praise = (ImageView) itemView.findViewById(R.id.iv_moment_praise);
        tv_praise = (TextView) itemView.findViewById(R.id.tv_praise);
        iv_moment_praise.setOnClickListener(this);
        sdv_user_icon.setOnClickListener(this);
    }

    @Override
    public void bindData(int position, Object data, Context context) {
        response = (TrainingFeedBackResponse) data;
        ImageLoader.loadImage(sdv_user_icon, response.getIconPath(), "?imageView2/1/w/100");
        if (!isHideContent && !StringUtils2.isEmpty(response.getContent())) {
            etv_comment.setVisibility(View.VISIBLE);
            etv_comment.setText(response.getContent());
        } else {
            etv_comment.setVisibility(View.GONE);
        }
        etv_user_nick.setText(response.getUserNick());
        tv_time.setText(DateUtils.formatDate(response.getFinishTime()));

        freshPraiseView();

        String finishStr;
        // Feedback queried from a set reads "完成本套训练" when the level type is 1, and otherwise uses
        // the day template with its sequence, so a sequence of 4 gives "完成第4天训练". Feedback not
        // queried from a set reads "完成本次训练".
        if (response.isQueryFeedBackFromSet()) {
            if (response.getTrainingLevelType().equals(1)) {
                finishStr = strFinishSet;
            } else {
                finishStr = String.format(strFinishDayTraining, response.getTrainingLevelTypeSequence());
            }
        } else {
            finishStr = strFinishChapter;
        }

        tv_moment_finish.setText(finishStr);
    }

    /**
     * Draws the praise state from response. The icon's selected state mirrors isPraise, and the
     * count label shows only for counts above zero, so 3 shows "3" and 0 hides the label.
     */
    private void freshPraiseView() {
        iv_moment_praise.setSelected(response.getIsPraise());
        if (response.getPraiseCount() > 0) {
            tv_praise.setVisibility(View.VISIBLE);
            tv_praise.setText(response.getPraiseCount() + "");
        } else {
            tv_praise.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Actions run only when ClickUtil.isFastClick() returns true.
        if (ClickUtil.isFastClick()) {
            if (v == etv_user_nick || v == sdv_user_icon) {
                ctx.startActivity(IntentFactory.getUserIntent(response.getUserId(), ctx));
            } else if (v == iv_moment_praise) {
                // The icon's selected state, set from isPraise in freshPraiseView, decides the
                // request: an unselected icon sends a praise and a selected one cancels it.
                sendPraise(!iv_moment_praise.isSelected());
            }
        }
    }

    /**
     * Both callbacks are built together, so checking sendPraiseCallBack alone in sendPraise also
     * covers deletePraiseCallBack. On success, each sets the support flag on the current response,
     * redraws, and sends event type 0 for a praise or 1 for a cancel.
     */
    private void initCallBack() {
        sendPraiseCallBack = new BizCallback<Long>(ctx) {
            @Override
            public void onBizSuccess(Long data) {
                response.isSupport(true);
                freshPraiseView();
                sendEvent(0);
            }
        };

        deletePraiseCallBack = new BizCallback<Long>(ctx) {
            @Override
            public void onBizSuccess(Long data) {
                response.isSupport(false);
                freshPraiseView();
                sendEvent(1);
            }
        };
    }

    private void sendEvent(int eventType) {
        // The event is posted only when the response is not marked as being in the current
        // feedback activity.
        if (!response.isCurrentIsFeedBackAty()) {
            EventBusUtils.post(new FeedBackEvent(eventType, response.getId()));
        }
    }

    private void sendPraise(boolean support) {
        // A logged-out user gets the login dialog, and no request is sent.
        if (!TuoApplication.instance.isLoggedIn()) {
            DialogUtil.createLoginDialog(ctx).show();
        } else {
            if (sendPraiseCallBack == null) {
                initCallBack();
            }

            if (support) {
                TrainingManager.getInstance().support(ctx, sendPraiseCallBack, response.getId());
            } else {
                TrainingManager.getInstance().cancelSupport(ctx, deletePraiseCallBack, response.getId());
            }
        }
    }
}
