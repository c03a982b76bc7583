/*
 * Reuses the old user-center header binding, then sends the user-info area to the signed-in user's
 * lecturer shop. The user id comes from the session when the tap happens.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.view.View;

import com.beltetor.solo.host.R;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.view.base.UserSession;

@TuoViewHolder(layoutId = R.layout.vh_teacher_center_head_old)
public class TeacherCenterHeadViewHolder extends UserCenterHeaderOldViewHolder{

    public TeacherCenterHeadViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(int position, Object data, final Context context) {
        // The super call runs first so that the listener set here is the last one on rlUserInfo.
        super.bindData(position, data, context);
        rlUserInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(IntentUtils.getLecturerShopIntent(context, UserSession.getInstance().getTokenUserId()));
            }
        });
    }
}
