/*
 * Shows an optional title and an optional description taken from a TextData. Each TextView whose
 * string is empty is hidden so the row collapses around it. The views are looked up once in the
 * constructor.
 */
package com.beltetor.solo.plugin.live.apply.viewHolder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.beltetor.library.util.StringUtils2;
import com.beltetor.solo.plugin.live.R;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolder;

@TuoViewHolder(layoutId = R.layout.vh_teacher_store_text_linear)
public class TeacherStoreTextLinearViewHolder extends BaseWaterfallViewHolder {


    /**
     * TextData is the plain data object passed to bindData. Either field may be left empty.
     */
    public static class TextData {
        public String title;
        public String desc;
    }

    private TextView tv_title;
    private TextView tv_desc;

    public TeacherStoreTextLinearViewHolder(View itemView, Context context) {
        super(itemView);
        tv_title = (TextView) itemView.findViewById(R.id.tv_title);
        tv_desc = (TextView) itemView.findViewById(R.id.tv_desc);
    }

    @Override
    public void bindData(int position, Object data, Context context) {
        TextData _tData = (TextData) data;
        // Visibility is set in both branches because a recycled holder may have hidden the view
        // for an earlier item.
        if (StringUtils2.isNotEmpty(_tData.title)) {
            tv_title.setVisibility(View.VISIBLE);
            tv_title.setText(_tData.title);
        } else {
            tv_title.setVisibility(View.GONE);
        }

        if (StringUtils2.isNotEmpty(_tData.desc)) {
            tv_desc.setVisibility(View.VISIBLE);
            tv_desc.setText(_tData.desc);
        } else {
            tv_desc.setVisibility(View.GONE);
        }
    }
}
