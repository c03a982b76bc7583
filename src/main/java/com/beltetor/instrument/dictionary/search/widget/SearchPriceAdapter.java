/*
 * Backs the price grid as a single-choice set of checkboxes whose selection lives in a position
 * map and in defaultIndex, where -1 means none. FilterWidget sets the index when restoring a
 * choice and reads it on confirm. Checking a cell replaces the map entry and refreshes the grid so
 * the previous cell redraws unchecked. Unchecking the only checked cell returns the index to -1.
 */
package com.beltetor.instrument.dictionary.search.widget;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.beltetor.instrument.dictionary.R;
import com.beltetor.instrument.dictionary.search.bo.AttributeValueGroup;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchPriceAdapter extends RecyclerView.Adapter<SearchPriceAdapter.SearchPriceViewHolder> {

    int defaultIndex = -1;
    List<AttributeValueGroup> datas;


    public SearchPriceAdapter(List<AttributeValueGroup> datas) {
        this.datas = datas;
    }

    public int getDefaultIndex() {
        return defaultIndex;
    }

    /**
     * Rebuilds the map around the given index and redraws. Passing -1 stores a key that no row
     * has, so every cell shows unchecked.
     */
    public void setDefaultIndex(int defaultIndex) {
        this.defaultIndex = defaultIndex;
        map.clear();
        map.put(defaultIndex, true);
        notifyDataSetChanged();
    }

    public List<AttributeValueGroup> getDatas() {
        return datas;
    }

    public void setDatas(List<AttributeValueGroup> datas) {
        this.datas = datas;
    }


    @NonNull
    @Override
    public SearchPriceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_price_viewholder, parent, false);
        return new SearchPriceViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SearchPriceViewHolder holder, final int position) {
        AttributeValueGroup priceItem = datas.get(position);
        holder.radioButton.setText(priceItem.getValueGroupName());
        holder.radioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    map.clear();
                    map.put(position, true);
                    defaultIndex = position;
                } else {
                    // During the refresh after a new check, the other rows are set to false with
                    // onBind true and remove keys they do not hold, so the map keeps its one entry
                    // and defaultIndex stays put.
                    map.remove(position);
                    if (map.size() == 0) {
                        defaultIndex = -1;
                    }
                }
                if (!onBind)
                    notifyDataSetChanged();
            }
        });
        // onBind stops the refresh call while setChecked runs inside binding.
        onBind = true;
        if (map.containsKey(position)) {
            holder.radioButton.setChecked(true);
        } else {
            holder.radioButton.setChecked(false);
        }
        onBind = false;
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    public static class SearchPriceViewHolder extends RecyclerView.ViewHolder {
        CheckBox radioButton;

        public SearchPriceViewHolder(View itemView) {
            super(itemView);
            radioButton = itemView.findViewById(R.id.radioButton);
        }
    }


    private boolean onBind;
    public Map<Integer, Boolean> map = new HashMap<>();
}
