/*
 * Supplies the rows of the address picker list from a fastjson array, one level of the province,
 * city and district tree at a time. The type given at construction decides how each element is
 * read: as an object holding a "province" string, as an object holding a "city" string, or as a
 * plain string. Each row shows the name half of an "id,name" value. The id half is kept as a keyed
 * tag on the TextView, where the list's click handler reads it back.
 */
package com.beltetor.solo.view.welcome;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.beltetor.solo.host.R;

class AddressListAdapter extends BaseAdapter {

    private Context context;
    private JSONArray data;
    private int type;

    public AddressListAdapter(Context context, JSONArray data, int type) {
        this.context = context;
        this.data = data;
        this.type = type;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView textView = null;
        String name = null;
        String id = null;

        // Rows are recycled: when a row is inflated its TextView is stored as the row's tag, so a
        // reused row skips findViewById.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.select_city_item, null);
            textView = (TextView) convertView.findViewById(R.id.location_name);
            convertView.setTag(textView);
        } else {
            textView = (TextView) convertView.getTag();
        }

        // entries are stored as "id,name"
        switch (this.type) {
            case 0:
                // For example, "12,North" splits into the id "12" at index 0 and the name "North"
                // at index 1.
                name = ((JSONObject) data.get(position)).getString("province").split(",")[1];
                id = ((JSONObject) data.get(position)).getString("province").split(",")[0];
                break;
            case 1:
                name = ((JSONObject) data.get(position)).getString("city").split(",")[1];
                id = ((JSONObject) data.get(position)).getString("city").split(",")[0];
                break;
            case 2:
                name = ((String) data.get(position)).split(",")[1];
                id = ((String) data.get(position)).split(",")[0];
                break;
        }
        textView.setText(name);
        textView.setTag(R.id.address_id, id);

        return convertView;
    }
}
