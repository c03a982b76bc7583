/*
 * Shows a section header with a title and an optional description plus arrow, configured by a
 * Builder passed as the bound data. A non-empty description makes the description and arrow
 * visible and gives both the same click listener. Otherwise both are hidden. Null data leaves the
 * previous binding on screen.
 */
package com.beltetor.solo.viewholder.common;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.beltetor.solo.R;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolder;

@TuoViewHolder(layoutId = R.layout.vh_title_ios12_style)
public class VHTitleIOS12Style extends BaseWaterfallViewHolder {

    @BindView(2131495113)
    TextView tvTitle;
    @BindView(2131495111)
    TextView tvDesc;
    @BindView(R.style.vip_sign_in_progressbar_bg)
    ImageView ivArrow;

    public VHTitleIOS12Style(View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(int position, Object data, Context context) {
        if (data != null) {
            Builder config = (Builder) data;
            // The title is set on every non-null bind, so a null title clears the previous one.
            tvTitle.setText(config.getTitle());
            if (!TextUtils.isEmpty(config.getDesc())) {
                tvDesc.setVisibility(View.VISIBLE);
                ivArrow.setVisibility(View.VISIBLE);
                tvDesc.setText(config.getDesc());
                // The arrow and the description share one listener, so tapping either does the
                // same thing.
                ivArrow.setOnClickListener(config.getOnClickListener());
                tvDesc.setOnClickListener(config.getOnClickListener());
            } else {
                // When hidden, the views keep any listener from an earlier binding, but they
                // cannot be tapped while GONE.
                tvDesc.setVisibility(View.GONE);
                ivArrow.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The private constructor makes create() the only entry point, and the setters chain. build()
     * returns the same instance, so the builder itself is what bindData casts and reads.
     */
    public static class Builder {

        String title;
        String desc;
        View.OnClickListener onClickListener;

        private Builder() {
        }

        public static Builder create() {
            return new Builder();
        }

        public String getTitle() {
            return title;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public String getDesc() {
            return desc;
        }

        public Builder setDesc(String desc) {
            this.desc = desc;
            return this;
        }

        public View.OnClickListener getOnClickListener() {
            return onClickListener;
        }

        public Builder setOnClickListener(View.OnClickListener onClickListener) {
            this.onClickListener = onClickListener;
            return this;
        }

        public Builder build() {
            return this;
        }

    }
}
