/*
 * Binds the entertainment live banner from an EntertainmentTopResponse: text, background picture,
 * a living indicator, and up to five live-user avatars. Clicking the item opens EnterLiveActivity.
 * setUserIconVisibility reads the topResponse field, so bindData must store the response before
 * calling it.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.library.image.FrescoImageUtil;
import com.beltetor.library.util.CollectionUtils;
import com.beltetor.solo.R;
import com.beltetor.solo.dto.EntertainmentTopResponse;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;
import com.beltetor.solo.view.forum.EnterLiveActivity;
import com.beltetor.solo.widgetlibrary.usericon.UserIconWidget;

import java.util.ArrayList;
import java.util.List;

@TuoViewHolder(layoutId = R.layout.vh_entertainment_live)
public class EntertainmentLiveVH extends BaseWaterfallViewHolder {

    private LinearLayout llUserIconContainer;
    private TextView tvEnterLiveText;
    private SimpleDraweeView sdvEnterLiveLiving;
    private SimpleDraweeView sdvEnterLiveHeader;
    private EntertainmentTopResponse topResponse;


    List<SimpleDraweeView> iconList = new ArrayList<>();
    private UserIconWidget uiwEnterLiveUser1;
    private UserIconWidget uiwEnterLiveUser2;
    private UserIconWidget uiwEnterLiveUser3;
    private UserIconWidget uiwEnterLiveUser4;
    private UserIconWidget uiwEnterLiveUser5;

    public EntertainmentLiveVH(View view) {
        super(view);
        llUserIconContainer = (LinearLayout) view.findViewById(com.beltetor.solo.host.R.id.ll_user_icon_container);
        tvEnterLiveText = (TextView) view.findViewById(com.beltetor.solo.host.R.id.tv_enter_live_text);
        sdvEnterLiveLiving = (SimpleDraweeView) view.findViewById(com.beltetor.solo.host.R.id.sdv_enter_live_living);
        sdvEnterLiveHeader = (SimpleDraweeView) view.findViewById(com.beltetor.solo.host.R.id.sdv_enter_live_header);
        uiwEnterLiveUser1 = (UserIconWidget) view.findViewById(com.beltetor.solo.host.R.id.uiw_enter_live_user_1);
        uiwEnterLiveUser2 = (UserIconWidget) view.findViewById(com.beltetor.solo.host.R.id.uiw_enter_live_user_2);
        uiwEnterLiveUser3 = (UserIconWidget) view.findViewById(com.beltetor.solo.host.R.id.uiw_enter_live_user_3);
        uiwEnterLiveUser4 = (UserIconWidget) view.findViewById(com.beltetor.solo.host.R.id.uiw_enter_live_user_4);
        uiwEnterLiveUser5 = (UserIconWidget) view.findViewById(com.beltetor.solo.host.R.id.uiw_enter_live_user_5);
    }

    @Override
    public void bindData(int position, Object obj, final Context context) {
        // obj must be a non-null EntertainmentTopResponse, because its getters are called without
        // a check.
        topResponse = (EntertainmentTopResponse) obj;
        // Avatars are filled from the user list; an empty or null list hides them all.
        setUserIconVisibility(uiwEnterLiveUser1, uiwEnterLiveUser2, uiwEnterLiveUser3, uiwEnterLiveUser4, uiwEnterLiveUser5);
        tvEnterLiveText.setText(topResponse.getText());
        // Only a value of exactly 1 shows the living indicator. Any other value hides it.
        sdvEnterLiveLiving.setVisibility(topResponse.getHasLiving() == 1 ? View.VISIBLE : View.GONE);
        FrescoImageUtil.load(sdvEnterLiveHeader, topResponse.getBackgroundPic());
        FrescoImageUtil.load(sdvEnterLiveLiving, "res:///" + com.beltetor.solo.host.R.drawable.icon_enter_live_living);
        // A new listener replaces the old one on each bind, so it captures the context from the
        // latest bind.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, EnterLiveActivity.class));
            }
        });
    }

    /**
     * Widgets are matched to users by position. With 3 users, widgets 1 to 3 show them and widgets
     * 4 and 5 are GONE. With 7 users, only the first five are shown, because the loop runs over
     * the widgets and not over the list.
     */
    private void setUserIconVisibility(UserIconWidget... userIcons) {
        int count = CollectionUtils.isNotEmpty(topResponse.getTopLiveUsers()) ? topResponse.getTopLiveUsers().size() : 0;
        int i = 0;
        for (UserIconWidget view : userIcons) {
            if (i < count) {
                view.setVisibility(View.VISIBLE);
                view.showIcon(topResponse.getTopLiveUsers().get(i).parseToUserIconWidgetVO());
            } else {
                view.setVisibility(View.GONE);
            }
            i++;
        }
    }

}
