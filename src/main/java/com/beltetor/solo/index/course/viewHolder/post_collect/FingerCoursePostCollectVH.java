/*
 * Binds one waterfall layout entry showing a featured article block. The block has a large cover
 * with two text lines and, when the data holds exactly two sub entries, two small covers side by
 * side. bindData parses the entry's JSON data string into the collect model and fills the header
 * from the layout entry itself. It then attaches click listeners that route to each item's link
 * and send a click-article analytics event tagged with the block that was tapped. A more button
 * opens a course list route with the section title and layout config id.
 */
package com.beltetor.solo.index.course.viewHolder.post_collect;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.library.analytics.AnalyticsManager;
import com.beltetor.library.analytics.TrackEvent;
import com.beltetor.library.image.FrescoImageUtil;
import com.beltetor.solo.R;
import com.beltetor.solo.index.course.viewHolder.post_collect.data.FingerCoursePostCollectModel;
import com.beltetor.solo.index.course.viewHolder.post_collect.data.FingerCoursePostCollectSubModel;
import com.beltetor.solo.router.Router;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;
import com.beltetor.solo.view.main.dto.LayoutResponse;
import com.beltetor.solo.viewholder.TuoViewHolder;

@TuoViewHolder(layoutId = R.layout.finger_vh_course_post_collect)
public class FingerCoursePostCollectVH extends BaseWaterfallViewHolder {
    private TextView tvTitle;
    private TextView tvSubTitle;
    private FrameLayout flMore;

    private SimpleDraweeView sdvCover;
    private TextView tvCoverTitle;
    private TextView tvCoverTitlePre;

    private SimpleDraweeView sdvCoverLeft;
    private TextView tvTitleLeft;

    private SimpleDraweeView sdvCoverRight;
    private TextView tvTitleRight;

    /**
     * All child views are looked up once per holder. bindData only writes through these cached
     * references.
     */
    public FingerCoursePostCollectVH(View itemView) {
        super(itemView);

        tvTitle = itemView.findViewById(R.id.tv_title);
        tvSubTitle = itemView.findViewById(R.id.tv_sub_title);
        flMore = itemView.findViewById(R.id.fl_more);
        sdvCover = itemView.findViewById(R.id.sdv_cover);
        tvCoverTitle = itemView.findViewById(R.id.tv_cover_title);
        tvCoverTitlePre = itemView.findViewById(R.id.tv_cover_title_pre);
        sdvCoverLeft = itemView.findViewById(R.id.sdv_cover_left);
        tvTitleLeft = itemView.findViewById(R.id.tv_title_left);
        sdvCoverRight = itemView.findViewById(R.id.sdv_cover_right);
        tvTitleRight = itemView.findViewById(R.id.tv_title_right);
    }

    @Override
    public void bindData(int position, Object dataModel, Context context) {
        final LayoutResponse layoutResponse = (LayoutResponse) dataModel;
        // The data string is parsed again on every bind. The model is final so the click listeners
        // can capture it.
        final FingerCoursePostCollectModel model = JSON.parseObject(layoutResponse.getData(), FingerCoursePostCollectModel.class);

        tvTitle.setText(layoutResponse.getTitle());
        // An empty or null description hides the subtitle. The text is still set, so the shown
        // value always matches the current entry.
        tvSubTitle.setVisibility(TextUtils.isEmpty(layoutResponse.getDesc()) ? View.GONE : View.VISIBLE);
        tvSubTitle.setText(layoutResponse.getDesc());

        // The model title goes to the pre-title view and the model description goes to the cover
        // title view.
        tvCoverTitlePre.setText(model.getTitle());
        tvCoverTitle.setText(model.getDesc());
        FrescoImageUtil.load(sdvCover, model.getCoverPath());

        sdvCover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The link is parsed only when the cover is tapped, not at bind time.
                Router.buildPostcardForUri(Uri.parse(model.getLinkUrl())).navigation();

                AnalyticsManager.dispatchEvent(v.getContext(), new TrackEvent("CLICK_ARTICLE", "【选课】精选文章"),
                        "MODULE_ALIAS", layoutResponse.getTitle(),
                        "element_content", "大模块",
                        "TITLE", model.getTitle());
            }
        });

        // The small covers are filled only when the list has exactly two entries. For null, one,
        // three or more entries, this block is skipped and the left and right views are not
        // touched in this bind.
        if (model.getSubResourceList() != null && model.getSubResourceList().size() == 2) {
            FrescoImageUtil.load(sdvCoverLeft, model.getSubResourceList().get(0).getSubCoverPath());
            tvTitleLeft.setText(model.getSubResourceList().get(0).getSubTitle());
            sdvCoverLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Index 0 feeds the left cover and index 1 the right. Each listener looks its
                    // entry up in the captured model when tapped.
                    Router.buildPostcardForUri(Uri.parse(model.getSubResourceList().get(0).getSubLinkUrl())).navigation();

                    AnalyticsManager.dispatchEvent(v.getContext(), new TrackEvent("CLICK_ARTICLE", "【选课】精选文章"),
                            "MODULE_ALIAS", layoutResponse.getTitle(),
                            "element_content", "小模块(左)",
                            "TITLE", model.getSubResourceList().get(0).getSubTitle());
                }
            });

            FrescoImageUtil.load(sdvCoverRight, model.getSubResourceList().get(1).getSubCoverPath());
            tvTitleRight.setText(model.getSubResourceList().get(1).getSubTitle());
            sdvCoverRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Router.buildPostcardForUri(Uri.parse(model.getSubResourceList().get(1).getSubLinkUrl())).navigation();

                    AnalyticsManager.dispatchEvent(v.getContext(), new TrackEvent("CLICK_ARTICLE", "【选课】精选文章"),
                            "MODULE_ALIAS", layoutResponse.getTitle(),
                            "element_content",  "小模块(右)",
                            "TITLE", model.getSubResourceList().get(1).getSubTitle());
                }
            });
        }

        flMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the section title and layout config id as extras to the list route.
                Router.buildPostcard("/home/learn_subject_good_course")
                        .withString("title", layoutResponse.getTitle())
                        .withLong("layoutConfId", layoutResponse.getLayoutConfId())
                        .navigation();
                // Unlike the cover events, this event carries no TITLE key, only the module alias
                // and the fixed more-list label.
                AnalyticsManager.dispatchEvent(v.getContext(), new TrackEvent("CLICK_ARTICLE", "【选课】精选文章"),
                        "MODULE_ALIAS", layoutResponse.getTitle(),
                        "element_content",  "更多列表");
            }
        });
    }
}
