/*
 * Binds a video item from any VideoSource: it creates a player for the view when none is set up,
 * then sets the cover and a media source keyed by the path, sending the server host as the referer
 * header. boundPath remembers the last path, so rebinding the same path returns early and the
 * existing source stays in place.
 */
package com.beltetor.solo.plugin.pro.course_detail.knowledge.vh;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.beltetor.media.KeyedTag;
import com.beltetor.media.VideoPlayerManager;
import com.beltetor.media.view.TuoVideoView;
import com.beltetor.solo.plugin.pro.R;
import com.beltetor.finger_lib_common_base.config.EnvironmentUtils;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolder;

import java.util.HashMap;

@TuoViewHolder(layoutId = R.layout.vip_vh_knowledge_video)
public class VipKnowVideoVH extends BaseWaterfallViewHolder {

    @BindView(R.id.v_video)
    TuoVideoView vVideo;

    /**
     * Path of the last media source given to vVideo, compared with the incoming path to skip
     * rebuilding the source.
     */
    private String boundPath;

    public VipKnowVideoVH(View itemView, Context context) {
        super(itemView, context);
    }

    @Override
    public void bindData(int position, Object data, Context context) {
        // Null and any object that is not a VideoSource are ignored.
        if (!(data instanceof VideoSource)) {
            return;
        }

        VideoSource source = (VideoSource) data;

        // only set up the player once per view
        if (vVideo.getMediaSource() != null && TextUtils.equals(boundPath, source.getPath())) {
            return;
        }
        // The player is created on the first bind; later binds with another path replace cover and source.
        if (vVideo.getMediaSource() == null) {
            vVideo.setPlayer(VideoPlayerManager.create(context));
        }
        boundPath = source.getPath();
        // The cover is replaced together with the source, only when the path changes.
        vVideo.setCoverUri(Uri.parse(source.getCover()));
        HashMap<String, String> referHead = new HashMap<>();
        // The media request carries the server host from EnvironmentUtils as its referer.
        referHead.put("referer", EnvironmentUtils.getServerHost());

        // KeyedTag pairs the built source with its path as the key.
        vVideo.setMediaSource(new KeyedTag(VideoPlayerManager.buildMediaSource(context, source.getPath(), referHead), source.getPath()));
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * The data type bindData accepts; PostsContentVideoSource implements it and returns "" in
     * place of null for both values.
     */
    public interface VideoSource {
        String getPath();

        String getCover();
    }
}
