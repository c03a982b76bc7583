/*
 * Lists products in a RecyclerView, one row each showing the name and a reference-price line.
 */
package com.beltetor.instrument.dictionary.view;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.common.collect.Lists;
import com.beltetor.instrument.dictionary.R;
import com.beltetor.instrument.dictionary.detail.bo.ProductSimpleInfo;

import java.util.List;

public class ProductListDialogAdapter extends RecyclerView.Adapter<ProductListDialogAdapter.ViewHolder> {
    private List<ProductSimpleInfo> mData = Lists.newArrayList();

    public ProductListDialogAdapter() {
    }

    /**
     * Keeps the caller's list itself and notifies no one, so callers must call
     * notifyDataSetChanged afterwards; the list must not be null, because getItemCount reads its
     * size.
     */
    public void setData(List<ProductSimpleInfo> data) {
        mData = data;
    }

    public List<ProductSimpleInfo> getData() {
        return mData;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.product_list_dialog_viewholder, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ProductSimpleInfo info = mData.get(position);
        holder.tvSpec.setText(info.getName());
        // Label and price are joined as text, so the price shows in whatever form its string
        // conversion gives.
        holder.tvPrice.setText("参考价格 " + info.getGuidePrice());
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Finds the two TextViews once per inflated row, so binding only sets text.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvSpec;
        TextView tvPrice;

        public ViewHolder(View view) {
            super(view);
            tvSpec = (TextView) view.findViewById(R.id.tv_spec);
            tvPrice = (TextView) view.findViewById(R.id.tv_price);
        }
    }
}
