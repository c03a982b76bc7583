/*
 * Shows a dialog that lists a user's coupons as checkable rows, built from the given response
 * list, and places it full-width at the bottom of the screen. The constructor builds one row for
 * each entry that has coupon info. It tags the row with that entry's list index and registers the
 * caller's click listener on it. rowIndices records the same index for each row, in child order.
 * setCheckedIndex and getCheckedIndex use rowIndices to translate between list indices and child
 * positions.
 */
package com.beltetor.solo.live.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.beltetor.solo.host.R;
import com.beltetor.solo.live.models.http.CouponInfoResponse;
import com.beltetor.solo.live.models.http.UserCouponInfoResponse;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class CouponChooseDialog extends Dialog {

    /**
     * Compared against CouponInfoResponse.getType(). Any other type, including TYPE_OTHER, shows
     * only the coupon name.
     */
    public static final int TYPE_CASH = 0;
    public static final int TYPE_DISCOUNT = 1;
    public static final int TYPE_OTHER = 2;
    public static final int TYPE_NOT_USE = 3;

    private LinearLayout container;
    private DecimalFormat priceFormat;
    private Context context;
    // couponInfos index for each child row, in child order.
    private ArrayList<Integer> rowIndices = new ArrayList<Integer>();

    public CouponChooseDialog(Context context, ArrayList<UserCouponInfoResponse> couponInfos, View.OnClickListener onClickListener) {
        super(context, R.style.couponChooseDialog);
        setContentView(R.layout.view_coupon_choose);
        this.context = context;
        setCanceledOnTouchOutside(true);
        container = (LinearLayout) findViewById(R.id.root_container);
        // Drops trailing zeros and keeps at most two decimals, so an amount of 5.0 shows as 5 and
        // 8.50 shows as 8.5.
        priceFormat = new DecimalFormat("0.##");
        if(couponInfos != null){
            for(int i = 0; i< couponInfos.size();i++){
                // Entries without coupon info are skipped. After a skip, child positions no longer
                // match the couponInfos indices held in the tags, so rowIndices maps between them.
                if(couponInfos.get(i).getCouponInfo() != null){
                    SelfTextCkb view = new SelfTextCkb(context);
                    CouponInfoResponse couponInfo = couponInfos.get(i).getCouponInfo();
                    if(couponInfo.getType() == TYPE_CASH){
                        // Cash and discount coupons show the formatted amount, then a unit suffix,
                        // then the name. The two types differ only in the suffix.
                        view.setContent(priceFormat.format(couponInfo.getAmount()) + "元"+ couponInfo.getName());
                    }else if(TYPE_DISCOUNT == couponInfo.getType()){
                        view.setContent(priceFormat.format(couponInfo.getAmount()) + "折" + couponInfo.getName());
                    }else if(TYPE_NOT_USE == couponInfo.getType()){
                        // A not-use entry shows a fixed label instead of an amount and name.
                        view.setContent("不使用");
                    }else{
                        view.setContent(couponInfo.getName());
                    }
                    // The tag is the couponInfos index i, not the child position, so click
                    // handlers and setCheckedIndex both work in list indices.
                    view.setTagAndClickListener(i, onClickListener);
                    container.addView(view);
                    rowIndices.add(i);
                }
            }
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window =getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Stretches the window to the full display width and pins it to the bottom edge.
        params.width = context.getResources().getDisplayMetrics().widthPixels;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }

    /**
     * Checks only the row whose recorded list index equals index and unchecks every other row. An
     * index with no row, such as a skipped entry, leaves all rows unchecked.
     */
    public void setCheckedIndex(int index){
        for(int i = 0; i< container.getChildCount();i++){
            if(rowIndices.get(i) != index){
                ((SelfTextCkb)container.getChildAt(i)).setChecked(false);
            }else{
                ((SelfTextCkb)container.getChildAt(i)).setChecked(true);
            }
        }
    }

    /**
     * Returns the list index of the first checked row, or -1 if none is checked. For example, with
     * rows for entries 0 and 2 (entry 1 skipped) and the second row checked, this returns 2.
     */
    public int getCheckedIndex() {
        for (int i = 0; i < container.getChildCount(); i++) {
            if (((SelfTextCkb) container.getChildAt(i)).getChecked()) {
                return rowIndices.get(i);
            }
        }
        return -1;
    }
}
