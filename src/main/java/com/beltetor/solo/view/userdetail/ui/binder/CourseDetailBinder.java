/*
 * Binds a CourseDetailBO into a course card showing the cover image, a progress line, the title,
 * up to two tag labels, the teacher's nickname and the recent lesson time. onCreateViewHolder and
 * onBindViewHolder hand off to the protected, typed createViewHolder and bindItem, so a subclass
 * can change inflation or binding without casting. The cast in onBindViewHolder holds because
 * every holder this binder creates is a CourseDetailViewHolder.
 */
package com.beltetor.solo.view.userdetail.ui.binder;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.library.image.FrescoImageUtil;
import com.beltetor.solo.host.R;
import com.beltetor.solo.view.userdetail.bo.CourseDetailBO;
import com.beltetor.instrument.dictionary.view.WrapLinearLayout;

import java.util.List;

import me.drakeet.multitype.ItemViewBinder;

public class CourseDetailBinder extends ItemViewBinder<CourseDetailBO, RecyclerView.ViewHolder> {

    List<TextView> tagViews;

    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull CourseDetailBO item) {
        bindItem((CourseDetailViewHolder) holder, item);
    }


    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createViewHolder(inflater, parent);
    }

    @NonNull
    protected CourseDetailViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.user_detail_course_viewholder, parent, false);
        return new CourseDetailViewHolder(view);
    }

    protected void bindItem(@NonNull CourseDetailViewHolder holder, @NonNull CourseDetailBO item) {
        FrescoImageUtil.load(holder.coverView, item.getCover());
        // A SKU type of 3 shows a fixed label instead of progress. Otherwise finished over total
        // schedules is shown; for example, 3 of 10 gives 进度3/10. The null check keeps a missing
        // SKU type from being unboxed.
        if (item.getCourseItemSkuType() != null && item.getCourseItemSkuType() == 3) {
            holder.progressDesc.setText("首节体验");
        } else {
            holder.progressDesc.setText(String.format("进度%d/%d", item.getFinishedScheduleCount(), item.getTotalScheduleCount()));
        }
        holder.titleView.setText(item.getName());

        // Holders are recycled, so tags left from the previously bound item are removed before the
        // new ones are added.
        holder.tagContainer.removeAllViews();
        if (item.getTags() != null) {
            // at most two tags are shown
            for (int i = 0; i < 2 && i < item.getTags().size(); i++) {
                // The ContextThemeWrapper applies the detail_text_label style to each new tag
                // TextView when it is constructed.
                TextView tagView = new TextView(
                        new ContextThemeWrapper(holder.tagContainer.getContext(), R.style.detail_text_label));
                tagView.setText(item.getTags().get(i));
                holder.tagContainer.addView(tagView);
            }
        }

        holder.teacherView.setText(item.getTeacherInfo().getUserNick());

        holder.timeView.setText(item.getRecentLessonTime());
        // The time text is green when getScheduleIng is true and gray otherwise.
        holder.timeView.setTextColor(
                holder.timeView.getContext().getResources().getColor(item.getScheduleIng() ?
                        R.color.fingergreen : R.color.gray_96));

    }


    /**
     * Finds each child view once when the holder is created, so binding works on these fields
     * rather than searching the view tree again.
     */
    static class CourseDetailViewHolder extends RecyclerView.ViewHolder {

        SimpleDraweeView  coverView;
        TextView          progressDesc;
        TextView          titleView;
        WrapLinearLayout tagContainer;
        TextView          teacherView;
        TextView          timeView;

        public CourseDetailViewHolder(@NonNull View itemView) {
            super(itemView);

            coverView = itemView.findViewById(R.id.sdv_cover);
            progressDesc = itemView.findViewById(R.id.tv_progress_desc);
            titleView = itemView.findViewById(R.id.tv_title);
            tagContainer = itemView.findViewById(R.id.ll_container);
            teacherView = itemView.findViewById(R.id.tv_teacher);
            timeView = itemView.findViewById(R.id.tv_time);
        }

    }

}
