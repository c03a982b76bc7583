/*
 * Renders a name/value attribute row whose value can act as a link. Each bind sets the name and
 * rebuilds the value text in a fresh SpannableStringBuilder, so no span from a recycled row
 * survives. The value is underlined only when the item carries a route, and a click listener hands
 * that route, with the row's context, to the router service from the ServiceManager singleton.
 */
package com.beltetor.instrument.dictionary.detail.ui.itemviewbinder;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.beltetor.library.util.StringUtils2;
import com.beltetor.finger_lib_common_base.ServiceManager;
import com.beltetor.instrument.dictionary.R;
import com.beltetor.instrument.dictionary.detail.ui.vo.ListAttribute;

import me.drakeet.multitype.ItemViewBinder;

public class AttrItemViewBinder extends ItemViewBinder<ListAttribute, AttrItemViewBinder.BasicAttViewHolder> {

    @NonNull
    @Override
    protected BasicAttViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new BasicAttViewHolder(inflater.inflate(R.layout.detail_attr_viewholder, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull final BasicAttViewHolder holder, @NonNull final ListAttribute item) {
        holder.tvAttr.setText(item.getName());
        // Rows with an empty route stay clickable but the listener does nothing; each bind
        // replaces the listener left by the holder's previous item.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (StringUtils2.isNotEmpty(item.getRouteUrl())) {
                    ServiceManager.getInstance().getRouterService().navigate(item.getRouteUrl(), holder.itemView.getContext());
                }
            }
        });
        SpannableStringBuilder spannableBuilder = new SpannableStringBuilder();
        // getViewValue must not be null, since toString is called on it directly.
        spannableBuilder.append(item.getViewValue().toString());
        if (!TextUtils.isEmpty(item.getRouteUrl())) {
            UnderlineSpan underline = new UnderlineSpan();
            // The underline covers the whole value, e.g. a value rendered as "120 mm" spans
            // indices 0 to 6; the inclusive end would only matter if text were appended
            // afterwards, which this method does not do.
            spannableBuilder.setSpan(underline, 0, item.getViewValue().toString().length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        holder.tvValue.setText(spannableBuilder);
    }


    static class BasicAttViewHolder extends RecyclerView.ViewHolder {
        TextView tvAttr;
        TextView tvValue;

        public BasicAttViewHolder(@NonNull View itemView) {
            super(itemView);
            tvAttr = itemView.findViewById(R.id.tv_attr);
            tvValue = itemView.findViewById(R.id.tv_value);
        }
    }
}
