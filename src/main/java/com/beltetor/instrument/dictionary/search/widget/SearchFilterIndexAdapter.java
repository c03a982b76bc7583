/*
 * Lists attribute value groups by name, one DrawableTextView per row. Only a tap on a row's
 * right-hand drawable is reported, and it passes the row position and its group to the listener.
 * The adapter keeps no selection state and reads the list it was given directly.
 */
package com.beltetor.instrument.dictionary.search.widget;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.beltetor.instrument.dictionary.R;
import com.beltetor.instrument.dictionary.search.bo.AttributeValueGroup;
import com.beltetor.instrument.dictionary.view.DrawableTextView;

import java.util.List;

public class SearchFilterIndexAdapter extends RecyclerView.Adapter<SearchFilterIndexAdapter.SearchFilterViewHolder> {

    List<AttributeValueGroup> datas;

    public List<AttributeValueGroup> getDatas() {
        return datas;
    }

    public void setDatas(List<AttributeValueGroup> datas) {
        this.datas = datas;
    }

    public SearchFilterIndexAdapter(List<AttributeValueGroup> datas) {
        this.datas = datas;
    }


    /**
     * Optional; while none is set, drawable taps are ignored.
     */
    private OnRecyclerItemClickListener onItemClickListener;

    public void setRecyclerItemClickListener(OnRecyclerItemClickListener listener) {
        onItemClickListener = listener;
    }

    @NonNull
    @Override
    public SearchFilterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_filter_index_viewholder, parent, false);
        return new SearchFilterViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SearchFilterViewHolder holder, final int position) {
        final AttributeValueGroup attributeValueGroup = datas.get(position);
        holder.textView.setText(attributeValueGroup.getValueGroupName());
        holder.textView.setClickable(true);
        // Position and group are fixed when the row is bound; if the list changes without a
        // refresh, a tap reports the values from that bind.
        holder.textView.setOnDrawableRightListener(new DrawableTextView.OnDrawableRightListener() {
            @Override
            public void onDrawableRightClick() {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position, attributeValueGroup);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    public static class SearchFilterViewHolder extends RecyclerView.ViewHolder {
        DrawableTextView textView;

        public SearchFilterViewHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.radioButton);
        }
    }


    public interface OnRecyclerItemClickListener {
        void onItemClick(int pos, AttributeValueGroup attributeValueGroup);
    }
}
