/*
 * Shows a horizontally scrolling strip of rounded category covers inside one waterfall cell, and
 * tapping a cover opens that category. The constructor sizes the strip and attaches an inner
 * adapter that reads listData. bindData fills listData, and each CategoryViewHolder wraps an image
 * view created in code and sized to imageSize.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.solo.R;
import com.beltetor.solo.dto.ItemCategoryResponse;
import com.beltetor.library.dto.WaterfallBaseResp;
import com.beltetor.solo.selfwidget.LinearSpacingDecoration;
import com.beltetor.library.util.CollectionUtils;
import com.beltetor.solo.utils.ImageLoader;
import com.beltetor.solo.utils.IntentFactory;
import com.beltetor.solo.utils.ScreenUtils;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallViewHolder2;

import java.util.ArrayList;

public class InPageChannelCategoryVH extends WaterfallViewHolder2 {
    private RecyclerView recyclerView;
    private Context ctx;
    private android.support.v7.widget.RecyclerView.Adapter<CategoryViewHolder> cAdapter;
    private ArrayList<WaterfallBaseResp> listData = new ArrayList<WaterfallBaseResp>();
    private int imageSize;

    public InPageChannelCategoryVH(View itemView, Context context) {
        super(itemView);

        this.ctx = context;
        // The cell's root view is itself the RecyclerView, so the layout for this holder must have
        // a RecyclerView at its root.
        recyclerView = (RecyclerView) itemView;
        int dp5 = ScreenUtils.dp2px(5.0F);
        // Each cover is two sevenths of the width left after four 5dp gaps. If dp5 is 15 on a
        // 1080-pixel screen, (1080 - 60) * 2 / 7 = 291 with integer division, and the strip's
        // height is 291 + 30 = 321, two gaps taller than a cover.
        imageSize = (ScreenUtils.getScreenWidth() - dp5 * 4) * 2 / 7;
        recyclerView.getLayoutParams().height = imageSize + dp5*2;
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.addItemDecoration(new LinearSpacingDecoration(dp5));
        initAdapter();
        recyclerView.setAdapter(cAdapter);
    }

    private void initAdapter() {
        cAdapter = new android.support.v7.widget.RecyclerView.Adapter<CategoryViewHolder>() {

            @Override
            public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // Covers are created in code rather than inflated, and CategoryViewHolder gives
                // each one its own layout params.
                return new CategoryViewHolder(new SimpleDraweeView(ctx), imageSize);
            }

            @Override
            public void onBindViewHolder(CategoryViewHolder holder, int position) {
                // Every entry is cast to ItemCategoryResponse, so the list must contain only that
                // type.
                final ItemCategoryResponse itemCategoryResponse = (ItemCategoryResponse) listData.get(position);
                ImageLoader.loadImage(holder.sdv_cover_path, itemCategoryResponse.getCoverPath(), 160,160);
                // The listener is replaced on every bind so that a recycled cover opens the
                // category it currently shows.
                holder.sdv_cover_path.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ctx.startActivity(IntentFactory.createCategoryIntent(ctx,itemCategoryResponse.getCategoryId(),itemCategoryResponse.getCategoryName()));
                    }
                });
            }

            @Override
            public int getItemCount() {
                return listData.size();
            }
        };
    }

    @Override
    public void bindData(int position, Object data, Context context) {
        // The list is filled only while it is empty, so later binds, even with different data,
        // leave the first list in place.
        if (CollectionUtils.isEmpty(listData)) {
            listData.addAll(((WaterfallBaseResp) data).getDataList());
            cAdapter.notifyDataSetChanged();
        }
    }

    public class CategoryViewHolder extends RecyclerView.ViewHolder {
        public SimpleDraweeView sdv_cover_path;

        public CategoryViewHolder(View itemView, int size) {
            super(itemView);
            // Each cover gets a placeholder of colour d1 and corners rounded by dp_8.
            GenericDraweeHierarchyBuilder builder = new GenericDraweeHierarchyBuilder(ctx.getResources());
            GenericDraweeHierarchy roundingParams = builder.setPlaceholderImage(new ColorDrawable(ScreenUtils.getColor(R.color.d1))).build();
            roundingParams.setRoundingParams(RoundingParams.fromCornersRadius(ScreenUtils.getDimenPx(R.dimen.dp_8)));


            sdv_cover_path = (SimpleDraweeView) itemView;
            sdv_cover_path.setHierarchy(roundingParams);

            // Giving RecyclerView.LayoutParams of size by size makes every cover a square of
            // imageSize.
            android.support.v7.widget.RecyclerView.LayoutParams lp = new android.support.v7.widget.RecyclerView.LayoutParams(size,size);
            sdv_cover_path.setLayoutParams(lp);
        }
    }
}
