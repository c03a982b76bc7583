/*
 * Supplies image pages to a ViewPager from a list of picture strings loaded through
 * FrescoImageUtil. With two or more pictures it reports Integer.MAX_VALUE pages and maps each page
 * to pics.get(position % size), so swiping can continue in one direction. With zero or one picture
 * the count is the real size. Each page is a square SimpleDraweeView as wide as the screen.
 */
package com.beltetor.solo.selfwidget;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.library.image.FrescoImageUtil;
import com.beltetor.library.util.DisplayUtils;
import com.beltetor.solo.host.R;

import java.util.ArrayList;

/**
 * 轮播图
 */
public class TuoPagerAdapter extends PagerAdapter {
    public ArrayList<String> pics = new ArrayList<>();

    //图片的宽高信息
    public ViewGroup.LayoutParams layoutParams;

    public Context context;

    private PicItemClickListener picItemClickListener;

    private View.OnClickListener onClickListener;

    /**
     * Only replaces the list reference. TuoPicSlider sizes its dots from getPicsCount when the
     * adapter is set, so a later replacement does not change the dot count.
     */
    public void setPics(ArrayList<String> pics) {
        this.pics = pics;
    }

    public int getPicsCount() {
        return pics.size();
    }

    public void setPicItemClickListener(PicItemClickListener picItemClickListener) {
        this.picItemClickListener = picItemClickListener;
    }

    public TuoPagerAdapter(Context context) {
        int screenWidth = DisplayUtils.getScreenWidth();
        this.context = context;
        layoutParams = new ViewGroup.LayoutParams(screenWidth, screenWidth);
        onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (picItemClickListener != null) {
                    // The tag holds the raw pager position, which can exceed the list size when
                    // the count is Integer.MAX_VALUE.
                    picItemClickListener.onClick(v, (Integer) v.getTag(R.id.position));
                }
            }
        };
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        SimpleDraweeView simpleDraweeView = new SimpleDraweeView(context);
        simpleDraweeView.setLayoutParams(layoutParams);
        simpleDraweeView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        simpleDraweeView.setOnClickListener(onClickListener);
        simpleDraweeView.setTag(R.id.position, position);

        container.addView(simpleDraweeView);

        // The modulo turns the virtual position back into a list index; with 3 pictures, position
        // 7 shows picture 1.
        FrescoImageUtil.loadWithSizeType(simpleDraweeView, pics.get(position % pics.size()), 640);
        return simpleDraweeView;
    }

    @Override
    public int getCount() {
        // A count of 0 means instantiateItem is never reached with an empty list.
        if (pics.size() <= 1) {
            return pics.size();
        }
        return Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    public interface PicItemClickListener {
        void onClick(View view, int position);
    }
}
