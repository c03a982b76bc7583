/*
 * Draws a single row with a label, an optional right arrow and a click handler, all taken from a
 * Config object passed as the data item. bindData copies the Config's text, listener and arrow
 * flag onto the views each time, so a row reused by the RecyclerView takes on the new settings.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beltetor.solo.host.R;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;

@TuoViewHolder(layoutId = R.layout.vh_row_text)
public class RowTextViewHolder extends BaseWaterfallViewHolder {
    private RelativeLayout rlDiscoverColumnType;
    private TextView tvDiscoverColumnTypeText;
    private ImageView ivDiscoverColumnRightArrow;

    public RowTextViewHolder(View itemView) {
        super(itemView);
        tvDiscoverColumnTypeText = (TextView) itemView.findViewById(R.id.tv_discover_column_type_text);
        ivDiscoverColumnRightArrow = (ImageView) itemView.findViewById(R.id.iv_discover_column_right_arrow);
    }

    @Override
    public void bindData(int position, Object dataItem, Context context) {
        Config config = (Config) dataItem;
        tvDiscoverColumnTypeText.setText(config.getTypeText());
        // The clickable container is looked up again on each bind; a Config built without a
        // listener passes null here.
        rlDiscoverColumnType = (RelativeLayout) itemView.findViewById(R.id.rl_discover_column_type);
        rlDiscoverColumnType.setOnClickListener(config.getOnClickListener());
        // A hidden arrow uses GONE, so the space it took is released.
        ivDiscoverColumnRightArrow.setVisibility(config.isShowArrow() ? View.VISIBLE : View.GONE);
    }

    /**
     * Describes one row: the label text, an optional click listener and whether the arrow shows.
     * The arrow shows by default; only the boolean constructor or setShowArrow can hide it.
     */
    public static class Config {
        private String typeText;
        private View.OnClickListener onClickListener;
        private boolean isShowArrow = true;

        public Config(String typeText) {
            this.typeText = typeText;
        }

        public Config(String typeText, View.OnClickListener onClickListener) {
            this.typeText = typeText;
            this.onClickListener = onClickListener;
        }

        public Config(String typeText, boolean isShowArrow) {
            this.typeText = typeText;
            this.isShowArrow = isShowArrow;
        }

        public View.OnClickListener getOnClickListener() {
            return onClickListener;
        }

        public void setOnClickListener(View.OnClickListener onClickListener) {
            this.onClickListener = onClickListener;
        }

        public String getTypeText() {
            return typeText;
        }

        public void setTypeText(String typeText) {
            this.typeText = typeText;
        }

        public boolean isShowArrow() {
            return isShowArrow;
        }

        public void setShowArrow(boolean showArrow) {
            isShowArrow = showArrow;
        }
    }
}
