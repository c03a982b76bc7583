/*
 * Maps each server record in the mall list to zero, one or two WaterfallItem rows. It picks rows
 * by the record's class, then its data type, then its channel type. Records that match no branch
 * add nothing.
 */
package com.beltetor.solo.view.item;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.beltetor.solo.dto.ItemChannelInfo;
import com.beltetor.library.dto.WaterfallBaseResp;
import com.beltetor.library.util.CollectionUtils;
import com.beltetor.solo.view.base.fragment.waterfall.DataAssemblyWorker;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallItem;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallListFragment;
import com.beltetor.solo.viewholder.MallItemChannelViewHolder;

import java.util.ArrayList;

public class MallInnerFragment extends WaterfallListFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public DataAssemblyWorker setDataAssemblyWorker() {
        return new DataAssemblyWorker() {
            @Override
            public void assembly(Object data, ArrayList<WaterfallItem> outputs, int itemPosition, boolean isLast, boolean isFirst) {
                // ItemChannelInfo records are checked first, so their data type is never
                // consulted.
                WaterfallBaseResp input = (WaterfallBaseResp) data;
                if (input instanceof ItemChannelInfo) {
                    ItemChannelInfo itemChannelInfo = (ItemChannelInfo) input;
                    outputs.addAll(assemblyItemChannel(itemChannelInfo));
                } else if ("9".equals(input.getDataType())) {
                    if (CollectionUtils.isNotEmpty(input.getDataList())) {
                        outputs.add(new WaterfallItem(94, input));
                    }
                } else if ("8".equals(input.getDataType())) {
                    if (CollectionUtils.isNotEmpty(input.getDataList())) {
                        outputs.add(new WaterfallItem(95, input));
                        outputs.add(new WaterfallItem(92, input));
                    }
                }
            }
        };
    }

    /**
     * Chooses rows by channel type: 1 gives codes 47 then 46, 2 gives 96 then 93 only when
     * getItemTopThree is non-empty, 3 gives 95, and 0 gives one row bound to
     * MallItemChannelViewHolder. Any other type returns an empty list.
     */
    private ArrayList<WaterfallItem> assemblyItemChannel(ItemChannelInfo itemChannelInfo) {
        ArrayList<WaterfallItem> result = new ArrayList<>();
        if (itemChannelInfo.getChannelType() == 1) {
            result.add(new WaterfallItem(47, itemChannelInfo));
            result.add(new WaterfallItem(46, itemChannelInfo));
        } else if (itemChannelInfo.getChannelType() == 2) {
            if (CollectionUtils.isNotEmpty(itemChannelInfo.getItemTopThree())) {
                result.add(new WaterfallItem(96, itemChannelInfo));
                result.add(new WaterfallItem(93, itemChannelInfo));
            }
        } else if (itemChannelInfo.getChannelType() == 3) {
            result.add(new WaterfallItem(95, itemChannelInfo));
        } else if (itemChannelInfo.getChannelType() == 0) {
            result.add(new WaterfallItem(MallItemChannelViewHolder.class, itemChannelInfo));
        }
        return result;
    }
}
