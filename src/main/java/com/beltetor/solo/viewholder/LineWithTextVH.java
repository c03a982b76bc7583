/*
 * Shows one centered text in a 40dp-high row. bindData takes the text from a ChangeAnother object,
 * or otherwise from the data's toString. The two public setters let callers change the text or its
 * compound drawables directly.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.beltetor.library.util.DisplayUtils;
import com.beltetor.solo.R;
import com.beltetor.solo.dto.ChangeAnother;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;

@TuoViewHolder(layoutId = R.layout.vh_line_with_textview)
public class LineWithTextVH extends BaseWaterfallViewHolder {

    private TextView tv_center_text;

    public LineWithTextVH(View itemView) {
        super(itemView);
        // This changes the height on the layout params the view already carries, so those params
        // must be non-null when the constructor runs.
        itemView.getLayoutParams().height = DisplayUtils.dp2px(40.0F);
        tv_center_text = (TextView) itemView.findViewById(com.beltetor.solo.host.R.id.tv_center_text);
    }

    @Override
    public void bindData(int position, Object data, Context context) {
        if (data instanceof ChangeAnother) {
            ChangeAnother changeAnother = (ChangeAnother) data;
            tv_center_text.setText(changeAnother.getText());
        } else {
            // Null data throws NullPointerException here, because only ChangeAnother is
            // type-checked.
            tv_center_text.setText(data.toString());
        }
    }

    public void setTextViewText(String text) {
        this.tv_center_text.setText(text);
    }

    public void setTextViewDrawable(Drawable start, Drawable top, Drawable end, Drawable bottom) {
        // setCompoundDrawables uses each drawable's own bounds, so callers must call setBounds on
        // the drawables before passing them.
        this.tv_center_text.setCompoundDrawables(start, top, end, bottom);
    }
}
