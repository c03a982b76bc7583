/*
 * Displays one forum in search results: its name, the name's first character as an icon, and its
 * post count. Tapping the row opens that forum's post list. bindData stores the response in a
 * field that the constructor's click listener reads, so a tap always acts on the forum bound most
 * recently.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.beltetor.library.analytics.AnalyticsManager;
import com.beltetor.solo.dto.ForumInfoSearchResponse;
import com.beltetor.solo.host.R;
import com.beltetor.solo.selfwidget.ForumSimpleNameWidget;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;

@TuoViewHolder(layoutId = R.layout.vh_search_forums)
public class SearchForumViewHolder extends BaseWaterfallViewHolder {
    private Context context;
    private TextView tv_forum_name;
    private ForumSimpleNameWidget iv_forum_icon;
    private TextView tv_forum_content_count;
    private ForumInfoSearchResponse forumInfoSearchResponse;

    public SearchForumViewHolder(View itemView, final Context context) {
        super(itemView);
        this.context = context;
        tv_forum_name = (TextView) itemView.findViewById(R.id.tv_forum_name);
        iv_forum_icon = (ForumSimpleNameWidget)itemView.findViewById(R.id.iv_forum_icon);
        tv_forum_content_count = (TextView) itemView.findViewById(R.id.tv_forum_content_count);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before the first bind no forum is stored, so taps are ignored. Otherwise the tap
                // records an analytics path and starts the category post list with the forum's id
                // and name.
                if (forumInfoSearchResponse != null) {
                    AnalyticsManager.addPath("搜索单个相关标签");
                    context.startActivity(IntentUtils.getCategoryPostListIntent(context, forumInfoSearchResponse.getForumId(), forumInfoSearchResponse.getForumName()));
                }
            }
        });
    }

    @Override
    public void bindData(int position, Object dataItem, Context context) {
        forumInfoSearchResponse = (ForumInfoSearchResponse) dataItem;
        tv_forum_name.setText(forumInfoSearchResponse.getForumName());
        iv_forum_icon.setText(String.valueOf(forumInfoSearchResponse.getForumName().charAt(0)));
        // %d writes the post count as a whole number; a count of 42 yields a string containing
        // "42".
        tv_forum_content_count.setText(String.format("共%d条内容",forumInfoSearchResponse.getPostsCount()));
    }
}
