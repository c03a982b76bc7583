/*
 * Picks an address through a chain of copies of this activity, one per level. The province screen
 * loads the whole tree from the china_data.json asset. Picking a row either finishes with that
 * pick or starts a child screen with that row's children, using request code 112. When a child
 * finishes with RESULT_OK, each parent puts its own name and id in front, joined with "-", and
 * sets its own level on the CityMapResponse before it finishes too. The caller that opened the
 * province screen therefore gets the joined path. On the province screen an optional header offers
 * the province and city where the device is located.
 */
package com.beltetor.solo.view.welcome;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.beltetor.library.util.StringUtils2;
import com.beltetor.solo.dto.CityMapResponse;
import com.beltetor.solo.host.R;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.utils.LocationHelper;
import com.beltetor.solo.view.base.CommonActionBar;

public class SelectAddressActivity extends CommonActionBar implements AdapterView.OnItemClickListener {
    public static final int TYPE_PROVINCE = 0;
    public static final int TYPE_CITY = 1;
    public static final int TYPE_DISTRICT = 2;
    public static final int MAX_LEVEL_CITY = 2;
    public static final int MAX_LEVEL_DISTRICT = 3;

    private AddressListAdapter cityAdapter;
    private ListView listView;

    private JSONArray addressData;
    /**
     * A maxLevel of 2 ends the chain at the city level; any other value lets a city pick go on to
     * its districts.
     */
    private int maxLevel = 2;
    /**
     * The name and id of the row picked on this screen, kept so onActivityResult can put them in
     * front of the child's answer.
     */
    private String currentSelectName;
    private String currentSelectId;
    private int currentType;
    private boolean autoLocate;

    private View header;
    private TextView locationResult;
    /**
     * The last good location, which a header tap returns.
     */
    private CityMapResponse autoLocateMapResponse;

    /**
     * True only after a location with a province or a city; a header tap then returns it instead
     * of trying again.
     */
    private boolean locationLoaded = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        listView = new ListView(this);
        listView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        listView.setDividerHeight(0);

        setContentView(listView);
        setLeftImage(R.drawable.publish_return, null);

        // Any failure here, such as missing extras or an unreadable asset, shows a toast and
        // returns before the adapter is set, which leaves the list empty.
        try {
            currentType = getIntent().getExtras().getInt("selectAddressType", TYPE_PROVINCE);
            maxLevel = getIntent().getExtras().getInt("selectAddressMaxLevel", MAX_LEVEL_CITY);

            switch (currentType) {
                case TYPE_PROVINCE:
                    setCenterText("省");
                    autoLocate = getIntent().getExtras().getBoolean("selectAddressAutoLocate", true);
                    if (autoLocate) {
                        header = View.inflate(getApplicationContext(), R.layout.select_city_header, null);
                        bindHeaderClick();
                        locationResult = (TextView) header.findViewById(R.id.location_result);

                        // locationResult is assigned just above because onLocationStart writes its
                        // hint into it.
                        getLocation();
                        listView.addHeaderView(header);
                    }
                    String areaData = StringUtils2.readStream(getApplicationContext().getAssets()
                            .open("china_data.json"));

                    JSONObject json = (JSONObject) JSON.parseObject(areaData);
                    addressData = (JSONArray) json.get("provinces");
                    break;
                case TYPE_CITY:
                    setCenterText("市");
                    // Child levels get their rows from the extra their parent passed; toJSON turns
                    // that extra back into a JSONArray for the adapter.
                    addressData = (JSONArray) JSONArray.toJSON(getIntent().getExtras().get("selectAddressChildrenData"));
                    break;
                case TYPE_DISTRICT:
                    setCenterText("区");
                    addressData = (JSONArray) JSONArray.toJSON(getIntent().getExtras().get("selectAddressChildrenData"));
                    break;
            }
        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), "获取地址信息失败", Toast.LENGTH_SHORT).show();
            return;
        }
        cityAdapter = new AddressListAdapter(getApplicationContext(), addressData, currentType);
        listView.setAdapter(cityAdapter);
        listView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // When the header is present it is position 0, and its own click listener handles it, so
        // the list ignores that position.
        if (currentType == TYPE_PROVINCE && position == 0 && autoLocate) {
            /** 点击定位 */
            return;
        }
        // The row's tag is the TextView the adapter filled, so the name comes from its text and
        // the id from its address_id tag.
        currentSelectName = ((TextView) view.getTag()).getText().toString();
        currentSelectId = (String) ((TextView) view.getTag()).getTag(R.id.address_id);
        switch (currentType) {
            case TYPE_PROVINCE:
                Intent intent = new Intent();
                intent.setClass(this, SelectAddressActivity.class);

                // getItemAtPosition counts the header, so the position lands on the right province
                // object.
                JSONArray cities = ((JSONObject) listView.getItemAtPosition(position)).getJSONArray("cities");
                // A province with no cities is a final pick and is returned at once.
                if (cities == null || cities.size() == 0) {
                    returnCurrentName(currentSelectName, currentSelectId);
                    break;
                }

                // The child is started with maxLevel, the next type, the children array and
                // autoLocate, so every level keeps the same settings.
                startActivityForResult(IntentUtils.getSelectAddressIntent(this, maxLevel, TYPE_CITY, cities,
                        autoLocate), 112);
                break;
            case TYPE_CITY:
                if (maxLevel == MAX_LEVEL_CITY) {
                    returnCurrentName(currentSelectName, currentSelectId);
                } else {
                    JSONArray districts = ((JSONObject) listView.getItemAtPosition(position)).getJSONArray("districts");
                    if (districts == null || districts.size() == 0) {
                        returnCurrentName(currentSelectName, currentSelectId);
                        break;
                    }
                    intent = new Intent();
                    intent.setClass(this, SelectAddressActivity.class);
                    startActivityForResult(IntentUtils.getSelectAddressIntent(this, maxLevel, TYPE_DISTRICT, districts,
                            autoLocate), 112);
                }
                break;
            case TYPE_DISTRICT:
                returnCurrentName(currentSelectName, currentSelectId);
                break;
        }
    }

    /**
     * Starts from the mapResult this screen was given, or a new one, and sets only the field for
     * this level; a district screen, for example, only calls setDistrict.
     */
    private void returnCurrentName(String name, String id) {
        Intent intent = new Intent();
        intent.putExtra("selectAddressName", name);
        intent.putExtra("selectAddressId", id);

        CityMapResponse cityMapResponse = getCityResponseFromIntent();
        if (currentType == TYPE_PROVINCE) {
            cityMapResponse.setProvince(name);
        } else if (currentType == TYPE_CITY) {
            cityMapResponse.setCity(name);
        } else if (currentType == TYPE_DISTRICT) {
            cityMapResponse.setDistrict(name);
        }
        intent.putExtra("mapResult", cityMapResponse);

        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any OK result is taken as the child's pick. For example, if this province screen picked
        // the name "A" with id "1", and the city child returned "B-C" and "2-3", the result
        // becomes "A-B-C" and "1-2-3".
        if (resultCode == RESULT_OK) {
            String name = (String) data.getStringExtra("selectAddressName");
            String id = (String) data.getStringExtra("selectAddressId");

            data.putExtra("selectAddressName", currentSelectName + "-" + name);
            data.putExtra("selectAddressId", currentSelectId + "-" + id);

            // The map result the child put into data is kept, and this level's pick is set on it.
            CityMapResponse cityMapResponse = (CityMapResponse) data.getSerializableExtra("mapResult");
            if (cityMapResponse == null) {
                cityMapResponse = getCityResponseFromIntent();
            }

            // A district screen never starts a child, so only the province and city levels are set
            // here.
            if (currentType == TYPE_PROVINCE) {
                cityMapResponse.setProvince(currentSelectName);
            } else if (currentType == TYPE_CITY) {
                cityMapResponse.setCity(currentSelectName);
            }
            data.putExtra("mapResult", cityMapResponse);

            setResult(RESULT_OK, data);
            finish();
        }
    }

    private CityMapResponse getCityResponseFromIntent() {
        CityMapResponse cityMapResponse = (CityMapResponse) getIntent().getSerializableExtra("mapResult");
        if (cityMapResponse == null) {
            cityMapResponse = new CityMapResponse();
        }
        return cityMapResponse;
    }

    /**
     * Location results arrive through the callback below, and every one of them writes to
     * locationResult in the header.
     */
    public void getLocation() {
        LocationHelper.getInstance().startLocation(this, LocationHelper.MODE_BATTERY_SAVING, new LocationHelper.LocationCallback() {
            @Override
            public void onLocationStart() {
                locationResult.setHint("正在获取...");
            }

            @Override
            public void onLocationSuccess(CityMapResponse cityMapResponse) {
                if (header != null) {
                    locationLoaded = true;
                    // A location with neither a province nor a city counts as a failure, and
                    // onLocationFailure sets locationLoaded back to false.
                    if (TextUtils.isEmpty(cityMapResponse.getProvince()) &&
                            TextUtils.isEmpty(cityMapResponse.getCity())) {
                        SelectAddressActivity.this.onLocationFailure();
                    } else {
                        locationResult.setText(cityMapResponse.getProvince() + "-" + cityMapResponse.getCity());
                        autoLocateMapResponse = cityMapResponse;
                    }
                }
            }

            @Override
            public void onLocationFailure() {
                if (header != null) {
                    SelectAddressActivity.this.onLocationFailure();
                }
            }
        });
    }

    private void bindHeaderClick() {
        header.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After a good location, a tap returns the text shown and the located map result,
                // with no id extra; otherwise a tap starts location again.
                if (locationLoaded) {
                    Intent intent = new Intent();
                    intent.putExtra("selectAddressName", locationResult.getText());
                    intent.putExtra("mapResult", autoLocateMapResponse);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    getLocation();
                }
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The permission results are also passed to LocationHelper, whose startLocation was given
        // this activity.
        LocationHelper.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Shows a failure text in the header and makes the next header tap try to locate again.
     */
    void onLocationFailure() {
        locationResult.setText("定位失败");
        locationLoaded = false;
    }
}
