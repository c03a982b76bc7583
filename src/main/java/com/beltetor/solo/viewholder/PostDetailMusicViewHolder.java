/*
 * Shows a music item inside a post with its title and cover image, and a tap opens a detail page
 * for it. The listener is created again on each bind and captures that bind's
 * MusicMiniInfoResponse and context, so it acts on the item currently bound.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.library.image.FrescoImageUtil;
import com.beltetor.solo.R;
import com.beltetor.solo.dto.MusicMiniInfoResponse;
import com.beltetor.solo.router.Router;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;

@TuoViewHolder(layoutId = R.layout.vh_post_detail_music)
public class PostDetailMusicViewHolder extends BaseWaterfallViewHolder {

    private SimpleDraweeView sdvMusicCover;
    private ImageView ivMusicTrack;
    private TextView tvMusicTitle;

    public PostDetailMusicViewHolder(View itemView, final Context context) {
        super(itemView);
        sdvMusicCover = (SimpleDraweeView) itemView.findViewById(com.beltetor.solo.host.R.id.sdv_musicCover);
        tvMusicTitle = (TextView) itemView.findViewById(com.beltetor.solo.host.R.id.tv_music_title);
        ivMusicTrack = (ImageView) itemView.findViewById(com.beltetor.solo.host.R.id.iv_music_track);
    }

    @Override
    public void bindData(int position, Object data, final Context context) {
        // bindData needs a non-null MusicMiniInfoResponse, because it is dereferenced at once for
        // the title.
        final MusicMiniInfoResponse musicMiniInfoResponse = (MusicMiniInfoResponse) data;
        tvMusicTitle.setText(musicMiniInfoResponse.getTitle());
        FrescoImageUtil.loadImage(sdvMusicCover, musicMiniInfoResponse.getCoverPic(),
                "?imageView2/1/w/160/q/100");
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // File type 11 routes to /tools/music_pic_detail with the musicId. Any other type
                // starts the mini detail activity, which IntentUtils builds from the whole
                // response.
                if (musicMiniInfoResponse.getFileType() == 11) {
                    Router.buildPostcard("/tools/music_pic_detail").withLong("musicId", musicMiniInfoResponse.getMusicId()).navigation();
                } else {
                    context.startActivity(IntentUtils.getMusicMiniDetailIntent(context, musicMiniInfoResponse));
                }
            }
        });
    }
}
