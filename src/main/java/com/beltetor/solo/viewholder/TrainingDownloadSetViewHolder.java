/*
 * Renders a set header row in the training-download list, showing the set name through a formatted
 * string resource and the category name as given. The click listener is empty, so taps on the row
 * have no effect in this class.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.beltetor.solo.R;
import com.beltetor.solo.dto.TrainingDownloadCacheInfo;
import com.beltetor.solo.view.base.TuoApplication;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallViewHolder2;

@TuoViewHolder(addToViewGroup = true, layoutId = R.layout.vh_training_download_set)
public class TrainingDownloadSetViewHolder extends WaterfallViewHolder2 {

    private View v_setDivider;
    private TextView tv_trainingDownloadCategoryName;
    private TextView tv_trainingDowloadSetName;

    public TrainingDownloadSetViewHolder(View itemView, final Context context) {
        super(itemView);
        v_setDivider = itemView.findViewById(R.id.v_setDivider);
        tv_trainingDownloadCategoryName = (TextView) itemView.findViewById(R.id.tv_trainingDownloadCategoryName);
        tv_trainingDowloadSetName = (TextView) itemView.findViewById(R.id.tv_trainingDowloadSetName);
        itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
            }
        });
    }

    @Override
    public void bindData(int position, Object data, Context context) {
        TrainingDownloadCacheInfo cacheInfo = (TrainingDownloadCacheInfo) data;

        // Any entry in the inherited params map hides the divider, whatever its key or value. With
        // an empty map, the divider's visibility is left untouched.
        if (!params.isEmpty()) {
            v_setDivider.setVisibility(View.GONE);
        }
        // The set name is the argument of the trainingDownloadSetName format string resource,
        // which is read through the application instance.
        tv_trainingDowloadSetName.setText(TuoApplication.instance.getString(R.string.trainingDownloadSetName, cacheInfo.getSetName()));
        tv_trainingDownloadCategoryName.setText(cacheInfo.getTrainingCategoryName());
    }
}
