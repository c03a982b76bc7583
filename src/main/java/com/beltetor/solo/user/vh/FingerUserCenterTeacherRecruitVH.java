/*
 * Shows a teacher-recruitment row whose only behaviour is a tap handler set in the constructor;
 * bindData does nothing. On tap it reads the home-page popup config from ServiceConfig. If the
 * popup has an icon, its link path is opened in Html5Activity when non-empty. With no popup or no
 * icon, a fixed recruitment page on the environment's server host is opened.
 */
package com.beltetor.solo.user.vh;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.beltetor.solo.R;
import com.beltetor.solo.dto.ServiceConfig;
import com.beltetor.solo.live.models.http.CommonIconResponse;
import com.beltetor.finger_lib_common_base.config.EnvironmentUtils;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;
import com.beltetor.solo.view.discover.Html5Activity;
import com.beltetor.solo.viewholder.TuoViewHolder;

@TuoViewHolder(layoutId = R.layout.finger_vh_user_center_teacher_recruit)
public class FingerUserCenterTeacherRecruitVH extends BaseWaterfallViewHolder {

    public FingerUserCenterTeacherRecruitVH(View itemView) {
        super(itemView);

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonIconResponse home_page_popup = ServiceConfig.getInstance().getHome_page_popup();
                if (home_page_popup != null && !TextUtils.isEmpty(home_page_popup.getIcon())) {
                    // When the icon is set but the link path is empty, the tap does nothing, and
                    // the fallback page is not used either.
                    if (!TextUtils.isEmpty(home_page_popup.getLinkPath()) && !TextUtils.isEmpty(home_page_popup.getIcon())) {
                        Html5Activity.startH5(home_page_popup.getLinkPath());
                    }
                } else {
                    Html5Activity.startH5(EnvironmentUtils.getServerHost() + "/activity/teacher-recruit/index.html?gmtModified=1");
                }
            }
        });
    }

    @Override
    public void bindData(int position, Object object, final Context context) {

    }
}
