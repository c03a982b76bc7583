/*
 * Builds one slider page that stacks a chapter's key-point resources vertically. Type 3 becomes a
 * fixed-size image, type 4 becomes white 12sp text, and any other type is skipped. The list order
 * sets the display order, and each getView call builds a new container.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.solo.R;
import com.beltetor.solo.dto.KeyPointResource;
import com.beltetor.solo.utils.ScreenUtils;
import com.beltetor.solo.utils.ImageLoader;

import java.util.ArrayList;

public class TrainingChapterkpSlider extends BaseSliderView {

    private ArrayList<KeyPointResource> keyPointResources;
    private LayoutInflater inflater;
    private Context context;

    private LinearLayout ll_container;
    private ScrollView sv_container;

    /**
     * Static, so all instances share one value. Each constructor recomputes it from the current
     * screen.
     */
    private static int imgWidth;//图片宽度
    private static int imgHeight;//图片高度

    public TrainingChapterkpSlider(Context context, ArrayList<KeyPointResource> keyPointResources) {
        super(context);
        this.context = context;
        this.keyPointResources = keyPointResources;
        inflater = LayoutInflater.from(context);
        // The width is the screen width less 20dp. The height is fixed at 240dp, whatever the
        // image.
        imgWidth = ScreenUtils.getScreenWidth() - ScreenUtils.dpToPx(20);
        imgHeight = ScreenUtils.dpToPx(240);
    }

    @Override
    public View getView() {
        // A new container is inflated on each call, and the field keeps only the latest one.
        ll_container = (LinearLayout) inflater.inflate(R.layout.only_linearlayout_vertical, null, false);

        int len = keyPointResources.size();
        KeyPointResource keyPointResource;
        SimpleDraweeView simpleDraweeView;
        TextView tv;
        for (int index = 0; index < len; index++) {
            keyPointResource = keyPointResources.get(index);
            switch (keyPointResource.getType()) {
                case 3:
                    simpleDraweeView = new SimpleDraweeView(context);
                    simpleDraweeView.setLayoutParams(new ViewGroup.LayoutParams(imgWidth, imgHeight));
                    // CENTER does not scale the image. It is centred in the 240dp box and cropped
                    // if larger.
                    simpleDraweeView.setScaleType(ImageView.ScaleType.CENTER);
                    ImageLoader.loadImageUrl(simpleDraweeView, keyPointResource.getLocation());
                    ll_container.addView(simpleDraweeView);
                    break;
                case 4:
                    tv = new TextView(context);
                    tv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                    tv.setTextColor(ScreenUtils.getColor(R.color.white));
                    tv.setText(keyPointResource.getContent());
                    // Adds 10dp above and below each text block to separate stacked resources.
                    tv.setPadding(0, ScreenUtils.dpToPx(10), 0, ScreenUtils.dpToPx(10));
                    ll_container.addView(tv);
                    break;
            }
        }
        return ll_container;
    }
}
