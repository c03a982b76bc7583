/*
 * Shows the user outline from a student wait-live response as an avatar, a nickname and a follow
 * icon. Tapping the row opens that user's profile. Tapping the follow icon while it is unselected
 * posts an IdHolder with the user id on the event bus.
 */
package com.beltetor.solo.plugin.live.manage.viewHolder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.beltetor.library.util.EventBusUtils;
import com.beltetor.solo.dto.UserOutlineResponse;
import com.beltetor.solo.dto.UserRelationship;
import com.beltetor.solo.live.models.http.StudentWaitLiveResponse;
import com.beltetor.solo.plugin.live.R;
import com.beltetor.solo.plugin.live.manage.holder.IdHolder;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolder;
import com.beltetor.solo.widgetlibrary.usericon.UserIconWidget;

@TuoViewHolder(layoutId = R.layout.vh_live_entry_user_info)
public class LiveEntryUserInfoVH extends BaseWaterfallViewHolder {

    private UserIconWidget userIcon;
    private TextView userNick;
    private ImageView ivLiveEntryUserInfoFocus;

    public LiveEntryUserInfoVH(View itemView) {
        super(itemView);
        this.userIcon = (UserIconWidget) itemView.findViewById(R.id.user_icon);
        userNick = (TextView) itemView.findViewById(R.id.user_nick);
        ivLiveEntryUserInfoFocus = (ImageView) itemView.findViewById(R.id.iv_live_entry_user_info_focus);
    }

    @Override
    public void bindData(int i, Object o, final Context context) {
        // A null item, or a response without a user outline, binds nothing and sets no listeners.
        if (o == null) return;
        StudentWaitLiveResponse response = (StudentWaitLiveResponse) o;
        final UserOutlineResponse userOutline = response.getUserOutlineResponse();
        if (userOutline != null) {
            // The avatar widget takes the object that parseToUserIconWidgetVO builds from the
            // outline.
            userIcon.showIcon(userOutline.parseToUserIconWidgetVO());
            userNick.setText(userOutline.getUserNick());
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (context != null)
                        context.startActivity(IntentUtils.getUserProfileIntent(context, userOutline.getUserId()));
                }
            });
            // The icon is selected when the relationship is FOLLOWING or BOTH; a null relationship
            // or any other value leaves it unselected.
            if (userOutline.getRelationship() != null && (userOutline.getRelationship().equals(UserRelationship.FOLLOWING)
                    || response.getUserOutlineResponse().getRelationship().equals(UserRelationship.BOTH))) {
                ivLiveEntryUserInfoFocus.setSelected(true);
            } else {
                ivLiveEntryUserInfoFocus.setSelected(false);
            }

            ivLiveEntryUserInfoFocus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The click never changes the selected state itself; it posts the event only
                    // while the icon is unselected, so taps on a selected icon do nothing.
                    if (!ivLiveEntryUserInfoFocus.isSelected()) {
                        EventBusUtils.post(new IdHolder(userOutline.getUserId()));
                    }
                }
            });
        }
    }
}
