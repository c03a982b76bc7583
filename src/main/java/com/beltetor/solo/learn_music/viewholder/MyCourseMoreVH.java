/*
 * A fixed tile that needs no per-item data. The constructor sizes it from the dp_140 and dp_80
 * dimensions and makes any tap open the /live/user_center route, so bindData has nothing to set.
 */
package com.beltetor.solo.learn_music.viewholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.beltetor.library.util.DisplayUtils;
import com.beltetor.solo.R;
import com.beltetor.solo.router.Router;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolder;

@TuoViewHolder(layoutId = R.layout.vh_my_course_more)
public class MyCourseMoreVH extends BaseWaterfallViewHolder {
    public MyCourseMoreVH(View itemView) {
        super(itemView);
        // Assumes the inflated itemView already carries layout params; if it had none, this would
        // be null and the next line would throw.
        ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
        layoutParams.width = DisplayUtils.getDimensionPx(R.dimen.dp_140);
        layoutParams.height = DisplayUtils.getDimensionPx(R.dimen.dp_80);
        itemView.setLayoutParams(layoutParams);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Router.buildPostcard("/live/user_center").navigation();
            }
        });
    }

    @Override
    public void bindData(int position, Object data, Context context) {

    }
}
