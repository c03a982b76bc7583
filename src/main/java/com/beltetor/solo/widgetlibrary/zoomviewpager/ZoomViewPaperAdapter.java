/*
 * Feeds ZoomViewPagerVO items to a ViewPager as an endless loop. getCount reports
 * Integer.MAX_VALUE whenever the list has items, and instantiateItem maps each virtual position
 * back onto the list with a modulo and inflates a new card. destroyItem and isViewFromObject rely
 * on instantiateItem returning the inflated view itself as the page key.
 */
package com.beltetor.solo.widgetlibrary.zoomviewpager;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.solo.widgetlibrary.R;
import com.beltetor.solo.widgetlibrary.util.DisplayUtilDoNotUseEverAgin;
import com.beltetor.solo.widgetlibrary.util.FrescoUtil;
import com.beltetor.solo.widgetlibrary.util.ListUtils;

import java.util.ArrayList;
import java.util.List;

public class ZoomViewPaperAdapter extends PagerAdapter {
    private ArrayList<View> views;
    private List<ZoomViewPagerVO> dataList;

    private Context context;

    public ZoomViewPaperAdapter(ArrayList<View> views) {
        this.views = views;
    }

    public ZoomViewPaperAdapter(List<ZoomViewPagerVO> dataList, Context context) {
        this.dataList = dataList;
        this.context=context;
    }

    @Override
    public int getCount() {
        // A null or empty list gives 0 pages, which keeps the modulo in instantiateItem from
        // dividing by zero.
        if (!ListUtils.isEmpty(dataList)) {
            return Integer.MAX_VALUE;
        }
        return 0;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);

    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        int screenWidth = DisplayUtilDoNotUseEverAgin.getScreenWidth(context);
        View view= LayoutInflater.from(context).inflate(R.layout.zoom_view_pager_item,null);
        SimpleDraweeView imageView= (SimpleDraweeView) view.findViewById(R.id.sdv_zoom_view_pager_item_desc);
        // Only the top-left and top-right corners are rounded, by the dp_6 dimension; the bottom
        // corners stay square.
        RoundingParams roundingParams = RoundingParams.fromCornersRadii(DisplayUtilDoNotUseEverAgin.getDimensionPixelSize(context, R.dimen.dp_6), DisplayUtilDoNotUseEverAgin.getDimensionPixelSize(context, R.dimen.dp_6), 0f, 0f);
        imageView.getHierarchy().setRoundingParams(roundingParams);

        // screenWidth / 8 is integer division done before the float multiply: 1080 gives 135 * 3 =
        // 405 px, and 1083 also gives 405.
        imageView.getLayoutParams().height = (int) (screenWidth / 8 * 3f);
        // Position 401 with 3 items reads index 401 % 3 = 2, the third item.
        FrescoUtil.displayImage(imageView, dataList.get(position%dataList.size()).getCoverPath(),FrescoUtil.IMAGE_SIZE_HALF_SCREEN_NO_CROP);
        TextView textViewTitle= (TextView) view.findViewById(R.id.tv_zoom_view_pager_item_title);
        textViewTitle.setText(dataList.get(position%dataList.size()).getTabName());
        TextView textViewDesc= (TextView) view.findViewById(R.id.tv_zoom_view_pager_item_desc);
        textViewDesc.setText(dataList.get(position%dataList.size()).getDesc());
        // A null listener from the item leaves the card with no click handler.
        view.setOnClickListener(dataList.get(position%dataList.size()).getOnClickListener());
        container.addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

}
