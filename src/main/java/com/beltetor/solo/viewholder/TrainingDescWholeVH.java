/*
 * Binds a training-detail response into one description card: a free-text description plus
 * labelled DescItemLayout rows for difficulty, cycle and targets. The constructor looks up the
 * four child views once, and bindData casts the item to TrainingDetailResponse and fills them.
 * Null strings become empty text through StringUtils2.nullToEmpty.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.beltetor.solo.R;
import com.beltetor.solo.dto.TrainingDetailResponse;
import com.beltetor.solo.selfwidget.DescItemLayout;
import com.beltetor.library.util.CollectionUtils;
import com.beltetor.library.util.StringUtils2;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallViewHolder2;

@TuoViewHolder(layoutId = R.layout.trainging_desc_tab_cnt)
public class TrainingDescWholeVH extends WaterfallViewHolder2 {
    private TextView tv_training_desc;
    private TrainingDetailResponse mData;
    private DescItemLayout dl_1;
    private DescItemLayout dl_2;
    private DescItemLayout dl_3;

    public TrainingDescWholeVH(View view, Context ctx) {
        super(view);
        dl_1 = (DescItemLayout) view.findViewById(R.id.tv_desc_1st);
        dl_2 = (DescItemLayout) view.findViewById(R.id.tv_desc_2nd);
        dl_3 = (DescItemLayout) view.findViewById(R.id.tv_desc_3rd);
        tv_training_desc = (TextView) itemView.findViewById(R.id.tv_training_desc);
    }

    @Override
    public void bindData(int position, Object data, Context context) {
        mData = (TrainingDetailResponse) data;
        tv_training_desc.setText("  " + StringUtils2.nullToEmpty(mData.getDescription()));
        // The difficulty row puts the level and its description on two lines, so a level of "3"
        // with description "x" gives "难度:3颗星", a newline, then "x".
        dl_1.assembledData("训练难度", String.format("难度:%s颗星\n%s", StringUtils2.nullToEmpty(mData.getDifficultLevel()), StringUtils2.nullToEmpty(mData.getDifficultLevelDescription())));
        dl_2.assembledData("训练周期", StringUtils2.nullToEmpty(mData.getCycleDescription()));

        // Targets are joined one per line, each followed by a newline, so ["a","b"] becomes
        // "a\nb\n". dl_3 is filled only when the list has entries.
        if (CollectionUtils.isNotEmpty(mData.getTargetDescriptions())) {
            String targetStr = "";
            int size = mData.getTargetDescriptions().size();
            for (int i = 0; i < size; i++) {
                targetStr += mData.getTargetDescriptions().get(i) + "\n";
            }
            dl_3.assembledData("训练目标", targetStr);
        }
    }
}
