/*
 * Lets the user pick a place on an AMap 2D map and returns it to the caller. The place can be the
 * located position or a point of interest from a list. A marker pinned at a fixed screen point
 * marks the map centre. Location fixes drive reverse geocoding and a 500 m nearby POI search
 * around that marker, and typing in the search box runs a keyword POI search in the city of the
 * first fix. Results land in poiList, which CityMapAdapter shows. List taps, the current-location
 * row and geocoding results all rewrite mapResult, which the complete button hands back.
 */
package com.beltetor.solo.view.amap;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.LocationSource;
import com.amap.api.maps2d.SupportMapFragment;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.beltetor.library.util.DisplayUtils;
import com.beltetor.solo.dto.CityMapResponse;
import com.beltetor.solo.host.R;
import com.beltetor.solo.selfwidget.SearchEditText;
import com.beltetor.solo.view.base.TuoActivity;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/app/enter_map")
public class CityEnterMapActivity extends TuoActivity implements View.OnClickListener, AMapLocationListener, LocationSource, GeocodeSearch.OnGeocodeSearchListener, PoiSearch.OnPoiSearchListener {
    private ImageView ivClose;
    private SearchEditText et_search;
    private RecyclerView rvLocationList;
    private AMap aMap;
    private Marker marker;//定义一个地图中心的marke

    private View iv_back;

    private LocationSource.OnLocationChangedListener mListener;
    private AMapLocationClient mlocationClient;
    private AMapLocationClientOption mLocationOption;
    private GeocodeSearch geocoderSearch;
    private RegeocodeQuery reGeoCodeQuery;
    private PoiSearch.Query query;
    private PoiSearch poiSearch;
    /**
     * Earth radius in kilometres. getDistance multiplies the central angle by it and then converts
     * the result to metres.
     */
    private static double EARTH_RADIUS = 6378.137;
    private CityMapAdapter cityMapListAdapter;

    /**
     * True until the first successful fix, which seeds city, mylocation and the first searches.
     */
    private boolean firstLoad = true;
    private TextView tvLatestLocation;
    private ImageView ivNowLocation;
    private RelativeLayout rlMapMainArea;
    private TextView tvMapComplete;
    /**
     * City name taken from the first fix. It is null until then and is passed as-is to keyword
     * searches.
     */
    private String city;
    private InputtipsQuery inputquery;
    private Inputtips inputTips;
    private List<CityMapResponse> poiList = new ArrayList<>();
    /**
     * The place the complete button returns. List taps, the current-location row and each
     * reverse-geocode result replace it.
     */
    private CityMapResponse mapResult;
    private InputMethodManager inputManager;
    /**
     * Reference point for the 100 m move check in onLocationChanged. It is often the same object
     * as mapResult, so moving it in place also moves mapResult.
     */
    private CityMapResponse mylocation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city_enter_map);
        inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // initView must run first, because setPoiList inside it looks up the map fragment and
        // assigns aMap, which setUpMap uses at once.
        initView();
        setUpMap();
    }

    private void initView() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        rvLocationList = (RecyclerView) findViewById(R.id.rv_location_list);
        ivClose = (ImageView) findViewById(R.id.iv_close);
        tvLatestLocation = (TextView) findViewById(R.id.tv_latest_location);
        rlMapMainArea = (RelativeLayout) findViewById(R.id.rl_map_main_area);
        tvMapComplete = (TextView) findViewById(R.id.tv_map_complete);
        et_search = (SearchEditText) findViewById(R.id.et_search);
        ivNowLocation = (ImageView) findViewById(R.id.iv_now_location);
        iv_back = findViewById(R.id.iv_back);
        iv_back.setVisibility(View.GONE);
        et_search.setHint("请输入你想要搜索的地点");

        tvMapComplete.setOnClickListener(this);
        ivClose.setOnClickListener(this);
        tvLatestLocation.setOnClickListener(this);
        et_search.clearFocus();

        setPoiList();
        setSearch();
    }

    private void setSearch() {
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Any edit hides the map area so the POI list gets the screen. The map area is
                // shown again only when a list item is tapped.
                rlMapMainArea.setVisibility(View.GONE);

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                rlMapMainArea.setVisibility(View.GONE);
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every change, including deleting down to empty, starts a new keyword search with
                // no centre bound, and each result overwrites poiList in onPoiSearched.
                doPoiSearchQuery(null, s.toString(), city);
            }
        });



        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Search, Done and Send each hide the keyboard and search the current text.
                // Returning false leaves the editor's default handling of the action in place.
                if ((actionId == EditorInfo.IME_ACTION_SEARCH) || (actionId == EditorInfo.IME_ACTION_DONE) || (actionId == EditorInfo.IME_ACTION_SEND)) {
                    inputManager.hideSoftInputFromWindow(et_search.getWindowToken(), 0);
                    rlMapMainArea.setVisibility(View.GONE);
                    doPoiSearchQuery(null, et_search.getText().toString(), city);
                }
                return false;
            }
        });
        et_search.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    rlMapMainArea.setVisibility(View.GONE);
                }
            }
        });


    }

    private void setPoiList() {
        cityMapListAdapter = new CityMapAdapter(poiList, this, new CityMapAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(CityMapResponse item, int position) {
                // Picking a POI hides the current-location indicator and makes this the only
                // selected row. The camera moves to it at zoom 14, and it becomes the result.
                ivNowLocation.setVisibility(View.GONE);
                for (int i = 0; i < poiList.size(); i++) {
                    if (i == position) {
                        poiList.get(i).setSelect(true);
                    } else {
                        poiList.get(i).setSelect(false);
                    }
                }
                et_search.clearFocus();
                rlMapMainArea.setVisibility(View.VISIBLE);
                aMap.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(item.getLatitude(), item.getLongitude()), 14, 0, 0)));
                cityMapListAdapter.notifyDataSetChanged();
                mapResult = item;
            }
        });
        rvLocationList.setAdapter(cityMapListAdapter);
        rvLocationList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        if (aMap == null) {
            // Resolves the map from the layout's SupportMapFragment, and setUpMap relies on this
            // having run.
            aMap = ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.frg_enter_map)).getMap();
        }
    }

    private void setUpMap() {
        aMap.setLocationSource(this);
        aMap.setMyLocationEnabled(true);
        aMap.animateCamera(CameraUpdateFactory.zoomTo(20));
        marker = aMap.addMarker(new MarkerOptions());
        // The marker is placed in screen pixels, centred horizontally and at half of 265 dp from
        // the top. The code reads marker.getPosition() as the map point under that spot.
        marker.setPositionByPixels(DisplayUtils.getScreenWidth() / 2, DisplayUtils.dp2px(265.0F) / 2);
        aMap.getUiSettings().setMyLocationButtonEnabled(true);//显示默认的定位按钮
        aMap.getUiSettings().setScrollGesturesEnabled(true);
        geocoderSearch = new GeocodeSearch(this);
        // Reverse-geocode replies arrive in onRegeocodeSearched.
        geocoderSearch.setOnGeocodeSearchListener(this);
    }

    protected void doPoiSearchQuery(LatLonPoint latlng, String key, String city) {
        // Each call builds a new query and searcher for the first page of up to 20 results. A
        // non-null point limits results to 500 m around it; otherwise the search is by keyword
        // within city.
        query = new PoiSearch.Query(key, "", city);
        query.setPageSize(20);// 设置每页最多返回多少条poiItem
        query.setPageNum(0);//设置查询页码
        poiSearch = new PoiSearch(this, query);
        poiSearch.setOnPoiSearchListener(this);
        if (latlng != null) {
            poiSearch.setBound(new PoiSearch.SearchBound(latlng, 500));//设置周边搜索的中心点以及半径
        }
        poiSearch.searchPOIAsyn();//开始搜索
    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int i) {
        // The list is cleared before the null check, so a null result leaves an empty list. The
        // int status argument is not examined.
        poiList.clear();
        if (poiResult == null) {
            cityMapListAdapter.notifyDataSetChanged();
            return;
        } else {
            List<CityMapResponse> list = new ArrayList<>();
            for (int m = 0; m < poiResult.getPois().size(); m++) {
                // Each POI becomes an unselected entry, so a new search drops any earlier
                // selection.
                list.add(new CityMapResponse(poiResult.getPois().get(m).getProvinceName(), poiResult.getPois().get(m).getCityName(), poiResult.getPois().get(m).getAdName(), poiResult.getPois().get(m).getSnippet(), poiResult.getPois().get(m).getTitle(), poiResult.getPois().get(m).getLatLonPoint().getLatitude(), poiResult.getPois().get(m).getLatLonPoint().getLongitude(), false));
            }
            poiList.addAll(list);
            cityMapListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        if (amapLocation != null && amapLocation.getErrorCode() == 0) {
            if (mListener != null) {
                mListener.onLocationChanged(amapLocation);
            }
            // The first good fix records the city. It then starts a reverse geocode and an
            // empty-keyword 500 m nearby search around the marker's point. mylocation and
            // mapResult start as one object built from the fix itself.
            if (firstLoad) {
                firstLoad = false;
                this.city = amapLocation.getCity();
                reGeoCodeQuery = new RegeocodeQuery(new LatLonPoint(marker.getPosition().latitude, marker.getPosition().longitude), 500, "autonavi");// 第二参数表示范围多少米，第三个参数表示坐标系
                geocoderSearch.getFromLocationAsyn(reGeoCodeQuery);//异步得到PoiReverseResult
                doPoiSearchQuery(new LatLonPoint(marker.getPosition().latitude, marker.getPosition().longitude), "", "");
                mapResult = new CityMapResponse(amapLocation.getProvince(), amapLocation.getCity(), amapLocation.getDistrict(), amapLocation.getAddress(), amapLocation.getLatitude(), amapLocation.getLongitude());
                mylocation = mapResult;
            }
            // On every good fix, if the marker's point is more than 100 m from mylocation, the
            // camera recentres there and both searches repeat. Moving mylocation in place then
            // stops repeats until the marker is 100 m away again. Arguments go in latitude,
            // longitude order, which matches how getDistance uses them.
            if (getDistance(mylocation.getLatitude(), mylocation.getLongitude(),marker.getPosition().latitude, marker.getPosition().longitude) > 100 ) {
                //当地图位置移动的时候再次进行定位
                aMap.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(marker.getPosition(), 14, 0, 0)));
                reGeoCodeQuery = new RegeocodeQuery(new LatLonPoint(marker.getPosition().latitude, marker.getPosition().longitude), 500, "autonavi");// 第二参数表示范围多少米，第三个参数表示坐标系
                geocoderSearch.getFromLocationAsyn(reGeoCodeQuery);//异步得到PoiReverseResult
                doPoiSearchQuery(new LatLonPoint(marker.getPosition().latitude, marker.getPosition().longitude), "", "");
                mylocation.setLatitude(marker.getPosition().latitude);
                mylocation.setLongitude(marker.getPosition().longitude);
            }

        } else {
            String errText = "定位失败," + amapLocation.getErrorCode() + ": " + amapLocation.getErrorInfo();
            Log.e("AmapErr", errText);
        }
    }

    @Override
    public void activate(LocationSource.OnLocationChangedListener listener) {
        // The map calls this after setMyLocationEnabled(true), and the stored listener is fed from
        // onLocationChanged. The client is built only while mlocationClient is null.
        mListener = listener;
        if (mlocationClient == null) {
            mlocationClient = new AMapLocationClient(this);
            mLocationOption = new AMapLocationClientOption();
            //设置定位监听
            mlocationClient.setLocationListener(this);
            //设置为低功耗定位模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
            //设置定位参数
            mlocationClient.setLocationOption(mLocationOption);
            mlocationClient.startLocation();
        }
    }

    @Override
    public void deactivate() {
        // Stopping and destroying the client and then nulling it lets a later activate build a new
        // one.
        mListener = null;
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
        mlocationClient = null;
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
        if (regeocodeResult == null || regeocodeResult.getRegeocodeAddress() == null) {
            return;
        }
        // The formatted address is shown in the latest-location row. mapResult and mylocation are
        // both replaced by one new object at the marker's point.
        tvLatestLocation.setText(regeocodeResult.getRegeocodeAddress().getFormatAddress());
        mapResult = new CityMapResponse(regeocodeResult.getRegeocodeAddress().getProvince(), regeocodeResult.getRegeocodeAddress().getCity(), regeocodeResult.getRegeocodeAddress().getDistrict(), regeocodeResult.getRegeocodeAddress().getFormatAddress(), marker.getPosition().latitude, marker.getPosition().longitude);
        mylocation = mapResult;
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Great-circle distance in metres by the haversine formula. The first and third arguments are
     * used as latitudes and the second and fourth as longitudes. The kilometre value is rounded to
     * four decimals, so to 0.1 m. For example, points 0.001 degrees of latitude apart give about
     * 1.745e-5 rad, times 6378.137 is 0.1113 km, returned as 111.3 m.
     */
    public static double getDistance(double longitude1, double latitude1, double longitude2,
                                     double latitude2) {
        double Lat1 = rad(longitude1); // 纬度
        double Lat2 = rad(longitude2);
        double a = Lat1 - Lat2;//两点纬度之差
        double b = rad(latitude1) - rad(latitude2); //经度之差
        double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2)
                + Math.cos(Lat1) * Math.cos(Lat2) * Math.pow(Math.sin(b / 2), 2)));
        s = s * EARTH_RADIUS;//计算出来的单位是km
        s = Math.round(s * 10000) / 10000.0;
        return s * 1000;//换算为米
    }

    private static double rad(double d) {
        return d * Math.PI / 180.0;
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view == ivClose) {
            finish();
        } else if (view == tvMapComplete) {
            Intent intent = new Intent();
            // The chosen place goes back under the key mapResult with RESULT_OK. Before any fix,
            // tap or geocode result, it is still null.
            intent.putExtra("mapResult", mapResult);
            setResult(RESULT_OK, intent);
            finish();
        } else if (view == tvLatestLocation) {
            // Nothing happens until the first fix exists. After that, the selection clears, the
            // camera returns to mylocation at zoom 14, and it becomes the result.
            if (mylocation == null) {
                return;
            }
            ivNowLocation.setVisibility(View.VISIBLE);
            for (int i = 0; i < poiList.size(); i++) {
                poiList.get(i).setSelect(false);
            }
            aMap.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(mylocation.getLatitude(), mylocation.getLongitude()), 14, 0, 0)));
            mapResult = mylocation;
            cityMapListAdapter.notifyDataSetChanged();
        }
    }
}
