/*
 * Pages through a list of image path providers, showing each as a full-size Fresco view with
 * rounded corners and an optional click callback. Views are created lazily the first time a
 * position is instantiated and are kept in a sparse array. destroyItem therefore only detaches a
 * view, and a later instantiateItem reattaches that same view.
 */
package com.beltetor.solo.common;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.library.image.FrescoImageUtil;
import com.beltetor.library.util.DisplayUtils;
import com.beltetor.solo.host.R;

import java.util.List;

public class ImagePagerAdapter<T extends ImagePagerAdapter.ImagePathProvider> extends PagerAdapter {

    private Context context;
    private List<T> images;
    /**
     * The cache is keyed by page position. Entries are never removed, so every visited page keeps
     * its view for the adapter's lifetime.
     */
    private SparseArray<SimpleDraweeView> views;
    private OnImageClickListener listener;


    public ImagePagerAdapter(Context context, List<T> images) {
        this.context = context;
        this.images = images;
        this.views = new SparseArray<>();
    }

    public void setOnItemClickListener(OnImageClickListener onImageClickListener) {
        this.listener = onImageClickListener;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        if (views.get(position) == null) {
            final SimpleDraweeView imageView = new SimpleDraweeView(context);
            RoundingParams roundingParams = new RoundingParams();
            // The same 6 dp radius is applied to all four corners.
            float radius = DisplayUtils.getDimensionPx(R.dimen.dp_6);
            roundingParams.setCornersRadii(radius, radius, radius, radius);
            imageView.getHierarchy().setRoundingParams(roundingParams);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // The listener is read at click time, so one set after the view was built
                        // still gets the event. The item is looked up by the position captured at
                        // creation.
                        listener.onImageClick(images.get(position), position);
                    }
                }
            });
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // The fixed query suffix is appended to each image path when loading.
            FrescoImageUtil.loadImage(imageView, images.get(position).getPath(), "?imageView2/2/w/640/q/100");
            views.put(position, imageView);
        }
        container.addView(views.get(position));

        return views.get(position);
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(views.get(position));

    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the view itself as the page key, so an identity comparison is
        // enough.
        return object == view;
    }

    public interface OnImageClickListener<T> {
        public void onImageClick(T image, int position);
    }

    public interface ImagePathProvider {

        public String getPath();
    }
}
