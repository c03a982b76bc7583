/*
 * Reports vh_post_waterfall_counter as the layout name for the counter post holder.
 */
package com.beltetor.solo.viewholder;

public final class PostWaterfallCounterViewHolder_Info implements BaseViewHolderLayoutInfo {
   public PostWaterfallCounterViewHolder_Info(){}

   public String getLayoutName(){
       return "vh_post_waterfall_counter";
   }
}
