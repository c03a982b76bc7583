/*
 * A LinearLayout that inflates its promotion layout into itself and shows a promotion's small icon
 * and description. All three constructors end in the three-argument one, so the child views are
 * looked up before bindData can use them.
 */
package com.beltetor.solo.selfwidget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.library.image.FrescoImageUtil;
import com.beltetor.solo.host.R;
import com.beltetor.solo.live.models.http.LivePromotionResponse;

public class LivePromotionLayout extends LinearLayout {

    private SimpleDraweeView sdvIcon;
    private TextView tvDesc;

    public LivePromotionLayout(Context context) {
        this(context, null);
    }

    public LivePromotionLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LivePromotionLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context ctx) {
        // Inflating with this layout as the root attaches the inflated views as its children.
        inflate(ctx, R.layout.v_live_promotion, this);
        sdvIcon = (SimpleDraweeView) findViewById(R.id.sdv_promotion_icon);
        tvDesc = (TextView) findViewById(R.id.tv_promotion_desc);
    }

    public void bindData(LivePromotionResponse response) {
        // Without an icon path, the previous image is left in place; the description is always
        // set.
        if (response.getPromotionSmallIconPath() != null) {
            FrescoImageUtil.load(sdvIcon, response.getPromotionSmallIconPath());
        }
        tvDesc.setText(response.getDescription());
    }
}
