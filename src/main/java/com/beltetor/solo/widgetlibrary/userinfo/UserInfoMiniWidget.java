package com.beltetor.solo.widgetlibrary.userinfo;

import android.content.Context;
import android.util.AttributeSet;

/**
 * User info with a 20dp icon and a smaller nick; the description is not shown.
 */
public class UserInfoMiniWidget extends UserInfoWidget {

    public UserInfoMiniWidget(Context context) {
        super(context);
    }

    public UserInfoMiniWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getIconSizeDp() {
        return 20;
    }

    @Override
    protected int getNickTextSizeSp() {
        return 12;
    }

    @Override
    public void receiveData(UserInfoWidgetVO data) {
        super.receiveData(data);
        tvDesc.setVisibility(GONE);
    }
}
