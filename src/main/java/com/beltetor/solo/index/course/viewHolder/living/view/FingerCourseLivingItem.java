/*
 * A frame layout that inflates a fixed item layout into itself and shows one course in one of
 * three states: replay, live or waiting. Each state setter sets the title and time text and the
 * visibility of the status label and play icon. Calling them in any order on a reused item
 * therefore leaves no visible content from an earlier state. Click handling is attached
 * separately. It opens the teach shop detail route for the model's course item id and sends a
 * countdown click analytics event.
 */
package com.beltetor.solo.index.course.viewHolder.living.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.library.analytics.AnalyticsManager;
import com.beltetor.library.analytics.TrackEvent;
import com.beltetor.library.image.FrescoImageUtil;
import com.beltetor.solo.R;
import com.beltetor.solo.index.course.viewHolder.living.data.FingerCourseLivingModel;
import com.beltetor.solo.router.Router;

public class FingerCourseLivingItem extends FrameLayout {

    private TextView timeText;
    private TextView titleText;
    private SimpleDraweeView playView;
    private TextView statusText;

    public FingerCourseLivingItem(Context context) {
        super(context);
        initViews();
    }

    public FingerCourseLivingItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public FingerCourseLivingItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Every constructor calls this, so the child view references exist before any setter runs.
     * Because inflate attaches the layout under this frame, findViewById searches that inflated
     * tree.
     */
    private void initViews(){
        inflate(getContext(), R.layout.finger_view_course_living_item,this);
        this.timeText = (TextView) findViewById(R.id.tv_time);
        this.titleText = (TextView) findViewById(R.id.tv_title);
        this.playView = (SimpleDraweeView) findViewById(R.id.iv_play);
        this.statusText = (TextView) findViewById(R.id.tv_status);
    }

    public void setReplay(String title){
        // The status label and play icon are hidden. The label keeps its old text, but it is not
        // shown.
        this.timeText.setText("回放");
        this.statusText.setVisibility(GONE);
        this.titleText.setText(title);
        this.playView.setVisibility(GONE);
    }

    public void setLiving(String title){
        // The time text is cleared, because the live state shows the status label in its place.
        this.timeText.setText(null);
        this.statusText.setText("正在直播");
        this.statusText.setVisibility(VISIBLE);
        this.titleText.setText(title);
        // The play icon is loaded again on every call. Only the live state makes it visible.
        FrescoImageUtil.loadResId(this.playView, R.drawable.finger_ic_course_live_playing);
        this.playView.setVisibility(VISIBLE);
    }

    public void setWaiting(String title, CharSequence time){
        this.timeText.setText(time);
        this.statusText.setText("等待上课");
        this.statusText.setVisibility(VISIBLE);
        this.titleText.setText(title);
        this.playView.setVisibility(GONE);
    }

    /**
     * Replaces any earlier click listener on the whole item. The model and the two labels are
     * captured and read only when the item is tapped.
     */
    public void setTeachShopClick(final FingerCourseLivingModel model, final String moduleAlias, final String liveStatus){
        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Router.buildPostcard("/live/teach_shop_detail")
                        .withLong("courseId", model.getCourseItemId())
                        .navigation();
                // A missing teacher object sends an empty nickname instead of failing. The model
                // name is sent as the element content.
                AnalyticsManager.dispatchEvent(view.getContext(), new TrackEvent("CLICK_LIVE_COUNTDOWN", "【选课】直播开课倒计时"),
                        "MODULE_ALIAS", moduleAlias,
                        "LIVE_STATUS", liveStatus,
                        "COURSE_ITEM_TEACHER_USER_NICK", model.getTeacherUserMiniResponse() == null ? "" : model.getTeacherUserMiniResponse().getUserNick(),
                        "element_content",  model.getName());
            }
        });
    }

}
