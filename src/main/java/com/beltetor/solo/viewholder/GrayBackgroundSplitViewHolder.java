/*
 * Shows a gray separator row whose root view is itself the text view, filled with the bound
 * object's string form.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.beltetor.library.util.StringUtils2;
import com.beltetor.solo.R;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallViewHolder;

@TuoViewHolder(layoutId = R.layout.vh_gray_back, addToViewGroup = true)
public class GrayBackgroundSplitViewHolder extends WaterfallViewHolder {

    private TextView tv_content;

    public GrayBackgroundSplitViewHolder(View itemView) {
        super(itemView, false);
        // The inflated root is cast directly, so the layout's root must be a TextView.
        tv_content = (TextView) itemView;
    }

    @Override
    public void bindData(int serverInex, Object data, Context context) {
        tv_content.setText(StringUtils2.safeToString(data));
    }

}
