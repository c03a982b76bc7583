/*
 * Router-registered implementation of PgcProviderService that builds waterfall list items for
 * callers, returning them typed as Object. init stores the Context that createCourseItem later
 * passes into each TrainingMiniSetItem, so init must run before courses are created. Both factory
 * methods return null for input they cannot use.
 */
package com.beltetor.solo.plugin.pgc.output;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.beltetor.protocol.pgc.PgcProviderService;
import com.beltetor.solo.dto.TrainingMiniSetResponse;
import com.beltetor.solo.plugin.pgc.TrainingMiniSetItem;
import com.beltetor.solo.plugin.pgc.commen.vh.PGCCourseViewHolder;
import com.beltetor.solo.plugin.pgc.enter.vh.CoursePlazaEmptyFooterViewHolder;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallItem;

@Route(path = "/training/output", name = "PGC对外服务")
public class PgcOutputService implements PgcProviderService {

    private final int sourceType = 1;
    private Context context;

    public PgcOutputService() {
    }

    @Override
    public void init(Context context) {
        this.context = context;
    }

    @Override
    public Object createEmptyFooterItem(Object footerData) {
        // Null footer data yields no item. Any other object is wrapped unchanged for the
        // empty-footer view holder.
        if (footerData == null) {
            return null;
        }
        return new WaterfallItem(CoursePlazaEmptyFooterViewHolder.class, footerData);
    }

    @Override
    public Object createCourseItem(Object course) {
        // instanceof is already false for null, so any non-TrainingMiniSetResponse, null included,
        // returns null rather than failing on the cast.
        if (course == null || !(course instanceof TrainingMiniSetResponse)) {
            return null;
        }

        return new WaterfallItem(PGCCourseViewHolder.class, new TrainingMiniSetItem((TrainingMiniSetResponse) course, sourceType, context, "课程市场"));
    }
}
