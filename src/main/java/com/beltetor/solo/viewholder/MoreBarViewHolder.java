/*
 * Renders a section header bar whose icon, text and tap target depend on the c_type given to the
 * constructor. The constructor sets a fixed height and the icon for each type. bindData fills the
 * titles from the bound response, and onClick opens the screen for that type, logging a statistics
 * event for two of them. A c_type outside the four constants gets no icon, no bound text and no
 * action.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.beltetor.solo.R;
import com.beltetor.solo.dto.ItemChannelInfo;
import com.beltetor.library.dto.WaterfallBaseResp;
import com.beltetor.solo.utils.IntentFactory;
import com.beltetor.solo.utils.ScreenUtils;
import com.beltetor.solo.utils.StatisticsUtils;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallViewHolder2;
import com.beltetor.solo.view.mall.GoodsRecommendActivity;

public class MoreBarViewHolder extends WaterfallViewHolder2 implements View.OnClickListener {
    private TextView title;
    private TextView introduction;
    private TextView more;
    private ImageView topic_icon;
    private WaterfallBaseResp resp;

    /**
     * One of the C_ constants. It is fixed at construction, so a holder keeps its type when it is
     * reused.
     */
    int c_type;
    Context ctx;

    public static final int C_RECOMMEND_TAG=0;
    public static final int C_RECOMMEND_USER=1;
    public static final int C_RECOMMEND_ITEM = 2;
    public static final int C_ITEM_SALE =3;

    public MoreBarViewHolder(View itemView, Context context,int c_type) {
        super(itemView);
        // The row gets full width and a fixed 50.625dp height, replacing the layout params it was
        // inflated with.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.dpToPx(50.625f));
        itemView.setLayoutParams(params);

        this.c_type=c_type;
        ctx = context;
        title = (TextView) itemView.findViewById(R.id.title);
        introduction = (TextView) itemView.findViewById(R.id.introduction);
        more = (TextView) itemView.findViewById(R.id.more);
        topic_icon= (ImageView) itemView.findViewById(R.id.topic_icon);
        itemView.setOnClickListener(this);

        switch(c_type){
            case C_RECOMMEND_TAG:
                topic_icon.setImageResource(R.drawable.topic_icon_user_detail);
                break;
            case C_RECOMMEND_USER:
                topic_icon.setImageResource(R.drawable.best_man);
                break;
            case C_RECOMMEND_ITEM:
                topic_icon.setImageResource(R.drawable.in_recommend);
                // This type's title is set once here. bindData has no case for this type, so bound
                // data never changes the text.
                title.setText("推荐单品");
                break;
            case C_ITEM_SALE:
                topic_icon.setImageResource(R.drawable.in_on_sale);
                // Clears the compound drawables of the more label, which shows the channel
                // description for this type.
                more.setCompoundDrawables(null,null,null,null);
                break;
        }
    }

    @Override
    public void bindData(int position, Object data, Context context) {
        // For C_ITEM_SALE the data must be an ItemChannelInfo, because it is cast below and again
        // in onClick.
        resp = (WaterfallBaseResp) data;
        switch (c_type){
            case C_RECOMMEND_TAG:
            case C_RECOMMEND_USER:
                title.setText(resp.getTitle());
                // A description such as abc is shown as (abc), and a null description clears the
                // text.
                introduction.setText((resp.getDesc() == null ? "" :"("+ resp.getDesc() +")"));
                break;
            case C_ITEM_SALE:
                title.setText(((ItemChannelInfo)resp).getChannelName());
                more.setText(((ItemChannelInfo)resp).getChannelDesc());
                break;
        }
    }
    @Override
    public void onClick(View v) {
        switch (c_type){
            case C_RECOMMEND_TAG:
                ctx.startActivity(IntentFactory.userDetailIntent(ctx));
                break;
            case C_RECOMMEND_USER:
                ctx.startActivity(IntentFactory.bestManIntent(ctx));
                break;
            case C_RECOMMEND_ITEM:
                StatisticsUtils.onEvent(ctx, "e52");
                Intent i =new Intent(ctx,GoodsRecommendActivity.class);
                ctx.startActivity(i);
                break;
            case C_ITEM_SALE:
                StatisticsUtils.onEvent(ctx, "e48");
                // Opens the channel whose id comes from the most recently bound response.
                ctx.startActivity(IntentFactory.itemChannelIntent(((ItemChannelInfo)resp).getChannelId(),ctx, 2));
                break;
        }
    }


}
