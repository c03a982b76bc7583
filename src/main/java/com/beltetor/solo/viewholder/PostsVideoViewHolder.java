/*
 * Plays a post video inline in a list through a TuoVideoMediaPlayer that is itself the item view,
 * and switches it into and out of full screen. The constructor sets padding, background and layout
 * params, and installs a FullScreenSwitchListener. Entering full screen removes the padding,
 * forces landscape with the full-screen window flag, and posts a PairEvent with the view's top and
 * adapter position. Leaving posts a CloseFullScreen event and restores portrait, the padding and
 * the ratio-based height. bindData registers with EventBus, gives the player a VideoDataSource and
 * caches the aspect ratio as a view tag, which closeFullScreen reads back; detaching unregisters.
 */
package com.beltetor.solo.viewholder;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;

import com.beltetor.library.util.DisplayUtils;
import com.beltetor.library.util.EventBusUtils;
import com.beltetor.library.util.StringUtils2;
import com.beltetor.solo.dto.PostsContentResponse;
import com.beltetor.solo.event.CommonStateEvent;
import com.beltetor.solo.event.PairEvent;
import com.beltetor.solo.host.R;
import com.beltetor.solo.selfwidget.media.TuoVideoMediaPlayer;
import com.beltetor.solo.selfwidget.media.VideoDataSource;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;

import de.greenrobot.event.EventBus;

@TuoViewHolderWithView(view = TuoVideoMediaPlayer.class)
public class PostsVideoViewHolder extends BaseWaterfallViewHolder{

    /**
     * Protected so that subclasses can configure the player after the constructor runs.
     */
    protected TuoVideoMediaPlayer mediaPlayer;

    private PostsContentResponse postsContentResponse;

    //当前viewholder对应的adapter中的position
    private int position;

    /**
     * Built once in the constructor; it captures ctx and padding, and reads position when it
     * fires.
     */
    private final TuoVideoMediaPlayer.FullScreenSwitchListener fullScreenSwitchListener;

    /**
     * ctx must be an Activity, because it is cast to Activity here and inside both full-screen
     * callbacks.
     */
    public PostsVideoViewHolder(View itemView, final Context ctx) {
        super(itemView);

        mediaPlayer = (TuoVideoMediaPlayer) itemView;

        // Starts square at the screen width; bindData later sets the height from the ratio.
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,DisplayUtils.getScreenWidth());
        // The same 16dp is subtracted twice in each height formula, once for each side.
        final int padding = DisplayUtils.dp2px(16);
        mediaPlayer.setPadding(padding, 0, padding, 0);
        mediaPlayer.setBackgroundResource(R.color.white);
        mediaPlayer.setLayoutParams(layoutParams);
        mediaPlayer.setParent((Activity) ctx);

        fullScreenSwitchListener = new TuoVideoMediaPlayer.FullScreenSwitchListener() {
            @Override
            public void fullScreen() {
                int[] location = new int[2];
                mediaPlayer.getLocationInWindow(location);
                // Only a negative top is changed: -200 becomes -201, while 0 and positive values
                // pass through unchanged.
                int locationTop = location[1] < 0 ? location[1] - 1 : location[1];

                mediaPlayer.setBackgroundResource(R.color.black);
                mediaPlayer.getLayoutParams().width = RecyclerView.LayoutParams.MATCH_PARENT;
                mediaPlayer.getLayoutParams().height = DisplayUtils.getScreenWidth();

                mediaPlayer.setPadding(0, 0, 0, 0);


                ((Activity)ctx).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                ((Activity) ctx).getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

                //通过EventBus发送全屏事件
                PairEvent pairEvent = new PairEvent(locationTop,position);
                // Subscribers on the default EventBus receive the view's top in the window and the
                // adapter position.
                EventBus.getDefault().post(pairEvent);
            }

            @Override
            public void closeFullScreen() {
                // Posted before the layout is restored, so subscribers see the event while the
                // view still has its full-screen size.
                EventBus.getDefault().post(new CommonStateEvent(CommonStateEvent.CommonState.CloseFullScreen));


                mediaPlayer.setBackgroundColor(Color.WHITE);
                mediaPlayer.setPadding(padding, 0, padding, 0);
                // Needs the proportion tag stored by bindData. Example: a 1080px screen, 48px
                // padding and ratio 1.78 give (1080 - 96) / 1.78, which is about 552px.
                mediaPlayer.getLayoutParams().height = (int) (1f * (DisplayUtils.getScreenWidth() - padding * 2) / (float) mediaPlayer.getTag(R.id.proportion));


                ((Activity)ctx).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                ((Activity) ctx).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        };

        mediaPlayer.setFullScreenSwitchListener(fullScreenSwitchListener);
    }

    @Override
    public void bindData(int itemPosition, Object data, Context context) {
        // Registered on every bind and unregistered only on detach, so only bound, attached
        // holders get CommonStateEvent.
        EventBusUtils.register(this);

        if(StringUtils2.isTrueValue(this.getParam("isDetail"))){
            mediaPlayer.setPadding(mediaPlayer.getPaddingLeft(),mediaPlayer.getPaddingTop(),mediaPlayer.getPaddingRight(),0);
        }
        postsContentResponse = (PostsContentResponse) data;

        this.position = itemPosition;

        VideoDataSource videoDataSource = new VideoDataSource();
        videoDataSource.setKeyId("POST_CONTENT_" + postsContentResponse.getId());
        videoDataSource.setVideoPath(postsContentResponse.getContentPath());//不使用hls地址
        // The same content path is set as both the primary and the backup source.
        videoDataSource.setBackupVideoPath(postsContentResponse.getContentPath());
        videoDataSource.setCoverPath(postsContentResponse.getContentCover());
        videoDataSource.setIsFromLocal(postsContentResponse.getIsFromLocal());
        mediaPlayer.setData(videoDataSource);


        //设置视频的高度
        float pro = Math.max(1,postsContentResponse.getProportionArray()[0]*1f/postsContentResponse.getProportionArray()[1]);
        // The ratio is cached as a view tag; the height is recomputed only when a bind brings a
        // different ratio.
        Object mediaProportion = mediaPlayer.getTag(R.id.proportion);
        // The tag holds a Float autoboxed by setTag, so the cast unboxes it for the comparison.
        if(mediaProportion == null || pro !=(float)mediaProportion){

            mediaPlayer.setTag(R.id.proportion, pro);

            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) mediaPlayer.getLayoutParams();
            // Example: a 1080px screen at 3x density gives (1080 - 96) / 1.0, so a square or
            // portrait video is 984px tall.
            layoutParams.height = (int) ((DisplayUtils.getScreenWidth() - DisplayUtils.dp2px(16) *2) * 1f /pro);
        }
    }
    /**
     * With greenrobot EventBus, a public method named onEvent receives the events posted to the
     * default bus.
     */
    public void onEvent(CommonStateEvent commonStateEvent){
        if(commonStateEvent.getState() == CommonStateEvent.CommonState.CloseFullScreenByBackPressed){
            mediaPlayer.closeFullScreen();
        }
    }



    @Override
    public void onRecyclerViewDetachedFromWindow() {
        stopAndReleaseEventBus();
    }

    @Override
    public void onDetachedFromWindow() {
        stopAndReleaseEventBus();
    }

    private void stopAndReleaseEventBus(){
        // Guarded so that calls from both detach callbacks, or a call before any bind, do nothing
        // extra.
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }
}
