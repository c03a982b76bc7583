/*
 * Shows one rounded theme image that fills its row; the item view itself is the drawee. The
 * constructor fixes the row at 160dp tall and pads it, and bindData takes an IProvider for the
 * picture and the click handler.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.solo.host.R;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;
import com.beltetor.solo.widgetlibrary.util.DisplayUtilDoNotUseEverAgin;

@TuoViewHolderWithView(view = SimpleDraweeView.class)
public class TeacherThemeVH extends BaseWaterfallViewHolder {

    private SimpleDraweeView simpleDraweeView;

    public TeacherThemeVH(View itemView, Context context) {
        super(itemView, context);
        itemView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, DisplayUtilDoNotUseEverAgin.dp2px(context, 160)));
        // 10dp of padding at the bottom and 15dp on the left and right.
        int paddingBottom = DisplayUtilDoNotUseEverAgin.dp2px(context, 10);
        int paddingHorizontal = DisplayUtilDoNotUseEverAgin.dp2px(context, 15);
        simpleDraweeView = ((SimpleDraweeView)itemView);
        simpleDraweeView.setPadding(paddingHorizontal, 0, paddingHorizontal, paddingBottom);
    }

    @Override
    public void bindData(int position, Object value, Context context) {
        // A null value returns early, leaving whatever image and listener the previous binding
        // set.
        if (value == null) {
            return;
        }
        IProvider iProvider = (IProvider) value;
        // With a null URI no new image is requested.
        if (iProvider.getImageURI() != null) {
            simpleDraweeView.setImageURI(iProvider.getImageURI());
        }
        RoundingParams roundingParams = new RoundingParams();//设置圆角
        float roundingRadius = DisplayUtilDoNotUseEverAgin.getDimensionPixelSize(context, R.dimen.dp_5);
        roundingParams.setCornersRadii(roundingRadius, roundingRadius, roundingRadius, roundingRadius);
        // A fresh hierarchy is built on every bind and given the rounding: the dp_5 dimension in
        // pixels on all four corners.
        GenericDraweeHierarchy hierarchy = new GenericDraweeHierarchyBuilder(context.getResources()).build();
        hierarchy.setRoundingParams(roundingParams);
        simpleDraweeView.setHierarchy(hierarchy);
        // The provider decides the click behaviour; a null listener leaves the image with none.
        simpleDraweeView.setOnClickListener(iProvider.getOnClickListener());
    }


    public interface IProvider {

        Uri getImageURI();

        View.OnClickListener getOnClickListener();
    }
}
