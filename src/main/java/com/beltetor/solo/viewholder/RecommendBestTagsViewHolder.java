/*
 * Renders one tag cell in a three-column grid: a cover, the tag name, an opus count and a badge
 * that depends on the tag type. The constructor sizes the cell and its cover from the screen width
 * once, and tapping the cell logs a statistics event and opens the tag's page. bindData hides
 * every view, shows the three always-present ones again, and then turns on at most one badge, so a
 * recycled cell never keeps a previous tag's badge.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.solo.R;
import com.beltetor.solo.dto.TagInfo;
import com.beltetor.solo.utils.StatisticsUtils;
import com.beltetor.solo.utils.ScreenUtils;
import com.beltetor.solo.utils.ImageLoader;
import com.beltetor.solo.utils.IntentFactory;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallViewHolder2;

public class RecommendBestTagsViewHolder extends WaterfallViewHolder2 {

    private TagInfo tagInfo;
    private SimpleDraweeView cover;
    private SimpleDraweeView activityIcon;
    private SimpleDraweeView recommendIcon;
    private TextView title,counter;

    /**
     * itemSize is the square cell's side in pixels, and blankSize is the gap left beside and below
     * the cover.
     */
    private int itemSize, blankSize;
    public RecommendBestTagsViewHolder(View itemView, final Context context) {
        super(itemView);
        cover = (SimpleDraweeView) itemView.findViewById(R.id.cover);
        activityIcon =(SimpleDraweeView) itemView.findViewById(R.id.activity_icon);
        recommendIcon =(SimpleDraweeView) itemView.findViewById(R.id.recommend_icon);
        title = (TextView) itemView.findViewById(R.id.title);
        counter =(TextView) itemView.findViewById(R.id.counter);

        // Half the 3.375dp gap on each side of the row, so a cell is a third of the screen width.
        itemSize = (ScreenUtils.getScreenWidth()-ScreenUtils.dpToPx(1.6875F)*2+ScreenUtils.dpToPx(3.375F))/3;
        blankSize = ScreenUtils.dpToPx(3.375F);
        // The cell is itemSize wide but 12dp shorter than that. For example, if dpToPx gives 5 for
        // 1.6875dp, 10 for 3.375dp and 36 for 12dp, a 1080px screen gives (1080-10+10)/3 = 360px
        // wide and 324px tall.
        RecyclerView.LayoutParams mParams = new RecyclerView.LayoutParams(itemSize,itemSize-ScreenUtils.dpToPx(12.0F));
        itemView.setLayoutParams(mParams);
        // The cover is a square shrunk by blankSize, with the gap on its left and bottom. With the
        // numbers above it is 350px.
        RelativeLayout.LayoutParams coverParams = new RelativeLayout.LayoutParams(itemSize-blankSize,itemSize-blankSize);
        coverParams.setMargins(blankSize,0,0,blankSize);
        cover.setLayoutParams(coverParams);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e("",tagInfo.getTagName());
                StatisticsUtils.onEvent(context, "e45", new String[]{"selectName", tagInfo.getTagName()});
                context.startActivity(IntentFactory.getTagIntent(tagInfo.getTagName(),context));
            }
        });
    }

    @Override
    public void bindData(int position, Object data, Context context) {
        goneViews();
        showViews();
        tagInfo =(TagInfo) data;
        // The image is requested at the cover's exact pixel size, matching the layout params set
        // in the constructor.
        ImageLoader.showImageWithSize(cover,tagInfo.getCoverPath(),itemSize-blankSize,itemSize-blankSize);
        title.setText(tagInfo.getTagName());
        // getTagCount is dereferenced with no null check, so every bound tag must carry a count.
        counter.setText(tagInfo.getTagCount().getOpusCount()+"条");
        // Type 1 shows the recommend badge and type 2 the activity badge. Any other type leaves
        // both hidden by goneViews.
        if(tagInfo.getTagType()==1){
            recommendIcon.setVisibility(View.VISIBLE);
            ImageLoader.showResImage(recommendIcon, R.drawable.recommend_tag_icon);
        }
        if(tagInfo.getTagType()==2){
            activityIcon.setVisibility(View.VISIBLE);
            ImageLoader.showResImage(activityIcon,R.drawable.recommend_activity_tag_icon);
        }
    }

    /**
     * Hides all five views, including both badges, so bindData starts from a known state.
     */
    private void goneViews(){
        cover.setVisibility(View.GONE);
        recommendIcon.setVisibility(View.GONE);
        activityIcon.setVisibility(View.GONE);
        title.setVisibility(View.GONE);
        counter.setVisibility(View.GONE);
    }

    /**
     * Restores only the three views every tag has. Badges stay hidden unless bindData turns one
     * on.
     */
    private void showViews(){
        cover.setVisibility(View.VISIBLE);
        title.setVisibility(View.VISIBLE);
        counter.setVisibility(View.VISIBLE);
    }
}
