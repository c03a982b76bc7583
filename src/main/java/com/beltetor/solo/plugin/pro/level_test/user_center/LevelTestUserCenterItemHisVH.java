/*
 * Renders one past level-test result as a list cell showing a category name and a level label. The
 * bound object must implement the nested HisItemData contract; any other object leaves the views
 * untouched.
 */
package com.beltetor.solo.plugin.pro.level_test.user_center;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.beltetor.solo.plugin.pro.R;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolder;

@TuoViewHolder(layoutId = R.layout.vip_vh_level_test_user_center_item_his)
public class LevelTestUserCenterItemHisVH extends BaseWaterfallViewHolder {
    @BindView(R.id.tv_level)
    TextView tvLevel;
    @BindView(R.id.tv_category)
    TextView tvCategory;

    public LevelTestUserCenterItemHisVH(View itemView) {
        super(itemView);
        // Sets the cell width to wrap its content so results sit side by side in a horizontal
        // list. This relies on the inflated item view already carrying layout params, or the line
        // throws.
        itemView.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public void bindData(int index, Object dataObject, Context mActivity) {
        if (dataObject != null && dataObject instanceof HisItemData) {
            HisItemData itemData = (HisItemData) dataObject;
            tvCategory.setText(itemData.getCategoryName());
            // The label is built by plain concatenation with no space, so level 3 shows as
            // "Level3".
            tvLevel.setText("Level" + itemData.getLevel());

        }

    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * Contract a bound object must meet, since bindData ignores anything else.
     */
    public interface HisItemData {
        public int getLevel();

        public String getCategoryName();
    }
}
