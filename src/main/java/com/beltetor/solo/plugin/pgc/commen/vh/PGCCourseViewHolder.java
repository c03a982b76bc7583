/*
 * List row, full width and 138dp tall with 15dp side padding, that renders a MiniSetItemInfo
 * course card. The card has a Fresco-loaded picture, title, subtitle, progress text and a
 * category/rank line whose first word is colored. Three markers (new sign, joined status,
 * completed icon) switch between VISIBLE and INVISIBLE from the item's flags. The click handler
 * comes from the item through createClickListener(position).
 */
package com.beltetor.solo.plugin.pgc.commen.vh;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.library.image.FrescoImageUtil;
import com.beltetor.library.util.DisplayUtils;
import com.beltetor.solo.plugin.pgc.MiniSetItemInfo;
import com.beltetor.solo.plugin.pgc.R;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolder;

@TuoViewHolder(layoutId = R.layout.vh_pgc_courese)
public class PGCCourseViewHolder extends BaseWaterfallViewHolder {
    public SimpleDraweeView sd_course_bg;
    public TextView tv_course_name;
    public TextView tv_description;
    public TextView tv_bottom_desc;
    public TextView tv_participate_status;
    public TextView tv_category_rank;
    public TextView cr_new_sign;
    public ImageView iv_complete;

    public PGCCourseViewHolder(View itemView) {
        super(itemView);
        sd_course_bg = (SimpleDraweeView) itemView.findViewById(R.id.sd_course_bg);
        tv_course_name = (TextView) itemView.findViewById(R.id.tv_course_name);
        tv_description = (TextView) itemView.findViewById(R.id.tv_description);
        tv_bottom_desc = (TextView) itemView.findViewById(R.id.tv_bottom_desc);
        tv_participate_status = (TextView) itemView.findViewById(R.id.tv_participate_status);
        tv_category_rank = (TextView) itemView.findViewById(R.id.tv_category_rank);
        cr_new_sign = (TextView) itemView.findViewById(R.id.cr_new_sign);
        iv_complete = (ImageView) itemView.findViewById(R.id.iv_complete);
        itemView.setBackgroundResource(R.color.color_10);
        // -1 is the MATCH_PARENT width; these LinearLayout params replace whatever the inflated
        // layout set.
        itemView.setLayoutParams(new LinearLayout.LayoutParams(-1, DisplayUtils.dp2px(138)));
        itemView.setPadding(DisplayUtils.dp2px(15), 0, DisplayUtils.dp2px(15), 0);
    }

    @Override
    public void bindData(int position, Object data, Context context) {
        // Null data or data of another type returns early, so the reused views keep whatever the
        // previous bind put there.
        if (data == null || !(data instanceof MiniSetItemInfo)) {
            return;
        }

        final MiniSetItemInfo miniSetItemInfo = (MiniSetItemInfo) data;

        FrescoImageUtil.load(sd_course_bg, miniSetItemInfo.getPic());

        tv_course_name.setText(miniSetItemInfo.getTitle());
        tv_description.setText(miniSetItemInfo.getSubtitle());

        // getInfo must not be null, because getCategoryRankStyle calls equals on it.
        tv_category_rank.setText(getCategoryRankStyle(miniSetItemInfo.getInfo()));
        tv_bottom_desc.setText(miniSetItemInfo.getProgressText());

        // INVISIBLE rather than GONE keeps each marker's space, so the rest of the row does not
        // shift from one item to the next.
        cr_new_sign.setVisibility(miniSetItemInfo.hasReminderPic() ? View.VISIBLE : View.INVISIBLE);
        tv_participate_status.setVisibility(miniSetItemInfo.isJoined() ? View.VISIBLE : View.INVISIBLE);
        iv_complete.setVisibility(miniSetItemInfo.isCompleted() ? View.VISIBLE : View.INVISIBLE);

        // A new listener is built on every bind with the current position, replacing any listener
        // from an earlier item.
        itemView.setOnClickListener(miniSetItemInfo.createClickListener(position));
    }

    /**
     * Colors the first space-separated word of rank and leaves the rest in the TextView's own
     * color. For example, "No.3 in Yoga" gets the span on characters 0 to 4, "No.3". An empty rank
     * returns an empty builder.
     */
    private SpannableStringBuilder getCategoryRankStyle(String rank) {
        if (!rank.equals("")) {
            String[] rankValues = rank.split(" ");
            SpannableStringBuilder rankCategoryStyle = new SpannableStringBuilder(rank);
            ForegroundColorSpan rankColorSpan = new ForegroundColorSpan(Color.parseColor("#21c4e5"));
            rankCategoryStyle.setSpan(rankColorSpan, 0, rankValues[0].length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return rankCategoryStyle;
        }
        return new SpannableStringBuilder("");
    }

}
