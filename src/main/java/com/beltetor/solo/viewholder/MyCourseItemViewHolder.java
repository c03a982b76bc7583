/*
 * Binds one purchased-course card from a GoodsInfoDetailResponse. Cover, title and author are
 * always set. Only when a perform record exists does it show a progress badge and the most recent
 * lesson time and pick a click route. The route depends first on goods type, then on goods level,
 * and reuses the record's last schedule id and sku type. The card's listener is cleared at the
 * start of each bind, so a recycled view never keeps a route from an earlier item.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.library.image.FrescoImageUtil;
import com.beltetor.library.util.DisplayUtils;
import com.beltetor.solo.R;
import com.beltetor.solo.constants.Constants;
import com.beltetor.solo.dto.goods.GoodsInfoDetailResponse;
import com.beltetor.solo.dto.goods.GoodsPerformRecordResponse;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;
import com.beltetor.solo.widgetlibrary.usericon.UserIconWidget;
import com.beltetor.solo.widgetlibrary.usericon.UserIconWidgetVO;

@TuoViewHolder(layoutId = R.layout.common_item_course)
public class MyCourseItemViewHolder extends BaseWaterfallViewHolder {
    private SimpleDraweeView course_cover;
    private TextView course_title;
    private TextView course_category;
    private TextView course_process;
    private TextView course_time;
    private TextView course_name;
    private UserIconWidget course_icon;
    private RelativeLayout common_course_item;


    /**
     * Unlike the other holders here, this one passes a Context to the base constructor; child
     * views are looked up once by host id.
     */
    public MyCourseItemViewHolder(View itemView, Context context) {
        super(itemView, context);
        course_cover = (SimpleDraweeView) itemView.findViewById(com.beltetor.solo.host.R.id.sdv_course_cover);
        course_title = (TextView) itemView.findViewById(com.beltetor.solo.host.R.id.tv_course_title);
        course_process = (TextView) itemView.findViewById(com.beltetor.solo.host.R.id.tv_course_process);
        course_category = (TextView) itemView.findViewById(com.beltetor.solo.host.R.id.tv_course_category);
        course_name = (TextView) itemView.findViewById(com.beltetor.solo.host.R.id.tv_course_name);
        course_time = (TextView) itemView.findViewById(com.beltetor.solo.host.R.id.tv_course_time);
        course_icon = (UserIconWidget) itemView.findViewById(com.beltetor.solo.host.R.id.icon_course_anchor);
        common_course_item = (RelativeLayout) itemView.findViewById(com.beltetor.solo.host.R.id.rl_common_course_item);
    }

    @Override
    public void bindData(int pos, Object itemData, final Context context) {
        // A null item returns at once and leaves whatever the view last showed.
        if (itemData == null) return;
        final GoodsInfoDetailResponse goodsInfoDetailResponse = (GoodsInfoDetailResponse) itemData;
        FrescoImageUtil.loadImage(course_cover, goodsInfoDetailResponse.getCoverPath(), "?imageView2/2/w/320/q/100");
        course_title.setText(goodsInfoDetailResponse.getName());
        // Without user info, the icon is hidden and the nick is cleared.
        if (goodsInfoDetailResponse.getUserOutlineResponse() != null) {
            course_icon.setVisibility(View.VISIBLE);
            course_icon.showIcon(new UserIconWidgetVO(null, goodsInfoDetailResponse.getUserOutlineResponse().getIconPath(), null));
            course_name.setText(goodsInfoDetailResponse.getUserOutlineResponse().getUserNick());
        } else {
            course_icon.setVisibility(View.INVISIBLE);
            course_name.setText("");
        }

        final GoodsPerformRecordResponse goodsPerformRecordResponse = goodsInfoDetailResponse.getGoodsPerformRecord();
        // Cleared before any branch runs: a null perform record, goods type or goods level sets no
        // new listener, so without this line the previous item's route would stay active on a
        // recycled view.
        common_course_item.setOnClickListener(null);
        if (goodsPerformRecordResponse != null) {
            course_process.setVisibility(View.VISIBLE);
            // The sku type is boxed, so it is null-checked before the comparison with 3. Type 3
            // shows the blue badge with the fixed trial-lesson label. Any other or null type shows
            // progress, e.g. 3 finished of 10 gives 进度3/10.
            if (goodsPerformRecordResponse.getSkuType() != null && goodsPerformRecordResponse.getSkuType() == 3) {
                course_process.setBackground(DisplayUtils.getDrawableValue(com.beltetor.solo.host.R.drawable.item_course_process_bg_blue));
                course_process.setText("首节体验");
            } else {
                course_process.setBackground(DisplayUtils.getDrawableValue(com.beltetor.solo.host.R.drawable.item_course_process_bg));
                course_process.setText(String.format("进度%d/%d", goodsPerformRecordResponse.getFinishedPerformCount(), goodsPerformRecordResponse.getTotalPerformCount()));
            }

            course_time.setVisibility(View.VISIBLE);
            course_time.setText(goodsPerformRecordResponse.getRecentPerformTime());
            // Same null guard for the boxed perform status: status 2 colours the time with
            // color_4, and anything else, null included, uses color_12.
            if (goodsPerformRecordResponse.getPerformStatus()!=null && goodsPerformRecordResponse.getPerformStatus() == 2) {
                course_time.setTextColor(context.getResources().getColor(com.beltetor.solo.host.R.color.color_4));
            } else {
                course_time.setTextColor(context.getResources().getColor(com.beltetor.solo.host.R.color.color_12));
            }
            // Routing: goods type 2 opens the chapter plan list. Otherwise level PAY_MODE_ONE
            // opens the single replay and other levels open student entry, both using the last
            // schedule id. A null type or level leaves the item without a listener.
            if (goodsInfoDetailResponse.getGoodsType() != null) {
                if (goodsInfoDetailResponse.getGoodsType() == 2) {
                    // Type 2 opens the chapter plan list by item id with an empty string as the
                    // last argument; this route does not use the perform record.
                    common_course_item.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            context.startActivity(IntentUtils.getChapterPlanListIntent(context, goodsInfoDetailResponse.getItemId(), ""));
                        }
                    });
                } else {
                    if (goodsInfoDetailResponse.getGoodsLevel() != null) {
                        // The level is unboxed here only after the null check above; the
                        // single-replay and student-entry routes both take the record's last
                        // schedule id, but only student entry also passes the sku type.
                        if (goodsInfoDetailResponse.getGoodsLevel() == Constants.PayMode.PAY_MODE_ONE) {
                            common_course_item.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    context.startActivity(IntentUtils.getSingleReplayIntent(context, goodsInfoDetailResponse.getItemId(), goodsPerformRecordResponse.getLastScheduleId()));
                                }
                            });
                        } else {
                            common_course_item.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    context.startActivity(IntentUtils.getStudentEntryCourseIntent(context, goodsPerformRecordResponse.getLastScheduleId(), goodsPerformRecordResponse.getSkuType()));
                                }
                            });
                        }
                    }
                }
            }
        } else {
            // Without a perform record, the badge and the time are both hidden and the listener
            // cleared above stays null, so tapping this card opens nothing.
            course_process.setVisibility(View.GONE);
            course_time.setVisibility(View.GONE);
        }
    }
}
