/*
 * Shows a "see all N moments" link under a list of training moments, and a tap opens the full
 * moments screen with the bound TrainMomentQuery. The count N comes from the "totalCount" holder
 * param, not from the query.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.beltetor.solo.R;
import com.beltetor.solo.query.TrainMomentQuery;
import com.beltetor.solo.utils.IntentFactory;
import com.beltetor.solo.utils.StatisticsUtils;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallViewHolder2;

@TuoViewHolder(layoutId = R.layout.vh_item_textview_more_cnt)
public class TrainingMoreCntVH extends WaterfallViewHolder2 {
    public static final String TOTAL_COUNT = "totalCount";

    private TextView tv_more_cnt;

    /**
     * Initialised to a fresh query; bindData replaces it with the bound item.
     */
    private TrainMomentQuery trainMomentQuery = new TrainMomentQuery();

    public TrainingMoreCntVH(View itemView, final Context context) {
        super(itemView);
        tv_more_cnt = (TextView) itemView.findViewById(R.id.tv_more_cnt);
        tv_more_cnt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Event 72 is logged with the query's Umeng params only for queries not made from
                // a set.
                if (!trainMomentQuery.queryFromSet) {
                    StatisticsUtils.onEventValue(context, 72, trainMomentQuery.umengParams);
                }
                context.startActivity(IntentFactory.getTrainMomentIntent(context, trainMomentQuery));
            }
        });
    }

    @Override
    public void bindData(int position, Object data, Context context) {
        trainMomentQuery = (TrainMomentQuery) data;
        tv_more_cnt.setText(String.format("查看全部%s条动态>>>", getParam(TOTAL_COUNT)));
    }
}
