/*
 * Shows an item awaiting payment on the same layout that PurchasePayedVH uses, binding only the
 * cover, title, description, price and pay views. The item is any object implementing the nested
 * UnpayItem interface, which also supplies the click listener. Prices arrive as integers and are
 * divided by 100 through toFloat before display.
 */
package com.beltetor.solo.learn_music.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.library.image.FrescoImageUtil;
import com.beltetor.solo.R;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolder;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

@TuoViewHolder(layoutId = R.layout.finger_vh_purchase_item)
public class PurchaseUnpayVH extends BaseWaterfallViewHolder {

    @BindView(R.id.sdv_cover)
    SimpleDraweeView sdvCover;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_pay)
    TextView tvPay;

    public PurchaseUnpayVH(View contentView) {
        super(contentView);
    }

    @Override
    public void bindData(int position, final Object data, final Context context) {
        if (data != null) {
            // A non-UnpayItem object throws ClassCastException here. A null item leaves the
            // previous binding on screen.
            UnpayItem unpayItem = (UnpayItem) data;
            FrescoImageUtil.load(sdvCover, unpayItem.getCoverPath());
            tvTitle.setText(unpayItem.getName());
            if(TextUtils.isEmpty(unpayItem.getDesc())){
                tvDesc.setVisibility(View.GONE);
            }else{
                tvDesc.setVisibility(View.VISIBLE);
                tvDesc.setText(unpayItem.getDesc());
            }
            // Example: a price of 1999 becomes 19.99, shown as "¥19.99". A price of 1000 becomes
            // 10.0, shown as "¥10.0", because the Double's own toString drops the formatted
            // trailing zero.
            tvPrice.setText("¥" + toFloat(unpayItem.getPrice(), 100));
            itemView.setOnClickListener(unpayItem.getClickListener());
        }
    }

    /**
     * amount / number, rounded to two decimal places
     */
    public static Double toFloat(int amount, int number) {
        // US symbols force "." as the decimal separator so that Double.valueOf can parse the text
        // back. A comma from another locale would make it throw. DecimalFormat rounds half-even by
        // default.
        DecimalFormat df = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
        return Double.valueOf(df.format((float) amount / (float) number));
    }

    /**
     * Data contract for this holder. bindData reads the cover path, name, description, price and
     * click listener.
     */
    public interface UnpayItem{
        /**
         * 海报地址
         */
        String getCoverPath();

        /**
         * 名称
         */
        String getName();

        /**
         * 描述
         */
        String getDesc();

        /**
         * Integer amount divided by 100 for display.
         */
        Integer getPrice();

        String getExtraText();

        Long getStartTime();

        Long getEndTime();

        Integer getStatus();

        View.OnClickListener getClickListener();
    }
}
