/*
 * Returns the layout name matching CommentSelectPostVH's annotated layout.
 */
package com.beltetor.solo.viewholder;

public final class CommentSelectPostVH_Info implements BaseViewHolderLayoutInfo {
		@Override
    public String getLayoutName() {
        return "vh_comment_select_post";
    }
}
