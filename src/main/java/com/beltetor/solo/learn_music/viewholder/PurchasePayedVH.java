/*
 * Shows a purchased item on the shared purchase layout. The item can be any object implementing
 * the nested PayedItem interface. The constructor hides the price and pay views once, and bindData
 * never shows them again. bindData fills the cover, title, optional description, a "new" badge and
 * a remaining-days status, and it hands click handling to the item's own listener.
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

import java.util.Map;

@TuoViewHolder(layoutId = R.layout.finger_vh_purchase_item)
public class PurchasePayedVH extends BaseWaterfallViewHolder {

    @BindView(R.id.sdv_cover)
    SimpleDraweeView sdvCover;
    @BindView(R.id.tv_new)
    TextView tvNew;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_pay)
    TextView tvPay;

    public PurchasePayedVH(View contentView) {
        super(contentView);
        // Hidden only here. bindData never touches these views, so they stay hidden across
        // recycling.
        tvPrice.setVisibility(View.GONE);
        tvPay.setVisibility(View.GONE);
    }

    @Override
    public void bindData(int position, final Object data, final Context context) {
        if (data != null) {
            PayedItem payedItem = (PayedItem) data;
            FrescoImageUtil.load(sdvCover, payedItem.getCoverPath());
            // Made visible first so that a holder whose previous item hid the badge shows it
            // again. A newType other than 0, 1 or 2 keeps the badge visible with whatever text it
            // last had.
            tvNew.setVisibility(View.VISIBLE);
            if(payedItem.getNewType() == 0){
                tvNew.setVisibility(View.GONE);
            }else if(payedItem.getNewType() == 1){
                tvNew.setText("NEW");
            }else if(payedItem.getNewType() == 2){
                tvNew.setText("新点评");
            }
            tvTitle.setText(payedItem.getName());
            // A null or empty description hides the line, so the title is not followed by a blank
            // row.
            if(TextUtils.isEmpty(payedItem.getDesc())){
                tvDesc.setVisibility(View.GONE);
            }else{
                tvDesc.setVisibility(View.VISIBLE);
                tvDesc.setText(payedItem.getDesc());
            }
            // The item supplies the listener. A null listener clears any click set by an earlier
            // binding.
            itemView.setOnClickListener(payedItem.getClickListener());
            // Status 0 hides the countdown and status 1 shows it. Any other status leaves tvStatus
            // as the previous binding left it.
            if(payedItem.getStatus() == 0){
                tvStatus.setVisibility(View.GONE);
            }else if(payedItem.getStatus() == 1){
                tvStatus.setVisibility(View.VISIBLE);
                // seconds left until the expiration date
                Long diff = (Long.valueOf(payedItem.getExtras().get("expiration_date")) - System.currentTimeMillis()) / 1000;
                // expiration_date must be present and numeric in epoch milliseconds, or
                // Long.valueOf throws. Example: 3 days and 5 hours ahead gives 277200 seconds, and
                // 277200 / 86400 = 3, shown as "剩余3天". Integer division truncates, so the final
                // partial day shows 0 days while diff is still positive.
                if(diff > 0){
                    tvStatus.setText(String.format("剩余%d天",diff / 60 / 60 / 24));
                }else{
                    tvStatus.setText("已结束");
                }
            }
        }
    }

    /**
     * Data contract for this holder. bindData reads the cover path, name, description, new type,
     * status, extras and click listener.
     */
    public interface PayedItem{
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
         * Read only when status is 1, for the key "expiration_date" holding epoch milliseconds as
         * text.
         */
        Map<String, String> getExtras();

        /**
         * 状态 0：隐藏过期时间
         * 1：显示过期时间
         */
        Integer getStatus();

        /**
         * 0 hides the badge; 1 and 2 choose its text.
         */
        Integer getNewType();

        String getExtraText();

        View.OnClickListener getClickListener();
    }
}
