/*
 * Shows a horizontal white strip of tag covers with names from a WaterfallBaseResp whose data list
 * holds TagInfo items, and opens the tag screen by tag name when a cover is tapped. Like the menu
 * strip, bindData replaces the inner adapter only when isNeedModify finds the list changed and
 * keeps the current adapter otherwise. Sizes scale from a 720-pixel-wide design to the screen
 * width.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.solo.R;
import com.beltetor.solo.dto.TagInfo;
import com.beltetor.library.dto.WaterfallBaseResp;
import com.beltetor.solo.utils.ImageLoader;
import com.beltetor.solo.utils.IntentFactory;
import com.beltetor.solo.utils.ScreenUtils;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallViewHolder2;

import java.util.ArrayList;

@TuoViewHolder(layoutId = R.layout.vh_discovery_menu_and_tag)
public class DiscoverTagsViewHolder extends WaterfallViewHolder2 {
    private RecyclerView recyclerView;
    private RecyclerView.Adapter adapter;
    private WaterfallBaseResp currentData;

    public DiscoverTagsViewHolder(View itemView, final Context context) {
        super(itemView);
        recyclerView = (RecyclerView) itemView.findViewById(R.id.recyclerView);
        recyclerView.setBackgroundResource(R.color.white);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        // At 1080px width these are 42px and 12px.
        final int padding28 = (int) (ScreenUtils.getScreenWidth() / 720f * 28);
        final int padding8 = (int) (ScreenUtils.getScreenWidth() / 720f * 8);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Every item gets bottom spacing; neighbours are separated by the small gap on the
                // right, while the first and last items get the large gap on their outer side.
                outRect.bottom = padding28;
                if (parent.getChildAdapterPosition(view) + 1 == parent.getAdapter().getItemCount()) {
                    outRect.right = padding28;
                } else {
                    outRect.right = padding8;
                }
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.left = padding28;
                }
            }
        });

        // Strip height is 172/720 of the screen width, 258px at 1080px.
        recyclerView.getLayoutParams().height = (int) (ScreenUtils.getScreenWidth() / 720f * 172);
    }

    @Override
    public void bindData(int position, Object data, final Context context) {
        final WaterfallBaseResp waterfallBaseResp = (WaterfallBaseResp) data;
        // isNeedModify also returns true when currentData is null, so the first bind builds an
        // adapter either way.
        if (currentData == null ||isNeedModify(waterfallBaseResp)) {
            adapter = new RecyclerView.Adapter() {
                @Override
                public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                    View itemView = LayoutInflater.from(context).inflate(R.layout.vh_discovery_commend_tags, null);
                    TagViewHolder tagViewHolder = new TagViewHolder(itemView);
                    // The listener is attached once per inflated cover and reads the TagInfo
                    // stored on the view at bind time, so it follows whichever tag the view shows
                    // now; an untagged cover ignores the click.
                    tagViewHolder.sdv_tag_cover.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            TagInfo tagInfo = (TagInfo) v.getTag();
                            if (tagInfo != null) {
                                context.startActivity(IntentFactory.getTagIntent(tagInfo.getTagName(), context));
                            }
                        }
                    });
                    return tagViewHolder;
                }

                @Override
                public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                    TagInfo tagInfo = (TagInfo) waterfallBaseResp.getDataList().get(position);
                    TagViewHolder viewholder = (TagViewHolder) holder;
                    ImageLoader.loadResized(viewholder.sdv_tag_cover, tagInfo.getCoverPath(), 160, 160);
                    viewholder.tv_tag_name.setText(tagInfo.getTagName());
                    // This tag is what the click listener reads; without it taps would do nothing.
                    viewholder.sdv_tag_cover.setTag(tagInfo);
                }

                @Override
                public int getItemCount() {
                    return waterfallBaseResp.getDataList().size();
                }
            };
            recyclerView.setAdapter(adapter);
            // Saved after the adapter is set so the next bind compares against the list now on
            // screen.
            currentData = waterfallBaseResp;
        }
    }

    /**
     * Same rule as the menu strip: false only for a non-null previous response with an equal-size
     * list whose elements are pairwise equal, e.g. [A] against [A] returns false and [A] against
     * [A, B] returns true by size.
     */
    public boolean isNeedModify(WaterfallBaseResp newData) {
        if (currentData != null && currentData.getDataList().size() == newData.getDataList().size()) {
            ArrayList<WaterfallBaseResp> currentTagList = currentData.getDataList();
            ArrayList<WaterfallBaseResp> newTagList = newData.getDataList();
            for (int i = 0; i < currentTagList.size(); i++) {
                if (!currentTagList.get(i).equals(newTagList.get(i))) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public static class TagViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_tag_name;
        public SimpleDraweeView sdv_tag_cover;


        public TagViewHolder(View itemView) {
            super(itemView);
            tv_tag_name = (TextView) itemView.findViewById(R.id.tv_tag_name);
            sdv_tag_cover = (SimpleDraweeView) itemView.findViewById(R.id.sdv_tag_cover);
            // The cover is a square of 145/720 of the screen width and the name gets the same
            // width, 217px at 1080px.
            sdv_tag_cover.getLayoutParams().height = (int) (ScreenUtils.getScreenWidth() / 720f * 145);
            sdv_tag_cover.getLayoutParams().width = sdv_tag_cover.getLayoutParams().height;
            tv_tag_name.getLayoutParams().width = sdv_tag_cover.getLayoutParams().height;

        }
    }
}
