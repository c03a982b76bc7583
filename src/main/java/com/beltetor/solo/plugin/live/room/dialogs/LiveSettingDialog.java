/*
 * Builds a settings panel for a live room and turns each tap into a call on the hosting
 * LiveViewActivity. The constructor inflates the layout, finds the views and registers this dialog
 * as their click listener. bindRoomInfo then sets which rows are visible, and which button of each
 * pair is selected, from the shared LiveRoomState. onClick dismisses the panel, flips the matching
 * flag on that same LiveRoomState object where one applies, and asks the activity to act.
 * updateRoomInfo swaps in a new state and re-binds it, which is the only way labels refresh after
 * a toggle.
 */
package com.beltetor.solo.plugin.live.room.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beltetor.solo.plugin.live.R;
import com.beltetor.solo.plugin.live.room.dto.LiveRoomState;
import com.beltetor.solo.plugin.live.room.show.LiveViewActivity;
import com.beltetor.solo.utils.AuthorityUtils;

public class LiveSettingDialog extends Dialog implements View.OnClickListener {

    /**
     * Set by casting the constructor's context, so the dialog must be created from a
     * LiveViewActivity or the cast throws ClassCastException; every action in onClick is delegated
     * to it.
     */
    private LiveViewActivity activity;
    /**
     * The same object the caller passed in; onClick flips its flags in place, so the caller sees
     * each change without any callback.
     */
    private LiveRoomState roomInfo;

    private LinearLayout definitionLayout;
    private LinearLayout cameraLayout;
    private LinearLayout filterLayout;
    private LinearLayout hideUiLayout;
    private LinearLayout shareLayout;

    private RelativeLayout adminLayout;
    private LinearLayout adminDeleteHotLayout;
    private LinearLayout adminForbiddenLayout;

    private Button definitionHighButton;
    private Button definitionLowButton;
    private Button cameraFrontButton;
    private Button cameraBackButton;

    private ImageView filterIcon;
    private ImageView hideUiIcon;

    private TextView filterText;
    private TextView hideUiText;

    /**
     * Starts true and is flipped on each tap of the hide-UI row before being passed to enableUI,
     * so the first tap sends false; bindRoomInfo picks the row's label from this field, not from
     * roomInfo.
     */
    private boolean uiHidden = true;

    public LiveSettingDialog(Context context, LiveRoomState roomInfo) {
        super(context, R.style.liveSettingDialog);
        this.activity = (LiveViewActivity) context;
        this.roomInfo = roomInfo;

        setContentView(R.layout.dlg_live_setting);

        // initViews must run before bindRoomInfo: setOnClickListener marks a view clickable, so
        // attaching listeners afterwards would undo the setClickable(false) calls that lock the
        // already selected button of each pair.
        initViews();
        bindRoomInfo(this.roomInfo);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // onCreate runs on the first show, after the constructor, so window sizing is applied
        // here; the panel sits at the bottom-right, as wide as its content and full height.
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM | Gravity.RIGHT);
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);

        setCanceledOnTouchOutside(true);
    }

    private void bindRoomInfo(LiveRoomState roomInfo) {
        if (roomInfo.isSelf || roomInfo.canLink()) cameraLayout.setVisibility(View.VISIBLE);
        else cameraLayout.setVisibility(View.GONE);

        if (uiHidden) {
            hideUiText.setText("清屏");
            hideUiIcon.setBackgroundResource(com.beltetor.solo.host.R.drawable.icon_fuck_the_ui_white);
        } else {
            hideUiText.setText("取消清屏");
            hideUiIcon.setBackgroundResource(com.beltetor.solo.host.R.drawable.icon_don_t_fuck_the_ui_white);
        }

        if (!roomInfo.isSelf) {
            if (cameraLayout.getVisibility() == View.VISIBLE) {
                // In each pair the selected button is made unclickable, so only the other one can
                // reach onClick. For example, isShareEnabled true selects the front button and
                // leaves only the back one tappable; tapping it flips isShareEnabled to false.
                if (roomInfo.isShareEnabled) {
                    cameraFrontButton.setClickable(false);
                    cameraFrontButton.setSelected(true);
                    cameraBackButton.setClickable(true);
                    cameraBackButton.setSelected(false);
                } else {
                    cameraFrontButton.setClickable(true);
                    cameraFrontButton.setSelected(false);
                    cameraBackButton.setClickable(false);
                    cameraBackButton.setSelected(true);
                }
            }

            // For non-owners the definition row is hidden and the filter row becomes a report
            // action, which onClick routes to doReport.
            definitionLayout.setVisibility(View.GONE);

            filterIcon.setBackgroundResource(com.beltetor.solo.host.R.drawable.icon_report_white);
            filterText.setText("举报");
        } else {
            definitionLayout.setVisibility(View.VISIBLE);
            if (roomInfo.isGiftEnabled) {
                definitionHighButton.setClickable(false);
                definitionHighButton.setSelected(true);
                definitionLowButton.setClickable(true);
                definitionLowButton.setSelected(false);
            } else {
                definitionHighButton.setClickable(true);
                definitionHighButton.setSelected(false);
                definitionLowButton.setClickable(false);
                definitionLowButton.setSelected(true);
            }

            if (roomInfo.isShareEnabled) {
                cameraFrontButton.setClickable(false);
                cameraFrontButton.setSelected(true);
                cameraBackButton.setClickable(true);
                cameraBackButton.setSelected(false);
            } else {
                cameraFrontButton.setClickable(true);
                cameraFrontButton.setSelected(false);
                cameraBackButton.setClickable(false);
                cameraBackButton.setSelected(true);
            }

            if (roomInfo.isChatEnabled) {
                filterIcon.setBackgroundResource(com.beltetor.solo.host.R.drawable.icon_lvjing_close_white);
                filterText.setText("关闭滤镜");
            } else {
                filterIcon.setBackgroundResource(com.beltetor.solo.host.R.drawable.icon_lvjing_white);
                filterText.setText("开启滤镜");
            }

        }

        // The admin row needs a non-teacher room, a viewer who is not the owner, and premium
        // authority; this.roomInfo equals the parameter in both callers.
        if (!this.roomInfo.isTeacherMode && !this.roomInfo.isSelf && AuthorityUtils.hasPremiumAuthority()) adminLayout.setVisibility(View.VISIBLE);
        else adminLayout.setVisibility(View.GONE);

        // Must stay last because it overrides visibilities set above: isSelf true with isFreeMode
        // false hides the camera, definition and filter rows regardless of canLink or the flags.
        if (!this.roomInfo.isFreeMode && this.roomInfo.isSelf) {
            cameraLayout.setVisibility(View.GONE);
            definitionLayout.setVisibility(View.GONE);
            filterLayout.setVisibility(View.GONE);
        }
    }

    private void initViews() {
        definitionLayout = (LinearLayout) findViewById(R.id.ll_choose_definition);
        cameraLayout = (LinearLayout) findViewById(R.id.ll_choose_camera);
        filterLayout = (LinearLayout) findViewById(R.id.ll_close_filter);
        hideUiLayout = (LinearLayout) findViewById(R.id.ll_close_ui);
        shareLayout = (LinearLayout) findViewById(R.id.ll_share);

        cameraBackButton = (Button) findViewById(R.id.bt_camera_back);
        cameraFrontButton = (Button) findViewById(R.id.bt_camera_front);
        definitionHighButton = (Button) findViewById(R.id.bt_definition_high);
        definitionLowButton = (Button) findViewById(R.id.bt_definition_low);

        filterText = (TextView) findViewById(R.id.tv_filter_or_report);
        filterIcon = (ImageView) findViewById(R.id.iv_filter_or_report);
        hideUiText = (TextView) findViewById(R.id.tv_hide_ui);
        hideUiIcon = (ImageView) findViewById(R.id.iv_hide_ui);

        adminLayout = (RelativeLayout) findViewById(R.id.rl_admin_permission);
        adminDeleteHotLayout = (LinearLayout) findViewById(R.id.ll_admin_delete_hot);
        adminForbiddenLayout = (LinearLayout) findViewById(R.id.ll_admin_forbidden);

        setClickListeners(cameraBackButton, cameraFrontButton,
                definitionHighButton, definitionLowButton,
                shareLayout, hideUiLayout,
                filterLayout, adminDeleteHotLayout, adminForbiddenLayout);
    }

    public void setClickListeners(View... views) {
        for (int i = 0; i < views.length; i++) {
            views[i].setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        // Every branch dismisses first. Both buttons of a pair run the same toggle, because
        // bindRoomInfo leaves only the unselected one clickable.
        if (v == definitionHighButton) {
            dismiss();
            roomInfo.isGiftEnabled = !roomInfo.isGiftEnabled;
            activity.switchDefinition();
        } else if (v == definitionLowButton) {
            dismiss();
            roomInfo.isGiftEnabled = !roomInfo.isGiftEnabled;
            activity.switchDefinition();
        } else if (v == cameraFrontButton) {
            dismiss();
            roomInfo.isShareEnabled = !roomInfo.isShareEnabled;
            activity.switchCamera();
        } else if (v == cameraBackButton) {
            dismiss();
            roomInfo.isShareEnabled = !roomInfo.isShareEnabled;
            activity.switchCamera();
        } else if (v == shareLayout) {
            dismiss();
            activity.showShare(true);
        } else if (v == hideUiLayout) {
            dismiss();
            uiHidden = !uiHidden;
            activity.enableUI(uiHidden);
        } else if (v == filterLayout) {
            dismiss();
            // Owners toggle isChatEnabled and the filter; anyone else gets the report action,
            // matching how bindRoomInfo labelled this row.
            if (roomInfo.isSelf) {
                roomInfo.isChatEnabled = !roomInfo.isChatEnabled;
                activity.enableFilter();
            } else activity.doReport();
        } else if (v == adminDeleteHotLayout) {
            dismiss();
            activity.deleteHot();
        } else if (v == adminForbiddenLayout) {
            dismiss();
            activity.forbiddenLive();
        }
    }

    /**
     * Re-runs every visibility and selection rule on the new state; uiHidden is kept across calls.
     */
    public void updateRoomInfo(LiveRoomState roomInfo) {
        this.roomInfo = roomInfo;
        bindRoomInfo(roomInfo);
    }
}
