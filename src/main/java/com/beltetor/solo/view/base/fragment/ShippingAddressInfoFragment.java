/*
 * Shows the user's shipping addresses in a waterfall list, either to manage them or to pick one,
 * and keeps the list in step with add, edit and delete events from the event bus. The mode comes
 * from setSelect, which must be called before rows are assembled. onCreate reads the
 * already-picked address from the host activity's intent. Each event changes the adapter's raw
 * data list in place, then hands the whole list back through receiveData as a refresh that keeps
 * the current end flag.
 */
package com.beltetor.solo.view.base.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.beltetor.library.util.EventBusUtils;
import com.beltetor.solo.dto.UserShippingAddressInfoResponse;
import com.beltetor.solo.event.ShippingAddressEvent;
import com.beltetor.solo.view.base.fragment.waterfall.SimpleDataAssemblyWorker;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallItem;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallListFragment;
import com.beltetor.solo.viewholder.ShippingAddressInfoManageViewHolder;
import com.beltetor.solo.viewholder.ShippingAddressInfoSelectViewHolder;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class ShippingAddressInfoFragment extends WaterfallListFragment {
    /**
     * True builds selection rows, with a mark on the picked address; false builds management rows.
     */
    private boolean isSelect;
    /**
     * Address passed in under the "addressInfo" extra; when the caller gave none it is null and no
     * row gets marked.
     */
    private UserShippingAddressInfoResponse selectedShippingAddress;

    public void setSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBusUtils.register(this);
        selectedShippingAddress = (UserShippingAddressInfoResponse) getActivity()
                .getIntent()
                .getSerializableExtra("addressInfo");
    }

    // id: 1 新增, 2 修改, 3 删除
    public void onEvent(ShippingAddressEvent shippingAddressEvent) {
        UserShippingAddressInfoResponse shippingAddressInfoResponse = shippingAddressEvent.address;
        ArrayList data;
        // A new address goes to the top. If it is the new default, the old default is cleared
        // first, while the new entry is not yet in the list, so the scan cannot clear the new one.
        if (shippingAddressEvent.id == 1) {
            if (shippingAddressInfoResponse.getIsDefault() != null && shippingAddressInfoResponse.getIsDefault().intValue() == 1) {
                this.modifyDefault();
            }

            data = this.getAdapter().getDataItems();
            data.add(0, shippingAddressInfoResponse);
            this.receiveData(data, true, this.getIsEnd());
            return;
        } else if (shippingAddressEvent.id != 2 && shippingAddressEvent.id != 3) {
            return;
        }

        // Edit and delete find the entry by id. Only the first match is changed, and an event
        // whose id matches nothing leaves the list as it was.
        data = this.getAdapter().getDataItems();

        for (int i = 0; i < data.size(); ++i) {
            UserShippingAddressInfoResponse itemData = (UserShippingAddressInfoResponse) data.get(i);
            if (shippingAddressInfoResponse.getId().equals(itemData.getId())) {
                if (shippingAddressEvent.id == 2) {
                    if (shippingAddressInfoResponse.getIsDefault() != null && shippingAddressInfoResponse.getIsDefault() == 1) {
                        this.modifyDefault();
                    }

                    // Removing and re-adding at the same index keeps the edited address in its old
                    // place.
                    data.remove(i);
                    data.add(i, shippingAddressInfoResponse);
                } else if (shippingAddressEvent.id == 3) {
                    data.remove(i);
                }

                this.receiveData(data, true, this.getIsEnd());
                break;
            }
        }

    }

    /**
     * Clears the default flag on the first address row that has it and then stops, so at most one
     * flag is reset per call. It scans the adapter's built rows rather than the raw data and skips
     * rows of any other view holder type.
     */
    private void modifyDefault() {
        ArrayList remoteItems = this.getAdapter().getItems();

        for (int i = 0; i < remoteItems.size(); ++i) {
            if (((WaterfallItem) remoteItems.get(i)).viewHolderClass == ShippingAddressInfoManageViewHolder.class || ((WaterfallItem) remoteItems.get(i)).viewHolderClass == ShippingAddressInfoSelectViewHolder.class) {
                UserShippingAddressInfoResponse data = ((UserShippingAddressInfoResponse) ((WaterfallItem) remoteItems.get(i)).data);
                if (data.getIsDefault() != null && data.getIsDefault() == 1) {
                    ((UserShippingAddressInfoResponse) ((WaterfallItem) remoteItems.get(i)).data).setIsDefault(0);
                    break;
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public SimpleDataAssemblyWorker setDataAssemblyWorker() {
        // Turns each address into one row. In select mode the address whose id equals the picked
        // one gets its select flag set; every other address is added unchanged.
        return new SimpleDataAssemblyWorker() {
            @Override
            public void assembly(Object data, ArrayList<WaterfallItem> items, boolean isRefresh, boolean isEnd) {
                if (isSelect) {
                    UserShippingAddressInfoResponse addressInfo = (UserShippingAddressInfoResponse) data;
                    if (selectedShippingAddress != null && addressInfo.getId().equals(selectedShippingAddress.getId())) {
                        addressInfo.setSelect(true);
                        items.add(new WaterfallItem(ShippingAddressInfoSelectViewHolder.class, addressInfo));
                    } else {
                        items.add(new WaterfallItem(ShippingAddressInfoSelectViewHolder.class, data));
                    }
                } else {
                    items.add(new WaterfallItem(ShippingAddressInfoManageViewHolder.class, data));
                }
            }
        };
    }
}
