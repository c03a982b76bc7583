/*
 * Shows one product entry from a post, with a name line, a price line and a cover image. Its
 * button opens the product page using the itemId from the entry's extension map, or shows an error
 * toast when that map or key is missing. All views are looked up once in the constructor and
 * refilled on every bind.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.solo.R;
import com.beltetor.solo.dto.PostsContentResponse;
import com.beltetor.solo.utils.ToastHelper;
import com.beltetor.solo.utils.ImageLoader;
import com.beltetor.solo.utils.IntentFactory;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallViewHolder2;

@TuoViewHolder(layoutId = R.layout.vh_post_detail_item)
public class PostDetailItemViewHolder extends WaterfallViewHolder2 {
    private SimpleDraweeView itemCover_img;
    private TextView itemName_tv, itemPrice_tv;
    private Button item_btn;

    public PostDetailItemViewHolder(View itemView, final Context context) {
        super(itemView);
        itemCover_img = (SimpleDraweeView) itemView.findViewById(R.id.postItemCover);
        itemName_tv = (TextView) itemView.findViewById(R.id.postItemName);
        itemPrice_tv = (TextView) itemView.findViewById(R.id.postItemPrice);
        item_btn = (Button) itemView.findViewById(R.id.postItemBtn);
    }

    @Override
    public void bindData(int position, Object data, final Context context) {
        // Declared final so the button's listener can capture it. Each bind installs a new
        // listener, so the button acts on the entry currently shown, not on one a recycled holder
        // showed before.
        final PostsContentResponse postContent = (PostsContentResponse) data;

        // The post's content text is used as the product name line.
        itemName_tv.setText(postContent.getContent());
        itemPrice_tv.setText(postContent.getPriceDes());
        itemCover_img.setVisibility(View.GONE);
        itemCover_img.setVisibility(View.VISIBLE);
        ImageLoader.showImage(itemCover_img, postContent.getContentCover(), 160);
        item_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // itemId is cast to String and parsed as a long. A non-numeric value throws
                // NumberFormatException, and only a missing map or key falls back to the toast.
                if (postContent.getExtMap() != null && postContent.getExtMap().get("itemId") != null) {
                    context.startActivity(IntentFactory.getItemDetailIntent(Long.parseLong(postContent.getExtMap().get("itemId")), context));
                } else {
                    ToastHelper.showToast(context, "信息有误");
                }
            }
        });
    }
}
