/*
 * Shows one category as a name and a 60dp square cover, and opens that category's screen when
 * tapped. bindData stores the category that the click listener reads.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.solo.R;
import com.beltetor.solo.dto.ItemCategoryResponse;
import com.beltetor.solo.utils.ImageLoader;
import com.beltetor.solo.utils.IntentFactory;
import com.beltetor.solo.utils.ScreenUtils;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallViewHolder2;

@TuoViewHolder(layoutId = R.layout.vh_training_category_select,addToViewGroup = true)
public class ItemCategorySelectViewHolder extends WaterfallViewHolder2 {
    private TextView tv_category_name;
    private SimpleDraweeView iv_category_pic;
    private ItemCategoryResponse itemCategoryResponse;

    public ItemCategorySelectViewHolder(View itemView, final Context context) {
        super(itemView);
        tv_category_name = (TextView) itemView.findViewById(R.id.tv_category_name);
        iv_category_pic = (SimpleDraweeView) itemView.findViewById(R.id.iv_category_pic);
        iv_category_pic.getLayoutParams().height = ScreenUtils.dp2px(60.0F);
        // The width is copied from the height just assigned, so the cover is square.
        iv_category_pic.getLayoutParams().width = iv_category_pic.getLayoutParams().height;

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before the first bind, itemCategoryResponse is null and a tap does nothing;
                // after that, the listener uses the most recently bound category.
                if(itemCategoryResponse!=null){
                    // The activity is started with the context given to the constructor, not the
                    // one passed to bindData.
                    context.startActivity(IntentFactory.createCategoryIntent(context,itemCategoryResponse.getCategoryId(),itemCategoryResponse.getCategoryName()));
                }
            }
        });
    }

    @Override
    public void bindData(int position, Object data, Context context) {
        // The data must be an ItemCategoryResponse, or the cast fails.
        itemCategoryResponse = (ItemCategoryResponse) data;
        tv_category_name.setText(itemCategoryResponse.getCategoryName());
        ImageLoader.loadImageWithPlaceholder(iv_category_pic,itemCategoryResponse.getCoverPath(),"");
    }
}
