/*
 * Reports vh_post_waterfall_best_counter as the layout name for the best-counter post holder.
 */
package com.beltetor.solo.viewholder;

public final class PostWaterfallBestCounterViewHolder_Info implements BaseViewHolderLayoutInfo {
   public PostWaterfallBestCounterViewHolder_Info(){}

   public String getLayoutName(){
       return "vh_post_waterfall_best_counter";
   }
}
