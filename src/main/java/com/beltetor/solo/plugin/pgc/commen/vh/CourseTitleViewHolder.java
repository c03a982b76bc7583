/*
 * Waterfall list row, full width and 44dp tall, that shows a title and a description from a
 * CourseTitleInfo built with chained setters. bindData shows each text only when its value is
 * non-null and hides it otherwise. The info's click listener is attached to the description view
 * only. The layout named in @TuoViewHolder matches the one CourseTitleViewHolder_Info reports.
 */
package com.beltetor.solo.plugin.pgc.commen.vh;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.beltetor.library.util.DisplayUtils;
import com.beltetor.solo.plugin.pgc.R;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolder;

@TuoViewHolder(layoutId = R.layout.vh_train_common_course_title)
public class CourseTitleViewHolder extends BaseWaterfallViewHolder {
    private TextView tvTitle;
    private TextView tvDesc;

    public CourseTitleViewHolder(View itemView, Context context) {
        super(itemView, context);
        // -1 is the MATCH_PARENT width; the height is fixed at 44dp regardless of what the
        // inflated layout sets.
        itemView.setLayoutParams(new RecyclerView.LayoutParams(-1, DisplayUtils.dp2px(44)));
        tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
        tvDesc = (TextView) itemView.findViewById(R.id.tv_desc);
    }

    @Override
    public void bindData(int position, Object data, Context context) {
        if(data == null)
            return;
        // A non-null item of any other type throws ClassCastException here.
        CourseTitleInfo courseTitleInfo = (CourseTitleInfo) data;
        // Visibility is set in both branches because holders are reused: a null title must hide a
        // view an earlier item made visible. An empty string is non-null and stays visible.
        if (courseTitleInfo.getTitle() != null) {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(courseTitleInfo.getTitle());
        } else {
            tvTitle.setVisibility(View.GONE);
        }

        if (courseTitleInfo.getDesc() != null) {
            tvDesc.setVisibility(View.VISIBLE);
            tvDesc.setText(courseTitleInfo.getDesc());
        } else {
            tvDesc.setVisibility(View.GONE);
        }

        // Set on every bind, so a null listener in the info clears the one a previous item left.
        tvDesc.setOnClickListener(courseTitleInfo.getClickListener());

    }

    /**
     * Item model whose setters return this so they can be chained, e.g. new
     * CourseTitleInfo().setTitle(t).setDesc(d).
     */
    public static class CourseTitleInfo {
        private String title;
        private String desc;
        private View.OnClickListener clickListener;

        public CourseTitleInfo setTitle(String title) {
            this.title = title;
            return this;
        }

        public CourseTitleInfo setDesc(String desc) {
            this.desc = desc;
            return this;
        }

        public CourseTitleInfo setClickListener(View.OnClickListener clickListener) {
            this.clickListener = clickListener;
            return this;
        }

        public String getTitle() {
            return title;
        }

        public String getDesc() {
            return desc;
        }

        public View.OnClickListener getClickListener() {
            return clickListener;
        }
    }

}
