/*
 * Runs one-shot AMap location requests and reports results through a LocationCallback. The lazily
 * created singleton owns a single AMapLocationClient. startLocation stores the callback, rebuilds
 * the listener, reuses or creates the option, applies the requested mode, then either asks for
 * coarse location permission or starts the client. The listener turns a successful fix into a
 * CityMapResponse for the callback and caches country, province and city for the getters.
 * onRequestPermissionsResult must be forwarded from the Activity so that a granted permission
 * starts the pending request.
 */
package com.beltetor.solo.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.beltetor.library.AppActivityTracker;
import com.beltetor.solo.dto.CityMapResponse;
import com.beltetor.finger_lib_common_base.config.EnvironmentUtils;
import permissions.dispatcher.PermissionUtils;

public class LocationHelper {
    /**
     * Mode values understood by setLocationMode: 1 battery saving, 2 device sensors, 3 high
     * accuracy.
     */
    public static int MODE_BATTERY_SAVING = 1;
    public static int MODE_DEVICE_SENSORS = 2;
    public static int MODE_HIGH_ACCURACY = 3;

    /**
     * Permission results with any other request code are ignored.
     */
    private static final int REQUEST_CODE_LOCATION_PERMISSION = 200;

    private String country;
    private String province;
    private String city;

    private LocationCallback callback;
    private AMapLocationClient locationClient;
    private AMapLocationClientOption locationOption;
    /**
     * Set when startLocation starts the client, and cleared by the listener after any result,
     * success or failure.
     */
    private boolean locating;
    private CityMapResponse cityInfo;
    private AMapLocationListener locationListener;

    public interface LocationCallback {
        void onLocationStart();

        void onLocationSuccess(CityMapResponse cityInfo);

        void onLocationFailure();
    }

    public static LocationHelper instance;

    public static LocationHelper getInstance() {
        if (instance == null) {
            instance = new LocationHelper();
        }
        return instance;
    }

    private LocationHelper() {
        // The key is set before the client is created, and the client uses the application context
        // rather than an Activity.
        AMapLocationClient.setApiKey(EnvironmentUtils.getAmapApiKey());
        // 初始化定位
        locationClient = new AMapLocationClient(AppActivityTracker.getApplication());
    }

    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == REQUEST_CODE_LOCATION_PERMISSION
                && PermissionUtils.verifyPermissions(grantResults)) {
            // Starts only when every requested permission is granted; the listener set by the
            // earlier startLocation then delivers the result. A denial needs nothing here, because
            // startLocation already reported failure.
            locationClient.startLocation();
        }
    }

    private void setupLocationClient(final boolean oneTime) {
        // The option is built once and reused; later calls only change its mode.
        if (this.locationOption == null) {
            //设置定位模式 三种模式可选
            this.locationOption = new AMapLocationClientOption();
            locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
            locationOption.setOnceLocation(true);   //设置为单次定位
        }

        // Every call installs a new listener that captures oneTime. When a result arrives it reads
        // the callback field, so the callback from the latest startLocation receives it.
        this.locationListener = new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation location) {
                if (location != null) {
                    // AMap uses error code 0 for success; any other code, or a null location, is
                    // reported as a failure.
                    if (location.getErrorCode() == 0) {
                        cityInfo = new CityMapResponse();
                        cityInfo.setProvince(location.getProvince());
                        cityInfo.setCity(location.getCity());
                        cityInfo.setDistrict(location.getDistrict());
                        cityInfo.setFormatAddress(location.getAddress());
                        cityInfo.setLongitude(location.getLongitude());
                        cityInfo.setLatitude(location.getLatitude());
                        // The callback runs before country, province and city are updated, so
                        // getters called inside onLocationSuccess still return the previous fix.
                        callback.onLocationSuccess(cityInfo);

                        // Null address parts keep the previously cached value.
                        if(location.getCountry() != null){
                            setCountry(location.getCountry());
                        }

                        if(location.getProvince() != null){
                            setProvince(location.getProvince());
                        }

                        if(location.getCity() != null){
                            setCity(location.getCity());
                        }
                    } else {
                        callback.onLocationFailure();
                    }
                } else {
                    callback.onLocationFailure();
                }
                // For one-shot requests the listener unregisters itself after the first result.
                if (oneTime) {
                    locationClient.unRegisterLocationListener(locationListener);
                }
                locating = false;
            }
        };

        locationClient.setLocationListener(locationListener);
        locationClient.setLocationOption(locationOption);
    }

    /**
     * Only modes 1 to 3 change the option; any other value keeps the current mode, which is
     * battery saving when the option is first built. The option must already exist, so
     * setupLocationClient has to run first. Returns the static instance.
     */
    private LocationHelper setLocationMode(int mode) {
        switch (mode) {
            case 1:
                locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
                break;
            case 2:
                locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Device_Sensors);
                break;
            case 3:
                locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
                break;
        }
        return instance;

    }

    /**
     * The callback always receives onLocationStart first. Without coarse location permission, the
     * method requests it on Android 6.0+ and reports failure at once. A later grant starts the
     * client through onRequestPermissionsResult, so the same callback can then also receive
     * onLocationSuccess.
     */
    public void startLocation(Activity activity, int locationMode, LocationCallback callback) {
        this.callback = callback;
        setupLocationClient(true);
        setLocationMode(locationMode);

        this.callback.onLocationStart();
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                activity.requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION},
                        REQUEST_CODE_LOCATION_PERMISSION);
            }
            this.callback.onLocationFailure();
        } else {
            // A request already in flight is not started again; the new callback still gets its
            // result, because the listener reads the field.
            if (!locating) {
                locating = true;
                locationClient.startLocation();
            }
        }
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }
}
