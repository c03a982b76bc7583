/*
 * Shows a cover image, a title and a status line for any data that implements the nested
 * ChapterItem interface, and passes row taps to that item's onItemClick. Null data, or data of any
 * other type, is ignored, so the row keeps the content and click listener it had before.
 */
package com.beltetor.solo.plugin.pro.chapter.vh;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.library.image.FrescoImageUtil;
import com.beltetor.solo.plugin.pro.R;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolder;

@TuoViewHolder(layoutId = R.layout.vip_vh_vip_chapter)
public class VipChapterVH extends BaseWaterfallViewHolder {

    @BindView(R.id.sdv_cover)
    SimpleDraweeView sdvCover;
    @BindView(R.id.tv_des)
    TextView tvDes;
    @BindView(R.id.tv_status)
    TextView tvStatus;

    public VipChapterVH(View itemView) {
        super(itemView);
    }


    @Override
    public void bindData(int position, Object data, Context context) {
        if (data != null && data instanceof ChapterItem) {
            final ChapterItem item = (ChapterItem) data;
            FrescoImageUtil.load(sdvCover, item.getCover());
            tvDes.setText(item.getTitle());
            tvStatus.setText(item.getStatus());
            // A new listener is set on every bind, so a recycled row never calls the item it
            // showed earlier.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    item.onItemClick();
                }
            });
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
     * Keeps the row independent of any DTO: VipChapterItem implements this interface over a
     * content response.
     */
    public interface ChapterItem {
        String getCover();

        String getTitle();

        String getStatus();

        void onItemClick();
    }
}
