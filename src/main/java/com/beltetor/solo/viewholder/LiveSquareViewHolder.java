/*
 * Binds one live-room entry: cover, anchor icon and nick, creation time, title, status image and
 * watch count. A tap sends a logged-out user to a login dialog, opens playback for status 2 or
 * shows a banned toast for status -2. Any other status fetches the room's base data and routes to
 * the entertainment page. When the current user is the anchor, a long press confirms and then
 * deletes the record through the callBack field, which posts a NoticeEvent when the server reports
 * true.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rockerhieu.emojicon.EmojiconTextView;
import com.beltetor.solo.utils.ImageLoader;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.library.util.ClickUtil;
import com.beltetor.library.util.EventBusUtils;
import com.beltetor.solo.R;
import com.beltetor.solo.event.DefaultEvent;
import com.beltetor.solo.event.NoticeEvent;
import com.beltetor.solo.live.api.LiveApiClient;
import com.beltetor.solo.live.models.http.CourseItemContentSkuScheduleResponse;
import com.beltetor.solo.live.models.http.EntertainmentCourseResponse;
import com.beltetor.solo.live.models.http.LiveBaseResponse;
import com.beltetor.solo.router.Router;
import com.beltetor.solo.utils.DateUtils;
import com.beltetor.solo.utils.DialogHelper2;
import com.beltetor.solo.utils.DialogUtil;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.utils.ToastHelper;
import com.beltetor.solo.view.base.CustomAlertDialog;
import com.beltetor.solo.view.base.UserSession;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;
import com.beltetor.solo.widgetlibrary.usericon.UserIconWidget;

@TuoViewHolder(layoutId = R.layout.vh_live_square)
public class LiveSquareViewHolder extends BaseWaterfallViewHolder {
    /**
     * This is the context captured at construction; the tap handlers start activities from it
     * rather than from the context passed to bindData.
     */
    private Context mContext;

    private LinearLayout rl_enter_live_square;
    private SimpleDraweeView iv_live_cover;
    private UserIconWidget iv_anchor_icon;
    private EmojiconTextView tv_anchor_name;
    private TextView tvAnchorTime;
    private EmojiconTextView tv_live_title;
    private SimpleDraweeView sdvLiveStatus;
    private TextView tv_users_count;

    public LiveSquareViewHolder(View itemView, Context context) {
        super(itemView);
        mContext = context;
        rl_enter_live_square = (LinearLayout) itemView.findViewById(com.beltetor.solo.host.R.id.rl_enter_live_square);
        iv_live_cover = (SimpleDraweeView) itemView.findViewById(com.beltetor.solo.host.R.id.iv_live_cover);
        iv_anchor_icon = (UserIconWidget) itemView.findViewById(com.beltetor.solo.host.R.id.iv_anchor_icon);
        tv_anchor_name = (EmojiconTextView) itemView.findViewById(com.beltetor.solo.host.R.id.tv_anchor_name);
        tvAnchorTime = (TextView) itemView.findViewById(com.beltetor.solo.host.R.id.tv_anchor_time);
        tv_live_title = (EmojiconTextView) itemView.findViewById(com.beltetor.solo.host.R.id.tv_live_title);
        sdvLiveStatus = (SimpleDraweeView) itemView.findViewById(com.beltetor.solo.host.R.id.sdv_live_status);
        tv_users_count = (TextView) itemView.findViewById(com.beltetor.solo.host.R.id.tv_users_count);
    }

    @Override
    public void bindData(int position, Object data, final Context context) {
        // Null data, or any other type, returns without touching a view or listener.
        if (data == null || !(data instanceof EntertainmentCourseResponse)) {
            return;
        }
        final EntertainmentCourseResponse response = (EntertainmentCourseResponse) data;
        //创建时间
        tvAnchorTime.setText(DateUtils.formatDate(response.getGmtCreate()));
        //房间状态
        final int status = response.getStatus();

        rl_enter_live_square.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Login is checked before any status branch, so even playback needs a logged-in
                // user.
                if (!UserSession.getInstance().isLoggedIn()) {
                    DialogUtil.createLoginDialog(context).show();
                    return;
                }
                if (status == 2) {
                    // The playback screen gets a minimal schedule object that carries only the
                    // cover and, as its schedule id, the course id.
                    CourseItemContentSkuScheduleResponse scheduleResponse = new CourseItemContentSkuScheduleResponse();
                    scheduleResponse.setCover(response.getCoverPath());
                    scheduleResponse.setScheduleId(response.getCourseId());
                    mContext.startActivity(IntentUtils.getPlaybackIntent(mContext, scheduleResponse, response.getAnchorInfo(), response.getScreenDirection(), false));
                    return;
                }
                if (status == -2) {
                    // The toast says the live has been banned, and nothing else happens on this
                    // path.
                    ToastHelper.showTitleToast("该直播已被禁播");
                    return;
                }

                // The throttle sits after the status checks, so only the base-data request path is
                // limited.
                if (ClickUtil.isFastDoubleClick(2000)) { //2秒内只能1次
                    return;
                }

                // mContext is passed both first and after the callback. On success, the base
                // response is handed to the router as a serializable extra.
                LiveApiClient.getInstance().getLiveBase(mContext, response.getCourseId(), new OkHttpRequestCallBack<LiveBaseResponse>() {
                    @Override
                    public void onBizSuccess(LiveBaseResponse liveBaseResponse) {
                        Router.buildPostcard("/live/entertainment").withSerializable("liveBaseResponse", liveBaseResponse).navigation();
                    }

                    @Override
                    public void onBizFailure(TuoResult failureResult) {
                        // The default failure handling runs first, and then an enterLivingMiss
                        // event is posted.
                        super.onBizFailure(failureResult);
                        EventBusUtils.post(new DefaultEvent(DefaultEvent.EventType.enterLivingMiss));
                    }
                }, mContext);
            }
        });

        // The cover suffix has the same form as in LiveCourseViewHolder, but with 640 in place of
        // 320.
        ImageLoader.loadImage(iv_live_cover, response.getCoverPath(), "?imageView2/2/w/640/q/100");
        // getAnchorInfo must be non-null, because it is dereferenced here, in the nick line, in
        // the icon tap handler and in the owner check.
        iv_anchor_icon.showIcon(response.getAnchorInfo().parseToUserIconWidgetVO());
        iv_anchor_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mContext.startActivity(IntentUtils.getUserDetailIntent(response.getAnchorInfo(), mContext));
            }
        });
        tv_anchor_name.setText(response.getAnchorInfo().getUserNick());
        ImageLoader.load(sdvLiveStatus, response.getStatusPath());
        tv_live_title.setText(response.getTitle());
        // Concatenating with an empty string passes the watch count as text rather than as a
        // number.
        tv_users_count.setText(response.getWatchCount() + "");

        // A new callback is created on each bind and stored in the field that the delete
        // confirmation reads when it runs.
        callBack = new OkHttpRequestCallBack<Boolean>() {
            @Override
            public void onBizSuccess(Boolean deleted) {
                // The unboxing assumes the server's result is non-null.
                if (deleted.booleanValue()) {
                    EventBusUtils.post(new NoticeEvent());
                }
            }
        };

        // The anchor's id is compared as a long with the session's token user id; a null anchor
        // user id throws on longValue.
        if (response.getAnchorInfo().getUserId().longValue() == UserSession.getInstance().getTokenUserId()) {
            rl_enter_live_square.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    DialogUtil.createConfirmDialog(context, "提示", "是否确认删除", new CustomAlertDialog.CustomDialogClickListener() {
                        @Override
                        public void onConfirmClicked(CustomAlertDialog customAlertDialog) {
                            // Context is passed twice, as in getLiveBase, and the dialog is
                            // dismissed as soon as this call returns.
                            LiveApiClient.getInstance().deleteLiveRecord(context, response.getCourseId(), callBack, context);
                            customAlertDialog.dismiss();
                        }

                        @Override
                        public void onCancelClicked(CustomAlertDialog customAlertDialog) {
                            customAlertDialog.dismiss();
                        }
                    }).show();
                    // Returning true consumes the long press, so no click follows it.
                    return true;
                }
            });
        } else {
            // Clearing the listener matters because the same holder may later be bound to an entry
            // the user does not own.
            rl_enter_live_square.setOnLongClickListener(null);
        }
    }

    /**
     * The field is assigned on every bind with valid data and stays null until the first such
     * bind.
     */
    private OkHttpRequestCallBack<Boolean> callBack;
}
