/*
 * Shows one live room user as an avatar in a horizontal list; tapping it posts a
 * LiveHeadClickEvent with that user's id.
 */
package com.beltetor.solo.plugin.live.room.viewHolder;

import android.content.Context;
import android.view.View;

import com.beltetor.library.util.EventBusUtils;
import com.beltetor.solo.plugin.live.R;
import com.beltetor.solo.plugin.live.room.dto.LiveUserResponse;
import com.beltetor.solo.plugin.live.room.events.LiveHeadClickEvent;
import com.beltetor.solo.widgetlibrary.horizontalRecyclerView.HorizontalLayoutId;
import com.beltetor.solo.widgetlibrary.horizontalRecyclerView.HorizontalViewHolder;
import com.beltetor.solo.widgetlibrary.usericon.UserIconWidget;

@HorizontalLayoutId(layoutName = "vh_user_icon")
public class UserIconViewHolder extends HorizontalViewHolder {
	private UserIconWidget userIcon;

	public UserIconViewHolder(View view) {
		super(view);
		userIcon = (UserIconWidget) view.findViewById(R.id.widget_user_info);
	}

	@Override
	public void bindData(int pos, Object viewItem, Context context) {
		// Items of other types, including null, leave the avatar and its listener as they were.
		if (viewItem instanceof LiveUserResponse) {
			LiveUserResponse userResponse = (LiveUserResponse) viewItem;
			userIcon.showIcon(userResponse.parseToUserIconWidgetVO());
			// The id rides on the view's tag and the listener reads it back at click time, so the
			// posted id is whatever was last bound to this view.
			userIcon.setTag(userResponse.getUserId());
			userIcon.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					EventBusUtils.post(new LiveHeadClickEvent((Long) v.getTag()));
				}
			});
		}
	}
}
