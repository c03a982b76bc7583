/*
 * Shows one category tile in a horizontal list: a rounded cover image and a name, sized from the
 * screen width. Each bind takes a PostsCategoryDataObject, whose own click listener handles the
 * tap before an analytics event is sent with the title. Its isSelect flag draws or clears a border
 * on the cover.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.library.analytics.AnalyticsManager;
import com.beltetor.library.image.FrescoImageUtil;
import com.beltetor.library.util.DisplayUtils;
import com.beltetor.solo.dto.PostsExtendCategoryResponse;
import com.beltetor.solo.event.EventCatalog;
import com.beltetor.solo.host.R;
import com.beltetor.solo.widgetlibrary.horizontalRecyclerView.HorizontalLayoutId;
import com.beltetor.solo.widgetlibrary.horizontalRecyclerView.HorizontalViewHolder;

@HorizontalLayoutId(layoutName = "vh_posts_extend_category")
public class PostsCategoryViewHolder extends HorizontalViewHolder {

    public PostsCategoryDataObject data;
    private SimpleDraweeView sdv_cover;
    private TextView tv_category_name;

    public PostsCategoryViewHolder(View view) {
        super(view);
        sdv_cover = (SimpleDraweeView) view.findViewById(R.id.sdv_cover);
        tv_category_name = (TextView) view.findViewById(R.id.tv_category_name);

        // Height scales as 60 per 375 of screen width, and width keeps a 100:60 ratio to it; for
        // example, a screen 750 px wide gives a height of 120 and a width of 200.
        float height = DisplayUtils.getScreenWidth() / 375f * 60f;
        view.setLayoutParams(new RecyclerView.LayoutParams((int) (height / 60f * 100f), (int) height));

        // The gray placeholder and 4dp corners are set once here; bindData only changes the border
        // on this same hierarchy.
        GenericDraweeHierarchy hierarchy = new GenericDraweeHierarchyBuilder(context.getResources()).setPlaceholderImage(context.getResources().getDrawable(R.color.gray)).build();
        RoundingParams roundingParams = new RoundingParams();
        roundingParams.setCornersRadius(DisplayUtils.getDimensionPx(R.dimen.dp_4));
        hierarchy.setRoundingParams(roundingParams);
        sdv_cover.setHierarchy(hierarchy);
    }

    @Override
    public void bindData(int position, Object data, Context context) {
        this.data = (PostsCategoryDataObject) data;
        // The category response is kept as the item view's tag.
        itemView.setTag(this.data.categoryResponse);
        FrescoImageUtil.load(sdv_cover, this.data.categoryResponse.getCoverPic());
        final String tilte = this.data.categoryResponse.getTitle();
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The data object's listener runs first, then the analytics event; the listener
                // must be non-null.
                PostsCategoryViewHolder.this.data.onClickListener.onClick(v);
                AnalyticsManager.dispatchEvent(context, EventCatalog.extracurricularCategory, "类别名称", tilte);
            }
        });

        GenericDraweeHierarchy hierarchy = sdv_cover.getHierarchy();
        RoundingParams roundingParams = hierarchy.getRoundingParams();
        // Selected tiles get a 2dp border in redBtnColor. Unselected tiles get width 0, which
        // clears any border left from an earlier bind of this recycled holder.
        if (this.data.isSelect) {
            roundingParams.setBorder(DisplayUtils.getColorValue(R.color.redBtnColor), DisplayUtils.getDimensionPx(R.dimen.dp_2));
        } else {
            roundingParams.setBorder(0, 0f);
        }
        hierarchy.setRoundingParams(roundingParams);
        tv_category_name.setText(tilte);
    }

    /**
     * Per-tile input for bindData: the selection state, the category to show, and the listener
     * called on tap.
     */
    public static class PostsCategoryDataObject {
        public boolean isSelect;
        public PostsExtendCategoryResponse categoryResponse;
        public View.OnClickListener onClickListener;
    }
}
