/*
 * Binds one course record, a GoodsInfoDetailResponse, to a fixed-size card in a RecyclerView. The
 * card shows a cover, a title, a progress badge and a recent-time line, and gets a navigation
 * click that depends on the goods type and level. The constructor sizes the card once. bindData
 * reapplies each view state on every call because holders are recycled between items. It clears
 * the click listener before choosing a route, so an item that matches no branch ends up with no
 * click action.
 */
package com.beltetor.solo.learn_music.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.library.image.FrescoImageUtil;
import com.beltetor.library.util.DisplayUtils;
import com.beltetor.solo.R;
import com.beltetor.solo.constants.Constants;
import com.beltetor.solo.dto.goods.GoodsInfoDetailResponse;
import com.beltetor.solo.dto.goods.GoodsPerformRecordResponse;
import com.beltetor.solo.router.Router;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolder;

/**
 * The layout id here must match the name returned by MyCourseVH_Info, which is "my_course".
 */
@TuoViewHolder(layoutId = R.layout.my_course)
public class MyCourseVH extends BaseWaterfallViewHolder {

    /**
     * Filled in by MyCourseVH_ViewBinding from the inflated layout before bindData runs.
     */
    @BindView(R.id.sdv_cover)
    SimpleDraweeView sdvCover;
    @BindView(R.id.tv_progress_desc)
    TextView tvProgressDesc;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_desc)
    TextView tvDesc;

    /**
     * Replaces whatever layout params the inflated view had with a fixed 140 by 165 dp size,
     * converted to pixels, so every card is the same size whatever its content.
     */
    public MyCourseVH(View contentView) {
        super(contentView);
        final int width = DisplayUtils.dp2px(140.0F);
        final int height = DisplayUtils.dp2px(165.0F);
        contentView.setLayoutParams(new RecyclerView.LayoutParams(width, height));
    }

    @Override
    public void bindData(int position, final Object data, final Context context) {
        if (data != null) {
            final GoodsInfoDetailResponse goodsInfo = (GoodsInfoDetailResponse) data;
            FrescoImageUtil.load(sdvCover, goodsInfo.getCoverPath());
            tvTitle.setText(goodsInfo.getName());

            // The record decides the badge and description. Without it, the badge is hidden and
            // the description is blanked.
            GoodsPerformRecordResponse goodsPerformRecord = goodsInfo.getGoodsPerformRecord();
            if(goodsPerformRecord!=null){
                tvProgressDesc.setVisibility(View.VISIBLE);
                // skuType 3 shows the blue badge with fixed text instead of a count. A null
                // skuType falls through to the progress-count branch.
                if(goodsPerformRecord.getSkuType() != null && goodsPerformRecord.getSkuType().intValue() == 3){
                    tvProgressDesc.setBackground(DisplayUtils.getDrawableValue(R.drawable.item_course_process_bg_blue));
                    tvProgressDesc.setText("首节体验");
                } else {
                    tvProgressDesc.setBackground(DisplayUtils.getDrawableValue(R.drawable.item_course_process_bg));
                    // Example: with 2 finished and 10 total performs, the badge reads "进度2/10".
                    tvProgressDesc.setText(String.format("进度%d/%d",goodsPerformRecord.getFinishedPerformCount(),goodsPerformRecord.getTotalPerformCount()));
                }
                tvDesc.setText(goodsPerformRecord.getRecentPerformTime());
                // Only performStatus 2 gets color_5. Null or any other status gets color_12.
                if(goodsPerformRecord.getPerformStatus() != null && goodsPerformRecord.getPerformStatus().intValue() == 2){
                    tvDesc.setTextColor(context.getResources().getColor(R.color.color_5));
                }else{
                    tvDesc.setTextColor(context.getResources().getColor(R.color.color_12));
                }
            } else {
                tvProgressDesc.setVisibility(View.GONE);
                tvDesc.setText("");
            }

            // Cleared first so a recycled holder does not keep the previous item's navigation when
            // none of the branches below sets a listener.
            itemView.setOnClickListener(null);

            if (goodsInfo.getGoodsType() != null) {
                // Goods type 2 opens the chapter plan list with the item id and an empty
                // openSource, whatever the level or record.
                if (goodsInfo.getGoodsType().intValue() == 2) {
                    itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Router.buildPostcard("/training/chapter_plan_list")
                                    .withLong("trainingCourseId", goodsInfo.getItemId())
                                    .withString("openSource", "")
                                    .navigation();
                        }
                    });
                } else if (goodsInfo.getGoodsLevel() != null) {
                    final GoodsPerformRecordResponse record = goodsInfo.getGoodsPerformRecord();
                    // With a level but no record there is nothing to route to, so bindData ends
                    // with no click listener set.
                    if (record == null) {
                        return;
                    }
                    // The listeners capture goodsInfo and record, so getLastScheduleId and
                    // getSkuType are read when the card is clicked, not when it is bound.
                    if (goodsInfo.getGoodsLevel() == Constants.PayMode.PAY_MODE_ONE) { //点播课
                        itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Router.buildPostcard("/live/single_replay")
                                        .withLong("courseItemId", goodsInfo.getItemId())
                                        .withLong("scheduleId", record.getLastScheduleId())
                                        .navigation();
                            }
                        });
                    } else {//直播课
                        itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Router.buildPostcard("/live/student_entry_course")
                                        .withLong("scheduleId", record.getLastScheduleId())
                                        .withInt("skuType", record.getSkuType())
                                        .navigation();
                            }
                        });
                    }
                }
            }
        }

    }

}
