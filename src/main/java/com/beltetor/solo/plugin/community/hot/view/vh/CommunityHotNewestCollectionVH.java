/*
 * Shows up to four of the newest collection entries, each as a cover image with its creation time,
 * in slots 0 to 3 that match list positions 0 to 3. The cover height is adjusted once when the
 * holder is created, and the whole item opens the newest-posts tab at index 1, whatever slot is
 * tapped. Binding checks list size and element type per slot, so a short or mixed list fills only
 * the slots it can and leaves the rest unchanged.
 */
package com.beltetor.solo.plugin.community.hot.view.vh;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.finger.util.DateUtils;
import com.beltetor.library.image.FrescoImageUtil;
import com.beltetor.library.util.CollectionUtils;
import com.beltetor.solo.plugin.community.R;
import com.beltetor.solo.plugin.community.hot.data.dto.HotPageNewestCollectionResponse;
import com.beltetor.solo.plugin.community.hot.view.HotPageLayoutHelper;
import com.beltetor.solo.router.Router;
import com.beltetor.solo.utils.NullDefaults;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolder;

import java.util.List;

@TuoViewHolder(layoutId = R.layout.community_vh_hot_newest_collection)
public class CommunityHotNewestCollectionVH extends BaseWaterfallViewHolder {
    /**
     * Cover and time views come in pairs by index; cover n and time n show the same entry.
     */
    @BindView(R.id.sdv_cover_0)
    SimpleDraweeView sdvCover0;
    @BindView(R.id.sdv_cover_1)
    SimpleDraweeView sdvCover1;
    @BindView(R.id.sdv_cover_2)
    SimpleDraweeView sdvCover2;
    @BindView(R.id.sdv_cover_3)
    SimpleDraweeView sdvCover3;
    @BindView(R.id.tv_time_0)
    TextView tvTime0;
    @BindView(R.id.tv_time_1)
    TextView tvTime1;
    @BindView(R.id.tv_time_2)
    TextView tvTime2;
    @BindView(R.id.tv_time_3)
    TextView tvTime3;

    public CommunityHotNewestCollectionVH(View itemView) {
        super(itemView);
        // Uses the base class's context field; done in the constructor so it runs once per holder
        // rather than on each bind.
        HotPageLayoutHelper.adjustImageHeight(context, itemView);
        // Set once here because the destination does not depend on the bound data.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Router.buildPostcard("/forum/post_newest_tab")
                        .withInt("index", 1)
                        .navigation();
            }
        });
    }

    @Override
    public void bindData(int position, Object data, Context context) {
        if (data instanceof List) {
            List<Object> objectList = (List<Object>) data;
            // An empty list returns without touching any view, so all four slots keep what they
            // showed before.
            if (CollectionUtils.isEmpty(objectList)) {
                return;
            }

            // Size guard per slot: a list of two entries fills slots 0 and 1 only, and slots 2 and
            // 3 are left as they were.
            if (objectList.size() > 0 && objectList.get(0) instanceof HotPageNewestCollectionResponse) {
                HotPageNewestCollectionResponse response = (HotPageNewestCollectionResponse) objectList.get(0);
                // A null cover path is passed to the loader as an empty string.
                FrescoImageUtil.load(sdvCover0, NullDefaults.nullToEmpty(response.getCoverPath()));
                // With no creation time the time text is left as it was, not cleared.
                if (response.getGmtCreate() != null) {
                    tvTime0.setText(DateUtils.formatIsoDate(response.getGmtCreate()));
                }
            }
            if (objectList.size() > 1 && objectList.get(1) instanceof HotPageNewestCollectionResponse) {
                HotPageNewestCollectionResponse response = (HotPageNewestCollectionResponse) objectList.get(1);
                FrescoImageUtil.load(sdvCover1, NullDefaults.nullToEmpty(response.getCoverPath()));
                if (response.getGmtCreate() != null) {
                    tvTime1.setText(DateUtils.formatIsoDate(response.getGmtCreate()));
                }
            }
            if (objectList.size() > 2 && objectList.get(2) instanceof HotPageNewestCollectionResponse) {
                HotPageNewestCollectionResponse response = (HotPageNewestCollectionResponse) objectList.get(2);
                FrescoImageUtil.load(sdvCover2, NullDefaults.nullToEmpty(response.getCoverPath()));
                if (response.getGmtCreate() != null) {
                    tvTime2.setText(DateUtils.formatIsoDate(response.getGmtCreate()));
                }
            }
            if (objectList.size() > 3 && objectList.get(3) instanceof HotPageNewestCollectionResponse) {
                HotPageNewestCollectionResponse response = (HotPageNewestCollectionResponse) objectList.get(3);
                FrescoImageUtil.load(sdvCover3, NullDefaults.nullToEmpty(response.getCoverPath()));
                if (response.getGmtCreate() != null) {
                    tvTime3.setText(DateUtils.formatIsoDate(response.getGmtCreate()));
                }
            }
        }
    }


}
