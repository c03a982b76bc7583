/*
 * Binds the title, description and arrow views of an inflated row to the fields of a
 * VHTitleIOS12Style holder, and clears them again. The constructor looks each view up by id in the
 * source view and casts it. unbind drops the holder reference before clearing, so a second call
 * throws IllegalStateException.
 */
package com.beltetor.solo.viewholder.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltetor.solo.host.R;

public class VHTitleIOS12Style_ViewBinding implements Unbinder {
    private VHTitleIOS12Style target;

    @UiThread
    public VHTitleIOS12Style_ViewBinding(VHTitleIOS12Style target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with an error naming the quoted field when the id is
        // missing or the view has another type.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_title, "field 'tvTitle'", TextView.class);
        target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_title_desc, "field 'tvDesc'", TextView.class);
        target.ivArrow = Utils.findRequiredViewAsType(source, R.id.iv_title_arrow, "field 'ivArrow'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VHTitleIOS12Style target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvTitle = null;
        target.tvDesc = null;
        target.ivArrow = null;
    }
}
