/*
 * Binds a HWDetailTeacherReviewVO to a row that shows only the review time, formatted through
 * DateParseUtil.dateFormatYmdHm.
 */
package com.beltetor.purchase.homework.ui.binder;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.beltetor.purchase.R;
import com.beltetor.purchase.homework.ui.vo.HWDetailTeacherReviewVO;
import com.beltetor.solo.utils.DateParseUtil;

import me.drakeet.multitype.ItemViewBinder;

public class HWDetailTeacherReviewViewBinder extends ItemViewBinder<HWDetailTeacherReviewVO, HWDetailTeacherReviewViewBinder.TeacherReviewViewHolder> {
    @Override
    protected void onBindViewHolder(@NonNull TeacherReviewViewHolder holder, @NonNull HWDetailTeacherReviewVO item) {
        bindTeacherReview(holder, item);
    }

    @NonNull
    @Override
    protected TeacherReviewViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return inflateViewHolder(inflater, parent);
    }

    @NonNull
    protected TeacherReviewViewHolder inflateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View rootView = inflater.inflate(R.layout.viewholder_purchase_homework_teacher_review, parent, false);
        return new TeacherReviewViewHolder(rootView);
    }

    protected void bindTeacherReview(@NonNull TeacherReviewViewHolder holder, @NonNull HWDetailTeacherReviewVO item) {
        // The time is formatted again on every bind rather than cached, so a recycled holder
        // always shows the current item's time.
        holder.timeView.setText(DateParseUtil.dateFormatYmdHm(item.getTime()));
    }

    /**
     * Holds the single time view, looked up once when the row is inflated.
     */
    static class TeacherReviewViewHolder extends RecyclerView.ViewHolder {

        TextView timeView;

        public TeacherReviewViewHolder(@NonNull View itemView) {
            super(itemView);
            timeView = itemView.findViewById(R.id.tv_time);
        }
    }
}
