/*
 * Shows a fixed placeholder row for content this build cannot render, with a message and a click
 * that starts the intent from IntentUtils.getAboutIntent. All padding, text, colors and the
 * listener are set once in the constructor. bindData ignores its data, so every unsupported item
 * looks the same.
 */
package com.beltetor.solo.viewholder.common;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.beltetor.library.util.DisplayUtils;
import com.beltetor.solo.host.R;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolderWithView;

/**
 * 不支持的类型显示为可点击的textview
 */
@TuoViewHolderWithView(view = TextView.class)
public class UnSupportTypeViewHolder extends BaseWaterfallViewHolder {

    private TextView textView;

    public UnSupportTypeViewHolder(View itemView) {
        super(itemView);
        textView = (TextView) itemView;
        int paddingHorizontal = DisplayUtils.getDimensionPx(R.dimen.dp_15);
        int paddingVertical = DisplayUtils.getDimensionPx(R.dimen.dp_40);
        itemView.setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical);
        // The dimension is already in pixels, so COMPLEX_UNIT_PX stops it from being scaled again
        // as sp.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtils.getDimensionPx(R.dimen.dp_12));
        textView.setBackgroundResource(R.color.backgroundColor);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(DisplayUtils.getColorValue(R.color.primaryTextColor));
        textView.setText("当前版本暂不支持该内容,点击下载最新版本");
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the holder's inherited context field at click time, not a constructor
                // argument.
                context.startActivity(IntentUtils.getAboutIntent(context));
            }
        });
    }

    @Override
    public void bindData(int position, Object data, Context context) {
        //do nothing
    }
}
