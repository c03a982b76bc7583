/*
 * Inflates an order line-item row and fills it from an ItemSkuResponse with the first picture, the
 * name, an "x" quantity and the price. When a promotion is shown, the original price is struck
 * through and the promotion price appears. The SKU spec values are joined with "-". Each
 * constructor calls init, which looks the views up once, and setData then writes into them.
 */
package com.beltetor.solo.selfwidget;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.library.image.FrescoImageUtil;
import com.beltetor.library.util.CollectionUtils;
import com.beltetor.library.util.DisplayUtils;
import com.beltetor.solo.dto.ItemSkuResponse;
import com.beltetor.solo.dto.ItemSkuSpecsDesc;
import com.beltetor.solo.dto.Money;
import com.beltetor.solo.host.R;

import java.util.ArrayList;

public class OrderItemDetailWidget extends RelativeLayout {

    private TextView sku;
    private TextView price;
    private TextView promotionPrice;
    private TextView count;
    private TextView name;
    private SimpleDraweeView pic;
    /**
     * Last bound item, returned by getData.
     */
    private ItemSkuResponse data;

    public ItemSkuResponse getData() {
        return data;
    }

    /**
     * data and its price must be non-null; umpPrice is read only when isUmpShown is true.
     */
    public void setData(ItemSkuResponse data) {
        this.data = data;
        if (CollectionUtils.isNotEmpty(data.getPics())) {
            // The tag holds the last loaded URL, so binding the same picture again skips a reload.
            if (pic.getTag() == null || !pic.getTag().toString().equals(data.getPics().get(0))) {
                FrescoImageUtil.loadWithSizeType(pic, data.getPics().get(0), 160);
                pic.setTag(data.getPics().get(0));
            }
        }
        // A quantity of 3 shows as "x3".
        count.setText("x" + data.getQuantity());
        name.setText(data.getItemName());
        price.setText(data.getPrice().getPriceDesc());
        Money umpMoney = data.getUmpPrice();
        boolean isMarketPrice = data.isUmpShown();
        // 有营销价时原价加中划线并显示营销价
        if (isMarketPrice) {
            // Strike-through is added to the paint's existing flags. The other branch
            // clears only that bit.
            price.setPaintFlags(price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中划线
            price.setTextColor(DisplayUtils.getColorValue(R.color.secondaryTextColor));
            promotionPrice.setText(umpMoney.getPriceDesc());
            promotionPrice.setVisibility(VISIBLE);
        } else {
            // Clears only the strike-through bit, so a row that earlier showed a promotion goes
            // back to a plain price.
            price.setPaintFlags(price.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
            price.setTextColor(DisplayUtils.getColorValue(R.color.priceColor));
            promotionPrice.setVisibility(GONE);
        }
        ArrayList<ItemSkuSpecsDesc> itemSkuSpecsDescs = data.getItemSkuSpecsDescs();
        // With no specs the sku text keeps whatever it held before.
        if (CollectionUtils.isNotEmpty(itemSkuSpecsDescs)) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < itemSkuSpecsDescs.size(); i++) {
                ItemSkuSpecsDesc specsDesc = itemSkuSpecsDescs.get(i);
                // The separator goes only between values, so "Red" and "XL" give "Red-XL".
                if (sb.length() > 0) {
                    sb.append("-");
                }
                sb.append(specsDesc.getSpecsValueDesc());
            }
            sku.setText(sb);
        }
    }

    public OrderItemDetailWidget(Context context) {
        super(context);
        init(context, null);
    }

    public OrderItemDetailWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public OrderItemDetailWidget(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    /**
     * Inflates into this layout, so v is this view and every lookup runs on it.
     */
    private void init(Context context, AttributeSet attrs) {
        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = mInflater.inflate(R.layout.self_order_item_detail_widget, this);
        pic = (SimpleDraweeView) v.findViewById(R.id.iv_order_item_detail_pic);
        name = (TextView) v.findViewById(R.id.tv_order_item_detail_name);
        sku = (TextView) v.findViewById(R.id.tv_order_item_detail_sku);
        price = (TextView) v.findViewById(R.id.tv_order_item_detail_price);
        count = (TextView) v.findViewById(R.id.tv_order_item_detail_count);
        promotionPrice = (TextView) v.findViewById(R.id.tv_order_item_detail_promotion_price);
    }
}
