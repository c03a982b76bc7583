/*
 * Binds a knowledge card's cover from any CoverData: the title goes to the text view and the cover
 * to the background image, both views injected by VipKnowledgeCoverVH_ViewBinding. Null, or data
 * that is not a CoverData, leaves both views as they were.
 */
package com.beltetor.solo.plugin.pro.course_detail.knowledge.vh;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.library.image.FrescoImageUtil;
import com.beltetor.solo.plugin.pro.R;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolder;

/**
 * 知识卡片封面
 */
@TuoViewHolder(layoutId = R.layout.vip_vh_knowledge_cover)
public class VipKnowledgeCoverVH extends BaseWaterfallViewHolder {

    /**
     * Both view fields are set from sdv_background and tv_title by the binding, and both are null
     * after unbind.
     */
    @BindView(R.id.sdv_background)
    SimpleDraweeView sdvBackground;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    public VipKnowledgeCoverVH(View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(int position, Object data, Context context) {
        if (null == data) {
            return;
        }
        // The title is always set, so a recycled holder shows the new title; a null cover clears
        // the previous background.
        if (data instanceof CoverData) {
            CoverData responseData = (CoverData) data;
            tvTitle.setText(responseData.getTitle());
            if (responseData.getCover() != null) {
                FrescoImageUtil.load(sdvBackground, responseData.getCover());
            } else {
                sdvBackground.setController(null);
            }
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
     * VipKnowledgeCoverAdapter implements this with a non-null title, and its getCover may return
     * null.
     */
    public static interface CoverData {
        String getTitle();

        String getCover();
    }
}
