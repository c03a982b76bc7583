/*
 * Fills VHMinivideoPlay's view fields with views looked up by id under a source view, and sets
 * them back to null on unbind. Each lookup goes through Utils.findRequiredViewAsType, which fails
 * when a view is missing or has the wrong type and puts the field name in the message. unbind may
 * run only once; a second call throws IllegalStateException because target is already null.
 */
package com.beltetor.solo.plugin.minivideo.play;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cunoraz.gifview.library.GifView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.beltetor.solo.plugin.minivideo.R;

public class VHMinivideoPlay_ViewBinding implements Unbinder{

    /**
     * The holder whose fields are filled; it becomes null on unbind, and that null is how a
     * repeated unbind is detected.
     */
    private VHMinivideoPlay target;

    /**
     * Annotated to run on the UI thread. The holder's initPlayer later reads mExoPlayerView,
     * ivClose and ivShare, and its other methods use the rest, so each lookup below must succeed.
     */
    @UiThread
    public VHMinivideoPlay_ViewBinding(VHMinivideoPlay target, View source) {
        this.target = target;

        // The ids come from the plugin module's R class, which holds the same ids that the
        // holder's @BindView annotations name through R2.
        target.mExoPlayerView = Utils.findRequiredViewAsType(source, R.id.v_content_frame, "field 'mExoPlayerView'", AspectRatioFrameLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_minivideo_title, "field 'tvTitle'", TextView.class);
        target.tvShareTimes = Utils.findRequiredViewAsType(source, R.id.tv_minivideo_sharetimes, "field 'tvShareTimes'", TextView.class);
        target.tvLikeTimes = Utils.findRequiredViewAsType(source, R.id.tv_minivideo_liketimes, "field 'tvLikeTimes'", TextView.class);
        target.ivUserIcon = Utils.findRequiredViewAsType(source, R.id.iv_minivideo_user_icon, "field 'ivUserIcon'", SimpleDraweeView.class);
        target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_minivideo_user_name, "field 'tvUserName'", TextView.class);
        target.ivPraise = Utils.findRequiredViewAsType(source, R.id.iv_minivideo_like, "field 'ivPraise'", ImageView.class);
        target.ivFollowed = Utils.findRequiredViewAsType(source, R.id.iv_minivideo_user_follow, "field 'ivFollowed'", ImageView.class);
        target.gifFollow = Utils.findRequiredViewAsType(source, R.id.gif_follow, "field 'gifFollow'", GifView.class);
        target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_minivideo_share, "field 'ivShare'", ImageView.class);
        target.pbProgress = Utils.findRequiredViewAsType(source, R.id.pb_minivideo_progress, "field 'pbProgress'", ProgressBar.class);
        target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_minivideo_back, "field 'ivClose'", ImageView.class);
        target.ivPlay = Utils.findRequiredViewAsType(source, R.id.iv_video_play, "field 'ivPlay'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target field is cleared before the views, so even if clearing stops partway, a later
        // call still throws instead of running again.
        VHMinivideoPlay target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Sets each view field back to null so the holder stops holding references to the item's
        // views.
        target.mExoPlayerView = null;
        target.tvTitle = null;
        target.tvShareTimes = null;
        target.tvLikeTimes = null;
        target.ivUserIcon = null;
        target.tvUserName = null;
        target.ivPraise = null;
        target.ivFollowed = null;
        target.gifFollow = null;
        target.ivShare = null;
        target.pbProgress = null;
        target.ivClose = null;
        target.ivPlay = null;
    }
}
