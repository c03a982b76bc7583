/*
 * Renders a discovery column type row: an icon from a URL or a drawable with an optional explicit
 * size, a title, a right arrow and an "all" label, and an optional sub-icon. The arrow and the
 * label share one visibility flag. Unlike the header-type holder, it sets no row layout params
 * itself and has no tag or description views. The constructor caches the child views once.
 * bindData then applies a Config for each item and attaches its click listener to an inner
 * RelativeLayout that it looks up on each bind. Config has many constructors, each filling a
 * different combination of these fields.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.solo.R;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;
import com.beltetor.solo.widgetlibrary.util.FrescoUtil;

@TuoViewHolder(layoutId = R.layout.vh_discover_column_type)
public class DiscoveryColumnTypeVH extends BaseWaterfallViewHolder {
    private RelativeLayout rlDiscoverColumnType;
    private SimpleDraweeView ivDiscoverColumnTypeIcon;
    private TextView tvDiscoverColumnTypeText;
    private ImageView ivDiscoverColumnRightArrow;
    private TextView tvDiscoverColumnTypeAll;
    private SimpleDraweeView sdvDiscoverColumnTypeSubIcon;

    public DiscoveryColumnTypeVH(View itemView) {
        super(itemView);

        ivDiscoverColumnTypeIcon = (SimpleDraweeView) itemView.findViewById(com.beltetor.solo.host.R.id.iv_discover_column_type_icon);
        tvDiscoverColumnTypeText = (TextView) itemView.findViewById(com.beltetor.solo.host.R.id.tv_discover_column_type_text);
        ivDiscoverColumnRightArrow = (ImageView) itemView.findViewById(com.beltetor.solo.host.R.id.iv_discover_column_right_arrow);
        tvDiscoverColumnTypeAll = (TextView) itemView.findViewById(com.beltetor.solo.host.R.id.tv_discover_column_type_all);
        sdvDiscoverColumnTypeSubIcon = (SimpleDraweeView) itemView.findViewById(com.beltetor.solo.host.R.id.sdv_discover_column_type_sub_icon);
    }

    /**
     * Loads a drawable resource id into the sub-icon view through FrescoUtil. bindData calls this
     * only for a nonzero subIcon.
     */
    public void setSubIcon(int drawableId) {
        FrescoUtil.displayImage(sdvDiscoverColumnTypeSubIcon, drawableId);
    }

    @Override
    public void bindData(int position, Object object, Context activity) {
        // The item must be a non-null Config, because its getters are used without a null check.
        Config config = (Config) object;

        // Size is applied only when imageSideLength is nonzero, and the height then comes from
        // imageSideHeight. For example, Config(id, text, true, 48) sets both to 48 pixels. A
        // nonzero length with a zero height sets the height to 0.
        if (config.getImageSideLength() != 0) {
            ivDiscoverColumnTypeIcon.getLayoutParams().width = config.getImageSideLength();
            ivDiscoverColumnTypeIcon.getLayoutParams().height = config.getImageSideHeight();
        }
        // iconUrl takes priority over drawableId. If both are unset, the icon is hidden.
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
        // The RelativeLayout is found again on every bind and receives Config's listener. A null
        // listener, as from the constructors that take none, clears any earlier one.
        rlDiscoverColumnType = (RelativeLayout) itemView.findViewById(com.beltetor.solo.host.R.id.rl_discover_column_type);
        rlDiscoverColumnType.setOnClickListener(config.getOnClickListener());

        // The arrow and the all label share isShowArrow, which defaults to true in Config. So
        // Config(), Config(drawableId, typeText) and the listener-only variant show both.
        ivDiscoverColumnRightArrow.setVisibility(config.isShowArrow() ? View.VISIBLE : View.GONE);
        tvDiscoverColumnTypeAll.setVisibility(config.isShowArrow() ? View.VISIBLE : View.GONE);
        // textAll replaces the label only when non-empty. Otherwise the label keeps its existing
        // text.
        String textAll = config.getTextAll();
        if (!TextUtils.isEmpty(textAll)) {
            tvDiscoverColumnTypeAll.setText(textAll);
        }
        // A zero subIcon skips loading and leaves the sub-icon's visibility and image as they
        // were. Only nonzero ids are loaded.
        if (config.getSubIcon() != 0) {
            setSubIcon(config.getSubIcon());
        }
    }

    /**
     * Holds the per-row data. Constructors fill different subsets of the fields. Unset ints stay
     * 0, which bindData treats as absent for drawableId, imageSideLength and subIcon.
     */
    public static class Config {

        private String iconUrl;
        private int drawableId;
        /**
         * Icon width in pixels. A value of 0 keeps the layout's size and also causes
         * imageSideHeight to be ignored.
         */
        private int imageSideLength;
        /**
         * Icon height in pixels, applied only together with a nonzero imageSideLength.
         */
        private int imageSideHeight;
        private String typeText;
        /**
         * Controls both the arrow and the all label; constructors without a flag leave it true.
         */
        private boolean isShowArrow = true;
        private String textAll;
        private int subIcon;
        private View.OnClickListener onClickListener;

        public Config() {
        }

        /**
         * Square icon: the single side length is copied into both width and height.
         */
        public Config(int drawableId, String typeText, boolean isShowArrow, int imageSideLength) {
            this.drawableId = drawableId;
            this.typeText = typeText;
            this.isShowArrow = isShowArrow;
            this.imageSideLength = imageSideLength;
            this.imageSideHeight = imageSideLength;
        }

        /**
         * Uses the same square sizing, but the icon loads from a URL, which bindData prefers over
         * drawableId.
         */
        public Config(String iconUrl, String typeText, boolean isShowArrow, int imageSideLength) {
            this.iconUrl = iconUrl;
            this.typeText = typeText;
            this.isShowArrow = isShowArrow;
            this.imageSideLength = imageSideLength;
            this.imageSideHeight = imageSideLength;
        }

        public Config(int drawableId, String typeText, boolean isShowArrow, int imageSideLength, int imageSideHeight) {
            this.drawableId = drawableId;
            this.typeText = typeText;
            this.isShowArrow = isShowArrow;
            this.imageSideLength = imageSideLength;
            this.imageSideHeight = imageSideHeight;
        }

        public Config(int drawableId, String typeText) {
            this.drawableId = drawableId;
            this.typeText = typeText;
        }

        public Config(int drawableId, String typeText, View.OnClickListener onClickListener) {
            this.drawableId = drawableId;
            this.typeText = typeText;
            this.onClickListener = onClickListener;
        }

        /**
         * The only constructor that sets subIcon.
         */
        public Config(int drawableId, String typeText, int subIcon, boolean isShowArrow, int imageSideLength, int imageSideHeight, String textAll, View.OnClickListener onClickListener) {
            this.drawableId = drawableId;
            this.typeText = typeText;
            this.isShowArrow = isShowArrow;
            this.imageSideLength = imageSideLength;
            this.imageSideHeight = imageSideHeight;
            this.textAll = textAll;
            this.subIcon = subIcon;
            this.onClickListener = onClickListener;
        }

        public Config(int drawableId, String typeText, boolean isShowArrow) {
            this.drawableId = drawableId;
            this.typeText = typeText;
            this.isShowArrow = isShowArrow;
        }

        /**
         * Text-only row: with no drawable and no URL, bindData hides the icon unless setIconUrl or
         * setDrawableId is called first.
         */
        public Config(String the_text, boolean isNeedArrow) {
            this.typeText = the_text;
            this.isShowArrow = isNeedArrow;
        }

        public Config(int drawableId, String typeText, boolean isShowArrow, int imageSideLength, int imageSideHeight, String textAll, View.OnClickListener onClickListener) {
            this.drawableId = drawableId;
            this.typeText = typeText;
            this.isShowArrow = isShowArrow;
            this.imageSideLength = imageSideLength;
            this.imageSideHeight = imageSideHeight;
            this.textAll = textAll;
            this.onClickListener = onClickListener;
        }


        /**
         * URL-based square icon with all-label text and a click listener. imageSideLength fills
         * both dimensions.
         */
        public Config(String iconUrl, String typeText, boolean isShowArrow, int imageSideLength, String textAll, View.OnClickListener onClickListener) {
            this.iconUrl = iconUrl;
            this.typeText = typeText;
            this.isShowArrow = isShowArrow;
            this.imageSideLength = imageSideLength;
            this.imageSideHeight = imageSideLength;
            this.textAll = textAll;
            this.onClickListener = onClickListener;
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

        public int getImageSideLength() {
            return imageSideLength;
        }

        public void setImageSideLength(int imageSideLength) {
            this.imageSideLength = imageSideLength;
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

        public int getImageSideHeight() {
            return imageSideHeight;
        }

        public void setImageSideHeight(int imageSideHeight) {
            this.imageSideHeight = imageSideHeight;
        }

        public int getSubIcon() {
            return subIcon;
        }

        public void setSubIcon(int subIcon) {
            this.subIcon = subIcon;
        }
    }
}
