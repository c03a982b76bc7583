/*
 * Shows how many specs a product offers. On tap it either jumps straight to the only spec or lets
 * the user pick one from a list dialog. A choice is announced by posting a SpecClickEvent with the
 * product id on the event bus. One dialog is shared by every row this binder binds.
 */
package com.beltetor.instrument.dictionary.detail.ui.itemviewbinder;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beltetor.instrument.dictionary.R;
import com.beltetor.instrument.dictionary.detail.bo.ProductSimpleInfo;
import com.beltetor.instrument.dictionary.detail.event.SpecClickEvent;
import com.beltetor.instrument.dictionary.detail.ui.ProductListDiaglog;
import com.beltetor.library.util.EventBusUtils;

import java.util.List;

import me.drakeet.multitype.ItemViewBinder;

public class SpecItemViewBinder extends ItemViewBinder<List<ProductSimpleInfo>, SpecItemViewBinder.BasicAttViewHolder> {

    /**
     * The dialog is created lazily on the first tap that needs it and kept for later taps, using
     * the context of the row that first opened it.
     */
    private ProductListDiaglog dialog;

    @NonNull
    @Override
    protected BasicAttViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new BasicAttViewHolder(inflater.inflate(R.layout.detail_choose_viewholder, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull final BasicAttViewHolder holder, @NonNull final List<ProductSimpleInfo> recommendCategoryBeanList) {
        // The count goes through String.valueOf because setText with a bare int would be read as a
        // string resource id.
        holder.tvNum.setText(String.valueOf(recommendCategoryBeanList.size()));
        holder.llContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With exactly one spec no dialog is shown, while an empty list falls to the else
                // branch and opens the dialog with no entries.
                if (recommendCategoryBeanList.size() == 1) {
                    EventBusUtils.post(new SpecClickEvent(recommendCategoryBeanList.get(0).getId()));
                } else {
                    showSpecDialog(holder.llContainer.getContext(), recommendCategoryBeanList);
                }
            }
        });
    }

    private void showSpecDialog(Context context, List<ProductSimpleInfo> recommendCategoryBeanList) {
        // The dialog and its listener are set up only once for this binder. Each tap fills it with
        // the spec list of the tapped item as bound now.
        if (dialog == null) {
            dialog = new ProductListDiaglog(context);
            dialog.setTitle("可选规格");
            dialog.setOnItemClickListener(new ProductListDiaglog.OnItemClickListener() {
                @Override
                public void onItemClick(ProductSimpleInfo productSimpleInfo) {
                    // The dialog is closed first, and then the chosen product's id is posted.
                    dialog.dismiss();
                    EventBusUtils.post(new SpecClickEvent(productSimpleInfo.getId()));
                }
            });
        }
        // The data is replaced before show, so the dialog never displays the previous row's specs.
        dialog.setData(recommendCategoryBeanList);
        dialog.show();
    }

    static class BasicAttViewHolder extends RecyclerView.ViewHolder {

        LinearLayout llContainer;
        TextView tvNum;

        public BasicAttViewHolder(@NonNull View itemView) {
            super(itemView);
            llContainer = itemView.findViewById(R.id.ll_container);
            tvNum = itemView.findViewById(R.id.tv_num);
        }
    }
}
