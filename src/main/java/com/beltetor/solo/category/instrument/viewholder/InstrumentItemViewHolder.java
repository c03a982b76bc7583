/*
 * Half-width card that shows a cover image, title and description taken from an ItemData, and puts
 * the item's click listener on the whole card. Its size is set once in the constructor from the
 * screen width; subclasses reuse this binding and override the size.
 */
package com.beltetor.solo.category.instrument.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.library.AppActivityTracker;
import com.beltetor.library.image.FrescoImageUtil;
import com.beltetor.solo.R;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolder;
import com.beltetor.solo.widgetlibrary.util.DisplayUtilDoNotUseEverAgin;

@TuoViewHolder(layoutId = R.layout.instrument_item)
public class InstrumentItemViewHolder extends BaseWaterfallViewHolder{
    @BindView(R.id.sdv_cover)
    SimpleDraweeView sdvCover;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_desc)
    TextView tvDesc;

    public InstrumentItemViewHolder(View view) {
        super(view);
        // For example, a screen 1080px wide at density 3 turns 75dp into 225px, so each card is
        // (1080 − 225) / 2 = 427px wide after integer division.
        int width = (getScreenWidth() - DisplayUtilDoNotUseEverAgin.dp2px(AppActivityTracker.getApplication(), 75)) / 2;//RecycleView左右各留30，item间距15，故为75
        view.setLayoutParams(new RecyclerView.LayoutParams(width, DisplayUtilDoNotUseEverAgin.dp2px(AppActivityTracker.getApplication(),90)));
    }

    @Override
    public void bindData(int position, Object data, Context context) {
        // Null data leaves the views showing whatever they held before.
        if (data != null){
            ItemData item = (ItemData) data;
            FrescoImageUtil.load(sdvCover, item.getCoverUrl());
            tvTitle.setText(item.getTitle());
            tvDesc.setText(item.getDesc());
            itemView.setOnClickListener(item.getClickListener());
        }
    }

    private int getScreenWidth() {
        // Reads the full pixel width of the default display through the window service.
        Display mDisplay = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        DisplayMetrics mOutMetrics = new DisplayMetrics();
        mDisplay.getMetrics(mOutMetrics);
        return mOutMetrics.widthPixels;
    }


    /**
     * Contract the bound data must meet for the cover, title, description and click handling.
     */
    public interface ItemData {
        String getCoverUrl();
        String getTitle();
        String getDesc();
        View.OnClickListener getClickListener();

    }
}
