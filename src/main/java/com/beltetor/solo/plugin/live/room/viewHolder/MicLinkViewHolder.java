/*
 * Shows one linked-mic user in a horizontal list as an avatar and nickname. Views are looked up
 * once in the constructor, and each bind sets or clears the avatar's click listener, which posts a
 * LiveHeadClickEvent with the user's id.
 */
package com.beltetor.solo.plugin.live.room.viewHolder;

import android.content.Context;
import android.view.View;

import com.rockerhieu.emojicon.EmojiconTextView;
import com.beltetor.library.util.EventBusUtils;
import com.beltetor.solo.dto.UserOutlineResponse;
import com.beltetor.solo.plugin.live.R;
import com.beltetor.solo.plugin.live.room.events.LiveHeadClickEvent;
import com.beltetor.solo.widgetlibrary.horizontalRecyclerView.HorizontalLayoutId;
import com.beltetor.solo.widgetlibrary.horizontalRecyclerView.HorizontalViewHolder;
import com.beltetor.solo.widgetlibrary.usericon.UserIconWidget;

/**
 * Names the layout this holder is built from, by resource name.
 */
@HorizontalLayoutId(layoutName = "vh_mic_link")
public class MicLinkViewHolder extends HorizontalViewHolder {

    private View itemView;
    private UserIconWidget headIcon;
    private EmojiconTextView nickText;

    @Override
    public void bindData(int pos, Object viewItem, Context context) {
        if (null != viewItem) {
            // A non-null item that is not a UserOutlineResponse throws ClassCastException here.
            final UserOutlineResponse userOutline = (UserOutlineResponse) viewItem;
            headIcon.showIcon(userOutline.parseToUserIconWidgetVO());
            nickText.setText(userOutline.getUserNick());
            // Entries without a user id get no head click, because a head click has to post that id.
            if (userOutline.getUserId() == null) {
                // Clearing the listener matters because a recycled holder may still carry the
                // previous user's listener.
                headIcon.setOnClickListener(null);
                return;
            }
            headIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventBusUtils.post(new LiveHeadClickEvent(userOutline.getUserId()));
                }
            });
        }
    }

    public MicLinkViewHolder(View itemView) {
        super(itemView);
        // Kept so bindViews can look up the child views after super returns.
        this.itemView = itemView;
        this.context = itemView.getContext();
        bindViews();
    }

    public void bindViews() {
        headIcon = itemView.findViewById(R.id.linker_head);
        nickText = itemView.findViewById(R.id.linker_nick);
    }
}
