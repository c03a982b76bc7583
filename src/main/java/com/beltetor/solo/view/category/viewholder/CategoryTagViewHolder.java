/*
 * Binds a TagData item into a fixed-height tag card showing a cover image, title and description.
 * bindData makes the card 145 by 60 dp when either side padding is set and 130 by 60 dp otherwise,
 * and it indents the inner rl_tag layout by the left padding plus 10 dp.
 */
package com.beltetor.solo.view.category.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.library.image.FrescoImageUtil;
import com.beltetor.library.util.DisplayUtils;
import com.beltetor.solo.R;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolder;

/**
 * 分类的标签
 */
@TuoViewHolder(layoutId = R.layout.category_tag)
public class CategoryTagViewHolder extends BaseWaterfallViewHolder {
    @BindView(R.id.sdv_cover)
    SimpleDraweeView sdvCover;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.rl_tag)
    RelativeLayout rlTag;

    public CategoryTagViewHolder(View view, Context context) {
        super(view, context);
        // Initial size before any bind; bindData replaces these params.
        int widthDp = DisplayUtils.dp2px(130f);
        int heightDp = DisplayUtils.dp2px(60f);
        view.setLayoutParams(new RecyclerView.LayoutParams(widthDp, heightDp));
    }

    @Override
    public void bindData(int positon, Object o, Context context) {
        if (o != null) {
            // A non-null item that does not implement TagData throws ClassCastException here.
            TagData tagData = (TagData) o;
            FrescoImageUtil.load(sdvCover, tagData.getCover());
            tvTitle.setText(tagData.getTitle());
            tvDesc.setText(tagData.getDesc());
            if (tagData.getClickListener() != null) {
                itemView.setOnClickListener(tagData.getClickListener());
            }

            //添加padding
            if (tagData.getPaddingLeft() > 0 || tagData.getPaddingRight() > 0) {
                itemView.setLayoutParams(new RelativeLayout.LayoutParams(DisplayUtils.dp2px(145f), DisplayUtils.dp2px(60f)));
                itemView.setPadding(DisplayUtils.dp2px(tagData.getPaddingLeft()), 0, DisplayUtils.dp2px(tagData.getPaddingRight()), 0);
            } else {
                itemView.setLayoutParams(new RelativeLayout.LayoutParams(DisplayUtils.dp2px(130f), DisplayUtils.dp2px(60f)));
                itemView.setPadding(0, 0, 0, 0);
            }

            if (tagData.getPaddingLeft() > 0) {
                // Example: a left padding of 15 puts the content dp2px(25) from the card's left
                // edge; with none it sits dp2px(10) in.
                rlTag.setPadding(DisplayUtils.dp2px(tagData.getPaddingLeft() + 10), 0, 0, 0);
            } else {
                rlTag.setPadding(DisplayUtils.dp2px(10), 0, 0, 0);
            }
        }
    }


    /**
     * Item contract for this holder; the paddings are in dp, and zero or less means none.
     */
    public interface TagData {
        public String getCover();

        public String getTitle();

        public String getDesc();

        public View.OnClickListener getClickListener();

        public int getPaddingLeft();

        public int getPaddingRight();
    }
}
