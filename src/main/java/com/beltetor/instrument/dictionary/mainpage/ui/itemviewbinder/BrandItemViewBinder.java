/*
 * Shows one brand as a clickable row with its name and cover image. The click listener is attached
 * once, when the holder is created, and reads the BrandVO that onBindViewHolder last stored in the
 * holder, so a recycled view acts on its current item. In selectBrand mode a tap returns the brand
 * to the calling activity. In any other mode it opens the brand detail page.
 */
package com.beltetor.instrument.dictionary.mainpage.ui.itemviewbinder;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.finger_fresco.FingerFrescoUtil;
import com.beltetor.finger_lib_common_base.ServiceManager;
import com.beltetor.instrument.dictionary.R;
import com.beltetor.instrument.dictionary.mainpage.ui.vo.BrandVO;

import me.drakeet.multitype.ItemViewBinder;

public class BrandItemViewBinder extends ItemViewBinder<BrandVO, BrandItemViewBinder.BrandItemViewHolder> {

    @NonNull
    @Override
    protected BrandItemViewHolder onCreateViewHolder(@NonNull final LayoutInflater inflater, @NonNull final ViewGroup parent) {
        View view = inflater.inflate(R.layout.main_page_content_brand_viewholder, parent, false);
        final BrandItemViewHolder viewHolder = new BrandItemViewHolder(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selection mode hands the chosen brand back as the selectedBrand extra with
                // RESULT_OK and closes the host activity. The host must be an AppCompatActivity
                // for the cast to succeed.
                if ("selectBrand".equals(viewHolder.data.getMode())) {
                    AppCompatActivity activity = (AppCompatActivity) inflater.getContext();
                    Intent intent = new Intent();
                    intent.putExtra("selectedBrand", viewHolder.data.getBrand());
                    activity.setResult(Activity.RESULT_OK, intent);
                    activity.finish();
                } else {
                    // Otherwise the detail page is started for a result, forwarding the brand id,
                    // category id and mode. A null request code is sent as 0.
                    Integer requestCode = viewHolder.data.getRequestCode();
                    ServiceManager.getInstance().getRouterService().build("/instrument_library/brand_detail")
                            .withLong("brandId", viewHolder.data.getBrand().getId())
                            .withLong("categoryId", viewHolder.data.getCategoryId())
                            .withString("selectMode", viewHolder.data.getMode())
                            .navigation((Activity) parent.getContext(), requestCode == null ? 0 : requestCode);
                }
            }
        });
        return viewHolder;
    }

    @Override
    protected void onBindViewHolder(@NonNull BrandItemViewHolder holder, @NonNull BrandVO brandVO) {
        holder.tvName.setText(brandVO.getBrand().getName());
        // The click listener reads this field, so it must be set on every bind, not only the
        // first.
        holder.data = brandVO;
        FingerFrescoUtil.loadImage(holder.sdvIcon, brandVO.getBrand().getCover());
    }

    static class BrandItemViewHolder extends RecyclerView.ViewHolder {

        TextView tvName;
        SimpleDraweeView sdvIcon;
        BrandVO data;

        public BrandItemViewHolder(@NonNull View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            sdvIcon = (SimpleDraweeView) itemView.findViewById(R.id.sdv_icon);
        }
    }

}
