/*
 * Waterfall list fragment that wraps each incoming item as a WaterfallItem of type 78. Each
 * wrapped item carries the params map that the host activity last set. The fragment also shows the
 * login dialog on a login-required event of type 1, but only while its host activity is visible.
 */
package com.beltetor.solo.view.mall;

import com.beltetor.solo.event.LoginRequiredEvent;
import com.beltetor.solo.view.base.TuoActivity;
import com.beltetor.solo.view.base.fragment.CommonNeedLoginDialogFrament;
import com.beltetor.solo.view.base.fragment.waterfall.DataAssemblyWorker;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallItem;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallListFragment;

import java.util.ArrayList;
import java.util.HashMap;

public class ItemSaleChannelFragment extends WaterfallListFragment {

    private HashMap<String, Object> params = new HashMap<String, Object>();

    @Override
    public DataAssemblyWorker setDataAssemblyWorker() {
        return new DataAssemblyWorker() {

            @Override
            public void assembly(Object itemInfo, ArrayList<WaterfallItem> assembledData, int itemPosition, boolean isSingleWaterfallResponse, boolean isFirstPage) {
                // Each item info becomes exactly one WaterfallItem. Its extras point at the params
                // map held at assembly time, so replacing the map later does not change items
                // already built.
                WaterfallItem readyForHandleItem = new WaterfallItem(78, itemInfo);
                readyForHandleItem.extras = params;
                assembledData.add(readyForHandleItem);
            }
        };
    }

    public HashMap<String, Object> getParams() {
        return params;
    }

    public void setParams(HashMap<String, Object> params) {
        this.params = params;
    }

    public void onEvent(LoginRequiredEvent needLoginFragmentPopupRequestEvent) {
        // The cast requires the host activity to be a TuoActivity. Events whose type is not 1, or
        // that arrive while the activity is not visible, are ignored.
        if (((TuoActivity) this.getActivity()).isCurrentActivityVisible && needLoginFragmentPopupRequestEvent.getType() == 1) {
            CommonNeedLoginDialogFrament.showLoginDialog(getActivity().getSupportFragmentManager());
        }
    }
}
