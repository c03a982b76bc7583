/*
 * Row in a post picker that shows the post's title, author and cover. Tapping the row posts a
 * PostWaterfallEvent on the event bus carrying the most recently bound response. Without a user,
 * the nick is cleared and the icon is hidden.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.library.image.FrescoImageUtil;
import com.beltetor.library.util.CollectionUtils;
import com.beltetor.library.util.EventBusUtils;
import com.beltetor.library.util.StringUtils2;
import com.beltetor.solo.R;
import com.beltetor.solo.dto.PostWaterfallResponse;
import com.beltetor.solo.dto.PostsInfoResponse;
import com.beltetor.solo.event.PostWaterfallEvent;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;
import com.beltetor.solo.widgetlibrary.usericon.UserIconWidget;

@TuoViewHolder(layoutId = R.layout.vh_comment_select_post)
public class CommentSelectPostVH extends BaseWaterfallViewHolder {
    private UserIconWidget iv_user_icon;
    private SimpleDraweeView iv_post_cover;
    private TextView tv_title;
    private TextView tv_user_nick;
    private PostWaterfallResponse postWaterfallResponse;

    public CommentSelectPostVH(View itemView){
        super(itemView);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field is read when the click happens, so the event carries the latest bound
                // item, or null if the row has never been bound.
                EventBusUtils.post(new PostWaterfallEvent(postWaterfallResponse));
            }
        });
        iv_user_icon = (UserIconWidget)itemView.findViewById(com.beltetor.solo.host.R.id.iv_user_icon);
        iv_post_cover = (SimpleDraweeView)itemView.findViewById(com.beltetor.solo.host.R.id.iv_post_cover);
        tv_title = (TextView)itemView.findViewById(com.beltetor.solo.host.R.id.tv_title);
        tv_user_nick = (TextView)itemView.findViewById(com.beltetor.solo.host.R.id.tv_user_nick);
    }

    @Override
    public void bindData(int pos, Object data, Context context) {
        // The response is stored before the null check, so a tap still sends this item even when
        // missing post info leaves the views unchanged.
        this.postWaterfallResponse = (PostWaterfallResponse) data;
        PostsInfoResponse postsInfo = postWaterfallResponse.getPostsInfoResponse();
        if(postsInfo == null){
            return;
        }
        tv_title.setText(postWaterfallResponse.getNotEmptyTitle());
        // Without a user, the nick is cleared and the icon is hidden.
        if(postWaterfallResponse.getUser() != null){
            iv_user_icon.setVisibility(View.VISIBLE);
            // A null nick is shown as empty text.
            String userNick ="";
            if(postWaterfallResponse.getUser().getUserNick()!= null){
                userNick = postWaterfallResponse.getUser().getUserNick();
            }
            tv_user_nick.setText(userNick);
            iv_user_icon.showIcon(postWaterfallResponse.getUser().parseToUserIconWidgetVO());
        }else{
            tv_user_nick.setText("");
            // INVISIBLE keeps the icon's space so the layout does not shift.
            iv_user_icon.setVisibility(View.INVISIBLE);
        }

        // Cover priority: the recommended cover first, then the first shortcut's content cover,
        // then a built-in placeholder. Both URLs ask for width 160 at quality 100.
        if(StringUtils2.isNotEmpty(postsInfo.getRecommendCover())){
            FrescoImageUtil.loadImage(iv_post_cover,postsInfo.getRecommendCover(), "?imageView2/1/w/160/q/100");
        }else{
            if(CollectionUtils.isNotEmpty(postWaterfallResponse.getPostsShotcut())){
                FrescoImageUtil.loadImage(iv_post_cover, postWaterfallResponse.getPostsShotcut().get(0).getContentCover(), "?imageView2/1/w/160/q/100");
            }else{
                FrescoImageUtil.loadResId(iv_post_cover, com.beltetor.solo.host.R.drawable.icon_add_post);
            }
        }
    }
}
