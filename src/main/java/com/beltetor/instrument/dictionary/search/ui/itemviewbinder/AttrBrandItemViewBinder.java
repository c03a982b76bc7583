/*
 * Binds a Brand item to a single row whose label is always the fixed text "选择品牌"; none of the
 * item's data is shown. A tap on the label is forwarded, with no arguments, to the listener set
 * through setOnItemClickListener.
 */
package com.beltetor.instrument.dictionary.search.ui.itemviewbinder;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.beltetor.instrument.dictionary.R;
import com.beltetor.instrument.dictionary.mainpage.bo.Brand;

import me.drakeet.multitype.ItemViewBinder;

public class AttrBrandItemViewBinder extends ItemViewBinder<Brand, AttrBrandItemViewBinder.BasicAttViewHolder> {
    /**
     * May be null; taps are ignored until a listener is set.
     */
    public OnItemClickListener onItemClickListener;

    @Override
    @NonNull
    protected BasicAttViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new BasicAttViewHolder(inflater.inflate(R.layout.search_attr_brand_viewholder, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull final BasicAttViewHolder holder, @NonNull final Brand item) {
        holder.tvName.setText("选择品牌");
        // The click reads the field at tap time, so a listener set after binding still receives
        // the tap.
        holder.tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick();
                }
            }
        });
    }

    static class BasicAttViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;

        public BasicAttViewHolder(@NonNull View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
        }
    }

    public interface OnItemClickListener {
        void onItemClick();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
