/*
 * Shows one search-result goods row: a cover image, title, favourite count, current price and,
 * during a promotion, the regular price struck through, plus a heart toggle. bindData copies
 * fields from an ItemWaterfallResponse into the views and stores the item id. onClick later uses
 * that id either to open the item screen or, through handlePraise, to favourite or unfavourite the
 * item. Between binds, the only record of favourite status is the displayed count and the heart's
 * selected state; handlePraise reads both and writes them back before calling ItemManager.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.solo.R;
import com.beltetor.solo.manager.ItemManager;
import com.beltetor.solo.dto.ItemInfo;
import com.beltetor.solo.dto.ItemWaterfallResponse;
import com.beltetor.solo.event.LoginRequiredEvent;
import com.beltetor.solo.utils.BizCallback;
import com.beltetor.solo.utils.ImageLoader;
import com.beltetor.solo.utils.IntentFactory;
import com.beltetor.solo.view.base.TuoApplication;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallViewHolder2;

@TuoViewHolder(layoutId = R.layout.vh_goods_search_goods_list)
public class GoodsSearchListVH extends WaterfallViewHolder2 implements View.OnClickListener {
    private SimpleDraweeView sdv_goods;
    private TextView tv_title;
    private TextView tv_price_cur;
    private TextView tv_price_last;
    private TextView tv_praise_cnt;
    private ImageView iv_like;
    private long itemId;
    private BizCallback<Void> sendPraiseCallBack;
    private Context ctx;

    public GoodsSearchListVH(View itemView, Context ctx) {
        super(itemView);
        this.ctx = ctx;
        sdv_goods = (SimpleDraweeView) itemView.findViewById(R.id.sdv_goods);
        tv_praise_cnt = (TextView) itemView.findViewById(R.id.tv_praise_cnt);
        tv_title = (TextView) itemView.findViewById(R.id.tv_title);
        tv_price_cur = (TextView) itemView.findViewById(R.id.tv_price_cur);
        tv_price_last = (TextView) itemView.findViewById(R.id.tv_price_last);
        iv_like = (ImageView) itemView.findViewById(R.id.iv_praise);

        // Draws the previous price struck through. The strike-through flag is added to the
        // paint's existing flags.
        tv_price_last.getPaint().setFlags(tv_price_last.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        // A single listener serves both the heart and the whole row, and onClick tells them apart
        // by comparing the clicked view.
        iv_like.setOnClickListener(this);
        itemView.setOnClickListener(this);
        initData();
    }

    private void initData() {
        // This callback is shared by every favourite and unfavourite request from this row. Its
        // success handler does nothing, so the count and heart changed locally in handlePraise
        // stay as they are.
        sendPraiseCallBack = new BizCallback<Void>(ctx) {
            @Override
            public void onBizSuccess(Void data) {

            }
        };
    }

    @Override
    public void bindData(int position, Object data, Context context) {
        ItemInfo itemInfo = ((ItemWaterfallResponse) data).getItemInfo();
        // Only the first picture is used, so the item needs at least one.
        ImageLoader.loadImage(sdv_goods, itemInfo.getPics().get(0), 160, 160);
        tv_title.setText(itemInfo.getItemTitle());
        tv_praise_cnt.setText(itemInfo.getItemCounter().getFavoritesNum().toString());
        itemId = itemInfo.getItemId();

        // With a promotion, the promotional price becomes the main price and the regular price
        // appears struck through. Without one, the old-price view is set to GONE so it takes no
        // space.
        if (!itemInfo.isUmpShown()) {
            tv_price_cur.setText(itemInfo.getPrice().getPriceDesc());
            tv_price_last.setVisibility(View.GONE);
        } else {
            tv_price_cur.setText(itemInfo.getUmpPrice().getPriceDesc());
            tv_price_last.setText(itemInfo.getPrice().getPriceDesc());
            tv_price_last.setVisibility(View.VISIBLE);
        }

        if(((ItemWaterfallResponse) data).isFavorite()){
            iv_like.setSelected(true);
        }else{
            iv_like.setSelected(false);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == iv_like){
            // A tap while logged out only posts a login request event and leaves the heart and
            // count unchanged.
            if(!TuoApplication.instance.isLoggedIn()){
                de.greenrobot.event.EventBus.getDefault().post(new LoginRequiredEvent(2));
            } else{
                handlePraise();
            }
        }else if (v == itemView) {
            ctx.startActivity(IntentFactory.createItemIntent(itemId, ctx));
        }
    }

    private void handlePraise() {
        // The state is read before toggling, and a heart that was already selected means
        // unfavourite. For example, a count of 12 with the heart unselected becomes selected with
        // 13, and a second tap returns it to 12. The count is parsed from the view's text, so that
        // text must be a plain integer, as bindData sets it.
        boolean isSelected = iv_like.isSelected();
        iv_like.setSelected(!isSelected);
        int praiseNum = Integer.parseInt(tv_praise_cnt.getText().toString());
        if (isSelected) {
            tv_praise_cnt.setText("" + (praiseNum - 1));
            ItemManager.getInstance().cancelFavoriteItem(ctx, sendPraiseCallBack, itemId);
        } else {
            ItemManager.getInstance().favoriteItem(ctx, sendPraiseCallBack, itemId);
            tv_praise_cnt.setText("" + (praiseNum + 1));
        }
    }
}
