/*
 * Shows a training feedback entry: a user icon with a level badge, the nickname, the finish time,
 * a fixed finish label and a praise counter. bindData keeps the TrainingFeedBackResponse, and
 * freshPraiseView reads the selected state and count from it. A praise tap from a logged-in user
 * asks TrainingApiManager to add or remove the praise. On success the callback flips the
 * response's support state and redraws the counter from it. Taps on the nickname or icon open the
 * user's detail page.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rockerhieu.emojicon.EmojiconTextView;
import com.beltetor.library.image.FrescoImageUtil;
import com.beltetor.library.util.ClickUtil;
import com.beltetor.solo.common.clicklogin.LoginClickHelper;
import com.beltetor.solo.dto.TrainingFeedBackResponse;
import com.beltetor.solo.host.R;
import com.beltetor.solo.manager.TrainingApiManager;
import com.beltetor.solo.utils.DateUtils;
import com.beltetor.solo.utils.DialogHelper2;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.view.base.UserSession;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;
import com.beltetor.solo.widgetlibrary.counter.VerticalPraiseCounter;
import com.beltetor.solo.widgetlibrary.usericon.UserIconWidget;

@TuoViewHolder(layoutId = R.layout.vh_train_feedback)
public class TrainingFeedbackVH extends BaseWaterfallViewHolder implements View.OnClickListener {
    /**
     * The label written into tv_moment_finish on every bind.
     */
    private final String strFinish = "完成练习";
    public EmojiconTextView etv_user_nick;
    public TextView tv_time;
    public UserIconWidget sdv_user_icon;
    protected TrainingFeedBackResponse response;
    protected boolean isHideContent = false;
    protected TextView tv_moment_finish;
    private Context ctx;
    private VerticalPraiseCounter ver_praise;
    private OkHttpRequestCallBack<Long> sendPraiseCallBack;
    private OkHttpRequestCallBack<Long> deletePraiseCallBack;
    private SimpleDraweeView sdv_levelIcon;

    public TrainingFeedbackVH(View itemView, Context context) {
        super(itemView);
        this.ctx = context;
        etv_user_nick = (EmojiconTextView) itemView.findViewById(R.id.etv_title);
        tv_time = (TextView) itemView.findViewById(R.id.tv_time);
        sdv_user_icon = (UserIconWidget) itemView.findViewById(R.id.sdv_user_icon);
        tv_moment_finish = (TextView) itemView.findViewById(R.id.tv_moment_finish);
        sdv_levelIcon = (SimpleDraweeView) itemView.findViewById(R.id.sdv_levelIcon);
        tv_moment_finish.setVisibility(View.VISIBLE);
        etv_user_nick.setOnClickListener(this);
        ver_praise = (VerticalPraiseCounter) itemView.findViewById(R.id.ver_praise);
        // loginedAction runs superClick before reading the selected state, and the negation of
        // that state picks add or remove.
        ver_praise.setOnClickListener(new LoginClickHelper.LoginRequiredClickListener() {
            @Override
            public void loginedAction(View v) {
                ver_praise.superClick();
                sendPraise(!ver_praise.isSelected());
            }
        });
        sdv_user_icon.setOnClickListener(this);
        itemView.setOnClickListener(this);
    }

    @Override
    public void bindData(int position, Object value, Context context) {
        response = (TrainingFeedBackResponse) value;
        // With no user, the icon is hidden; with no user or level, the level icon is cleared.
        if (response.getUser() != null) {
            sdv_user_icon.setVisibility(View.VISIBLE);
            sdv_user_icon.showIcon(response.getUser().parseToUserIconWidgetVO());
            if (response.getUser().getLevelResponse() != null) {
                FrescoImageUtil.load(sdv_levelIcon, response.getUser().getLevelResponse().getIconPath());
            } else {
                // The Uri cast selects that overload of setImageURI; clearing the image stops a
                // recycled holder from keeping another user's badge.
                sdv_levelIcon.setImageURI((Uri) null);
            }
        } else {
            // INVISIBLE keeps the icon's space, so the layout does not shift.
            sdv_user_icon.setVisibility(View.INVISIBLE);
            sdv_levelIcon.setImageURI((Uri) null);
        }
        etv_user_nick.setText(response.getUserNick());
        tv_time.setText(DateUtils.formatTime(response.getFinishTime()));
        freshPraiseView();
        tv_moment_finish.setText(strFinish);
    }

    private void freshPraiseView() {
        ver_praise.setSelected(response.getIsPraise());
        // A null count shows 0; otherwise the Integer is widened to long.
        if (response.getPraiseCount() != null) {
            ver_praise.setCount((long) response.getPraiseCount().intValue());
        } else {
            ver_praise.setCount(0L);
        }
    }

    @Override
    public void onClick(View v) {
        // Of the views sent here, only the nickname and the icon open the user page.
        if (ClickUtil.isValidClick()) {
            if (v == etv_user_nick || v == sdv_user_icon) {
                ctx.startActivity(IntentUtils.getUserDetailIntentById(response.getUserId(), ctx));
            }
        }

    }


    /**
     * Both callbacks are built together, so sendPraise tests only sendPraiseCallBack. Each
     * callback updates whichever response is bound when the reply arrives and then redraws the
     * counter.
     */
    private void initCallBack() {
        sendPraiseCallBack = new OkHttpRequestCallBack<Long>(ctx) {
            @Override
            public void onBizSuccess(Long serverSystemTime) {
                response.isSupport(true);
                freshPraiseView();
            }
        };
        deletePraiseCallBack = new OkHttpRequestCallBack<Long>(ctx) {
            @Override
            public void onBizSuccess(Long serverSystemTime) {
                response.isSupport(false);
                freshPraiseView();
            }
        };
    }

    private void sendPraise(boolean isAdd) {
        // A second login check: a logged-out user gets the login dialog, and no request is sent.
        if (!UserSession.getInstance().isLoggedIn()) {
            DialogHelper2.showLoginRequiredDialog(ctx).show();
        } else {
            if (sendPraiseCallBack == null) {
                initCallBack();
            }
            // When isAdd is true a praise is submitted for the feedback id; when it is false the
            // praise is deleted.
            if (isAdd) {
                TrainingApiManager.getInstance().submitItem(ctx, sendPraiseCallBack, response.getId());
            } else {
                TrainingApiManager.getInstance().deleteItem(ctx, deletePraiseCallBack, response.getId());
            }
        }
    }
}
