/*
 * Binds one gift item into a selectable grid cell. bindData fills the cover image, corner badge,
 * free-count badge, name and price text from a GiftInfoResponse and applies the selection look.
 * setSelcet can also be called on its own to toggle that look. The last bound item is kept so
 * callers can read it back through getData.
 */
package com.beltetor.solo.view.prop.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.library.image.FrescoImageUtil;
import com.beltetor.solo.R;
import com.beltetor.solo.dto.GiftInfoResponse;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolder;
import com.beltetor.solo.widgetlibrary.util.DisplayUtilDoNotUseEverAgin;

@TuoViewHolder(layoutId = R.layout.vh_dialog_prop)
public class PropViewHolder extends BaseWaterfallViewHolder {

    private SimpleDraweeView sdv_pic;
    private TextView tv_name, tv_price;
    private TextView tvFlagSpecialEffect;//角标
    private TextView tvFreeNum;
    private GiftInfoResponse mData;
    /**
     * Selection survives holder reuse: bindData only overwrites it when the IS_SELECT param is
     * present, and otherwise reapplies the value from the previous bind or setSelcet call.
     */
    private boolean isSelect = false;

    /**
     * Key under which the caller stores the selection state in the holder's params; the stored
     * value is cast straight to boolean.
     */
    public static final String IS_SELECT = "isSelect";//是否选中

    public PropViewHolder(View v) {
        super(v);
        sdv_pic = (SimpleDraweeView) v.findViewById(com.beltetor.solo.host.R.id.sdv_pic);
        tv_name = (TextView) v.findViewById(com.beltetor.solo.host.R.id.tv_name);
        tv_price = (TextView) v.findViewById(com.beltetor.solo.host.R.id.tv_price);
        tvFlagSpecialEffect = (TextView) v.findViewById(com.beltetor.solo.host.R.id.tv_flag_special);
        tvFreeNum = (TextView) v.findViewById(com.beltetor.solo.host.R.id.tv_free_num);
    }

    @Override
    public void bindData(int sectionId, Object data, Context context) {
        // Data of any other type leaves every view, the selection and mData as they were.
        if (data instanceof GiftInfoResponse) {
            //设置选择的状态
            if (getParam(IS_SELECT) != null) {
                isSelect = (boolean) getParam(IS_SELECT);
            }
            setSelcet(isSelect);
            mData = (GiftInfoResponse) data;
            //图片
            if (mData.getCoverPath() != null) {
                FrescoImageUtil.load(sdv_pic, mData.getCoverPath());
            } else {
                FrescoImageUtil.loadResId(sdv_pic, com.beltetor.solo.host.R.drawable.default_cover);
            }
            //角标
            if (mData.getEffectIconName() != null) {
                tvFlagSpecialEffect.setText(mData.getEffectIconName());
                tvFlagSpecialEffect.setVisibility(View.VISIBLE);
            } else {
                tvFlagSpecialEffect.setVisibility(View.GONE);
            }
            //次数
            if (mData.getFreeCount() != null && mData.getFreeCount() > 0) {
                tvFreeNum.setVisibility(View.VISIBLE);
                tvFreeNum.setText(String.valueOf(mData.getFreeCount()));
            } else {
                // A null or zero free count hides the badge, so only positive counts are shown.
                tvFreeNum.setVisibility(View.GONE);
            }
            //名字
            tv_name.setText(mData.getName() != null ? mData.getName() : "");
            // A positive free count replaces the price, so a count of 3 shows 剩余3; otherwise the
            // price text plus " 零钱" is shown, or an empty string when there is no price.
            if (mData.getFreeCount()!= null && mData.getFreeCount() > 0){
                tv_price.setText(String.format("剩余%d", mData.getFreeCount()));
            }else {
                tv_price.setText(mData.getPrice() != null ? mData.getPrice().getCourseItemPrice(false) + " 零钱" :"");
            }

        }
    }

    public void setSelcet(boolean isSelect) {
        this.isSelect = isSelect;
        // Resource id 0 removes the background, so an unselected cell has none.
        itemView.setBackgroundResource(isSelect ? com.beltetor.solo.host.R.drawable.vh_prop_select_bg : 0);
        tv_name.setTextColor(isSelect ? DisplayUtilDoNotUseEverAgin.getColor(context, com.beltetor.solo.host.R.color.color_4)
                : DisplayUtilDoNotUseEverAgin.getColor(context, com.beltetor.solo.host.R.color.color_10));
    }

    /**
     * Returns null until bindData has received a GiftInfoResponse.
     */
    public GiftInfoResponse getData() {
        return mData;
    }
}
