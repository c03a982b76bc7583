/*
 * Shows a full-height footer for an empty course list, with one button that opens a screen built
 * by IntentUtils. The constructor sets a default click target and a MATCH_PARENT height.
 * onAttachedToWindow runs on each attach and can swap the click target and settle the real height.
 * Both steps read per-item params that the list puts on the WaterfallItem, such as "enter_type".
 */
package com.beltetor.solo.plugin.pgc.enter.vh;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.beltetor.library.util.DisplayUtils;
import com.beltetor.solo.R;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolder;

/**
 * 课程列表空数据 footer
 */
@TuoViewHolder(layoutId = R.layout.vh_course_plaza_empty_footer)
public class CoursePlazaEmptyFooterViewHolder extends BaseWaterfallViewHolder {

    private Button btn_apply;

    public CoursePlazaEmptyFooterViewHolder(View itemView) {
        super(itemView);
        // MATCH_PARENT is -1, so the "height <= 0" test in onAttachedToWindow still treats this
        // height as unknown and replaces it with a pixel value.
        itemView.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
        btn_apply = (Button) itemView.findViewById(com.beltetor.solo.plugin.pgc.R.id.btn_apply);
        btn_apply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.getContext().startActivity(IntentUtils.getApplyIntent(v.getContext()));
            }
        });
    }

    @Override
    public void bindData(int position, Object data, Context context) {
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        //enter_type 为 4 时改为跳转路由页
        if (getParam("enter_type") != null && (int) getParam("enter_type") == 4) {
            btn_apply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    context.startActivity(IntentUtils.getRouteIntentBF(context));
                }
            });
        }

        //高度未确定时，取父布局高度
        if (itemView.getLayoutParams().height <= 0 && itemView.getParent() != null) {
            View parent = (View) itemView.getParent();

            if (parent.getMeasuredHeight() > 0) {
                itemView.getLayoutParams().height = parent.getMeasuredHeight();
            } else {
                // If the parent has not been measured yet, the height falls back to the visible
                // screen height minus 50dp.
                itemView.getLayoutParams().height = DisplayUtils.getVisibleHeight() - DisplayUtils.dp2px(50.0F);
            }
        }
    }
}
