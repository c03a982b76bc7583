/*
 * Shows the users asking for a video mic link in a full-width dialog at the bottom of a live room,
 * and lets the viewer ask for a link or end one. The constructor runs initCallbacks, then
 * initViews, then refreshButtons, because refreshButtons reads the views and the requestList that
 * initViews assigns. refreshRequests and onLinkEvent change requestList, notify the list widget
 * and then call refreshButtons. refreshButtons picks the title, the buttons and the empty state
 * from the list size and the LiveRoomState flags. A tap calls either a teacher-mode API or an
 * entertainment API, and a successful call posts a UserOutlineEvent with level 8 after a link or 7
 * after an unlink.
 */
package com.beltetor.solo.plugin.live.room.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beltetor.library.analytics.AnalyticsManager;
import com.beltetor.library.util.ClickUtil;
import com.beltetor.library.util.CollectionUtils;
import com.beltetor.library.util.EventBusUtils;
import com.beltetor.solo.dto.UserOutlineResponse;
import com.beltetor.solo.event.EventCatalog;
import com.beltetor.solo.live.models.http.LiveUserCallingResponse;
import com.beltetor.solo.plugin.live.R;
import com.beltetor.solo.plugin.live.room.api.EntertainmentLiveHttpApi;
import com.beltetor.solo.plugin.live.room.api.LiveRoomHttpApi;
import com.beltetor.solo.plugin.live.room.dto.LiveRoomState;
import com.beltetor.solo.plugin.live.room.events.UserOutlineEvent;
import com.beltetor.solo.plugin.live.room.viewHolder.MicLinkViewHolder;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.utils.ToastHelper;
import com.beltetor.solo.widgetlibrary.horizontalRecyclerView.HorizontalRecyclerViewWidget;

import java.util.ArrayList;
import java.util.List;

public class MicLinkDialog extends Dialog implements View.OnClickListener {
    private HorizontalRecyclerViewWidget micLinkerList;

    private RelativeLayout nobodyLayout;
    private TextView titleText, linkButton, unlinkButton, nobodyText;
    /**
     * Assigned in initViews from the list widget's getDataList. Every change made to it here is
     * followed by notifyDataSetChanged on that widget so the rows match.
     */
    private List<UserOutlineResponse> requestList;
    /**
     * This dialog only reads it: isSelf, isLinking, isTeacherMode, isLinkRequested and roomId
     * decide the texts, the buttons and which API is called.
     */
    private final LiveRoomState roomState;
    private OkHttpRequestCallBack<Void> linkCallback, unlinkCallback;
    private Context context;


    public MicLinkDialog(Context context, LiveRoomState roomState) {
        super(context, R.style.liveDialog);
        setContentView(R.layout.dlg_mic_link);
        this.context = context;
        this.roomState = roomState;

        // The callbacks come first so the click listeners wired in initViews never find them null,
        // and refreshButtons has to come after initViews.
        initCallbacks();
        initViews();
        refreshButtons();
    }


    /**
     * Replaces the whole list. A null response or an empty user list leaves the list empty, so
     * refreshButtons then shows the empty state titled "0人请求视讯连麦".
     */
    public void refreshRequests(LiveUserCallingResponse req) {
        requestList.clear();
        if (req != null && CollectionUtils.isNotEmpty(req.getUserOutlineResponseList())) {
            requestList.addAll(req.getUserOutlineResponseList());
        }
        micLinkerList.notifyDataSetChanged();
        refreshButtons();
    }

    public int getRequestCount() {
        return requestList.size();
    }

    public void initViews() {
        Window win = getWindow();
        WindowManager.LayoutParams l = win.getAttributes();

        l.width = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
        win.setGravity(Gravity.BOTTOM | Gravity.LEFT);
        win.setAttributes(l);
        // setLayout sets the width to MATCH_PARENT and the height to WRAP_CONTENT, overriding the
        // pixel width copied from the display just above.
        win.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setCanceledOnTouchOutside(true);

        titleText = (TextView) findViewById(R.id.tv_mic_link_title);
        nobodyLayout = (RelativeLayout) findViewById(R.id.rel_nobody_layout);
        micLinkerList = (HorizontalRecyclerViewWidget) findViewById(R.id.mic_linker_list);
        requestList = micLinkerList.getDataList();

        nobodyText = (TextView) findViewById(R.id.tv_link_nobody_text);
        linkButton = (TextView) findViewById(R.id.tv_btn_mic_link);
        unlinkButton = (TextView) findViewById(R.id.tv_btn_mic_unlink);
        nobodyText = (TextView) findViewById(R.id.tv_link_nobody_text);
        linkButton.setOnClickListener(this);
        unlinkButton.setOnClickListener(this);
        micLinkerList.setViewHolderType(MicLinkViewHolder.class);
    }

    /**
     * With requests and isSelf set, both buttons are hidden and the title asks for a choice;
     * otherwise the unlink button shows while isLinking and the link button shows when it is not.
     * Example: 3 requests, isSelf false, isLinking true gives "3人请求视讯连麦" and only the unlink
     * button.
     */
    public void refreshButtons() {
        if (CollectionUtils.isNotEmpty(requestList)) {
            nobodyLayout.setVisibility(View.GONE);
            micLinkerList.setVisibility(View.VISIBLE);
            if (roomState.isSelf) {
                linkButton.setVisibility(View.GONE);
                unlinkButton.setVisibility(View.GONE);
                titleText.setText(requestList.size() + "人请求视讯连麦,请选择接入");
            } else {
                titleText.setText(requestList.size() + "人请求视讯连麦");
                if (roomState.isLinking) {
                    linkButton.setVisibility(View.GONE);
                    unlinkButton.setVisibility(View.VISIBLE);
                } else {
                    linkButton.setVisibility(View.VISIBLE);
                    unlinkButton.setVisibility(View.GONE);
                }
            }
        } else {
            titleText.setText("0人请求视讯连麦");
            micLinkerList.setVisibility(View.GONE);
            nobodyLayout.setVisibility(View.VISIBLE);
            refreshEmptyState();
        }
    }


    /**
     * With no requests, isSelf hides both buttons, and anyone else gets only the link button
     * whatever isLinking is. isTeacherMode picks between the teacher wording and the host wording.
     */
    public void refreshEmptyState() {
        if (roomState.isSelf) {
            nobodyText.setText(roomState.isTeacherMode ? "暂时没有想要连线老师的同学" : "暂无用户请求连麦");
            linkButton.setVisibility(View.GONE);
            unlinkButton.setVisibility(View.GONE);
        } else {
            nobodyText.setText(roomState.isTeacherMode ? "与老师进行视频连线" : "与主播进行视频连线");
            linkButton.setVisibility(View.VISIBLE);
            unlinkButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == linkButton) {
            // While isLinkRequested is set, a tap only shows a toast and sends nothing.
            if (roomState.isLinkRequested) {
                ToastHelper.showErrorToast("正在连麦中");

            } else if (!ClickUtil.isFastClick(1500)) {
                if (roomState.isTeacherMode) {
                    LiveRoomHttpApi.getInstance().postLiveItem(context, roomState.roomId, linkCallback, context);
                } else {
                    EntertainmentLiveHttpApi.getInstance().startEntertainmentLive(context, roomState.roomId, linkCallback, context);
                }
            }
        } else if (v == unlinkButton) {
            // Unlink has no isLinkRequested check; only the same fast-click test gates it, and
            // isTeacherMode picks the API as it does for linking.
            if (!ClickUtil.isFastClick(1500)) {
                if (roomState.isTeacherMode) {
                    LiveRoomHttpApi.getInstance().removeLiveItem(context, roomState.roomId, unlinkCallback, context);
                } else {
                    EntertainmentLiveHttpApi.getInstance().stopEntertainmentLive(context, roomState.roomId, unlinkCallback, context);
                }
            }
        }
    }

    /**
     * Only onBizSuccess is overridden, so other outcomes keep the base OkHttpRequestCallBack
     * behaviour. A successful link also records the requestMic analytics event before posting
     * level 8.
     */
    public void initCallbacks() {
        linkCallback = new OkHttpRequestCallBack<Void>() {
            @Override
            public void onBizSuccess(Void o) {
                AnalyticsManager.dispatchEvent(context, EventCatalog.requestMic);
                // The posted event carries a level but no outline, and onLinkEvent returns early
                // on any event without an outline.
                UserOutlineEvent event = new UserOutlineEvent();
                event.setLevel(8);
                EventBusUtils.post(event);
            }
        };

        unlinkCallback = new OkHttpRequestCallBack<Void>() {
            @Override
            public void onBizSuccess(Void o) {
                UserOutlineEvent event = new UserOutlineEvent();
                event.setLevel(7);
                EventBusUtils.post(event);
            }
        };
    }

    /**
     * Entries are matched with equals on getUserId, and refreshButtons runs after any event that
     * has an outline, even one whose level is neither 7 nor 8. Example: with list [A, B], level 7
     * for B leaves [A] and a title starting with 1, level 8 for A hits and changes nothing, and
     * level 8 for C gives [A, B, C].
     */
    public void onLinkEvent(UserOutlineEvent event) {
        if (event == null || event.getOutline() == null) {
            return;
        }
        // level 7 removes the user from the list, level 8 adds them if not present
        boolean hit = false;
        UserOutlineResponse responseIn = event.getOutline();
        for (UserOutlineResponse r : requestList) {
            if (r.getUserId().equals(responseIn.getUserId())) {
                if (event.getLevel() == 7) {
                    // The break right after this remove stops the for-each before its iterator
                    // moves on, which would otherwise throw ConcurrentModificationException.
                    requestList.remove(r);
                    micLinkerList.notifyDataSetChanged();
                } else {
                    hit = true;
                }
                break;
            }
        }
        if (!hit && event.getLevel() == 8) {
            requestList.add(responseIn);
            micLinkerList.notifyDataSetChanged();
        }
        refreshButtons();
    }


    @Override
    public void show() {
        super.show();
    }
}
