/*
 * Adapts one goods record to the data interface of HomeSiftCourseViewHolder, which reads its
 * cover, title and live flag and attaches the click listener. A click first sends a
 * recommended-course analytics event with the goods category, the goods name, the owning module
 * and the 1-based position. It then routes to the course detail page for the goods item id. The
 * goods and moduleName are fixed at construction and shared by every listener this item creates.
 */
package com.beltetor.solo.learn_music.viewholder.provider;

import android.view.View;

import com.beltetor.library.AppActivityTracker;
import com.beltetor.library.analytics.AnalyticsManager;
import com.beltetor.library.util.StringUtils2;
import com.beltetor.solo.dto.goods.GoodsInfoDetailResponse;
import com.beltetor.solo.dto.goods.GoodsPerformRecordResponse;
import com.beltetor.solo.event.EventCatalog;
import com.beltetor.solo.learn_music.viewholder.HomeSiftCourseViewHolder;
import com.beltetor.solo.router.Router;

public class GoodsCoverItem implements HomeSiftCourseViewHolder.HomeSiftCourseData {

    private GoodsInfoDetailResponse goods;
    private String moduleName;

    public GoodsCoverItem(GoodsInfoDetailResponse goods, String moduleName) {
        this.goods = goods;
        this.moduleName = moduleName;
    }

    @Override
    public String getCoverUrl() {
        return goods.getCoverPath();
    }

    @Override
    public String getTitle() {
        // A blank or missing name becomes an empty string, so the holder never receives null text.
        return StringUtils2.isEmpty(goods.getName()) ? "" : goods.getName();
    }

    @Override
    public View.OnClickListener getClickListener(final int index) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The caller's index is zero-based and the event reports it 1-based, so index 0 is
                // sent as "1".
                AnalyticsManager.dispatchEvent(AppActivityTracker.getApplication(), EventCatalog.visitRecommendedCourseLanding,
                        "INSTRUMENTATION", goods.getCategoryName(), "COURSE_NAME", goods.getName(),
                        "MODULE_NAME", moduleName, "AD_RESOURCE_INDEX", String.valueOf(index + 1));
                Router.buildPostcard("/live/teach_shop_detail")
                        .withLong("courseId", goods.getItemId())
                        .withLong("courseStatus", 1L)
                        .withString("operatePage", "【训练】训练主页")
                        .navigation();
            }
        };
    }

    @Override
    public boolean isLiving() {
        // A null goods or a missing perform record reads as not live.
        if (goods != null && goods.getGoodsPerformRecord() != null) {
            GoodsPerformRecordResponse goodsPerformRecord = goods.getGoodsPerformRecord();
            // Only a non-null perform status equal to 2 counts as live; any other value falls
            // through to false.
            if (goodsPerformRecord.getPerformStatus() != null
                    && goodsPerformRecord.getPerformStatus() == 2) {
                return true;
            }
        }
        return false;
    }

}
