/*
 * Shows one ranked user with an avatar, nickname, training minutes and rank number, and opens that
 * user's profile on tap. The constructor captures the context and sets the click listener once.
 * bindData stores the response that onClick later reads for the user id and nickname. Null data is
 * ignored, so the previous user's views and click target stay in place.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.beltetor.solo.dto.UserTrainingTimeResponse;
import com.beltetor.solo.host.R;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;
import com.beltetor.solo.widgetlibrary.usericon.UserIconWidget;

import java.math.BigDecimal;
import java.text.DecimalFormat;

@TuoViewHolder(layoutId = R.layout.vh_rank_100list)
public class Rank100listViewHolder extends BaseWaterfallViewHolder implements View.OnClickListener{

    /**
     * Kept from the constructor and used only to start the profile screen.
     */
    private Context context;
    private UserIconWidget userIcon_head;
    private TextView emojicon_name,tv_trainTime,tv_rankNum;
    /**
     * Set by bindData; onClick needs a non-null bind before the first tap.
     */
    private UserTrainingTimeResponse response;

    public Rank100listViewHolder(View itemView, Context context) {
        super(itemView);
        this.context = context;

        userIcon_head = (UserIconWidget) itemView.findViewById(R.id.userIcon_head);
        emojicon_name = (TextView) itemView.findViewById(R.id.emojicon_name);
        tv_trainTime = (TextView) itemView.findViewById(R.id.tv_trainTime);
        tv_rankNum = (TextView) itemView.findViewById(R.id.tv_rankNum);

        itemView.setOnClickListener(this);

    }

    @Override
    public void bindData(int itemPosition, Object data, Context context) {
        if(data == null){
            return;
        }
        this.response = (UserTrainingTimeResponse) data;

        userIcon_head.showIcon(response.parseToUserIconWidgetVO());
        emojicon_name.setText(response.getUserNick());
        if(response.getTrainingTime() != null) {
            BigDecimal bigDecimal = new BigDecimal(response.getTrainingTime());
            // Groups digits by three with no decimals, so 1234567 shows as "1,234,567 min" in a
            // locale that uses commas; the separator depends on the default locale.
            DecimalFormat decimalFormat = new DecimalFormat(",###,###");
            tv_trainTime.setText(decimalFormat.format(bigDecimal) + " min");
        }else {
            // Cleared so that a recycled row does not keep another user's minutes.
            tv_trainTime.setText("");
        }
        // The rank is shown with a trailing space.
        tv_rankNum.setText(response.getRank() + " ");
        //set rank 2 and 3 text color different from the others
        if(response.getRank() == 2 || response.getRank() == 3) {
            // Ranks 2 and 3 share one color, and every other rank, including 1, gets the second
            // color.
            tv_rankNum.setTextColor(Color.parseColor("#F37845"));
        }else {
            tv_rankNum.setTextColor(Color.parseColor("#AED95F"));
        }
    }

    @Override
    public void onClick(View view){
        context.startActivity(IntentUtils.getUserDetailWithNickIntent(response.getUserId(), response.getUserNick(), context));
    }
}
