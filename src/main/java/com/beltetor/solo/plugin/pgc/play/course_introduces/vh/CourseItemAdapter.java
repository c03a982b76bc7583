/*
 * Binds a list of course items to recycled list rows. The constructor takes the item list from the
 * layout object, and getCount sizes the list from it. getView inflates or reuses a row and keeps
 * its child views in a ViewHolder stored as the row's tag. It then fills the cover, title,
 * description, price, counts, teacher badge and live indicator from the item at that position.
 * Tapping a row routes to a detail page for that item's id.
 */
package com.beltetor.solo.plugin.pgc.play.course_introduces.vh;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.library.image.FrescoImageUtil;
import com.beltetor.library.util.DisplayUtils;
import com.beltetor.solo.dto.CourseItemListLayout;
import com.beltetor.solo.live.models.http.CourseItemInfoResponse;
import com.beltetor.solo.live.models.http.TeacherLevelResponse;
import com.beltetor.solo.live.widget.TeacherAppraiseView;
import com.beltetor.solo.plugin.pgc.R;
import com.beltetor.solo.router.Router;

import java.util.List;

public class CourseItemAdapter extends BaseAdapter {

    /**
     * Stays null when the constructor gets a null layout; getCount then reports 0, so getView is
     * not asked for any row.
     */
    private List<CourseItemInfoResponse> courseItems;
    private LayoutInflater inflater;

    public CourseItemAdapter(Context context, CourseItemListLayout courseItemListLayout) {
        inflater = LayoutInflater.from(context);
        if (courseItemListLayout != null) {
            courseItems = courseItemListLayout.getDataList();
        }
    }

    @Override
    public int getCount() {
        return courseItems == null ? 0 : courseItems.size();
    }

    @Override
    public Object getItem(int position) {
        return courseItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means no recycled row is available. The code inflates one, looks up
        // its children once and keeps them in the tag, so later binds skip findViewById.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.vh_train_recommed_course, null);
            holder = new ViewHolder();
            holder.cover = (SimpleDraweeView) convertView.findViewById(R.id.sdv_cover);
            // The cover size is forced in code to 168 by 95 dp, which overrides whatever the
            // layout file sets.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(DisplayUtils.dp2px(168f), DisplayUtils.dp2px(95f));
            holder.cover.setLayoutParams(layoutParams);
            holder.livingIndicator = (LinearLayout) convertView.findViewById(R.id.living_indicator);
            holder.title = (TextView) convertView.findViewById(R.id.tv_title);
            holder.appraiseView = (TeacherAppraiseView) convertView.findViewById(R.id.view_appraise);
            holder.commentSale = (TextView) convertView.findViewById(R.id.tv_comment_sale);
            holder.price = (TextView) convertView.findViewById(R.id.tv_price);
            holder.desc = (TextView) convertView.findViewById(R.id.tv_desc);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final CourseItemInfoResponse item = courseItems.get(position);
        // Each field below is set on both branches because rows are recycled: a field left
        // untouched would show the previous item's value. A null cover clears the drawee's
        // controller; a non-null one has a fixed query suffix appended to its URL.
        if (item.getCover() != null) {
            FrescoImageUtil.load(holder.cover, item.getCover() + "?imageView2/2/w/320/q/100");
        } else {
            holder.cover.setController(null);
        }
        holder.title.setText(item.getName() == null ? "" : item.getName());
        // All four values must be present, though the category name itself is not shown. Only the
        // first attribute and the content count are printed, so attribute "A" with count 12 gives
        // "A | 12节".
        if (item.getCourseCategoryName() != null && item.getAttributes() != null && !item.getAttributes().isEmpty() && item.getCourseItemContentCount() != null) {
            holder.desc.setText(String.format("%s | %s节", item.getAttributes().get(0), item.getCourseItemContentCount()));
        } else {
            holder.desc.setText("");
        }
        if (item.getUmpPrice() != null) {
            holder.price.setText(String.format("¥%s/节", item.getUmpPrice().getCourseItemPrice(false)));
        } else {
            holder.price.setText("");
        }
        // Missing counts fall back to 0, so 5 evaluations with no sold figure read "5评价/已售0".
        StringBuilder sb = new StringBuilder();
        if (item.getEvaluationCount() != null) {
            sb.append(String.format("%d评价", item.getEvaluationCount()));
        } else {
            sb.append("0评价");
        }
        if (item.getSoldOutPeriod() != null) {
            sb.append(String.format("/已售%d", item.getSoldOutPeriod()));
        } else {
            sb.append("/已售0");
        }
        holder.commentSale.setText(sb.toString());
        // Hidden first so that a recycled row never keeps a previous item's badge; it is shown
        // again only when the teacher has a level.
        holder.appraiseView.setVisibility(View.GONE);
        if (item.getTeacherUserMiniResponse() != null) {
            TeacherLevelResponse teacherLevel = item.getTeacherUserMiniResponse().getTeacherLevel();
            if (teacherLevel != null) {
                holder.appraiseView.setVisibility(View.VISIBLE);
                holder.appraiseView.loadImage(teacherLevel.getIconPath(), teacherLevel.getIconNumber());
            }
        }
        // Only a live status of exactly 1 shows the indicator; null or any other value hides it.
        if (item.getLiveStatus() != null && item.getLiveStatus() == 1) {
            holder.livingIndicator.setVisibility(View.VISIBLE);
        } else {
            holder.livingIndicator.setVisibility(View.GONE);
        }
        // A new listener is set on each bind so that it captures this position's item;
        // courseStatus is always sent as 1.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Router.buildPostcard("/live/teach_shop_detail")
                        .withLong("courseId", item.getCourseItemId())
                        .withLong("courseStatus", 1L)
                        .navigation();
            }
        });
        return convertView;
    }

    protected class ViewHolder {

        private SimpleDraweeView cover;

        private TextView title;
        private TextView desc;
        private TextView price;

        private TeacherAppraiseView appraiseView;
        private TextView commentSale;

        private LinearLayout livingIndicator;

    }
}
