/*
 * Returns vh_post_feedback, the layout named on PostFeedbackViewHolder's annotation.
 */
package com.beltetor.solo.viewholder;

public final class PostFeedbackViewHolder_Info implements BaseViewHolderLayoutInfo {
    @Override
    public String getLayoutName() {
        return "vh_post_feedback";
    }
}
