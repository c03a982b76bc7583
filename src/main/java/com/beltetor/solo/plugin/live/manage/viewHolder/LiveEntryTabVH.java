/*
 * Binds a teacher wait-live response to a tab row showing the earnings total, an evaluation link
 * and an optional notice. Each bindData call rewrites the earnings text, both click listeners and
 * the notice state, and the listeners read from the item of that call.
 */
package com.beltetor.solo.plugin.live.manage.viewHolder;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beltetor.library.util.StringUtils2;
import com.beltetor.solo.live.models.http.TeacherWaitLiveResponse;
import com.beltetor.solo.plugin.live.R;
import com.beltetor.solo.router.Router;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolder;

@TuoViewHolder(layoutId = R.layout.vh_live_entry_tab)
public class LiveEntryTabVH extends BaseWaterfallViewHolder {

    private RelativeLayout rlLiveEntryTabContent;
    private TextView tvLiveEntryTabContentNum;
    private RelativeLayout rlLiveEntryTabEarn;
    private TextView tvLiveEntryTabEarnNum;
    private TextView tvLiveEntryTabInfo;

    public LiveEntryTabVH(View itemView) {
        super(itemView);
        rlLiveEntryTabContent = (RelativeLayout) itemView.findViewById(R.id.rl_live_entry_tab_content);
        tvLiveEntryTabContentNum = (TextView) itemView.findViewById(R.id.tv_live_entry_tab_content_num);
        rlLiveEntryTabEarn = (RelativeLayout) itemView.findViewById(R.id.rl_live_entry_tab_earn);
        tvLiveEntryTabEarnNum = (TextView) itemView.findViewById(R.id.tv_live_entry_tab_earn_num);
        tvLiveEntryTabInfo = (TextView) itemView.findViewById(R.id.tv_live_entry_tab_info);
    }

    @Override
    public void bindData(int i, Object o, final Context context) {
        // o must be a non-null TeacherWaitLiveResponse; the cast and the getEarning call rely on
        // it.
        final TeacherWaitLiveResponse live = (TeacherWaitLiveResponse) o;

        // Without an earning object the row shows a fixed zero price instead of the text from
        // getPriceDescD2.
        if (live.getEarning() != null) {
            tvLiveEntryTabEarnNum.setText(live.getEarning().getPriceDescD2());
        } else {
            tvLiveEntryTabEarnNum.setText("¥0.00");
        }

        rlLiveEntryTabEarn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The earnings detail page receives the SKU and course item identifiers; a null
                // course item level is sent as -1, so the Integer is never unboxed from null.
                Router.buildPostcard("/live/teacher_sku_earn_detail")
                        .withLong("skuId", live.getSkuId())
                        .withInt("skuType", live.getSkuType())
                        .withLong("courseItemId", live.getCourseItemId())
                        .withInt("courseItemLevel",  live.getCourseItemLevel() == null ? -1 : live.getCourseItemLevel())
                        .navigation();
            }
        });

        rlLiveEntryTabContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the evaluation list for this schedule with list type 3, the same type the
                // student tab row uses; the evaluation footer row passes 2 with a course item id
                // instead.
                context.startActivity(IntentUtils.getEvaluationListIntent(context, live.getScheduleId(), 3, live.getSkuType()));
            }
        });

        // The notice is made visible only for a non-empty exceptionDesc. Otherwise it is cleared
        // and hidden.
        if (StringUtils2.isNotEmpty(live.getExceptionDesc())) {
            tvLiveEntryTabInfo.setVisibility(View.VISIBLE);
            tvLiveEntryTabInfo.setText(live.getExceptionDesc());
        } else {
            tvLiveEntryTabInfo.setText("");
            tvLiveEntryTabInfo.setVisibility(View.GONE);
        }
    }
}
