/*
 * Shows a title row with a title and a description text view bound through ButterKnife. The
 * constructor fixes full width and a dp_50 height, and each bind copies the Config's title and
 * description into the views. A field is skipped when it is empty.
 */
package com.beltetor.solo.viewholder.common;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.beltetor.solo.R;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolder;

@TuoViewHolder(layoutId = R.layout.vh_common_title)
public class VHCommonTitle extends BaseWaterfallViewHolder {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_desc)
    TextView tvDesc;

    public VHCommonTitle(View itemView) {
        super(itemView);
        // These new plain ViewGroup.LayoutParams replace the inflated ones. The height comes from
        // the host module's dimension resources, while the layout id comes from this module's R.
        itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) context.getResources().getDimension(com.beltetor.solo.host.R.dimen.dp_50)));
    }

    @Override
    public void bindData(int position, Object data, Context context) {
        // The data must be a non-null Config; a null one throws on the getter calls below.
        Config config = (Config) data;
        // An empty title or description skips setText, so a recycled holder keeps the previous
        // row's text for that field.
        if (!TextUtils.isEmpty(config.getTitle())) {
            tvTitle.setText(config.getTitle());
        }
        if (!TextUtils.isEmpty(config.getDesc())) {
            tvDesc.setText(config.getDesc());
        }
    }

    public static class Config {

        private String title;
        private String desc;

        public Config(String title, String desc) {
            this.title = title;
            this.desc = desc;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }
    }
}
