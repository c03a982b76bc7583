/*
 * Shows one visitor entry in a list: bindData fills the avatar, nickname, level icon, visit count,
 * date and a line saying whether the visitor opened the home page or a named post. The visitor's
 * user id is stored as the root container's tag, and this holder is that container's click
 * listener. onClick reads the tag back to open the user's detail screen, so the tag is the only
 * state passed from binding to clicking.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.library.analytics.AnalyticsManager;
import com.beltetor.library.image.FrescoImageUtil;
import com.beltetor.solo.R;
import com.beltetor.solo.dto.VisitorResponse;
import com.beltetor.solo.utils.DateUtils;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;
import com.beltetor.solo.widgetlibrary.usericon.UserIconWidget;

@TuoViewHolder(layoutId = R.layout.vh_my_visitor)
public class MyVisitorViewHolder extends BaseWaterfallViewHolder implements View.OnClickListener {

    private UserIconWidget userIcon;
    private TextView tv_userNick;
    private TextView tv_visitTimes;
    private TextView tv_visitDate;
    private RelativeLayout rootContainer;
    private TextView tvUserPostTitle;
    private SimpleDraweeView sdvMyVisitorRank;

    /**
     * Each child view is looked up once, using ids from the host package's R class, and this
     * holder becomes the root container's click listener.
     */
    public MyVisitorViewHolder(View itemView) {
        super(itemView);
        userIcon = (UserIconWidget) itemView.findViewById(com.beltetor.solo.host.R.id.user_icon);
        tv_userNick = (TextView) itemView.findViewById(com.beltetor.solo.host.R.id.tv_user_nick);
        tv_visitTimes = (TextView) itemView.findViewById(com.beltetor.solo.host.R.id.tv_visit_times);
        tv_visitDate = (TextView) itemView.findViewById(com.beltetor.solo.host.R.id.tv_visit_date);
        rootContainer = (RelativeLayout) itemView.findViewById(com.beltetor.solo.host.R.id.root_container);
        tvUserPostTitle = (TextView) itemView.findViewById(com.beltetor.solo.host.R.id.tv_user_post_title);
        sdvMyVisitorRank = (SimpleDraweeView) itemView.findViewById(com.beltetor.solo.host.R.id.sdv_my_visitor_rank);
        rootContainer.setOnClickListener(this);
    }

    @Override
    public void bindData(int position, Object data, Context ctx) {
        // A null item returns early and leaves the views showing the previous binding.
        if (data == null) {
            return;
        }
        VisitorResponse visitorResponse = (VisitorResponse) data;
        // Without a user outline the tag and texts are cleared so no earlier user remains.
        if (visitorResponse.getUserOutlineResponse() != null) {

            userIcon.showIcon(visitorResponse.getUserOutlineResponse().parseToUserIconWidgetVO());
            tv_userNick.setText(visitorResponse.getUserOutlineResponse().getUserNick());
            // A fixed query string is appended to the level icon path. The level response is read
            // without a check, so it must be present whenever the outline is.
            FrescoImageUtil.loadImage(sdvMyVisitorRank, visitorResponse.getUserOutlineResponse().getLevelResponse().getIconPath(),
                    "?imageView2/1/w/100/q/100");
            // The visit count fills the visitorVisitTimes string resource.
            tv_visitTimes.setText(ctx.getString(com.beltetor.solo.host.R.string.visitorVisitTimes, visitorResponse.getVisits()));
            tv_visitDate.setText(DateUtils.formatDate(visitorResponse.getGmtCreate()));
            // onClick later unboxes this user id as a Long.
            rootContainer.setTag(visitorResponse.getUserOutlineResponse().getUserId());
            // With no params, the line reads as a visit to the home page. Otherwise it reads as a
            // view of the post, with the title wrapped in quotes.
            if(visitorResponse.getParams() == null){
                tvUserPostTitle.setText("访问了你的主页");
            }else{
                tvUserPostTitle.setText("浏览了你的帖子\""+visitorResponse.getParams().getPostsTitle()+"\"");
            }
        } else {
            rootContainer.setTag(null);
            userIcon.showIcon(null, null);
            tv_userNick.setText("");
            tv_visitTimes.setText("");
            tv_visitDate.setText("");
            tvUserPostTitle.setText("");
        }
    }

    @Override
    public void onClick(View view) {
        // A null tag, left by an entry without user data, makes the click do nothing.
        if (view.getTag() != null) {
            AnalyticsManager.setLegacyPath("我的访客");
            long tag = (Long) view.getTag();
            context.startActivity(IntentUtils.getUserDetailIntentById(tag, context));
        }
    }
}
