/*
 * Binds one entrance tile: it loads the cover, sets the title and watch count, and on tap records
 * the title with the tracker and routes to the detail page with the item's id. Data arrives as any
 * object implementing QuickKnowEntranceData, which keeps the holder independent of the response
 * type.
 */
package com.beltetor.solo.quick_know.enterance.vh;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.library.image.FrescoImageUtil;
import com.beltetor.solo.R;
import com.beltetor.solo.quick_know.analytics.QuickKnowTracker;
import com.beltetor.solo.router.Router;
import com.beltetor.solo.utils.NullDefaults;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolder;

@TuoViewHolder(layoutId = R.layout.quick_know_vh_entrance)
public class QuickKnowEntranceVH extends BaseWaterfallViewHolder {

    /***
     * 封面
     */
    @BindView(R.id.sdv_cover)
    SimpleDraweeView sdvCover;

    /***
     * 标题
     */
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.tv_num)
    TextView tvNum;

    public QuickKnowEntranceVH(View view) {
        super(view);
    }

    @Override
    public void bindData(int position, Object data, final Context context) {
        // Anything else, null included, returns early and leaves the views showing whatever was
        // bound before.
        if (data == null || !(data instanceof QuickKnowEntranceData)) {
            return;
        }

        final QuickKnowEntranceData resource = (QuickKnowEntranceData) data;

        // With no cover the image left over from the last bind is cleared.
        if (!TextUtils.isEmpty(resource.getCover())) {
            FrescoImageUtil.load(sdvCover, resource.getCover());
        } else {
            sdvCover.setImageURI((String) null);
        }

        // nullToEmpty keeps a null title from reaching setText.
        tvTitle.setText(NullDefaults.nullToEmpty(resource.getTitle()));

        // Uses GONE rather than INVISIBLE, so a hidden title takes no space in the tile.
        tvTitle.setVisibility(resource.isTitleHidden() ? View.GONE : View.VISIBLE);

        tvNum.setText(NullDefaults.nullToEmpty(resource.getWatchCountDes()));

        // Set again on every bind, so a recycled holder opens the item bound last, not an earlier
        // one.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                QuickKnowTracker.track(context, resource.getTitle());
                Router.buildPostcard("/quick_know/detail")
                        .withLong("quickKnowId", resource.getId())
                        .navigation();
            }
        });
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
     * Contract the tile reads from; QuickKnowEntranceItem implements it over a resource response.
     */
    public interface QuickKnowEntranceData {

        String getCover();

        String getTitle();

        String getWatchCountDes();

        Long getId();

        boolean isTitleHidden();
    }
}
