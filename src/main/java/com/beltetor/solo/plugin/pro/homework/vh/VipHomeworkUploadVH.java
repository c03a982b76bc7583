/*
 * List row whose only behavior is its upload button: a click posts a new UploadRequestEvent on the
 * event bus for whichever screen listens for it. bindData only checks the data type and changes
 * nothing on the row.
 */
package com.beltetor.solo.plugin.pro.homework.vh;

import android.content.Context;
import android.view.View;

import butterknife.OnClick;

import com.beltetor.library.util.EventBusUtils;
import com.beltetor.solo.plugin.pro.R;
import com.beltetor.solo.plugin.pro.homework.event.UploadRequestEvent;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolder;

@TuoViewHolder(layoutId = R.layout.vip_vh_homework_upload)
public class VipHomeworkUploadVH extends BaseWaterfallViewHolder {

    public interface UploadData2 {

    }

    public VipHomeworkUploadVH(View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(int position, Object data, Context context) {
        if (data != null && data instanceof UploadData2) {
            UploadData2 uploadData = (UploadData2) data;
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * Wired by the view binding through a debouncing listener, so taps arriving before that
     * listener re-enables itself are dropped.
     */
    @OnClick(R.id.tv_upload)
    public void onViewClicked() {
        EventBusUtils.post(new UploadRequestEvent());
    }
}
