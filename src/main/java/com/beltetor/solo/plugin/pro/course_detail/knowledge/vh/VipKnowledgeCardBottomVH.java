/*
 * Holder for the bottom strip of a knowledge card whose look comes from its layout,
 * vip_vh_knowledge_card_bottom; unlike the audio, picture, score, text and video holders, it is
 * built from the item view alone, with no Context.
 */
package com.beltetor.solo.plugin.pro.course_detail.knowledge.vh;

import android.content.Context;
import android.view.View;

import com.beltetor.solo.plugin.pro.R;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolder;

/**
 * 知识卡片底部的VH
 */
@TuoViewHolder(layoutId = R.layout.vip_vh_knowledge_card_bottom)
public class VipKnowledgeCardBottomVH extends BaseWaterfallViewHolder {

    public VipKnowledgeCardBottomVH(View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(int position, Object data, Context context) {
        if (null == data) {
            return;
        }
        if (data instanceof CardBottomData) {
            CardBottomData responseData = (CardBottomData) data;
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
     * Data type checked in bindData; it declares no methods.
     */
    public static interface CardBottomData {

    }
}
