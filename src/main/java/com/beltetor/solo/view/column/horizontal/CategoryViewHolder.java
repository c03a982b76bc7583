/*
 * Binds one cell of a horizontal category list, either to a category or, when the data is null, to
 * a "more topics" entry. The views are looked up once in the constructor and reused as the holder
 * is rebound. For that reason both branches set the title, the visibility of the empty stub and
 * the click listener, so that no state from an earlier bind is left behind. A category cell opens
 * the posts-extend screen for its id. The empty cell opens the same screen with id 0.
 */
package com.beltetor.solo.view.column.horizontal;

import android.content.Context;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.library.image.FrescoImageUtil;
import com.beltetor.solo.dto.PostsExtendCategoryResponse;
import com.beltetor.solo.host.R;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.widgetlibrary.horizontalRecyclerView.HorizontalLayoutId;
import com.beltetor.solo.widgetlibrary.horizontalRecyclerView.HorizontalViewHolder;

@HorizontalLayoutId(layoutName = "vh_column_category_horizontal")
public class CategoryViewHolder extends HorizontalViewHolder{
    private SimpleDraweeView backImage;
    private TextView titleText;

    private ViewStub emptyStub;


    public CategoryViewHolder(View itemView) {
        super(itemView);
        backImage = (SimpleDraweeView) itemView.findViewById(R.id.sdv_back_img);
        titleText = (TextView) itemView.findViewById(R.id.tv_category_name);
        emptyStub = (ViewStub) itemView.findViewById(R.id.vs_empty);
    }

    @Override
    public void bindData(int cellWidth, Object data, Context context) {
        if (data != null) {
            // The caller must pass a PostsExtendCategoryResponse whenever the data is non-null, or
            // this cast throws ClassCastException.
            final PostsExtendCategoryResponse category = (PostsExtendCategoryResponse) data;
            FrescoImageUtil.loadImage(backImage, category.getIconPath(), "?imageView2/1/w/120/q/100");
            titleText.setText(category.getTitle());
            // If the stub has never been inflated, GONE only records the visibility. If it has
            // been inflated, ViewStub forwards the call to the view it inflated, which hides a
            // "more topics" overlay left from an earlier null bind.
            emptyStub.setVisibility(View.GONE);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    v.getContext().startActivity(IntentUtils.getPostsExtendIntent(v.getContext(), category.getId()));

                }
            });
        } else {
            //无数据时显示“更多专题”入口
            titleText.setText("");
            // A ViewStub can be inflated only once, and inflating it removes it from its parent. A
            // non-null parent therefore means it has not been inflated yet, and calling inflate
            // again would throw.
            if (emptyStub.getParent() != null) emptyStub.inflate();
            emptyStub.setVisibility(View.VISIBLE);
            // The hint TextView exists only inside the inflated stub layout, so it is looked up
            // after inflation and not in the constructor.
            TextView emptyHintText = (TextView) itemView.findViewById(R.id.tv_empty_hint);
            emptyHintText.setText("更多专题");
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    v.getContext().startActivity(IntentUtils.getPostsExtendIntent(v.getContext(), 0L));
                }
            });
        }
    }
}
