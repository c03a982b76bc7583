/*
 * Binds the courses of one author's waterfall post into rows of a course list. The constructor
 * takes the course list from the response and keeps the response for the author's nickname and
 * icon, which every row shows. Each bind fills the name, counts, author line and images, then
 * either the next live time or a price, and reports a show event. Tapping a row opens the course
 * detail page and reports a click. Both events use the key built from analyseMsg, so setAnalyseMsg
 * has to run before rows are bound.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.library.analytics.ads.AdsTracker;
import com.beltetor.library.analytics.ads.ResourceKeys;
import com.beltetor.library.util.DisplayUtils;
import com.beltetor.library.util.StringUtils2;
import com.beltetor.solo.dto.PostWaterfallResponse;
import com.beltetor.solo.host.R;
import com.beltetor.solo.live.models.http.CourseItemBaseResponse;
import com.beltetor.solo.live.widget.CornerRounded;
import com.beltetor.solo.router.Router;
import com.beltetor.solo.widgetlibrary.util.FrescoUtil;

import java.util.List;

public class UserLiveCourseListAdapter extends RecyclerView.Adapter<UserLiveCourseListAdapter.ViewHolder> {
    /**
     * This is the list returned by getMyCourseItemResponses, and getItemCount reads its size, so
     * it must not be null.
     */
    private List<CourseItemBaseResponse> dataList;
    private PostWaterfallResponse postWaterfallResponse;
    private Context context;
    /**
     * Source tag passed to ResourceKeys.liveCourseRecommendKey for both show and click tracking;
     * it stays null until setAnalyseMsg is called.
     */
    private String analyseMsg;

    public UserLiveCourseListAdapter(PostWaterfallResponse postWaterfallResponse, Context context) {
        this.dataList = postWaterfallResponse.getMyCourseItemResponses();
        this.postWaterfallResponse = postWaterfallResponse;
        this.context = context;
    }

    public void setAnalyseMsg(String analyseMsg) {
        this.analyseMsg = analyseMsg;
    }

    @Override
    public UserLiveCourseListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated with a null parent, so the layout parameters of the layout's root
        // are not resolved against the RecyclerView.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_live_course_list,null,false));
    }

    @Override
    public void onBindViewHolder(UserLiveCourseListAdapter.ViewHolder holder, final int position) {
        // Fallback text used when the course has no recent live time and has neither an ump price
        // nor a price. It is seven characters long, so the size spans below cover indexes 0 to 1
        // and 5 to 7.
        SpannableString spannableString = new SpannableString(" 暂无价格  ");
        // The listener reads dataList at the position captured when this row was bound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the course detail route with the course id, a fixed status of 1 and an
                // operate-page label.
                Router.buildPostcard("/live/teach_shop_detail")
                        .withLong("courseId", dataList.get(position).getCourseItemId())
                        .withLong("courseStatus", 1l)
                        .withString("operatePage", "【交流】帖子详情")
                        .navigation();
                // Reports the click under the same key, position and course id that trackShow uses
                // for this row.
                AdsTracker.getInstance().trackClick(
                        context,
                        ResourceKeys.liveCourseRecommendKey(analyseMsg),
                        position,
                        String.valueOf(dataList.get(position).getCourseItemId()),
                        "直播课");
            }
        });
        holder.tvItemCourseListName.setText(dataList.get(position).getName());
        // Fills the content count and the sold periods into the format; for example, 12 and 30
        // give "含12节课·已售30课时".
        holder.tvItemCourseListCourseDesc.setText(String.format("含%d节课·已售%d课时", dataList.get(position).getCourseItemContentCount(), dataList.get(position).getSoldOutPeriod()));
        // With no attributes the author line is just the nickname. Otherwise only the first
        // attribute is appended, as in "nick | attr".
        if (dataList.get(position).getAttributes() == null || dataList.get(position).getAttributes().size() == 0) {
            holder.tvItemCourseListUserDesc.setText(postWaterfallResponse.getUser().getUserNick());
        } else {
            holder.tvItemCourseListUserDesc.setText(
                    postWaterfallResponse.getUser().getUserNick()
                            + " | "
                            + dataList.get(position).getAttributes().get(0));
        }

        // The author icon and the course cover are loaded with different query suffixes appended
        // to their paths.
        FrescoUtil.displayImage(holder.sdvLiveCourseListIcon, postWaterfallResponse.getUser().getIconPath(),"?imageView2/1/w/100");
        FrescoUtil.displayImage(holder.sdvItemCourseListCover, dataList.get(position).getCover(),"?imageView2/1/w/320");
        // A recent live time takes the place of the price; this branch hides the price views.
        if (StringUtils2.isNotEmpty(dataList.get(position).getRecentLiveTime())) {
            holder.tvItemCourseListPrice.setVisibility(View.GONE);
            holder.ivItemCourseListPriceBg.setVisibility(View.GONE);
            holder.crItemCourseListLiveTime.setVisibility(View.VISIBLE);
            holder.crItemCourseListLiveTime.setText(dataList.get(position).getRecentLiveTime());
        } else {
            // The ump price wins over the plain price when both exist; each one supplies its text
            // through getPriceDescD2.
            if (dataList.get(position).getUmpPrice() != null) {
                spannableString = new SpannableString(dataList.get(position).getUmpPrice().getPriceDescD2());
            } else if (dataList.get(position).getPrice() != null) {
                spannableString = new SpannableString(dataList.get(position).getPrice().getPriceDescD2());
            }
            // Shrinks the first character, and on the next line the last two characters, to 10dp,
            // leaving the middle at the view's own size. The text therefore needs at least two
            // characters.
            spannableString.setSpan(new AbsoluteSizeSpan(DisplayUtils.dp2px(10f)), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new AbsoluteSizeSpan(DisplayUtils.dp2px(10f)), spannableString.length() - 2, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Visibility is set in both branches because a recycled holder may still carry the
            // other branch's state.
            holder.crItemCourseListLiveTime.setVisibility(View.GONE);
            holder.tvItemCourseListPrice.setVisibility(View.VISIBLE);
            holder.ivItemCourseListPriceBg.setVisibility(View.VISIBLE);
            // Setting the text with BufferType.SPANNABLE keeps the size spans in the view.
            holder.tvItemCourseListPrice.setText(spannableString, TextView.BufferType.SPANNABLE);
        }

        // This runs on every bind, so a row that scrolls out and is bound again is reported again.
        AdsTracker.getInstance().trackShow(
                context,
                ResourceKeys.liveCourseRecommendKey(analyseMsg),
                position,
                String.valueOf(dataList.get(position).getCourseItemId()),
                "直播课");
    }

    @Override
    public int getItemCount() {
        // The row count equals the course count, and an empty list shows no rows.
        return dataList.size();
    }
    /**
     * Holds the row's views, looked up once when the row is created.
     */
    class ViewHolder extends RecyclerView.ViewHolder{
        private CornerRounded crItemCourseListLiveTime;
        private SimpleDraweeView sdvItemCourseListCover;
        private TextView tvItemCourseListPrice;
        private TextView tvItemCourseListName;
        private SimpleDraweeView sdvLiveCourseListIcon;
        private TextView tvItemCourseListUserDesc;
        private TextView tvItemCourseListCourseDesc;
        private ImageView ivItemCourseListPriceBg;

        public ViewHolder(View itemView) {
            super(itemView);
            crItemCourseListLiveTime = (CornerRounded) itemView.findViewById(R.id.cr_item_course_list_live_time);
            sdvItemCourseListCover = (SimpleDraweeView) itemView.findViewById(R.id.sdv_item_course_list_cover);
            tvItemCourseListPrice = (TextView) itemView.findViewById(R.id.tv_item_course_list_price);
            tvItemCourseListName = (TextView) itemView.findViewById(R.id.tv_item_course_list_name);
            sdvLiveCourseListIcon = (SimpleDraweeView) itemView.findViewById(R.id.sdv_live_course_list_icon);
            tvItemCourseListUserDesc = (TextView) itemView.findViewById(R.id.tv_item_course_list_user_desc);
            tvItemCourseListCourseDesc = (TextView) itemView.findViewById(R.id.tv_item_course_list_course_desc);
            ivItemCourseListPriceBg = (ImageView) itemView.findViewById(R.id.iv_item_course_list_price_bg);
        }
    }
}
