/*
 * Builds the RecyclerView view holders for a waterfall-style list from an integer layout type, and
 * reports the fixed height a type needs before binding. getViewHolder maps each VIEWTYPE constant
 * to a view and wraps it in a WaterfallRecyclerViewHolder subclass. The view is either built in
 * code (media players, image views, emoji text views, a bare FrameLayout) or inflated from a
 * layout. Several types share one generic holder class and differ only by the handler object
 * passed in. The nested footer and header holders depend on adapter state: the empty footer sizes
 * itself from the adapter's RecyclerView and header height, the error footer calls into the
 * adapter's data provider, and the empty header's height comes from the same field in
 * getViewHolderHeight and in bindData.
 */
package com.beltetor.solo.view.base.fragment.waterfall;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rockerhieu.emojicon.EmojiconTextView;
import com.beltetor.solo.R;
import com.beltetor.solo.dto.EmptyFooterDO;
import com.beltetor.solo.dto.RecyclerViewEmptyHeader;
import com.beltetor.solo.selfwidget.PostNestedAudioMediaPlayer;
import com.beltetor.solo.selfwidget.TuoAudioMediaPlayer;
import com.beltetor.solo.selfwidget.TuoAudioStyle2MediaPlayer;
import com.beltetor.solo.selfwidget.TuoPicSlider;
import com.beltetor.solo.selfwidget.TuoVideoMediaPlayer;
import com.beltetor.library.util.StringUtils2;
import com.beltetor.solo.viewholder.AudioViewHolder;
import com.beltetor.solo.viewholder.CommendTagHeaderViewHolder;
import com.beltetor.solo.viewholder.CommendTagsWithDetailViewHolder;
import com.beltetor.solo.viewholder.CommendUserDetailViewHolder;
import com.beltetor.solo.viewholder.CommendUserHeaderViewHolder;
import com.beltetor.solo.viewholder.CommentViewHolder;
import com.beltetor.solo.viewholder.InItemWaterfallHeaderViewHolder;
import com.beltetor.solo.viewholder.IncPointMissionViewHolder;
import com.beltetor.solo.viewholder.ItemChannelInfoViewHolder;
import com.beltetor.solo.viewholder.ItemCommentPopupViewHolder;
import com.beltetor.solo.viewholder.ItemCommentViewHolder;
import com.beltetor.solo.viewholder.ItemCounterViewHolder;
import com.beltetor.solo.viewholder.ItemDetailCommendViewHolder;
import com.beltetor.solo.viewholder.ItemDetailCommentCounterViewHolder;
import com.beltetor.solo.viewholder.ItemDetailCounterViewHolder;
import com.beltetor.solo.viewholder.ItemDetailInfoViewHolder;
import com.beltetor.solo.viewholder.ItemDetailPicViewHolder;
import com.beltetor.solo.viewholder.ItemInfoViewHolder;
import com.beltetor.solo.viewholder.ItemMainPicViewHolder;
import com.beltetor.solo.viewholder.OpusAudioViewHolder;
import com.beltetor.solo.viewholder.PicViewHolder;
import com.beltetor.solo.viewholder.PostCommentCounterViewHolder;
import com.beltetor.solo.viewholder.PostDetailAudioViewHolder;
import com.beltetor.solo.viewholder.PostDetailCommentViewHolder;
import com.beltetor.solo.viewholder.PostDetailVideoViewHolder;
import com.beltetor.solo.viewholder.PostMallWaterfallCounterViewHolder;
import com.beltetor.solo.viewholder.PostPlayCounterViewHolder;
import com.beltetor.solo.viewholder.PostUserInfoViewHolder;
import com.beltetor.solo.viewholder.PostWaterfallBestCounterViewHolder;
import com.beltetor.solo.viewholder.PostWaterfallCounterViewHolder;
import com.beltetor.solo.viewholder.PostWaterfallTitleViewHolder;
import com.beltetor.solo.viewholder.RecommendBestTagsViewHolder;
import com.beltetor.solo.viewholder.RecommendUserDetailViewHolder;
import com.beltetor.solo.viewholder.ShortCutViewHolder;
import com.beltetor.solo.viewholder.common.UnSupportTypeViewHolder;
import com.beltetor.solo.viewholder.VideoViewHolder;
import com.beltetor.solo.viewholder.common.OnlyPicViewHolder;
import com.beltetor.solo.viewholder.common.OnlyTextViewHolder;
import com.beltetor.solo.viewholder.handler.ChannelShortCutViewHolderHandler;
import com.beltetor.solo.viewholder.handler.ChannelWaterfallDescViewHolderHandler;
import com.beltetor.solo.viewholder.handler.ChannelWaterfallTitleViewHolderHandler;
import com.beltetor.solo.viewholder.handler.InItemChannelShortCutViewHolderHandler;
import com.beltetor.solo.viewholder.handler.PostDetailPicViewHolderHandler;
import com.beltetor.solo.viewholder.handler.PostDetailTitleViewHolderHandler;
import com.beltetor.solo.viewholder.handler.PostMallWaterfallPicViewHolderHandler;
import com.beltetor.solo.viewholder.handler.PostPassageViewHolderHandler;
import com.beltetor.solo.viewholder.handler.PostSectionViewHolderHandler;
import com.beltetor.solo.viewholder.handler.PostShortCutViewHolderHandler;
import com.beltetor.solo.viewholder.handler.PostWaterfallBestForumInfoViewHolderHandler;
import com.beltetor.solo.viewholder.handler.PostWaterfallBestPicViewHolderHandler;
import com.beltetor.solo.viewholder.handler.PostWaterfallDescViewHolderHandler;
import com.beltetor.solo.viewholder.handler.PostWaterfallSingleShortCutViewHolderHandler;

/**
 * Holds only static members and static nested holder classes with no instance state, so callers
 * use its methods without creating an instance.
 */
public class WaterfallViewHolderFactory {
    /**
     * View type ids passed to getViewHolder and getViewHolderHeight. Each value used as a case
     * label in the same switch must be distinct, or the class will not compile. Values are not
     * declared in numeric order and some integers are skipped, so check the whole list before
     * choosing a new one.
     */
    public static final int VIEWTYPE_AUDIO = 0;
    public static final int VIEWTYPE_VIDEO = 1;
    public static final int VIEWTYPE_PIC = 2;
    /**
     * Loading-more is 8 and all-loaded is 9, though they are declared in the opposite order; only
     * the numeric value matters for dispatch.
     */
    public static final int VIEWTYPE_ALL_LOADED_FOOTER = 9;
    public static final int VIEWTYPE_LOADING_MORE_FOOTER = 8;
    public static final int VIEWTYPE_ERROR_FOOTER = 10;
    public static final int VIEWTYPE_EMPTY_FOOTER = 11;
    public static final int VIEWTYPE_COMMENT = 12;
    public static final int VIEWTYPE_OPUS_POPUP_COMMENT = 20;
    public static final int VIEWTYPE_POPUP_COMMENT_MORE_LINK = 21;
    public static final int VIEWTYPE_OPUS_AUDIO = 16;
    public static final int VIEWTYPE_MENU = 17;
    public static final int VIEWTYPE_BANNER = 18;
    public static final int VIEWTYPE_EMPTY_HEADER = 19;
    public static final int VIEWTYPE_GRID = 22;

    /**
     * Item-page types, 24 to 34. Each maps to its own holder class; VIEWTYPE_ITEM_DETAIL_PIC is
     * the only one whose view (a TuoPicSlider) is built in code instead of inflated.
     */
    public static final int VIEWTYPE_ITEM_CHANNEL_INFO = 24;
    public static final int VIEWTYPE_ITEM_MAIN_PIC = 25;
    public static final int VIEWTYPE_ITEM_INFO = 26;
    public static final int VIEWTYPE_ITEM_COUNTER = 27;
    public static final int VIEWTYPE_ITEM_DETAIL_PIC = 28;
    public static final int VIEWTYPE_ITEM_DETAIL_COMMENT = 29;
    public static final int VIEWTYPE_ITEM_DETAIL_COUNTER = 30;
    public static final int VIEWTYPE_ITEM_POPUP_COMMENT = 31;
    public static final int VIEWTYPE_ITEM_DETAIL_INFO = 32;
    public static final int VIEWTYPE_ITEM_DETAIL_COMMENT_COUNTER = 33;
    public static final int VIEWTYPE_ITEM_DETAIL_COMMEND = 34;

    /**
     * Post-detail types. Section, title and passage all become an OnlyTextViewHolder around an
     * EmojiconTextView and are told apart only by the handler each is given.
     */
    public static final int VIEWTYPE_POST_DETAIL_SECTION = 35;
    public static final int VIEWTYPE_POST_DETAIL_USER_INFO = 36;

    public static final int VIEWTYPE_POST_DETAIL_TITLE = 37;
    public static final int VIEWTYPE_POST_NESTED_AUDIO = 38;
    public static final int VIEWTYPE_POST_DETAIL_PLAY_COUNTER = 39;
    public static final int VIEWTYPE_POST_DETAIL_COMMENT_COUNTER = 40;
    public static final int VIEWTYPE_POST_DETAIL_COMMENT = 41;
    public static final int VIEWTYPE_POST_DETAIL_PASSAGE = 42;

    /**
     * Channel and in-item types. Both short-cut ids share the vh_channel_short_cut layout with
     * VIEWTYPE_POST_SHORT_CUT and differ only by handler.
     */
    public static final int VIEWTYPE_CHANNEL_WATERFALL_TITLE = 43;
    public static final int VIEWTYPE_CHANNEL_WATERFALL_DESC = 44;
    public static final int VIEWTYPE_CHANNEL_SHORT_CUT = 45;

    public static final int VIEWTYPE_IN_ITEM_SHORT_CUT = 46;
    public static final int VIEWTYPE_IN_ITEM_WATERFALL_HEADER = 47;
    public static final int VIEWTYPE_POST_MALL_WATERFALL_PIC = 48;
    public static final int VIEWTYPE_POST_MALL_WATERFALL_COUNTER = 49;
    public static final int VIEWTYPE_POST_WATERFALL_TITLE = 50;
    public static final int VIEWTYPE_POST_DETAIL_PIC = 51;
    public static final int VIEWTYPE_POST_SHORT_CUT = 53;
    public static final int VIEWTYPE_POST_WATERFALL_COUNTER = 54;
    public static final int VIEWTYPE_POST_WATERFALL_SINGLE_SHORT_CUT = 55;

    public static final int VIEWTYPE_POST_WATERFALL_BEST_FORUM_INFO = 56;
    public static final int VIEWTYPE_POST_WATERFALL_BEST_PIC = 57;
    public static final int VIEWTYPE_POST_WATERFALL_BEST_COUNTER = 59;
    public static final int VIEWTYPE_DISCOVERY_COMMEND_TAG_HEADER = 60;
    public static final int VIEWTYPE_DISCOVERY_COMMEND_USER_DETAIL = 62;
    public static final int VIEWTYPE_DISCOVERY_COMMEND_TAGS = 63;
    public static final int VIEWTYPE_POST_WATERFALL_DESC = 64;
    public static final int VIEWTYPE_DISCOVERY_COMMEND_USER_HEADER = 65;
    public static final int VIEWTYPE_COMMEND_USERS = 66;
    public static final int VIEWTYPE_COMMEND_BEST_TAG = 67;
    public static final int VIEWTYPE_POST_DETAIL_VIDEO = 68;


    /**
     * Highest id in this list. Its case is the only one that passes attachToRoot as false; with a
     * null root this behaves the same as the two-argument inflate used elsewhere.
     */
    public static final int VIEWTYPE_INCPOINT_MISSIONLIST = 69;



    /**
     * 获取该类型view本身的固定高度,未知类型返回0
     */
    public static int getViewHolderHeight(Context context, int layoutType, WaterfallViewDataObject dataObject) {
        // Starts at 0, so any type without a case reports no fixed height.
        int height = 0;
        // VIEWTYPE_EMPTY_HEADER is the only case. For it, dataObject.data must be a
        // RecyclerViewEmptyHeader, or the cast throws ClassCastException, and a null dataObject
        // throws NullPointerException. Example: a header whose height field is 240 yields 240, the
        // same number EmptyHeaderViewHolder.bindData later writes into the view's layout height.
        switch (layoutType) {
            case VIEWTYPE_EMPTY_HEADER:
                height = EmptyHeaderViewHolder.getHeight((RecyclerViewEmptyHeader) dataObject.data);
                break;

        }
        return height;
    }

    /**
     * 创建viewHolder
     */
    public static RecyclerView.ViewHolder getViewHolder(Context context, int layoutType, WaterfallListFragmentAdapter fragmentAdapter) {
        // Every branch, default included, assigns a new holder, so this method does not return
        // null. An int with no case gets an UnSupportTypeViewHolder over the vh_unsupport layout.
        WaterfallRecyclerViewHolder viewHolder = null;
        // Assigned only in branches that inflate a layout; branches that build their view in code
        // pass it straight to the holder's constructor.
        View itemView = null;

        // Layouts here are inflated with a null root, so the LayoutParams declared on each
        // layout's root element are not generated. The resulting views carry no layout params
        // until some are set or the view is added to a parent.
        switch (layoutType) {
            // The media-player types (audio, video, opus audio, nested audio) each construct a new
            // player widget in code and hand it to the holder's constructor; no layout is inflated
            // for them.
            case VIEWTYPE_AUDIO:
                TuoAudioMediaPlayer audioMediaPlayer = new TuoAudioMediaPlayer(context);
                viewHolder = new AudioViewHolder(audioMediaPlayer, context);
                break;
            case VIEWTYPE_VIDEO:
                TuoVideoMediaPlayer videoMediaPlayer = new TuoVideoMediaPlayer(context);
                viewHolder = new VideoViewHolder(videoMediaPlayer, context);
                break;
            case VIEWTYPE_PIC:
                SimpleDraweeView picImageView = new SimpleDraweeView(context);
                viewHolder = new PicViewHolder(picImageView, context);
                break;
            // Of the footer holders in this class, only the empty footer writes anything at bind
            // time. The error footer instead wires its button once, at construction, to the
            // adapter passed in here.
            case VIEWTYPE_LOADING_MORE_FOOTER:
                itemView = LayoutInflater.from(context).inflate(R.layout.vh_footer_loading_more, null);
                viewHolder = new LoadingMoreFooterViewHolder(itemView, context);
                break;
            case VIEWTYPE_ALL_LOADED_FOOTER:
                itemView = LayoutInflater.from(context).inflate(R.layout.vh_footer_all_loaded, null);
                viewHolder = new AllLoadedFooterViewHolder(itemView, context);
                break;
            case VIEWTYPE_ERROR_FOOTER:
                itemView = LayoutInflater.from(context).inflate(R.layout.vh_footer_error, null);
                viewHolder = new ErrorFooterViewHolder(itemView, fragmentAdapter, context);
                break;
            // The empty-page view has two sources. One is a default vh_empty_page, inflated anew
            // for each holder. The other is the adapter's own emptyFooterView, which is used as
            // the holder's view itself.
            case VIEWTYPE_EMPTY_FOOTER:
                // Reads fragmentAdapter.emptyFooterView directly, so this case needs a non-null
                // adapter.
                if (fragmentAdapter.emptyFooterView == null) {
                    itemView = LayoutInflater.from(context).inflate(R.layout.vh_empty_page, null);
                    if (fragmentAdapter != null && fragmentAdapter.recyclerView != null) {
                        // The minimum height equals the RecyclerView's measured height, so the
                        // empty page fills the visible list. Before the RecyclerView has been
                        // measured this value is 0 and sets no minimum.
                        itemView.setMinimumHeight(fragmentAdapter.recyclerView.getMeasuredHeight());
                    }
                    viewHolder = new EmptyFooterViewHolder(itemView, context);
                } else {
                    //非match_parent时,最小高度要去掉header的高度
                    if (fragmentAdapter.emptyFooterView.getLayoutParams() != null && fragmentAdapter.emptyFooterView.getLayoutParams().height != ViewGroup.LayoutParams.MATCH_PARENT) {
                        fragmentAdapter.emptyFooterView.setMinimumHeight(fragmentAdapter.recyclerView.getMeasuredHeight() - fragmentAdapter.getHeaderHeight());
                    } else {
                        //否则填充到recyclerView高度
                        fragmentAdapter.emptyFooterView.setMinimumHeight(fragmentAdapter.recyclerView.getMeasuredHeight());
                    }

                    // The adapter's emptyFooterView instance becomes this holder's view. It must
                    // therefore contain the icon, text1 and text2 ids that
                    // EmptyFooterViewHolder.bindData looks up.
                    viewHolder = new EmptyFooterViewHolder(fragmentAdapter.emptyFooterView, context);
                }
                break;
            case VIEWTYPE_COMMENT:
                itemView = LayoutInflater.from(context).inflate(R.layout.vh_comment_item, null);
                viewHolder = new CommentViewHolder(itemView, context);
                break;
            // Same layout and holder class as VIEWTYPE_COMMENT; the two cases differ only by the
            // trailing true constructor argument.
            case VIEWTYPE_OPUS_POPUP_COMMENT:
                itemView = LayoutInflater.from(context).inflate(R.layout.vh_comment_item, null);
                viewHolder = new CommentViewHolder(itemView, context, true);
                break;
            case VIEWTYPE_POPUP_COMMENT_MORE_LINK:
                itemView = LayoutInflater.from(context).inflate(R.layout.vh_popup_comment_more_link, null);
                viewHolder = new CommentMoreLinkFooterViewHolder(itemView, context);
                break;
            case VIEWTYPE_OPUS_AUDIO:
                TuoAudioStyle2MediaPlayer opusAudioMediaPlayer = new TuoAudioStyle2MediaPlayer(context);
                viewHolder = new OpusAudioViewHolder(opusAudioMediaPlayer, context);
                break;
            // A bare FrameLayout with a transparent background. It has no layout params yet, which
            // is why EmptyHeaderViewHolder.bindData creates them when they are missing.
            case VIEWTYPE_EMPTY_HEADER:
                FrameLayout frameLayout = new FrameLayout(context);
                frameLayout.setBackgroundResource(R.color.transparent);
                viewHolder = new EmptyHeaderViewHolder(frameLayout, context);
                break;

            case VIEWTYPE_ITEM_CHANNEL_INFO:
                itemView = LayoutInflater.from(context).inflate(R.layout.vh_item_channel_info, null);
                viewHolder = new ItemChannelInfoViewHolder(itemView, context);
                break;
            case VIEWTYPE_ITEM_INFO:
                itemView = LayoutInflater.from(context).inflate(R.layout.vh_item_info, null);
                viewHolder = new ItemInfoViewHolder(itemView, context);
                break;
            case VIEWTYPE_ITEM_MAIN_PIC:
                itemView = LayoutInflater.from(context).inflate(R.layout.vh_item_main_pic, null);
                viewHolder = new ItemMainPicViewHolder(itemView, context);
                break;
            case VIEWTYPE_ITEM_DETAIL_PIC:
                TuoPicSlider picSlider = new TuoPicSlider(context);
                viewHolder = new ItemDetailPicViewHolder(picSlider, context);
                break;
            case VIEWTYPE_ITEM_COUNTER:
                itemView = LayoutInflater.from(context).inflate(R.layout.vh_item_counter, null);
                viewHolder = new ItemCounterViewHolder(itemView, context);
                break;
            case VIEWTYPE_ITEM_DETAIL_COUNTER:
                itemView = LayoutInflater.from(context).inflate(R.layout.vh_item_detail_counter, null);
                viewHolder = new ItemDetailCounterViewHolder(itemView, context);
                break;
            case VIEWTYPE_ITEM_DETAIL_COMMENT:
                itemView = LayoutInflater.from(context).inflate(R.layout.vh_item_comment_item, null);
                viewHolder = new ItemCommentViewHolder(itemView, context);
                break;
            case VIEWTYPE_ITEM_DETAIL_COMMENT_COUNTER:
                itemView = LayoutInflater.from(context).inflate(R.layout.vh_item_detail_comment_counter, null);
                viewHolder = new ItemDetailCommentCounterViewHolder(itemView, context);
                break;
            case VIEWTYPE_ITEM_DETAIL_INFO:
                itemView = LayoutInflater.from(context).inflate(R.layout.vh_item_detail_info, null);
                viewHolder = new ItemDetailInfoViewHolder(itemView, context);
                break;
            // Reuses vh_comment_item, the layout of the comment cases above, but wraps it in
            // ItemCommentPopupViewHolder.
            case VIEWTYPE_ITEM_POPUP_COMMENT:
                itemView = LayoutInflater.from(context).inflate(R.layout.vh_comment_item, null);
                viewHolder = new ItemCommentPopupViewHolder(itemView, context, true);
                break;
            case VIEWTYPE_ITEM_DETAIL_COMMEND:
                itemView = LayoutInflater.from(context).inflate(R.layout.vh_item_detail_commend, null);
                viewHolder = new ItemDetailCommendViewHolder(itemView, context);
                break;
            // In each OnlyTextViewHolder case, every holder gets a new EmojiconTextView and a new
            // handler instance; handlers are not shared between holders.
            case VIEWTYPE_POST_DETAIL_SECTION:
                EmojiconTextView emojiconTextView = new EmojiconTextView(context);
                PostSectionViewHolderHandler postSectionViewHolderHandler = new PostSectionViewHolderHandler();
                viewHolder = new OnlyTextViewHolder(emojiconTextView, context, postSectionViewHolderHandler);
                break;
            case VIEWTYPE_POST_DETAIL_USER_INFO:
                itemView = LayoutInflater.from(context).inflate(R.layout.vh_post_user_info, null);
                viewHolder = new PostUserInfoViewHolder(itemView, context);
                break;
            case VIEWTYPE_POST_DETAIL_TITLE:
                EmojiconTextView detailTitle = new EmojiconTextView(context);
                PostDetailTitleViewHolderHandler postDetailTitleViewHolderHandler = new PostDetailTitleViewHolderHandler();
                viewHolder = new OnlyTextViewHolder(detailTitle, context, postDetailTitleViewHolderHandler);
                break;

            case VIEWTYPE_POST_NESTED_AUDIO:
                PostNestedAudioMediaPlayer postNestedAudioMediaPlayer = new PostNestedAudioMediaPlayer(context);
                viewHolder = new PostDetailAudioViewHolder(postNestedAudioMediaPlayer, context);
                break;
            case VIEWTYPE_POST_DETAIL_PLAY_COUNTER:
                itemView = LayoutInflater.from(context).inflate(R.layout.vh_post_play_counter, null);
                viewHolder = new PostPlayCounterViewHolder(itemView, context);
                break;


            // Reuses the item page's vh_item_detail_comment_counter layout, but with
            // PostCommentCounterViewHolder.
            case VIEWTYPE_POST_DETAIL_COMMENT_COUNTER:
                itemView = LayoutInflater.from(context).inflate(R.layout.vh_item_detail_comment_counter, null);
                viewHolder = new PostCommentCounterViewHolder(itemView, context);
                break;

            case VIEWTYPE_POST_DETAIL_COMMENT:
                itemView = LayoutInflater.from(context).inflate(R.layout.vh_post_detail_comment, null);
                viewHolder = new PostDetailCommentViewHolder(itemView, context);
                break;
            case VIEWTYPE_POST_DETAIL_PASSAGE:
                EmojiconTextView emojiconTextView1 = new EmojiconTextView(context);
                PostPassageViewHolderHandler postPassageViewHolderHandler = new PostPassageViewHolderHandler();
                viewHolder = new OnlyTextViewHolder(emojiconTextView1, context, postPassageViewHolderHandler);
                break;

            case VIEWTYPE_CHANNEL_WATERFALL_TITLE:
                EmojiconTextView channelWaterfallTitleEmoTextView = new EmojiconTextView(context);
                ChannelWaterfallTitleViewHolderHandler channelWaterfallTitleViewHolderHandler = new ChannelWaterfallTitleViewHolderHandler();
                viewHolder = new OnlyTextViewHolder(channelWaterfallTitleEmoTextView, context, channelWaterfallTitleViewHolderHandler);
                break;
            case VIEWTYPE_CHANNEL_WATERFALL_DESC:
                EmojiconTextView channelWaterfallDescEmoTextView = new EmojiconTextView(context);
                ChannelWaterfallDescViewHolderHandler channelWaterfallDescViewHolderHandler = new ChannelWaterfallDescViewHolderHandler();
                viewHolder = new OnlyTextViewHolder(channelWaterfallDescEmoTextView, context, channelWaterfallDescViewHolderHandler);
                break;
            // Channel, in-item and post short cuts all inflate vh_channel_short_cut into a
            // ShortCutViewHolder. The handler class is the only difference between the three
            // cases.
            case VIEWTYPE_CHANNEL_SHORT_CUT:
                itemView = LayoutInflater.from(context).inflate(R.layout.vh_channel_short_cut, null);
                ChannelShortCutViewHolderHandler shortCutViewHolderHandler = new ChannelShortCutViewHolderHandler();
                viewHolder = new ShortCutViewHolder(itemView, context, shortCutViewHolderHandler);
                break;
            case VIEWTYPE_IN_ITEM_SHORT_CUT:
                itemView = LayoutInflater.from(context).inflate(R.layout.vh_channel_short_cut, null);
                InItemChannelShortCutViewHolderHandler inItemShortCutViewHolderHandler = new InItemChannelShortCutViewHolderHandler();
                viewHolder = new ShortCutViewHolder(itemView, context, inItemShortCutViewHolderHandler);
                break;
            case VIEWTYPE_IN_ITEM_WATERFALL_HEADER:
                itemView = LayoutInflater.from(context).inflate(R.layout.vh_in_item_waterfall_header, null);
                viewHolder = new InItemWaterfallHeaderViewHolder(itemView, context);
                break;
            // The OnlyPicViewHolder cases (mall pic, detail pic, single short cut, best pic) each
            // build a SimpleDraweeView in code and differ only in the handler passed.
            case VIEWTYPE_POST_MALL_WATERFALL_PIC:
                SimpleDraweeView simpleDraweeView = new SimpleDraweeView(context);
                PostMallWaterfallPicViewHolderHandler postMallWaterfallPicViewHolderHandler = new PostMallWaterfallPicViewHolderHandler();
                viewHolder = new OnlyPicViewHolder(simpleDraweeView, context, postMallWaterfallPicViewHolderHandler);
                break;
            case VIEWTYPE_POST_MALL_WATERFALL_COUNTER:
                itemView = LayoutInflater.from(context).inflate(R.layout.vh_post_mall_waterfall_counter, null);
                viewHolder = new PostMallWaterfallCounterViewHolder(itemView, context);
                break;
            case VIEWTYPE_POST_WATERFALL_TITLE:
                itemView = LayoutInflater.from(context).inflate(R.layout.vh_post_waterfall_title, null);
                viewHolder = new PostWaterfallTitleViewHolder(itemView, context);
                break;

            case VIEWTYPE_POST_DETAIL_PIC:
                SimpleDraweeView detailPic = new SimpleDraweeView(context);
                PostDetailPicViewHolderHandler postDetailPicViewHolderHandler = new PostDetailPicViewHolderHandler();
                viewHolder = new OnlyPicViewHolder(detailPic, context, postDetailPicViewHolderHandler);
                break;

            case VIEWTYPE_POST_SHORT_CUT:
                itemView = LayoutInflater.from(context).inflate(R.layout.vh_channel_short_cut, null);
                PostShortCutViewHolderHandler postShortCutViewHolderHandler = new PostShortCutViewHolderHandler();
                viewHolder = new ShortCutViewHolder(itemView, context, postShortCutViewHolderHandler);
                break;

            case VIEWTYPE_POST_WATERFALL_COUNTER:
                itemView = LayoutInflater.from(context).inflate(R.layout.vh_post_waterfall_counter, null);
                viewHolder = new PostWaterfallCounterViewHolder(itemView, context);
                break;

            case VIEWTYPE_POST_WATERFALL_SINGLE_SHORT_CUT:
                SimpleDraweeView singleShortCutImageView = new SimpleDraweeView(context);
                PostWaterfallSingleShortCutViewHolderHandler postWaterfallSingleShortCutViewHolderHandler = new PostWaterfallSingleShortCutViewHolderHandler();
                viewHolder = new OnlyPicViewHolder(singleShortCutImageView, context, postWaterfallSingleShortCutViewHolderHandler);
                break;

            case VIEWTYPE_POST_WATERFALL_BEST_FORUM_INFO:
                EmojiconTextView bestForumInfoTextView = new EmojiconTextView(context);
                PostWaterfallBestForumInfoViewHolderHandler postWaterfallBestForumInfoViewHolderHandler = new PostWaterfallBestForumInfoViewHolderHandler();
                viewHolder = new OnlyTextViewHolder(bestForumInfoTextView, context, postWaterfallBestForumInfoViewHolderHandler);
                break;
            case VIEWTYPE_POST_WATERFALL_BEST_PIC:
                SimpleDraweeView bestPicImageView = new SimpleDraweeView(context);
                PostWaterfallBestPicViewHolderHandler postWaterfallBestPicViewHolderHandler = new PostWaterfallBestPicViewHolderHandler();
                viewHolder = new OnlyPicViewHolder(bestPicImageView, context, postWaterfallBestPicViewHolderHandler);
                break;
            case VIEWTYPE_POST_WATERFALL_BEST_COUNTER:
                itemView = LayoutInflater.from(context).inflate(R.layout.vh_post_waterfall_best_counter, null);
                viewHolder = new PostWaterfallBestCounterViewHolder(itemView, context);
                break;
            case VIEWTYPE_DISCOVERY_COMMEND_TAG_HEADER:
                itemView = LayoutInflater.from(context).inflate(R.layout.vh_discovery_tag_commend_header, null);
                viewHolder = new CommendTagHeaderViewHolder(itemView, context);
                break;
            case VIEWTYPE_POST_WATERFALL_DESC:
                EmojiconTextView desc = new EmojiconTextView(context);
                PostWaterfallDescViewHolderHandler postWaterfallDescViewHolderHandler = new PostWaterfallDescViewHolderHandler();
                viewHolder = new OnlyTextViewHolder(desc, context, postWaterfallDescViewHolderHandler);
                break;
            case VIEWTYPE_DISCOVERY_COMMEND_USER_DETAIL:
                itemView = LayoutInflater.from(context).inflate(R.layout.vh_discovery_commend_user, null);
                viewHolder = new CommendUserDetailViewHolder(itemView, context);
                break;
            // Reuses the tag-header layout vh_discovery_tag_commend_header, but with
            // CommendUserHeaderViewHolder.
            case VIEWTYPE_DISCOVERY_COMMEND_USER_HEADER:
                itemView = LayoutInflater.from(context).inflate(R.layout.vh_discovery_tag_commend_header, null);
                viewHolder = new CommendUserHeaderViewHolder(itemView, context);
                break;
            case VIEWTYPE_DISCOVERY_COMMEND_TAGS:
                itemView = LayoutInflater.from(context).inflate(R.layout.vh_discovery_commend_tags, null);
                viewHolder = new CommendTagsWithDetailViewHolder(itemView, context);
                break;
            case VIEWTYPE_COMMEND_USERS:
                itemView = LayoutInflater.from(context).inflate(R.layout.vh_recommend_user_posts_detail, null);
                viewHolder = new RecommendUserDetailViewHolder(itemView, context);
                break;
            case VIEWTYPE_COMMEND_BEST_TAG:
                itemView = LayoutInflater.from(context).inflate(R.layout.vh_recommend_best_tag, null);
                viewHolder = new RecommendBestTagsViewHolder(itemView, context);
                break;
            case VIEWTYPE_POST_DETAIL_VIDEO:
                itemView = LayoutInflater.from(context).inflate(R.layout.vh_post_detail_video, null);
                viewHolder = new PostDetailVideoViewHolder(itemView, context);
                break;
            case VIEWTYPE_INCPOINT_MISSIONLIST:
                itemView = LayoutInflater.from(context).inflate(R.layout.incpoint_missionlistitem_rl, null,false);
                viewHolder = new IncPointMissionViewHolder(itemView, context);
                break;
            // Fallback for every other int. Unlike the other holders, this holder's constructor
            // takes no Context.
            default:
                itemView = LayoutInflater.from(context).inflate(R.layout.vh_unsupport, null);
                viewHolder = new UnSupportTypeViewHolder(itemView);
        }
        return viewHolder;
    }

    /**
     * Holder for the loading-more footer. Its look comes entirely from vh_footer_loading_more, and
     * bindData changes nothing, so the same view shows at every position.
     */
    public static class LoadingMoreFooterViewHolder extends WaterfallRecyclerViewHolder {

        public LoadingMoreFooterViewHolder(View itemView, Context context) {
            super(itemView);
        }

        @Override
        public void bindData(int position, Object data, Context context) {
        }
    }

    public static class AllLoadedFooterViewHolder extends WaterfallRecyclerViewHolder {

        public AllLoadedFooterViewHolder(View itemView, Context context) {
            super(itemView);
        }

        @Override
        public void bindData(int position, Object data, Context context) {
            // Casts data to EmptyFooterDO, so binding this footer with another type throws
            // ClassCastException, and null data throws NullPointerException at the isGoneOrNot
            // call.
            EmptyFooterDO emptyFooterDO = (EmptyFooterDO) data;

            if (emptyFooterDO.isGoneOrNot()) {
                return;
            }

        }
    }

    public static class ErrorFooterViewHolder extends WaterfallRecyclerViewHolder {

        public ErrorFooterViewHolder(View itemView, final WaterfallListFragmentAdapter adapter, Context context) {
            super(itemView);
            // Set once per holder. The layout must contain R.id.button, or findViewById returns
            // null and the constructor throws.
            itemView.findViewById(R.id.button).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The adapter and its dataProvider are read at click time, not at
                    // construction, so a dataProvider set after the holder was created is still
                    // used. If either is null, the click does nothing.
                    if (adapter != null && adapter.dataProvider != null) {
                        adapter.dataProvider.loadMoreDataProvider();
                    }
                }
            });
        }

        @Override
        public void bindData(int position, Object data, Context context) {
        }
    }

    /**
     * Holder for the popup's more-link footer. It does no binding, so its content is fixed by
     * vh_popup_comment_more_link.
     */
    public static class CommentMoreLinkFooterViewHolder extends WaterfallRecyclerViewHolder {

        public CommentMoreLinkFooterViewHolder(View itemView, Context context) {
            super(itemView);
        }

        @Override
        public void bindData(int position, Object data, Context context) {
        }
    }

    /**
     * Holder for the empty-page footer. Its view is either the inflated vh_empty_page or the
     * adapter's custom emptyFooterView, as chosen in getViewHolder.
     */
    public static class EmptyFooterViewHolder extends WaterfallRecyclerViewHolder {

        public EmptyFooterViewHolder(View itemView, Context context) {
            super(itemView);
        }

        @Override
        public void bindData(int position, Object data, Context context) {
            // Requires EmptyFooterDO data and a view that contains the icon, text1 and text2 ids,
            // whichever source the view came from.
            EmptyFooterDO emptyDO = (EmptyFooterDO) data;
            ImageView iconImageView = (ImageView) itemView.findViewById(R.id.icon);
            // The icon is set from emptyFooterIconResId on every bind, so it always reflects the
            // current data object.
            iconImageView.setImageResource(emptyDO.emptyFooterIconResId);
            // The texts are written only when StringUtils2.isNotEmpty accepts them. Otherwise the
            // TextView keeps what it already shows: either the layout default, or text left by an
            // earlier bind of this recycled holder.
            if (StringUtils2.isNotEmpty(emptyDO.emptyText1)) {
                TextView text1TextView = (TextView) itemView.findViewById(R.id.text1);
                text1TextView.setText(emptyDO.emptyText1);
            }
            if (StringUtils2.isNotEmpty(emptyDO.emptyText2)) {
                TextView text2TextView = (TextView) itemView.findViewById(R.id.text2);
                text2TextView.setText(emptyDO.emptyText2);
            }
        }
    }

    /**
     * Spacer holder whose height and touch forwarding come from the RecyclerViewEmptyHeader it is
     * bound with.
     */
    public static class EmptyHeaderViewHolder extends WaterfallRecyclerViewHolder {

        public EmptyHeaderViewHolder(View itemView, Context context) {
            super(itemView);
        }

        @Override
        public void bindData(int position, Object data, Context context) {
            final RecyclerViewEmptyHeader emptyHeader = (RecyclerViewEmptyHeader) data;
            // A view from getViewHolder starts without params, so the first bind creates
            // MATCH_PARENT width params; later binds only change the height in place. Example: a
            // header of height 300 gives params of MATCH_PARENT by 300.
            if (itemView.getLayoutParams() == null) {
                itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, emptyHeader.height));
            } else {
                itemView.getLayoutParams().height = emptyHeader.height;
            }
            // Top padding equals the full height, so the padded content area is zero pixels tall.
            // Example: height 300 with top padding 300 leaves 0.
            itemView.setPadding(0, emptyHeader.height, 0, 0);
            // The touch listener is replaced or cleared on every bind, so a recycled holder does
            // not keep forwarding to the target of an earlier header.
            if (emptyHeader.targetView != null) {
                itemView.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View view, MotionEvent motionEvent) {
                        // 将空header上的触摸事件转发给目标view
                        emptyHeader.targetView.dispatchTouchEvent(motionEvent);

                        // Returning true marks the event handled by the header, so the header's
                        // own onTouchEvent is skipped and it keeps receiving the rest of the
                        // gesture. The event is passed on unchanged, so its coordinates are
                        // relative to this header, not to the target view.
                        return true;
                    }
                });
            } else {
                // With no target the listener is removed, and the header handles touches like any
                // plain FrameLayout.
                itemView.setOnTouchListener(null);
            }
        }

        /**
         * Reads the same height field that bindData applies, which keeps getViewHolderHeight equal
         * to the bound view's layout height. A null header throws NullPointerException.
         */
        public static int getHeight(RecyclerViewEmptyHeader header) {
            return header.height;
        }
    }

}
