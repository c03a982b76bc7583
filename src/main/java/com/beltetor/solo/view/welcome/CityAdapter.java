/*
 * Fills the province or city list in SelectCity from a fastjson array. A single flag decides which
 * key of each JSON object supplies the row text. A recycled row reuses the TextView stored as its
 * view tag instead of searching the layout again.
 */
package com.beltetor.solo.view.welcome;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.beltetor.solo.R;

class CityAdapter extends BaseAdapter {

    private Context ctx;

    private JSONArray addressData;

    /**
     * True shows each element's province field and false shows its city field. It is fixed for the
     * adapter's lifetime, so one adapter serves one level of the picker.
     */
    private boolean selectProvince;

    public CityAdapter(Context context, JSONArray array, boolean flag) {
        this.ctx = context;
        this.addressData = array;
        this.selectProvince = flag;
    }

    @Override
    public int getCount() {
        return addressData.size();
    }

    @Override
    public Object getItem(int position) {
        return addressData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // the name TextView itself is kept as the tag; SelectCity reads it back from the clicked row
        TextView locationName;
        if (convertView == null) {
            convertView = View.inflate(ctx, R.layout.select_city_item, null);
            locationName = (TextView) convertView.findViewById(R.id.location_name);
            convertView.setTag(locationName);
        } else {
            locationName = (TextView) convertView.getTag();
        }
        String titleName;
        if (selectProvince) {
            // The stored value must contain at least one comma, and only the piece after the first
            // comma is shown. For example, "11,Hebei" splits into ["11", "Hebei"] and displays
            // "Hebei", and "a,b,c" displays "b".
            titleName = ((JSONObject) addressData.get(position)).getString("province").split(",")[1];
        } else {
            titleName = ((JSONObject) addressData.get(position)).getString("city").split(",")[1];
        }
        locationName.setText(titleName);
        return convertView;
    }
}
