/*
 * Backs a single-choice list of filter options read from a string array resource. The current
 * choice is kept as a select flag on each SimpleOperate. Each selection method clears every other
 * flag and then notifies the list, so getView redraws the chosen row in the dark colour with its
 * check mark showing.
 */
package com.beltetor.solo.plugin.live.plaza.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.beltetor.library.util.DisplayUtils;
import com.beltetor.solo.plugin.live.R;
import com.beltetor.solo.plugin.live.plaza.dto.SimpleOperate;

import java.util.ArrayList;
import java.util.List;

public class CompositeAdapter extends BaseAdapter {
    private List<SimpleOperate> operates = new ArrayList<>();
    private Context context;

    @Override
    public Object getItem(int position) {
        return getOperate(position);
    }

    public CompositeAdapter(Context context) {
        this.context = context;
        String[] filters = context.getResources().getStringArray(R.array.course_plaza_filter_array);
        for (String s : filters) {
            SimpleOperate insure = new SimpleOperate(s);
            operates.add(insure);
        }
        // Starts with the first option chosen; an empty resource array would make get(0) throw
        // here.
        selectOperate(operates.get(0));
    }

    @Override
    public int getCount() {
        return operates.size();
    }

    public SimpleOperate getOperate(int position) {
        return operates.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh row is inflated on every call, so its text colour and check mark are always set
        // from the current select flag.
        View view = LayoutInflater.from(context).inflate(R.layout.view_composite_item, null);
        ((TextView) view.findViewById(R.id.tv_desc)).setText((String) operates.get(position).getData());
        ((TextView) view.findViewById(R.id.tv_desc)).setTextColor(DisplayUtils.getColorValue(operates.get(position).isSelect() ? com.beltetor.solo.host.R.color.blackColor : com.beltetor.solo.host.R.color.deepSplitColor));
        view.findViewById(R.id.ckb_choose).setVisibility(operates.get(position).isSelect() ? View.VISIBLE : View.INVISIBLE);
        return view;
    }

    public void selectOperate(SimpleOperate operate) {
        for (int i = 0; i < operates.size(); i++) {
            // Matching uses equals, so a SimpleOperate equal to an entry selects that entry; if
            // nothing matches, every flag ends up false.
            operates.get(i).setSelect(operates.get(i).equals(operate));
        }
        notifyDataSetChanged();
    }

    public void setSelectedIndex(int index) {
        for (int i = 0; i < operates.size(); i++) {
            // An index outside 0..size-1 leaves nothing selected; for example, -1 clears the
            // choice.
            operates.get(i).setSelect(i == index);
        }
        notifyDataSetChanged();
    }

    public SimpleOperate getSelectedOperate(){
        for(int i = 0;i<operates.size();i++) {
            if (operates.get(i).isSelect()) {
                return operates.get(i);
            }
        }
        // Falls back to the first option when no flag is set, as after setSelectedIndex(-1).
        return operates.get(0);
    }
}
