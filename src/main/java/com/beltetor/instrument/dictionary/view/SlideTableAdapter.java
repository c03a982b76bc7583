/*
 * Fills a horizontally scrolling comparison table whose rows are HeaderItem entries: header rows
 * show a group name, and item rows show a fixed title followed by one cell per column.
 * onCreateViewHolder picks the row layout by view type and registers each item row's horizontal
 * scroller with the shared ScrollManager. onBindViewHolder then re-syncs that scroller, rebuilds
 * the row's cells and collapses rows that carry nothing to show. The column count is read from
 * headerList on every bind, and each item's values list is read by column index. Cell width comes
 * from itemWidth, which the setter can change for later binds.
 */
package com.beltetor.instrument.dictionary.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.valnetec.R;
import com.valnetec.slidetable.adapter.BaseHListAdapter;
import com.valnetec.slidetable.beans.header.HeaderItem;
import com.valnetec.slidetable.util.DisplayUtils;
import com.valnetec.slidetable.widght.CHScrollView2;
import com.valnetec.slidetable.widght.HeaderListLayout;
import com.valnetec.slidetable.widght.scroll.ScrollManager;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.common.collect.Lists;
import com.beltetor.finger_fresco.FingerFrescoUtil;
import com.beltetor.finger_lib_common_base.ServiceManager;
import com.beltetor.instrument.dictionary.detail.bo.Attribute;

import java.util.ArrayList;
import java.util.List;

public class SlideTableAdapter extends BaseHListAdapter {
    /**
     * Number of columns, reset from headerList.size() at the start of every bind. Each item row
     * reads this many values, so its values list must hold at least that many entries.
     */
    private int carNum;
    /**
     * Pixel width of every value cell, set from 120dp at construction.
     */
    private int itemWidth;
    
    public SlideTableAdapter(Context context, ScrollManager manage, HeaderListLayout.HeaderConfig builder) {
        super(context, manage, builder);
        itemWidth = DisplayUtils.dp2px(this.context, 120);
    }
    
    /**
     * View type 0 inflates a header row and 1 an item row; any other type leaves the holder null.
     * Each item row's scroller is added to the manager once, here, when the view is created rather
     * than on every bind.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        if (viewType == 0) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listview_header, parent, false);
            holder = new HeaderViewHolder(view);
        } else if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(com.valnetec.R.layout.common_item_hlistview, parent, false);
            CHScrollView2 scrollView = view.findViewById(com.valnetec.R.id.item_chscroll_scroll);
            mManage.addScrollView(scrollView);
            holder = new ItemViewHolder(view);
        }
        return holder;
    }
    
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        // Read again on each bind, so a change in headerList is picked up without recreating the
        // adapter.
        carNum = headerList.size();
        final HeaderItem item = datas.get(position);
        if (holder instanceof HeaderViewHolder) {
            ((HeaderViewHolder) holder).title.setText(item.getName());
            ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
            // A header without values stays in the list but is drawn at zero height, so it takes
            // no space; otherwise it gets a 30dp strip.
            if (item.getValues() == null) {
                params.height = 0;
            } else {
                params.height = DisplayUtils.dp2px(context, 30);
            }
        } else if (holder instanceof ItemViewHolder) {
            final ItemViewHolder itemholder = (ItemViewHolder) holder;
            itemholder.scroll.setScrollManage(mManage);
            // Holders are recycled, so the scroller is re-attached and re-synced on each bind to
            // make a reused row follow the table's current horizontal scroll.
            mManage.syncScrollView(itemholder.scroll);
            // Clearing first is required because recycled rows still hold the previous item's
            // cells; without it, cells would pile up.
            itemholder.linear.removeAllViews();
            itemholder.title.setText(item.getName());
            // When both selected and unselected icons are configured, the hidden state is shown by
            // the title's background drawable; otherwise the whole row background switches between
            // blue and white.
            if (mbuilder.getSelectedIconRes() != 0 && mbuilder.getUnselectedIconRes() != 0) {
                if (item.isHidden()) {
                    itemholder.title.setBackgroundResource(R.drawable.shaperect_stroke_f6f7f9_left_bottom);
                } else {
                    itemholder.title.setBackgroundResource(R.drawable.shaperect_stroke_fcc828_left_bottom);
                }
            } else {
                if (item.isHidden()) {
                    holder.itemView.setBackgroundResource(R.color.blue);
                } else {
                    holder.itemView.setBackgroundResource(R.color.white);
                }
            }
            // One LayoutParams object is shared by every cell in this row, so the 120dp height set
            // for image rows also applies to the trailing blank cell added below.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            params.width = itemWidth;
            // An empty values list adds no value cells, and the check at the end then collapses
            // the row.
            if (item.getValues().size() != 0) {
                // Only the first value's type is checked: a type of 7 makes every cell of the row
                // an image cell, and any other type makes them all text cells.
                if (((Attribute) item.getValues().get(0)).getValueType() == 7) {
                    params.height = DisplayUtils.dp2px(context, 120);
                    RelativeLayout[] edits = new RelativeLayout[carNum];
                    for (int i = 0; i < carNum; i++) {
                        // Values are indexed by column, so the list must hold at least carNum
                        // entries; entries beyond carNum are not shown.
                        final Attribute attrs = (Attribute) item.getValues().get(i);
                        edits[i] = (RelativeLayout) LayoutInflater.from(context).inflate(com.beltetor.instrument.dictionary.R.layout
                                .slide_table_image_container, null);
                        edits[i].setLayoutParams(params);
                        edits[i].setPadding(DisplayUtils.dp2px(context, 5), DisplayUtils.dp2px(context, 5),
                                DisplayUtils.dp2px(context, 5), DisplayUtils.dp2px(context, 5));
                        itemholder.linear.addView(edits[i]);
                        SimpleDraweeView img = edits[i].findViewById(com.beltetor.instrument.dictionary.R.id.sdv_img);
                        // The value's text form is used as the image address.
                        FingerFrescoUtil.loadImage(img, attrs.getViewValue().toString());
                        if (mbuilder.getSelectedIconRes() != 0 && mbuilder.getUnselectedIconRes() != 0) {
                            if (item.isHidden()) {
                                edits[i].setBackgroundResource(R.drawable
                                        .shaperect_stroke_ffffff_left_bottom);
                            } else {
                                edits[i].setBackgroundResource(R.drawable
                                        .shaperect_stroke_fcc828_left_bottom);
                            }
                        }
                        // attrs is final, so each listener keeps its own column's value.
                        edits[i].setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (attrs.getViewValue() != null) {
                                    //跳转到图片大图页
                                    JSONObject imageJson = new JSONObject();
                                    // Packs the single image path, start position 0 and portrait
                                    // mode into JSON, and passes it as a string extra to the image
                                    // viewer route.
                                    ArrayList<String> picpath = Lists.newArrayList(attrs.getViewValue().toString());
                                    imageJson.put("picPathList", picpath);
                                    imageJson.put("currentPosition", 0);
                                    imageJson.put("landscape", false);
                                    ServiceManager.getInstance().getRouterService().build("/tool/image_viewpager_download")
                                            .withString("imageData", JSONObject.toJSONString(imageJson)).navigation(context);
                                }
                            }
                        });
                    }
                } else {
                    // Text cells are built in code rather than inflated: 12sp bold dark text,
                    // vertically centred, with 10dp side and 15dp top and bottom padding.
                    TextView[] edits = new TextView[carNum];
                    for (int i = 0; i < carNum; i++) {
                        final Attribute attrs = (Attribute) item.getValues().get(i);
                        edits[i] = new TextView(context);
                        edits[i].setLayoutParams(params);
                        itemholder.linear.addView(edits[i]);
                        edits[i].setGravity(Gravity.CENTER_VERTICAL);
                        edits[i].setPadding(DisplayUtils.dp2px(context, 10), DisplayUtils.dp2px(context, 15),
                                DisplayUtils.dp2px(context, 10), DisplayUtils.dp2px(context, 15));
                        edits[i].setTextSize(12);
                        edits[i].setTextColor(Color.parseColor("#24252c"));
                        edits[i].setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                        edits[i].setText(attrs.getViewValue().toString());
                        if (mbuilder.getSelectedIconRes() != 0 && mbuilder.getUnselectedIconRes() != 0) {
                            if (item.isHidden()) {
                                edits[i].setBackgroundResource(R.drawable.shaperect_stroke_ffffff_left_bottom);
                            } else {
                                edits[i].setBackgroundResource(R.drawable.shaperect_stroke_fcc828_left_bottom);
                            }
                        }
                    }
                }
            }
            // A blank cell is appended when the add button is enabled, or otherwise when
            // headerList holds exactly two entries.
            if (mbuilder.isShowAddButton()) {
                TextView edit = new TextView(context);
                edit.setLayoutParams(params);
                edit.setBackgroundResource(R.drawable.shaperect_stroke_ffffff_left_bottom);
                itemholder.linear.addView(edit);
            } else {
                if (headerList.size() == 2) {
                    TextView edit = new TextView(context);
                    edit.setLayoutParams(params);
                    edit.setBackgroundResource(R.drawable.shaperect_stroke_ffffff_left_bottom);
                    itemholder.linear.addView(edit);
                }
            }
            
            // the row is collapsed when every value is "-"
            boolean shouldVisible = false;
            // Scans until the first value that is not "-". For example, ["-", "12"] stops at index
            // 1 and keeps the row, while ["-", "-"] or an empty list leaves shouldVisible false.
            for (int i = 0; i < item.getValues().size(); i++) {
                Attribute attribute = (Attribute) item.getValues().get(i);
                if (!attribute.getViewValue().toString().equals("-")) {
                    shouldVisible = true;
                    break;
                }
            }
            ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
            // Collapsing sets zero height instead of removing the item, so adapter positions stay
            // aligned with datas.
            if (shouldVisible == false) {
                layoutParams.height = 0;
            } else {
                layoutParams.height = RecyclerView.LayoutParams.WRAP_CONTENT;
            }
        }
    }
    
    public int getItemWidth() {
        return itemWidth;
    }
    
    /**
     * Takes effect only for rows bound after the call; cells already bound keep their width until
     * they are rebound.
     */
    public void setItemWidth(int itemWidth) {
        this.itemWidth = itemWidth;
    }
    
    /**
     * Returns the adapter's own list reference, so changes made through it affect later binds.
     */
    public List<HeaderItem> getDatas() {
        return datas;
    }
    
    /**
     * Holds an item row's fixed title, its horizontal scroller and the container that
     * onBindViewHolder fills with value cells.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        CHScrollView2 scroll;
        LinearLayout linear;
        
        public ItemViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView
                    .findViewById(com.valnetec.R.id.item_titlev);
            scroll = (CHScrollView2) itemView
                    .findViewById(com.valnetec.R.id.item_chscroll_scroll);
            linear = itemView.findViewById(R.id.linear_add);
        }
    }
    
    /**
     * Holds the single title text of a header row.
     */
    static class HeaderViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        
        public HeaderViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.float_textview);
        }
    }
    
}
