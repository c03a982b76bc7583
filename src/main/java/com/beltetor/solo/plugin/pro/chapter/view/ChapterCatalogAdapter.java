/*
 * Adapts a list of study-plan chapter entries into catalog rows. Each row shows a title, a lock
 * icon (hidden when the unlock status is 1), a description and a formatted content count. The
 * RecyclerView callbacks pass straight to the public create and bind methods. The same list is
 * exposed through getChapters, so the decoration and the dialog's click handler can look up the
 * entry at an adapter position.
 */
package com.beltetor.solo.plugin.pro.chapter.view;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.common.collect.Lists;
import com.beltetor.solo.plugin.pro.R;
import com.beltetor.solo.plugin.pro.chapter.bo.ProUserStudyPlanDictionary;

import java.util.List;

public class ChapterCatalogAdapter extends RecyclerView.Adapter {
    /**
     * Starts empty, so getItemCount returns 0 before any data arrives. setChapters stores the
     * passed reference itself, not a copy.
     */
    private List<ProUserStudyPlanDictionary> chapters = Lists.newArrayList();

    /**
     * Must not be null, because getItemCount calls size on it. Callers also need to call
     * notifyDataSetChanged afterwards, as VipChapterCatalogDialog does.
     */
    public void setChapters(List<ProUserStudyPlanDictionary> chapters) {
        this.chapters = chapters;
    }

    public List<ProUserStudyPlanDictionary> getChapters() {
        return chapters;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createChapterViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createChapterViewHolder ignores viewType and every holder it
        // makes is a ChapterViewHolder.
        bindChapterViewHolder((ChapterViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return chapters.size();
    }

    public ChapterViewHolder createChapterViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.vip_vh_chapter_catalog, parent, false);
        return new ChapterViewHolder(view);
    }

    public void bindChapterViewHolder(ChapterViewHolder holder, int position) {
        ProUserStudyPlanDictionary chapter = chapters.get(position);
        holder.titleView.setText(chapter.getTitle());
        // Only status 1 hides the lock; 0 or any other value shows it.
        if (chapter.getUnlockStatus() == 1) {
            holder.lockIcon.setVisibility(View.GONE);
        } else {
            holder.lockIcon.setVisibility(View.VISIBLE);
        }
        holder.descriptionView.setText(chapter.getDescription());
        // Example: a content count of 12 renders as 12 followed by the count suffix.
        holder.countView.setText(String.format("%d个内容", chapter.getContentCount()));
    }

    /**
     * Looks up the four row views once at creation, so binding does no view searches.
     */
    static class ChapterViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        ImageView lockIcon;
        TextView descriptionView;
        TextView countView;

        public ChapterViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_chapter_name);
            lockIcon = itemView.findViewById(R.id.iv_lock);
            descriptionView = itemView.findViewById(R.id.tv_chapter_des);
            countView = itemView.findViewById(R.id.tv_content_count);
        }
    }
}
