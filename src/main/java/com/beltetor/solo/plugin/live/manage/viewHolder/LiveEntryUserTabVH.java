/*
 * Binds a student wait-live response to a tab row with an evaluation link and an optional notice;
 * unlike the teacher tab row, it has no earnings part.
 */
package com.beltetor.solo.plugin.live.manage.viewHolder;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beltetor.library.util.StringUtils2;
import com.beltetor.solo.live.models.http.StudentWaitLiveResponse;
import com.beltetor.solo.plugin.live.R;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolder;

@TuoViewHolder(layoutId = R.layout.vh_live_entry_user_tab)
public class LiveEntryUserTabVH extends BaseWaterfallViewHolder {

    private RelativeLayout rlLiveEntryUserTabContent;
    private TextView tvLiveEntryUserTabContentNum;
    private TextView tvLiveEntryTabInfo;

    public LiveEntryUserTabVH(View itemView) {
        super(itemView);
        rlLiveEntryUserTabContent = (RelativeLayout) itemView.findViewById(R.id.rl_live_entry_user_tab_content);
        tvLiveEntryUserTabContentNum = (TextView) itemView.findViewById(R.id.tv_live_entry_user_tab_content_num);
        tvLiveEntryTabInfo = (TextView) itemView.findViewById(R.id.tv_live_entry_tab_info);
    }

    @Override
    public void bindData(int i, Object o, final Context context) {
        // o must be a non-null StudentWaitLiveResponse; the listener captures it, so clicks use
        // the item from the latest bind.
        final StudentWaitLiveResponse live = (StudentWaitLiveResponse) o;
        rlLiveEntryUserTabContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Evaluation list type 3 for this schedule, matching the teacher tab row, with the
                // response's SKU type.
                context.startActivity(IntentUtils.getEvaluationListIntent(context, live.getScheduleId(), 3, live.getSkuType()));
            }
        });

        // The notice shows only for a non-empty exceptionDesc. Otherwise it is hidden but
        // keeps its space, so the evaluation link stays at the right.
        if (StringUtils2.isNotEmpty(live.getExceptionDesc())) {
            tvLiveEntryTabInfo.setText(live.getExceptionDesc());
            tvLiveEntryTabInfo.setVisibility(View.VISIBLE);
        } else {
            // Only visibility changes here; unlike the teacher tab row, the old text is not
            // emptied.
            tvLiveEntryTabInfo.setVisibility(View.INVISIBLE);
        }
    }
}
