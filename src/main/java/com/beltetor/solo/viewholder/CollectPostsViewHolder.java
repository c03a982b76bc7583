/*
 * Binds a collected post into a full-width, fixed-height row. The row shows the title, a relative
 * creation time and an optional cover, then either an aspect-style author line or the author's
 * icon and nick with a tap that opens the post detail. Views are looked up once in the constructor
 * and reused on every bind. A long press asks the parent list to show its context menu for this
 * row.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rockerhieu.emojicon.EmojiconTextView;
import com.beltetor.library.util.StringUtils2;
import com.beltetor.solo.R;
import com.beltetor.solo.dto.PostsStreamResponse;
import com.beltetor.solo.selfwidget.recyclerview.RecyclerViewWithContextMenu;
import com.beltetor.solo.utils.DateUtils;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;
import com.beltetor.solo.widgetlibrary.usericon.UserIconWidget;
import com.beltetor.solo.widgetlibrary.usericon.UserIconWidgetVO;
import com.beltetor.solo.widgetlibrary.util.FrescoUtil;

import java.util.Date;

@TuoViewHolder(layoutId = R.layout.my_collect_posts)
public class CollectPostsViewHolder extends BaseWaterfallViewHolder {

    private SimpleDraweeView collect_cover;
    private EmojiconTextView collect_title;
    private EmojiconTextView collect_name;
    private TextView collect_time;
    private UserIconWidget collect_anchor;
    private RelativeLayout collect_post;

    public CollectPostsViewHolder(View itemView, final Context context) {
        super(itemView, context);

        collect_cover = (SimpleDraweeView) itemView.findViewById(com.beltetor.solo.host.R.id.sdv_collect_cover);
        collect_title = (EmojiconTextView) itemView.findViewById(com.beltetor.solo.host.R.id.tv_living_title);
        collect_name = (EmojiconTextView) itemView.findViewById(com.beltetor.solo.host.R.id.tv_living_name);
        collect_time = (TextView) itemView.findViewById(com.beltetor.solo.host.R.id.tv_living_time);
        collect_anchor = (UserIconWidget) itemView.findViewById(com.beltetor.solo.host.R.id.icon_living_anchor);
        collect_post = (RelativeLayout) itemView.findViewById(com.beltetor.solo.host.R.id.rl_collect_post);

        // The row height comes from the dp_110 dimension, converted to pixels and truncated to
        // int.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) context.getResources().getDimension(com.beltetor.solo.host.R.dimen.dp_110));
        itemView.setLayoutParams(params);
    }

    @Override
    public void bindData(final int position, Object data, final Context context) {
        // Null data returns early and leaves the recycled row showing its previous content.
        if (data == null) {
            return;
        }

        //获取的帖子信息
        final PostsStreamResponse response = (PostsStreamResponse) data;

        //帖子标题
        collect_title.setText(response.getTitle());

        // The creation time is used as epoch milliseconds for the relative date text.
        Long cTime  = Long.valueOf(response.getGmtCreate());

        //设置收藏时间
        String habitDateDesc = DateUtils.getHabitDateDesc(new Date(cTime));
        collect_time.setText(habitDateDesc);

        if (!StringUtils2.isEmpty(response.getCover())) {
            collect_cover.setVisibility(View.VISIBLE);
            // The cover URL gets a resize query asking for a width of 320.
            FrescoUtil.displayImage(collect_cover, response.getCover(), "?imageView2/2/w/320");
        } else {
            collect_cover.setVisibility(View.GONE);
        }

        // Aspect posts hide the icon and show "by " plus the nick. The empty click listener
        // replaces any detail-opening listener left over from an earlier bind.
        if(response.getIsAspect().intValue() == 1){
            collect_anchor.setVisibility(View.GONE);
            collect_name.setText("by " + response.getUserNick());

            collect_post.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }else if(response.getIsAspect().intValue() == 0){
            collect_anchor.setVisibility(View.VISIBLE);
            collect_anchor.showIcon(new UserIconWidgetVO(null, response.getUser().getIconPath(), null));

            //昵称
            collect_name.setText(response.getUser().getUserNick());
            //设置帖子点击事件
            collect_post.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //跳转到帖子详情页
                    context.startActivity(IntentUtils.getPostDetailIntent(context, response.getPostsId()));
                }
            });
        }

        // The long-press handler captures the position from the most recent bind.
        itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The parent must be a RecyclerViewWithContextMenu, or the cast throws.
                RecyclerViewWithContextMenu rv = (RecyclerViewWithContextMenu) v.getParent();
                rv.showContextMenuForChild(itemView, position);
                // Returning true consumes the long press, so no click follows it.
                return true;
            }
        });
    }

}
