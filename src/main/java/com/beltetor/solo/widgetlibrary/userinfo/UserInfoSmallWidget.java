package com.beltetor.solo.widgetlibrary.userinfo;

import android.content.Context;
import android.util.AttributeSet;

/**
 * User info with a 36dp icon, used as a whole list row above posts.
 */
public class UserInfoSmallWidget extends UserInfoWidget {

    public UserInfoSmallWidget(Context context) {
        super(context);
    }

    public UserInfoSmallWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getIconSizeDp() {
        return 36;
    }
}
