/*
 * Binds one UserTrainingTimeResponse into a champion card: avatar widget, nickname, training
 * minutes with thousands grouping, and a blurred copy of the user's icon as the card background.
 * The constructor looks up each child view once and registers the holder as click listener on the
 * inner layout lyt_sublyt. bindData keeps the response in a field so that a later tap can open
 * that user's detail screen with id and nickname, so bindData has to run before any click is
 * handled.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.library.image.FrescoImageUtil;
import com.beltetor.library.util.DisplayUtils;
import com.beltetor.solo.dto.UserTrainingTimeResponse;
import com.beltetor.solo.host.R;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;
import com.beltetor.solo.widgetlibrary.usericon.UserIconWidget;

import java.math.BigDecimal;
import java.text.DecimalFormat;

@TuoViewHolder(layoutId = R.layout.vh_rank_champion)
public class RankChampionViewHolder extends BaseWaterfallViewHolder implements View.OnClickListener {

    private Context context;
    private UserIconWidget userIcon_head;
    private TextView emojicon_name;
    private TextView tv_trainTime;
    private RelativeLayout lyt_sublyt;
    private SimpleDraweeView simpleDraweeView_container_bg;
    private UserTrainingTimeResponse response;

    public RankChampionViewHolder(View itemView, Context context) {
        super(itemView);
        this.context = context;

        userIcon_head = (UserIconWidget) itemView.findViewById(R.id.userIcon_head);
        emojicon_name = (TextView) itemView.findViewById(R.id.emojicon_name);
        tv_trainTime = (TextView) itemView.findViewById(R.id.tv_trainTime);
        lyt_sublyt = (RelativeLayout) itemView.findViewById(R.id.lyt_sublyt);
        simpleDraweeView_container_bg = (SimpleDraweeView) itemView.findViewById(R.id.simpleDraweeView_container_bg);

        lyt_sublyt.setOnClickListener(this);

    }

    @Override
    public void bindData(int position, Object obj, Context context) {
        // A null item returns early and leaves every view showing whatever the previous bind put
        // there.
        if (obj == null) return;
        response = (UserTrainingTimeResponse) obj;
        userIcon_head.showIcon(response.parseToUserIconWidgetVO());
        emojicon_name.setText(response.getUserNick());
        if (response.getTrainingTime() == null) {
            // With no training time the label gets a single space, with no "min" suffix.
            tv_trainTime.setText(" ");
        } else {
            BigDecimal trainingTime = new BigDecimal(response.getTrainingTime());//训练时间
            // The pattern groups digits in threes and keeps no fraction digits, so 1234567 shows
            // as "1,234,567 min" and any fractional part is rounded away.
            DecimalFormat df = new DecimalFormat(",###,###");
            tv_trainTime.setText(df.format(trainingTime) + " min");
        }

        // Icons that FrescoImageUtil reports as default are replaced by a fixed placeholder image
        // URL before blurring.
        String strUrl = FrescoImageUtil.isDefaultImage(response.getIconPath()) ? "http://images.example/default_header_img.png" : response.getIconPath();
        int w = simpleDraweeView_container_bg.getLayoutParams().width;
        // The blurred thumbnail is requested at full screen width by 165 dp tall, independent of
        // the view's own layout width.
        FrescoImageUtil.loadBlurredThumbnail(simpleDraweeView_container_bg, strUrl, DisplayUtils.getScreenWidth(), DisplayUtils.dp2px(165));
    }


    @Override
    public void onClick(View v) {
        // Reads the response stored by bindData to build the user-detail intent from its id and
        // nickname.
        context.startActivity(IntentUtils.getUserDetailWithNickIntent(response.getUserId(), response.getUserNick(), context));
    }
}
