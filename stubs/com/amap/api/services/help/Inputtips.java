// Stand-in for the AMap (Gaode) SDK (location, 2D map, search; vendor services that can't be reached here): input tips, an online service
// of AMap that can't be reached here.
package com.amap.api.services.help;

import android.content.Context;

public class Inputtips {
    public Inputtips(Context context, InputtipsQuery query) {
    }
}
