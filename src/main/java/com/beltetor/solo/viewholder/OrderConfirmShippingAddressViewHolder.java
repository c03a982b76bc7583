/*
 * Shows the shipping address on the order confirmation screen and keeps it in step with address
 * events. bindData registers on the event bus and takes the bound address, keeps the one already
 * held, or loads the default address once when there is none. refresh then shows either the
 * address widget or a prompt. Tapping the row opens the address picker for a result, and onEvent
 * replaces or clears the held address. Both detach callbacks unregister from the bus.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.beltetor.library.net.result.TuoResult;
import com.beltetor.library.util.EventBusUtils;
import com.beltetor.solo.R;
import com.beltetor.solo.dto.UserShippingAddressInfoResponse;
import com.beltetor.solo.event.ShippingAddressEvent;
import com.beltetor.solo.manager.ShippingAddressMananger;
import com.beltetor.solo.selfwidget.ShippingAddressWidget;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.view.base.TuoActivity;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;

@TuoViewHolder(layoutId = R.layout.vh_order_confirm_shipping_address)
public class OrderConfirmShippingAddressViewHolder extends BaseWaterfallViewHolder {
    private ShippingAddressWidget shippingAddressWidget;
    /**
     * The current address. It survives rebinds and stays null until one is bound, loaded or
     * replaced by an event.
     */
    private UserShippingAddressInfoResponse shippingAddressInfo;
    /**
     * The prompt label shown in place of the widget, including the load failure text.
     */
    private TextView isLoading;

    public OrderConfirmShippingAddressViewHolder(View itemView, final Context ctx) {
        super(itemView);
        shippingAddressWidget = (ShippingAddressWidget) itemView.findViewById(com.beltetor.solo.host.R.id.shipping_address_widget);
        isLoading = (TextView) itemView.findViewById(com.beltetor.solo.host.R.id.tv_is_loading);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The context must be a TuoActivity, because it is cast to start the picker with
                // request code 115. This holder does not handle the result itself.
                Intent intent = IntentUtils.getShippingAddressSelectIntent(ctx, shippingAddressInfo);
                ((TuoActivity) ctx).startActivityForResult(intent, 115);
            }
        });
    }

    /**
     * Unregistering on both detach paths stops the bus from delivering events to a holder that is
     * off screen.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBusUtils.unregister(this);
    }

    @Override
    public void onRecyclerViewDetachedFromWindow() {
        super.onRecyclerViewDetachedFromWindow();
        EventBusUtils.unregister(this);
    }

    /**
     * Only events for the held address's id count: event id 2 swaps in the event's address, id 3
     * clears it so the choose prompt shows, and other ids are ignored.
     */
    public void onEvent(ShippingAddressEvent shippingAddressEvent) {
        UserShippingAddressInfoResponse userShippingAddressInfoResponse = shippingAddressEvent.address;
        if (shippingAddressInfo != null && userShippingAddressInfoResponse.getId().equals(shippingAddressInfo.getId())) {
            if (shippingAddressEvent.id == 2) {
                shippingAddressInfo = userShippingAddressInfoResponse;
                refresh();
            } else if (shippingAddressEvent.id == 3) {
                shippingAddressInfo = null;
                refresh();
            }
        }
    }

    /**
     * Stops a second default-address request while one is pending. Every callback resets it.
     */
    private boolean isLoadingAddrssInfo;

    @Override
    public void bindData(int position, Object data, Context ctx) {
        // Registration happens on each bind, pairing with the unregister calls on detach.
        EventBusUtils.register(this);
        // A null item keeps the address held from before.
        if (data != null) {
            shippingAddressInfo = (UserShippingAddressInfoResponse) data;
        }
        // For example, a first bind with no address starts the load. A rebind before the reply
        // arrives neither loads again nor refreshes.
        if (shippingAddressInfo == null && !isLoadingAddrssInfo) {
            isLoadingAddrssInfo = true;
            ShippingAddressMananger.getInstance().loadDefaultAddress(ctx, new OkHttpRequestCallBack<UserShippingAddressInfoResponse>(ctx) {
                @Override
                public void onBizSuccess(UserShippingAddressInfoResponse response) {
                    isLoadingAddrssInfo = false;
                    shippingAddressInfo = response;
                    refresh();
                }

                @Override
                public void onBizFailure(TuoResult result) {
                    isLoadingAddrssInfo = false;
                    // Only the prompt text changes on failure. The visibility of the prompt and
                    // the widget stays as it was.
                    isLoading.setText("获取默认地址失败,请手动选择");
                }

                @Override
                public void onSystemFailure(String errorCode, String message) {
                    isLoadingAddrssInfo = false;
                    isLoading.setText("获取默认地址失败,请手动选择");
                }
            });
        } else if (shippingAddressInfo != null) {
            refresh();
        }
    }


    /**
     * With no address the widget becomes INVISIBLE rather than GONE, so it keeps its space behind
     * the prompt.
     */
    private void refresh() {
        if (shippingAddressInfo == null) {
            isLoading.setText("请选择收货地址");
            isLoading.setVisibility(View.VISIBLE);
            shippingAddressWidget.setVisibility(View.INVISIBLE);
        } else {
            isLoading.setVisibility(View.GONE);
            shippingAddressWidget.setVisibility(View.VISIBLE);
            shippingAddressWidget.setData(shippingAddressInfo);
        }
    }
}
