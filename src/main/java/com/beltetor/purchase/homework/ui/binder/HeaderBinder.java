/*
 * Binds a header row showing a title and an optional description from HWHeaderVO. bindHeader is
 * the default behaviour and can be overridden for other content.
 */
package com.beltetor.purchase.homework.ui.binder;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.beltetor.purchase.R;
import com.beltetor.purchase.homework.ui.vo.HWHeaderVO;

public class HeaderBinder extends me.drakeet.multitype.ItemViewBinder {
    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        // The item must be an HWHeaderVO, or this cast throws.
        bindHeader((HeaderViewHolder) holder, (HWHeaderVO) item);
    }


    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createViewHolder(inflater, parent);
    }

    @NonNull
    protected HeaderViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View itemView = inflater.inflate(R.layout.viewholder_purchase_common_header, parent, false);
        return new HeaderViewHolder(itemView);
    }

    /**
     * 默認实现，按需覆写
     */
    protected void bindHeader(@NonNull HeaderViewHolder holder, @NonNull HWHeaderVO headerVO) {
        holder.title.setText(headerVO.getTitle());
        holder.desc.setText(headerVO.getDesc());
        // The description hides only when it is null; an empty string keeps a blank line visible.
        holder.desc.setVisibility(headerVO.getDesc() == null ? View.GONE : View.VISIBLE);
    }


    static class HeaderViewHolder extends RecyclerView.ViewHolder {

        TextView title;
        TextView desc;

        /**
         * Both text views are found once per holder and reused across binds.
         */
        public HeaderViewHolder(@NonNull View itemView) {
            super(itemView);
            desc = itemView.findViewById(R.id.tv_desc);
            title = itemView.findViewById(R.id.tv_title);
        }
    }

}
