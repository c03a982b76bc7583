/*
 * Binds the reward summary of a post. It shows a row of the top rewarders' icons with a total
 * count, or a divider line when there are none. bindData keeps the PostsRewardInfo in a field,
 * maps its top users to icon view objects and feeds them to the UserIconListWidget. The whole item
 * is its own click listener, and onClick uses the stored post id to open the report screen.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.view.View;

import com.beltetor.library.util.ClickUtil;
import com.beltetor.library.util.CollectionUtils;
import com.beltetor.solo.R;
import com.beltetor.solo.dto.PostsRewardInfo;
import com.beltetor.solo.dto.UserOutlineResponse;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;
import com.beltetor.solo.widgetlibrary.usericon.UserIconWidgetVO;
import com.beltetor.solo.widgetlibrary.usericonlist.UserIconListWidget;
import com.beltetor.solo.widgetlibrary.usericonlist.UserIconListWidgetVO;

import java.util.ArrayList;

@TuoViewHolder(layoutId = R.layout.vh_post_reward_user_icon_list)
public class PostRewardUserIconListVH extends BaseWaterfallViewHolder implements View.OnClickListener {

    private UserIconListWidget userIconListWidget;
    private View split_line;

    private PostsRewardInfo data;
    private Context ctx;

    public PostRewardUserIconListVH(View view, Context ctx) {
        super(view);
        this.ctx = ctx;
        userIconListWidget = (UserIconListWidget) view.findViewById(com.beltetor.solo.host.R.id.view_icon_list);
        split_line = view.findViewById(com.beltetor.solo.host.R.id.split_line);
        view.setOnClickListener(this);
    }

    @Override
    public void bindData(int position, Object data, Context context) {
        this.data = (PostsRewardInfo) data;
        // Each UserOutlineResponse becomes a UserIconWidgetVO through its own
        // parseToUserIconWidgetVO.
        ArrayList<UserIconWidgetVO> userIconWidgetVOs = CollectionUtils.mapToList(this.data.getTopUserList(), new CollectionUtils.Mapper<UserOutlineResponse, UserIconWidgetVO>() {
            @Override
            public UserIconWidgetVO apply(UserOutlineResponse input) {
                return input.parseToUserIconWidgetVO();
            }
        });
        // The icon list and the divider exclude each other: exactly one of them is visible after
        // each bind.
        if (CollectionUtils.isNotEmpty(userIconWidgetVOs)) {
            userIconListWidget.setVisibility(View.VISIBLE);
            split_line.setVisibility(View.GONE);
            // The caption puts getTotalRewardUserCount into %d, so a count of 5 gives 共5次打赏.
            UserIconListWidgetVO userIconListWidgetVO = new UserIconListWidgetVO(userIconWidgetVOs, String.format("共%d次打赏", this.data.getTotalRewardUserCount()));
            userIconListWidget.receiveData(userIconListWidgetVO);
        } else {
            userIconListWidget.setVisibility(View.GONE);
            split_line.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // The report screen opens only when ClickUtil.isFastClick() returns true and the click
        // came from the item view itself. It uses the post id from the last bound data and 0 as
        // the last argument.
        if (ClickUtil.isFastClick() && v == itemView) {
            context.startActivity(IntentUtils.getReportIntent(context, data.getPostId(), 0));
        }
    }
}
