/*
 * A row for items that have no dedicated type. It binds nothing, and tapping it only shows a toast
 * saying this type cannot be previewed yet.
 */
package com.beltetor.solo.viewholder;

import com.beltetor.solo.R;
import android.content.Context;
import android.view.View;

import com.beltetor.solo.utils.ToastHelper;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;

@TuoViewHolder(layoutId = R.layout.vh_tv_not_support_type)
public class NotSupportTypeViewHolder extends BaseWaterfallViewHolder {
    /**
     * The toast uses the context passed here, not the one given to bindData.
     */
    public NotSupportTypeViewHolder(View itemView,final Context ctx) {
        super(itemView);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ToastHelper.showToast(ctx,"暂不支持此类型的预览");
            }
        });
    }

    @Override
    public void bindData(int position, Object data, Context ctx) {

    }
}
