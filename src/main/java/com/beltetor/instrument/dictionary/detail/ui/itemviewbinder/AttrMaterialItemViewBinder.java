/*
 * Shows a material attribute row with a name, a material label and an image. The item's viewValue
 * holds JSON text: each bind turns it into a string, parses it with fastjson into a MaterialValue,
 * and feeds that object's text to the label and its image URL to FingerFrescoUtil for the
 * SimpleDraweeView. Tapping the row opens the item's route through ARouter when one is present.
 */
package com.beltetor.instrument.dictionary.detail.ui.itemviewbinder;

import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.library.util.StringUtils2;
import com.beltetor.finger_fresco.FingerFrescoUtil;
import com.beltetor.instrument.dictionary.R;
import com.beltetor.instrument.dictionary.detail.ui.vo.MaterialAttribute;
import com.beltetor.instrument.dictionary.detail.ui.vo.MaterialValue;

import me.drakeet.multitype.ItemViewBinder;

public class AttrMaterialItemViewBinder extends ItemViewBinder<MaterialAttribute, AttrMaterialItemViewBinder.BasicAttViewHolder> {

    @NonNull
    @Override
    protected BasicAttViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new BasicAttViewHolder(inflater.inflate(R.layout.detail_attr_img_viewholder, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull BasicAttViewHolder holder, @NonNull final MaterialAttribute item) {

        holder.tvName.setText(item.getName());

        // Parsing runs on every bind rather than once per item; viewValue must be non-null because
        // toString is called on it before parsing.
        MaterialValue materialValue = JSONObject.parseObject(item.getViewValue().toString(), MaterialValue.class);
        holder.tvMaterial.setText(materialValue.getViewValue());
        FingerFrescoUtil.loadImage(holder.ivImg, materialValue.getImageUrl());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (StringUtils2.isNotEmpty(item.getRouteUrl())) {
                    // The route string is parsed as a Uri and dispatched by ARouter directly,
                    // whereas the name/value rows in this package go through the router service.
                    ARouter.getInstance().build(Uri.parse(item.getRouteUrl())).navigation();
                }
            }
        });
    }

    static class BasicAttViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView ivImg;
        TextView tvName;
        TextView tvMaterial;

        public BasicAttViewHolder(@NonNull View itemView) {
            super(itemView);
            ivImg = itemView.findViewById(R.id.sdv_img);
            tvName = itemView.findViewById(R.id.tv_name);
            tvMaterial = itemView.findViewById(R.id.tv_material);
        }
    }
}
