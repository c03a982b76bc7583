/*
 * Binds one tappable row of text with an optional arrow icon, driven entirely by a ColumnItem the
 * caller supplies. The caller decides the text, whether the arrow shows and what a tap does.
 * bindData copies those three values onto the views found in the constructor.
 */
package com.beltetor.solo.plugin.live.balance.viewHolder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beltetor.solo.plugin.live.R;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolder;

@TuoViewHolder(layoutId = R.layout.vh_course_earn_detail_column)
public class CourseEarnDetailColumnVH extends BaseWaterfallViewHolder {

    private RelativeLayout llCourseEarnDetailColumn;
    private TextView tvCourseEarnDetailColumnText;
    private ImageView ivCourseEarnDetailColumnArrow;


    public CourseEarnDetailColumnVH(View itemView) {
        super(itemView);
        llCourseEarnDetailColumn = (RelativeLayout) itemView.findViewById(R.id.ll_course_earn_detail_column);
        tvCourseEarnDetailColumnText = (TextView) itemView.findViewById(R.id.tv_course_earn_detail_column_text);
        ivCourseEarnDetailColumnArrow = (ImageView) itemView.findViewById(R.id.iv_course_earn_detail_column_arrow);
    }

    @Override
    public void bindData(int position, Object data, Context context) {
        // The cast has no type check: anything other than a ColumnItem throws ClassCastException,
        // and null throws NullPointerException on the first getter.
        ColumnItem columnItem = (ColumnItem) data;

        tvCourseEarnDetailColumnText.setText(columnItem.getText());
        // The private field is read directly, which the outer class may do. False maps to GONE, so
        // the arrow takes no space rather than leaving a gap.
        ivCourseEarnDetailColumnArrow.setVisibility(columnItem.visible ? View.VISIBLE : View.GONE);
        // The listener is set on every bind, so an item with a null listener clears any listener
        // an earlier bind left on this holder.
        llCourseEarnDetailColumn.setOnClickListener(columnItem.getClickListener());
    }

    /**
     * A plain mutable holder. Changes made through its setters reach the screen only when the row
     * is bound again.
     */
    public static class ColumnItem {
        private String text;
        private boolean visible;
        private View.OnClickListener clickListener;

        public ColumnItem(String text, boolean visible, View.OnClickListener clickListener) {
            this.text = text;
            this.visible = visible;
            this.clickListener = clickListener;
        }

        public View.OnClickListener getClickListener() {
            return clickListener;
        }

        public void setClickListener(View.OnClickListener clickListener) {
            this.clickListener = clickListener;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public boolean isVisible() {
            return visible;
        }

        public void setVisible(boolean visible) {
            this.visible = visible;
        }
    }


}
