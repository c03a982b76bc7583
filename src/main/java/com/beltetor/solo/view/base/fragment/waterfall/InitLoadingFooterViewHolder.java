/*
 * Spinner row shown during the first load. The constructor finds iv_loading and sets the loading
 * drawable as its background. bindData starts that drawable as a frame animation. When attached
 * while still unsized, the row takes the parent's measured height, or the visible screen height
 * minus the banner height if the parent has not been measured.
 */
package com.beltetor.solo.view.base.fragment.waterfall;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;

import com.beltetor.library.util.DisplayUtils;
import com.beltetor.solo.R;
import com.beltetor.solo.viewholder.TuoViewHolder;

@TuoViewHolder(layoutId = R.layout.vh_footer_init_loading)
public class InitLoadingFooterViewHolder extends BaseWaterfallViewHolder {

    private View cotainer;
    private ImageView iv_loading;

    public InitLoadingFooterViewHolder(final View cotainer) {
        super(cotainer);
        this.cotainer = cotainer;
        iv_loading = (ImageView) cotainer.findViewById(com.beltetor.solo.host.R.id.iv_loading);
        // The background has to be an AnimationDrawable, because bindData casts it to one.
        iv_loading.setBackgroundResource(com.beltetor.solo.host.R.drawable.loading);
    }

    @Override
    public void bindData(int position, Object data, Context context) {
        // Starting an AnimationDrawable that is already running has no effect, so binding the row
        // again does not restart the animation.
        AnimationDrawable animationDrawable = (AnimationDrawable) iv_loading.getBackground();
        animationDrawable.start();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A height of 0 or less (including wrap or match parent) means the row has not been sized
        // yet.
        if (itemView.getLayoutParams().height <= 0 && itemView.getParent() != null) {
            View parent = (View) itemView.getParent();
            if (parent.getMeasuredHeight() > 0) {
                itemView.getLayoutParams().height = parent.getMeasuredHeight();
            } else {
                itemView.getLayoutParams().height = DisplayUtils.getVisibleHeight() - DisplayUtils.getDimensionPx(com.beltetor.solo.host.R.dimen.banner_height);
            }
        }
    }
}
