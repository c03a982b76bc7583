/*
 * Shows a section heading in a purchase list. The data object is a TitleBuilder made through the
 * static Build method, and its title text is copied into the only bound view. Data of any other
 * type is ignored, so the heading keeps whatever text it had before.
 */
package com.beltetor.solo.learn_music.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.beltetor.solo.R;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolder;

@TuoViewHolder(layoutId = R.layout.finger_vh_purchase_title)
public class PurchaseTitleVH extends BaseWaterfallViewHolder {

    @BindView(R.id.tv_main_title)
    TextView tvMainTitle;

    public PurchaseTitleVH(View contentView) {
        super(contentView);
    }

    @Override
    public void bindData(int position, final Object data, final Context context) {
        // The instanceof check lets other row types pass through without a ClassCastException.
        if (data != null && data instanceof TitleBuilder) {
            TitleBuilder titleBuilder = (TitleBuilder) data;
            tvMainTitle.setText(titleBuilder.getTitle());
        }
    }

    /**
     * Entry point for making a heading row, for example Build().setTitle("...") added to the list
     * data.
     */
    public static TitleBuilder Build(){
        return new TitleBuilder();
    }

    public static  class TitleBuilder{
        private String title;

        public String getTitle() {
            return title;
        }

        /**
         * Returns this so the call can be chained straight after Build().
         */
        public TitleBuilder setTitle(String title) {
            this.title = title;
            return this;
        }
    }
}
