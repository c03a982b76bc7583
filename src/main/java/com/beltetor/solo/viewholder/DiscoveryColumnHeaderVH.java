/*
 * Renders a simpler discovery column header row from a Config: a title, a description, an optional
 * tag, an arrow icon, and a click listener on the whole row. The constructor fixes the row to full
 * width and to the height of the dp_70 dimension, and caches the four child views. bindData fills
 * them for each item and skips a null item entirely.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.beltetor.solo.R;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;

@TuoViewHolder(layoutId = R.layout.vh_discovery_column_header)
public class DiscoveryColumnHeaderVH extends BaseWaterfallViewHolder {
    private TextView tvHeaderTitle;
    private TextView tvHeaderDesc;
    private ImageView ivHeaderArrow;
    private TextView tvHeaderTag;

    public DiscoveryColumnHeaderVH(View itemView, Context context) {
        super(itemView, context);
        // getDimension returns pixels as a float, and the cast truncates them to an int.
        itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) context.getResources().getDimension(com.beltetor.solo.host.R.dimen.dp_70)));

        tvHeaderTitle = (TextView) itemView.findViewById(com.beltetor.solo.host.R.id.tv_header_title);
        tvHeaderDesc = (TextView) itemView.findViewById(com.beltetor.solo.host.R.id.tv_header_description);
        ivHeaderArrow = (ImageView) itemView.findViewById(com.beltetor.solo.host.R.id.iv_header_arrow);
        tvHeaderTag = (TextView) itemView.findViewById(com.beltetor.solo.host.R.id.tv_header_tag);
    }

    @Override
    public void bindData(int position, Object object, Context activity) {
        // A null item returns early, which leaves the texts, visibility and listener from the last
        // bound Config.
        if (object == null) {
            return;
        }
        Config config = (Config) object;

        // Title, description and tag text are each replaced only when non-empty, so an empty value
        // keeps the previous text. Of these three views, only the tag view is then hidden.
        if (!TextUtils.isEmpty(config.getHeaderTitle())) {
            tvHeaderTitle.setText(config.getHeaderTitle());
        }
        if (!TextUtils.isEmpty(config.getHeaderDesc())) {
            tvHeaderDesc.setText(config.getHeaderDesc());
        }
        if (!TextUtils.isEmpty(config.getHeaderTag())) {
            tvHeaderTag.setText(config.getHeaderTag());
        }
        // With the first Config constructor the arrow follows its flag. The second constructor
        // never sets the flag, so it stays false and the arrow is hidden.
        ivHeaderArrow.setVisibility(config.isShowArrow() ? View.VISIBLE : View.GONE);
        tvHeaderTag.setVisibility(!TextUtils.isEmpty(config.getHeaderTag()) ? View.VISIBLE : View.GONE);


        // The listener covers the whole itemView. A null listener removes any listener left by a
        // previous bind.
        itemView.setOnClickListener(config.getOnClickListener());
    }

    /**
     * The first constructor takes a title, a description and the arrow flag but no tag. The second
     * takes a tag but no arrow flag, which leaves isShowArrow false.
     */
    public static class Config {
        private String headerTitle;
        private String headerDesc;
        private String headerTag;
        /**
         * This field has no initializer, unlike the flags in the other column configs, so it is
         * false unless a constructor or the setter assigns it.
         */
        private boolean isShowArrow;
        private View.OnClickListener onClickListener;

        public Config(String headerTitle, String headerDesc, boolean isShowArrow, View.OnClickListener onClickListener) {
            this.headerTitle = headerTitle;
            this.headerDesc = headerDesc;
            this.isShowArrow = isShowArrow;
            this.onClickListener = onClickListener;
        }

        public Config(String headerTitle, String headerDesc, String headerTag, View.OnClickListener onClickListener) {
            this.headerTitle = headerTitle;
            this.headerDesc = headerDesc;
            this.headerTag = headerTag;
            this.onClickListener = onClickListener;
        }

        public String getHeaderTag() {
            return headerTag;
        }

        public void setHeaderTag(String headerTag) {
            this.headerTag = headerTag;
        }

        public String getHeaderTitle() {
            return headerTitle;
        }

        public void setHeaderTitle(String headerTitle) {
            this.headerTitle = headerTitle;
        }

        public String getHeaderDesc() {
            return headerDesc;
        }

        public void setHeaderDesc(String headerDesc) {
            this.headerDesc = headerDesc;
        }

        public boolean isShowArrow() {
            return isShowArrow;
        }

        public void setShowArrow(boolean showArrow) {
            isShowArrow = showArrow;
        }

        public View.OnClickListener getOnClickListener() {
            return onClickListener;
        }

        public void setOnClickListener(View.OnClickListener onClickListener) {
            this.onClickListener = onClickListener;
        }
    }
}
