/*
 * Supplies the layout name view_deploy_class_item, which matches the layout
 * DeployClassItemViewHolder declares.
 */
package com.beltetor.solo.plugin.live.manage.viewHolder;

import com.beltetor.solo.viewholder.BaseViewHolderLayoutInfo;

/**
 * 部署课表item
 */
public final class DeployClassItemViewHolder_Info implements BaseViewHolderLayoutInfo {

    @Override
    public String getLayoutName() {
        return "view_deploy_class_item";
    }
}
