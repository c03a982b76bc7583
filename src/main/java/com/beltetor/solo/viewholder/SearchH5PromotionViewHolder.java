/*
 * Shows a promotion card whose cover image and title come from an IProvider data item, and hands
 * the card's click handling to that provider. The item view spans the full width at a fixed height
 * from the dp_160 dimension. Fields marked BindView are ButterKnife view bindings.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.library.util.DisplayUtils;
import com.beltetor.solo.R;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;
import com.beltetor.solo.widgetlibrary.util.FrescoUtil;

@TuoViewHolder(layoutId = R.layout.search_h5_promotion)
public class SearchH5PromotionViewHolder extends BaseWaterfallViewHolder {

    @BindView(R.id.sdv_cover)
    SimpleDraweeView sdvCover;
    @BindView(R.id.tv_title_tag)
    TextView tvTitleTag;
    @BindView(R.id.tv_title)
    TextView tvTitle;


    public SearchH5PromotionViewHolder(View itemView) {
        super(itemView);
        itemView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                DisplayUtils.getDimensionPx(com.beltetor.solo.host.R.dimen.dp_160)));
    }

    @Override
    public void bindData(int position, Object dataItem, Context context) {
        // A null item leaves the views as an earlier bind set them.
        if (dataItem == null) {
            return;
        }
        IProvider iProvider = (IProvider) dataItem;
        FrescoUtil.displayImage(sdvCover, iProvider.getCover());
        tvTitle.setText(iProvider.getTitle());
        // The listener is replaced on each bind, so a reused card does not keep the previous
        // item's action.
        itemView.setOnClickListener(iProvider.getItemClick());
    }

    /**
     * Supplies what one promotion card shows: the cover image address passed to Fresco, the title
     * and the click action.
     */
    public interface IProvider {

        String getCover();

        View.OnClickListener getItemClick();

        String getTitle();
    }

}
