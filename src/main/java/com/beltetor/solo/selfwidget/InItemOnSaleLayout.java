package com.beltetor.solo.selfwidget;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.library.image.FrescoImageUtil;
import com.beltetor.library.util.DisplayUtils;
import com.beltetor.solo.dto.ItemInfo;
import com.beltetor.solo.host.R;

public class InItemOnSaleLayout extends LinearLayout {
    private SimpleDraweeView sdv_icon;
    private TextView tv_goods_name;
    private TextView tv_goods_price;
    private Context ctx;
    private int screenWid;
    private int sdv_width;
    private ItemInfo lastInfo;
    private SpannableString spannableString;

    public InItemOnSaleLayout(Context context) {
        super(context);
    }

    public InItemOnSaleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        ctx = context;
        screenWid = DisplayUtils.getScreenWidth();
        sdv_width = (screenWid - DisplayUtils.dp2px(16)) / 3;
        setOrientation(LinearLayout.VERTICAL);
        int padding = DisplayUtils.getDimensionPx(R.dimen.dp_4);
        setPadding(padding, 0, padding, 0);
        setGravity(Gravity.CENTER_HORIZONTAL);
        LayoutInflater.from(context).inflate(R.layout.vh_inpage_channel_onsale_single, this);
        sdv_icon = (SimpleDraweeView) findViewById(R.id.sdv_icon);
        sdv_icon.setMinimumWidth(sdv_width);
        tv_goods_name = (TextView) findViewById(R.id.tv_goods_name);
        tv_goods_price = (TextView) findViewById(R.id.tv_goods_price);
        tv_goods_price.setWidth(sdv_width);

    }

    public void setOnSaleData(ItemInfo itemInfo) {
        if (lastInfo != null && (lastInfo.getItemId() == itemInfo.getItemId()) && lastInfo.getItemTitle().equals(itemInfo.getItemTitle())
                && lastInfo.getPics().get(0).equals(itemInfo.getPics().get(0))
                && lastInfo.isUmpShown() == itemInfo.isUmpShown()
                && lastInfo.getPrice().getPriceDesc().equals(itemInfo.getPrice().getPriceDesc())
                && ((lastInfo.getUmpPrice() == null && itemInfo.getUmpPrice() == null) || (lastInfo.getUmpPrice() != null && itemInfo.getUmpPrice() != null && lastInfo.getUmpPrice().getValue() == itemInfo.getUmpPrice().getValue()))) {
            return;
        }
        tv_goods_name.setText(itemInfo.getItemTitle());
        String strPrice = "";
        int priceLength = 0;
        int slashStart = 0;
        if (!itemInfo.isUmpShown()) {
            strPrice = itemInfo.getPrice().getPriceDesc();
            priceLength = itemInfo.getPrice().getPriceDesc().length();
        } else {
            strPrice = itemInfo.getUmpPrice().getPriceDesc() + " " + itemInfo.getPrice().getPriceDesc();
            priceLength = itemInfo.getUmpPrice().getPriceDesc().length();
            slashStart = strPrice.length() - priceLength + 1;
        }

        spannableString = new SpannableString(strPrice);

        spannableString.setSpan(new ForegroundColorSpan(DisplayUtils.getColorValue(R.color.priceColor)), 0, priceLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(15, true), 0, priceLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        if (slashStart > 0) {
            spannableString.setSpan(new ForegroundColorSpan(DisplayUtils.getColorValue(R.color.secondaryTextColor)), priceLength + 1, strPrice.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new AbsoluteSizeSpan(10, true), priceLength + 1, strPrice.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new StrikethroughSpan(), priceLength + 1, strPrice.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        tv_goods_price.setText(spannableString);
        FrescoImageUtil.loadWithSizeType(sdv_icon, itemInfo.getPics().get(0), 160);
        lastInfo = itemInfo;
    }
}
