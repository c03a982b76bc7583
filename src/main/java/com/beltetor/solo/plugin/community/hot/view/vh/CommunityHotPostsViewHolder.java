/*
 * Binds one post card in a waterfall list: praise counter, music marker, author widget, title, and
 * a cover with a video or audio icon. Values in the base class's params map can override the
 * title, cover path, ad name and the position reported on show. Cards near the top of the list
 * report shows and taps through AdsTracker, and a tap opens the post detail route with the post
 * id. A praise tap sends a toggle through BehaviourCounterHelper and, on success, changes count
 * and flag on the bound response before redrawing the counter.
 */
package com.beltetor.solo.plugin.community.hot.view.vh;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.library.analytics.ads.AdsTracker;
import com.beltetor.library.analytics.ads.ResourceKeys;
import com.beltetor.library.image.FrescoImageUtil;
import com.beltetor.library.util.CollectionUtils;
import com.beltetor.library.util.DisplayUtils;
import com.beltetor.library.util.StringUtils2;
import com.beltetor.solo.common.clicklogin.LoginClickHelper;
import com.beltetor.solo.dto.PostWaterfallResponse;
import com.beltetor.solo.dto.PostsContentResponse;
import com.beltetor.solo.dto.PostsCounter;
import com.beltetor.solo.dto.PostsInfoResponse;
import com.beltetor.solo.plugin.community.R;
import com.beltetor.solo.router.Router;
import com.beltetor.solo.utils.ActionCallback;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.plugin.community.detail.util.BehaviourCounterHelper;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolder;
import com.beltetor.solo.widgetlibrary.counter.HorizontalPraiseCounter;
import com.beltetor.solo.widgetlibrary.userinfo.UserInfoMiniWidget;

@TuoViewHolder(layoutId = R.layout.community_vh_hot_post)
public class CommunityHotPostsViewHolder extends BaseWaterfallViewHolder {
    /**
     * Params key for an Integer that replaces the list position in show tracking.
     */
    public static final String EXTRA_ADS_POSITION = "EXTRA_ADS_POSITION";
    /**
     * Params key for the ad name; when its value is empty, getAdsName falls back to a key built
     * from analyseMsg.
     */
    public static final String EXTRA_ADS_NAME = "EXTRA_ADS_NAME";
    private String analyseMsg;
    private String adsName;

    /**
     * -1 means no override; it is only written when the key is present, so a value from one bind
     * stays for later binds of this holder.
     */
    private int bizzPosition = -1;
    private int currPosition = -1;
    /**
     * Last bound post, read later by the praise and click handlers; null until the first bind.
     */
    private PostWaterfallResponse response;
    public static final String EXTRA_COVER_PATH = "EXTRA_COVER_PATH";
    public static final String EXTRA_TITLE = "EXTRA_TITLE";

    private UserInfoMiniWidget small_user_info;
    private SimpleDraweeView sdv_cover;
    private TextView tv_title;
    private HorizontalPraiseCounter tuo_praise_counter;
    private BehaviourCounterHelper behaviourCounterHelper;
    private ImageView ivHotPostHasTrack;
    private ImageView iv_media_type;

    public CommunityHotPostsViewHolder(final View itemView) {
        super(itemView);

        // One-shot listener: it removes itself first, then sets the cover height to three quarters
        // of its measured width. sdv_cover is assigned further down, which works because the
        // callback runs only at layout time.
        itemView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                itemView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                ViewGroup.LayoutParams layoutParams = sdv_cover.getLayoutParams();
                // Integer math, e.g. width 320 gives 240, the same 4:3 ratio as the 320x240 image
                // size requested when loading the cover.
                layoutParams.height = sdv_cover.getWidth() * 3 / 4;
                sdv_cover.setLayoutParams(layoutParams);
            }
        });
        this.sdv_cover = (SimpleDraweeView) itemView.findViewById(R.id.sdv_cover);
        this.tv_title = (TextView) itemView.findViewById(R.id.tv_title);
        this.tuo_praise_counter = (HorizontalPraiseCounter) itemView.findViewById(R.id.tuo_praise_counter);
        this.small_user_info = (UserInfoMiniWidget) itemView.findViewById(R.id.small_user_info);
        this.small_user_info.setPadding(0, 0, DisplayUtils.getDimensionPx(R.dimen.dp_15), DisplayUtils.getDimensionPx(R.dimen.dp_8));
        this.ivHotPostHasTrack = (ImageView) itemView.findViewById(R.id.iv_hot_post_has_track);

        this.iv_media_type = (ImageView) itemView.findViewById(R.id.iv_media_type);

        // Inside loginedAction, superClick runs first, then the toggle is sent with the current
        // praise flag and the post id.
        this.tuo_praise_counter.setOnClickListener(new LoginClickHelper.LoginRequiredClickListener() {
            @Override
            public void loginedAction(View v) {
                tuo_praise_counter.superClick();
                if (behaviourCounterHelper == null) {
                    behaviourCounterHelper = new BehaviourCounterHelper(context);
                }
                behaviourCounterHelper.togglePraise(response.isPraise(), response.getPostsInfoResponse().getPostsId(), null, new ActionCallback() {
                    @Override
                    public void onCallback(Object data) {
                        updatePraiseState((Boolean) data);
                    }

                    @Override
                    public void onFailure() {

                    }

                    public void updatePraiseState(Boolean data) {
                        if (data) {//isPraise为更新后的状态，true：点赞成功，false：取消点赞成功
                            // e.g. a count of 10 becomes 11 after praising, or 9 after a praise is
                            // removed.
                            response.getPostsInfoResponse().getPostsCounter().addPraiseNum(1);
                            response.setPraise(true);
                        } else {
                            response.getPostsInfoResponse().getPostsCounter().addPraiseNum(-1);
                            response.setPraise(false);
                        }
                        tuo_praise_counter.setCount(response.getPostsInfoResponse().getPostsCounter().getPraiseNum());
                        tuo_praise_counter.setSelected(response.isPraise());
                    }
                });
            }
        });
    }

    @Override
    public void bindData(final int currPosition, Object data, final Context context) {
        // Null data returns before params are read, leaving the previous bind in place.
        if (data == null) {
            return;
        }
        if (params.containsKey(EXTRA_ADS_POSITION)) {
            bizzPosition = (Integer) params.get(EXTRA_ADS_POSITION);
        }

        adsName = StringUtils2.nullToEmpty(params.get(EXTRA_ADS_NAME));
        analyseMsg = StringUtils2.nullToEmpty(params.get("anaylyzeSourse"));

        // Any non-null data that is not a PostWaterfallResponse throws ClassCastException here.
        this.response = (PostWaterfallResponse) data;

        this.currPosition = currPosition;

        // Show tracking needs position 12 or less, a bizzPosition below 4 (the default -1 counts)
        // and post info. The reported position is bizzPosition when set, else currPosition:
        // position 5 with no override reports 5, override 2 reports 2, override 6 is not tracked.
        if (currPosition <= 12 && bizzPosition < 4 && this.response.getPostsInfoResponse() != null) {
            AdsTracker.getInstance().trackShow(context, getAdsName(), bizzPosition == -1 ? this.currPosition : bizzPosition, String.valueOf(this.response.getPostsInfoResponse().getPostsId()), String.valueOf(this.response.getPostsInfoResponse().getPostsType()));
        }

        PostsInfoResponse postsInfoResponse = this.response.getPostsInfoResponse();
        // Without post info the method stops here, so the counter, user widget, title, cover and
        // click listener keep what the previous bind set.
        if (postsInfoResponse == null) {
            return;
        }
        PostsCounter postsCounter = postsInfoResponse.getPostsCounter();
        this.tuo_praise_counter.setCount(postsCounter.getPraiseNum());
        this.tuo_praise_counter.setSelected(response.isPraise());

        if (this.response.getHasMusic() == 1) {
            this.ivHotPostHasTrack.setVisibility(View.VISIBLE);
        } else {
            this.ivHotPostHasTrack.setVisibility(View.GONE);
        }

        // When user is null, the author widget is hidden and its listener cleared.
        if (this.response.getUser() != null) {
            this.small_user_info.setVisibility(View.VISIBLE);
            View.OnClickListener userClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    context.startActivity(IntentUtils.getUserDetailIntentById(response.getUser().getUserId(), context));
                }
            };
            this.small_user_info.receiveData(this.response.getUser().parseToUserInfoWidgetTagVO());
            this.small_user_info.setNickSingleLine(true);
            this.small_user_info.setOnClickListener(userClickListener);
        } else {
            this.small_user_info.setOnClickListener(null);
            // INVISIBLE rather than GONE keeps the widget's space in the layout.
            this.small_user_info.setVisibility(View.INVISIBLE);
        }

        if (getParam(EXTRA_TITLE) instanceof String) {
            this.tv_title.setText((String) getParam(EXTRA_TITLE));
        } else {
            this.tv_title.setText(this.response.getNotEmptyTitle());
        }

        String coverPath = null;
        int type = -1;
        // A String cover param wins and leaves type at -1. Otherwise the first shortcut with a
        // non-empty cover gives both path and type, and a non-empty recommend cover then replaces
        // the path but not the type; e.g. an audio shortcut with cover a plus recommend cover r
        // shows r with the audio icon.
        if (getParam(EXTRA_COVER_PATH) instanceof String) {
            coverPath = (String) getParam(EXTRA_COVER_PATH);
        } else {
            if (CollectionUtils.isNotEmpty(response.getPostsShotcut())) {
                for (PostsContentResponse content : response.getPostsShotcut()) {
                    if (StringUtils2.isNotEmpty(content.getContentCover())) {
                        coverPath = content.getContentCover();
                        type = content.getContentType();
                        break;
                    }
                }
            }

            if (response.getPostsInfoResponse() != null && StringUtils2.isNotEmpty(response.getPostsInfoResponse().getRecommendCover())) {
                coverPath = response.getPostsInfoResponse().getRecommendCover();
            }
        }

        // content type 0 is video, 1 is audio
        if (type == 0) {
            iv_media_type.setImageResource(R.drawable.post_video_cover_icon);
        } else if (type == 1) {
            iv_media_type.setImageResource(R.drawable.post_audio_cover_icon);
        } else {
            // Any other type, including -1 when no shortcut gave one, clears the icon.
            iv_media_type.setImageBitmap(null);
        }

        // A blank path, even one of spaces only, shows the split-line color resource instead of an
        // image.
        if (StringUtils2.isNotBlank(coverPath)) {
            FrescoImageUtil.loadImage(this.sdv_cover, coverPath, "?imageView2/1/w/320/h/240/q/100");
        } else {
            FrescoImageUtil.loadResId(this.sdv_cover, R.color.splitLineColor);
        }

        // Replaced on every bind that reaches this point, and reads the holder's fields when
        // tapped, so it acts on the latest bound post.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Click tracking uses a looser bound than show tracking (below 14) and reports
                // currPosition, ignoring bizzPosition.
                if (CommunityHotPostsViewHolder.this.currPosition < 14) {
                    AdsTracker.getInstance().trackClick(context, getAdsName(), CommunityHotPostsViewHolder.this.currPosition, String.valueOf(CommunityHotPostsViewHolder.this.response.getPostsInfoResponse().getPostsId()), String.valueOf(CommunityHotPostsViewHolder.this.response.getPostsInfoResponse().getPostsType()));
                }

                String serverInex = "";
                if (getParam("serverInex") != null) {
                    serverInex = (int) getParam("serverInex") + "";
                }

                Router.buildPostcard("/forum/post_detail")
                        .withLong("postId", response.getPostsInfoResponse().getPostsId())
                        .navigation();

            }
        });
    }

    /**
     * Ad name comes from the params if non-empty, otherwise from ResourceKeys.infoFlowKey with the
     * analyse source.
     */
    private String getAdsName() {
        return TextUtils.isEmpty(adsName) ? ResourceKeys.infoFlowKey(analyseMsg) : adsName;
    }
}
