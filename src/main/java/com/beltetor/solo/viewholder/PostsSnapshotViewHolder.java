/*
 * Shows up to three post previews side by side in one list row, each slot showing either a cover
 * image or a text box with a title and a description. The constructor sizes all six slot views to
 * the same box: a third of the screen width minus 40dp, at a 4:3 width-to-height shape. bindData
 * first hides every slot, then for each of the first three posts makes exactly one view visible.
 * It shows the cover when the post has at least one snapshot entry, and the text container
 * otherwise. Both kinds of view open the post detail screen on click, using the Context captured
 * in the constructor.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.library.image.FrescoImageUtil;
import com.beltetor.library.util.CollectionUtils;
import com.beltetor.library.util.DisplayUtils;
import com.beltetor.solo.dto.PostWaterfallResponse;
import com.beltetor.solo.dto.PostsContentResponse;
import com.beltetor.solo.host.R;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;
import com.beltetor.solo.widgetlibrary.util.StringUtils;

import java.util.ArrayList;

/**
 * The layout named here is the same name that PostsSnapshotViewHolder_Info returns as a string.
 */
@TuoViewHolder(layoutId = R.layout.vh_posts_snapshot,addToViewGroup = true)
public class PostsSnapshotViewHolder extends BaseWaterfallViewHolder {
    /**
     * Kept from the constructor; the click listeners use this field, not the context passed to
     * bindData.
     */
    private Context context;
    private SimpleDraweeView firstCover,secondCover,thirdCover;
    private LinearLayout firstContainer,secondContainer,thirdContainer;
    private TextView firstDesc,secondDesc,thirdDesc;
    private TextView firstTitle, secondTitle,thirdTitle;
    /**
     * Computed once per holder in the constructor; every slot view shares this width.
     */
    private int picSize;

    /**
     * Replaced on every bind; nothing else in the class reads it after bindData returns.
     */
    private ArrayList<PostWaterfallResponse> postWaterfallResponses;

    public PostsSnapshotViewHolder(View itemView,Context context) {
        super(itemView,false);
        this.context = context;

        firstCover = (SimpleDraweeView) itemView.findViewById(R.id.first_post_cover);
        secondCover = (SimpleDraweeView) itemView.findViewById(R.id.second_post_cover);
        thirdCover = (SimpleDraweeView) itemView.findViewById(R.id.third_post_cover);

        firstContainer = (LinearLayout) itemView.findViewById(R.id.container_first);
        secondContainer = (LinearLayout) itemView.findViewById(R.id.container_second);
        thirdContainer = (LinearLayout)itemView.findViewById(R.id.container_third);

        firstDesc = (TextView) itemView.findViewById(R.id.desc_first);
        secondDesc = (TextView) itemView.findViewById(R.id.desc_second);
        thirdDesc = (TextView) itemView.findViewById(R.id.desc_third);

        firstTitle = (TextView) itemView.findViewById(R.id.title_first);
        secondTitle = (TextView) itemView.findViewById(R.id.title_second);
        thirdTitle = (TextView) itemView.findViewById(R.id.title_third);


        //set item height and width
        picSize = (DisplayUtils.getScreenWidth() - DisplayUtils.dp2px(40)) / 3;
        // Containers get the same box as covers, so a text slot takes the same space as an image
        // slot.
        setViewsWidthHeight(firstCover, firstContainer, secondCover, secondContainer, thirdCover, thirdContainer);
    }

    /**
     * Changes the existing layout params in place, so each view must already have params from the
     * inflated layout.
     */
    public void setViewsWidthHeight(View... views) {
        for (View view : views) {
            view.getLayoutParams().width = picSize;
            // Integer math: with picSize 320 the height is 960 / 4 = 240; a value not divisible by
            // 4 is truncated, so 321 gives 240.
            view.getLayoutParams().height = picSize * 3 / 4;
        }
    }

    @Override
    public void bindData(int itemPosition, Object data, Context context) {
        // The adapter must pass an ArrayList; its elements are only cast to PostWaterfallResponse
        // when they are read.
        postWaterfallResponses = (ArrayList<PostWaterfallResponse>) data;
        // Hiding everything first stops a recycled row from keeping slots of an earlier bind; a
        // row bound with three posts and then with one ends with slots two and three hidden.
        goneAllCoversAndContainers();

        // A null or empty list leaves all three slots hidden.
        if(CollectionUtils.isNotEmpty(postWaterfallResponses) && postWaterfallResponses.size() > 0){
            // Loops over the whole list, but the switch only handles indexes 0 to 2, so a fourth
            // or later post is skipped.
            for(int i = 0; i < postWaterfallResponses.size(); i++){
                  switch (i){
                      case 0:
                          // The choice depends on the snapshot list: a non-empty list shows the
                          // cover of its first entry, and an empty one shows the text container.
                          if(postWaterfallResponses.get(i).getPostsShotcut().size() != 0) {
                              manageCover(firstCover, postWaterfallResponses.get(i).getPostsShotcut().get(0).getContentCover(), postWaterfallResponses.get(0));
                          }else {
                              //displayshotcuts without cover
                              manageContainer(firstContainer, firstTitle, firstDesc, postWaterfallResponses.get(0));
                          }
                          break;
                      case 1:
                          // Same rule as slot 0, applied to the second post.
                          if(postWaterfallResponses.get(i).getPostsShotcut().size() != 0) {
                              manageCover(secondCover, postWaterfallResponses.get(i).getPostsShotcut().get(0).getContentCover(), postWaterfallResponses.get(1));
                          }else{
                              //displayshotcuts without cover
                              manageContainer(secondContainer, secondTitle, secondDesc, postWaterfallResponses.get(1));
                          }
                          break;
                      case 2:
                          // Same rule as slot 0, applied to the third post.
                          if(postWaterfallResponses.get(i).getPostsShotcut().size() != 0) {
                              manageCover(thirdCover, postWaterfallResponses.get(i).getPostsShotcut().get(0).getContentCover(), postWaterfallResponses.get(2));
                          }else {
                              //displayshotcuts without cover
                              manageContainer(thirdContainer, thirdTitle, thirdDesc, postWaterfallResponses.get(2));
                          }
                          break;
                      default:
                          break;
                  }
            }
        }
        return;
    }

    /**
     * Makes the cover visible, loads the image, and binds the click to this post.
     */
    private void manageCover(SimpleDraweeView coverImage, String str,final PostWaterfallResponse post){
        coverImage.setVisibility(View.VISIBLE);


        // The suffix string is handed to FrescoImageUtil along with the cover URL.
        FrescoImageUtil.loadImage(coverImage, str, "?imageView2/1/w/160/q/100");
        // A new listener replaces the old one on every bind, so a recycled cover opens the post it
        // is showing now.
        coverImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                context.startActivity(IntentUtils.getPostWaterfallDetailIntent(context, post));
            }
        });
    }

    /**
     * Shows the text slot. When the post has no contents, desc is cleared.
     */
    private void manageContainer(LinearLayout container, TextView title, TextView desc, final PostWaterfallResponse post){
        container.setVisibility(View.VISIBLE);

        // Requires getPostsInfoResponse to be non-null for posts that have no snapshot.
        title.setText(post.getPostsInfoResponse().getPostsTitle());
        if(post.getPostsInfoResponse().getPostsContents().size() != 0) {
            // Only the first content entry is shown, with its XML tags removed by
            // StringUtils.removeXMLTag.
            desc.setText(StringUtils.removeXMLTag(post.getPostsInfoResponse().getPostsContents().get(0).getContent()));
        } else {
            // Clearing is needed because the TextView is recycled; otherwise an earlier post's
            // description would stay on screen.
            desc.setText("");
        }

        // Replaced on every bind, the same way as the cover listener.
        container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(IntentUtils.getPostWaterfallDetailIntent(context, post));
            }
        });
    }

    /**
     * GONE, unlike INVISIBLE, also gives up the layout space, so only the slots shown in this bind
     * take room.
     */
    private void goneAllCoversAndContainers(){
        firstContainer.setVisibility(View.GONE);
        firstCover.setVisibility(View.GONE);

        secondContainer.setVisibility(View.GONE);
        secondCover.setVisibility(View.GONE);

        thirdContainer.setVisibility(View.GONE);
        thirdCover.setVisibility(View.GONE);

    }
}
