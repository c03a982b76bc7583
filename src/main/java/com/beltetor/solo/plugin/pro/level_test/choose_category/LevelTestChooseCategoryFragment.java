/*
 * Narrows the shared VIP category picker to the level-test case. It fixes the business type to 0
 * before the parent sets up its view, then turns a VipUserSelectCategoryResponse into a flat
 * waterfall list. The list has one header row, then each category row followed by a divider row.
 * newInstance is what the hosting activity calls to create it.
 */
package com.beltetor.solo.plugin.pro.level_test.choose_category;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.beltetor.library.util.CollectionUtils;
import com.beltetor.library.util.DisplayUtils;
import com.beltetor.solo.plugin.pro.R;
import com.beltetor.solo.plugin.pro.choose_category.VipChooseCategoryFragment;
import com.beltetor.solo.plugin.pro.choose_category.vh.ChooseCategoryHeaderModel;
import com.beltetor.solo.plugin.pro.choose_category.vh.ChooseCategoryItemModel;
import com.beltetor.solo.plugin.pro.choose_category.vh.VipChooseCategoryHeaderVH;
import com.beltetor.solo.plugin.pro.choose_category.vh.VipChooseCategoryItemVH;
import com.beltetor.solo.plugin.pro.level_test.dto.VipCategoryInfoResponse;
import com.beltetor.solo.plugin.pro.level_test.dto.VipUserSelectCategoryResponse;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallItem;
import com.beltetor.solo.viewholder.common.SplitLineViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * title:水平测试选择分类页面
 */
public class LevelTestChooseCategoryFragment extends VipChooseCategoryFragment {


    public static LevelTestChooseCategoryFragment newInstance() {
        return new LevelTestChooseCategoryFragment();
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        //水平测试
        this.mBizType = 0;
        // mBizType is assigned before the super call so that the value is already in place while
        // the parent's onViewCreated runs.
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    protected void assembly(Object data, ArrayList<WaterfallItem> assemblyData, boolean isMine, boolean isFromLoadMore, String from) {
        // Any other data type adds nothing to assemblyData, so the list for that load stays as the
        // caller passed it.
        if (data instanceof VipUserSelectCategoryResponse) {
            assemblyData.add(new WaterfallItem(VipChooseCategoryHeaderVH.class, new ChooseCategoryHeaderModel((VipUserSelectCategoryResponse) data)));
            List<VipCategoryInfoResponse> vipCategoryInfoResponseList = ((VipUserSelectCategoryResponse) data).getVipCategoryInfoResponseList();
            // A null or empty category list still leaves the header row, so the page shows only
            // the header.
            if (CollectionUtils.isNotEmpty(vipCategoryInfoResponseList)) {
                for (int i = 0; i < vipCategoryInfoResponseList.size(); i++) {
                    assemblyData.add(new WaterfallItem(VipChooseCategoryItemVH.class, new ChooseCategoryItemModel(vipCategoryInfoResponseList.get(i))));
                    // Every category row is followed by a 20dp divider in color_1, including the
                    // last one; for example, three categories give one header plus six rows, seven
                    // items in all.
                    assemblyData.add(new WaterfallItem(SplitLineViewHolder.class, new SplitLineViewHolder.Config(DisplayUtils.dp2px(20.0F), R.color.color_1)));
                }
            }
        }

    }

}
