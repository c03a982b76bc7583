/*
 * Renders a discovery column header row from a Config: a leading icon from a URL or a drawable
 * resource, a title, an optional "all" label, an optional sub-icon with adjustable width, an
 * optional tag and a description. The constructor fixes the row to full width and 80dp tall and
 * looks up the child views once. bindData then sets content and visibility for each item. Config
 * carries all per-row data, including the click listener, which is attached to an inner
 * RelativeLayout rather than to the whole row.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.solo.R;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;
import com.beltetor.solo.widgetlibrary.util.DisplayUtilDoNotUseEverAgin;
import com.beltetor.solo.widgetlibrary.util.FrescoUtil;

@TuoViewHolder(layoutId = R.layout.vh_discover_column_header_type)
public class DiscoveryColumnHeaderTypeVH extends BaseWaterfallViewHolder {
    private RelativeLayout rlDiscoverColumnType;
    private SimpleDraweeView ivDiscoverColumnTypeIcon;
    private TextView tvDiscoverColumnTypeText;
    private TextView tvDiscoverColumnTypeAll;
    private SimpleDraweeView sdvDiscoverColumnTypeSubIcon;
    private TextView tvDescribe;
    private TextView tvHeaderTag;

    public DiscoveryColumnHeaderTypeVH(View itemView) {
        super(itemView);
        // The height is 80dp converted to pixels using the context field inherited from the base
        // holder.
        itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtilDoNotUseEverAgin.dp2px(context, 80.0f)));

        ivDiscoverColumnTypeIcon = (SimpleDraweeView) itemView.findViewById(com.beltetor.solo.host.R.id.iv_discover_column_type_icon);
        tvDiscoverColumnTypeText = (TextView) itemView.findViewById(com.beltetor.solo.host.R.id.tv_discover_column_type_text);
        tvDiscoverColumnTypeAll = (TextView) itemView.findViewById(com.beltetor.solo.host.R.id.tv_discover_column_type_all);
        sdvDiscoverColumnTypeSubIcon = (SimpleDraweeView) itemView.findViewById(com.beltetor.solo.host.R.id.sdv_discover_column_type_sub_icon);
        tvDescribe = (TextView) itemView.findViewById(com.beltetor.solo.host.R.id.tv_describe);
        tvHeaderTag = (TextView) itemView.findViewById(com.beltetor.solo.host.R.id.tv_header_tag);
    }

    /**
     * Loads a drawable resource id into the sub-icon view through FrescoUtil. bindData calls this
     * only when Config.subIcon is nonzero, which it treats as unset.
     */
    public void setSubIcon(int drawableId) {
        FrescoUtil.displayImage(sdvDiscoverColumnTypeSubIcon, drawableId);
    }

    @Override
    public void bindData(int position, Object object, Context activity) {
        // The item must be a non-null Config, because its getters are called without a null check.
        Config config = (Config) object;

        // A non-empty iconUrl wins over drawableId. If neither is set, the icon is hidden.
        if (!TextUtils.isEmpty(config.getIconUrl())) {
            ivDiscoverColumnTypeIcon.setVisibility(View.VISIBLE);
            FrescoUtil.displayImage(ivDiscoverColumnTypeIcon, config.getIconUrl());
        } else if (config.getDrawableId() != 0) {
            ivDiscoverColumnTypeIcon.setVisibility(View.VISIBLE);
            FrescoUtil.displayImage(ivDiscoverColumnTypeIcon, config.getDrawableId());
        } else {
            ivDiscoverColumnTypeIcon.setVisibility(View.GONE);
        }

        tvDiscoverColumnTypeText.setText(config.getTypeText());
        // The clickable RelativeLayout is looked up again on every bind and receives Config's
        // listener. A null listener clears any listener set by an earlier bind.
        rlDiscoverColumnType = (RelativeLayout) itemView.findViewById(com.beltetor.solo.host.R.id.rl_discover_column_type);
        rlDiscoverColumnType.setOnClickListener(config.getOnClickListener());

        // The all label's visibility follows isShowArrow alone. Its text is replaced only when
        // textAll is non-empty, so an empty value keeps the layout's text or the previous row's
        // text.
        tvDiscoverColumnTypeAll.setVisibility(config.isShowArrow() ? View.VISIBLE : View.GONE);
        String textAll = config.getTextAll();
        if (!TextUtils.isEmpty(textAll)) {
            tvDiscoverColumnTypeAll.setText(textAll);
        }


        // A zero width leaves the sub-icon's current layout width, so a width set for an earlier
        // item stays on a recycled holder. For example, subIconWidth 60 writes 60 pixels into the
        // existing params.
        if (config.getSubIconWidth() != 0) {
            sdvDiscoverColumnTypeSubIcon.getLayoutParams().width = config.getSubIconWidth();
        }
        // A subIcon of 0 hides the sub-icon. Any other value is loaded as a drawable resource and
        // shown.
        if (config.getSubIcon() != 0) {
            setSubIcon(config.getSubIcon());
            sdvDiscoverColumnTypeSubIcon.setVisibility(View.VISIBLE);
        } else {
            sdvDiscoverColumnTypeSubIcon.setVisibility(View.GONE);
        }

        // The headerTag field is read directly, which Java allows because Config is nested in this
        // holder. The tag view shows only when the value is non-empty.
        if (!TextUtils.isEmpty(config.headerTag)) {
            tvHeaderTag.setText(config.getHeaderTag());
            tvHeaderTag.setVisibility(View.VISIBLE);
        } else {
            tvHeaderTag.setVisibility(View.GONE);
        }
        // Description text changes only when non-empty, and tvDescribe is never hidden, so an
        // empty value keeps the previous text.
        if (!TextUtils.isEmpty(config.getTvDescribe())){
            tvDescribe.setText(config.getTvDescribe());
        }
    }

    /**
     * Holds the per-row data for this header. Only the third constructor sets subIcon and
     * subIconWidth, and only the second sets headerTag. No constructor sets iconUrl, which comes
     * only through setIconUrl.
     */
    public static class Config {
        private String tvDescribe;
        private String textAll;
        private String iconUrl;
        /**
         * Defaults to true, though every constructor overwrites it.
         */
        private boolean isShowArrow = true;
        private int subIcon;
        private View.OnClickListener onClickListener;
        private String headerTag;
        /**
         * Zero means keep the view's current width. Nonzero values are layout-param pixels.
         */
        private int subIconWidth;
        /**
         * Zero means no drawable. If iconUrl is also empty, bindData hides the icon.
         */
        private int drawableId;
        private String typeText;

        public Config(int drawableId, String typeText, String tvDescribe, boolean isShowArrow, String textAll, View.OnClickListener onClickListener) {
            this.drawableId = drawableId;
            this.typeText = typeText;
            this.tvDescribe = tvDescribe;
            this.isShowArrow = isShowArrow;
            this.onClickListener = onClickListener;
            this.textAll = textAll;
        }

        public Config(int drawableId, String typeText, String tvDescribe, String headerTag, boolean isShowArrow, String textAll, View.OnClickListener onClickListener) {
            this.drawableId = drawableId;
            this.typeText = typeText;
            this.tvDescribe = tvDescribe;
            this.headerTag = headerTag;
            this.isShowArrow = isShowArrow;
            this.onClickListener = onClickListener;
            this.textAll = textAll;
        }

        public Config(int drawableId, String typeText, int subIcon, int subIconWidth, boolean isShowArrow, String tvDescribe, String textAll, View.OnClickListener onClickListener) {
            this.drawableId = drawableId;
            this.typeText = typeText;
            this.isShowArrow = isShowArrow;
            this.textAll = textAll;
            this.subIcon = subIcon;
            this.subIconWidth = subIconWidth;
            this.onClickListener = onClickListener;
            this.tvDescribe = tvDescribe;
        }

        public String getHeaderTag() {
            return headerTag;
        }

        public void setHeaderTag(String headerTag) {
            this.headerTag = headerTag;
        }

        public int getSubIconWidth() {
            return subIconWidth;
        }

        public void setSubIconWidth(int subIconWidth) {
            this.subIconWidth = subIconWidth;
        }

        public View.OnClickListener getOnClickListener() {
            return onClickListener;
        }

        public void setOnClickListener(View.OnClickListener onClickListener) {
            this.onClickListener = onClickListener;
        }

        public int getDrawableId() {
            return drawableId;
        }

        public void setDrawableId(int drawableId) {
            this.drawableId = drawableId;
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

        public String getTextAll() {
            return textAll;
        }

        public void setTextAll(String textAll) {
            this.textAll = textAll;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
        }

        public int getSubIcon() {
            return subIcon;
        }

        public void setSubIcon(int subIcon) {
            this.subIcon = subIcon;
        }

        public String getTvDescribe() {
            return tvDescribe;
        }

        public void setTvDescribe(String tvDescribe) {
            this.tvDescribe = tvDescribe;
        }
    }
}
