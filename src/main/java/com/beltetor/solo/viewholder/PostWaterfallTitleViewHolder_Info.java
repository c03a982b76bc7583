/*
 * Reports vh_post_waterfall_title as the layout name for the post title holder.
 */
package com.beltetor.solo.viewholder;

public final class PostWaterfallTitleViewHolder_Info implements BaseViewHolderLayoutInfo {
   public PostWaterfallTitleViewHolder_Info(){}

   public String getLayoutName(){
       return "vh_post_waterfall_title";
   }
}
