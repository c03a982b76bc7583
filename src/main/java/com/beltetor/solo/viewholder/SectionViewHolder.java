/*
 * Binds a section header row: a text label with an optional right arrow and divider, styled from a
 * Config or, for any other data, showing the data's string form. The constructor looks up the
 * child views once, and bindData then applies each Config field in turn. A numeric field of -1
 * means the view's current value is kept, except padding, where -1 falls back to 15dp.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.beltetor.library.util.DisplayUtils;
import com.beltetor.solo.host.R;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;

@TuoViewHolder(layoutId = R.layout.vh_section)
public class SectionViewHolder extends BaseWaterfallViewHolder {
    private TextView tv_section;
    private ImageView iv_arrow_right;
    private View divier;
    private View itemView;

    /**
     * Default padding in pixels, read once per holder from the dp_15 dimension.
     */
    private int dp15 = DisplayUtils.getDimensionPx(R.dimen.dp_15);

    public SectionViewHolder(View itemView) {
        super(itemView);

        tv_section = (TextView) itemView.findViewById(R.id.tv_section);
        iv_arrow_right = (ImageView) itemView.findViewById(R.id.iv_arrow_right);
        divier = itemView.findViewById(R.id.divider);
        this.itemView = itemView;
    }

    @Override
    public void bindData(int position, Object data, Context context) {
        if (data instanceof Config) {
            Config cfg = (Config) data;
            // Each numeric Config field uses -1 as "not set"; in that case the color, background
            // or height the view already has is left unchanged.
            if (cfg.textColorResId > -1) {
                tv_section.setTextColor(DisplayUtils.getColorValue(cfg.textColorResId));
            }

            if (cfg.backgroundColorResId > -1) {
                tv_section.setBackgroundResource(cfg.backgroundColorResId);
            }


            if (cfg.height > -1) {
                // cfg.height is taken as a pixel size, not a resource id, and is written straight
                // into the existing layout params.
                tv_section.getLayoutParams().height = cfg.height;
            }
            // A null listener removes any listener set by an earlier bind.
            tv_section.setOnClickListener(cfg.onClickListener);
            iv_arrow_right.setVisibility(cfg.showArrowRight ? View.VISIBLE : View.GONE);

            if (cfg.textSizeResId > -1) {
                // The resource is resolved to pixels and passed with COMPLEX_UNIT_PX so it is not
                // scaled a second time as sp.
                tv_section.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtils.getDimensionPx(cfg.textSizeResId));
            }

            divier.setVisibility(cfg.showDivider ? View.VISIBLE : View.GONE);

            // The order is left, top, right, bottom; e.g. padding {-1, 0, -1, 0} gives 15dp on the
            // sides and no vertical padding.
            tv_section.setPadding(cfg.padding[0] > -1 ? cfg.padding[0] : dp15
                    , cfg.padding[1] > -1 ? cfg.padding[1] : dp15
                    , cfg.padding[2] > -1 ? cfg.padding[2] : dp15
                    , cfg.padding[3] > -1 ? cfg.padding[3] : dp15);
            tv_section.setText(cfg.text);
        }
        else {
            // String.valueOf gives "null" for null data, and any styling from an earlier Config
            // bind is kept.
            tv_section.setText(String.valueOf(data));
        }
    }

    public static class Config {
        public String text;
        public int textColorResId = -1;
        public int textSizeResId = -1;
        public int backgroundColorResId = -1;
        public int height = -1;
        public View.OnClickListener onClickListener;
        /**
         * The arrow is hidden by default, while the divider below is shown by default.
         */
        public boolean showArrowRight;
        public boolean showDivider = true;

        //左、上、右、下，-1 时使用默认的 dp15
        public int[] padding = { -1, -1, -1, -1};

    }


}
