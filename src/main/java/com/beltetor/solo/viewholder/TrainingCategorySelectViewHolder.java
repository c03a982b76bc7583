/*
 * Shows a training category as a name and picture. Only a category whose status is 1 opens its
 * category page when tapped, using the response saved by the latest bindData.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.solo.R;
import com.beltetor.solo.dto.TrainingCategoryResponse;
import com.beltetor.solo.utils.ScreenUtils;
import com.beltetor.solo.utils.ImageLoader;
import com.beltetor.solo.utils.IntentFactory;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallViewHolder2;

@TuoViewHolder(layoutId = R.layout.vh_training_category_select)
public class TrainingCategorySelectViewHolder extends WaterfallViewHolder2 {
    private TrainingCategoryResponse trainingCategoryResponse;
    private TextView tv_category_name;
    private SimpleDraweeView iv_category_pic;

    public TrainingCategorySelectViewHolder(View itemView, final Context context) {
        super(itemView);
        tv_category_name = (TextView) itemView.findViewById(R.id.tv_category_name);
        iv_category_pic = (SimpleDraweeView) itemView.findViewById(R.id.iv_category_pic);
        // The picture keeps a 250:270 (width:height) ratio against a third of the screen width.
        // For example, 1080 px gives 360 / 250 * 270 = 388.8, truncated to 388.
        iv_category_pic.getLayoutParams().height = (int) (ScreenUtils.getScreenWidth() / 3f / 250 * 270);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The null check comes before the unboxed comparison. A null or non-1 status makes
                // the tap do nothing.
                if (trainingCategoryResponse.getStatus() != null && trainingCategoryResponse.getStatus() == 1) {
                    context.startActivity(IntentFactory.createTrainingCategoryIntent(context, trainingCategoryResponse));
                }
            }
        });
    }

    @Override
    public void bindData(int position, Object data, Context context) {
        trainingCategoryResponse = (TrainingCategoryResponse) data;
        tv_category_name.setText(trainingCategoryResponse.getName());
        // No size suffix is passed for this image.
        ImageLoader.loadImage(iv_category_pic, trainingCategoryResponse.getPic(), "");
    }

}
