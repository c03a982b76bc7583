/*
 * Shows a full-screen, focusable popup that pages through five guide images in a ViewPager. The
 * skip and join buttons and a tap on the last image are reported through GuideClickListener. The
 * constructor builds everything, showAtLocation displays the popup and then calls
 * AfterShowListener, and dismiss closes it. A row of dot indicators, one per image, is built and
 * kept in step with paging even though it is hidden.
 */
package com.beltetor.solo.selfwidget;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.library.image.FrescoImageUtil;
import com.beltetor.solo.host.R;

import java.util.ArrayList;

public class GuidePopop {

    private PopupWindow window;
    private ViewPager banner;
    private View container;
    private LinearLayout bannerIndicator;
    /**
     * The page count, the indicator count and the last-page check all follow this array's length.
     */
    private int[] guidePicIds = new int[]{
            R.drawable.guide_1,
            R.drawable.guide_2,
            R.drawable.guide_3,
            R.drawable.guide_4,
            R.drawable.guide_5
    };
    private AfterShowListener afterShowListener;

    public interface GuideClickListener {

        public void skipClicked();

        public void joinClicked();

        public void lastPicClicked();
    }

    public interface AfterShowListener {
        public void afterShow();
    }

    /**
     * afterShowListener must be non-null because showAtLocation calls it directly; the two buttons
     * check guideClickListener for null before calling it.
     */
    public GuidePopop(final Activity parent, final GuideClickListener guideClickListener, AfterShowListener afterShowListener) {
        this.afterShowListener = afterShowListener;
        container = LayoutInflater.from(parent).inflate(R.layout.self_image_slider, null);
        bannerIndicator = (LinearLayout) container.findViewById(R.id.indicator_container);
        Button btnLeft = (Button) container.findViewById(R.id.btn_left);
        btnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (guideClickListener != null) {
                    guideClickListener.skipClicked();
                }
            }
        });
        Button btnRight = (Button) container.findViewById(R.id.btn_right);
        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (guideClickListener != null) {
                    guideClickListener.joinClicked();
                }
            }
        });
        final ArrayList<View> indicatorList = new ArrayList<>();
        for (int i = 0; i < guidePicIds.length; i++) {
            View indicator = new View(parent);
            // Each dot is a square twice the margin wide, with that margin on all four sides; a
            // margin of 4 px gives an 8 px dot taking 16 px of the row.
            int margin = parent.getResources().getDimensionPixelSize(R.dimen.indicator_margin);
            int width = margin * 2;
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, width);
            layoutParams.bottomMargin = margin;
            layoutParams.topMargin = layoutParams.bottomMargin;
            layoutParams.leftMargin = layoutParams.bottomMargin;
            layoutParams.rightMargin = layoutParams.bottomMargin;
            indicator.setLayoutParams(layoutParams);
            // The first dot starts highlighted to match the first page.
            if (i == 0) {
                indicator.setBackgroundResource(R.drawable.indicator_corner_bg_highlight);
            } else {
                indicator.setBackgroundResource(R.drawable.indicator_corner_bg);
            }
            indicatorList.add(indicator);
            bannerIndicator.addView(indicator);
        }
        bannerIndicator.setVisibility(View.GONE);
        banner = (ViewPager) container.findViewById(R.id.banner);
        banner.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return guidePicIds.length;
            }

            @Override
            public Object instantiateItem(ViewGroup container, final int position) {
                SimpleDraweeView img = new SimpleDraweeView(parent);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                img.setLayoutParams(layoutParams);
                img.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
                FrescoImageUtil.loadResId(img, guidePicIds[position]);
                if (position == guidePicIds.length - 1) {
                    img.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            guideClickListener.lastPicClicked();
                        }
                    });
                }
                container.addView(img);
                return img;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Removes the view that instantiateItem returned, which isViewFromObject treats as
                // the page's own key.
                container.removeView((View) object);
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }
        });
        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                for (int i = 0; i < indicatorList.size(); i++) {
                    indicatorList.get(i).setBackgroundResource(R.drawable.indicator_corner_bg);
                }
                indicatorList.get(position).setBackgroundResource(R.drawable.indicator_corner_bg_highlight);
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // With five pages, a limit of 4 keeps every page alive once it is created, so none is
        // destroyed while swiping.
        banner.setOffscreenPageLimit(4);
        banner.setVisibility(View.VISIBLE);
        // The final true makes the window focusable, so it takes key and touch input while shown.
        window = new PopupWindow(container, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        window.setOutsideTouchable(false);
        window.setAnimationStyle(R.style.popup_animation);
    }

    /**
     * Shows the window first, then calls afterShow.
     */
    public void showAtLocation(View parent, int gravity, int x, int y) {
        window.showAtLocation(parent, gravity, x, y);
        afterShowListener.afterShow();
    }

    public void dismiss() {
        window.dismiss();
    }
}
