/*
 * Reports vh_posts_extend_detail as the layout name for the extended post detail holder.
 */
package com.beltetor.solo.viewholder;

public final class PostsExtendDetailViewHolder_Info implements BaseViewHolderLayoutInfo {
   public PostsExtendDetailViewHolder_Info(){}

   public String getLayoutName(){
       return "vh_posts_extend_detail";
   }
}
