/*
 * Shows one completed training set: its category name, its name wrapped in 《》 marks, and its total
 * count followed by "遍". The constructor caches the three text views, and bindData casts the item
 * to FinishSetResponse and fills them.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.beltetor.solo.R;
import com.beltetor.solo.dto.FinishSetResponse;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallViewHolder2;

@TuoViewHolder(layoutId = R.layout.vh_finished_training)
public class TrainingFinishedViewHolder extends WaterfallViewHolder2 {
    private TextView tv_category_name;
    private TextView tv_set_name;
    private TextView tv_total_count;

    private FinishSetResponse finishSetResponse;

    public TrainingFinishedViewHolder(View itemView, Context context) {
        super(itemView);
        tv_category_name = (TextView) itemView.findViewById(R.id.tv_category_name);
        tv_set_name = (TextView) itemView.findViewById(R.id.tv_set_name);
        tv_total_count = (TextView) itemView.findViewById(R.id.tv_total_count);
    }

    @Override
    public void bindData(int position, Object data, Context context) {
        finishSetResponse = (FinishSetResponse) data;

        // The category name is read from the nested category response, which must be non-null.
        tv_category_name.setText(finishSetResponse.getTrainingCategoryResponse().getName());
        tv_set_name.setText(String.format("《%s》", finishSetResponse.getName()));

        // The count is concatenated directly, so 12 becomes "12遍".
        tv_total_count.setText(finishSetResponse.getTotalCount() + "遍");
    }
}
