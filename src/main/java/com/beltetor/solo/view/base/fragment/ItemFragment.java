/*
 * Turns each item response of a waterfall list into three rows, and shows the need-login dialog
 * when a login-required event arrives while the host activity is on screen.
 */
package com.beltetor.solo.view.base.fragment;

import com.beltetor.solo.dto.ItemWaterfallResponse;
import com.beltetor.library.dto.WaterfallBaseResp;
import com.beltetor.solo.event.LoginRequiredEvent;
import com.beltetor.solo.selfwidget.ItemForwardPopup;
import com.beltetor.solo.view.base.TuoActivity;
import com.beltetor.solo.view.base.fragment.waterfall.DataAssemblyWorker;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallItem;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallListFragment;

import java.util.ArrayList;

public class ItemFragment extends WaterfallListFragment {

    private ItemForwardPopup itemFowardPopup;

    @Override
    public DataAssemblyWorker setDataAssemblyWorker() {
        // Each input must be an ItemWaterfallResponse, or the cast throws. Each input adds three
        // rows of types 25, 26 and 27, in that order, all sharing the same response object.
        return new DataAssemblyWorker() {
            @Override
            public void assembly(Object input, ArrayList<WaterfallItem> outpus, int itemPosition, boolean isLast, boolean isFirst) {
                ItemWaterfallResponse itemWaterfallResponse = (ItemWaterfallResponse) input;
                outpus.add(new WaterfallItem(25, itemWaterfallResponse));
                outpus.add(new WaterfallItem(26, itemWaterfallResponse));
                outpus.add(new WaterfallItem(27, itemWaterfallResponse));
            }
        };
    }

    public void onEvent(LoginRequiredEvent needLoginFragmentPopupRequestEvent) {
        // The cast assumes the host is a TuoActivity. The dialog opens only when that activity is
        // visible and the event type is 1; anything else is ignored.
        if (((TuoActivity) getActivity()).isCurrentActivityVisible) {
            if (needLoginFragmentPopupRequestEvent.getType() == 1) {
                showNeedLoginDialogFragment();
            }
        }
    }
}
