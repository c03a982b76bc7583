/*
 * Shows a channel's goods as a three-column grid of square price tiles inside one waterfall cell.
 * bindData copies the response's list into mData, sizes the inner RecyclerView to fit every row,
 * and refreshes RecommendAdapter. The adapter binds each RecommendHolder from mData and opens the
 * item screen on tap.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.solo.R;
import com.beltetor.solo.dto.ItemInfo;
import com.beltetor.solo.dto.ItemWaterfallResponse;
import com.beltetor.library.dto.WaterfallBaseResp;
import com.beltetor.solo.selfwidget.GridSpacingDecoration;
import com.beltetor.solo.utils.ImageLoader;
import com.beltetor.solo.utils.IntentFactory;
import com.beltetor.solo.utils.ScreenUtils;
import com.beltetor.solo.utils.StatisticsUtils;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallViewHolder2;

import java.util.ArrayList;

public class InPageMallGoodsDisplayVH extends WaterfallViewHolder2 {
    private int dp5;
    private RecyclerView recyclerView;
    private RecommendAdapter recommendAdapter;
    private Context ctx;
    private ArrayList<WaterfallBaseResp> mData;

    public InPageMallGoodsDisplayVH(View itemView, Context ctx) {
        super(itemView);
        this.ctx = ctx;
        dp5 = ScreenUtils.getDimenPx(R.dimen.dp_5);
        recyclerView = (RecyclerView) itemView.findViewById(R.id.recyclerView);
        // Three columns match the tiles, each of which is a third of the screen width.
        GridLayoutManager layoutManager = new GridLayoutManager(ctx, 3);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new GridSpacingDecoration(dp5, layoutManager));
        recommendAdapter = new RecommendAdapter();
        mData = new ArrayList<>();
        recyclerView.setAdapter(recommendAdapter);
    }

    @Override
    public void bindData(int position, Object data, Context context) {
        // mData is cleared first so that a recycled cell shows only the newly bound list.
        mData.clear();
        ArrayList<WaterfallBaseResp> dataList = ((WaterfallBaseResp) data).getDataList();
        mData.addAll(dataList);
        int lvHeight = ScreenUtils.getScreenWidth() / 3;
        // The grid is given its full height so every row is laid out at once, where (n + 2) / 3 is
        // the row count rounded up. With 7 items on a 1080-pixel screen that is 3 rows of 360 plus
        // dp5; with no items, only dp5 remains.
        recyclerView.getLayoutParams().height = ((dataList.size() + 2) / 3) * lvHeight + dp5;
        recommendAdapter.notifyDataSetChanged();
    }

    class RecommendHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView sdv_goods;
        TextView tv_price;

        public RecommendHolder(View itemView) {
            super(itemView);
            sdv_goods = (SimpleDraweeView) itemView.findViewById(R.id.sdv_goods);
            int size = ScreenUtils.getScreenWidth() / 3;
            sdv_goods.getLayoutParams().width = size;
            // Only the width is set here; an aspect ratio of 1 makes the height match, giving a
            // square image.
            sdv_goods.setAspectRatio(1.0f);

            tv_price = (TextView) itemView.findViewById(R.id.tv_price);
            tv_price.getBackground().setAlpha(125);
        }
    }

    private class RecommendAdapter extends RecyclerView.Adapter<RecommendHolder> {

        @Override
        public RecommendHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Each tile is inflated from the same layout that GoodsSearchPriceVH uses.
            return new RecommendHolder(LayoutInflater.from(ctx).inflate(R.layout.vh_goods_search_price, null));
        }

        @Override
        public void onBindViewHolder(RecommendHolder holder, final int position) {
            ItemWaterfallResponse infoList = (ItemWaterfallResponse) mData.get(position);
            final ItemInfo itemInfo = infoList.getItemInfo();
            // Only the first picture is used, so every item needs at least one.
            ImageLoader.loadThumbnail(holder.sdv_goods, itemInfo.getPics().get(0), 160);
            // The promotional price is shown when present; otherwise the regular price is shown.
            if (itemInfo.getUmpPrice() != null) {
                holder.tv_price.setText(itemInfo.getUmpPrice().getPriceDesc());
            } else {
                holder.tv_price.setText(itemInfo.getPrice().getPriceDesc());
            }

            holder.sdv_goods.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ctx.startActivity(IntentFactory.createItemIntent(itemInfo.getItemId(),ctx));
                    // Logs the e51 event with the tile's bound position and the item title, after
                    // starting the item screen.
                    StatisticsUtils.trackEvent(ctx,"e51",position+"",itemInfo.getItemTitle());
                }
            });
        }

        @Override
        public int getItemCount() {
            return mData.size();
        }
    }
}
