/*
 * Binds a post card with a cover image, a title, an optional category name and an author widget.
 * The cover comes from the first available source among the recommend cover, the first shortcut's
 * content cover and a default drawable. Tapping the author opens the user page and tapping the
 * card opens post detail, in both cases only when the post has a user. The showCollect holder
 * param controls whether the category name is shown.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.library.image.FrescoImageUtil;
import com.beltetor.library.util.CollectionUtils;
import com.beltetor.library.util.StringUtils2;
import com.beltetor.solo.R;
import com.beltetor.solo.dto.PostWaterfallResponse;
import com.beltetor.solo.dto.PostsContentResponse;
import com.beltetor.solo.dto.PostsInfoResponse;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;
import com.beltetor.solo.widgetlibrary.userinfo.UserInfoMiniWidget;

@TuoViewHolder(layoutId = R.layout.vh_posts_extend_detail)
public class PostsExtendDetailViewHolder extends BaseWaterfallViewHolder {

    private SimpleDraweeView sdv_cover;
    private TextView tv_title;
    private TextView tv_category_name;
    private UserInfoMiniWidget widget_user_info;
    private PostWaterfallResponse postWaterfallResponse;

    public PostsExtendDetailViewHolder(View itemView) {
        super(itemView);
        sdv_cover = (SimpleDraweeView) itemView.findViewById(com.beltetor.solo.host.R.id.sdv_cover);
        tv_title = (TextView) itemView.findViewById(com.beltetor.solo.host.R.id.tv_title);
        tv_category_name = (TextView) itemView.findViewById(com.beltetor.solo.host.R.id.tv_category_name);
        widget_user_info = (UserInfoMiniWidget) itemView.findViewById(com.beltetor.solo.host.R.id.widget_user_info);
        // These widget settings are fixed for the holder; bindData only changes the widget's data
        // and visibility.
        widget_user_info.setIsShowLevelIcon(false);
        widget_user_info.setPadding(widget_user_info.getPaddingLeft(), widget_user_info.getPaddingTop(), widget_user_info.getPaddingRight(), 0);
        widget_user_info.setNickColor(com.beltetor.solo.host.R.color.deepSplitColor);

        widget_user_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (postWaterfallResponse.getUser() != null) {
                    context.startActivity(IntentUtils.getUserPageIntent(postWaterfallResponse.getUser().getUserId(), context));
                }
            }
        });

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The card click also requires a user, so a post without one, whose author widget
                // is hidden, does nothing on tap.
                if (postWaterfallResponse.getUser() != null) {
                    context.startActivity(IntentUtils.getPostDetailIntent(context, postWaterfallResponse.getPostsInfoResponse().getPostsId()));
                }
            }
        });
    }

    @Override
    public void bindData(int position, Object data, Context context) {
        // Read from the holder params on each bind; it gates the category name below.
        Boolean showCollect = StringUtils2.toBoolean(params.get("showCollect"));
        postWaterfallResponse = (PostWaterfallResponse) data;

        PostsInfoResponse postsInfoResponse = postWaterfallResponse.getPostsInfoResponse();
        // Cover priority: a non-empty recommend cover, then the first entry of a non-empty
        // shortcut list, then the default drawable. Both remote loads pass the same suffix to
        // FrescoImageUtil.loadImage.
        if (StringUtils2.isNotEmpty(postsInfoResponse.getRecommendCover())) {
            FrescoImageUtil.loadImage(sdv_cover, postsInfoResponse.getRecommendCover(), "?imageView2/1/w/320/q/100");
        } else if (CollectionUtils.isNotEmpty(postWaterfallResponse.getPostsShotcut())) {
            PostsContentResponse firstResponse = postWaterfallResponse.getPostsShotcut().get(0);
            FrescoImageUtil.loadImage(sdv_cover, firstResponse.getContentCover(), "?imageView2/1/w/320/q/100");
        } else {
            FrescoImageUtil.loadResId(sdv_cover, com.beltetor.solo.host.R.drawable.icon_default_cover_4_3);
        }

        tv_title.setText(postWaterfallResponse.getNotEmptyTitle());

        // The name appears only if showCollect is true and the name is non-empty. Otherwise the
        // text is set to null, so a recycled card does not keep an old name.
        if (showCollect && !StringUtils2.isEmpty(postWaterfallResponse.getPostsCategoryName())) {
            tv_category_name.setText(postWaterfallResponse.getPostsCategoryName());
        } else {
            tv_category_name.setText(null);
        }

        // Without a user the widget is made INVISIBLE rather than GONE, so it keeps its space in
        // the layout.
        if (postWaterfallResponse.getUser() != null) {
            widget_user_info.setVisibility(View.VISIBLE);
            widget_user_info.receiveData(postWaterfallResponse.getUser().parseToUserInfoWidgetTagVO());
        } else {
            widget_user_info.setVisibility(View.INVISIBLE);
        }
    }
}
