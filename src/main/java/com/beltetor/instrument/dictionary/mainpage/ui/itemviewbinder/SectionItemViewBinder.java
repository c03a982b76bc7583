/*
 * Shows a section heading by writing a MainPageSectionVO's title into a text view inflated from
 * the section layout.
 */
package com.beltetor.instrument.dictionary.mainpage.ui.itemviewbinder;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.beltetor.instrument.dictionary.R;
import com.beltetor.instrument.dictionary.mainpage.ui.vo.MainPageSectionVO;

import me.drakeet.multitype.ItemViewBinder;

public class SectionItemViewBinder extends ItemViewBinder<MainPageSectionVO, SectionItemViewBinder.SectionViewHolder> {

    @NonNull
    @Override
    protected SectionViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View textView = inflater.inflate(R.layout.main_page_content_section_viewholder, parent, false);
        return new SectionViewHolder(textView);
    }

    @Override
    protected void onBindViewHolder(@NonNull SectionViewHolder holder, @NonNull MainPageSectionVO mainPageSectionVO) {
        // Each bind overwrites the text, so a recycled holder shows only the current title.
        holder.textView.setText(mainPageSectionVO.getTitle());
    }

    static class SectionViewHolder extends RecyclerView.ViewHolder {

        TextView textView;

        public SectionViewHolder(@NonNull View itemView) {
            super(itemView);
            // The item view itself is used as the TextView, so the section layout's root must be a
            // TextView or this cast fails.
            this.textView = (TextView) itemView;
        }
    }

}
