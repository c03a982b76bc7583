/*
 * Vertical stack of image views built from picture URLs and their aspect ratios, one view per
 * entry with a fixed gap between them. setPicWithRates clears the container, creates a
 * SimpleDraweeView for each entry, sizes its thumbnail request from the ratio and tags the view
 * with its index. Tapping a view opens the image viewer with the list given to setPics, starting
 * at that index, so setPics must hold the same pictures in the same order.
 */
package com.beltetor.solo.live.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.library.image.FrescoImageUtil;
import com.beltetor.library.util.CollectionUtils;
import com.beltetor.library.util.DisplayUtils;
import com.beltetor.library.util.StringUtils2;
import com.beltetor.solo.host.R;
import com.beltetor.solo.live.models.http.PicWithRate;
import com.beltetor.solo.utils.IntentUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class PicContainerLinearLayout extends LinearLayout {

    /**
     * Read only by the click handler; it is set separately from the views.
     */
    private ArrayList<String> pics;

    /**
     * Width in pixels used to compute the thumbnail request size, not the shown width, which
     * follows the parent.
     */
    private int imageWidth = DisplayUtils.getDimensionPx(R.dimen.dp_180);
    private int spacing = DisplayUtils.getDimensionPx(R.dimen.dp_5);
    /**
     * About 16:9, used when an entry has no ratio.
     */
    private float defaultAspectRatio = 1.7777f;

    public PicContainerLinearLayout(Context context) {
        super(context);
        init();
    }

    public PicContainerLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PicContainerLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
    }

    public void setPics(ArrayList<String> pics) {
        this.pics = pics;
    }


    public void setPicWithRates(List<PicWithRate> picRates){
        // Old views go first, so repeated calls replace the stack rather than append to it.
        removeAllViews();

        if (CollectionUtils.isEmpty((Collection) picRates)) return;

        int targetWidth = imageWidth;
        // Kept across iterations: an entry whose ratio does not split into two parts keeps the
        // previous entry's height, or 0 for the first entry.
        int targetHeight = 0;
        for (int i = 0; i < picRates.size(); i++) {
            SimpleDraweeView simpleDraweeView = new SimpleDraweeView(getContext());
            if (StringUtils2.isNotEmpty(picRates.get(i).getRate())) {
                // The ratio is width:height; "4:3" gives 1.333, and if imageWidth were 540 px the
                // requested height would be 540 / 1.333 = 405. A non-numeric part throws
                // NumberFormatException.
                String[] rates = picRates.get(i).getRate().split(":");
                if (rates.length == 2) {
                    simpleDraweeView.setAspectRatio(Float.parseFloat(rates[0]) / Float.parseFloat(rates[1]));
                    targetHeight = (int) (targetWidth / (Float.parseFloat(rates[0]) / Float.parseFloat(rates[1])));
                }
            } else {
                simpleDraweeView.setAspectRatio(defaultAspectRatio);
                // With a 540 px width this gives 540 / 1.7777 = 303 px.
                targetHeight = (int) (targetWidth / defaultAspectRatio);
            }
            FrescoImageUtil.loadThumbnailDefault(simpleDraweeView, picRates.get(i).getPic(), targetWidth, targetHeight);
            // Width fills the parent; the drawee view derives its height from the aspect ratio set
            // above.
            LinearLayout.LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            // Spacing goes below every view except the last.
            layoutParams.setMargins(0, 0, 0, i == picRates.size() - 1 ? 0 : spacing);
            simpleDraweeView.setLayoutParams(layoutParams);
            // The index tag is what the click handler turns into the viewer's start position.
            simpleDraweeView.setTag(i);
            simpleDraweeView.setOnClickListener(picClickListener);
            addView(simpleDraweeView);
        }
    }

    /**
     * A field initializer runs during construction, so the listener exists before any call to
     * setPicWithRates.
     */
    private OnClickListener picClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            Integer clickIndex = (Integer) v.getTag();
            // Views without an integer tag are ignored.
            if (clickIndex != null) {
                getContext().startActivity(IntentUtils.getImageViewerIntent(getContext(), pics, clickIndex, false));
            }
        }
    };

}
