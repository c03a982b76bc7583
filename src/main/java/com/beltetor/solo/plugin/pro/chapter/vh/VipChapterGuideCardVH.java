/*
 * Renders a guide-card row in a waterfall list. bindData reads a JSON string stored under the key
 * guideCardInfo in the content item's extend info and parses it into ProGuideCardInfo. It then
 * fills the cover, title, description, the optional button and three tip icon and label pairs, and
 * makes both the row and the button open the card's router URI. The bound view fields must be
 * assigned by VipChapterGuideCardVH_ViewBinding before bindData runs, because bindData uses them
 * directly.
 */
package com.beltetor.solo.plugin.pro.chapter.vh;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.library.image.FrescoImageUtil;
import com.beltetor.library.util.StringUtils2;
import com.beltetor.solo.plugin.pro.R;
import com.beltetor.solo.plugin.pro.chapter.dto.ProGuideCardInfo;
import com.beltetor.solo.plugin.pro.chapter.dto.VipUserStudyPlanChapterContentResponse;
import com.beltetor.solo.router.Router;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolder;

@TuoViewHolder(layoutId = R.layout.vip_vh_guide_card)
public class VipChapterGuideCardVH extends BaseWaterfallViewHolder {

    @BindView(R.id.sdv_cover)
    SimpleDraweeView sdvCover;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.btn)
    Button btn;
    @BindView(R.id.sdv_tip_icon_1)
    SimpleDraweeView sdvTipIcon1;
    @BindView(R.id.sdv_tip_icon_2)
    SimpleDraweeView sdvTipIcon2;
    @BindView(R.id.sdv_tip_icon_3)
    SimpleDraweeView sdvTipIcon3;
    @BindView(R.id.tv_tip_label_1)
    TextView tvTipLabel1;
    @BindView(R.id.tv_tip_label_2)
    TextView tvTipLabel2;
    @BindView(R.id.tv_tip_label_3)
    TextView tvTipLabel3;

    public VipChapterGuideCardVH(View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(final int position, Object data, Context context) {
        // data must be a VipUserStudyPlanChapterContentResponse; any other type makes this cast
        // throw ClassCastException.
        VipUserStudyPlanChapterContentResponse resonpse = (VipUserStudyPlanChapterContentResponse) data;
        // getExtendInfo() must return a map here, and the stored value must be a String or null,
        // or this line throws.
        String guideCardInfoStr = (String) resonpse.getExtendInfo().get("guideCardInfo");

        final ProGuideCardInfo cardInfo = JSONObject.parseObject(
                guideCardInfoStr,
                ProGuideCardInfo.class
        );
        // The row and the button share one listener, so both taps navigate the same way; cardInfo
        // is final so the anonymous class can capture it.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Router.buildPostcardForUri(
                        Uri.parse(cardInfo.getRouter())
                ).navigation();
            }
        };
        itemView.setOnClickListener(listener);
        btn.setOnClickListener(listener);

        //数据塞进去


        FrescoImageUtil.load(sdvCover, cardInfo.getIconPath());

        tvTitle.setText(cardInfo.getTitle());

        tvDesc.setText(cardInfo.getDescription());

        // A null or empty button text hides the button with GONE so it takes no space. Otherwise
        // the text is set and the button is made VISIBLE again, which a recycled holder needs
        // after an earlier bind hid it.
        if (StringUtils2.isEmpty(cardInfo.getButtonText())) {
            btn.setVisibility(View.GONE);
        } else {
            btn.setText(cardInfo.getButtonText());
            btn.setVisibility(View.VISIBLE);
        }

        // The three tip slots are filled the same way, one icon path and one label each, with no
        // emptiness check like the one on the button.
        FrescoImageUtil.load(sdvTipIcon1, cardInfo.getTipIcon1Path());
        tvTipLabel1.setText(cardInfo.getTipLabel1());

        FrescoImageUtil.load(sdvTipIcon2, cardInfo.getTipIcon2Path());
        tvTipLabel2.setText(cardInfo.getTipLabel2());

        FrescoImageUtil.load(sdvTipIcon3, cardInfo.getTipIcon3Path());
        tvTipLabel3.setText(cardInfo.getTipLabel3());
    }
}
