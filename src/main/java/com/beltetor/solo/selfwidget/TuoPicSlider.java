/*
 * A picture carousel built from an inflated layout that holds a ViewPager and a row of dots.
 * setAdapter installs a TuoPagerAdapter and creates one CheckableImageView per picture, with the
 * first one checked. Each page selection unchecks every dot and checks selectItem % dots.length,
 * which matches the adapter's modulo mapping from wrapped page positions to pictures.
 * setPicItemOnClickListener forwards to that adapter and so needs setAdapter to have run first.
 */
package com.beltetor.solo.selfwidget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.beltetor.library.util.DisplayUtils;
import com.beltetor.solo.host.R;
import com.beltetor.solo.widgetlibrary.CheckableImageView;

public class TuoPicSlider extends FrameLayout {

    private LinearLayout indicator;

    private ViewPager mViewPager;

    private CheckableImageView[] dots;

    public TuoPicSlider(Context context) {
        this(context, null);
    }

    public TuoPicSlider(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TuoPicSlider(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.self_pic_slider, this, true);
        indicator = (LinearLayout) findViewById(R.id.indicator);
        mViewPager = (ViewPager) findViewById(R.id.viewPager);
        mViewPager.setBackgroundColor(getResources().getColor(R.color.white));

        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int selectItem) {
                for (int i = 0; i < dots.length; i++) {
                    dots[i].setChecked(false);
                }
                dots[selectItem % dots.length].setChecked(true);
            }
        });
    }

    public void setPicItemOnClickListener(TuoPagerAdapter.PicItemClickListener listener) {
        // The cast relies on the adapter having come through setAdapter.
        if (mViewPager.getAdapter() == null) {
            throw new RuntimeException("please set viewPager first");
        }
        ((TuoPagerAdapter) mViewPager.getAdapter()).setPicItemClickListener(listener);
    }

    public LinearLayout getIndicator() {
        return indicator;
    }

    public void setOffscreenPageLimit(int limit) {
        mViewPager.setOffscreenPageLimit(limit);
    }

    public void setAdapter(TuoPagerAdapter adapter) {
        mViewPager.setAdapter(adapter);
        // The dot count is fixed from getPicsCount at this point.
        dots = new CheckableImageView[adapter.getPicsCount()];
        indicator.removeAllViews();
        for (int i = 0; i < adapter.getPicsCount(); i++) {
            dots[i] = new CheckableImageView(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(DisplayUtils.getDimensionPx(R.dimen.base_quarter_margin), 0, DisplayUtils.getDimensionPx(R.dimen.base_quarter_margin), 0);
            dots[i].setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            dots[i].setChecked(false);
            dots[i].setImageResource(R.drawable.item_indicator_conf);
            indicator.addView(dots[i], params);
        }
        // With no pictures, no dot is checked.
        if (dots.length > 0) {
            dots[0].setChecked(true);
        }
    }
}
