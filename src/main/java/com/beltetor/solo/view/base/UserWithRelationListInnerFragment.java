/*
 * Turns each loaded data object into two waterfall rows: a user-with-relation row holding the
 * object and a split-line row after it, so every user entry is followed by a divider.
 */
package com.beltetor.solo.view.base;

import com.beltetor.solo.view.base.fragment.waterfall.SimpleDataAssemblyWorker;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallItem;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallListFragment;
import com.beltetor.solo.viewholder.common.SplitLineViewHolder;
import com.beltetor.solo.viewholder.common.UserInfoWithRelationViewHolder;

import java.util.ArrayList;

public class UserWithRelationListInnerFragment extends WaterfallListFragment {
    /**
     * A single Config instance is shared by every split-line row this fragment produces.
     */
    SplitLineViewHolder.Config config = new SplitLineViewHolder.Config();

    @Override
    public SimpleDataAssemblyWorker setDataAssemblyWorker() {
        return new SimpleDataAssemblyWorker() {
            @Override
            public void assembly(Object data, ArrayList<WaterfallItem> targetAssemblyList, boolean isFirst, boolean isLastPage) {
                targetAssemblyList.add(new WaterfallItem(UserInfoWithRelationViewHolder.class, data));
                targetAssemblyList.add(new WaterfallItem(SplitLineViewHolder.class, config));
            }
        };
    }
}
