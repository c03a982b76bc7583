/*
 * Package variant of the category chooser. It fixes the business type to BIZ_TYPE_PACKAGE and
 * turns the single category response into rows for the waterfall list. The rows are a header, then
 * each category item followed by a divider, except after the last item, which is followed by a
 * footer instead.
 */
package com.beltetor.solo.plugin.pro.choose_category;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.beltetor.library.util.CollectionUtils;
import com.beltetor.library.util.DisplayUtils;
import com.beltetor.solo.plugin.pro.R;
import com.beltetor.solo.plugin.pro.choose_category.vh.ChooseCategoryHeaderAltModel;
import com.beltetor.solo.plugin.pro.choose_category.vh.ChooseCategoryPackageItemModel;
import com.beltetor.solo.plugin.pro.choose_category.vh.VipPackageChooseCategoryFootVH;
import com.beltetor.solo.plugin.pro.choose_category.vh.VipPackageChooseCategoryHeaderVH;
import com.beltetor.solo.plugin.pro.choose_category.vh.VipPackageChooseCategoryItemVH;
import com.beltetor.solo.plugin.pro.level_test.dto.VipCategoryInfoResponse;
import com.beltetor.solo.plugin.pro.level_test.dto.VipUserSelectCategoryResponse;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallItem;
import com.beltetor.solo.viewholder.common.SplitLineViewHolder;

import java.util.ArrayList;
import java.util.List;

public class VipPackageChooseCategoryFragment extends VipChooseCategoryFragment {

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // This must be set before super.onViewCreated, which throws on an unset type and builds
        // the request URL from it.
        mBizType = BIZ_TYPE_PACKAGE;
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    protected void assembly(Object data, ArrayList<WaterfallItem> dataSource, boolean flush, boolean nextPage, String traceId) {
        if (data instanceof VipUserSelectCategoryResponse) {
            dataSource.add(new WaterfallItem(VipPackageChooseCategoryHeaderVH.class, new ChooseCategoryHeaderAltModel((VipUserSelectCategoryResponse) data)));
            List<VipCategoryInfoResponse> responseList = ((VipUserSelectCategoryResponse) data).getVipCategoryInfoResponseList();
            // With a null or empty list, only the header row is added and no footer. For example,
            // three categories give header, item, divider, item, divider, item, footer: seven rows
            // in all.
            if (CollectionUtils.isNotEmpty(responseList)) {
                for (int i = 0; i < responseList.size(); i++) {
                    dataSource.add(new WaterfallItem(VipPackageChooseCategoryItemVH.class, new ChooseCategoryPackageItemModel(responseList.get(i))));
                    if (responseList.size() - 1 == i) {
                        dataSource.add(new WaterfallItem(VipPackageChooseCategoryFootVH.class, null));
                    } else {
                        // Adds a 20dp divider in color_1, the same color the parent fragment
                        // paints on the list background.
                        dataSource.add(new WaterfallItem(SplitLineViewHolder.class, new SplitLineViewHolder.Config(DisplayUtils.dp2px(20.0F), R.color.color_1)));
                    }
                }
            }
        }
    }
}
