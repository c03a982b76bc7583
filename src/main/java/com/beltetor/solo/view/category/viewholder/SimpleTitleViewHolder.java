/*
 * Shows a one-line header row in a waterfall list: a title, an optional subtitle drawn smaller and
 * in another color, an optional description, and an optional click action. Callers fill a Builder
 * and pass it as the item data. bindData reads it into the two text views and sets or clears the
 * row's click listener. It also reports an exposure to AdsTracker when a sensor tag was supplied
 * through the holder's params.
 */
package com.beltetor.solo.view.category.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.beltetor.library.analytics.ads.AdsTracker;
import com.beltetor.library.util.DisplayUtils;
import com.beltetor.library.util.StringUtils2;
import com.beltetor.solo.host.R;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolder;

@TuoViewHolder(layoutId = R.layout.vh_simple_title)
public class SimpleTitleViewHolder extends BaseWaterfallViewHolder {

    private View rootView;
    private TextView tvTitle, tvDesc;
    private String sensorTag;

    public SimpleTitleViewHolder(View itemView, Context context) {
        super(itemView, context);
        // Replaces the item's layout params so every row is full width and 50dp tall.
        itemView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, DisplayUtils.dp2px(50)));
        this.rootView = itemView;
        tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
        tvDesc = (TextView) itemView.findViewById(R.id.tv_desc);
    }

    /**
     * Returns an empty Builder for callers to fill with setters and then hand to bindData as the
     * row's data.
     */
    public static Builder Build() {
        return new Builder();
    }

    @Override
    public void bindData(int position, Object data, Context activity) {
        // Data of any other type is ignored, and the views keep whatever they showed before.
        if (data != null && data instanceof Builder) {
            sensorTag = (String) getParam("sensor_tag");
            Builder info = (Builder) data;

            // titleBaseLength is the length of the title alone and marks where the subtitle part
            // starts in the joined string; a null or empty title counts as 0.
            int titleBaseLength = StringUtils2.isEmpty(info.getTitle()) ? 0 : info.getTitle().length();
            StringBuilder titleBuilder = new StringBuilder(StringUtils2.isEmpty(info.getTitle()) ? "" : info.getTitle());
            if (!StringUtils2.isEmpty(info.getSubTitle())) {
                titleBuilder.append("  |  ");
                titleBuilder.append(info.getSubTitle());
            }

            String title = titleBuilder.toString();

            SpannableString spannableString = new SpannableString(title);
            if (!StringUtils2.isEmpty(info.getSubTitle())) {
                AbsoluteSizeSpan absoluteSizeSpanSubTitle = new AbsoluteSizeSpan(DisplayUtils.sp2px(12));
                // The styled range starts two characters past the title, at the bar. Example:
                // title "Piano" and subtitle "Jazz" give "Piano  |  Jazz" (length 14), so
                // characters 7 to 14, "|  Jazz", get the 12sp size and color_3.
                spannableString.setSpan(absoluteSizeSpanSubTitle, titleBaseLength + 2, title.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                spannableString.setSpan(new ForegroundColorSpan(DisplayUtils.getColorValue(R.color.color_3)), titleBaseLength + 2, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            tvTitle.setText(spannableString);

            if (StringUtils2.isNotEmpty(info.getDesc())) {
                tvDesc.setVisibility(View.VISIBLE);
                tvDesc.setText(info.getDesc());
            } else {
                tvDesc.setVisibility(View.GONE);
            }

            // Clearing the listener when none is given stops a recycled row from keeping the click
            // action of its earlier data.
            if (info.clickListener != null) {
                rootView.setOnClickListener(info.getClickListener());
            } else {
                rootView.setOnClickListener(null);
            }

            // Exposure is reported on every bind that has a non-empty sensor tag, so a row bound
            // again while scrolling is reported again.
            if (!TextUtils.isEmpty(getExposureAnalyzeContent())) {
                AdsTracker.getInstance().trackShow(itemView.getContext(), getExposureAnalyzeContent(), 0, null, null);
            }
        }
    }

    @Override
    public String getExposureAnalyzeContent() {
        return sensorTag;
    }

    /**
     * Serves as both the chained configuration object and the row's data: each setter returns the
     * same Builder, and bindData reads the values back through the getters.
     */
    public static class Builder {

        private String title;
        private String subTitle;
        private String desc;
        private View.OnClickListener clickListener;

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setSubTitle(String subTitle) {
            this.subTitle = subTitle;
            return this;
        }

        public Builder setDesc(String desc) {
            this.desc = desc;
            return this;
        }

        public Builder setClickListener(View.OnClickListener clickListener) {
            this.clickListener = clickListener;
            return this;
        }

        public String getTitle() {
            return title;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public String getDesc() {
            return desc;
        }

        public View.OnClickListener getClickListener() {
            return clickListener;
        }
    }


}
