/*
 * Binds a nearby-user row. It writes the formatted distance into the item's description and sets
 * the sex icon before the shared user-info binding runs. After that binding it hides the teacher
 * tag.
 */
package com.beltetor.solo.view.recommend_user.viewholder;

import android.content.Context;
import android.view.View;

import com.beltetor.solo.dto.UserOutlineResponse;
import com.beltetor.solo.dto.UserOutlineWithLocationResponse;
import com.beltetor.solo.host.R;
import com.beltetor.solo.utils.NumberFormatter;
import com.beltetor.solo.viewholder.TuoViewHolder;
import com.beltetor.solo.viewholder.common.UserInfoWithRelationViewHolder;

@TuoViewHolder(layoutId = R.layout.vh_userinfo_with_relation)
public class RecommendUserNearbyUserInfoVH extends UserInfoWithRelationViewHolder {
    public RecommendUserNearbyUserInfoVH(View view) {
        super(view);
    }

    @Override
    public void bindData(int position, Object data, Context context) {
        // data must be a UserOutlineWithLocationResponse. The same object is also cast to
        // UserOutlineResponse, so the distance text replaces its description before super.bindData
        // displays it.
        UserOutlineWithLocationResponse userOutlineWithLocationResponse = (UserOutlineWithLocationResponse) data;

        String distance = NumberFormatter.formatDistance(userOutlineWithLocationResponse.getDistance());
        ((UserOutlineResponse) data).setUserDesc(distance);
        // Null is tested first so that comparing the Integer with 1 and 0 never unboxes null. A
        // sex of 1 gets the man icon and 0 the women icon. Any other value leaves the widget
        // untouched in this block.
        if (userOutlineWithLocationResponse.getSex() == null) {
            userInfoDetailWidget.setSexVisible(false);
        } else if (userOutlineWithLocationResponse.getSex() == 1) {
            userInfoDetailWidget.setSex(true, R.drawable.sex_man);
        } else if (userOutlineWithLocationResponse.getSex() == 0) {
            userInfoDetailWidget.setSex(true, R.drawable.sex_women);
        }

        // The teacher tag is hidden after this call, so it is the last visibility change made for
        // this bind.
        super.bindData(position, data, context);

        //老师标签不显示
        userInfoDetailWidget.setTeacherTagVisible(false);
    }
}
