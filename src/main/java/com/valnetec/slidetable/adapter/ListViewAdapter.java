/*
 * ListView adapter whose rows are HeaderItems taken from the ScrollManager at construction. Type 0
 * rows show a header label, and type 1 rows show a title with a horizontal strip of value cells.
 * The column count is read on each getView from the second item's values, and the cells are
 * rebuilt on every call after the reused container is cleared. Each newly inflated row's scroll
 * view is bound to and added to the shared ScrollManager, and titles and cells all route taps to
 * one shared listener.
 */
package com.valnetec.slidetable.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valnetec.R;
import com.valnetec.slidetable.beans.header.HeaderItem;
import com.valnetec.slidetable.util.DisplayUtils;
import com.valnetec.slidetable.widght.CHScrollView2;
import com.valnetec.slidetable.widght.HeaderListLayout;
import com.valnetec.slidetable.widght.scroll.ScrollManager;

import java.util.List;

public class ListViewAdapter extends BaseAdapter
{

    //原生的数据
    private List<HeaderItem> items;
    private Context context;
    private ScrollManager scrollManage;
    private HeaderListLayout.HeaderConfig builder;
    private int columnCount;
    /**
     * Shared by every title and cell; the default does nothing, and subclasses can assign a
     * different listener to this protected field.
     */
    protected View.OnClickListener clickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
        }
    };

    /**
     * Reads the item list from the manager once here, so the manager must be set up first; a null
     * manager fails immediately.
     */
    public ListViewAdapter(Context context, ScrollManager scrollManage, HeaderListLayout.HeaderConfig builder)
    {
        this.context = context;
        items = scrollManage.getDatas();
        this.scrollManage = scrollManage;
        this.builder = builder;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        //列数取自第二项的数据
        columnCount = items.get(1).getValues().size();
        // The lookup above needs at least two items, and every type 1 row then needs at least that
        // many values, or the value loop throws.
        int type = getItemViewType(position);

        if (type == 1)
        {
            ListItemHolder holder = null;
            // Only a freshly inflated row is given the listener and added to the ScrollManager;
            // reused rows skip both.
            if (convertView == null)
            {
                holder = new ListItemHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.common_item_hlistview, parent, false);
                holder.scrollView = convertView.findViewById(R.id.item_chscroll_scroll);
                holder.title = convertView.findViewById(R.id.item_titlev);
                holder.container = convertView.findViewById(R.id.linear_add);

                holder.title.setOnClickListener(clickListener);
                holder.scrollView.setScrollManage(scrollManage);
                scrollManage.addScrollView(holder.scrollView);
                holder.container.removeAllViews();
                convertView.setTag(holder);
            } else
            {
                holder = (ListItemHolder) convertView.getTag();
                // Reused rows still hold the previous position's cells, so they are cleared before
                // rebuilding.
                holder.container.removeAllViews();
            }

            //给参数的情况分情况本身Item显示不同的背景色,如果是是默认的情况则显示默认的背景色
            if (builder.getSelectedIconRes() != 0 && builder.getUnselectedIconRes() != 0)
            {
                if (items.get(position).isHidden())
                {
                    holder.title.setBackgroundResource(R.drawable.shaperect_stroke_f6f7f9_left_bottom);
                } else
                {
                    holder.title.setBackgroundResource(R.drawable.shaperect_stroke_fcc828_left_bottom);
                }
            } else
            {
                if (items.get(position).isHidden())
                {
                    convertView.setBackgroundResource(R.color.blue);
                } else
                {
                    convertView.setBackgroundResource(R.color.white);
                }
            }

            LinearLayout.LayoutParams params =
                    new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.MATCH_PARENT);
            LinearLayout.LayoutParams parentParams =
                    new LinearLayout.LayoutParams(2,
                            ViewGroup.LayoutParams.MATCH_PARENT);
            // Cells are 120dp wide and full height, share one params object, and have 10dp side
            // and 15dp vertical padding.
            params.width = DisplayUtils.dp2px(context, 120);
            TextView[] valueText = new TextView[columnCount];
            for (int i = 0; i < columnCount; i++)
            {
                valueText[i] = new TextView(context);
                valueText[i].setLayoutParams(params);
                holder.container.addView(valueText[i]);
                valueText[i].setGravity(Gravity.CENTER_VERTICAL);
                valueText[i].setPadding(DisplayUtils.dp2px(context, 10),
                        DisplayUtils.dp2px(context, 15),
                        DisplayUtils.dp2px(context, 10),
                        DisplayUtils.dp2px(context, 15));
                valueText[i].setTextSize(12);
                valueText[i].setTextColor(Color.parseColor("#24252c"));
                valueText[i].setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                //给参数的情况分情况本身Item显示不同的背景色
                if (builder.getSelectedIconRes() != 0 && builder.getUnselectedIconRes() != 0)
                {
                    if (items.get(position).isHidden())
                    {
                        valueText[i].setBackgroundResource(R.drawable.shaperect_stroke_ffffff_left_bottom);
                    } else
                    {
                        valueText[i].setBackgroundResource(R.drawable.shaperect_stroke_fcc828_left_bottom);
                    }
                }

                valueText[i].setOnClickListener(clickListener);
            }

            // When the add button is enabled, one blank bordered cell of the same width trails the
            // values.
            if (builder.isShowAddButton())
            {
                TextView textView = new TextView(context);
                textView.setLayoutParams(params);
                textView.setBackgroundResource(R.drawable.shaperect_stroke_ffffff_left_bottom);
                holder.container.addView(textView);
            }

            // Text is filled in a second pass after all cells exist; a -1002 Integer value shows
            // as a dash.
            holder.title.setText(items.get(position).getName());
            for (int i = 0; i < columnCount; i++)
            {
                Object o = items.get(position).getValues().get(i);
                valueText[i].setTag(items.get(position).getValues().get(i));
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
            }

        } else if (getItemViewType(position) == 0)
        {
            // Header rows receive only header views as convertView, since ListView recycles by
            // view type.
            HeaderHolder holder = null;
            if (convertView == null)
            {
                holder = new HeaderHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.listview_header, parent, false);
                holder.text = convertView.findViewById(R.id.float_textview);

                convertView.setTag(holder);
            } else
            {
                holder = (HeaderHolder) convertView.getTag();
            }
            holder.text.setText(items.get(position).getName());
        }

        return convertView;
    }

    @Override
    public void notifyDataSetChanged()
    {
        super.notifyDataSetChanged();
    }

    /**
     * Header rows (type 0) are disabled, so the ListView does not treat them as clickable.
     */
    @Override
    public boolean isEnabled(int position)
    {
        return items.get(position).getType() != 0;
    }

    @Override
    public int getItemViewType(int position)
    {
        return items.get(position).getType();
    }

    /**
     * ListView requires every getItemViewType result to lie in the range 0 to 2 here.
     */
    @Override
    public int getViewTypeCount()
    {
        return 3;
    }

    @Override
    public int getCount()
    {
        return items.size();
    }

    @Override
    public Object getItem(int position)
    {
        return items.get(position);
    }

    /**
     * Ids are positions, so they are not stable across insertions.
     */
    @Override
    public long getItemId(int position)
    {
        return position;
    }

    /**
     * Holder for header rows; getView fills in only the text.
     */
    static class HeaderHolder
    {
        TextView text;
        ImageView icon;
    }

    static class ExtendedItemHolder
    {
        TextView title;
        LinearLayout container;
        ImageView[] icons;
        CHScrollView2 scrollView;
    }

    /**
     * Holder for type 1 rows, stored as the row view's tag.
     */
    static class ListItemHolder
    {
        TextView title;
        CHScrollView2 scrollView;
        LinearLayout container;
    }


}
