/*
 * Shows a post video's cover in a list at the video's aspect ratio and hands playback to a
 * listener on tap. The adapter data for this holder is a VideoControllor that pairs the content
 * with a VideoCoverDisplayListener. bindData stores the controller and the adapter position. The
 * item click builds a VideoDataSource from the bound content and passes it, with that position, to
 * the listener's onClick. A tap does nothing while no controller or listener is bound.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.library.image.FrescoImageUtil;
import com.beltetor.library.util.DisplayUtils;
import com.beltetor.solo.R;
import com.beltetor.solo.dto.PostsContentResponse;
import com.beltetor.solo.selfwidget.media.VideoDataSource;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;

@TuoViewHolder(layoutId = R.layout.vh_post_video_cover)
public class PostsVideoCoverViewHolder extends BaseWaterfallViewHolder{

    /**
     * Replaced on every bind, including a rebind of the same content id.
     */
    private VideoControllor videoControllor;

    /**
     * Only changes when a bind brings a different content id.
     */
    private PostsContentResponse postsContentResponse;

    private SimpleDraweeView sdv_preview;

    /**
     * Inset in pixels taken off each side of the screen width when sizing the cover.
     */
    private int padding;

    //当前viewholder对应的adapter中的position
    private int position;

    public static interface VideoCoverDisplayListener{
        /**
         * 封面点击之后的回调
         * @param itemPosition 视频在adapter中的position
         */
        void onClick(VideoDataSource dataSource,int itemPosition);

        /**
         * Not called anywhere in this class.
         */
        void onShow(VideoDataSource dataSource);
    }

    /**
     * Plain carrier passed as adapter data; its fields are public and read directly by the holder.
     */
    public static class VideoControllor{
        public VideoCoverDisplayListener videoCoverDisplayListener;
        public PostsContentResponse postsContentResponse;

        public VideoControllor(PostsContentResponse postsContentResponse,VideoCoverDisplayListener videoCoverDisplayListener) {
            this.postsContentResponse = postsContentResponse;
            this.videoCoverDisplayListener = videoCoverDisplayListener;
        }
    }


    public PostsVideoCoverViewHolder(View itemView,Context context) {
        super(itemView,context);

        sdv_preview = (SimpleDraweeView) itemView.findViewById(com.beltetor.solo.host.R.id.sdv_preview);
        padding = DisplayUtils.getDimensionPx(com.beltetor.solo.host.R.dimen.dp_15);


        // Set once; it reads the fields at click time, so it always uses the latest bound content,
        // controller and position.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(videoControllor!=null && videoControllor.videoCoverDisplayListener!=null){
                    VideoDataSource videoDataSource = new VideoDataSource();
                    videoDataSource.setKeyId("POST_CONTENT_" + postsContentResponse.getId());
                    // The HLS path is the primary source and the plain content path is the backup.
                    videoDataSource.setVideoPath(postsContentResponse.getContentHlsPath());
                    videoDataSource.setBackupVideoPath(postsContentResponse.getContentPath());
                    videoDataSource.setCoverPath(postsContentResponse.getContentCover());
                    videoDataSource.setIsFromLocal(postsContentResponse.getIsFromLocal());
                    // Width over height, never below 1: proportions [16, 9] give 1.78, and [9, 16]
                    // give 0.56, which becomes 1.
                    float pro = Math.max(1, postsContentResponse.getProportionArray()[0] * 1f / postsContentResponse.getProportionArray()[1]);
                    videoDataSource.setProportion(pro);
                    videoControllor.videoCoverDisplayListener.onClick(videoDataSource,position);
                }
            }
        });
    }


    @Override
    public void bindData(int itemPosition, Object data, Context context) {
        // Binding the same content id again only updates the position and listener, keeping the
        // earlier height and image.
        if(videoControllor != null && videoControllor.postsContentResponse.getId().equals(((VideoControllor)data).postsContentResponse.getId())){
            position = itemPosition;
            videoControllor = (VideoControllor) data;
            return;
        }

        position = itemPosition;
        videoControllor = (VideoControllor) data;
        postsContentResponse = videoControllor.postsContentResponse;
        // Same ratio rule as the click handler; a portrait video counts as 1, so its cover is
        // square.
        float pro = Math.max(1, postsContentResponse.getProportionArray()[0] * 1f / postsContentResponse.getProportionArray()[1]);
        // Example: a 1080px screen, 45px padding and ratio 1.333 give (1080 - 90) / 1.333, which
        // is about 742px of height.
        sdv_preview.getLayoutParams().height = (int) ((DisplayUtils.getScreenWidth() - padding * 2) / pro);

        FrescoImageUtil.loadImage(sdv_preview, postsContentResponse.getContentCover(), "?imageView2/2/w/640/q/100");
    }
}
