package com.beltetor.solo.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.library.image.FrescoImageUtil;
import com.beltetor.library.util.DisplayUtils;

/**
 * A text banner slide: the picture at the banner's aspect (750:140 of the screen width) with its
 * description in one line below it.
 */
public class AspectBannerText extends BaseSliderView {

    public AspectBannerText(Context context) {
        super(context);
    }

    @Override
    public View getView() {
        Context context = getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);

        int width = DisplayUtils.getScreenWidth();
        SimpleDraweeView picture = new SimpleDraweeView(context);
        picture.setLayoutParams(new LinearLayout.LayoutParams(width, (int) (width / 750f * 140)));
        FrescoImageUtil.loadImage(picture, getUrl(), "?imageView2/2/w/640/q/100");
        root.addView(picture);

        TextView text = new TextView(context);
        text.setSingleLine(true);
        text.setEllipsize(TextUtils.TruncateAt.END);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        int padding = DisplayUtils.dp2px(8);
        text.setPadding(padding, padding / 2, padding, padding / 2);
        text.setText(getDescription());
        root.addView(text, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnSliderClickListener != null) {
                    mOnSliderClickListener.onSliderClick(AspectBannerText.this);
                }
            }
        });
        return root;
    }
}
