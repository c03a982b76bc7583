/*
 * Adapts a paid value-added-service order to PurchasePayedVH, passing its fields through
 * unchanged, and decides where a tap leads. The tap branches on the order's services type. Type 0
 * opens the homework list. Type 1 opens a course list whose parameters getQueryParam pulls from
 * the order's route URL. Any other value does nothing.
 */
package com.beltetor.solo.learn_music.viewholder.provider;

import android.view.View;

import com.beltetor.finger_lib_common_base.ServiceManager;
import com.beltetor.solo.dto.ValueAddedServicesOrderResponse;
import com.beltetor.solo.learn_music.viewholder.PurchasePayedVH;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

public class PurchasePayedItem implements PurchasePayedVH.PayedItem {

    private ValueAddedServicesOrderResponse order;

    public PurchasePayedItem(ValueAddedServicesOrderResponse o) {
        order = o;
    }

    @Override
    public String getCoverPath() {
        return order.getCover();
    }

    @Override
    public String getName() {
        return order.getName();
    }

    @Override
    public String getDesc() {
        return order.getDescription();
    }

    @Override
    public Map<String, String> getExtras() {
        return order.getExtendInfo();
    }

    /**
     * Returns the services type, not the order status; the click listener branches on this value.
     */
    @Override
    public Integer getStatus() {
        return order.getServicesType();
    }

    /**
     * Returns the order's own status field.
     */
    @Override
    public Integer getNewType() {
        return order.getStatus();
    }

    @Override
    public String getExtraText() {
        return order.getRouteUrl();
    }

    @Override
    public View.OnClickListener getClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Comparing from the boxed constant means a null type matches neither branch, and
                // the tap is ignored.
                if (Integer.valueOf(0).equals(getStatus())) {
                    ServiceManager.getInstance().getRouterService().build("/homework/list")
                            .navigation();
                } else if (Integer.valueOf(1).equals(getStatus())) {
                    String recordId = getQueryParam(order.getRouteUrl(), "c2cPackageBuyRecordId", "");
                    // Without a record id no navigation happens; getQueryParam returns "" or null
                    // in that case.
                    if (recordId == null || recordId.isEmpty()) {
                        return;
                    }
                    ServiceManager.getInstance().getRouterService().build("/course/list")
                            .withString("bizTag", getQueryParam(order.getRouteUrl(), "bizTag", ""))
                            .withLong("c2cPackageBuyRecordId", Long.valueOf(recordId))
                            .navigation();
                }
            }
        };
    }

    public static String getQueryParam(String url, String key, String defaultValue) {
        try {
            // 先用URLDecoder.decode()方法解码
            String str = URLDecoder.decode(url, "utf-8");
            String keyword = null; // 得到关键字
            Map<String, String> param = new HashMap<String, String>();
            if (str.indexOf('?') != -1) {
                keyword = str.substring(str.indexOf('?') + 1); // 得到关键字
            } else {
                return null;
            }
            String[] keys = keyword.split("&");//分割关键字成片段：因为关键字包含 & 和 =
            for (int i = 0; i < keys.length; i++) {
                // A piece with no '=' makes this substring throw, and the catch turns that into a
                // null result.
                String k = keys[i].substring(0, keys[i].indexOf("="));
                String v = keys[i].substring(keys[i].indexOf("=") + 1);
                if (k.equals(key)) {
                    if (v == null || "".equals(v.trim())) {
                        return defaultValue;
                    }
                    return v;
                } else {
                    param.put(k, v);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
