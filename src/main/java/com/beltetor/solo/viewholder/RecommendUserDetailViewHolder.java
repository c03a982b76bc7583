/*
 * Binds one recommended-user row with an avatar, nickname, description and up to three square post
 * tiles. The constructor sizes the tiles from the screen width and positions the second and third
 * tiles with absolute margins. bindData then sets the row height, hides every tile and fills one
 * tile per post for the first three posts. Each tile shows either a cover image or a text box.
 * Taps on the avatar, nickname or row open the user's home page, and taps on a tile open that
 * post. onClick reads the `response` saved by bindData, so a bind must happen before any tap.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.solo.R;
import com.beltetor.solo.dto.PostWaterfallResponse;
import com.beltetor.solo.dto.UserOutlineResponse;
import com.beltetor.solo.utils.ScreenUtils;
import com.beltetor.solo.utils.ImageLoader;
import com.beltetor.solo.utils.IntentFactory;
import com.beltetor.library.util.CollectionUtils;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallViewHolder2;

@TuoViewHolder(layoutId = R.layout.vh_recommend_user_posts_detail)
public class RecommendUserDetailViewHolder extends WaterfallViewHolder2 implements View.OnClickListener {

    private Context context;
    private SimpleDraweeView userIcon;
    private TextView userNick;
    private TextView userDesc;

    private SimpleDraweeView firstCover;
    private SimpleDraweeView secondCover;
    private SimpleDraweeView thirdCover;

    private LinearLayout firstContainer;
    private LinearLayout secondContainer;
    private LinearLayout thirdContainer;

    private TextView firstDesc;
    private TextView secondDesc;
    private TextView thirdDesc;

    private TextView firstTitle;
    private TextView secondTitle;
    private TextView thirdTitle;

    private UserOutlineResponse response;
    /**
     * Capped at 3. It is only used to choose the row height in bindData.
     */
    private int postCount;//有效帖子数量

    private int picSize;

    public RecommendUserDetailViewHolder(View itemView, Context context) {
        super(itemView);
        this.context = context;

        userIcon = (SimpleDraweeView) itemView.findViewById(R.id.user_icon);
        userIcon.setOnClickListener(this);
        userNick = (TextView) itemView.findViewById(R.id.user_nick);
        userNick.setOnClickListener(this);
        userDesc = (TextView) itemView.findViewById(R.id.user_desc);

        firstCover = (SimpleDraweeView) itemView.findViewById(R.id.first_post_cover);
        secondCover = (SimpleDraweeView) itemView.findViewById(R.id.second_post_cover);
        thirdCover = (SimpleDraweeView) itemView.findViewById(R.id.third_post_cover);

        firstContainer = (LinearLayout) itemView.findViewById(R.id.container_first);
        secondContainer = (LinearLayout) itemView.findViewById(R.id.container_second);
        thirdContainer = (LinearLayout) itemView.findViewById(R.id.container_third);

        firstDesc = (TextView) itemView.findViewById(R.id.desc_first);
        secondDesc = (TextView) itemView.findViewById(R.id.desc_second);
        thirdDesc = (TextView) itemView.findViewById(R.id.desc_third);

        firstTitle = (TextView) itemView.findViewById(R.id.title_first);
        secondTitle = (TextView) itemView.findViewById(R.id.title_second);
        thirdTitle = (TextView) itemView.findViewById(R.id.title_third);

        // Tile edge length: the screen width minus two fixed dp insets, split three ways with
        // integer division. For example, if the insets come to 345 px on a 1080 px screen, each
        // tile is 735 / 3 = 245 px.
        picSize = (ScreenUtils.getScreenWidth() - ScreenUtils.dpToPx(73.125f)
                - ScreenUtils.dpToPx(42.185f)) / 3;
        firstCover.getLayoutParams().width = picSize;
        firstCover.getLayoutParams().height = picSize;
        firstContainer.getLayoutParams().width = picSize;
        firstContainer.getLayoutParams().height = picSize;
        RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(picSize, picSize);
        // The second tile starts after the left inset, one tile and a 14dp gap, and sits 67.5dp
        // from the top. The cover and the text container get the same params, so they occupy the
        // same square.
        params2.setMargins(ScreenUtils.dpToPx(73.125f) + picSize + ScreenUtils.dpToPx(14f), ScreenUtils.dpToPx(67.5f), 0, 0);
        secondCover.setLayoutParams(params2);
        secondContainer.setLayoutParams(params2);
        RelativeLayout.LayoutParams params3 = new RelativeLayout.LayoutParams(picSize, picSize);
        // The third tile skips two tiles and two 14dp gaps (28dp), which keeps the spacing even.
        params3.setMargins(ScreenUtils.dpToPx(73.125f) + picSize * 2 + ScreenUtils.dpToPx(28f), ScreenUtils.dpToPx(67.5f), 0, 0);
        thirdCover.setLayoutParams(params3);
        thirdContainer.setLayoutParams(params3);

        itemView.setOnClickListener(this);
    }

    @Override
    public void bindData(int position, Object data, Context context) {
        response = (UserOutlineResponse) data;

        userIcon.setVisibility(View.GONE);
        userIcon.setVisibility(View.VISIBLE);
        if (response.getIconPath() != null) {
            // The query suffix requests a 100-wide thumbnail. A null path shows the bundled
            // default icon instead.
            ImageLoader.loadImage(userIcon, response.getIconPath(), "?imageView2/1/w/100");
        } else {
            ImageLoader.loadImage(userIcon, R.drawable.default_icon);
        }

        userNick.setText(response.getUserNick());
        if (response.getUserDesc() != null)
            userDesc.setText(response.getUserDesc());
        else
            userDesc.setText("灵感尚未迸发,简介懒得去发");

        // An empty or missing post list gives 0. Five posts give 3.
        if (CollectionUtils.isNotEmpty(response.getPostsInfos())) {
            postCount = response.getPostsInfos().size() > 3 ? 3 : response.getPostsInfos().size();
        } else {
            postCount = 0;
        }

        // With no posts, only the 67.5dp header band is shown. Otherwise the row grows by one tile
        // height plus 84.375dp.
        if (postCount == 0) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ScreenUtils.dpToPx(67.5f));
            itemView.setLayoutParams(params);
        } else {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    picSize + ScreenUtils.dpToPx(84.375f));
            itemView.setLayoutParams(params);
        }

        // The holder is reused across rows, so every tile is hidden first. Without this, tiles
        // from an earlier user would stay visible.
        goneAllCoversAndContainers();

        if (CollectionUtils.isNotEmpty(response.getPostsInfos()) && response.getPostsInfos().size() > 0) {
            // The loop walks the whole list, but the switch only handles indexes 0 to 2, so a
            // fourth or later post is ignored.
            for (int i = 0; i < response.getPostsInfos().size(); i++) {
                switch (i) {
                    case 0:
                        // A post with at least one shortcut shows the first shortcut's cover
                        // image. A post with none falls back to a text tile with its title and
                        // text.
                        if (response.getPostsInfos().get(i).getPostsShotcut().size() != 0)
                            manageCover(firstCover,
                                    response.getPostsInfos().get(i).getPostsShotcut().get(0).getContentCover(),
                                    response.getPostsInfos().get(0));
                        else
                            manageContainer(firstContainer, firstTitle, firstDesc, response.getPostsInfos().get(0));
                        break;
                    case 1:
                        if (response.getPostsInfos().get(i).getPostsShotcut().size() != 0)
                            manageCover(secondCover,
                                    response.getPostsInfos().get(i).getPostsShotcut().get(0).getContentCover(),
                                    response.getPostsInfos().get(1));
                        else
                            manageContainer(secondContainer, secondTitle, secondDesc, response.getPostsInfos().get(1));
                        break;
                    case 2:
                        if (response.getPostsInfos().get(i).getPostsShotcut().size() != 0)
                            manageCover(thirdCover,
                                    response.getPostsInfos().get(i).getPostsShotcut().get(0).getContentCover(),
                                    response.getPostsInfos().get(2));
                        else
                            manageContainer(thirdContainer, thirdTitle, thirdDesc, response.getPostsInfos().get(2));
                        break;

                }
            }
        }
    }

    /**
     * Shows the image tile, loads a 160-wide thumbnail and replaces the click listener, so a tap
     * opens the post bound most recently.
     */
    private void manageCover(SimpleDraweeView cover, String path, final PostWaterfallResponse response) {
        cover.setVisibility(View.VISIBLE);
        ImageLoader.loadImage(cover, path, "?imageView2/1/w/160");
        cover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(IntentFactory.createPostDetailIntent(context, response));
            }
        });
    }

    /**
     * The description uses the first content entry and is cleared when none exists.
     */
    private void manageContainer(LinearLayout container, TextView title, TextView desc, final PostWaterfallResponse response) {
        container.setVisibility(View.VISIBLE);
        // The grey text tile gets its background colour from resource e1 on every bind, because
        // the container has no image behind it.
        container.setBackgroundColor(context.getResources().getColor(R.color.e1));
        title.setText(response.getPostsInfoResponse().getPostsTitle());
        if (response.getPostsInfoResponse().getPostsContents().size() != 0)
            desc.setText(response.getPostsInfoResponse().getPostsContents().get(0).getContent());
        else
            desc.setText("");
        // The listener captures this bind's post, so a reused tile never opens a stale post.
        container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(IntentFactory.createPostDetailIntent(context, response));
            }
        });
    }

    /**
     * Hides both views of all three tiles. A tile that bindData later shows uses exactly one of
     * them.
     */
    private void goneAllCoversAndContainers() {
        firstContainer.setVisibility(View.GONE);
        firstCover.setVisibility(View.GONE);
        secondContainer.setVisibility(View.GONE);
        secondCover.setVisibility(View.GONE);
        thirdContainer.setVisibility(View.GONE);
        thirdCover.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        // The avatar, nickname and row share this handler, and each opens the home page of the
        // user from the last bind.
        if (v == userIcon || v == userNick || v == itemView) {
            context.startActivity(IntentFactory.createUserHomeIntent(response.getUserId(), context));
        }
    }

}
