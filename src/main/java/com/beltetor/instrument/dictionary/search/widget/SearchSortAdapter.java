/*
 * Renders sort options as rows of title, check icon and divider, highlighting the row at
 * defaultIndex. setDefaultIndex only stores the value, so the caller must refresh the list, as
 * FilterWidget does right after a tap.
 */
package com.beltetor.instrument.dictionary.search.widget;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.beltetor.instrument.dictionary.R;
import com.beltetor.instrument.dictionary.search.bo.SortItem;

import java.util.List;

public class SearchSortAdapter extends RecyclerView.Adapter<SearchSortAdapter.SearchSortViewHolder> {

    /**
     * Starts at 0, which matches the first sort title that FilterWidget shows on its button.
     */
    int defaultIndex = 0;
    List<SortItem> datas;

    public SearchSortAdapter(List<SortItem> datas) {
        this.datas = datas;
    }

    public int getDefaultIndex() {
        return defaultIndex;
    }

    public void setDefaultIndex(int defaultIndex) {
        this.defaultIndex = defaultIndex;
    }

    public List<SortItem> getDatas() {
        return datas;
    }

    public void setDatas(List<SortItem> datas) {
        this.datas = datas;
    }

    @NonNull
    @Override
    public SearchSortViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_sort_viewholder, parent, false);
        return new SearchSortViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SearchSortViewHolder holder, int position) {
        SortItem sortItem = datas.get(position);
        // The selected row shows the icon and its title in the highlight color; other rows hide
        // the icon and use the normal color.
        if (position == defaultIndex) {
            holder.ivSelected.setVisibility(View.VISIBLE);
            holder.tvTitle.setTextColor(Color.parseColor("#ff1d46"));
        } else {
            holder.ivSelected.setVisibility(View.GONE);
            holder.tvTitle.setTextColor(Color.parseColor("#24252c"));
        }
        // The last row's divider is INVISIBLE rather than GONE, so it keeps its space in the
        // layout but draws nothing.
        if(position == datas.size()-1){
            holder.tvDivider.setVisibility(View.INVISIBLE);
        } else {
            holder.tvDivider.setVisibility(View.VISIBLE);
        }
        holder.tvTitle.setText(sortItem.getTitle());
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    public static class SearchSortViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        ImageView ivSelected;
        TextView tvDivider;
        public SearchSortViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            ivSelected = itemView.findViewById(R.id.iv_selected);
            tvDivider = itemView.findViewById(R.id.tv_divider);
        }
    }
}
