/*
 * Connects a StarTeacherViewHolder to its card views. The constructor finds five views in source
 * by id, checks their types and stores them in the holder's fields. unbind nulls those fields
 * along with its own holder reference.
 */
package com.beltetor.solo.view.category.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.solo.host.R;
import com.beltetor.solo.widgetlibrary.usericon.UserIconWidget;

public class StarTeacherViewHolder_ViewBinding implements Unbinder {
    private StarTeacherViewHolder target;

    @UiThread
    public StarTeacherViewHolder_ViewBinding(StarTeacherViewHolder target, View source) {
        this.target = target;

        // A missing id or a view of another type makes the lookup throw, so the bound layout needs
        // all five ids.
        target.userIcon = Utils.findRequiredViewAsType(source, R.id.user_icon, "field 'userIcon'", UserIconWidget.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
        target.tvSpeciality = Utils.findRequiredViewAsType(source, R.id.tv_speciality, "field 'tvSpeciality'", TextView.class);
        target.sdvTag = Utils.findRequiredViewAsType(source, R.id.sdv_tag, "field 'sdvTag'", SimpleDraweeView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        StarTeacherViewHolder target = this.target;
        // Clearing works only once: a repeated unbind throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.userIcon = null;
        target.tvName = null;
        target.tvDesc = null;
        target.tvSpeciality = null;
        target.sdvTag = null;
    }
}
