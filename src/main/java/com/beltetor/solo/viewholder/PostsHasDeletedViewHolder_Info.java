/*
 * Reports vh_posts_has_deleted as the layout name for the deleted-post holder.
 */
package com.beltetor.solo.viewholder;

public final class PostsHasDeletedViewHolder_Info implements BaseViewHolderLayoutInfo {
   public PostsHasDeletedViewHolder_Info(){}

   public String getLayoutName(){
       return "vh_posts_has_deleted";
   }
}
