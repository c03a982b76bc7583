/*
 * Gives the layout name that the annotation on the Q&A holder also points to.
 */
package com.beltetor.solo.plugin.live.deploy.viewHolder;

import com.beltetor.solo.viewholder.BaseViewHolderLayoutInfo;

public final class DeployQAItemViewHolder_Info implements BaseViewHolderLayoutInfo {
    @Override
    public String getLayoutName() {
        return "view_deploy_qa_item";
    }
}
