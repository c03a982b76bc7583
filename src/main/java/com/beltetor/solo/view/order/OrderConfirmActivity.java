/*
 * Runs the order confirmation screen for one SKU, read from the launching intent. On create it
 * asks the server to price the order through changeBuyDataOrder. The first pricing reply builds
 * OrderConfirmInnerFragment, and each later reply rewrites only the item, price and use-point
 * rows. A ReCalcPriceEvent, posted by the list rows or by an address change, sends a new pricing
 * request; lastPricedState lets a failed request restore the last accepted point choice and
 * quantity. The confirm button builds a TradeOrderCreateRequest from the values saved from the
 * latest reply and hands the created order to a payment object from TradePayFactory.
 */
package com.beltetor.solo.view.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.beltetor.library.util.CollectionUtils;
import com.beltetor.library.util.EventBusUtils;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.solo.dto.BuyDataOrderChangeRequest;
import com.beltetor.solo.dto.BuyDataOrderChangeResponse;
import com.beltetor.solo.dto.BuyDataOrderItemChangeRequest;
import com.beltetor.solo.dto.BuyDataOrderItemChangeResponse;
import com.beltetor.solo.dto.BuyDataOrderItemPromotionResponse;
import com.beltetor.solo.dto.BuyDataOrderPromotionResponse;
import com.beltetor.solo.dto.ItemSkuResponse;
import com.beltetor.solo.dto.Money;
import com.beltetor.solo.dto.TradeOrderCreateRequest;
import com.beltetor.solo.dto.TradeOrderCreateResultResponse;
import com.beltetor.solo.dto.TradeOrderItemCreateRequest;
import com.beltetor.solo.dto.TradeOrderPaySuccessResponse;
import com.beltetor.solo.dto.UserShippingAddressInfoResponse;
import com.beltetor.solo.event.CommonStateEvent;
import com.beltetor.solo.event.ReCalcPriceEvent;
import com.beltetor.solo.event.RemarkChangeEvent;
import com.beltetor.solo.host.R;
import com.beltetor.solo.manager.TradeOrderManager;
import com.beltetor.solo.pay.TradeOrderPayBase;
import com.beltetor.solo.pay.TradePayFactory;
import com.beltetor.solo.pay.TradePayListener;
import com.beltetor.solo.utils.DialogHelper2;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.view.base.CommonActionBar;
import com.beltetor.solo.view.base.CustomAlertDialog;
import com.beltetor.solo.view.base.UserSession;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallItem;
import com.beltetor.solo.viewholder.OrderConfirmItemDetailViewHolder;
import com.beltetor.solo.viewholder.OrderConfirmPriceViewHolder;
import com.beltetor.solo.viewholder.OrderConfirmShippingAddressViewHolder;
import com.beltetor.solo.viewholder.OrderConfirmUsePointViewHolder;

import java.util.ArrayList;
import java.util.List;

public class OrderConfirmActivity extends CommonActionBar {

    private TextView orderConfirmTotalPrice;

    private Button confirmBtn;

    /**
     * Null until the first successful pricing reply; handleBuyDataChange uses that null to choose
     * between building the list and updating it. Every method that calls getAdapter() expects it
     * to be set.
     */
    private OrderConfirmInnerFragment innerFragment;

    /**
     * Sent in the create request and passed to TradePayFactory; nothing in this class assigns it
     * after this initializer.
     */
    private int payWay = 1;

    /**
     * Purchase limit for the quantity. It starts from the intent extra, defaulting to 1, is
     * narrowed in parseBuyDataOrderChangeResponse, and is then copied into the VO and onto
     * itemSkuResponse.
     */
    private Integer inventory;

    //选择的商品ID
    private ItemSkuResponse itemSkuResponse;
    //选择的收货地址Id
    private Long addressId;

    /**
     * Current points choice, sent with every pricing and create request. A ReCalcPriceEvent
     * changes it, and a system failure puts it back from lastPricedState.
     */
    private Boolean isUsePointDeduction = false;

    //提交订单的数据
    private Money amount;
    /**
     * The next three fields, like amount above, are overwritten on each successful pricing reply
     * and sent back unchanged when the order is created.
     */
    private Long deductionPoints;
    private String buyerRemarks;
    /**
     * Null before the first reply; after that it is echoed into every later pricing request.
     */
    private ArrayList<Long> orderPromotionIds;
    /**
     * Set only when a reply carries an item promotion; otherwise it keeps its previous value,
     * which may be null.
     */
    private Long itemPromotionId;
    /**
     * Passed to the pay-success screen; it changes on the first reply and whenever a new address
     * is picked.
     */
    private UserShippingAddressInfoResponse userShippingAddressInfo;

    private OkHttpRequestCallBack<TradeOrderCreateResultResponse> tradeOrderCreateCallBack;

    /**
     * A single callback instance is shared by all pricing requests, so its user tag holds the flag
     * from the most recent request.
     */
    private OkHttpRequestCallBack<BuyDataOrderChangeResponse> buyDataOrderChangeCallback;

    //最近一次成功计算价格时的积分选择和数量
    private ReCalcPriceEvent lastPricedState;

    private TradeOrderManager tradeOrderManager;

    /**
     * Both callbacks are built before the first changeBuyDataOrder call, because that call is
     * handed buyDataOrderChangeCallback.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_confirm_aty);
        setCenterText("确认订单");
        setLeftImage(R.drawable.publish_return, null);

        orderConfirmTotalPrice = (TextView) findViewById(R.id.tv_order_confirm_total_price);
        confirmBtn = (Button) findViewById(R.id.btn_confirm);
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // addressId is set only from the first pricing reply or from the address picker,
                // so the order cannot be submitted until one of those supplies a positive id.
                if (addressId == null || addressId <= 0) {
                    Toast.makeText(OrderConfirmActivity.this, "请选择收货地址", Toast.LENGTH_SHORT).show();
                } else {
                    // Uses the amount, points and promotion ids from the last successful pricing
                    // reply, not values computed here.
                    TradeOrderCreateRequest tradeOrderCreateRequest = assemblyTradeOrderCreateRequest(itemSkuResponse, addressId, isUsePointDeduction);
                    // Hidden again by handleOrderCreated, onSystemFailure or showErrorAlertDialog.
                    showProgress("", "正在创建订单", false);
                    tradeOrderManager.createTradeOrder(OrderConfirmActivity.this, tradeOrderCreateRequest, tradeOrderCreateCallBack);
                }
            }
        });


        tradeOrderCreateCallBack = new OkHttpRequestCallBack<TradeOrderCreateResultResponse>(this) {
            @Override
            public void onBizSuccess(TradeOrderCreateResultResponse tradeOrderCreateResultResponse) {
                handleOrderCreated(tradeOrderCreateResultResponse);
            }

            // Gets a payment object for payWay, gives it the server's pre-pay data and starts
            // payment. The progress dialog is hidden only after startPay returns.
            public void handleOrderCreated(final TradeOrderCreateResultResponse createResult) {
                TradeOrderPayBase wayBase = TradePayFactory.create(payWay, OrderConfirmActivity.this, new TradePayListener() {
                    @Override
                    public void onPaySuccess(TradeOrderPaySuccessResponse paySuccessResponse) {
                        //支付完成,跳转支付成功界面
                        startActivity(IntentUtils.getOrderPaySuccessIntent(OrderConfirmActivity.this,
                                paySuccessResponse.getTradeOrderCode(), paySuccessResponse.getActualAmount(), userShippingAddressInfo));
                        // Closing this screen after opening the success screen removes it from the
                        // back stack.
                        finish();
                    }

                    @Override
                    public void onPayFailure() {
                        // Both buttons close this screen; only confirm first opens the order
                        // detail for the created order code.
                        DialogHelper2.showAlertDialogTitleMessage(OrderConfirmActivity.this, "温馨提示", "支付失败,请查看详情", new CustomAlertDialog.CustomDialogClickListener() {
                            @Override
                            public void onConfirmClicked(CustomAlertDialog alertDialog) {
                                startActivity(IntentUtils.getOrderDetailIntent(OrderConfirmActivity.this, createResult.getTradeOrderCode()));
                                alertDialog.dismiss();
                                finish();
                            }

                            @Override
                            public void onCancelClicked(CustomAlertDialog alertDialog) {
                                alertDialog.dismiss();
                                finish();
                            }
                        }).show();
                    }
                });
                // The pre-pay response must be set before startPay is called.
                wayBase.setPrePayResponse(createResult.getTradeOrderPrePayResponse());
                wayBase.startPay();
                hideProgress();
            }

            @Override
            public void onBizFailure(TuoResult tuoResult) {
                showErrorAlertDialog(tuoResult.getMsg());
            }

            @Override
            public void onSystemFailure(String code, String msg) {
                // Unlike a business failure, this leaves the screen open so the user can try
                // again.
                super.onSystemFailure(code, msg);
                hideProgress();
            }
        };

        buyDataOrderChangeCallback = new OkHttpRequestCallBack<BuyDataOrderChangeResponse>(this) {
            @Override
            public void onBizSuccess(BuyDataOrderChangeResponse response) {
                handleBuyDataChange(response);
            }

            // On the first reply it builds the fragment; on later replies it updates the existing
            // rows. Both paths end by saving lastPricedState and hiding progress.
            public void handleBuyDataChange(BuyDataOrderChangeResponse response) {
                if (innerFragment == null) {
                    innerFragment = new OrderConfirmInnerFragment();
                    // The server's address becomes the initial selection, which enables the
                    // confirm button.
                    if (response.getUserShippingAddressInfoResponse() != null) {
                        addressId = response.getUserShippingAddressInfoResponse().getId();
                        userShippingAddressInfo = response.getUserShippingAddressInfoResponse();
                    }

                    Bundle bundle = new Bundle();
                    // Must run before assemblyVO so that the VO carries the narrowed inventory and
                    // updated itemSkuResponse.
                    parseBuyDataOrderChangeResponse(response);
                    bundle.putSerializable("orderConfirmItemVO", assemblyVO(response));
                    innerFragment.setArguments(bundle);
                    innerFragment.setShowAllLoadedFooter(false);
                    renderTotalPrice(response);
                    // The pay bar stays hidden until the first reply succeeds.
                    findViewById(R.id.rl_order_confirm_pay_container).setVisibility(View.VISIBLE);
                    getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container_id, innerFragment).commit();
                } else {
                    //刷新ui
                    renderTotalPrice(response);
                    parseBuyDataOrderChangeResponse(response);
                    // Only these three rows are refreshed; the address, remark and pay-way rows
                    // keep their data. Each call to assemblyVO builds a new VO.
                    updateSingleViewHolder(OrderConfirmItemDetailViewHolder.class, itemSkuResponse);
                    updateSingleViewHolder(OrderConfirmPriceViewHolder.class, assemblyVO(response));
                    updateSingleViewHolder(OrderConfirmUsePointViewHolder.class, assemblyVO(response));
                }
                // Records the state the server just accepted, so that a later system failure can
                // return to it.
                lastPricedState = new ReCalcPriceEvent();
                lastPricedState.isUsePointDeduction = isUsePointDeduction;
                lastPricedState.quantity = itemSkuResponse.getQuantity();
                hideProgress();
            }

            @Override
            public void onBizFailure(TuoResult tuoResult) {
                // 异常的时候, 防止页面已经改变状态, 改回去
                showErrorAlertDialog(tuoResult.getMsg());
                // The error dialog closes the screen on confirm; the row is still rebound first in
                // case its displayed choice already changed.
                refreshUsePointItem();
            }

            // The user tag is true only when the triggering event changed the points choice, so
            // other failures leave the row alone. If the row is not found, index is -1 and nothing
            // is notified.
            private void refreshUsePointItem() {
                Boolean isRefreshUsePoint = (Boolean) getUserTag();
                if (isRefreshUsePoint != null && isRefreshUsePoint) {
                    int index = innerFragment.getAdapter().indexOfItemClass(OrderConfirmUsePointViewHolder.class);
                    if (index > -1) {
                        innerFragment.getAdapter().notifyItemChanged(index);// 这里为了刷新UI
                    }
                }
            }

            @Override
            public void onSystemFailure(String code, String msg) {
                super.onSystemFailure(code, msg);
                hideProgress();
                // 异常的时候, 防止页面已经改变状态, 改回去
                if (lastPricedState != null) {
                    isUsePointDeduction = lastPricedState.isUsePointDeduction;
                    itemSkuResponse.setQuantity(lastPricedState.quantity);
                    updateSingleViewHolder(OrderConfirmItemDetailViewHolder.class, itemSkuResponse);
                }
                refreshUsePointItem();
            }
        };

        tradeOrderManager = TradeOrderManager.getInstance();
        itemSkuResponse = (ItemSkuResponse) getIntent().getSerializableExtra("itemSkuResponse");
        inventory = getIntent().getIntExtra("inventory", 1);
        showProgress("", "加载中", false);
        // In this first request the points choice is false and the promotion ids and address id
        // are still null, so the server picks the defaults.
        tradeOrderManager.changeBuyDataOrder(this, assemblyOrderChargeRequest(itemSkuResponse), buyDataOrderChangeCallback);

        // Registering enables the onEvent handlers below; onDestroy unregisters.
        EventBusUtils.register(this);
    }

    /**
     * Matches view holder classes by identity and replaces the data of the first matching row
     * only, then notifies that position. When no row matches, nothing changes.
     */
    public void updateSingleViewHolder(Class viewHolderClass, Object data) {
        ArrayList<WaterfallItem> pics = innerFragment.getAdapter().getItems();

        for (int i = 0; i < pics.size(); i++) {
            if (pics.get(i).viewHolderClass == viewHolderClass) {
                pics.get(i).data = data;
                innerFragment.getAdapter().notifyItemChanged(i);
                break;
            }
        }
    }

    /**
     * Shows a confirm-only dialog. Confirm posts a CommonStateEvent for OrderConfirm and closes
     * the screen. The dialog can only be left through confirm because the cancel button is hidden.
     */
    private void showErrorAlertDialog(String msg) {
        final CustomAlertDialog alertDialog = DialogHelper2.showAlertDialogDefaultTitle(OrderConfirmActivity.this, msg, new CustomAlertDialog.CustomDialogClickListener() {
            @Override
            public void onConfirmClicked(CustomAlertDialog alertDialog) {
                EventBusUtils.post(new CommonStateEvent(CommonStateEvent.CommonState.OrderConfirm));
                alertDialog.dismiss();
                finish();
            }

            @Override
            public void onCancelClicked(CustomAlertDialog alertDialog) {
            }
        });
        alertDialog.setCancelVisible(false);
        alertDialog.show();
        hideProgress();
    }

    /**
     * Mixes activity state with reply amounts; itemSkuResponse is placed in by reference, so later
     * changes to it are visible through the VO.
     */
    private OrderConfirmInnerFragment.VO assemblyVO(BuyDataOrderChangeResponse response) {
        OrderConfirmInnerFragment.VO vo = new OrderConfirmInnerFragment.VO();
        vo.inventory = inventory;
        vo.isUsePointDeduction = isUsePointDeduction;
        vo.itemSkuResponse = itemSkuResponse;
        vo.logisticsFee = response.getLogisticsFee();
        vo.addressInfoResponse = response.getUserShippingAddressInfoResponse();
        vo.deductionPoints = response.getDeductionPoints();
        vo.orderItemsAmount = response.getOrderItemsAmount();
        vo.itemPromotionTotalAmount = response.getOrderItemsPromotionTotalAmount();
        vo.orderPromotionTotalAmount = response.getOrderPromotionTotalAmount();
        vo.pointsDeductionAmount = response.getPointsDeductionAmount();
        return vo;
    }

    private void parseBuyDataOrderChangeResponse(BuyDataOrderChangeResponse response) {
        //提交要使用的一些值
        amount = response.getAmount();
        deductionPoints = response.getDeductionPoints();
        // Ids of every order-level promotion the server applied, kept so they can be sent back in
        // repricing and creation.
        orderPromotionIds = CollectionUtils.mapToList(response.getBuyDataOrderPromotionResponseList(), new CollectionUtils.Mapper<BuyDataOrderPromotionResponse, Long>() {
            @Override
            public Long apply(BuyDataOrderPromotionResponse buyDataOrderPromotionResponse) {
                return buyDataOrderPromotionResponse.getId();
            }
        });

        //计算限购量
        List<BuyDataOrderItemChangeResponse> itemResponseList = response.getBuyDataOrderItemChangeResponseList();
        // Only the first item is read, which matches requests that always hold a single item.
        if (CollectionUtils.isNotEmpty(itemResponseList)) {
            Integer maxInventory = itemResponseList.get(0).getAvailableQuantity();
            if (maxInventory != null) {
                inventory = maxInventory;
            }
        }

        BuyDataOrderItemPromotionResponse promotionResponse = CollectionUtils.isNotEmpty(itemResponseList) ? itemResponseList.get(0).getBuyDataOrderItemPromotionResponse() : null;
        if (promotionResponse != null) {
            itemPromotionId = promotionResponse.getId();
            Integer promotionMaxNum = promotionResponse.getMaxNum();
            Integer promotionQuantity = promotionResponse.getQuantity();

            // If exactly one of maxNum and quantity is present, only that one caps inventory. If
            // both are present, both cap it. If neither is present, inventory is unchanged.
            // Example: available 10, maxNum 3, quantity 5 gives min(3, min(5, 10)) = 3.
            if (promotionMaxNum == null ^ promotionQuantity == null) {
                if (promotionMaxNum == null) {
                    inventory = Math.min(promotionQuantity, inventory);
                } else {
                    inventory = Math.min(promotionMaxNum, inventory);
                }
            } else if (promotionMaxNum != null) {
                inventory = Math.min(promotionMaxNum, Math.min(promotionQuantity, inventory));
            }
            // The SKU's maxNum changes only when the reply carries a promotion.
            itemSkuResponse.setMaxNum(promotionResponse.getMaxNum());
        }
        // Written back on every reply, even when nothing narrowed it.
        itemSkuResponse.setInventory(inventory);
    }

    /**
     * A null amount leaves the previously shown total in place.
     */
    private void renderTotalPrice(BuyDataOrderChangeResponse buyDataOrderChangeResponse) {
        if (buyDataOrderChangeResponse.getAmount() != null) {
            orderConfirmTotalPrice.setText(buyDataOrderChangeResponse.getAmount().getPriceDesc());
        }
    }

    /**
     * EventBus delivers this handler. A null field in the event means no change. The address is
     * not read from the event: the request takes it from addressId, which onActivityResult sets
     * before posting.
     */
    public void onEvent(ReCalcPriceEvent reCalcPriceEvent) {
        showProgress("", "加载中", false);
        Boolean isUsePointChanged = false;
        if (reCalcPriceEvent.isUsePointDeduction != null) {
            isUsePointDeduction = reCalcPriceEvent.isUsePointDeduction;
            isUsePointChanged = true;
        }
        if (reCalcPriceEvent.quantity != null) {
            itemSkuResponse.setQuantity(reCalcPriceEvent.quantity);
        }

        BuyDataOrderChangeRequest buyDataOrderChangeRequest = assemblyOrderChargeRequest(itemSkuResponse);
        buyDataOrderChangeRequest.setIsUsePointDeduction(isUsePointDeduction);// 更新是否使用积分值
        // Tells the shared callback whether the use-point row has to be rebound if this request
        // fails.
        buyDataOrderChangeCallback.setUserTag(isUsePointChanged);

        tradeOrderManager.changeBuyDataOrder(this, buyDataOrderChangeRequest, buyDataOrderChangeCallback);
    }

    /**
     * Returns the data of the item detail row, which updateSingleViewHolder keeps pointing at
     * itemSkuResponse. Returns null if no such row exists.
     */
    private ItemSkuResponse getVO() {
        List<WaterfallItem> pics = innerFragment.getAdapter().getItems();
        if (CollectionUtils.isNotEmpty(pics)) {
            for (int i = 0; i < pics.size(); i++) {
                if (pics.get(i).viewHolderClass == OrderConfirmItemDetailViewHolder.class) {
                    return (ItemSkuResponse) pics.get(i).data;
                }
            }
        }
        return null;
    }

    /**
     * Builds a one-item order. The item fields come from the SKU, and the amounts and promotions
     * come from the last pricing reply.
     */
    private TradeOrderCreateRequest assemblyTradeOrderCreateRequest(ItemSkuResponse itemSkuResponse, long shippingAddressId, boolean isUsePointDeduction) {
        TradeOrderCreateRequest request = new TradeOrderCreateRequest();
        request.setPayWay(payWay);
        request.setUserShippingAddressId(shippingAddressId);
        request.setUserId(UserSession.getInstance().getTokenUserId());
        request.setUserNick(UserSession.getInstance().getUserNick());
        request.setIsUsePointDeduction(isUsePointDeduction);
        request.setBuyerRemarks(buyerRemarks);
        request.setPayDeductionPoints(deductionPoints);//最多可抵扣积分
        request.setAmount(amount);
        request.setOrderPromotionIds(orderPromotionIds);

        TradeOrderItemCreateRequest itemCreateRequest = new TradeOrderItemCreateRequest();
        itemCreateRequest.setUserId(UserSession.getInstance().getTokenUserId());
        itemCreateRequest.setItemSkuId(itemSkuResponse.getId());
        itemCreateRequest.setItemSpecs(itemSkuResponse.getItemSkuSpecsDescs());
        itemCreateRequest.setItemId(itemSkuResponse.getItemId());
        itemCreateRequest.setItemName(itemSkuResponse.getItemName());
        itemCreateRequest.setQuantity(itemSkuResponse.getQuantity());
        // Only the first picture is sent, so the SKU's picture list must not be empty.
        itemCreateRequest.setItemPic(itemSkuResponse.getPics().get(0));
        itemCreateRequest.setItemPromotionId(itemPromotionId);

        request.setTradeOrderItemCreateRequestList(CollectionUtils.newListOfNonNull(itemCreateRequest));
        return request;
    }

    /**
     * Only stores the text; it takes effect when the next order is created.
     */
    public void onEvent(RemarkChangeEvent remarkChangeEvent) {
        buyerRemarks = remarkChangeEvent.remark;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);
    }

    /**
     * Builds a pricing request for the current quantity, promotions, points choice and address,
     * wrapped as a single-item list.
     */
    public BuyDataOrderChangeRequest assemblyOrderChargeRequest(ItemSkuResponse itemSkuResponse) {
        BuyDataOrderChangeRequest orderChargeRequest = new BuyDataOrderChangeRequest();
        BuyDataOrderItemChangeRequest itemChangeRequest = new BuyDataOrderItemChangeRequest();
        itemChangeRequest.setItemId(itemSkuResponse.getItemId());
        itemChangeRequest.setItemSkuId(itemSkuResponse.getId());
        itemChangeRequest.setQuantity(itemSkuResponse.getQuantity());
        itemChangeRequest.setItemPromotionId(itemPromotionId);

        orderChargeRequest.setUserId(UserSession.getInstance().getTokenUserId());
        orderChargeRequest.setOrderPromotionIds(orderPromotionIds);
        orderChargeRequest.setBuyDataOrderItemChangeRequestList(CollectionUtils.newListOfNonNull(itemChangeRequest));
        orderChargeRequest.setIsUsePointDeduction(isUsePointDeduction);
        orderChargeRequest.setUserShippingAddressId(addressId);
        return orderChargeRequest;
    }

    /**
     * Request code 115 returns a chosen address in the "addressInfo" extra. The code assumes row 0
     * of the list is the address row, as OrderConfirmInnerFragment builds it.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 115) {
                List<WaterfallItem> pics = innerFragment.getAdapter().getItems();
                UserShippingAddressInfoResponse oldAddressInfo = (UserShippingAddressInfoResponse) pics.get(0).data;

                UserShippingAddressInfoResponse addressInfo = (UserShippingAddressInfoResponse) data.getSerializableExtra("addressInfo");
                //更新收货地址Id
                addressId = addressInfo.getId();
                userShippingAddressInfo = addressInfo;
                //更新收货地址信息,并刷新RecyclerView
                //移除原有地址项, 添加新的地址项
                pics.remove(0);
                pics.add(0, new WaterfallItem(OrderConfirmShippingAddressViewHolder.class, addressInfo));
                // A new row object replaces the old one at index 0, so a change notice for that
                // index rebinds it.
                innerFragment.getAdapter().notifyItemChanged(0);

                // Skips repricing when the city is the same, or when both addresses have no city
                // and share a province. For example, old city 5 and new city 5 returns early; old
                // city 5 and new city 7 reprices; old with no city and new with city 7 also
                // reprices. A null old address always reprices.
                if (oldAddressInfo != null
                        && !(oldAddressInfo.getCityId() == null && addressInfo.getCityId() != null)
                        && !(oldAddressInfo.getCityId() != null && addressInfo.getCityId() == null)
                        && (oldAddressInfo.getCityId() != null
                        || addressInfo.getCityId() != null
                        || oldAddressInfo.getProvinceId().equals(addressInfo.getProvinceId()))
                        && (oldAddressInfo.getCityId() == null
                        || oldAddressInfo.getCityId().equals(addressInfo.getCityId()))) {
                    return;
                }

                //需要更新邮费，重新计算价格
                ReCalcPriceEvent reCalcPriceEvent = new ReCalcPriceEvent();
                reCalcPriceEvent.shippingAddressId = addressInfo.getId();
                // Takes the quantity from the item detail row, so the repricing keeps the quantity
                // the user set.
                reCalcPriceEvent.quantity = getVO().getQuantity();
                reCalcPriceEvent.isUsePointDeduction = isUsePointDeduction;
                // The event is handled by this activity's onEvent, which sends the new pricing
                // request.
                EventBusUtils.post(reCalcPriceEvent);

            }
        }
    }
}
