/*
 * Connects a SiftCourseViewHolder to the views of its item layout. The constructor finds seven
 * views in the given source by id, checks each one's type, and stores it in the holder's matching
 * field. unbind reverses this by clearing those fields and dropping its own holder reference, so
 * each binding object can be cleared only once.
 */
package com.beltetor.solo.view.category.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.solo.host.R;
import com.beltetor.solo.live.widget.TeacherAppraiseView;

public class SiftCourseViewHolder_ViewBinding implements Unbinder {
    private SiftCourseViewHolder target;

    @UiThread
    public SiftCourseViewHolder_ViewBinding(SiftCourseViewHolder target, View source) {
        this.target = target;

        // Each lookup throws when the id is absent from source or the view has another type, so
        // the bound layout must hold all seven ids.
        target.sdvCover = Utils.findRequiredViewAsType(source, R.id.sdv_cover, "field 'sdvCover'", SimpleDraweeView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.appraiseView = Utils.findRequiredViewAsType(source, R.id.view_appraise, "field 'appraiseView'", TeacherAppraiseView.class);
        target.tvCommentAndSale = Utils.findRequiredViewAsType(source, R.id.tv_comment_sale, "field 'tvCommentAndSale'", TextView.class);
        target.livingIndicator = Utils.findRequiredViewAsType(source, R.id.living_indicator, "field 'livingIndicator'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SiftCourseViewHolder target = this.target;
        // A second call finds target already null and throws, so repeated unbinding is not
        // silently ignored.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.sdvCover = null;
        target.tvTitle = null;
        target.tvDesc = null;
        target.tvPrice = null;
        target.appraiseView = null;
        target.tvCommentAndSale = null;
        target.livingIndicator = null;
    }
}
