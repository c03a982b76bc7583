/*
 * Fills the holder's six view fields by looking up each id in the item view with optional lookups,
 * so ids missing from a layout leave nulls instead of failing. unbind later nulls the same fields
 * and can run only once.
 */
package com.beltetor.solo.plugin.community.free_knowledge.view.vh;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.solo.plugin.community.R;

public class CommunityFreeKnowledgeVH_ViewBinding implements Unbinder {
    private CommunityFreeKnowledgeVH target;

    @UiThread
    public CommunityFreeKnowledgeVH_ViewBinding(CommunityFreeKnowledgeVH target, View source) {
        this.target = target;

        // Optional lookup lets layouts that lack some of these ids bind without error.
        target.tvTitle = Utils.findOptionalViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvDesc = Utils.findOptionalViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
        target.tvBrowseNum = Utils.findOptionalViewAsType(source, R.id.tv_browse_num, "field 'tvBrowseNum'", TextView.class);
        target.tvPraiseNum = Utils.findOptionalViewAsType(source, R.id.tv_praise_num, "field 'tvPraiseNum'", TextView.class);
        target.tvTime = Utils.findOptionalViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.sdvPic = Utils.findOptionalViewAsType(source, R.id.sdv_pic, "field 'sdvPic'", SimpleDraweeView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CommunityFreeKnowledgeVH target = this.target;
        // A second unbind call throws, because the first one drops the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields, so the binding counts as spent even while they
        // are being nulled.
        this.target = null;

        target.tvTitle = null;
        target.tvDesc = null;
        target.tvBrowseNum = null;
        target.tvPraiseNum = null;
        target.tvTime = null;
        target.sdvPic = null;
    }
}
