/*
 * Fills the ranking list's top banner with a notice chosen by the list type in TopUserListResp.
 * Types 2 and 3 say that rankings are recalculated every Monday at 10:00, type 4 says that this
 * week's list is generated next Monday, and any other type leaves the text unchanged.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.beltetor.solo.dto.TopUserListResp;
import com.beltetor.solo.host.R;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;

/**
 * 排行榜头部
 */
@TuoViewHolder(layoutId = R.layout.vh_ranking_header_top)
public class RankingTopVH extends BaseWaterfallViewHolder {

    private TopUserListResp topUserListResp;
    private TextView tv_describe;

    public RankingTopVH(View itemView, Context context) {
        super(itemView, context);
        tv_describe = (TextView) itemView.findViewById(R.id.tv_describe);
    }

    @Override
    public void bindData(int position, Object obj, Context context) {
        topUserListResp = (TopUserListResp) obj;
        switch (topUserListResp.getType()) {
            case 2:
                tv_describe.setText("*每周一10:00重新计算排名");
                break;
            case 3:
                tv_describe.setText("*每周一10:00重新计算排名");
                break;
            case 4:
                tv_describe.setText("*下周一将生成本周榜单");
                break;
        }
    }
}
