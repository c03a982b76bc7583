/*
 * A single-choice list of group names in which at most one row shows as selected, tracked by
 * position in a map rather than in the items. The first bind of the defaultIndex row seeds the
 * selection. After that, checking a row replaces the map entry, updates defaultIndex, notifies the
 * click listener and refreshes the whole list so the other rows redraw unchecked.
 */
package com.beltetor.instrument.dictionary.search.widget;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import com.beltetor.instrument.dictionary.R;
import com.beltetor.instrument.dictionary.search.bo.GroupSearchItem;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchFilterGroupAdapter extends RecyclerView.Adapter<SearchFilterGroupAdapter.SearchFilterViewHolder> {

    /**
     * Row to select while nothing is selected yet; 0 picks the first row.
     */
    int defaultIndex = 0;
    List<GroupSearchItem> datas;

    private OnRecyclerItemClickListener onItemClickListener;


    public SearchFilterGroupAdapter(List<GroupSearchItem> datas) {
        this.datas = datas;
    }

    public int getDefaultIndex() {
        return defaultIndex;
    }

    public void setDefaultIndex(int defaultIndex) {
        this.defaultIndex = defaultIndex;
    }

    public List<GroupSearchItem> getDatas() {
        return datas;
    }

    public void setDatas(List<GroupSearchItem> datas) {
        this.datas = datas;
    }

    public void setRecyclerItemClickListener(OnRecyclerItemClickListener listener) {
        onItemClickListener = listener;
    }

    @NonNull
    @Override
    public SearchFilterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_filter_viewholder, parent, false);
        return new SearchFilterViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SearchFilterViewHolder holder, final int position) {
        GroupSearchItem item = datas.get(position);
        holder.radioButton.setText(datas.get(position).getName());
        // Seeds the map only while it is empty, so a later rebind of row defaultIndex never
        // overrides a choice the user made.
        if (position == defaultIndex && map.size() == 0) {
            map.put(position, true);
        }
        // The listener is replaced before setChecked below, so a state change during this bind is
        // handled for this position and not for the one the recycled holder showed before.
        holder.radioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    map.clear();
                    map.put(position, true);
                    defaultIndex = position;
                    onItemClickListener.onItemClick(position);
                } else {
                    map.remove(position);
                }
                if (!onBind)
                    notifyDataSetChanged();
            }
        });

        // onBind stays true while the row state is applied, so a listener firing from setChecked
        // does not request a full refresh from inside binding. CompoundButton fires that listener
        // only when the checked state actually changes.
        onBind = true;
        boolean isSelected = map != null && map.containsKey(position);
        holder.radioButton.setChecked(isSelected);
        // Selected rows get a white background and a visible tag; other rows get the grey
        // background with the tag removed.
        holder.radioButton.setBackgroundResource(isSelected ? R.color.white : R.color.backgroundgrey);
        holder.vSelectedTag.setVisibility(isSelected ? View.VISIBLE : View.GONE);
        onBind = false;
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    public static class SearchFilterViewHolder extends RecyclerView.ViewHolder {
        RadioButton radioButton;
        View vSelectedTag;

        public SearchFilterViewHolder(View itemView) {
            super(itemView);
            radioButton = itemView.findViewById(R.id.radioButton);
            vSelectedTag = itemView.findViewById(R.id.v_selected_tag);
        }
    }


    private boolean onBind;

    private Map<Integer, Boolean> map = new HashMap<>();

    public interface OnRecyclerItemClickListener {
        void onItemClick(int pos);
    }
}
