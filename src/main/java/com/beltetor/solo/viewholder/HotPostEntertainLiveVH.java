/*
 * Binds an entertainment live course card: cover, status image, anchor info widget and title. A
 * tap does not navigate at once. It first fetches the live base info for the course id through
 * LiveApiClient. On business success it routes to the entertainment live page and passes the
 * fetched response. On business failure it runs the callback's default failure handling and then
 * posts an enterLivingMiss event on the event bus.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rockerhieu.emojicon.EmojiconTextView;
import com.beltetor.library.image.FrescoImageUtil;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.library.util.DisplayUtils;
import com.beltetor.library.util.EventBusUtils;
import com.beltetor.solo.R;
import com.beltetor.solo.event.DefaultEvent;
import com.beltetor.solo.live.api.LiveApiClient;
import com.beltetor.solo.live.models.http.EntertainmentCourseResponse;
import com.beltetor.solo.live.models.http.LiveBaseResponse;
import com.beltetor.solo.router.Router;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;
import com.beltetor.solo.widgetlibrary.userinfo.UserInfoMiniWidget;

@TuoViewHolder(layoutId = R.layout.vh_hot_post_entertain_live)
public class HotPostEntertainLiveVH extends BaseWaterfallViewHolder {

    private SimpleDraweeView sdvHotPostEntertainCover;
    private EmojiconTextView tvHotPostEntertainTitle;
    private SimpleDraweeView sdvHotPostEntertainStatus;
    private UserInfoMiniWidget uimwHotPostEntertainUserInfo;

    public HotPostEntertainLiveVH(View itemView) {
        super(itemView);
        sdvHotPostEntertainCover = (SimpleDraweeView) itemView.findViewById(com.beltetor.solo.host.R.id.sdv_hot_post_entertain_cover);
        tvHotPostEntertainTitle = (EmojiconTextView) itemView.findViewById(com.beltetor.solo.host.R.id.tv_hot_post_entertain_title);
        sdvHotPostEntertainStatus = (SimpleDraweeView) itemView.findViewById(com.beltetor.solo.host.R.id.sdv_hot_post_entertain_status);
        uimwHotPostEntertainUserInfo = (UserInfoMiniWidget) itemView.findViewById(com.beltetor.solo.host.R.id.uimw_hot_post_entertain_user_info);
    }

    @Override
    public void bindData(int position, Object item, Context context) {
        final EntertainmentCourseResponse response = (EntertainmentCourseResponse) item;
        // The cover path goes through loadImage together with a fixed image-processing suffix,
        // unlike the status image, which loads its path unchanged.
        FrescoImageUtil.loadImage(sdvHotPostEntertainCover, response.getCoverPath(), "?imageView2/1/w/320/q/100");
        FrescoImageUtil.load(sdvHotPostEntertainStatus, response.getStatusPath());
        // Padding is set in code on every bind from dimension resources: left dp_10, top 0, right
        // dp_15, bottom dp_8.
        uimwHotPostEntertainUserInfo.setPadding(DisplayUtils.getDimensionPx(com.beltetor.solo.host.R.dimen.dp_10), 0, DisplayUtils.getDimensionPx(com.beltetor.solo.host.R.dimen.dp_15), DisplayUtils.getDimensionPx(com.beltetor.solo.host.R.dimen.dp_8));
        // getAnchorInfo() must return non-null here, because its result is dereferenced directly.
        uimwHotPostEntertainUserInfo.receiveData(response.getAnchorInfo().parseToUserInfoWidgetTagVO());
        tvHotPostEntertainTitle.setText(response.getTitle());
        // The listener is replaced on each bind and captures the final response, so a tap uses the
        // item bound most recently.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request runs on every tap, and navigation waits for its result. The context
                // is passed both to getLiveBase and to the callback constructor.
                LiveApiClient.getInstance().getLiveBase(context, response.getCourseId(), new OkHttpRequestCallBack<LiveBaseResponse>() {
                    @Override
                    public void onBizSuccess(LiveBaseResponse headResponse) {
                        Router.buildPostcard("/live/entertainment")
                                .withSerializable("liveBaseResponse", headResponse)
                                .navigation();
                    }

                    @Override
                    public void onBizFailure(TuoResult result) {
                        // The base callback's failure handling runs before the event is posted.
                        super.onBizFailure(result);
                        // Other subscribers learn through the event bus that entering the live
                        // page failed.
                        EventBusUtils.post(new DefaultEvent(DefaultEvent.EventType.enterLivingMiss));
                    }
                }, context);
            }
        });
    }
}
