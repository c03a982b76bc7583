/*
 * Binds the viewer's own entry on the training-time ranking: avatar, training minutes, this week's
 * rank text and, only when the server supplies it, last week's rank. The constructor looks up the
 * child views once and makes the holder the click listener of lyt_onclicked. bindData stores the
 * response, and onClick reads it to open that user's detail screen, so a bind must come before any
 * tap.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beltetor.library.util.StringUtils2;
import com.beltetor.solo.dto.UserTrainingTimeResponse;
import com.beltetor.solo.host.R;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;
import com.beltetor.solo.widgetlibrary.usericon.UserIconWidget;

import java.math.BigDecimal;
import java.text.DecimalFormat;

@TuoViewHolder(layoutId = R.layout.vh_rank_myrank)
public class RankMyRankViewHolder extends BaseWaterfallViewHolder implements View.OnClickListener {
    private Context context;
    private UserIconWidget userIcon_head;
    private TextView tv_trainTime;
    private TextView tv_rankNum;
    private TextView tv_tv_lastWeek_rankNum;
    private TextView tv_rankText;
    private TextView tv_lastWeek_rankText;
    private RelativeLayout lyt_onclicked;
    private UserTrainingTimeResponse response;

    public RankMyRankViewHolder(View itemView, Context context) {
        super(itemView);
        this.context = context;

        userIcon_head = (UserIconWidget) itemView.findViewById(R.id.userIcon_head);
        tv_trainTime = (TextView) itemView.findViewById(R.id.tv_trainTime);
        tv_rankNum = (TextView) itemView.findViewById(R.id.tv_rankNum);
        tv_tv_lastWeek_rankNum = (TextView) itemView.findViewById(R.id.tv_tv_lastWeek_rankNum);
        tv_rankText = (TextView) itemView.findViewById(R.id.tv_rankText);
        tv_lastWeek_rankText = (TextView) itemView.findViewById(R.id.tv_lastWeek_rankText);
        lyt_onclicked = (RelativeLayout) itemView.findViewById(R.id.lyt_onclicked);

        lyt_onclicked.setOnClickListener(this);

    }

    @Override
    public void bindData(int position, Object obj, Context context) {
        // A null item returns early, leaving the previous content in place.
        if (obj == null) return;
        response = (UserTrainingTimeResponse) obj;
        userIcon_head.showIcon(response.parseToUserIconWidgetVO());

        if (response.getTrainingTime() != null) {
            // Training time is formatted with comma grouping and no fraction digits, for example
            // 45000 becomes "45,000 min".
            BigDecimal trainingTime = new BigDecimal(response.getTrainingTime());//训练时间
            DecimalFormat bf = new DecimalFormat(",###,###");
            tv_trainTime.setText(bf.format(trainingTime) + " min");
        }

        // With no training time the label still shows the unit, as " min" with no number.
        if (response.getTrainingTime() == null) {
            tv_trainTime.setText(" min");
        }

        // The rank description from the response is shown as given, without formatting.
        tv_rankNum.setText(response.getRankDesc());

        // The "last week's rank" caption and its value are filled and shown together only when the
        // description is non-empty; otherwise both are set to GONE so they take no space in the
        // layout.
        if (StringUtils2.isNotEmpty(response.getLastRankDesc())) {
            tv_lastWeek_rankText.setText("上周的排名");
            tv_tv_lastWeek_rankNum.setText(response.getLastRankDesc());
            tv_lastWeek_rankText.setVisibility(View.VISIBLE);
            tv_tv_lastWeek_rankNum.setVisibility(View.VISIBLE);
        } else {
            tv_lastWeek_rankText.setVisibility(View.GONE);
            tv_tv_lastWeek_rankNum.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Depends on the response stored by the latest bindData.
        context.startActivity(IntentUtils.getUserDetailWithNickIntent(response.getUserId(), response.getUserNick(), context));
    }
}
