/*
 * Maps each WaterfallBaseResp of the discovery feed onto zero or more WaterfallItem rows. The kind
 * of row is chosen first by the input's concrete class, then by its data type string, and store
 * channels go through a separate channel-type switch. An input that matches no case adds no rows.
 */
package com.beltetor.solo.view.discover;

import com.beltetor.library.common.Description;
import com.beltetor.solo.dto.ItemChannelInfo;
import com.beltetor.solo.dto.PostWaterfallResponse;
import com.beltetor.library.dto.WaterfallBaseResp;
import com.beltetor.library.util.CollectionUtils;
import com.beltetor.solo.view.base.fragment.waterfall.DataAssemblyWorker;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallItem;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallListFragment;
import com.beltetor.solo.viewholder.DiscoverMenuViewHolder;
import com.beltetor.solo.viewholder.DiscoverTagsViewHolder;
import com.beltetor.solo.viewholder.MallItemChannelViewHolder;

import java.util.ArrayList;

@Description(name = "发现")
public class DiscoveryChildFragment extends WaterfallListFragment {

    @Override
    public DataAssemblyWorker setDataAssemblyWorker() {
        return new DataAssemblyWorker() {
            @Override
            public void assembly(Object data, ArrayList<WaterfallItem> outpus, int itemPosition, boolean isLast, boolean isFirst) {
                WaterfallBaseResp input = (WaterfallBaseResp) data;
                if (input instanceof PostWaterfallResponse) {
                    PostWaterfallResponse postWaterfallResponse = (PostWaterfallResponse) input;

                    outpus.add(new WaterfallItem(49, postWaterfallResponse));
                } else if (input instanceof ItemChannelInfo) {
                    ItemChannelInfo itemChannelInfo = (ItemChannelInfo) input;
                    outpus.addAll(assemblyItemChannel(itemChannelInfo));
                } else if (input.getDataType().equals("3")) {
                    outpus.add(new WaterfallItem(DiscoverMenuViewHolder.class, input));
                } else if (input.getDataType().equals("6")) {
                    // Data type "6" adds one type-65 row for the whole input, then one type-62 row
                    // per element of its data list, in list order. For example, a list of four
                    // elements gives five rows.
                    outpus.add(new WaterfallItem(65, input));
                    for (int i = 0; i < input.getDataList().size(); i++) {
                        outpus.add(new WaterfallItem(62, input.getDataList().get(i)));
                    }
                } else if (input.getDataType().equals("7")) {
                    // Data type "7" adds two rows: a type-60 row, then a row laid out by
                    // DiscoverTagsViewHolder. Both hold the same input.
                    outpus.add(new WaterfallItem(60, input));
                    outpus.add(new WaterfallItem(DiscoverTagsViewHolder.class, input));
                }

            }
        };
    }

    /**
     * 组装商城的内容
     */
    private ArrayList<WaterfallItem> assemblyItemChannel(ItemChannelInfo itemChannelInfo) {
        // Channel type 1 always gives two rows, 47 then 46. Type 2 gives rows 96 and 93 only when
        // the top-three list is non-empty. Type 0 gives one MallItemChannelViewHolder row. Any
        // other type returns an empty list, so the channel is dropped.
        ArrayList<WaterfallItem> result = new ArrayList<>();
        if (itemChannelInfo.getChannelType() == 1) {
            result.add(new WaterfallItem(47, itemChannelInfo));
            result.add(new WaterfallItem(46, itemChannelInfo));
        } else if (itemChannelInfo.getChannelType() == 2) {
            //前三项为空时不添加该频道
            if (CollectionUtils.isNotEmpty(itemChannelInfo.getItemTopThree())) {
                result.add(new WaterfallItem(96, itemChannelInfo));
                result.add(new WaterfallItem(93, itemChannelInfo));
            }
        } else if (itemChannelInfo.getChannelType() == 0) {
            result.add(new WaterfallItem(MallItemChannelViewHolder.class, itemChannelInfo));
        }

        return result;
    }


}
