// Stand-in for the AMap (Gaode) SDK (location, 2D map, search; vendor services that can't be reached here): the address of a point.
package com.amap.api.services.geocoder;

public class RegeocodeAddress {
    private String province;
    private String city;
    private String district;
    private String formatAddress;

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getFormatAddress() {
        return formatAddress;
    }
}
