/*
 * Binds the primary attribute row: a title and a plain-text value taken from the item's name and
 * the string form of its viewValue. The whole row is the tap target; when the item has a non-empty
 * route, the click passes it, with the row's context, to the router service obtained from the
 * ServiceManager singleton.
 */
package com.beltetor.instrument.dictionary.detail.ui.itemviewbinder;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.beltetor.library.util.StringUtils2;
import com.beltetor.finger_lib_common_base.ServiceManager;
import com.beltetor.instrument.dictionary.R;
import com.beltetor.instrument.dictionary.detail.ui.vo.BaseAttribute;

import me.drakeet.multitype.ItemViewBinder;

public class BasicAttrItemViewBinder extends ItemViewBinder<BaseAttribute, BasicAttrItemViewBinder.BasicAttViewHolder> {

    @NonNull
    @Override
    protected BasicAttViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new BasicAttViewHolder(inflater.inflate(R.layout.detail_first_viewholder, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull final BasicAttViewHolder holder, @NonNull final BaseAttribute item) {
        holder.tvTitle.setText(item.getName());
        // No underline marks linked values here, and a null viewValue would throw on toString.
        holder.tvValue.setText(item.getViewValue().toString());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The route is checked at click time, so a row whose route is empty ignores the
                // tap.
                if (StringUtils2.isNotEmpty(item.getRouteUrl())) {
                    ServiceManager.getInstance().getRouterService().navigate(item.getRouteUrl(), holder.itemView.getContext());
                }
            }
        });
    }


    static class BasicAttViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        TextView tvValue;

        public BasicAttViewHolder(@NonNull View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvValue = itemView.findViewById(R.id.tv_value);
        }
    }
}
