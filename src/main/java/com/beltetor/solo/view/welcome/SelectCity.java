/*
 * Two-level address picker that reuses one activity class. The first instance lists provinces from
 * the china_data.json asset, with a header showing the device location. Picking a province starts
 * a second instance with that province's cities. Picking a city, or the located header, starts
 * prevPageClass with an addressInfo string of the form province-city. The clear-top and single-top
 * flags make an instance of that page already in the task take the intent and close the pickers
 * above it. Location results arrive as a LocationInfoEvent on EventBus, which is registered in
 * onCreate and unregistered in onDestroy.
 */
package com.beltetor.solo.view.welcome;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.beltetor.solo.R;
import com.beltetor.solo.event.LocationInfoEvent;
import com.beltetor.library.util.StringUtils2;
import com.beltetor.solo.view.base.CommonActionBar;
import com.beltetor.solo.view.base.TuoApplication;

import de.greenrobot.event.EventBus;

public class SelectCity extends CommonActionBar implements AdapterView.OnItemClickListener, View.OnClickListener {

    private ListView listView;

    private CityAdapter cityAdapter;

    private JSONArray addressData;

    private View header;

    private TextView locationResult;

    /**
     * True on the province page. It is set to false when the intent carries cityInfo.
     */
    private boolean selectProvince = true;

    /**
     * The page to return to. It is passed along unchanged from the province page to the city page.
     */
    private Class prevPageClass;

    // province chosen on the previous page
    private String province;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_city);
        EventBus.getDefault().register(this);
        setLeftImage(R.drawable.publish_return, null);
        try {
            listView = (ListView) findViewById(R.id.city_list);
            listView.setDividerHeight(0);
            Bundle bundle = getIntent().getExtras();
            prevPageClass = (Class) bundle.getSerializable("prevPageClass");
            // A cityInfo extra marks the city page. Without it, the province page with its
            // location header is built.
            if (bundle == null || !bundle.containsKey("cityInfo")) { // provincial view
                setCenterText("省份");
                header = View.inflate(getApplicationContext(), R.layout.select_city_header, null);
                locationResult = (TextView) header.findViewById(R.id.location_result);
                locationResult.setHint("正在获取...");
                // Starts locating. The result comes back through onEvent.
                TuoApplication.instance.startLocation();

                listView.addHeaderView(header);
                // Reads the provinces array from the asset. CityAdapter reads each element's
                // province field, and onItemClick reads its cities array.
                addressData = (JSONArray) JSON.parseObject(StringUtils2.convertStreamToString(getApplicationContext().getAssets().open("china_data.json"))).get("provinces");
            } else { // city view
                setCenterText("城市");
                selectProvince = false;
                // toJSON turns the cityInfo extra back into a JSONArray of city objects.
                addressData = (JSONArray) JSONArray.toJSON(bundle.get("cityInfo"));
                province = bundle.getString("provinceInfo");
            }
        } catch (Exception e) {
            // Any failure while reading extras or the asset shows a toast and returns before an
            // adapter is set.
            Toast.makeText(getApplicationContext(), "获取地址信息失败", Toast.LENGTH_SHORT).show();
            return;
        }

        cityAdapter = new CityAdapter(getApplicationContext(), addressData, selectProvince);
        listView.setAdapter(cityAdapter);
        listView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // On the province page, list position 0 is the header. getItemAtPosition below maps later
        // positions through the header-wrapped adapter to the right province.
        if (selectProvince && position == 0) {
            // location header row, handled by its own click listener
        } else {
            JSONObject selectNode = (JSONObject) listView.getItemAtPosition(position);
            if (selectProvince) {
                JSONArray cityData = selectNode.getJSONArray("cities");
                // redirect to selectCity Activity;
                Intent intent = new Intent();
                intent.setClass(SelectCity.this, SelectCity.class);
                intent.putExtra("cityInfo", cityData);
                // The province name is read from the row's tag TextView, so it is the displayed
                // text after the comma.
                intent.putExtra("provinceInfo", ((TextView) view.getTag()).getText());
                intent.putExtra("pageType", 9);
                intent.putExtra("prevPageClass", prevPageClass);
                startActivity(intent);
            } else { // city chosen, go back to prevPageClass
                Intent intent = new Intent(SelectCity.this, prevPageClass);
                // Joins the province carried over from the previous page with the tapped city's
                // displayed name, for example "Hebei-Shijiazhuang".
                intent.putExtra("addressInfo", StringUtils2.concat(province, "-", ((TextView) view.getTag()).getText().toString()));
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            }
        }
    }

    @Override
    public void onClick(View v) { // click location result will go back to prevPageClass
        Intent intent = new Intent(SelectCity.this, prevPageClass);
        // Sends whatever the header shows, which may be the located province-city text or the
        // failure text.
        intent.putExtra("addressInfo", locationResult.getText());
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void onEvent(LocationInfoEvent locationInfoEvent) {
        // header is only created on the province page, so the city page ignores location events.
        if (header != null) {
            if (locationInfoEvent.amapLocation.getProvince() != null && locationInfoEvent.amapLocation.getCity() != null) {
                locationResult.setText(locationInfoEvent.amapLocation.getProvince() + "-" + locationInfoEvent.amapLocation.getCity());
            } else {
                locationResult.setText("定位失败");
            }
            // The header becomes clickable only after a location result or a failure has been
            // shown.
            header.setOnClickListener(this);
        }
    }
}
