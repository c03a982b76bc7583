/*
 * Binds one recommendation card in a waterfall list and picks its look from the recommendation's
 * business type. Type 1 shows a post with its forum path and comment and play counters. Type 2
 * shows a course with its author, lesson counts, a live badge and a price whose currency sign and
 * last two characters are shrunk. Each bind records a show event, and the click listener set for
 * that type opens the matching detail screen and records a click with the same key, position and
 * ids. The tracking key comes from a source string read from the inherited params during bindData
 * and kept in analyseMsg, which getExposureAnalyzeContent also uses.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.library.analytics.ads.AdsTracker;
import com.beltetor.library.analytics.ads.ResourceKeys;
import com.beltetor.library.util.DisplayUtils;
import com.beltetor.library.util.StringUtils2;
import com.beltetor.solo.R;
import com.beltetor.solo.dto.CommonRecommendResponse;
import com.beltetor.solo.live.widget.CornerRounded;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;
import com.beltetor.solo.widgetlibrary.util.FrescoUtil;

/**
 * 更多推荐item
 */
@TuoViewHolder(layoutId = R.layout.item_post_recommend_list)
public class MorePostRecommendItemVH extends BaseWaterfallViewHolder {
    private TextView tvPostRecommendListPrice;
    private TextView tvPostRecommendListType;
    private SimpleDraweeView sdvPostRecommendListCover;
    private ImageView ivPostRecommendListShadow;
    private TextView tvPostRecommendListName;
    private RelativeLayout rlItemPostRecommendListUser;
    private SimpleDraweeView sdvItemPostRecommendListIcon;
    private TextView tvItemPostRecommendUserDesc;
    private TextView tvPostRecommendListItemNumDesc;
    private LinearLayout llPostRecommendListCommentNum;
    private TextView tvPostRecommendListCommentNum;
    private TextView tvPostRecommendListReadNum;
    /**
     * Source string refreshed on every bindData call; both tracking calls and
     * getExposureAnalyzeContent build their key from it, so it always holds the value from the
     * most recent bind.
     */
    private String analyseMsg;
    private CornerRounded tvPostRecommendCorner;
    private CornerRounded tvPostRecommendLive;   //正在直播

    /**
     * Looks up each child view once by its host id, so bindData only sets content and visibility;
     * each cast must match the widget type declared in the layout.
     */
    public MorePostRecommendItemVH(View itemView) {
        super(itemView);
        sdvPostRecommendListCover = (SimpleDraweeView) itemView.findViewById(com.beltetor.solo.host.R.id.sdv_post_recommend_list_cover);
        ivPostRecommendListShadow = (ImageView) itemView.findViewById(com.beltetor.solo.host.R.id.iv_post_recommend_list_shadow);
        tvPostRecommendListPrice = (TextView) itemView.findViewById(com.beltetor.solo.host.R.id.tv_post_recommend_list_price);
        tvPostRecommendListName = (TextView) itemView.findViewById(com.beltetor.solo.host.R.id.tv_post_recommend_list_name);
        rlItemPostRecommendListUser = (RelativeLayout) itemView.findViewById(com.beltetor.solo.host.R.id.rl_item_post_recommend_list_user);
        sdvItemPostRecommendListIcon = (SimpleDraweeView) itemView.findViewById(com.beltetor.solo.host.R.id.sdv_item_post_recommend_list_icon);
        tvItemPostRecommendUserDesc = (TextView) itemView.findViewById(com.beltetor.solo.host.R.id.tv_item_post_recommend_user_desc);
        tvPostRecommendListType = (TextView) itemView.findViewById(com.beltetor.solo.host.R.id.tv_post_recommend_list_type);
        tvPostRecommendListItemNumDesc = (TextView) itemView.findViewById(com.beltetor.solo.host.R.id.tv_post_recommend_list_item_num_desc);
        llPostRecommendListCommentNum = (LinearLayout) itemView.findViewById(com.beltetor.solo.host.R.id.ll_post_recommend_list_comment_num);
        tvPostRecommendListCommentNum = (TextView) itemView.findViewById(com.beltetor.solo.host.R.id.tv_post_recommend_list_comment_num);
        tvPostRecommendListReadNum = (TextView) itemView.findViewById(com.beltetor.solo.host.R.id.tv_post_recommend_list_read_num);
        tvPostRecommendCorner = (CornerRounded) itemView.findViewById(com.beltetor.solo.host.R.id.tv_post_recommend_corner);
        tvPostRecommendLive = (CornerRounded) itemView.findViewById(com.beltetor.solo.host.R.id.tv_post_recommend_live);
    }

    @Override
    public void bindData(final int pos, Object itemData, final Context context) {
        final CommonRecommendResponse recommendResponse = (CommonRecommendResponse) itemData;
        tvPostRecommendListName.setText(recommendResponse.getTitle());
        FrescoUtil.displayImage(sdvPostRecommendListCover, recommendResponse.getCover(), "?imageView2/1/w/160");
        // Read before trackShow so that the show event, the click listeners created below and the
        // exposure key all use this item's source; the key name is used exactly as the params map
        // stores it.
        analyseMsg = StringUtils2.safeString(params.get("anaylyzeSourse"));
        // Id and type reach the tracker as strings by concatenation with an empty string, e.g.
        // bizId 42 becomes "42".
        AdsTracker.getInstance().trackShow(context, ResourceKeys.postRecommendKey(analyseMsg), pos, recommendResponse.getRecommendBizId() + "", recommendResponse.getRecommendBizType() + "");
        // Every view whose visibility differs between the two cases is set explicitly in both,
        // because a recycled card may last have been bound to the other type.
        switch (recommendResponse.getRecommendBizType()) {
            case 1: //动态

                llPostRecommendListCommentNum.setVisibility(View.VISIBLE);
                tvPostRecommendListType.setVisibility(View.VISIBLE);
                rlItemPostRecommendListUser.setVisibility(View.GONE);
                tvPostRecommendListItemNumDesc.setVisibility(View.GONE);
                ivPostRecommendListShadow.setVisibility(View.GONE);
                tvPostRecommendListPrice.setVisibility(View.GONE);
                tvPostRecommendCorner.setVisibility(View.GONE);
                tvPostRecommendLive.setVisibility(View.GONE);
                // Builds the forum path from the first entry of each list: forum name alone, or
                // forum name, a slash and sub-forum name; with only a sub-forum the text starts
                // with the slash, e.g. "/B".
                String category = "";
                if (recommendResponse.getForums() != null) {
                    category = recommendResponse.getForums().get(0).getName();
                }
                if (recommendResponse.getSubForums() != null) {
                    category = category + "/" + recommendResponse.getSubForums().get(0).getName();
                }
                tvPostRecommendListType.setText(category);
                // When the counters object is absent, the two counter texts are not set in this
                // bind.
                if (recommendResponse.getPostsCounter() != null) {
                    tvPostRecommendListCommentNum.setText(recommendResponse.getPostsCounter().getCommentNum() + "");
                    tvPostRecommendListReadNum.setText(recommendResponse.getPostsCounter().getPlayScore() + "");
                }
                // The listener captures this bind's response and pos and replaces any listener
                // left on the same view by an earlier bind.
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        context.startActivity(IntentUtils.getPostDetailWithTraceIntent(context, recommendResponse.getRecommendBizId(), recommendResponse.getTraceId()));
                        AdsTracker.getInstance().trackClick(context, ResourceKeys.postRecommendKey(analyseMsg), pos, recommendResponse.getRecommendBizId() + "", recommendResponse.getRecommendBizType() + "");
                    }
                });
                break;
            case 2: //课程
                llPostRecommendListCommentNum.setVisibility(View.GONE);
                tvPostRecommendListType.setVisibility(View.GONE);
                rlItemPostRecommendListUser.setVisibility(View.VISIBLE);
                tvPostRecommendListItemNumDesc.setVisibility(View.VISIBLE);
                ivPostRecommendListShadow.setVisibility(View.VISIBLE);
                tvPostRecommendListPrice.setVisibility(View.VISIBLE);
                tvPostRecommendCorner.setVisibility(View.VISIBLE);

                if (recommendResponse.getUser() != null) {
                    FrescoUtil.displayImage(sdvItemPostRecommendListIcon, recommendResponse.getUser().getIconPath(), "?imageView2/1/w/100");
                    // The author line joins the nick and the course category name with " | ",
                    // giving "nick | category".
                    tvItemPostRecommendUserDesc.setText(recommendResponse.getUser().getUserNick() + " | " + recommendResponse.getCourseCategoryName());

                }
                // Live status 1 shows the live badge and hides the shadow made visible just above,
                // while the price stays visible; any other status only hides the badge.
                if (recommendResponse.getLiveStatus() == 1) {
                    tvPostRecommendLive.setVisibility(View.VISIBLE);
                    ivPostRecommendListShadow.setVisibility(View.GONE);
                    tvPostRecommendListPrice.setVisibility(View.VISIBLE);
                } else {
                    tvPostRecommendLive.setVisibility(View.GONE);
                }
                // Both counts go through %d, so the getters must return integer types; e.g. 12 and
                // 30 give 含12节课，已售30课时.
                tvPostRecommendListItemNumDesc.setText(String.format("含%d节课，已售%d课时", recommendResponse.getCourseItemContentCount(), recommendResponse.getSoldOutPeriod()));

                SpannableString spannableString;
                // Price text in priority order: activity price, then regular price, then a fixed
                // zero price.
                if (recommendResponse.getUmpPrice() != null) { //有活动价格
                    spannableString = new SpannableString(recommendResponse.getUmpPrice().getPriceDescD2());
                } else if (recommendResponse.getPrice() != null) {
                    spannableString = new SpannableString(recommendResponse.getPrice().getPriceDescD2());
                } else {
                    spannableString = new SpannableString("¥ 0.00");
                }
                // Shrinks the first character and the last two characters to 10sp, and the rest
                // keeps the view's text size; for "¥ 0.00" (length 6) the spans cover 0–1 ("¥")
                // and 4–6 ("00"), so the text needs at least two characters.
                spannableString.setSpan(new AbsoluteSizeSpan(DisplayUtils.sp2px(10.0F)), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new AbsoluteSizeSpan(DisplayUtils.sp2px(10.0F)), spannableString.length() - 2, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvPostRecommendListPrice.setText(spannableString, TextView.BufferType.SPANNABLE);
                // Opens the course shop detail by bizId; unlike the post route, no trace id is
                // passed.
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        context.startActivity(IntentUtils.getTeachShopDetailIntent(context, recommendResponse.getRecommendBizId()));
                        AdsTracker.getInstance().trackClick(context, ResourceKeys.postRecommendKey(analyseMsg), pos, recommendResponse.getRecommendBizId() + "", recommendResponse.getRecommendBizType() + "");
                    }
                });
                break;
        }
    }


    /**
     * Returns the same key as the show and click tracking, built from the source saved by the
     * latest bindData.
     */
    @Override
    public String getExposureAnalyzeContent() {
        return ResourceKeys.postRecommendKey(analyseMsg);
    }
}
