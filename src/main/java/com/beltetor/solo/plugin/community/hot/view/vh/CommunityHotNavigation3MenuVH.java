/*
 * Binds a three-slot navigation row: element n of the incoming list (n from 0 to 2) fills the
 * icon, title and update badge with the same index. Each slot is handled on its own, so an element
 * that is not a HotPageNavigationMenuResponse leaves that slot's views as they were. Tapping an
 * icon records a visit for that entry's id through HotNavigationStore and then routes to the
 * entry's target string parsed as a URI. Indexes 0 to 2 are read directly, so the list passed in
 * must hold at least three elements.
 */
package com.beltetor.solo.plugin.community.hot.view.vh;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.finger.util.PositiveNumberUtils;
import com.beltetor.library.image.FrescoImageUtil;
import com.beltetor.solo.plugin.community.R;
import com.beltetor.solo.plugin.community.hot.data.HotNavigationStore;
import com.beltetor.solo.plugin.community.hot.data.dto.HotPageNavigationMenuResponse;
import com.beltetor.solo.router.Router;
import com.beltetor.solo.utils.NullDefaults;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolder;

import java.util.List;

/**
 * Links the holder to the three-menu layout; the companion _Info class returns the same layout
 * name as a string.
 */
@TuoViewHolder(layoutId = R.layout.community_vh_hot_navigation_3menu)
public class CommunityHotNavigation3MenuVH extends BaseWaterfallViewHolder {

    /**
     * Only the icon of each slot gets a click listener; the title view beside it is not made
     * clickable here.
     */
    @BindView(R.id.sdv_menu_0)
    SimpleDraweeView sdvMenu0;
    @BindView(R.id.tv_menu_0)
    TextView tvMenu0;
    @BindView(R.id.sdv_menu_1)
    SimpleDraweeView sdvMenu1;
    @BindView(R.id.tv_menu_1)
    TextView tvMenu1;
    @BindView(R.id.sdv_menu_2)
    SimpleDraweeView sdvMenu2;
    @BindView(R.id.tv_menu_2)
    TextView tvMenu2;
    /**
     * Update badges, one per slot, shown or removed by the hasUpdate value of that slot's entry.
     */
    @BindView(R.id.tv_menu_0_update)
    TextView tvMenu0Update;
    @BindView(R.id.tv_menu_1_update)
    TextView tvMenu1Update;
    @BindView(R.id.tv_menu_2_update)
    TextView tvMenu2Update;

    public CommunityHotNavigation3MenuVH(View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(int position, Object data, Context context) {
        if (data instanceof List) {
            List<Object> objectList = (List<Object>) data;
            // The entry is kept in a final local so the click listener created below refers to
            // this entry when tapped.
            if (objectList.get(0) instanceof HotPageNavigationMenuResponse) {
                final HotPageNavigationMenuResponse menu = (HotPageNavigationMenuResponse) objectList.get(0);
                tvMenu0.setText(NullDefaults.nullToEmpty(menu.getTitle()));
                FrescoImageUtil.load(sdvMenu0, menu.getIconUrl());
                sdvMenu0.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The visit is recorded by entry id first, then the target string is
                        // parsed into a Uri for the router.
                        HotNavigationStore.recordVisit(menu.getId());
                        Router.buildPostcardForUri(Uri.parse(menu.getTarget())).navigation();
                    }
                });
                // GONE, not INVISIBLE, so a hidden badge takes no space; for example a hasUpdate
                // of 1 shows it and 0 hides it.
                tvMenu0Update.setVisibility(PositiveNumberUtils.isPositiveInteger(menu.getHasUpdate()) ? View.VISIBLE : View.GONE);

            }
            // Same steps as slot 0, using element 1 and the second set of views.
            if (objectList.get(1) instanceof HotPageNavigationMenuResponse) {
                final HotPageNavigationMenuResponse menu = (HotPageNavigationMenuResponse) objectList.get(1);
                tvMenu1.setText(NullDefaults.nullToEmpty(menu.getTitle()));
                FrescoImageUtil.load(sdvMenu1, menu.getIconUrl());
                sdvMenu1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        HotNavigationStore.recordVisit(menu.getId());
                        Router.buildPostcardForUri(Uri.parse(menu.getTarget())).navigation();
                    }
                });
                tvMenu1Update.setVisibility(PositiveNumberUtils.isPositiveInteger(menu.getHasUpdate()) ? View.VISIBLE : View.GONE);

            }
            // Same steps again for element 2 and the third set of views.
            if (objectList.get(2) instanceof HotPageNavigationMenuResponse) {
                final HotPageNavigationMenuResponse menu = (HotPageNavigationMenuResponse) objectList.get(2);
                tvMenu2.setText(NullDefaults.nullToEmpty(menu.getTitle()));
                FrescoImageUtil.load(sdvMenu2, menu.getIconUrl());
                sdvMenu2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        HotNavigationStore.recordVisit(menu.getId());
                        Router.buildPostcardForUri(Uri.parse(menu.getTarget())).navigation();
                    }
                });
                tvMenu2Update.setVisibility(PositiveNumberUtils.isPositiveInteger(menu.getHasUpdate()) ? View.VISIBLE : View.GONE);

            }
        }
    }
}
