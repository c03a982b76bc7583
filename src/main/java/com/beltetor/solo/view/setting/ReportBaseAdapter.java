/*
 * Backs the report reason list: the constructor builds one map per entry of reportList in status,
 * holding its text and an isSelected flag. getView reads those flags to show the check icon and
 * the description box only on the selected row, while the owning screen changes the flags and
 * calls notifyDataSetChanged to redraw. Positions, ids and array indices are the same numbers, so
 * status and reportList must keep the same length and order.
 */
package com.beltetor.solo.view.setting;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.beltetor.solo.R;

import java.util.ArrayList;
import java.util.HashMap;

class ReportBaseAdapter extends BaseAdapter {
    public ArrayList<HashMap<String, Object>> status;
    private LayoutInflater mLayoutInflater;
    public String[] reportList = new String[]{"色情", "欺诈", "广告骚扰", "侵犯版权", "欺辱诋毁", "低俗暴力", "政治","其他"};


    public ReportBaseAdapter(Context context) {
        status = new ArrayList<HashMap<String, Object>>();
        mLayoutInflater = LayoutInflater.from(context);
        for (int position = 0; position < reportList.length; position++) {
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put("reasonText", reportList[position]);
            map.put("isSelected", false);
            status.add(map);
        }
    }

    @Override
    public int getCount() {
        return status.size();
    }

    @Override
    public Object getItem(int position) {
        return status.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row index doubles as its id, matching the index Report uses into reportList.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)  {
        ViewHolder holder;
        HashMap<String, Object> map = status.get(position);
        // The cast expects a Boolean under isSelected in every map, which the constructor sets and
        // the click listener keeps.
        boolean isSelected = (Boolean) map.get("isSelected");
        // Rows are inflated once and their looked-up children cached in the tag; a recycled row
        // reuses that holder instead of searching again.
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.report_item, null);
            holder = new ViewHolder();
            holder.reason = (TextView) convertView.findViewById(R.id.reasonText);
            holder.selected = (ImageView) convertView.findViewById(R.id.chosenImage);
            holder.reasonText = (EditText) convertView.findViewById(R.id.reasonInput);
            //将布局和控件id绑定
            convertView.setTag(holder);
        } else {
            //重新设置Holder
            holder = (ViewHolder) convertView.getTag();
        }
        holder.reason.setText(reportList[position]);
        // Both branches set visibility, so a recycled view that last showed a selected row does
        // not keep its icon or input visible.
        if (isSelected) {
            holder.selected.setVisibility(View.VISIBLE);
            holder.reasonText.setVisibility(View.VISIBLE);
            holder.selected.setImageResource(R.drawable.publish_2_select_selected_icon);
        } else {
            holder.selected.setVisibility(View.GONE);
            holder.reasonText.setVisibility(View.GONE);
        }
        return convertView;
    }

    public final class ViewHolder {
        public TextView reason;
        public ImageView selected;
        public EditText reasonText;
    }
}
