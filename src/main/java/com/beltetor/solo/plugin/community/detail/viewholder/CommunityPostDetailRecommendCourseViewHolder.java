/*
 * Binds a recommended live-course item with its cover, title, teacher avatar and nickname, and a
 * positive-review count. Tapping the avatar routes to the teacher's shop page with the user id.
 * Tapping the whole item routes to the course detail page, tagged with its source page, and then
 * dispatches an analytics event describing the click. Every listener captures the bound response,
 * so it acts on the item from the latest bind.
 */
package com.beltetor.solo.plugin.community.detail.viewholder;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rockerhieu.emojicon.EmojiconTextView;
import com.beltetor.library.AppActivityTracker;
import com.beltetor.library.analytics.AnalyticsManager;
import com.beltetor.library.image.FrescoImageUtil;
import com.beltetor.solo.dto.CommonRecommendResponse;
import com.beltetor.solo.event.EventCatalog;
import com.beltetor.solo.plugin.community.R;
import com.beltetor.solo.router.Router;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolder;

/**
 * 帖子详情：直播课模型
 *
 */
@TuoViewHolder(layoutId = R.layout.community_vh_post_detail_recommend_course)
public class CommunityPostDetailRecommendCourseViewHolder extends BaseWaterfallViewHolder {

    private SimpleDraweeView sdvCourseCover;
    private EmojiconTextView tvCourseName;
    private SimpleDraweeView sdvUserIcon;
    private TextView tvUserName;
    private TextView tvEvaluationCount;

    public CommunityPostDetailRecommendCourseViewHolder(View itemView) {
        super(itemView);
        sdvCourseCover = (SimpleDraweeView) itemView.findViewById(R.id.sdv_course_cover);
        tvCourseName = (EmojiconTextView) itemView.findViewById(R.id.tv_course_name);
        sdvUserIcon = (SimpleDraweeView) itemView.findViewById(R.id.sdv_user_icon);
        tvUserName = (TextView) itemView.findViewById(R.id.tv_user_name);
        tvEvaluationCount = (TextView) itemView.findViewById(R.id.tv_evaluation_count);
    }

    @Override
    public void bindData(int position, Object data, Context context) {
        // The data is cast and used with no null check, so callers must pass a non-null
        // CommonRecommendResponse.
        final CommonRecommendResponse recommend = (CommonRecommendResponse) data;
        FrescoImageUtil.load(sdvCourseCover, recommend.getCover());
        tvCourseName.setText(recommend.getTitle());
        // Without a user, the avatar, nickname and avatar click are cleared on this bind.
        if (recommend.getUser() != null) {
            FrescoImageUtil.load(sdvUserIcon, recommend.getUser().getIconPath());
            tvUserName.setText(recommend.getUser().getUserNick());
            sdvUserIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getUser() is read again at click time, so the route uses whatever user the
                    // response holds then.
                    Router.buildPostcard("/live/teach_lecturer_shop").withLong("userId", recommend.getUser().getUserId()).navigation();
                }
            });
        } else {
            // The cast selects the Uri overload of setImageURI, because a bare null would be
            // ambiguous between the overloads.
            sdvUserIcon.setImageURI((Uri) null);
            tvUserName.setText(null);
            // Clearing the listener stops a recycled row from opening the previous item's teacher
            // shop.
            sdvUserIcon.setOnClickListener(null);
        }
        // For example, a count of 12 is shown as "12好评".
        tvEvaluationCount.setText(String.format("%d好评", recommend.getPraiseUserCount()));

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Navigation happens first, then the analytics event. operatePage records which
                // page the course was opened from.
                Router.buildPostcard("/live/teach_shop_detail")
                        .withString("operatePage", "【交流】帖子详情")
                        .withLong("courseId", recommend.getRecommendBizId())
                        .navigation();
                // The arguments after the event name are key/value pairs. The teacher nickname is
                // guarded because the course may have no user, and it is sent as null in that
                // case.
                AnalyticsManager.dispatchEvent(
                        AppActivityTracker.getApplication(),
                        EventCatalog.visitRecommendedCourseSns,
                        "CLICK_MODULE",
                        "系统关联推荐",
                        "ITEM_TYPE",
                        "直播课",
                        "INSTRUMENTATION",
                        recommend.getCourseCategoryName(),
                        "COURSE_ITEM_NAME",
                        recommend.getTitle(),
                        "COURSE_ITEM_TEACHER_USER_NICK",
                        recommend.getUser() != null ? recommend.getUser().getUserNick() : null);
            }
        });
    }
}
