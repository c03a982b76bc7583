/*
 * Hosts an arbitrary View, passed as the bind data, inside a RelativeLayout item that the
 * TuoViewHolderWithView annotation asks for. An optional "layoutParam" param sizes both the hosted
 * view and the container. A MATCH_PARENT width or height is swapped for a concrete pixel size
 * before use.
 */
package com.beltetor.solo.viewholder;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.beltetor.library.util.DisplayUtils;
import com.beltetor.solo.host.R;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;

@TuoViewHolderWithView(view = RelativeLayout.class)
public class CustomViewVH extends BaseWaterfallViewHolder {
    private RelativeLayout container;

    public CustomViewVH(View itemView, Context context) {
        super(itemView);
        container = (RelativeLayout) itemView;
    }

    @Override
    public void bindData(int position, Object data, Context context) {
        // A cast: data that is not a View throws ClassCastException.
        View customView = (View) data;
        // A view is added when the container is empty or holds a different child; binding the
        // same view again keeps it.
        if (container.getChildCount() == 0 || container.getChildAt(0) != customView) {
            // addView throws IllegalStateException when the child still has a parent, so the
            // hosted view must not sit in another container.
            container.removeAllViews();
            if (params.containsKey("layoutParam")) {
                ViewGroup.LayoutParams layoutParams = (ViewGroup.LayoutParams) params.get("layoutParam");
                // The params object is changed in place and set on both views. Once a MATCH_PARENT
                // dimension is replaced, later binds see the concrete pixel value.
                if (layoutParams.width == ViewGroup.LayoutParams.MATCH_PARENT) {
                    layoutParams.width = DisplayUtils.getScreenWidth();
                }
                if (layoutParams.height == ViewGroup.LayoutParams.MATCH_PARENT) {
                    // The height is the content height minus banner_height. The cast needs an
                    // Activity context; any other context throws ClassCastException.
                    layoutParams.height = DisplayUtils.getContentHeight((Activity) context) - DisplayUtils.getDimensionPx(R.dimen.banner_height);
                }
                customView.setLayoutParams(layoutParams);
                container.setLayoutParams(layoutParams);
            }
            container.addView(customView);
        }
    }
}
