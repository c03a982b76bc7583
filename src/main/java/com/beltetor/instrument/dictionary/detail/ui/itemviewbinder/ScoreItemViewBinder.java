/*
 * Feeds a list of scores into a radar chart view. Each Score supplies one value, one axis name and
 * one description. These are collected into three index-aligned lists and handed to the chart as a
 * single data series.
 */
package com.beltetor.instrument.dictionary.detail.ui.itemviewbinder;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.beltetor.finger_lib_radar.Raderview;
import com.beltetor.instrument.dictionary.R;
import com.beltetor.instrument.dictionary.detail.bo.Score;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.ItemViewBinder;

public class ScoreItemViewBinder extends ItemViewBinder<List<Score>, ScoreItemViewBinder.BasicAttViewHolder> {

    @NonNull
    @Override
    protected BasicAttViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new BasicAttViewHolder(inflater.inflate(R.layout.detail_radar_viewholder, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull BasicAttViewHolder holder, @NonNull List<Score> basicAtt) {

        List<Double> strength = new ArrayList<>();
        List<String> radarName = new ArrayList<>();
        List<String> radarDesc = new ArrayList<>();

        for (int j = 0; j < basicAtt.size(); j++) {
            // The score is turned to text and parsed, so any text that is not a valid double
            // throws NumberFormatException and the bind fails.
            double value = Double.parseDouble(String.valueOf(basicAtt.get(j).getScore()));
            strength.add(value);
            radarName.add(basicAtt.get(j).getName());
            radarDesc.add(basicAtt.get(j).getDesc());
        }
        // The chart takes a list of series, and here there is only one: scores 8 and 6.5 become
        // [[8.0, 6.5]], with names and descriptions in the same order.
        List<List<Double>> mStrength = new ArrayList<>();
        mStrength.add(strength);

        holder.raderview.setData(mStrength, radarName, radarDesc);
    }

    static class BasicAttViewHolder extends RecyclerView.ViewHolder {

        Raderview raderview;

        public BasicAttViewHolder(@NonNull View itemView) {
            super(itemView);
            raderview = itemView.findViewById(R.id.raderView);
        }
    }
}
