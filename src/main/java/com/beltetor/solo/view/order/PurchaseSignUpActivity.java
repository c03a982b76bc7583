package com.beltetor.solo.view.order;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.solo.dto.ItemSkuResponse;
import com.beltetor.solo.dto.ItemSpecResponse;
import com.beltetor.solo.manager.ItemManager;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.view.base.TuoActivity;
import com.beltetor.solo.view.base.UserSession;

/**
 * 去付款 of an order that is neither a course nor a membership (goods): opened with the goods id, the
 * kind (sku) id, the item type (payOrderType) and the quantity of the order. It loads the goods' kinds and hands
 * the one of the order on to the goods' confirm page, which makes the order and pays it.
 */
@Route(path = "/purchase/sign_up")
public class PurchaseSignUpActivity extends TuoActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final long goodsSkuId = getIntent().getLongExtra("goodsSkuId", 0L);
        final int quantity = getIntent().getIntExtra("quantity", 1);
        ItemManager.getInstance().getItemSpecs(this, getIntent().getLongExtra("goodsId", 0L), UserSession.getInstance().getTokenUserId(),
                new OkHttpRequestCallBack<ItemSpecResponse>(this) {
                    @Override
                    public void onBizSuccess(ItemSpecResponse itemSpecResponse) {
                        for (ItemSkuResponse sku : itemSpecResponse.getItemSpecMap().values()) {
                            if (sku.getId() != null && sku.getId() == goodsSkuId) {
                                // as the goods' choice does: as many as the order holds, out of what is in stock
                                int inventory = sku.getQuantity();
                                sku.setQuantity(quantity);
                                startActivity(IntentUtils.getOrderConfirmIntent(PurchaseSignUpActivity.this, sku, inventory));
                                break;
                            }
                        }
                        finish();
                    }

                    @Override
                    public void onBizFailure(TuoResult tuoResult) {
                        super.onBizFailure(tuoResult);
                        finish();
                    }

                    @Override
                    public void onSystemFailure(String code, String msg) {
                        super.onSystemFailure(code, msg);
                        finish();
                    }
                });
    }
}
