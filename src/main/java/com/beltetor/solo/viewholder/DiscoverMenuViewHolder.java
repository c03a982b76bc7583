/*
 * Shows a horizontal white strip of menu entries (icon and title) taken from a WaterfallBaseResp
 * whose data list holds MenuDO items. bindData builds a new inner adapter only when the list
 * differs from the one last shown, as decided by isNeedModify, so rebinding the same menu keeps
 * the current adapter. Tapping an entry logs a statistics event and starts a screen picked by the
 * entry's type. Sizes are scaled from a 720-pixel-wide design to the screen width.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.solo.R;
import com.beltetor.solo.dto.MenuDO;
import com.beltetor.library.dto.WaterfallBaseResp;
import com.beltetor.solo.utils.ImageLoader;
import com.beltetor.solo.utils.IntentFactory;
import com.beltetor.solo.utils.ScreenUtils;
import com.beltetor.solo.utils.StatisticsUtils;
import com.beltetor.solo.view.base.TuoApplication;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallViewHolder2;

import java.util.ArrayList;

@TuoViewHolder(layoutId = R.layout.vh_discovery_menu_and_tag)
public class DiscoverMenuViewHolder extends WaterfallViewHolder2 {
    private RecyclerView recyclerView;
    private RecyclerView.Adapter adapter;
    private WaterfallBaseResp currentData;

    public DiscoverMenuViewHolder(View itemView, final Context context) {
        super(itemView);
        recyclerView = (RecyclerView) itemView.findViewById(R.id.recyclerView);
        recyclerView.setBackgroundResource(R.color.white);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        // Edge padding is 20/720 of the screen width, e.g. 30px on a 1080px-wide screen.
        final int padding = (int) (ScreenUtils.getScreenWidth() / 720f * 20);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Only the first item gets left padding and only the last gets right padding; a
                // single item gets both.
                if (parent.getChildAdapterPosition(view) + 1 == parent.getAdapter().getItemCount()) {
                    outRect.right = padding;
                }
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.left = padding;
                }
            }
        });

        // Strip height is 160/720 of the screen width, 240px at 1080px.
        recyclerView.getLayoutParams().height = (int) (ScreenUtils.getScreenWidth() / 720f * 160);
    }

    @Override
    public void bindData(int position, Object data, final Context context) {
        final WaterfallBaseResp waterfallBaseResp = (WaterfallBaseResp) data;
        // Same entries as last time: keep the existing adapter and skip the rebuild.
        if (!isNeedModify(waterfallBaseResp)) {
            return;
        }

        // The adapter captures this bind's response; a later bind with different entries replaces
        // the whole adapter instead of updating it.
        adapter = new RecyclerView.Adapter() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // Inflating with a null parent drops the root's layout params from the XML;
                // MenuViewholder then sets padding and sizes in code.
                View itemView = LayoutInflater.from(context).inflate(R.layout.vh_discovery_menu_item, null);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The tapped entry is found from the view's adapter position at click
                        // time, because this listener is created once per inflated view and reused
                        // when that view is rebound.
                        int position = recyclerView.getChildAdapterPosition(v);
                        MenuDO menuDO = (MenuDO) waterfallBaseResp.getDataList().get(position);
                        StatisticsUtils.onEvent(context, 85, "menuName", "menu" + menuDO.getTitle());
                        // Types 5 to 11 each open one screen, type 5 going to the mine screen only
                        // when logged in and to login otherwise; any other type only logs the
                        // event.
                        switch (menuDO.getType()) {
                            case 5:
                                if (TuoApplication.instance.isLoggedIn()) {
                                    context.startActivity(IntentFactory.getMineIntent(context));
                                } else {
                                    context.startActivity(IntentFactory.getLoginIntent(context));
                                }
                                break;
                            case 6:
                                context.startActivity(IntentFactory.getSearchIntent(context));
                                break;
                            case 7:
                                context.startActivity(IntentFactory.getCollectionIntent(context));
                                break;
                            case 8:
                                // The menu id is the part of bizValue before the first underscore,
                                // so "12_x" gives 12; a null bizValue or a non-numeric prefix
                                // throws.
                                context.startActivity(IntentFactory.getMenuIntent(context,
                                        Long.parseLong(menuDO.getBizValue().split("_")[0]), menuDO.getTitle()));
                                break;
                            case 9:
                                context.startActivity(IntentFactory.getChannelListIntent(context));
                                break;
                            case 10:
                                context.startActivity(IntentFactory.getTopicIntent(context));
                                break;
                            case 11:
                                context.startActivity(IntentFactory.getOrderIntent(context));
                                break;
                        }
                    }
                });

                return new MenuViewholder(itemView);
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                MenuDO menuDO = (MenuDO) waterfallBaseResp.getDataList().get(position);
                MenuViewholder viewholder = (MenuViewholder) holder;
                ImageLoader.load(viewholder.menuIcon, menuDO.getImageUrl(), null);
                viewholder.menuTitle.setText(menuDO.getTitle());
            }

            @Override
            public int getItemCount() {
                return waterfallBaseResp.getDataList().size();
            }
        };
        // Recorded so the next bind can compare against it in isNeedModify.
        currentData = waterfallBaseResp;
        recyclerView.setAdapter(adapter);
    }

    /**
     * Returns false only when a previous response exists and both lists have the same size with
     * pairwise equal elements by equals; [A, B] against [A, C] returns true at index 1, and two
     * empty lists return false.
     */
    public boolean isNeedModify(WaterfallBaseResp newData) {
        if (currentData != null && currentData.getDataList().size() == newData.getDataList().size()) {
            ArrayList<WaterfallBaseResp> currentMenuList = currentData.getDataList();
            ArrayList<WaterfallBaseResp> newMenuList = newData.getDataList();
            for (int i = 0; i < currentMenuList.size(); i++) {
                if (!currentMenuList.get(i).equals(newMenuList.get(i))) {
                    return true;
                }
            }
            return false;
        }
        return true;

    }

    public static class MenuViewholder extends RecyclerView.ViewHolder {
        public TextView menuTitle;
        public SimpleDraweeView menuIcon;

        public MenuViewholder(View itemView) {
            super(itemView);
            // Sizes scale from a 720px-wide design: top padding 28, title top padding 16, title
            // width 136 and a square icon of 70, so icons are 105px on a 1080px screen.
            int padding28 = (int) (ScreenUtils.getScreenWidth() / 720f * 28);
            itemView.setPadding(0, padding28, 0, 0);

            menuTitle = (TextView) itemView.findViewById(R.id.tv_menu_title);
            menuTitle.setPadding(0, (int) (ScreenUtils.getScreenWidth() / 720f * 16), 0, 0);
            menuTitle.getLayoutParams().width = (int) (ScreenUtils.getScreenWidth() / 720f * 136);
            menuIcon = (SimpleDraweeView) itemView.findViewById(R.id.sdv_menu_icon);
            menuIcon.getLayoutParams().height = (int) (ScreenUtils.getScreenWidth() / 720f * 70);
            menuIcon.getLayoutParams().width = menuIcon.getLayoutParams().height;
        }
    }
}
