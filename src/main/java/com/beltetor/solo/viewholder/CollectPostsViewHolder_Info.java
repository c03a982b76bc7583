/*
 * Returns the layout name matching CollectPostsViewHolder's annotated layout.
 */
package com.beltetor.solo.viewholder;

public final class CollectPostsViewHolder_Info implements BaseViewHolderLayoutInfo {
		@Override
    public String getLayoutName() {
        return "my_collect_posts";
    }
}
