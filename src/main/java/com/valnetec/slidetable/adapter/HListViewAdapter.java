/*
 * RecyclerView adapter that draws two kinds of rows: type 0 as a single header label, and type 1
 * as a title plus a horizontally scrolling strip of value cells. Each strip is given to the shared
 * ScrollManager when it is created and again when it is bound. Its cells are rebuilt from scratch
 * on every bind, one per entry in the manager's header list. Backgrounds depend on the
 * HeaderConfig: when both selected and unselected resources are non-zero, bordered drawables mark
 * hidden versus visible rows; otherwise the whole row is tinted.
 */
package com.valnetec.slidetable.adapter;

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
import android.widget.TextView;

import com.valnetec.R;
import com.valnetec.slidetable.beans.header.HeaderItem;
import com.valnetec.slidetable.util.DisplayUtils;
import com.valnetec.slidetable.widght.CHScrollView2;
import com.valnetec.slidetable.widght.HeaderListLayout;
import com.valnetec.slidetable.widght.scroll.ScrollManager;

public class HListViewAdapter extends BaseHListAdapter
{
    /**
     * Refreshed from headerList on every bind, so it follows later changes to that list.
     */
    private int headerCount;

    public HListViewAdapter(Context context, ScrollManager scrollManage, HeaderListLayout.HeaderConfig builder)
    {
        super(context, scrollManage, builder);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int itemViewType)
    {
        RecyclerView.ViewHolder holder = null;
        View view;

        // View types come from HeaderItem.getType via getItemViewType; 0 is a section header and 1
        // is a data row.
        if (itemViewType == 0)
        {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.listview_header, viewGroup, false);
            holder = new HeaderViewHolder(view);
        } else if (itemViewType == 1)
        {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.common_item_hlistview, viewGroup, false);
            CHScrollView2 scrollView = view.findViewById(R.id.item_chscroll_scroll);
            // Registered here only when a row view is first inflated, not on rebind.
            mManage.registerScrollView(scrollView);
            holder = new ItemViewHolder(view);
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position)
    {
        super.onBindViewHolder(holder, position);

        headerCount = headerList.size();
        HeaderItem item = datas.get(position);
        if (holder instanceof HeaderViewHolder)
        {
            HeaderViewHolder headerHolder = (HeaderViewHolder) holder;
            headerHolder.text.setText(item.getName());
        } else if (holder instanceof ItemViewHolder)
        {
            ItemViewHolder itemHolder = (ItemViewHolder) holder;
            itemHolder.scrollView.setScrollManage(mManage);
            // Added again on each bind, in addition to the registration done at creation.
            mManage.addScrollView(itemHolder.scrollView);
            // Cleared because recycled holders still hold the previous row's cells.
            itemHolder.container.removeAllViews();
            itemHolder.title.setText(item.getName());

            //给参数的情况分情况本身Item显示不同的背景色,如果是是默认的情况则显示默认的背景色
            if (mbuilder.getSelectedIconRes() != 0 && mbuilder.getUnselectedIconRes() != 0)
            {
                if (item.isHidden())
                {
                    itemHolder.title.setBackgroundResource(R.drawable.shaperect_stroke_f6f7f9_left_bottom);
                } else
                {
                    itemHolder.title.setBackgroundResource(R.drawable.shaperect_stroke_fcc828_left_bottom);
                }
            } else
            {
                if (item.isHidden())
                {
                    holder.itemView.setBackgroundResource(R.color.blue);
                } else
                {
                    holder.itemView.setBackgroundResource(R.color.white);
                }
            }

            LinearLayout.LayoutParams params =
                    new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.MATCH_PARENT);

            // Every cell is fixed at 120dp wide and full row height; the same params object is
            // shared by all cells and by the add-button spacer.
            params.width = DisplayUtils.dp2px(context, 120);
            TextView[] valueText = new TextView[headerCount];
            // Builds one cell per header column: with 3 headers and item values of size 3, three
            // cells are built, but fewer values than headers throws IndexOutOfBoundsException.
            for (int i = 0; i < headerCount; i++)
            {
                valueText[i] = new TextView(context);
                valueText[i].setLayoutParams(params);
                itemHolder.container.addView(valueText[i]);
                valueText[i].setGravity(Gravity.CENTER_VERTICAL);
                valueText[i].setPadding(DisplayUtils.dp2px(context, 10),
                        DisplayUtils.dp2px(context, 15),
                        DisplayUtils.dp2px(context, 10),
                        DisplayUtils.dp2px(context, 15));
                valueText[i].setTextSize(12);
                valueText[i].setTextColor(Color.parseColor("#24252c"));
                valueText[i].setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

                Object o = item.getValues().get(i);
                valueText[i].setTag(item.getValues().get(i));   //最好count和values长度一致，待优化
                // An Integer value of -1002 is shown as a dash instead of the number.
                if (o instanceof Integer && Integer.valueOf(o.toString()) == -1002)
                {
                    valueText[i].setText("-");
                } else if (String.valueOf(o).equals(String.valueOf(valueText[i].getTag())))
                {
                    valueText[i].setText(String.valueOf(o));
                } else
                {
                    valueText[i].setText(null);
                }

                //给参数的情况分情况本身Item显示不同的背景色
                if (mbuilder.getSelectedIconRes() != 0 && mbuilder.getUnselectedIconRes() != 0)
                {
                    if (item.isHidden())
                    {
                        valueText[i].setBackgroundResource(R.drawable.shaperect_stroke_ffffff_left_bottom);
                    } else
                    {
                        valueText[i].setBackgroundResource(R.drawable.shaperect_stroke_fcc828_left_bottom);
                    }
                }
            }

            // Appends one blank 120dp cell after the value cells when the config shows the add
            // button.
            if (mbuilder.isShowAddButton())
            {
                TextView textView = new TextView(context);
                textView.setLayoutParams(params);
                textView.setBackgroundResource(R.drawable.shaperect_stroke_ffffff_left_bottom);
                itemHolder.container.addView(textView);
            }
        }
    }

    /**
     * Holds the label of a type 0 header row.
     */
    static class HeaderViewHolder extends RecyclerView.ViewHolder
    {
        TextView text;

        public HeaderViewHolder(@NonNull View itemView)
        {
            super(itemView);
            text = itemView.findViewById(R.id.float_textview);
        }
    }

    /**
     * Caches the title, the horizontal scroll view and the container that receives the generated
     * value cells.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder
    {
        TextView title;
        CHScrollView2 scrollView;
        LinearLayout container;

        public ItemViewHolder(View itemView)
        {
            super(itemView);

            title = itemView.findViewById(R.id.item_titlev);
            scrollView = itemView.findViewById(R.id.item_chscroll_scroll);
            container = itemView.findViewById(R.id.linear_add);
        }
    }

}
