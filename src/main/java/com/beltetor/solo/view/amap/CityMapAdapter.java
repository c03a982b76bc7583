/*
 * Renders place entries as rows with a title, a combined address line and a selected mark, and
 * reports row taps to a listener. The list is held by reference, so the owning screen mutates it
 * and calls notifyDataSetChanged to refresh the rows.
 */
package com.beltetor.solo.view.amap;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beltetor.solo.dto.CityMapResponse;
import com.beltetor.solo.host.R;

import java.util.List;

public class CityMapAdapter extends RecyclerView.Adapter {
    private List<CityMapResponse> cityList;
    private Context context;
    private OnItemClickListener itemClickListener;

    public CityMapAdapter(List<CityMapResponse> cityList, Context context, OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
        this.cityList = cityList;
        this.context = context;
    }

    public interface OnItemClickListener {
        void onItemClick(CityMapResponse item, int position);
    }

    public CityMapViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent, without attaching, keeps the root's layout params from the XML.
        return new CityMapViewHolder(LayoutInflater.from(context).inflate(R.layout.item_city_map_address, parent, false));
    }

    public void bindAddress(CityMapViewHolder intro, final int position) {
        intro.shortNameText.setText(cityList.get(position).getTitle());
        // The address line joins province, city, district and snippet with no separator. A null
        // part is appended as the text null.
        intro.formatNameText.setText(cityList.get(position).getProvince() + cityList.get(position).getCity() + cityList.get(position).getDistrict() + cityList.get(position).getSnippet());
        // Visibility follows the item's select flag. The activity sets that flag, and rows show a
        // change only after it notifies the adapter.
        intro.selectedIcon.setVisibility(cityList.get(position).isSelect() ? View.VISIBLE : View.GONE);
        intro.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the position captured at bind time and looks the item up again in the
                // live list. A full notifyDataSetChanged rebinds rows, which keeps the captured
                // positions current.
                itemClickListener.onItemClick(cityList.get(position), position);
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public int getItemCount() {
        return cityList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates CityMapViewHolder.
        bindAddress((CityMapViewHolder) holder, position);
    }

    /**
     * Caches the four row views, found once for each inflated row.
     */
    class CityMapViewHolder extends RecyclerView.ViewHolder {
        ImageView selectedIcon;
        TextView shortNameText;
        TextView formatNameText;
        private RelativeLayout container;

        public CityMapViewHolder(View view) {
            super(view);
            selectedIcon = (ImageView) view.findViewById(R.id.iv_map_item_selected);
            shortNameText = (TextView) view.findViewById(R.id.tv_map_short_name);
            formatNameText = (TextView) view.findViewById(R.id.tv_map_format_name);
            container = (RelativeLayout) view.findViewById(R.id.rl_city_map_address);
        }
    }
}
