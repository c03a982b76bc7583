/*
 * Shows a row of two shortcut tiles on the hot page, bound from a list whose first two entries
 * describe the menus. Each tile takes its title and icon from a HotPageNavigationMenuResponse. It
 * shows an update badge when the entry's flag is a positive integer. When tapped, it records the
 * visit in HotNavigationStore and then routes to the entry's target URI. Both tiles are handled by
 * matching blocks that differ only in list index and views.
 */
package com.beltetor.solo.plugin.community.hot.view.vh;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.finger.util.PositiveNumberUtils;
import com.beltetor.library.image.FrescoImageUtil;
import com.beltetor.solo.plugin.community.R;
import com.beltetor.solo.plugin.community.R2;
import com.beltetor.solo.plugin.community.hot.data.HotNavigationStore;
import com.beltetor.solo.plugin.community.hot.data.dto.HotPageNavigationMenuResponse;
import com.beltetor.solo.router.Router;
import com.beltetor.solo.utils.NullDefaults;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolder;

import java.util.List;

@TuoViewHolder(layoutId = R.layout.community_vh_hot_navigation_2menu)
public class CommunityHotNavigation2MenuVH extends BaseWaterfallViewHolder {

    @BindView(R2.id.sdv_menu_0)
    SimpleDraweeView sdvMenu0;
    @BindView(R2.id.tv_menu_0)
    TextView tvMenu0;
    @BindView(R2.id.sdv_menu_1)
    SimpleDraweeView sdvMenu1;
    @BindView(R2.id.tv_menu_1)
    TextView tvMenu1;
    @BindView(R2.id.tv_menu_0_update)
    TextView tvMenu0Update;
    @BindView(R2.id.tv_menu_1_update)
    TextView tvMenu1Update;
    @BindView(R2.id.ll_menu_0_container)
    RelativeLayout llMenu0Container;
    @BindView(R2.id.ll_menu_1_container)
    RelativeLayout llMenu1Container;

    public CommunityHotNavigation2MenuVH(View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(int position, Object data, Context context) {
        // The list is raw, and positions 0 and 1 are read with no size check, so it must hold at
        // least two items. An entry of another type leaves its tile as it was last bound.
        if (data instanceof List) {
            List menus = (List) data;
            if (menus.get(0) instanceof HotPageNavigationMenuResponse) {
                final HotPageNavigationMenuResponse menu = (HotPageNavigationMenuResponse) menus.get(0);
                tvMenu0.setText(NullDefaults.nullToEmpty(menu.getTitle()));
                FrescoImageUtil.load(sdvMenu0, menu.getIconUrl());
                // The listener captures this bind's entry, so the next bind replaces it with a
                // listener for the new entry.
                llMenu0Container.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The visit is recorded before the target string is parsed as a URI and
                        // handed to the router.
                        HotNavigationStore.recordVisit(menu.getId());
                        Router.buildPostcardForUri(Uri.parse(menu.getTarget())).navigation();
                    }
                });
                // The badge is visible only when PositiveNumberUtils accepts getHasUpdate as a
                // positive integer. Any other value sets it to GONE, so it takes no space.
                tvMenu0Update.setVisibility(PositiveNumberUtils.isPositiveInteger(menu.getHasUpdate()) ? View.VISIBLE : View.GONE);
            }
            if (menus.get(1) instanceof HotPageNavigationMenuResponse) {
                final HotPageNavigationMenuResponse menu = (HotPageNavigationMenuResponse) menus.get(1);
                tvMenu1.setText(NullDefaults.nullToEmpty(menu.getTitle()));
                FrescoImageUtil.load(sdvMenu1, menu.getIconUrl());
                // Mirrors tile 0 for the second entry: the visit is recorded, then routing goes to
                // that entry's own target.
                llMenu1Container.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        HotNavigationStore.recordVisit(menu.getId());
                        Router.buildPostcardForUri(Uri.parse(menu.getTarget())).navigation();
                    }
                });
                tvMenu1Update.setVisibility(PositiveNumberUtils.isPositiveInteger(menu.getHasUpdate()) ? View.VISIBLE : View.GONE);

            }
        }
    }
}
