// Stand-in for the AMap (Gaode) SDK (location, 2D map, search; vendor services that can't be reached here): what input tips ask.
package com.amap.api.services.help;

public class InputtipsQuery {
    private final String keyword;
    private final String city;

    public InputtipsQuery(String keyword, String city) {
        this.keyword = keyword;
        this.city = city;
    }
}
