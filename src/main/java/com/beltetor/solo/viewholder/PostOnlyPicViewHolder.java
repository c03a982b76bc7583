/*
 * Binds a waterfall card that shows only the first shortcut image of a post, with a content-type
 * icon and a marker when the post has music. The constructor fixes the cover width and makes the
 * holder the click listener of the whole card. bindData stores the PostWaterfallResponse. onClick
 * later uses it to open the post detail screen and to report the click to ConfigManager. A post
 * without a usable first cover has its card collapsed to zero height.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.library.image.FrescoImageUtil;
import com.beltetor.library.util.CollectionUtils;
import com.beltetor.library.util.DisplayUtils;
import com.beltetor.library.util.StringUtils2;
import com.beltetor.solo.R;
import com.beltetor.solo.dto.PostWaterfallResponse;
import com.beltetor.solo.dto.PostsContentResponse;
import com.beltetor.solo.manager.ConfigManager;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;

import java.util.List;

@TuoViewHolder(addToViewGroup = true, layoutId = R.layout.vh_post_waterfall_singleshortcut)
public class PostOnlyPicViewHolder extends BaseWaterfallViewHolder implements View.OnClickListener {

    private SimpleDraweeView sdv_postSingleCover;
    private ImageView iv_postSingleIcon;
    private ImageView  ivWaterfallSingleHasTrack;


    private PostWaterfallResponse postWaterfallResponse;
    private Context context;

    public PostOnlyPicViewHolder(View view, Context context) {
        super(view);
        this.context = context;
        sdv_postSingleCover = (SimpleDraweeView) view.findViewById(com.beltetor.solo.host.R.id.sdv_postSingleCover);
        ivWaterfallSingleHasTrack = (ImageView) view.findViewById(com.beltetor.solo.host.R.id.iv_waterfall_single_has_track);
        iv_postSingleIcon=(ImageView)view.findViewById(com.beltetor.solo.host.R.id.iv_postSingleIcon);
        // The cover width is half of what is left after removing dp_16 on each side. With a 1080
        // px screen and dp_16 at 48 px, that is (1080 - 96) / 2 = 492 px.
        sdv_postSingleCover.getLayoutParams().width = (DisplayUtils.getScreenWidth() - DisplayUtils.getDimensionPx(com.beltetor.solo.host.R.dimen.dp_16) * 2) / 2;
        view.setOnClickListener(this);
    }

    @Override
    public void bindData(int position, Object data, Context context) {

        postWaterfallResponse = (PostWaterfallResponse) data;
        // The optional "backgroundColor" parameter is resolved through DisplayUtils.getColorValue.
        // When it is absent, the background from an earlier bind of this recycled card stays.
        if (getParam("backgroundColor") != null) {
            itemView.setBackgroundColor(DisplayUtils.getColorValue((Integer) getParam("backgroundColor")));
        }
        // Only a hasMusic value of exactly 1 shows the music marker; any other value hides it.
        if(postWaterfallResponse.getHasMusic()==1){
            ivWaterfallSingleHasTrack.setVisibility(View.VISIBLE);
        } else{
            ivWaterfallSingleHasTrack.setVisibility(View.GONE);
        }

        List<PostsContentResponse> postsShortcuts = postWaterfallResponse.getPostsShotcut();
        // The card uses only the first shortcut, and only when the list is non-empty and that
        // shortcut's cover string is non-empty.
        if (CollectionUtils.isNotEmpty(postsShortcuts) && StringUtils2.isNotEmpty(postsShortcuts.get(0).getContentCover())) {
            itemView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            // Content type 0 shows the icon in its selected state, 1 shows it unselected, and any
            // other type hides it.
            int contentType=postsShortcuts.get(0).getContentType();
            if(contentType==0){
                iv_postSingleIcon.setVisibility(View.VISIBLE);
                iv_postSingleIcon.setSelected(true);
            } else if(contentType==1){
                iv_postSingleIcon.setVisibility(View.VISIBLE);
                iv_postSingleIcon.setSelected(false);
            }else{
                iv_postSingleIcon.setVisibility(View.GONE);
            }
            FrescoImageUtil.loadImage(sdv_postSingleCover, postsShortcuts.get(0).getContentCover(), "?imageMogr2/auto-orient/thumbnail/!320x240r/gravity/Center/crop/320x240");
        } else {
            // Without a cover, the card keeps its place in the list but takes no height. The next
            // bind that has a cover restores WRAP_CONTENT.
            itemView.getLayoutParams().height = 0;
        }
    }

    /**
     * Opens the detail screen for the response stored by the latest bindData, then reports the
     * same response to ConfigManager.
     */
    @Override
    public void onClick(View v) {
        context.startActivity(IntentUtils.getPostWaterfallDetailIntent(context, postWaterfallResponse));
        ConfigManager.getInstance().onItemClick(context, postWaterfallResponse);
    }
}
