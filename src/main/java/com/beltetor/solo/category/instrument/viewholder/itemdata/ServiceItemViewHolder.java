/*
 * Extends the base instrument card data with one inflated row view per service in the response.
 * getServiceViews builds fresh views on every call from the instrument_item_service layout. It
 * fills each title and loads each icon through Fresco.
 */
package com.beltetor.solo.category.instrument.viewholder.itemdata;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.library.image.FrescoImageUtil;
import com.beltetor.library.util.CollectionUtils;
import com.beltetor.solo.R;
import com.beltetor.solo.category.instrument.viewholder.ServiceViewSource;
import com.beltetor.solo.dto.MusicalPreferencesResponse;
import com.beltetor.solo.utils.NullDefaults;

import java.util.ArrayList;
import java.util.List;

public class ServiceItemViewHolder extends BaseInstrumentItemViewHolder implements ServiceViewSource {
    public ServiceItemViewHolder(MusicalPreferencesResponse response, Context context) {
        super(response, context);
    }

    @Override
    public List<View> getServiceViews() {
        List<View> dataList = new ArrayList<>();
        // A null or empty service list yields an empty list rather than null.
        if (CollectionUtils.isNotEmpty(response.getServiceList())){
            for (MusicalPreferencesResponse.Service service : response.getServiceList()) {
                // Inflating with a null parent leaves the row without layout params until the
                // caller adds it to a container.
                View item = LayoutInflater.from(context).inflate(R.layout.instrument_item_service, null);
                TextView serviceText = (TextView) item.findViewById(R.id.tv_service_title);
                SimpleDraweeView iconSdv = (SimpleDraweeView) item.findViewById(R.id.sdv_service_icon);
                serviceText.setText(NullDefaults.nullToEmpty(service.getTitle()));
                // A null or empty icon URL skips loading and leaves the icon as inflated, and a
                // null title shows as empty text.
                if (!TextUtils.isEmpty(service.getIcon())) {
                    FrescoImageUtil.load(iconSdv, service.getIcon());
                }
                dataList.add(item);
            }
        }
        return dataList;
    }
}
